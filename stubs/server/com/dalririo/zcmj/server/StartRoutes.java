package com.dalririo.zcmj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The start issue's endpoints: the app's version check and the signed-in user's invited friends.
 * Seed key "appVersions": rows {platform, versionCode, versionName, updateContent, downloadUrl}.
 */
class StartRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state();

        // The newest version published for the platform (0: Android); no data when none is.
        ShopServer.Handler version = call -> {
            JsonObject newest = null;
            for (JsonObject row : state.table("appVersions")) {
                if (row.get("platform").getAsString().equals(call.pathParam("platform"))
                        && (newest == null || row.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                    newest = row;
                }
            }
            if (newest == null) {
                return ShopServer.ok(null);
            }
            JsonObject data = newest.deepCopy();
            data.remove("platform");
            return data;
        };
        server.route("GET", "/base/version/{platform}", version);
        server.route("POST", "/base/version/{platform}", version);

        // The users who named the signed-in user as their referrer (parentAddress = my phone), a page of them.
        server.route("GET", "/user/members", call -> {
            String phone = server.user(call).get("phone").getAsString();
            int page = Math.max(1, call.intParam("page", 1));
            int size = Math.max(1, call.intParam("size", 10));
            List<JsonObject> users = state.table("users");
            JsonArray items = new JsonArray();
            int skipped = 0;
            for (JsonObject user : users) {
                if (user.has("parentAddress") && phone.equals(user.get("parentAddress").getAsString())) {
                    if (skipped++ >= (page - 1) * size && items.size() < size) {
                        items.add(UserRoutes.profile(user));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });
    }
}
