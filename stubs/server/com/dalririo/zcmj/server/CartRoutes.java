package com.dalririo.zcmj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart ("carts" rows: {userId, skuId, amount}) and checkout: orders created from the cart or
 * from "buy now", priced by the server. A sku id is the ids of the chosen attribute values of one
 * goods, one per attribute, each followed by a comma, in the goods' attribute order ("101,103,").
 */
class CartRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("GET", "/buyercart/shopping/toCart", call -> {
            int userId = server.user(call).get("userId").getAsInt();
            JsonArray items = new JsonArray();
            for (JsonObject line : state.table("carts")) {
                if (line.get("userId").getAsInt() == userId) {
                    JsonObject item = new JsonObject();
                    item.add("amount", line.get("amount"));
                    item.add("sku", sku(state, line.get("skuId").getAsString()).json);
                    items.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });

        server.route("GET", "/buyercart/add/{skuId}/{quantity}", call -> {
            JsonObject user = server.user(call);
            Sku sku = sku(state, call.pathParam("skuId"));
            int quantity = quantity(call.pathParam("quantity"));
            JsonObject line = line(state, user, sku.id);
            int amount = (line == null ? 0 : line.get("amount").getAsInt()) + quantity;
            if (amount > sku.goods.get("stockNum").getAsInt()) {
                throw new ShopServer.ApiError("库存不足");
            }
            if (line == null) {
                line = new JsonObject();
                line.add("userId", user.get("userId"));
                line.addProperty("skuId", sku.id);
                state.table("carts").add(line);
            }
            line.addProperty("amount", amount);
            return ShopServer.ok(null, "加入成功");
        });

        server.route("GET", "/buyercart/delete/{skuId}/{quantity}", call -> {
            JsonObject user = server.user(call);
            JsonObject line = line(state, user, sku(state, call.pathParam("skuId")).id);
            if (line == null) {
                throw new ShopServer.ApiError("购物车中没有该商品");
            }
            int amount = line.get("amount").getAsInt() - quantity(call.pathParam("quantity"));
            if (amount > 0) {
                line.addProperty("amount", amount);
            } else {
                state.table("carts").remove(line);
            }
            return ShopServer.ok(null);
        });

        // Sku ids joined with "-": /buyercart/batchdelete//101,103,-201,
        server.route("GET", "/buyercart/batchdelete/{skuIds}", call -> {
            JsonObject user = server.user(call);
            for (String skuId : call.pathParam("skuIds").split("-")) {
                JsonObject line = line(state, user, sku(state, skuId).id);
                if (line != null) {
                    state.table("carts").remove(line);
                }
            }
            return ShopServer.ok(null, "删除成功");
        });

        // Body [{amount, count, id}]: one order per line. The client's amount is not trusted: each
        // order costs preprice x count, less the vouchers it uses, min(vouchers left, coupons x count).
        // The ordered skus leave the user's cart.
        server.route("POST", "/buyerpay/pay/{addressId}", call -> {
            JsonObject user = server.user(call);
            JsonObject address = state.find("addresses", "id", call.pathParam("addressId"));
            if (address == null || address.get("userId").getAsInt() != user.get("userId").getAsInt()) {
                throw new ShopServer.ApiError("请选择收货地址");
            }
            address = AddressRoutes.withNames(state, address);
            if (call.json == null || !call.json.isJsonArray() || call.json.getAsJsonArray().size() == 0) {
                throw new ShopServer.ApiError("请选择商品");
            }
            List<Sku> skus = new ArrayList<>();
            List<Integer> counts = new ArrayList<>();
            for (JsonElement element : call.json.getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject();
                Sku sku = sku(state, line.get("id").getAsString());
                int count = quantity(line.get("count").getAsString());
                int ordered = count;
                for (int i = 0; i < skus.size(); i++) {
                    if (skus.get(i).goods == sku.goods) {
                        ordered += counts.get(i);
                    }
                }
                if (ordered > sku.goods.get("stockNum").getAsInt()) {
                    throw new ShopServer.ApiError(sku.goods.get("goodsName").getAsString() + " 库存不足");
                }
                skus.add(sku);
                counts.add(count);
            }
            double vouchers = user.get("coupons").getAsDouble();
            double amount = 0;
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < skus.size(); i++) {
                Sku sku = skus.get(i);
                int count = counts.get(i);
                double goodsAmount = round(sku.goods.get("preprice").getAsDouble() * count);
                double used = round(Math.min(vouchers, sku.goods.get("coupons").getAsDouble() * count));
                vouchers = round(vouchers - used);
                JsonObject line = new JsonObject();
                line.add("goodsId", sku.goods.get("id"));
                line.add("goodsName", sku.goods.get("goodsName"));
                line.add("imgUrl", sku.goods.get("mainImg"));
                line.addProperty("goodsAttrsValue", sku.values);
                line.addProperty("count", count);
                List<JsonObject> lines = new ArrayList<>();
                lines.add(line);
                user.addProperty("coupons", vouchers);
                JsonObject order = OrderRoutes.addOrder(state, user, address, lines, sku.goods.get("type").getAsInt(), goodsAmount, used);
                sku.goods.addProperty("stockNum", sku.goods.get("stockNum").getAsInt() - count);
                state.table("carts").remove(line(state, user, sku.id));
                amount = round(amount + order.get("orderAmount").getAsDouble());
                ids.append(ids.length() == 0 ? "" : ",").append(order.get("id").getAsInt());
            }
            JsonObject data = new JsonObject();
            data.addProperty("ids", ids.toString());
            data.addProperty("amount", amount);
            return data;
        });
    }

    private static JsonObject line(ShopState state, JsonObject user, String skuId) {
        for (JsonObject line : state.table("carts")) {
            if (line.get("userId").getAsInt() == user.get("userId").getAsInt() && line.get("skuId").getAsString().equals(skuId)) {
                return line;
            }
        }
        return null;
    }

    private static int quantity(String text) {
        if (text == null || !text.matches("\\d+") || Integer.parseInt(text) < 1) {
            throw new ShopServer.ApiError("数量不正确");
        }
        return Integer.parseInt(text);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * The sku of these attribute value ids: one value for each attribute of one goods.
     */
    static Sku sku(ShopState state, String skuId) {
        List<String> chosen = new ArrayList<>();
        for (String id : skuId.split(",")) {
            if (!id.trim().isEmpty()) {
                chosen.add(id.trim());
            }
        }
        for (JsonObject goods : state.table("goods")) {
            List<String> names = new ArrayList<>();
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement element : goods.getAsJsonArray("attrs")) {
                JsonObject attr = element.getAsJsonObject();
                String name = attr.get("goodsAttrName").getAsString();
                if (!names.contains(name)) {
                    names.add(name);
                }
                if (chosen.contains(attr.get("goodsAttrsId").getAsString())) {
                    picked.add(attr);
                }
            }
            if (picked.isEmpty()) {
                continue;
            }
            List<String> pickedNames = new ArrayList<>();
            for (JsonObject attr : picked) {
                String name = attr.get("goodsAttrName").getAsString();
                if (pickedNames.contains(name)) {
                    throw new ShopServer.ApiError("请选择规格");
                }
                pickedNames.add(name);
            }
            if (picked.size() != chosen.size() || pickedNames.size() != names.size()) {
                throw new ShopServer.ApiError("请选择规格");
            }
            return new Sku(goods, picked);
        }
        throw new ShopServer.ApiError("商品规格不存在");
    }

    static final class Sku {
        final JsonObject goods;
        final String id;
        final String values;
        final JsonObject json = new JsonObject();

        Sku(JsonObject goods, List<JsonObject> attrs) {
            this.goods = goods;
            StringBuilder id = new StringBuilder();
            StringBuilder values = new StringBuilder();
            JsonArray attrsDto = new JsonArray();
            for (JsonObject attr : attrs) {
                id.append(attr.get("goodsAttrsId").getAsString()).append(",");
                values.append(values.length() == 0 ? "" : " ").append(attr.get("attrValue").getAsString());
                JsonObject dto = new JsonObject();
                dto.add("name", attr.get("goodsAttrName"));
                dto.add("attrValue", attr.get("attrValue"));
                attrsDto.add(dto);
            }
            this.id = id.toString();
            this.values = values.toString();
            json.addProperty("id", this.id);
            json.add("goods", GoodsRoutes.common(goods));
            json.add("goodsAttrsDto", attrsDto);
        }
    }
}
