package com.dalririo.zcmj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Regions (the "regions" tree of the seed: {code, name, regionList}) and the signed-in user's
 * delivery addresses ("addresses" rows: id, userId, name, phone, provinceCode, cityCode, areaCode,
 * address, isDefault). Lists answer the region names resolved from the codes; for a municipality
 * the app sends cityCode = provinceCode and the city name is left empty.
 */
class AddressRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("GET", "/address/getRegionInfo", call -> {
            JsonArray regions = new JsonArray();
            state.table("regions").forEach(regions::add);
            return regions;
        });

        server.route("GET", "/address/receive/list", call -> {
            int userId = server.user(call).get("userId").getAsInt();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject address : state.table("addresses")) {
                if (address.get("userId").getAsInt() == userId) {
                    mine.add(address);
                }
            }
            // the default address first, then in the order they were added
            mine.sort((a, b) -> b.get("isDefault").getAsInt() - a.get("isDefault").getAsInt());
            return AccountRoutes.page(call, mine, address -> withNames(state, address));
        });

        server.route("POST", "/address/receive/add", call -> {
            JsonObject address = new JsonObject();
            address.addProperty("userId", server.user(call).get("userId").getAsInt());
            fill(state, call, address);
            state.insert("addresses", "id", address);
            makeDefaultIfAsked(state, address);
            return ShopServer.ok(null, "添加成功");
        });

        server.route("PUT", "/address/receive/{id}/update", call -> {
            JsonObject address = own(server, call);
            fill(state, call, address);
            makeDefaultIfAsked(state, address);
            return ShopServer.ok(null, "修改成功");
        });

        server.route("PUT", "/address/receive/{id}/default", call -> {
            JsonObject address = own(server, call);
            address.addProperty("isDefault", 1);
            makeDefaultIfAsked(state, address);
            return ShopServer.ok(null, "设置成功");
        });

        server.route("DELETE", "/address/receive/{id}/delete", call -> {
            state.table("addresses").remove(own(server, call));
            return ShopServer.ok(null, "删除成功");
        });
    }

    private static JsonObject own(ShopServer server, ShopServer.Call call) {
        JsonObject address = server.state().find("addresses", "id", call.pathParam("id"));
        if (address == null || address.get("userId").getAsInt() != server.user(call).get("userId").getAsInt()) {
            throw new ShopServer.ApiError("地址不存在");
        }
        return address;
    }

    /**
     * Copies the request's fields into the row; the phone loses the spaces the app shows in it.
     */
    private static void fill(ShopState state, ShopServer.Call call, JsonObject address) {
        String phone = call.required("phone").replace(" ", "");
        if (!phone.matches("1\\d{10}")) {
            throw new ShopServer.ApiError("手机号格式不正确");
        }
        String provinceCode = call.required("provinceCode");
        String cityCode = call.required("cityCode");
        String areaCode = call.required("areaCode");
        if (region(state, provinceCode) == null || region(state, cityCode) == null || region(state, areaCode) == null) {
            throw new ShopServer.ApiError("所在地区不存在");
        }
        address.addProperty("name", call.required("name"));
        address.addProperty("phone", phone);
        address.addProperty("provinceCode", provinceCode);
        address.addProperty("cityCode", cityCode);
        address.addProperty("areaCode", areaCode);
        address.addProperty("address", call.required("address"));
        address.addProperty("isDefault", "1".equals(call.param("isDefault")) ? 1 : 0);
    }

    /**
     * A user has one default address: a new default takes the mark from the others.
     */
    private static void makeDefaultIfAsked(ShopState state, JsonObject address) {
        if (address.get("isDefault").getAsInt() != 1) {
            return;
        }
        for (JsonObject other : state.table("addresses")) {
            if (other != address && other.get("userId").getAsInt() == address.get("userId").getAsInt()) {
                other.addProperty("isDefault", 0);
            }
        }
    }

    static JsonObject withNames(ShopState state, JsonObject address) {
        JsonObject item = address.deepCopy();
        String provinceCode = address.get("provinceCode").getAsString();
        String cityCode = address.get("cityCode").getAsString();
        item.addProperty("province", nameOf(region(state, provinceCode)));
        item.addProperty("city", cityCode.equals(provinceCode) ? "" : nameOf(region(state, cityCode)));
        item.addProperty("area", nameOf(region(state, address.get("areaCode").getAsString())));
        return item;
    }

    private static String nameOf(JsonObject region) {
        return region == null ? "" : region.get("name").getAsString();
    }

    /**
     * The region with this code anywhere in the tree; null when none.
     */
    private static JsonObject region(ShopState state, String code) {
        List<JsonObject> level = new ArrayList<>(state.table("regions"));
        while (!level.isEmpty()) {
            List<JsonObject> below = new ArrayList<>();
            for (JsonObject region : level) {
                if (region.get("code").getAsString().equals(code)) {
                    return region;
                }
                if (region.has("regionList")) {
                    for (JsonElement child : region.getAsJsonArray("regionList")) {
                        below.add(child.getAsJsonObject());
                    }
                }
            }
            level = below;
        }
        return null;
    }
}
