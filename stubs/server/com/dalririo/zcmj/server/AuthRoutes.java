package com.dalririo.zcmj.server;

import com.google.gson.JsonObject;

/**
 * Sign-in endpoints: SMS codes, login, password reset, phone binding (registration).
 * SMS types are the app's SMSType codes: "1" 绑定解绑, "2" 重置密码, "3" 修改支付密码.
 */
class AuthRoutes {

    static final String SMS_BIND = "1";
    static final String SMS_RESET_PASSWORD = "2";

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("GET", "/sms/sendVerifyCode", call -> {
            String phone = call.required("phone");
            String type = call.required("type");
            if (!phone.matches("1\\d{10}")) {
                throw new ShopServer.ApiError("手机号格式不正确");
            }
            if (SMS_RESET_PASSWORD.equals(type) && state.find("users", "phone", phone) == null) {
                throw new ShopServer.ApiError("该手机号未注册");
            }
            state.newSmsCode(phone, type);
            return ShopServer.ok(null, "验证码已发送");
        });

        server.route("POST", "/auth/login", call -> {
            JsonObject user = state.find("users", "phone", call.required("phone"));
            if (user == null) {
                throw new ShopServer.ApiError("该手机号未注册");
            }
            if (!user.get("password").getAsString().equalsIgnoreCase(call.required("password"))) {
                throw new ShopServer.ApiError("密码错误");
            }
            return tokenOf(state, user);
        });

        server.route("POST", "/auth/pwd/reset", call -> {
            String phone = call.required("phone");
            JsonObject user = state.find("users", "phone", phone);
            if (user == null) {
                throw new ShopServer.ApiError("该手机号未注册");
            }
            if (!state.useSmsCode(phone, SMS_RESET_PASSWORD, call.required("verifyCode"))) {
                throw new ShopServer.ApiError("验证码错误");
            }
            user.addProperty("password", call.required("password").toLowerCase());
            return ShopServer.ok(null, "密码已重置");
        });

        // Binds a phone: signs in the account that has it, or opens one (with the referrer's phone).
        server.route("POST", "/wx/auth/bindUser", call -> {
            String phone = call.required("phone");
            String password = call.required("password").toLowerCase();
            if (!state.useSmsCode(phone, SMS_BIND, call.required("verifyCode"))) {
                throw new ShopServer.ApiError("验证码错误");
            }
            JsonObject user = state.find("users", "phone", phone);
            if (user != null) {
                if (!user.get("password").getAsString().equalsIgnoreCase(password)) {
                    throw new ShopServer.ApiError("密码错误");
                }
                return tokenOf(state, user);
            }
            String referrerPhone = call.param("userPhone");
            JsonObject referrer = null;
            if (referrerPhone != null && !referrerPhone.trim().isEmpty()) {
                referrer = state.find("users", "phone", referrerPhone.trim());
                if (referrer == null) {
                    throw new ShopServer.ApiError("推荐人不存在");
                }
            }
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("password", password);
            user.addProperty("username", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("grade", 0);
            user.addProperty("isAuthentication", 0);
            user.addProperty("parentAddress", referrer == null ? "" : referrer.get("phone").getAsString());
            state.insert("users", "userId", user);
            return tokenOf(state, user);
        });
    }

    private static JsonObject tokenOf(ShopState state, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", state.newToken(user.get("userId").getAsInt()));
        return data;
    }
}
