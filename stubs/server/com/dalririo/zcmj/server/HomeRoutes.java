package com.dalririo.zcmj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The home page and its goods lists, the categories, the keyword search, the articles and the
 * in-store payment to a merchant found by its QR code.
 * <p>
 * Home modules ("homeModules") are navigation icons (kind "navigation", grouped by "template"),
 * banners ("banner") and recommendation blocks ("recommend"), each with the ids of its goods
 * ("goodsIds"). Categories ("categories") are top level (parentId 0) or sections of one; a goods
 * row ("goods") names its section in categoryId. Announcements ("announcements") and articles
 * ("articles": kind "news" with a type, 0 最新资讯 / 1 战略合作, or "tactic") are rows of their own;
 * a merchant ("merchants") is found by the text of its QR code ("merchantCodes": mchCode, mchId).
 */
class HomeRoutes {

    static void register(ShopServer server) {
        ShopState state = server.state();

        server.route("GET", "/banner/homePage", call -> modules(state, "banner"));

        server.route("GET", "/template/homepageActivity", call -> {
            JsonArray templates = new JsonArray();
            Set<Integer> templateNumbers = new LinkedHashSet<>();
            for (JsonObject module : state.table("homeModules")) {
                if ("navigation".equals(text(module, "kind"))) {
                    templateNumbers.add(module.get("template").getAsInt());
                }
            }
            for (int template : templateNumbers) {
                JsonArray moduleDtos = new JsonArray();
                for (JsonObject module : state.table("homeModules")) {
                    if ("navigation".equals(text(module, "kind")) && module.get("template").getAsInt() == template) {
                        moduleDtos.add(module(module));
                    }
                }
                JsonObject dto = new JsonObject();
                dto.add("moduleDtos", moduleDtos);
                templates.add(dto);
            }
            JsonObject data = new JsonObject();
            data.add("navigationTemplateDtos", templates);
            data.add("banner", modules(state, "banner"));
            data.add("goodsList", modules(state, "recommend"));
            return data;
        });

        server.route("GET", "/announcement/getAll", call -> {
            JsonArray notices = new JsonArray();
            newestFirst(state.table("announcements")).forEach(notices::add);
            return notices;
        });

        // moduleId 0 (a screen that knows no block yet): all goods, best sellers first.
        server.route("GET", "/template/recommendGoodsPage", call -> {
            int moduleId = call.intParam("moduleId", 0);
            List<JsonObject> rows;
            if (moduleId == 0) {
                rows = goodsWhere(state, row -> true);
                rows.sort(rank("sales"));
            } else {
                JsonObject module = state.find("homeModules", "id", moduleId);
                if (module == null || !"recommend".equals(text(module, "kind"))) {
                    throw new ShopServer.ApiError("推荐模块不存在");
                }
                rows = goods(state, ids(module));
            }
            return list(GoodsRoutes.page(rows, call.intParam("page", 1), call.intParam("size", 10)));
        });

        server.route("GET", "/template/moduleGoodsInfoPage", call -> {
            JsonObject module = state.find("homeModules", "id", call.intParam("moduleId", 0));
            if (module == null) {
                throw new ShopServer.ApiError("模块不存在");
            }
            List<JsonObject> rows = named(goods(state, ids(module)), call.param("goodsName"));
            rows.sort(rank(call.param("rankType")));
            return list(GoodsRoutes.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10)));
        });

        server.route("GET", "/template/homePageGoodsPage", call -> {
            String keyword = call.param("params");
            if (keyword == null || keyword.trim().isEmpty()) {
                return list(new ArrayList<>());
            }
            List<JsonObject> rows = named(goodsWhere(state, row -> true), keyword);
            rows.sort(rank(call.param("rankType")));
            return list(GoodsRoutes.page(rows, call.intParam("page", 1), call.intParam("size", 10)));
        });

        server.route("GET", "/goodsClassification/list", call -> {
            JsonArray categories = new JsonArray();
            for (JsonObject category : state.table("categories")) {
                if (category.get("parentId").getAsInt() == 0) {
                    categories.add(category(category));
                }
            }
            return categories;
        });

        // The sections of a top-level category, each with its goods; the client sends page 0 or 1
        // for the first page.
        server.route("POST", "/goodlist/getGoodListInfo", call -> {
            int parentId = call.intParam("id", 0);
            List<JsonObject> sections = new ArrayList<>();
            for (JsonObject category : state.table("categories")) {
                if (category.get("parentId").getAsInt() == parentId) {
                    sections.add(category);
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject section : GoodsRoutes.page(sections, Math.max(1, call.intParam("page", 1)), 10)) {
                JsonObject dto = category(section);
                dto.addProperty("parentId", parentId);
                JsonArray goodsList = new JsonArray();
                for (JsonObject goods : goodsWhere(state, row -> inCategory(row, section.get("id").getAsInt()))) {
                    JsonObject preview = new JsonObject();
                    preview.add("id", goods.get("id"));
                    preview.add("goodsName", goods.get("goodsName"));
                    preview.add("mainImg", goods.get("mainImg"));
                    goodsList.add(preview);
                }
                dto.add("goodsList", goodsList);
                data.add(dto);
            }
            return data;
        });

        // A section's goods (or a top-level category's, through its sections), sorted; answered as
        // both "list" and "data", as the two screens calling it read one each.
        server.route("POST", "/goodlist/getGoodListRank", call -> {
            JsonObject category = state.find("categories", "id", call.intParam("id", 0));
            if (category == null) {
                throw new ShopServer.ApiError("分类不存在");
            }
            Set<Integer> categoryIds = new LinkedHashSet<>();
            categoryIds.add(category.get("id").getAsInt());
            for (JsonObject section : state.table("categories")) {
                if (section.get("parentId").getAsInt() == category.get("id").getAsInt()) {
                    categoryIds.add(section.get("id").getAsInt());
                }
            }
            List<JsonObject> rows = named(goodsWhere(state, row -> categoryIds.contains(row.get("categoryId").getAsInt())), call.param("goodName"));
            rows.sort(rank(call.param("sotrName")));
            JsonObject data = list(GoodsRoutes.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10)));
            data.add("data", data.get("list"));
            return data;
        });

        server.route("GET", "/newsTactic/news/queryByType", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject article : state.table("articles")) {
                if ("news".equals(text(article, "kind")) && article.get("type").getAsInt() == call.intParam("type", -1)) {
                    rows.add(article);
                }
            }
            return list(GoodsRoutes.page(newestFirst(rows), call.intParam("page", 1), call.intParam("size", 10)));
        });

        server.route("GET", "/newsTactic/tactic/getRecommend", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject article : state.table("articles")) {
                if ("tactic".equals(text(article, "kind"))) {
                    rows.add(article);
                }
            }
            return list(GoodsRoutes.page(newestFirst(rows), call.intParam("page", 1), call.intParam("size", 10)));
        });

        // The merchant with its service phone (its contact number).
        server.route("GET", "/buyerpay/decodeMchCode", call -> {
            JsonObject code = state.find("merchantCodes", "mchCode", call.required("mchCode"));
            JsonObject merchant = code == null ? null : state.find("merchants", "id", code.get("mchId").getAsInt());
            if (merchant == null) {
                throw new ShopServer.ApiError("二维码信息有误，请联系店家确认！");
            }
            JsonObject shop = merchant.deepCopy();
            shop.add("phone", merchant.get("mchContact"));
            return shop;
        });

        // Pays a merchant from 补贴红包 (type 0) or 余额 (type 1) with the pay password.
        server.route("POST", "/buyerpay/mchCodePay", call -> {
            JsonObject user = server.user(call);
            JsonObject merchant = state.find("merchants", "id", call.required("mchId"));
            if (merchant == null) {
                throw new ShopServer.ApiError("商家不存在");
            }
            BigDecimal amount = WalletRoutes.positive(call.required("count"), "请输入付款金额");
            String type = call.required("type");
            if (!"0".equals(type) && !"1".equals(type)) {
                throw new ShopServer.ApiError("请选择付款方式");
            }
            WalletRoutes.checkPayPassword(user, call.required("pwd"));
            String remark = "线下消费：" + text(merchant, "mchName");
            if ("0".equals(type)) {
                WalletRoutes.debit(user, "dividend", amount);
                WalletRoutes.record(state, user, "dividend", 4, 1, amount, remark);
            } else {
                WalletRoutes.debit(user, "investment", amount);
                WalletRoutes.record(state, user, "investment", 0, 1, amount, remark);
            }
            return ShopServer.ok(null, "支付成功");
        });
    }

    private static JsonArray modules(ShopState state, String kind) {
        JsonArray modules = new JsonArray();
        for (JsonObject module : state.table("homeModules")) {
            if (kind.equals(text(module, "kind"))) {
                modules.add(module(module));
            }
        }
        return modules;
    }

    private static JsonObject module(JsonObject module) {
        JsonObject dto = new JsonObject();
        dto.add("id", module.get("id"));
        dto.add("moduleName", module.get("moduleName"));
        dto.add("iconUrl", module.get("iconUrl"));
        return dto;
    }

    private static JsonObject category(JsonObject category) {
        JsonObject dto = new JsonObject();
        dto.add("id", category.get("id"));
        dto.add("name", category.get("name"));
        return dto;
    }

    private static List<Integer> ids(JsonObject row) {
        List<Integer> ids = new ArrayList<>();
        if (row.has("goodsIds")) {
            row.getAsJsonArray("goodsIds").forEach(id -> ids.add(id.getAsInt()));
        }
        return ids;
    }

    /**
     * The goods with these ids, in that order, as the lists show them.
     */
    private static List<JsonObject> goods(ShopState state, Iterable<Integer> ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (int id : ids) {
            JsonObject goods = state.find("goods", "id", id);
            if (goods != null) {
                rows.add(item(goods));
            }
        }
        return rows;
    }

    /**
     * The goods that pass the test, as the lists show them.
     */
    private static List<JsonObject> goodsWhere(ShopState state, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : state.table("goods")) {
            if (test.test(goods)) {
                rows.add(item(goods));
            }
        }
        return rows;
    }

    /**
     * A goods row as a list shows it: its id also as dataValue, the id the home lists open.
     */
    private static JsonObject item(JsonObject goods) {
        JsonObject item = goods.deepCopy();
        item.addProperty("dataValue", text(goods, "id"));
        return item;
    }

    private static boolean inCategory(JsonObject goods, int categoryId) {
        return goods.has("categoryId") && goods.get("categoryId").getAsInt() == categoryId;
    }

    /**
     * The rows whose goods name holds the text (all of them for no text).
     */
    private static List<JsonObject> named(List<JsonObject> rows, String text) {
        if (text == null || text.trim().isEmpty()) {
            return rows;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (text(row, "goodsName").contains(text.trim())) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * The order of a sort key: sales and popularity most first, price cheapest first, createTime
     * newest first; complex (or none) keeps the list's own order.
     */
    private static Comparator<JsonObject> rank(String key) {
        if ("sales".equals(key) || "volume".equals(key)) {
            return Comparator.comparing((JsonObject row) -> number(row, "volume")).reversed();
        } else if ("popularity".equals(key) || "browseNum".equals(key)) {
            return Comparator.comparing((JsonObject row) -> number(row, "browseNum")).reversed();
        } else if ("cost".equals(key) || "price".equals(key)) {
            return Comparator.comparing(row -> number(row, "price"));
        } else if ("createTime".equals(key)) {
            return Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed();
        }
        return (a, b) -> 0;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject row) -> text(row, "createTime")).reversed());
        return sorted;
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static BigDecimal number(JsonObject row, String field) {
        String value = text(row, field);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
