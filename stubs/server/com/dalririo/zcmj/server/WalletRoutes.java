/*
 * Runs the wallet screens against JSON rows held in ShopState: balances live on the user row and
 * change through debit and credit, each change adds a walletRecords row, and withdrawals, recharge
 * slips and unpaid recharge orders go into their own tables.
 */
package com.dalririo.zcmj.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The wallet: balances on the user row, their ledgers ("walletRecords": one row a change, status
 * 0 money in, 1 money out), transfers between users, 补贴红包 转出 into 余额, withdrawals to the
 * bank card ("cashApplies"), offline recharge slips ("offlineRecharges") and online recharge
 * orders ("rechargeOrders", paid only when the payment channel says so), plus what the wallet
 * screens read of the user: real-name state and record, the bank card (user.bankCard),
 * pay password state, the fee rates ("walletRates") and the minimum withdrawal ("walletSettings").
 */
class WalletRoutes {

    /**
     * Ledger name in the path to the balance field on the user row.
     */
    private static final Map<String, String> BALANCES = new TreeMap<>();

    static {
        BALANCES.put("investment", "investmentb");
        BALANCES.put("dividend", "dividendb");
        BALANCES.put("tenjoy", "tenjoyb");
        BALANCES.put("coupons", "coupons");
        BALANCES.put("option", "options");
        BALANCES.put("token", "ttoken");
    }

    static void register(ShopServer server) {
        ShopState state = server.state();

        for (String account : BALANCES.keySet()) {
            server.route("GET", "/userData/" + account + "/records", call -> ledger(state, server.user(call), account, call));
        }

        server.route("GET", "/userData/dividend/rate", call -> {
            JsonObject user = server.user(call);
            int type = call.intParam("type", 0);
            JsonObject rate = state.find("walletRates", "type", type);
            if (rate == null) {
                throw new ShopServer.ApiError("参数错误：type");
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalAmount", balance(user, type <= 2 ? "dividend" : "investment"));
            data.addProperty("rate", rate.get("rate").getAsString());
            return data;
        });

        server.route("POST", "/userData/dividend/transferAccount", call -> transfer(state, server.user(call), "dividend", 2, call));
        server.route("POST", "/userData/investment/transferAccount", call -> transfer(state, server.user(call), "investment", 3, call));

        // 补贴红包 转出: the amount goes into 余额, the fee at rate type 1 comes off the 补贴红包 on top.
        server.route("POST", "/userData/dividend/investmentB/apply", call -> {
            JsonObject user = server.user(call);
            checkPayPassword(user, call.required("password"));
            BigDecimal amount = amount(call);
            BigDecimal fee = fee(state, 1, amount);
            debit(user, "dividend", amount.add(fee));
            record(state, user, "dividend", 1, 1, amount.add(fee), "转出到余额").addProperty("move", true);
            credit(user, "investment", amount);
            record(state, user, "investment", 3, 0, amount, "补贴红包转入").addProperty("move", true);
            return ShopServer.ok(null, "转出成功");
        });

        // Withdrawal of 余额 to the bound card; the fee at rate type 4 comes off the balance on top.
        server.route("POST", "/userData/dividend/cash/apply", call -> {
            JsonObject user = server.user(call);
            JsonObject card = user.getAsJsonObject("bankCard");
            if (card == null) {
                throw new ShopServer.ApiError("请先绑定银行卡");
            }
            checkPayPassword(user, call.required("password"));
            BigDecimal amount = amount(call);
            if (amount.compareTo(minCash(state)) < 0) {
                throw new ShopServer.ApiError("提现金额必须大于或等于" + minCash(state).toPlainString() + "元");
            }
            if (amount.remainder(BigDecimal.valueOf(100)).signum() != 0) {
                throw new ShopServer.ApiError("提现金额必须为100的整数倍");
            }
            BigDecimal fee = fee(state, 4, amount);
            debit(user, "investment", amount.add(fee));
            record(state, user, "investment", 3, 1, amount.add(fee), "提现到银行卡");
            JsonObject apply = new JsonObject();
            apply.addProperty("userId", userId(user));
            apply.addProperty("amount", amount);
            apply.addProperty("fee", fee);
            apply.addProperty("bankName", card.get("bankName").getAsString());
            apply.addProperty("bankCard", card.get("bankNo").getAsString());
            apply.addProperty("status", 0);
            apply.addProperty("remark", "");
            apply.addProperty("createTime", now());
            apply.addProperty("updateTime", "");
            state.insert("cashApplies", "id", apply);
            return ShopServer.ok(null, "提现申请已提交");
        });

        server.route("GET", "/userData/cash/list", call ->
                AccountRoutes.page(call, byStatus(state, "cashApplies", server.user(call), "status", call.intParam("status", 0)), row -> row));

        server.route("GET", "/userData/cash/{id}/detail", call -> {
            JsonObject apply = state.find("cashApplies", "id", call.pathParam("id"));
            if (apply == null || apply.get("userId").getAsInt() != userId(server.user(call))) {
                throw new ShopServer.ApiError("提现记录不存在");
            }
            return apply;
        });

        // Transfer and recharge records of a balance (newest first).
        server.route("GET", "/userData/investment/list", call -> moves(state, server.user(call), "investment", call));
        server.route("GET", "/userData/dividend/list", call -> moves(state, server.user(call), "dividend", call));

        server.route("POST", "/userData/investment/payOffLine", call -> {
            JsonObject user = server.user(call);
            JsonObject slip = new JsonObject();
            slip.addProperty("userId", userId(user));
            slip.addProperty("rechargeAmount", positive(call.required("rechargeAmount"), "金额不正确"));
            slip.addProperty("rechargeOn", call.required("rechargeOn"));
            slip.addProperty("rechargeType", call.intParam("rechargeType", 0));
            slip.addProperty("rechargeUrl", call.required("rechargeUrl"));
            slip.addProperty("rechargeStatus", 0);
            slip.addProperty("createTime", now());
            state.insert("offlineRecharges", "id", slip);
            return ShopServer.ok(null, "提交成功");
        });

        server.route("GET", "/userData/investment/payOffLine/list", call ->
                AccountRoutes.page(call, byStatus(state, "offlineRecharges", server.user(call), "rechargeStatus", call.intParam("rechargeStatus", 0)), row -> row));

        // Online recharge: an unpaid order and what the payment app needs to pay it (data is text).
        server.route("GET", "/investment/pay/wx/prePay", call -> {
            JsonObject order = rechargeOrder(state, server.user(call), "wechat", call);
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", setting(state, "wxAppId"));
            pay.addProperty("partnerid", setting(state, "wxPartnerId"));
            // The prepayid is the order's local trade number, whereas WeChat Pay's app payment
            // uses a prepay id issued by WeChat's own order call.
            pay.addProperty("prepayid", order.get("tradeNo").getAsString());
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("package", "Sign=WXPay");
            // The sign is an MD5 of the JSON text of the fields above. WeChat Pay instead signs
            // the parameters sorted by name, joined as key=value pairs with &, with the merchant's
            // API key appended.
            pay.addProperty("sign", md5(pay.toString()).toUpperCase(Locale.ROOT));
            return ShopServer.ok(pay.toString());
        });

        server.route("GET", "/investment/pay/aliPay", call -> {
            JsonObject order = rechargeOrder(state, server.user(call), "alipay", call);
            // The order string keeps out_trade_no and total_amount as top-level parameters and is
            // signed with an MD5 of its text. Alipay's app payment carries these inside a
            // biz_content JSON parameter and signs with RSA keys.
            String info = "app_id=" + setting(state, "alipayAppId")
                    + "&method=alipay.trade.app.pay&out_trade_no=" + order.get("tradeNo").getAsString()
                    + "&total_amount=" + order.get("amount").getAsString() + "&subject=余额充值";
            return ShopServer.ok(info + "&sign=" + md5(info));
        });

        server.route("GET", "/user/isAuthentication", call -> ShopServer.ok(server.user(call).get("isAuthentication").getAsInt()));

        server.route("GET", "/user/userRealInfo", call -> {
            JsonObject user = server.user(call);
            JsonObject info = new JsonObject();
            info.add("name", user.get("name"));
            info.add("cardNo", user.get("cardNo"));
            info.add("phone", user.get("phone"));
            return info;
        });

        // The card AccountRoutes binds (user.bankCard), or {} when there is none.
        server.route("GET", "/user/bankInfo", call -> {
            JsonObject card = server.user(call).getAsJsonObject("bankCard");
            return card == null ? new JsonObject() : card;
        });

        server.route("GET", "/buyerpay/userPayPassStatus", call -> ShopServer.ok(hasPayPassword(server.user(call)) ? 1 : 0));

        server.route("GET", "/user/getMinCash", call -> {
            server.user(call);
            return ShopServer.ok(minCash(state).toPlainString());
        });
    }

    /**
     * A month of a ledger, newest first, a page of it, and the month's totals out and in.
     */
    private static JsonObject ledger(ShopState state, JsonObject user, String account, ShopServer.Call call) {
        String month = call.required("searchMonth");
        BigDecimal pay = BigDecimal.ZERO;
        BigDecimal income = BigDecimal.ZERO;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : records(state, user, account)) {
            if (record.get("createTime").getAsString().startsWith(month)) {
                rows.add(record);
                BigDecimal amount = record.get("amount").getAsBigDecimal();
                if (record.get("status").getAsInt() == 0) {
                    income = income.add(amount);
                } else {
                    pay = pay.add(amount);
                }
            }
        }
        JsonObject data = AccountRoutes.page(call, rows, row -> row);
        data.addProperty("payAmount", money(pay));
        data.addProperty("incomeAmount", money(income));
        return data;
    }

    /**
     * Transfers, 转出 and recharges of a balance: the ledger without purchases and rewards.
     */
    private static JsonObject moves(ShopState state, JsonObject user, String account, ShopServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : records(state, user, account)) {
            if (record.has("move") && record.get("move").getAsBoolean()) {
                rows.add(record);
            }
        }
        return AccountRoutes.page(call, rows, row -> row);
    }

    /**
     * The user's rows of a table with the status, newest first.
     */
    private static List<JsonObject> byStatus(ShopState state, String table, JsonObject user, String statusField, int status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : state.table(table)) {
            if (row.get("userId").getAsInt() == userId(user) && row.get(statusField).getAsInt() == status) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    private static List<JsonObject> records(ShopState state, JsonObject user, String account) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : state.table("walletRecords")) {
            if (record.get("userId").getAsInt() == userId(user) && record.get("account").getAsString().equals(account)) {
                rows.add(record);
            }
        }
        rows.sort(Comparator.comparing((JsonObject record) -> record.get("createTime").getAsString())
                .thenComparing(record -> record.get("id").getAsInt()).reversed());
        return rows;
    }

    /**
     * Sends amount (plus the fee of rate type feeType, paid by the sender) of a balance to the user
     * with the payee's phone and name.
     */
    private static ShopServer.Reply transfer(ShopState state, JsonObject user, String account, int feeType, ShopServer.Call call) {
        checkPayPassword(user, call.required("password"));
        BigDecimal amount = amount(call);
        if (amount.remainder(BigDecimal.valueOf(100)).signum() != 0) {
            throw new ShopServer.ApiError("转账金额必须为100的整数倍");
        }
        String name = call.required("receiptName");
        JsonObject payee = state.find("users", "phone", call.required("receiptPhone"));
        if (payee == null || !(name.equals(text(payee, "name")) || name.equals(text(payee, "username")))) {
            throw new ShopServer.ApiError("收款人姓名与手机号不匹配");
        }
        if (userId(payee) == userId(user)) {
            throw new ShopServer.ApiError("不能转账给自己");
        }
        BigDecimal fee = fee(state, feeType, amount);
        debit(user, account, amount.add(fee));
        credit(payee, account, amount);
        boolean dividend = "dividend".equals(account);
        // 余额 rows show type 2 (转账) as money out, so money in is a type 3 (系统) row with status 0.
        record(state, user, account, 2, 1, amount.add(fee), "转账给" + name).addProperty("move", true);
        record(state, payee, account, dividend ? 2 : 3, 0, amount, "收到" + text(user, "phone") + "的转账").addProperty("move", true);
        return ShopServer.ok(null, "转账成功");
    }

    private static JsonObject rechargeOrder(ShopState state, JsonObject user, String channel, ShopServer.Call call) {
        JsonObject order = new JsonObject();
        order.addProperty("userId", userId(user));
        order.addProperty("channel", channel);
        order.addProperty("amount", money(positive(call.required("rechargeAmount"), "金额不正确")));
        order.addProperty("paid", false);
        order.addProperty("createTime", now());
        state.insert("rechargeOrders", "id", order);
        order.addProperty("tradeNo", "R" + System.currentTimeMillis() + order.get("id").getAsInt());
        return order;
    }

    /**
     * Adds a ledger row (a change of a balance, already made) and returns it.
     */
    static JsonObject record(ShopState state, JsonObject user, String account, int type, int status, BigDecimal amount, String remark) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId(user));
        record.addProperty("account", account);
        record.addProperty("type", type);
        record.addProperty("status", status);
        record.addProperty("amount", money(amount));
        record.addProperty("remark", remark);
        record.addProperty("createTime", now());
        return state.insert("walletRecords", "id", record);
    }

    static void debit(JsonObject user, String account, BigDecimal amount) {
        BigDecimal balance = balance(user, account);
        if (balance.compareTo(amount) < 0) {
            throw new ShopServer.ApiError("余额不足");
        }
        user.addProperty(BALANCES.get(account), balance.subtract(amount).doubleValue());
    }

    static void credit(JsonObject user, String account, BigDecimal amount) {
        user.addProperty(BALANCES.get(account), balance(user, account).add(amount).doubleValue());
    }

    static BigDecimal balance(JsonObject user, String account) {
        return user.get(BALANCES.get(account)).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    static boolean hasPayPassword(JsonObject user) {
        return !text(user, "payPassword").isEmpty();
    }

    static void checkPayPassword(JsonObject user, String md5) {
        if (!hasPayPassword(user)) {
            throw new ShopServer.ApiError("请先设置支付密码");
        }
        if (!text(user, "payPassword").equalsIgnoreCase(md5)) {
            throw new ShopServer.ApiError("支付密码错误");
        }
    }

    private static BigDecimal amount(ShopServer.Call call) {
        return positive(call.required("amount"), "金额不正确");
    }

    static BigDecimal positive(String text, String refusal) {
        try {
            BigDecimal amount = new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ShopServer.ApiError(refusal);
    }

    private static BigDecimal fee(ShopState state, int rateType, BigDecimal amount) {
        return amount.multiply(new BigDecimal(state.find("walletRates", "type", rateType).get("rate").getAsString()))
                .setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal minCash(ShopState state) {
        return new BigDecimal(setting(state, "minCash"));
    }

    private static String setting(ShopState state, String name) {
        return state.find("walletSettings", "name", name).get("value").getAsString();
    }

    private static int userId(JsonObject user) {
        return user.get("userId").getAsInt();
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static double money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
