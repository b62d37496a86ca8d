package com.dalririo.zcmj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Function;

/**
 * The signed-in user's account: profile changes (avatar, nickname, sex), SMS code checks, real-name
 * certification, the bank card and the pay password. SMS types as in AuthRoutes; "3" 修改支付密码.
 */
class AccountRoutes {

    static final String SMS_PAY_PASSWORD = "3";

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("PUT", "/user/updateAvatar", call -> {
            server.user(call).addProperty("avatarUrl", call.required("avatarUrl"));
            return ShopServer.ok(null, "头像已更新");
        });

        server.route("PUT", "/user/updateUsername", call -> {
            server.user(call).addProperty("username", call.required("username"));
            return ShopServer.ok(null, "昵称已更新");
        });

        server.route("PUT", "/user/updateSex", call -> {
            int sex = call.intParam("sex", 0);
            if (sex != 1 && sex != 2) {
                throw new ShopServer.ApiError("参数错误：sex");
            }
            server.user(call).addProperty("sex", sex);
            return ShopServer.ok(null, "性别已更新");
        });

        // Checks a code without using it up: the request that needs it sends it again.
        server.route("GET", "/sms/checkVerifyCode", call -> {
            String sent = state.smsCode(call.required("phone"), call.required("type"));
            if (sent == null || !sent.equals(call.required("verifyCode"))) {
                throw new ShopServer.ApiError("验证码错误");
            }
            return ShopServer.ok(null, "验证通过");
        });

        // Real-name certification: the user waits for review (isAuthentication 1 待审核).
        server.route("POST", "/user/auth", call -> {
            JsonObject user = server.user(call);
            int authentication = user.get("isAuthentication").getAsInt();
            if (authentication == 1 || authentication == 2) {
                throw new ShopServer.ApiError(authentication == 1 ? "实名认证审核中" : "您已完成实名认证");
            }
            String cardNo = call.required("cardNo").toUpperCase();
            if (!cardNo.matches("\\d{17}[\\dX]")) {
                throw new ShopServer.ApiError("身份证号码格式不正确");
            }
            user.addProperty("name", call.required("name"));
            user.addProperty("cardNo", cardNo);
            user.addProperty("cardFront", call.required("cardFront"));
            user.addProperty("cardBack", call.required("cardBack"));
            for (String field : new String[]{"cardAddress", "provinceCode", "cityCode", "areaCode",
                    "userProvinceCode", "userCityCode", "userAreaCode"}) {
                user.addProperty(field, call.param(field) == null ? "" : call.param(field));
            }
            user.addProperty("isAuthentication", 1);
            return ShopServer.ok(null, "提交成功，请等待审核");
        });

        // The one bank card of a user ("bankCards" row), checked with a code sent to the phone the
        // bank knows.
        server.route("POST", "/user/bindBank", call -> {
            int userId = server.user(call).get("userId").getAsInt();
            String phone = call.required("phone");
            if (!state.useSmsCode(phone, AuthRoutes.SMS_BIND, call.required("verifyCode"))) {
                throw new ShopServer.ApiError("验证码错误");
            }
            String bankNo = call.required("bankNo");
            if (!bankNo.matches("\\d{12,19}")) {
                throw new ShopServer.ApiError("银行卡号格式不正确");
            }
            JsonObject card = state.find("bankCards", "userId", userId);
            if (card == null) {
                card = new JsonObject();
                card.addProperty("userId", userId);
                state.table("bankCards").add(card);
            }
            card.addProperty("bankName", call.required("bankName"));
            card.addProperty("bankNo", bankNo);
            card.addProperty("bankOpen", call.required("bankOpen"));
            card.addProperty("bankUsername", call.required("bankUsername"));
            card.addProperty("phone", phone);
            return ShopServer.ok(null, "绑定成功");
        });

        server.route("PUT", "/user/unbindBank", call -> {
            JsonObject card = state.find("bankCards", "userId", server.user(call).get("userId").getAsInt());
            if (card == null) {
                throw new ShopServer.ApiError("未绑定银行卡");
            }
            state.table("bankCards").remove(card);
            return ShopServer.ok(null, "解绑成功");
        });

        server.route("PUT", "/user/modifyPayPassWord", call -> {
            JsonObject user = server.user(call);
            String password = call.required("password").toLowerCase();
            if (!password.matches("[0-9a-f]{32}")) {
                throw new ShopServer.ApiError("参数错误：password");
            }
            if (!state.useSmsCode(user.get("phone").getAsString(), SMS_PAY_PASSWORD, call.required("verifyCode"))) {
                throw new ShopServer.ApiError("验证码错误");
            }
            user.addProperty("payPassword", password);
            return ShopServer.ok(null, "支付密码设置成功");
        });
    }

    /**
     * One page of rows (query page, 1-based, and size, 10 by default) as {items, total}, each row
     * shown through the given function.
     */
    static JsonObject page(ShopServer.Call call, List<JsonObject> rows, Function<JsonObject, JsonObject> show) {
        int size = call.intParam("size", 10);
        int from = Math.max(0, (call.intParam("page", 1) - 1) * size);
        JsonArray items = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            items.add(show.apply(row));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total", rows.size());
        return data;
    }
}
