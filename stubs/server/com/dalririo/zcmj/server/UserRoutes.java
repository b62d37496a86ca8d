package com.dalririo.zcmj.server;

import com.google.gson.JsonObject;

/**
 * The signed-in user: profile and device binding.
 */
class UserRoutes {

    static void register(ShopServer server) {
        server.route("GET", "/user/info", call -> profile(server.user(call)));

        server.route("POST", "/base/bind", call -> {
            server.user(call).addProperty("deviceBound", true);
            return ShopServer.ok(null);
        });

        // Sent right after logging out, so usually without a token: then there is nothing to unbind.
        server.route("POST", "/base/unbind", call -> {
            JsonObject user = server.state().userByToken(call.param("ACCESS_TOKEN"));
            if (user != null) {
                user.addProperty("deviceBound", false);
            }
            return ShopServer.ok(null);
        });
    }

    /**
     * The user as the app reads it (QcdlMemberModel), without the passwords.
     */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("payPassword");
        return profile;
    }
}
