package com.dalririo.zcmj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Goods: the detail page (prices, stock, sales, attributes), its evaluations and the user's own,
 * and favourites. Goods rows (seed "goods") carry their attribute values in "attrs"
 * ({goodsAttrsId, goodsAttrName, attrValue}); evaluations are the "comments" rows ({goodsId,
 * orderId, userId, comment, crank, pics, createTime}), favourites the "favors" rows ({id, userId,
 * goodsId, createTime}).
 */
class GoodsRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("GET", "/goodshow/serach/{id}", call -> {
            JsonObject goods = goods(state, call.pathParam("id"));
            JsonObject user = state.userByToken(call.param("ACCESS_TOKEN"));
            JsonObject dto = common(goods);
            dto.addProperty("id", goods.get("id").getAsString());
            dto.add("stockNum", goods.get("stockNum"));
            dto.addProperty("volume", goods.get("volume").getAsString());
            dto.add("type", goods.get("type"));
            dto.add("goodsDetail", goods.get("goodsDetail"));
            dto.addProperty("favor", user != null && favor(state, user, goods.get("id").getAsInt()) != null);
            JsonArray details = new JsonArray();
            for (JsonElement attr : goods.getAsJsonArray("attrs")) {
                details.add(attr.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("goodsModelDto", dto);
            data.add("goodsDetailDtos", details);
            return data;
        });

        // The page and size come inside the path: /goodcomment/serach/5&page=1&size=10
        server.route("GET", "/goodcomment/serach/{query}", call -> {
            String[] parts = call.pathParam("query").split("&");
            int goodsId = goods(state, parts[0]).get("id").getAsInt();
            int page = 1;
            int size = 10;
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].split("=", 2);
                if (pair.length == 2 && pair[0].equals("page")) {
                    page = Integer.parseInt(pair[1]);
                } else if (pair.length == 2 && pair[0].equals("size")) {
                    size = Integer.parseInt(pair[1]);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject comment : state.table("comments")) {
                if (comment.get("goodsId").getAsInt() == goodsId) {
                    rows.add(comment);
                }
            }
            return comments(state, rows, page, size);
        });

        server.route("GET", "/goodcomment/mine", call -> {
            int userId = server.user(call).get("userId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject comment : state.table("comments")) {
                if (comment.get("userId").getAsInt() == userId) {
                    rows.add(comment);
                }
            }
            return comments(state, rows, call.intParam("page", 1), call.intParam("size", 10));
        });

        // One goods id from the goods page, several ("3,8") from the cart.
        server.route("POST", "/user/favors/add", call -> {
            JsonObject user = server.user(call);
            List<JsonObject> added = new ArrayList<>();
            for (String id : call.required("goodsId").split(",")) {
                added.add(goods(state, id.trim()));
            }
            for (JsonObject goods : added) {
                int goodsId = goods.get("id").getAsInt();
                if (favor(state, user, goodsId) == null) {
                    JsonObject favor = new JsonObject();
                    favor.add("userId", user.get("userId"));
                    favor.addProperty("goodsId", goodsId);
                    favor.addProperty("createTime", now());
                    state.insert("favors", "id", favor);
                }
            }
            return ShopServer.ok(null, "收藏成功");
        });

        server.route("DELETE", "/user/favors/deleteByGoodId", call -> {
            JsonObject user = server.user(call);
            JsonObject favor = favor(state, user, goods(state, call.required("goodsId")).get("id").getAsInt());
            if (favor != null) {
                state.table("favors").remove(favor);
            }
            return ShopServer.ok(null, "已取消收藏");
        });

        // The user's favourites, newest first, as goods of a list (dataValue: the goods id).
        server.route("GET", "/user/favors", call -> {
            int userId = server.user(call).get("userId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject favor : state.table("favors")) {
                if (favor.get("userId").getAsInt() == userId) {
                    rows.add(0, favor);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject favor : page(rows, call.intParam("page", 1), call.intParam("size", 10))) {
                JsonObject goods = state.find("goods", "id", favor.get("goodsId").getAsInt());
                if (goods != null) {
                    list.add(common(goods));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
    }

    /**
     * The goods with this id; fails for an unknown or non-numeric id.
     */
    static JsonObject goods(ShopState state, String id) {
        JsonObject goods = id != null && id.matches("\\d+") ? state.find("goods", "id", Integer.parseInt(id)) : null;
        if (goods == null) {
            throw new ShopServer.ApiError("商品不存在");
        }
        return goods;
    }

    /**
     * The fields a goods list shows (QcdlGoodsCommonModel), with the goods id also as dataValue.
     */
    static JsonObject common(JsonObject goods) {
        JsonObject row = new JsonObject();
        row.add("id", goods.get("id"));
        row.addProperty("dataValue", goods.get("id").getAsString());
        row.add("goodsName", goods.get("goodsName"));
        row.add("mainImg", goods.get("mainImg"));
        row.add("price", goods.get("price"));
        row.add("preprice", goods.get("preprice"));
        row.add("coupons", goods.get("coupons"));
        return row;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject favor(ShopState state, JsonObject user, int goodsId) {
        for (JsonObject favor : state.table("favors")) {
            if (favor.get("userId").getAsInt() == user.get("userId").getAsInt() && favor.get("goodsId").getAsInt() == goodsId) {
                return favor;
            }
        }
        return null;
    }

    /**
     * A page of evaluations, newest first, each with its author's name and picture (those of the
     * user now when the row has none).
     */
    private static JsonObject comments(ShopState state, List<JsonObject> rows, int page, int size) {
        rows.sort(Comparator.comparing((JsonObject comment) -> comment.get("createTime").getAsString()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject comment : page(rows, page, size)) {
            JsonObject row = comment.deepCopy();
            JsonObject author = state.find("users", "userId", comment.get("userId").getAsInt());
            if (!row.has("userName")) {
                row.addProperty("userName", author == null ? "" : author.get("username").getAsString());
                row.addProperty("userPic", author == null ? "" : author.get("avatarUrl").getAsString());
            }
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", rows.size());
        return data;
    }

    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(from + size, rows.size()));
    }
}
