package com.dalririo.zcmj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The user's tickets: a count per ticket code ("tickets": userId, ticketCode, ticketNum) and the
 * record of every change ("ticketRecords", with the count after it in afterAmount and an ISO-8601
 * createTime). Codes as the app's Constants: LYQ 领用券, DYQ 抵用券. Watching a rewarded video
 * grants one 领用券.
 */
class TicketRoutes {

    static final String USE_CODE = "LYQ";
    static final String DEDUCT_CODE = "DYQ";

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("POST", "/userTicket/addTicket", call -> {
            JsonObject user = server.user(call);
            JsonObject counter = counter(state, user, USE_CODE);
            int count = counter.get("ticketNum").getAsInt() + 1;
            counter.addProperty("ticketNum", count);
            JsonObject record = new JsonObject();
            record.add("userId", user.get("userId"));
            record.addProperty("ticketCode", USE_CODE);
            record.addProperty("ticketNum", 1);
            record.addProperty("afterAmount", String.valueOf(count));
            record.addProperty("dataStatus", "获得");
            record.addProperty("remark", "观看视频奖励");
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            record.addProperty("createTime", iso.format(new Date()));
            state.insert("ticketRecords", "id", record);
            return ShopServer.ok(counter.deepCopy(), "奖励发放成功");
        });

        // The path carries the phone of the user asking (the signed-in one).
        server.route("POST", "/userTicket/queryUserTicket/{phone}", call -> {
            JsonObject user = server.user(call);
            if (!HomeRoutes.text(user, "phone").equals(call.pathParam("phone"))) {
                throw new ShopServer.ApiError("只能查看自己的券");
            }
            JsonArray counts = new JsonArray();
            for (String code : new String[]{USE_CODE, DEDUCT_CODE}) {
                JsonObject count = new JsonObject();
                count.addProperty("ticketCode", code);
                count.add("ticketNum", counter(state, user, code).get("ticketNum"));
                counts.add(count);
            }
            return counts;
        });

        server.route("GET", "/userTicket/getUserTicketRecordPage", call -> {
            JsonObject user = server.user(call);
            String code = call.required("ticketCode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : state.table("ticketRecords")) {
                if (record.get("userId").getAsInt() == user.get("userId").getAsInt() && code.equals(HomeRoutes.text(record, "ticketCode"))) {
                    rows.add(record);
                }
            }
            rows.sort(Comparator.comparing((JsonObject row) -> HomeRoutes.text(row, "createTime")).reversed());
            return OrderRoutes.page(rows, call.intParam("page", 1), call.intParam("size", 10));
        });
    }

    /**
     * The user's count row of a ticket code, made (at 0) when there is none yet.
     */
    static JsonObject counter(ShopState state, JsonObject user, String code) {
        for (JsonObject row : state.table("tickets")) {
            if (row.get("userId").getAsInt() == user.get("userId").getAsInt() && code.equals(HomeRoutes.text(row, "ticketCode"))) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.add("userId", user.get("userId"));
        row.addProperty("ticketCode", code);
        row.addProperty("ticketNum", 0);
        state.table("tickets").add(row);
        return row;
    }
}
