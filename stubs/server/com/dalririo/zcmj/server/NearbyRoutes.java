package com.dalririo.zcmj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Nearby merchants (seed "merchants", each with its sortId, latitude and longitude), their categories
 * ("merchantCategories") and their goods ("merchantGoods", each with its mchId).
 */
class NearbyRoutes {

    private static final double EARTH_RADIUS_KM = 6371.0;

    static void register(ShopServer server) {
        ShopState state = server.state();

        // Merchants ordered by their distance (km) from the given point, optionally those whose name holds the keywords.
        server.route("GET", "/merchant/nearbyList", call -> {
            double latitude = Double.parseDouble(call.required("latitude"));
            double longitude = Double.parseDouble(call.required("longitude"));
            String keywords = call.param("keywords") == null ? "" : call.param("keywords").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject merchant : state.table("merchants")) {
                if (merchant.get("mchName").getAsString().contains(keywords)) {
                    JsonObject row = merchantRow(state, merchant);
                    row.addProperty("distance", distanceKm(latitude, longitude, merchant));
                    found.add(row);
                }
            }
            found.sort(Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
            return OrderRoutes.page(found, call.intParam("page", 1), call.intParam("size", 10));
        });

        server.route("GET", "/merchatClassification/list", call -> {
            JsonArray categories = new JsonArray();
            for (JsonObject category : state.table("merchantCategories")) {
                categories.add(category.deepCopy());
            }
            return categories;
        });

        server.route("GET", "/merchant/listBySortId", call -> {
            String sortId = call.required("sortId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject merchant : state.table("merchants")) {
                if (merchant.get("sortId").getAsString().equals(sortId)) {
                    found.add(merchantRow(state, merchant));
                }
            }
            return OrderRoutes.page(found, call.intParam("page", 1), call.intParam("size", 10));
        });

        server.route("GET", "/merchant/nearby/{id}", call -> {
            JsonObject merchant = state.find("merchants", "id", call.pathParam("id"));
            if (merchant == null) {
                throw new ShopServer.ApiError("商家不存在");
            }
            return merchantRow(state, merchant);
        });

        server.route("GET", "/merchant/goodsList", call -> {
            String mchId = call.required("mchId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : state.table("merchantGoods")) {
                if (goods.get("mchId").getAsString().equals(mchId)) {
                    found.add(goods.deepCopy());
                }
            }
            return OrderRoutes.page(found, call.intParam("page", 1), call.intParam("size", 10));
        });

        server.route("GET", "/merchant/nearbyGoods/{id}", call -> {
            JsonObject goods = state.find("merchantGoods", "id", call.pathParam("id"));
            if (goods == null) {
                throw new ShopServer.ApiError("商品不存在");
            }
            return goods.deepCopy();
        });
    }

    /**
     * A merchant as the app reads it: with its category's name and its images (mchImg, comma-joined) as a list.
     */
    private static JsonObject merchantRow(ShopState state, JsonObject merchant) {
        JsonObject row = merchant.deepCopy();
        JsonObject category = state.find("merchantCategories", "id", merchant.get("sortId").getAsString());
        row.addProperty("sortName", category == null ? "" : category.get("name").getAsString());
        JsonArray images = new JsonArray();
        for (String image : merchant.get("mchImg").getAsString().split(",")) {
            if (!image.trim().isEmpty()) {
                images.add(image.trim());
            }
        }
        row.add("mchImgs", images);
        return row;
    }

    /**
     * Great-circle distance from the point to the merchant, in km rounded to two decimals.
     */
    private static double distanceKm(double latitude, double longitude, JsonObject merchant) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(merchant.get("latitude").getAsDouble());
        double deltaLat = lat2 - lat1;
        double deltaLng = Math.toRadians(merchant.get("longitude").getAsDouble() - longitude);
        double a = Math.sin(deltaLat / 2) * Math.sin(deltaLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(deltaLng / 2) * Math.sin(deltaLng / 2);
        double km = 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
        return Math.round(km * 100) / 100.0;
    }
}
