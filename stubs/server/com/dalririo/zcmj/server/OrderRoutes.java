package com.dalririo.zcmj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Orders, their payment and their reviews. An order row ("orders"):
 * {id, orderNo, userId, status (OrderType: 0 待付款, 1 待发货, 2 待收货, 3 已完成, 4 已评价, 7 关闭),
 * type (GoodsType), orderType (how it was paid, "" until paid: the PayType code, "0" 补贴红包,
 * "1" 余额, "2" 微信, "3" 支付宝), goodsNum, goodsAmount (at
 * original prices), coupons (vouchers used), orderAmount (the cash due = goodsAmount - coupons),
 * createTime (the order time), userAddress {name, phone, province, city, area, address,
 * createTime}, goodsOrderDetails [{orderId, goodsId, goodsName, imgUrl,
 * goodsAttrsValue, createTime}]}.
 * Checkout (the goods routes) adds orders through {@link #addOrder}. Reviews go to "comments":
 * {goodsId, orderId, userId, userName, userPic, comment, crank, pics, createTime}.
 */
class OrderRoutes {

    static final int DFK = 0;
    static final int DFH = 1;
    static final int DSH = 2;
    static final int YWC = 3;
    static final int YPJ = 4;
    static final int GB = 7;

    /**
     * otherpay/{0|1}: the wallet account each pays from (0 补贴红包, 1 余额).
     */
    private static final String[] BALANCES = {"dividend", "investment"};
    /**
     * orderType of an order paid from each: PayType.FENHONG_PAY (0) and PayType.TOUZI_PAY (1).
     */
    private static final String[] PAID_WITH = {"0", "1"};

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("GET", "/goodorder/list/{status}", call -> {
            JsonObject user = server.user(call);
            int status = parseInt(call.pathParam("status"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : ordersOf(state, user)) {
                int orderStatus = order.get("status").getAsInt();
                // 已完成 lists reviewed orders too: the row shows them as 已评价.
                if (status < 0 || orderStatus == status || (status == YWC && orderStatus == YPJ)) {
                    rows.add(order);
                }
            }
            return page(rows, call.intParam("page", 1), call.intParam("size", 10));
        });

        server.route("GET", "/goodorder/orderInfo/{id}", call -> order(state, server.user(call), call.pathParam("id")));

        server.route("GET", "/goodorder/update-order-status/{id}/{status}", call -> {
            JsonObject user = server.user(call);
            JsonObject order = order(state, user, call.pathParam("id"));
            int status = order.get("status").getAsInt();
            int newStatus = parseInt(call.pathParam("status"));
            if (newStatus == YWC) {
                if (status != DSH) {
                    throw new ShopServer.ApiError("订单未发货，不能确认收货");
                }
            } else if (newStatus == GB) {
                if (status != DFK) {
                    throw new ShopServer.ApiError("只能取消待付款的订单");
                }
                // The vouchers the order used go back to the user, its goods back to stock.
                user.addProperty("coupons", round(number(user, "coupons") + number(order, "coupons")));
                for (JsonElement line : order.getAsJsonArray("goodsOrderDetails")) {
                    JsonObject goods = state.find("goods", "id", line.getAsJsonObject().get("goodsId").getAsInt());
                    if (goods != null && goods.has("stockNum")) {
                        goods.addProperty("stockNum", goods.get("stockNum").getAsInt() + line.getAsJsonObject().get("goodsNum").getAsInt());
                    }
                }
            } else {
                throw new ShopServer.ApiError("不支持的订单状态");
            }
            order.addProperty("status", newStatus);
            recount(state, user);
            return ShopServer.ok(null, "操作成功");
        });

        server.route("GET", "/goodorder/delete-order/{id}", call -> {
            JsonObject user = server.user(call);
            JsonObject order = order(state, user, call.pathParam("id"));
            int status = order.get("status").getAsInt();
            if (status != YWC && status != YPJ && status != GB) {
                throw new ShopServer.ApiError("只能删除已完成或已关闭的订单");
            }
            state.table("orders").remove(order);
            recount(state, user);
            return ShopServer.ok(null, "删除成功");
        });

        server.route("POST", "/buyerpay/otherpay/{type}", call -> {
            JsonObject user = server.user(call);
            int type = parseInt(call.pathParam("type"));
            if (type != 0 && type != 1) {
                throw new ShopServer.ApiError("不支持的支付方式");
            }
            WalletRoutes.checkPayPassword(user, call.required("pwd"));
            List<JsonObject> orders = unpaid(state, user, call.required("ids"));
            BigDecimal total = BigDecimal.valueOf(dueOf(orders));
            String account = BALANCES[type];
            if (WalletRoutes.balance(user, account).compareTo(total) < 0) {
                throw new ShopServer.ApiError(type == 0 ? "补贴红包余额不足" : "余额不足");
            }
            WalletRoutes.debit(user, account, total);
            // The ledgers show the purchase: 余额 type 0, 补贴红包 type 4, both spending (status 1).
            WalletRoutes.record(state, user, account, type == 0 ? 4 : 0, 1, total, "订单支付");
            for (JsonObject order : orders) {
                order.addProperty("status", DFH);
                order.addProperty("orderType", PAID_WITH[type]);
            }
            recount(state, user);
            return ShopServer.ok(null, "支付成功");
        });

        // WeChat Pay: the prepay parameters for the app's WXPay, as a JSON string. The order is
        // paid only when WeChat notifies the server, which nothing here does.
        server.route("POST", "/buyerpay/wxpay", call -> {
            JsonObject user = server.user(call);
            double total = dueOf(unpaid(state, user, call.required("ids")));
            JsonObject prepay = new JsonObject();
            prepay.addProperty("appid", "wxzcmj");
            prepay.addProperty("partnerid", "1900000109");
            // The prepay id is made up here from the current time in milliseconds. In real WeChat
            // Pay, the prepay_id comes back from WeChat's unified order API.
            prepay.addProperty("prepayid", "wx" + System.currentTimeMillis());
            prepay.addProperty("package", "Sign=WXPay");
            prepay.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is only the hex String.hashCode of the ids joined with the total.
            // WeChat Pay computes its sign as an MD5 or HMAC-SHA256 digest over the sorted
            // parameters and the merchant key, so a client that checks the signature will not
            // accept this one.
            prepay.addProperty("sign", Integer.toHexString((call.required("ids") + total).hashCode()));
            return prepay.toString();
        });

        // Alipay: the order string for the app's Alipay; paid only on Alipay's notification.
        server.route("POST", "/buyerpay/zfbpay", call -> {
            JsonObject user = server.user(call);
            double total = dueOf(unpaid(state, user, call.required("ids")));
            // The order string is sent unsigned here, with out_trade_no, total_amount and subject
            // as plain top-level parameters. Alipay's alipay.trade.app.pay order string carries
            // these inside a biz_content JSON and also has charset, timestamp, version and a sign
            // over the parameters.
            return "app_id=zcmj&method=alipay.trade.app.pay&out_trade_no=" + call.required("ids").replace(",", "_")
                    + "&total_amount=" + total + "&subject=订单支付";
        });

        server.route("POST", "/goodcomment/add", call -> {
            JsonObject user = server.user(call);
            JsonObject order = order(state, user, call.required("orderId"));
            int status = order.get("status").getAsInt();
            if (status == YPJ) {
                throw new ShopServer.ApiError("该订单已评价");
            }
            if (status != YWC) {
                throw new ShopServer.ApiError("订单完成后才能评价");
            }
            String comment = call.required("comment");
            double crank = Double.parseDouble(call.required("crank"));
            if (crank < 0 || crank > 5) {
                throw new ShopServer.ApiError("评分错误");
            }
            JsonObject line = null;
            for (JsonElement element : order.getAsJsonArray("goodsOrderDetails")) {
                if (element.getAsJsonObject().get("goodsId").getAsString().equals(call.param("goodsId"))) {
                    line = element.getAsJsonObject();
                }
            }
            if (line == null) {
                throw new ShopServer.ApiError("订单中没有该商品");
            }
            JsonObject row = new JsonObject();
            row.addProperty("goodsId", line.get("goodsId").getAsInt());
            row.addProperty("orderId", order.get("id").getAsInt());
            row.addProperty("userId", user.get("userId").getAsInt());
            row.addProperty("userName", user.get("username").getAsString());
            row.addProperty("userPic", user.has("avatarUrl") ? user.get("avatarUrl").getAsString() : "");
            row.addProperty("comment", comment);
            row.addProperty("crank", crank);
            String pics = call.param("pics") == null ? "" : call.param("pics");
            row.addProperty("pics", pics.endsWith(",") ? pics.substring(0, pics.length() - 1) : pics);
            row.addProperty("createTime", now());
            state.table("comments").add(row);
            order.addProperty("status", YPJ);
            recount(state, user);
            return ShopServer.ok(null, "评价成功");
        });
    }

    /**
     * Adds an unpaid order for the user and returns it: lines are {goodsId, goodsName, imgUrl,
     * goodsAttrsValue, count}; address is the user's address row; goodsAmount is at original
     * prices and coupons the vouchers it uses (already taken from the user by the caller).
     */
    static JsonObject addOrder(ShopState state, JsonObject user, JsonObject address, List<JsonObject> lines,
                               int goodsType, double goodsAmount, double coupons) {
        String time = now();
        JsonObject order = new JsonObject();
        order.addProperty("userId", user.get("userId").getAsInt());
        order.addProperty("status", DFK);
        order.addProperty("type", goodsType);
        order.addProperty("orderType", "");
        int goodsNum = 0;
        for (JsonObject line : lines) {
            goodsNum += line.get("count").getAsInt();
        }
        order.addProperty("goodsNum", goodsNum);
        order.addProperty("goodsAmount", round(goodsAmount));
        order.addProperty("coupons", round(coupons));
        order.addProperty("orderAmount", round(goodsAmount - coupons));
        order.addProperty("createTime", time);
        JsonObject snapshot = new JsonObject();
        for (String field : new String[]{"name", "phone", "province", "city", "area", "address"}) {
            snapshot.addProperty(field, address.has(field) ? address.get(field).getAsString() : "");
        }
        snapshot.addProperty("createTime", time);
        order.add("userAddress", snapshot);
        state.insert("orders", "id", order);
        int id = order.get("id").getAsInt();
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + String.format("%04d", id));
        JsonArray details = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject detail = new JsonObject();
            detail.addProperty("orderId", id);
            detail.addProperty("goodsId", line.get("goodsId").getAsInt());
            detail.addProperty("goodsName", line.get("goodsName").getAsString());
            detail.addProperty("imgUrl", line.get("imgUrl").getAsString());
            detail.addProperty("goodsAttrsValue", line.get("goodsAttrsValue").getAsString());
            detail.addProperty("goodsNum", line.get("count").getAsInt());
            detail.addProperty("createTime", time);
            details.add(detail);
        }
        order.add("goodsOrderDetails", details);
        recount(state, user);
        return order;
    }

    /**
     * The user's order counts by status, as the profile shows them.
     */
    static void recount(ShopState state, JsonObject user) {
        int[] counts = new int[8];
        for (JsonObject order : ordersOf(state, user)) {
            counts[order.get("status").getAsInt()]++;
        }
        user.addProperty("payingOrderCount", counts[DFK]);
        user.addProperty("shipingOrderCount", counts[DFH]);
        user.addProperty("receivingOrderCount", counts[DSH]);
        user.addProperty("finishedOrderCount", counts[YWC] + counts[YPJ]);
        int refunds = 0;
        for (JsonObject afterSale : state.table("afterSales")) {
            int status = afterSale.get("refundStatus").getAsInt();
            if (afterSale.get("userId").getAsInt() == user.get("userId").getAsInt()
                    && (status == 1 || status == 2 || status == 3 || status == 7)) {
                refunds++;
            }
        }
        user.addProperty("refundOrderCount", refunds);
    }

    /**
     * The user's order with this id; fails when there is none.
     */
    static JsonObject order(ShopState state, JsonObject user, String id) {
        for (JsonObject order : ordersOf(state, user)) {
            if (order.get("id").getAsString().equals(id)) {
                return order;
            }
        }
        throw new ShopServer.ApiError("订单不存在");
    }

    /**
     * The user's orders, newest first.
     */
    static List<JsonObject> ordersOf(ShopState state, JsonObject user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : state.table("orders")) {
            if (order.get("userId").getAsInt() == user.get("userId").getAsInt()) {
                orders.add(0, order);
            }
        }
        return orders;
    }

    /**
     * One page (1-based) of rows as {list, total}.
     */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < rows.size() && list.size() < size; i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", rows.size());
        return data;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static double number(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsDouble() : 0;
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new ShopServer.ApiError("参数错误");
        }
    }

    /**
     * The user's unpaid orders among the comma-separated ids; fails when one is not.
     */
    private static List<JsonObject> unpaid(ShopState state, JsonObject user, String ids) {
        List<JsonObject> orders = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject order = order(state, user, id.trim());
            if (order.get("status").getAsInt() != DFK) {
                throw new ShopServer.ApiError("订单已支付或已关闭");
            }
            orders.add(order);
        }
        if (orders.isEmpty()) {
            throw new ShopServer.ApiError("订单不存在");
        }
        return orders;
    }

    private static double dueOf(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject order : orders) {
            total += number(order, "orderAmount");
        }
        return round(total);
    }
}
