package com.dalririo.zcmj.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's version check and the signed-in user's invited friends.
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
            List<JsonObject> invited = new ArrayList<>();
            for (JsonObject user : state.table("users")) {
                if (user.has("parentAddress") && phone.equals(user.get("parentAddress").getAsString())) {
                    invited.add(user);
                }
            }
            return AccountRoutes.page(call, invited, UserRoutes::profile);
        });
    }
}
