package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the backend's goodsController (the commodity part's paths): the goods catalogue
 * ("goods"), each store's daily sales and stock of a goods ("goodsSales": saleQty[0] is yesterday,
 * saleQty[1] the day before, ...), the user's commodity groups ("goodsGroups") and the goods they
 * follow in them ("goodsFocus"). Figures are computed over the signed-in user's stores for the
 * request's date.
 */
final class GoodsController {

    static void register(StubServer server) {
        server.handle("goodsController/selectByIdOrBarCode", GoodsController::selectByIdOrBarCode);
        server.handle("goodsController/selectGoodsByBarCode", GoodsController::selectGoodsByBarCode);
        server.handle("goodsController/selectUserGoodsGroupListApp", GoodsController::selectUserGoodsGroupListApp);
        server.handle("goodsController/insertGoodsGroupApp", GoodsController::insertGoodsGroupApp);
        server.handle("goodsController/selectIndexApp", GoodsController::selectIndexApp);
        server.handle("goodsController/selectGoodsByIdOrNameApp", GoodsController::selectGoodsByIdOrNameApp);
        server.handle("goodsController/selectRankList", GoodsController::selectRankList);
    }

    /** The goods whose id or barcode the body names; "" as data where none has it. */
    private static JsonObject selectByIdOrBarCode(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        String goodsId = request.body("goodsId") != null ? request.body("goodsId") : request.body("goodsid");
        JsonObject goods = goodsId == null || goodsId.isEmpty() ? null : request.store.find("goods", "goodsId", goodsId);
        if (goods == null) {
            goods = request.store.find("goods", "barCode", trim(request.body("barCode")));
        }
        return StubServer.reply(0, "查询成功", goods == null ? new JsonPrimitive("") : goods.deepCopy());
    }

    /** The goods with the body's barcode; no data where none has it. */
    private static JsonObject selectGoodsByBarCode(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject goods = request.store.find("goods", "barCode", trim(request.body("barCode")));
        return StubServer.reply(0, "查询成功", goods == null ? null : goods.deepCopy());
    }

    /** The signed-in user's groups in their order. */
    private static JsonObject selectUserGoodsGroupListApp(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray groups = new JsonArray();
        for (JsonObject group : rows(request.store, "goodsGroups", "userId", id(user))) {
            groups.add(group.deepCopy());
        }
        return StubServer.reply(0, "查询成功", groups);
    }

    /** A new group of the user under the body's name; its id as data. */
    private static JsonObject insertGoodsGroupApp(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String name = trim(request.body("name"));
        if (name == null || name.isEmpty()) {
            return StubServer.reply(1, "分组名称不能为空", null);
        }
        List<JsonObject> groups = rows(request.store, "goodsGroups", "userId", id(user));
        for (JsonObject group : groups) {
            if (name.equals(group.get("groupName").getAsString())) {
                return StubServer.reply(1, "分组名称已存在", null);
            }
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("groupName", name);
        fields.addProperty("userId", id(user));
        fields.addProperty("isDefault", groups.isEmpty() ? "1" : "0");
        fields.addProperty("description", "");
        fields.addProperty("columns", "StockQty,库存量;SaleQty,销量;GrowthRate,增长率");
        JsonObject group = Crud.insert(request.store, "goodsGroups", "groupId", fields);
        return StubServer.reply(0, "新增成功", new JsonPrimitive(group.get("groupId").getAsString()));
    }

    /** The group's figures on the day: totals, their share of the stores' sales, and each followed goods. */
    private static JsonObject selectIndexApp(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject group = request.store.find("goodsGroups", "groupId", request.body("groupId"));
        if (group == null) {
            return StubServer.reply(1, "分组不存在", null);
        }
        int day = day(request.body("selectDate"));
        JsonArray list = new JsonArray();
        double[] group0 = new double[3];
        double[] group1 = new double[3];
        for (JsonObject focus : rows(request.store, "goodsFocus", "groupId", request.body("groupId"))) {
            JsonObject figures = figures(request.store, user, focus.get("goodsId").getAsString(), day);
            list.add(figures);
            add(group0, request.store, user, focus.get("goodsId").getAsString(), day);
            add(group1, request.store, user, focus.get("goodsId").getAsString(), day + 1);
        }
        double[] all = new double[3];
        for (JsonElement goods : request.store.table("goods")) {
            add(all, request.store, user, goods.getAsJsonObject().get("goodsId").getAsString(), day);
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("SaleQty", group0[0]);
        totals.addProperty("SaleValue", group0[1]);
        totals.addProperty("StockQty", group0[2]);
        totals.addProperty("SaleQtyRate", rate(group0[0], all[0]));
        totals.addProperty("SaleValueRate", rate(group0[1], all[1]));
        totals.addProperty("SaleQGrRate", growth(group0[0], group1[0]));
        totals.addProperty("SaleVGrRate", growth(group0[1], group1[1]));
        double stockDay = group0[0] == 0 ? 0 : group0[2] / group0[0];
        totals.addProperty("StockDay", stockDay);
        totals.addProperty("StockDayGrRate", growth(stockDay, group1[0] == 0 ? 0 : group0[2] / group1[0]));
        JsonObject columns = new JsonObject();
        String[] codes = group.get("columns").getAsString().split(";");
        for (int i = 0; i < codes.length; i++) {
            columns.addProperty("code" + i, codes[i]);
        }
        JsonObject data = new JsonObject();
        data.add("foucsCruIndexList", list);
        data.add("cruIndexMap", totals);
        data.add("keyValueMap", columns);
        return StubServer.reply(0, "查询成功", data);
    }

    /** Goods whose id, barcode or name holds the body's text, a page of them, with their figures. */
    private static JsonObject selectGoodsByIdOrNameApp(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String text = trim(request.body("goods"));
        JsonArray found = new JsonArray();
        int day = day(null);
        for (JsonElement element : request.store.table("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (text == null || text.isEmpty() || goods.get("goodsId").getAsString().contains(text)
                    || goods.get("barCode").getAsString().contains(text) || goods.get("goodsName").getAsString().contains(text)) {
                JsonObject figures = figures(request.store, user, goods.get("goodsId").getAsString(), day);
                figures.addProperty("num", found.size() + 1);
                found.add(figures);
            }
        }
        int size = number(request.body("counts"), 20);
        int page = number(request.body("page"), 1);
        JsonArray paged = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < found.size() && paged.size() < size; i++) {
            paged.add(found.get(i));
        }
        return StubServer.reply(0, "查询成功", paged);
    }

    /** Type 1: goods by sales, highest first; 2: rising goods, most first; 3: falling goods, most first. */
    private static JsonObject selectRankList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String type = request.body("type");
        int day = day(request.body("selectDate"));
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement goods : request.store.table("goods")) {
            JsonObject figures = figures(request.store, user, goods.getAsJsonObject().get("goodsId").getAsString(), day);
            double growth = figures.get("GrowthRate").getAsDouble();
            if ("1".equals(type) || ("2".equals(type) && growth > 0) || ("3".equals(type) && growth < 0)) {
                ranked.add(figures);
            }
        }
        String key = "1".equals(type) ? "SaleValue" : "GrowthRate";
        Comparator<JsonObject> order = Comparator.comparingDouble(row -> row.get(key).getAsDouble());
        ranked.sort("3".equals(type) ? order : order.reversed());
        JsonArray data = new JsonArray();
        ranked.forEach(data::add);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The goods' figures over the user's stores on the day: the fields the commodity beans read. */
    static JsonObject figures(Store store, JsonObject user, String goodsId, int day) {
        JsonObject goods = store.find("goods", "goodsId", goodsId);
        double[] now = new double[3];
        double[] before = new double[3];
        add(now, store, user, goodsId, day);
        add(before, store, user, goodsId, day + 1);
        double price = number(goods, "price");
        double cost = number(goods, "costPrice");
        JsonObject figures = new JsonObject();
        figures.addProperty("GoodsID", goodsId.matches("\\d+") ? Long.parseLong(goodsId) : 0);
        figures.addProperty("GoodsName", goods.get("goodsName").getAsString());
        figures.addProperty("SaleQty", now[0]);
        figures.addProperty("SaleValue", now[1]);
        figures.addProperty("CostValue", round(now[0] * cost));
        figures.addProperty("StockQty", now[2]);
        figures.addProperty("StockValue", round(now[2] * price));
        figures.addProperty("StockDay", now[0] == 0 ? 0 : round(now[2] / now[0]));
        figures.addProperty("GrowthRate", growth(now[1], before[1]));
        figures.addProperty("IndexFlag", "");
        return figures;
    }

    /** Adds the goods' sale quantity, sale value and stock over the user's stores on the day. */
    static void add(double[] sums, Store store, JsonObject user, String goodsId, int day) {
        double price = number(store.find("goods", "goodsId", goodsId), "price");
        for (JsonElement storeId : user.getAsJsonArray("stores")) {
            for (JsonObject sales : rows(store, "goodsSales", "storeId", storeId.getAsString())) {
                JsonArray qty = sales.getAsJsonArray("saleQty");
                if (sales.get("goodsId").getAsString().equals(goodsId) && day >= 0 && day < qty.size()) {
                    sums[0] += qty.get(day).getAsDouble();
                    sums[1] = round(sums[1] + qty.get(day).getAsDouble() * price);
                    sums[2] += sales.get("stockQty").getAsDouble();
                }
            }
        }
    }

    /** Days from the date (yyyy-MM-dd) back to yesterday: 0 for yesterday or no date. */
    static int day(String date) {
        try {
            return (int) ChronoUnit.DAYS.between(LocalDate.parse(date.substring(0, 10)), LocalDate.now().minusDays(1));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static List<JsonObject> rows(Store store, String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.table(table)) {
            JsonElement cell = element.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    static double growth(double now, double before) {
        return before == 0 ? 0 : Math.round((now - before) / before * 10000) / 10000.0;
    }

    static double rate(double part, double whole) {
        return whole == 0 ? 0 : Math.round(part / whole * 10000) / 10000.0;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The row's number field; 0 where it has none (goods that other parts seed). */
    static double number(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    static int number(String value, int fallback) {
        return value != null && value.matches("\\d+") ? Integer.parseInt(value) : fallback;
    }

    static String trim(String value) {
        return value == null ? null : value.trim();
    }
}
