package com.dalririo.zcmj.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's messages ("messages" rows: id, userId, type, title, content, createTime,
 * readFlag 0 unread / 1 read), newest first. The user's unReadMsgCount follows what is read.
 */
class MessageRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("GET", "/user/message/list", call -> {
            List<JsonObject> mine = messagesOf(state, server.user(call));
            mine.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            return AccountRoutes.page(call, mine, message -> message);
        });

        // With an id (and its type) one message is read; without, all of them.
        server.route("PUT", "/user/message/read", call -> {
            JsonObject user = server.user(call);
            String id = call.param("id");
            boolean found = false;
            for (JsonObject message : messagesOf(state, user)) {
                if (id == null || (message.get("id").getAsString().equals(id)
                        && message.get("type").getAsString().equals(String.valueOf(call.param("type"))))) {
                    message.addProperty("readFlag", 1);
                    found = true;
                }
            }
            if (id != null && !found) {
                throw new ShopServer.ApiError("消息不存在");
            }
            int unread = 0;
            for (JsonObject message : messagesOf(state, user)) {
                unread += message.get("readFlag").getAsInt() == 0 ? 1 : 0;
            }
            user.addProperty("unReadMsgCount", unread);
            return ShopServer.ok(null, "已读");
        });
    }

    private static List<JsonObject> messagesOf(ShopState state, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject message : state.table("messages")) {
            if (message.get("userId").getAsInt() == user.get("userId").getAsInt()) {
                mine.add(message);
            }
        }
        return mine;
    }
}
