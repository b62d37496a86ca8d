package com.dalririo.zcmj.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Merchant applications ("merchantApplies" rows: id, userId, the form's fields, applyStatus 1 待审核 /
 * 2 审核通过 / 3 审核失败, reason, createTime). A user with an application under review cannot send
 * another.
 */
class MerchantApplyRoutes {

    private static final String[] FIELDS = {"mchName", "mchAddress", "briefIntroduction", "mchImg",
            "businessImg", "cardBack", "cardFront"};

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("POST", "/merchant/apply", call -> {
            JsonObject user = server.user(call);
            int userId = user.get("userId").getAsInt();
            if (call.intParam("applyUserId", userId) != userId) {
                throw new ShopServer.ApiError("申请人与登录用户不符");
            }
            for (JsonObject apply : appliesOf(state, userId)) {
                if (apply.get("applyStatus").getAsInt() == 1) {
                    throw new ShopServer.ApiError("您的申请正在审核中，请勿重复提交");
                }
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("userId", userId);
            for (String field : FIELDS) {
                apply.addProperty(field, call.required(field));
            }
            apply.addProperty("longitude", call.param("longitude"));
            apply.addProperty("latitude", call.param("latitude"));
            apply.addProperty("applyStatus", 1);
            apply.addProperty("reason", "");
            apply.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            state.insert("merchantApplies", "id", apply);
            return ShopServer.ok(null, "申请已提交，请等待审核");
        });

        server.route("GET", "/merchant/apply/detail", call -> {
            int userId = server.user(call).get("userId").getAsInt();
            if (call.intParam("userId", userId) != userId) {
                throw new ShopServer.ApiError("无权查看");
            }
            List<JsonObject> mine = appliesOf(state, userId);
            mine.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            return AccountRoutes.page(call, mine, apply -> apply);
        });
    }

    private static List<JsonObject> appliesOf(ShopState state, int userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject apply : state.table("merchantApplies")) {
            if (apply.get("userId").getAsInt() == userId) {
                mine.add(apply);
            }
        }
        return mine;
    }
}
