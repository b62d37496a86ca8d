package com.dalririo.zcmj.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sale requests ("afterSales"): refundType 0 仅退款 / 1 退货退款; refundStatus 1 待卖家审核,
 * 2 退货中, 3 待卖家收货, 4 服务成功, 5 服务关闭, 6 卖家拒绝, 7 待买家发货 (the buyer enters the return
 * waybill). Reference data: "refundReasons" [{applyReason}], "expressCompanies" [{code, name}] and the
 * shop's "returnAddress" [{sellerReceiver, sellerPhone, sellerAddress}].
 */
class AfterSaleRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("GET", "/afterSale/refundReasons", call -> state.table("refundReasons"));

        server.route("GET", "/afterSale/expressCodes", call -> state.table("expressCompanies"));

        server.route("GET", "/afterSale/page", call -> {
            JsonObject user = server.user(call);
            String refundType = call.param("refundType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject afterSale : state.table("afterSales")) {
                if (afterSale.get("userId").getAsInt() == user.get("userId").getAsInt()
                        && (refundType == null || afterSale.get("refundType").getAsString().equals(refundType))) {
                    rows.add(0, afterSale);
                }
            }
            return OrderRoutes.page(rows, call.intParam("page", 1), call.intParam("size", 10));
        });

        server.route("GET", "/afterSale/info/{id}", call -> afterSale(state, server.user(call), call.pathParam("id")));

        server.route("POST", "/afterSale/apply", call -> {
            JsonObject user = server.user(call);
            JsonObject order = OrderRoutes.order(state, user, call.required("orderId"));
            int status = order.get("status").getAsInt();
            if (status != OrderRoutes.DFH && status != OrderRoutes.DSH && status != OrderRoutes.YWC && status != OrderRoutes.YPJ) {
                throw new ShopServer.ApiError("该订单不能申请售后");
            }
            int refundType = call.intParam("refundType", -1);
            int receiveStatus = call.intParam("receiveStatus", -1);
            if (refundType != 0 && refundType != 1) {
                throw new ShopServer.ApiError("请选择售后类型");
            }
            if (receiveStatus != 0 && receiveStatus != 1) {
                throw new ShopServer.ApiError("请选择货物状态");
            }
            for (JsonObject other : state.table("afterSales")) {
                int otherStatus = other.get("refundStatus").getAsInt();
                if (other.get("orderId").getAsInt() == order.get("id").getAsInt()
                        && otherStatus != 4 && otherStatus != 5 && otherStatus != 6) {
                    throw new ShopServer.ApiError("该订单已有售后申请在处理中");
                }
            }
            JsonObject line = order.getAsJsonArray("goodsOrderDetails").get(0).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("userId", user.get("userId").getAsInt());
            row.addProperty("orderId", order.get("id").getAsInt());
            row.addProperty("orderNo", order.get("orderNo").getAsString());
            row.addProperty("refundType", refundType);
            row.addProperty("refundStatus", 1);
            row.addProperty("receiveStatus", receiveStatus);
            // The app sends the chosen reason as refundDesc and the description as refundReason.
            row.addProperty("refundDesc", call.required("refundDesc"));
            row.addProperty("refundReason", call.required("refundReason"));
            String imgs = call.param("imgsUrl") == null ? "" : call.param("imgsUrl");
            row.addProperty("imgsUrl", imgs.endsWith(",") ? imgs.substring(0, imgs.length() - 1) : imgs);
            row.addProperty("goodsName", line.get("goodsName").getAsString());
            row.addProperty("goodsImg", line.get("imgUrl").getAsString());
            row.addProperty("attrs", line.get("goodsAttrsValue").getAsString());
            row.addProperty("preprice", OrderRoutes.number(order, "goodsAmount"));
            row.addProperty("price", OrderRoutes.number(order, "orderAmount"));
            row.addProperty("coupons", OrderRoutes.number(order, "coupons"));
            row.addProperty("couponsAmount", OrderRoutes.number(order, "coupons"));
            row.addProperty("goodsNum", order.get("goodsNum").getAsInt());
            row.addProperty("refundAmount", OrderRoutes.number(order, "orderAmount"));
            row.addProperty("mchRefuseReason", "");
            JsonObject returnAddress = state.table("returnAddress").get(0);
            for (String field : new String[]{"sellerReceiver", "sellerPhone", "sellerAddress"}) {
                row.addProperty(field, returnAddress.get(field).getAsString());
            }
            JsonObject address = order.getAsJsonObject("userAddress");
            row.addProperty("linkMan", address.get("name").getAsString());
            row.addProperty("linkPhone", address.get("phone").getAsString());
            row.addProperty("createTime", OrderRoutes.now());
            state.insert("afterSales", "id", row);
            row.addProperty("serviceNumber", "SH" + order.get("orderNo").getAsString() + row.get("id").getAsInt());
            OrderRoutes.recount(state, user);
            return ShopServer.ok(null, "申请成功");
        });

        // Withdraws a request that waits for the seller or for the buyer's return shipment.
        server.route("PUT", "/afterSale/cancel", call -> {
            JsonObject user = server.user(call);
            JsonObject afterSale = afterSale(state, user, call.required("afterSaleId"));
            int status = afterSale.get("refundStatus").getAsInt();
            if (status != 1 && status != 7) {
                throw new ShopServer.ApiError("当前状态不能撤销申请");
            }
            afterSale.addProperty("refundStatus", 5);
            OrderRoutes.recount(state, user);
            return ShopServer.ok(null, "取消成功");
        });

        server.route("DELETE", "/afterSale/delete", call -> {
            JsonObject user = server.user(call);
            JsonObject afterSale = afterSale(state, user, call.required("afterSaleId"));
            int status = afterSale.get("refundStatus").getAsInt();
            if (status != 4 && status != 5 && status != 6) {
                throw new ShopServer.ApiError("服务未结束，不能删除");
            }
            state.table("afterSales").remove(afterSale);
            return ShopServer.ok(null, "删除成功");
        });

        // The buyer's return waybill: the request then waits for the seller to receive the goods.
        server.route("PUT", "/afterSale/fillExpressNo", call -> {
            JsonObject user = server.user(call);
            JsonObject afterSale = afterSale(state, user, call.required("afterSaleId"));
            if (afterSale.get("refundStatus").getAsInt() != 7) {
                throw new ShopServer.ApiError("当前状态不需要填写运单");
            }
            String code = call.required("expressCode");
            if (state.find("expressCompanies", "code", code) == null) {
                throw new ShopServer.ApiError("请选择快递公司");
            }
            afterSale.addProperty("expressNo", call.required("expressNo"));
            afterSale.addProperty("expressCode", code);
            afterSale.addProperty("refundExpressName", state.find("expressCompanies", "code", code).get("name").getAsString());
            afterSale.addProperty("refundStatus", 3);
            return ShopServer.ok(null, "提交成功");
        });
    }

    private static JsonObject afterSale(ShopState state, JsonObject user, String id) {
        for (JsonObject afterSale : state.table("afterSales")) {
            if (afterSale.get("id").getAsString().equals(id) && afterSale.get("userId").getAsInt() == user.get("userId").getAsInt()) {
                return afterSale;
            }
        }
        throw new ShopServer.ApiError("售后记录不存在");
    }
}
