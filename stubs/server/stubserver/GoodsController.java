/*
 * Serves commodity requests from an in-memory store of JSON tables. Each path that register adds
 * is wrapped by signedIn, which answers the expired code when the request yields no session user;
 * the goods-detail paths are also wrapped by ofGoods, which first looks up the goods by goodsCode
 * or goodsId. The add methods sum figures over the user's stores from each goodsSales row, whose
 * daily arrays are indexed by the number of days before yesterday that day derives from
 * selectDate, so day + 1 is the previous day used for growth. The group and follow paths read the
 * goodsGroups, goodsFocus and goodsReminds rows and change them in place.
 */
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

    /** A handler of a signed-in user's request. */
    interface UserHandler {
        JsonObject handle(StubServer.Request request, JsonObject user);
    }

    /** A handler of a signed-in user's request about the goods its body names (goodsCode or goodsId). */
    interface GoodsHandler {
        JsonObject handle(StubServer.Request request, JsonObject user, JsonObject goods);
    }

    /** Answers the expired code where the request's token opens no session, else hands on with the user. */
    static StubServer.Handler signedIn(UserHandler handler) {
        return request -> {
            JsonObject user = request.user();
            return user == null ? StubServer.reply(2, UserController.EXPIRED, null) : handler.handle(request, user);
        };
    }

    /** As signedIn, and answers that the goods doesn't exist where the body names none of the catalogue. */
    static StubServer.Handler ofGoods(GoodsHandler handler) {
        return signedIn((request, user) -> {
            JsonObject goods = goods(request);
            return goods == null ? StubServer.reply(1, "商品不存在", null) : handler.handle(request, user, goods);
        });
    }

    static void register(StubServer server) {
        server.handle("goodsController/selectByIdOrBarCode", signedIn(GoodsController::selectByIdOrBarCode));
        server.handle("goodsController/selectGoodsByBarCode", signedIn(GoodsController::selectGoodsByBarCode));
        server.handle("goodsController/selectUserGoodsGroupListApp", signedIn(GoodsController::selectUserGoodsGroupListApp));
        server.handle("goodsController/insertGoodsGroupApp", signedIn(GoodsController::insertGoodsGroupApp));
        server.handle("goodsController/selectIndexApp", signedIn(GoodsController::selectIndexApp));
        server.handle("goodsController/selectGoodsByIdOrNameApp", signedIn(GoodsController::selectGoodsByIdOrNameApp));
        server.handle("goodsController/selectRankList", signedIn(GoodsController::selectRankList));
        server.handle("goodsController/selectGoodsDetailApp", ofGoods(GoodsController::selectGoodsDetailApp));
        server.handle("goodsController/selectGoodsDetailByTimeApp", ofGoods(GoodsController::selectGoodsDetailByTimeApp));
        server.handle("goodsController/selectGoodsBranchsSaleDetailApp", ofGoods(GoodsController::selectGoodsBranchsSaleDetailApp));
        server.handle("goodsController/selectGoodsBranchsPurchaseDetailApp", ofGoods(GoodsController::selectGoodsBranchsPurchaseDetailApp));
        server.handle("goodsController/selectSaleAnalysisApp", ofGoods(GoodsController::selectSaleAnalysisApp));
        server.handle("goodsController/selectEasySituationApp", ofGoods(GoodsController::selectEasySituationApp));
        server.handle("goodsController/selectDynamicApp", signedIn(GoodsController::selectDynamicApp));
        server.handle("goodsController/selectAnalysisApp", signedIn(GoodsController::selectAnalysisApp));
        server.handle("goodsController/selectGoodsAnalysisAll", signedIn(GoodsController::selectGoodsAnalysisAll));
        server.handle("goodsController/selectGoodsAnalysisByType", signedIn(GoodsController::selectGoodsAnalysisByType));
        server.handle("goodsController/selectIncAndDecApp", signedIn(GoodsController::selectIncAndDecApp));
        server.handle("goodsController/selectGoodsTypeDetailApp", signedIn(GoodsController::selectGoodsTypeDetailApp));
        server.handle("goodsController/insertGoodsFocusApp", signedIn(GoodsController::insertGoodsFocusApp));
        server.handle("goodsController/cancelGoodsFocusApp", signedIn(GoodsController::cancelGoodsFocusApp));
        server.handle("goodsController/deleteFocusByGroupId", signedIn(GoodsController::deleteFocusByGroupId));
        server.handle("goodsController/deleteFocusGoodsFromGroupApp", signedIn(GoodsController::deleteFocusGoodsFromGroupApp));
        server.handle("goodsController/moveFocusGoodsApp", signedIn(GoodsController::moveFocusGoodsApp));
        server.handle("goodsController/selectGoodsGroupByIdApp", signedIn(GoodsController::selectGoodsGroupByIdApp));
        server.handle("goodsController/updateGoodsGroupApp", signedIn(GoodsController::updateGoodsGroupApp));
        server.handle("goodsController/deleteGoodsGroupByIdApp", signedIn(GoodsController::deleteGoodsGroupByIdApp));
        server.handle("goodsController/selectFocusGoodsByGroupId", signedIn(GoodsController::selectFocusGoodsByGroupId));
        server.handle("goodsController/saveGroupGoodsSort", signedIn(GoodsController::saveGroupGoodsSort));
    }

    /** The goods whose id or barcode the body names; "" as data where none has it. */
    private static JsonObject selectByIdOrBarCode(StubServer.Request request, JsonObject user) {
        String goodsId = request.body("goodsId") != null ? request.body("goodsId") : request.body("goodsid");
        JsonObject goods = goodsId == null || goodsId.isEmpty() ? null : request.store.find("goods", "goodsId", goodsId);
        if (goods == null) {
            goods = request.store.find("goods", "barCode", trim(request.body("barCode")));
        }
        return StubServer.reply(0, "查询成功", goods == null ? new JsonPrimitive("") : goods.deepCopy());
    }

    /** The goods with the body's barcode; no data where none has it. */
    private static JsonObject selectGoodsByBarCode(StubServer.Request request, JsonObject user) {
        JsonObject goods = request.store.find("goods", "barCode", trim(request.body("barCode")));
        return StubServer.reply(0, "查询成功", goods == null ? null : goods.deepCopy());
    }

    /** The signed-in user's groups in their order. */
    private static JsonObject selectUserGoodsGroupListApp(StubServer.Request request, JsonObject user) {
        // With goods ids (goodsId from the goods detail, goodsID joined by commas from the group
        // chooser): only the groups that follow every one of them.
        String goodsIds = request.body("goodsId") != null ? request.body("goodsId") : request.body("goodsID");
        JsonArray groups = new JsonArray();
        for (JsonObject group : rows(request.store, "goodsGroups", "userId", id(user))) {
            boolean follows = true;
            for (String goodsId : goodsIds == null ? new String[0] : goodsIds.split(",")) {
                follows &= focus(request.store, group.get("groupId").getAsString(), goodsId.trim()) != null;
            }
            if (follows) {
                groups.add(group.deepCopy());
            }
        }
        return StubServer.reply(0, "查询成功", groups);
    }

    /** A new group of the user under the body's name; its id as data. */
    private static JsonObject insertGoodsGroupApp(StubServer.Request request, JsonObject user) {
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
        JsonArray norms = new JsonArray();
        norms.add("N3");
        norms.add("N1");
        norms.add("N5");
        fields.add("norms", norms);
        JsonObject group = Crud.insert(request.store, "goodsGroups", "groupId", fields);
        return StubServer.reply(0, "新增成功", new JsonPrimitive(group.get("groupId").getAsString()));
    }

    /** The group's figures on the day: totals, their share of the stores' sales, and each followed goods. */
    private static JsonObject selectIndexApp(StubServer.Request request, JsonObject user) {
        JsonObject group = request.store.find("goodsGroups", "groupId", request.body("groupId"));
        if (group == null) {
            return StubServer.reply(1, "分组不存在", null);
        }
        int day = day(request.body("selectDate"));
        JsonArray list = new JsonArray();
        double[] group0 = new double[3];
        double[] group1 = new double[3];
        for (JsonObject focus : focused(request.store, request.body("groupId"))) {
            JsonObject figures = figures(request.store, user, focus.get("goodsId").getAsString(), day);
            // This list shows its growth as a percentage figure, not a fraction.
            figures.addProperty("GrowthRate", Math.round(figures.get("GrowthRate").getAsDouble() * 1000) / 10.0);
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
        // The list's columns: the group's key indicators, as "code,name".
        JsonObject columns = new JsonObject();
        JsonArray norms = group.getAsJsonArray("norms");
        for (int i = 0; i < norms.size(); i++) {
            JsonObject norm = request.store.find("norms", "id", norms.get(i).getAsString());
            columns.addProperty("code" + i, norm.get("code").getAsString() + "," + norm.get("name").getAsString());
        }
        JsonObject data = new JsonObject();
        data.add("foucsCruIndexList", list);
        data.add("cruIndexMap", totals);
        data.add("keyValueMap", columns);
        return StubServer.reply(0, "查询成功", data);
    }

    /** Goods whose id, barcode or name holds the body's text, a page of them, with their figures. */
    private static JsonObject selectGoodsByIdOrNameApp(StubServer.Request request, JsonObject user) {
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
    private static JsonObject selectRankList(StubServer.Request request, JsonObject user) {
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

    /** The goods' figures in the store (all the user's where none is named) on the day, its last week by day and each store's sales. */
    private static JsonObject selectGoodsDetailApp(StubServer.Request request, JsonObject user, JsonObject goods) {
        String goodsId = goods.get("goodsId").getAsString();
        List<String> stores = stores(user, request.body("shopId"));
        int day = day(request.body("selectDate"));
        double[] now = new double[4];
        double[] before = new double[4];
        double[] week = new double[4];
        double[] all = new double[4];
        int selling = 0;
        int active = 0;
        int lacking = 0;
        int unsalable = 0;
        for (String storeId : stores) {
            JsonObject sales = sales(request.store, storeId, goodsId);
            double weekQty = 0;
            for (int i = day; sales != null && i < day + 7; i++) {
                weekQty += at(sales, "saleQty", i);
            }
            selling += sales != null && at(sales, "saleQty", day) > 0 ? 1 : 0;
            active += weekQty > 0 ? 1 : 0;
            lacking += sales == null || sales.get("stockQty").getAsDouble() <= 0 ? 1 : 0;
            unsalable += sales != null && weekQty == 0 && sales.get("stockQty").getAsDouble() > 0 ? 1 : 0;
        }
        add(now, request.store, stores, goodsId, day);
        add(before, request.store, stores, goodsId, day + 1);
        JsonArray trend = new JsonArray();
        for (int i = day + 6; i >= day; i--) {
            double[] sums = new double[4];
            add(sums, request.store, stores, goodsId, i);
            week[0] += sums[0];
            week[1] += sums[1];
            week[3] += sums[3];
            trend.add(point(goods, request.body("shopId"), date(i), sums));
        }
        for (JsonElement other : request.store.table("goods")) {
            add(all, request.store, stores, other.getAsJsonObject().get("goodsId").getAsString(), day);
        }
        double price = number(goods, "price");
        double cost = number(goods, "costPrice");
        JsonObject one = new JsonObject();
        one.addProperty("GoodsID", Long.parseLong(goodsId));
        one.addProperty("GoodsName", goods.get("goodsName").getAsString());
        one.addProperty("Sdate", date(day));
        one.addProperty("ShopID", request.body("shopId"));
        one.addProperty("SaleQty", now[0]);
        one.addProperty("SaleValue", now[1]);
        one.addProperty("LDSaleValue", before[1]);
        one.addProperty("SaleGroRate", growth(now[1], before[1]));
        one.addProperty("SaleValueRate", rate(now[1], all[1]));
        one.addProperty("AvgSaleValue", round(week[1] / 7));
        one.addProperty("SheetQty", now[0]);
        one.addProperty("AvsQty", round(week[0] / 7));
        for (String field : new String[]{"Price", "NewPrice", "MaxPrice", "MinPrice"}) {
            one.addProperty(field, price);
        }
        for (String field : new String[]{"Cost", "NewCost", "MaxCost", "MinCost"}) {
            one.addProperty(field, cost);
        }
        one.addProperty("SaleNum", selling);
        one.addProperty("ShopRate", rate(selling, stores.size()));
        one.addProperty("ActiveNum", active);
        one.addProperty("LackGood", lacking);
        one.addProperty("UnSalable", unsalable);
        one.addProperty("NegProfit", price < cost ? stores.size() : 0);
        one.addProperty("WeekSaleQty", week[0]);
        one.addProperty("WeekInQty", week[3]);
        one.addProperty("TotalCloseQty", now[2]);
        one.addProperty("IndexFlag", "");
        JsonObject data = new JsonObject();
        data.add("goodsDetaiOne", one);
        data.add("goodsTimeTypeList", trend);
        data.add("branchsSaleList", branchSales(request.store, user, goods, day));
        return StubServer.reply(0, "查询成功", data);
    }

    /** The goods' sales by period up to the day: 1 the day, 2 seven days, 3 fourteen days, 4 four weeks, else four-week months. */
    private static JsonObject selectGoodsDetailByTimeApp(StubServer.Request request, JsonObject user, JsonObject goods) {
        String type = request.body("timeType");
        int points = "1".equals(type) ? 1 : "2".equals(type) ? 7 : "3".equals(type) ? 14 : 4;
        int span = "4".equals(type) ? 7 : "1".equals(type) || "2".equals(type) || "3".equals(type) ? 1 : 28;
        List<String> stores = stores(user, request.body("shopId"));
        int day = day(request.body("selectDate"));
        JsonArray data = new JsonArray();
        for (int p = points - 1; p >= 0; p--) {
            double[] sums = new double[4];
            for (int i = day + p * span; i < day + (p + 1) * span; i++) {
                double[] one = new double[4];
                add(one, request.store, stores, goods.get("goodsId").getAsString(), i);
                sums[0] += one[0];
                sums[1] = round(sums[1] + one[1]);
                sums[3] += one[3];
            }
            data.add(point(goods, request.body("shopId"), date(day + p * span), sums));
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** Each of the user's stores: the goods' sales on the day. */
    private static JsonObject selectGoodsBranchsSaleDetailApp(StubServer.Request request, JsonObject user, JsonObject goods) {
        return StubServer.reply(0, "查询成功", branchSales(request.store, user, goods, day(request.body("selectDate"))));
    }

    /** Each of the user's stores: the goods' receipts, sales and stock over the week to the day. */
    private static JsonObject selectGoodsBranchsPurchaseDetailApp(StubServer.Request request, JsonObject user, JsonObject goods) {
        int day = day(request.body("selectDate"));
        JsonArray data = new JsonArray();
        for (String storeId : stores(user, null)) {
            JsonObject sales = sales(request.store, storeId, goods.get("goodsId").getAsString());
            double in = 0;
            double sold = 0;
            for (int i = day; sales != null && i < day + 7; i++) {
                in += at(sales, "inQty", i);
                sold += at(sales, "saleQty", i);
            }
            double stock = sales == null ? 0 : sales.get("stockQty").getAsDouble();
            JsonObject row = new JsonObject();
            row.addProperty("ShopID", storeId);
            row.addProperty("ShopName", request.store.find("stores", "storeId", storeId).get("storeName").getAsString());
            row.addProperty("Sdate", date(day));
            row.addProperty("InQty", format(in));
            row.addProperty("SaleQty", format(sold));
            row.addProperty("AvgSaleQty", format(sold / 7));
            row.addProperty("StockQty", format(stock));
            row.addProperty("StockDay", format(sold == 0 ? 0 : stock / (sold / 7)));
            row.addProperty("Cost", format(number(goods, "costPrice")));
            data.add(row);
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** The goods' week to the day: sales, stock and margin by day, and its sales split into discount, promotion and normal. */
    private static JsonObject selectSaleAnalysisApp(StubServer.Request request, JsonObject user, JsonObject goods) {
        int day = day(request.body("selectDate"));
        JsonArray days = new JsonArray();
        for (int i = day + 6; i >= day; i--) {
            double[] sums = new double[4];
            add(sums, request.store, stores(user, null), goods.get("goodsId").getAsString(), i);
            JsonObject row = new JsonObject();
            row.addProperty("GoodsID", goods.get("goodsId").getAsString());
            row.addProperty("Sdate", date(i));
            row.addProperty("SaleQty", format(sums[0]));
            row.addProperty("StockQty", format(sums[2]));
            row.addProperty("ProfitRate", format(rate(number(goods, "price") - number(goods, "costPrice"), number(goods, "price"))));
            days.add(row);
        }
        JsonObject mix = new JsonObject();
        mix.addProperty("GoodsID", goods.get("goodsId").getAsString());
        mix.addProperty("Discount", format(number(goods, "discountRate")));
        mix.addProperty("Promotion", format(number(goods, "promotionRate")));
        mix.addProperty("NormalSale", format(1 - number(goods, "discountRate") - number(goods, "promotionRate")));
        JsonArray mixes = new JsonArray();
        mixes.add(mix);
        JsonObject data = new JsonObject();
        data.add("sevenDayCXB", days);
        data.add("sevenDayMLL", mixes);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The goods' overview: category, vendor, buyer, dates, its share of its category's sales and the category's two best other goods. */
    private static JsonObject selectEasySituationApp(StubServer.Request request, JsonObject user, JsonObject goods) {
        String goodsId = goods.get("goodsId").getAsString();
        int day = day(request.body("selectDate"));
        List<JsonObject> peers = new ArrayList<>();
        double category = 0;
        for (JsonElement element : request.store.table("goods")) {
            JsonObject other = element.getAsJsonObject();
            // The category's department: the first two characters of its id (C1 drinks, C2 snacks, ...).
            if (other.has("categoryId") && other.get("categoryId").getAsString().startsWith(goods.get("categoryId").getAsString().substring(0, 2))) {
                JsonObject figures = figures(request.store, user, other.get("goodsId").getAsString(), day);
                category += figures.get("SaleValue").getAsDouble();
                if (!other.get("goodsId").getAsString().equals(goodsId)) {
                    peers.add(figures);
                }
            }
        }
        peers.sort(Comparator.comparingDouble((JsonObject row) -> row.get("SaleValue").getAsDouble()).reversed());
        JsonObject own = figures(request.store, user, goodsId, day);
        String lastSale = "";
        String lastIn = "";
        for (int i = 27; i >= day; i--) {
            double[] sums = new double[4];
            add(sums, request.store, stores(user, null), goodsId, i);
            lastSale = sums[0] > 0 ? date(i) : lastSale;
            lastIn = sums[3] > 0 ? date(i) : lastIn;
        }
        JsonObject data = new JsonObject();
        data.addProperty("GoodsID", goodsId);
        data.addProperty("GoodsName", goods.get("goodsName").getAsString());
        data.addProperty("CategoryID", goods.get("categoryId").getAsString());
        data.addProperty("CategoryName", goods.get("categoryName").getAsString());
        data.addProperty("VenderName", goods.get("venderName").getAsString());
        data.addProperty("purchaser", goods.get("purchaser").getAsString());
        data.addProperty("InDate", goods.get("inDate").getAsString());
        data.addProperty("FirstSaleDate", goods.get("inDate").getAsString());
        data.addProperty("LastInDate", lastIn);
        data.addProperty("LastSaleDate", lastSale);
        data.addProperty("SaleRate", format(rate(own.get("SaleValue").getAsDouble(), category)));
        data.addProperty("GrowthRate", format(own.get("GrowthRate").getAsDouble()));
        for (int i = 0; i < 2 && i < peers.size(); i++) {
            JsonObject peer = request.store.find("goods", "goodsId", peers.get(i).get("GoodsID").getAsString());
            data.addProperty("GoodsName" + (i + 1), peer.get("goodsName").getAsString());
            data.addProperty("SaleRate" + (i + 1), format(rate(peers.get(i).get("SaleValue").getAsDouble(), category)));
            if (i == 0) {
                data.addProperty("VenderName1", peer.get("venderName").getAsString());
                data.addProperty("purchaser1", peer.get("purchaser").getAsString());
            }
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** What the user's stores did with the goods up to the day, newest first. */
    private static JsonObject selectDynamicApp(StubServer.Request request, JsonObject user) {
        return storeRecords(request, user, "goodsDynamics");
    }

    /** The sheets (promotions, price changes) that touched the goods in the user's stores up to the day, newest first. */
    private static JsonObject selectAnalysisApp(StubServer.Request request, JsonObject user) {
        return storeRecords(request, user, "goodsAnalyses");
    }

    private static JsonObject storeRecords(StubServer.Request request, JsonObject user, String table) {
        List<String> stores = stores(user, null);
        String until = date(day(request.body("selectDate")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(request.store, table, "GoodsID", request.body("goodsId"))) {
            if (stores.contains(row.get("ShopID").getAsString()) && row.get("Sdate").getAsString().compareTo(until) <= 0) {
                found.add(row.deepCopy());
            }
        }
        found.sort(Comparator.comparing((JsonObject row) -> row.get("Sdate").getAsString()).reversed());
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The goods the body names by goodsCode or goodsId. */
    private static JsonObject goods(StubServer.Request request) {
        String goodsId = request.body("goodsCode") != null ? request.body("goodsCode") : request.body("goodsId");
        return request.store.find("goods", "goodsId", goodsId);
    }

    private static JsonArray branchSales(Store store, JsonObject user, JsonObject goods, int day) {
        JsonArray rows = new JsonArray();
        double price = number(goods, "price");
        double cost = number(goods, "costPrice");
        for (String storeId : stores(user, null)) {
            JsonObject sales = sales(store, storeId, goods.get("goodsId").getAsString());
            double qty = sales == null ? 0 : at(sales, "saleQty", day);
            double week = 0;
            for (int i = day; sales != null && i < day + 7; i++) {
                week += at(sales, "saleQty", i);
            }
            JsonObject row = new JsonObject();
            row.addProperty("ShopID", storeId);
            row.addProperty("ShopName", store.find("stores", "storeId", storeId).get("storeName").getAsString());
            row.addProperty("Sdate", date(day));
            row.addProperty("SaleQty", format(qty));
            row.addProperty("SaleValue", format(qty * price));
            row.addProperty("AvgPrice", format(price));
            row.addProperty("ProfitRate", format(rate(price - cost, price)));
            row.addProperty("SheetQty", format(qty));
            row.addProperty("AvsQty", format(week / 7));
            rows.add(row);
        }
        return rows;
    }

    /** One point of a sales trend: the date and the sums of sale quantity, value and receipts. */
    private static JsonObject point(JsonObject goods, String shopId, String date, double[] sums) {
        JsonObject point = new JsonObject();
        point.addProperty("Sdate", date);
        point.addProperty("date", LocalDate.parse(date).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        point.addProperty("GoodsID", goods.get("goodsId").getAsString());
        point.addProperty("Goodsid", goods.get("goodsId").getAsString());
        point.addProperty("ShopID", shopId);
        point.addProperty("SaleQty", sums[0]);
        point.addProperty("SaleValue", round(sums[1]));
        point.addProperty("Price", number(goods, "price"));
        point.addProperty("Cost", format(number(goods, "costPrice")));
        point.addProperty("SheetQty", format(sums[3]));
        point.addProperty("Color", sums[0] > 0 ? "0" : "1");
        return point;
    }

    static String format(double value) {
        return String.format("%.2f", value);
    }

    /** The departments of the whole-shop analysis, by the prefixes of GoodAttri's fields. */
    private static final String[][] DEPARTMENTS = {{"91", "Fru"}, {"92", "Food"}, {"93", "De"}, {"916", "Res"}};

    /** The store's (or all the user's stores') sales on the day: totals, each department's share and growth, and the week by day. */
    private static JsonObject selectGoodsAnalysisAll(StubServer.Request request, JsonObject user) {
        List<String> stores = stores(user, request.body("storeId"));
        int day = day(request.body("selectDate"));
        JsonObject attri = attributes(request.store, stores, null, day);
        double total = attri.get("SaleValue").getAsDouble();
        for (String[] department : DEPARTMENTS) {
            JsonObject part = attributes(request.store, stores, department[0], day);
            attri.addProperty(department[1] + "SaleValue", part.get("SaleValue").getAsDouble());
            attri.addProperty(department[1] + "SaleRate", rate(part.get("SaleValue").getAsDouble(), total));
            attri.addProperty(department[1] + "GroRate", part.get("SaleGroRate").getAsDouble());
        }
        JsonObject data = new JsonObject();
        data.add("goodAttri", attri);
        data.add("mapData", week(request.store, stores, null, day));
        return StubServer.reply(0, "查询成功", data);
    }

    /** One department's sales on the day, its week by day and each of its categories. */
    private static JsonObject selectGoodsAnalysisByType(StubServer.Request request, JsonObject user) {
        List<String> stores = stores(user, request.body("storeId"));
        int day = day(request.body("selectDate"));
        String department = request.body("type");
        JsonObject attri = attributes(request.store, stores, department, day);
        attri.addProperty("SaleValueRate", rate(attri.get("SaleValue").getAsDouble(),
                attributes(request.store, stores, null, day).get("SaleValue").getAsDouble()));
        JsonArray categories = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement element : request.store.table("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (!department.equals(string(goods, "deptId")) || seen.contains(goods.get("categoryId").getAsString())) {
                continue;
            }
            seen.add(goods.get("categoryId").getAsString());
            double[] now = new double[4];
            double[] before = new double[4];
            int selling = 0;
            int stocked = 0;
            String top = "";
            double best = -1;
            for (JsonElement other : request.store.table("goods")) {
                JsonObject member = other.getAsJsonObject();
                if (!goods.get("categoryId").equals(member.get("categoryId"))) {
                    continue;
                }
                double[] one = new double[4];
                add(one, request.store, stores, member.get("goodsId").getAsString(), day);
                add(now, request.store, stores, member.get("goodsId").getAsString(), day);
                add(before, request.store, stores, member.get("goodsId").getAsString(), day + 1);
                selling += one[0] > 0 ? 1 : 0;
                stocked += one[2] > 0 ? 1 : 0;
                if (one[1] > best) {
                    best = one[1];
                    top = member.get("goodsName").getAsString();
                }
            }
            JsonObject category = new JsonObject();
            category.addProperty("BdeptID", goods.get("categoryId").getAsString());
            category.addProperty("CategoryName", goods.get("categoryName").getAsString());
            category.addProperty("SaleTopName", top);
            category.addProperty("GrowthRate", growth(now[1], before[1]));
            category.addProperty("GoodGrowthRate", growth(now[0], before[0]));
            category.addProperty("SaleSKU", selling);
            category.addProperty("StockSKU", stocked);
            categories.add(category);
        }
        JsonObject data = new JsonObject();
        data.add("goodAttriByType", attri);
        data.add("mapDataByType", week(request.store, stores, department, day));
        data.add("mapDataByTypeExtend", categories);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The department's (every one's for "0") goods that sold more than the day before, and those that sold less, most first. */
    private static JsonObject selectIncAndDecApp(StubServer.Request request, JsonObject user) {
        List<String> stores = stores(user, request.body("shopId"));
        int day = day(request.body("selectDate"));
        String department = request.body("deptId");
        List<JsonObject> rising = new ArrayList<>();
        List<JsonObject> falling = new ArrayList<>();
        for (JsonElement element : request.store.table("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (department != null && !"0".equals(department) && !department.equals(string(goods, "deptId"))) {
                continue;
            }
            double[] now = new double[4];
            double[] before = new double[4];
            add(now, request.store, stores, goods.get("goodsId").getAsString(), day);
            add(before, request.store, stores, goods.get("goodsId").getAsString(), day + 1);
            double growth = growth(now[1], before[1]);
            JsonObject row = new JsonObject();
            row.addProperty("GoodsID", goods.get("goodsId").getAsString());
            row.addProperty("GoodsName", goods.get("goodsName").getAsString());
            row.addProperty("SaleQty", format(now[0]));
            row.addProperty("SaleValue", format(now[1]));
            row.addProperty("GrowthRate", format(growth));
            row.addProperty("ProfitRate", format(rate(number(goods, "price") - number(goods, "costPrice"), number(goods, "price"))));
            row.addProperty("StockDay", format(now[0] == 0 ? 0 : now[2] / now[0]));
            if (growth > 0) {
                rising.add(row);
            } else if (growth < 0) {
                falling.add(row);
            }
        }
        Comparator<JsonObject> byGrowth = Comparator.comparingDouble(row -> row.get("GrowthRate").getAsDouble());
        rising.sort(byGrowth.reversed());
        falling.sort(byGrowth);
        JsonArray increase = new JsonArray();
        rising.forEach(increase::add);
        JsonArray decrease = new JsonArray();
        falling.forEach(decrease::add);
        JsonObject data = new JsonObject();
        data.add("increaseList", increase);
        data.add("decreaseList", decrease);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The goods of the category (or department) the body's type names, with their figures on the day, best sellers first. */
    private static JsonObject selectGoodsTypeDetailApp(StubServer.Request request, JsonObject user) {
        String type = request.body("type");
        int day = day(request.body("selectDate"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : request.store.table("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (type == null || type.equals(string(goods, "categoryId")) || type.equals(string(goods, "deptId"))) {
                double[] now = new double[4];
                double[] before = new double[4];
                add(now, request.store, stores(user, request.body("shopId")), goods.get("goodsId").getAsString(), day);
                add(before, request.store, stores(user, request.body("shopId")), goods.get("goodsId").getAsString(), day + 1);
                JsonObject row = new JsonObject();
                row.addProperty("GoodsID", Long.parseLong(goods.get("goodsId").getAsString()));
                row.addProperty("GoodsName", goods.get("goodsName").getAsString());
                row.addProperty("SaleQty", now[0]);
                row.addProperty("SaleValue", now[1]);
                row.addProperty("GrowthRate", growth(now[1], before[1]));
                row.addProperty("ProfitRate", rate(number(goods, "price") - number(goods, "costPrice"), number(goods, "price")));
                row.addProperty("StockDay", now[0] == 0 ? 0 : round(now[2] / now[0]));
                row.addProperty("IndexFlag", "");
                found.add(row);
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject row) -> row.get("SaleValue").getAsDouble()).reversed());
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return StubServer.reply(0, "查询成功", data);
    }

    /** Sales, receipts and stock of the department's goods (all goods for null) over the stores on the day and the day before. */
    private static JsonObject attributes(Store store, List<String> stores, String department, int day) {
        double[] now = new double[4];
        double[] before = new double[4];
        for (JsonElement element : store.table("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (department == null || department.equals(string(goods, "deptId"))) {
                add(now, store, stores, goods.get("goodsId").getAsString(), day);
                add(before, store, stores, goods.get("goodsId").getAsString(), day + 1);
            }
        }
        JsonObject attri = new JsonObject();
        attri.addProperty("Sdate", date(day));
        attri.addProperty("SaleValue", round(now[1]));
        attri.addProperty("SaleGroRate", growth(now[1], before[1]));
        attri.addProperty("SheetQty", (int) now[0]);
        attri.addProperty("SheetQtyGroRate", growth(now[0], before[0]));
        attri.addProperty("SheetQtyRate", rate(now[0], now[0] + before[0]));
        attri.addProperty("StockQty", now[2]);
        attri.addProperty("StockQtyGroRate", 0);
        attri.addProperty("StockDay", now[0] == 0 ? 0 : round(now[2] / now[0]));
        attri.addProperty("SaleValueRate", 1);
        return attri;
    }

    /** The seven days up to the day, oldest first: sales, receipts, average per receipt, stock days and goods in stock. */
    private static JsonArray week(Store store, List<String> stores, String department, int day) {
        JsonArray week = new JsonArray();
        for (int i = day + 6; i >= day; i--) {
            JsonObject attri = attributes(store, stores, department, i);
            int stocked = 0;
            for (JsonElement element : store.table("goods")) {
                JsonObject goods = element.getAsJsonObject();
                double[] one = new double[4];
                add(one, store, stores, goods.get("goodsId").getAsString(), i);
                stocked += (department == null || department.equals(string(goods, "deptId"))) && one[2] > 0 ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("Sdate", date(i));
            row.addProperty("SaleValue", attri.get("SaleValue").getAsDouble());
            row.addProperty("SheetQty", attri.get("SheetQty").getAsInt());
            row.addProperty("AvsValues", attri.get("SheetQty").getAsInt() == 0 ? 0 : round(attri.get("SaleValue").getAsDouble() / attri.get("SheetQty").getAsInt()));
            row.addProperty("StockDay", attri.get("StockDay").getAsDouble());
            row.addProperty("StockSKU", stocked);
            week.add(row);
        }
        return week;
    }

    static String string(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The user follows the goods in the group. */
    private static JsonObject insertGoodsFocusApp(StubServer.Request request, JsonObject user) {
        JsonObject group = request.store.find("goodsGroups", "groupId", request.body("groupId"));
        if (group == null || !id(user).equals(group.get("userId").getAsString())) {
            return StubServer.reply(1, "组合不存在", null);
        }
        if (goods(request) == null) {
            return StubServer.reply(1, "商品不存在", null);
        }
        if (focus(request.store, request.body("groupId"), request.body("goodsId")) != null) {
            return StubServer.reply(1, "该商品已在组合中", null);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("groupId", request.body("groupId"));
        fields.addProperty("goodsId", request.body("goodsId"));
        fields.addProperty("userId", id(user));
        Crud.insert(request.store, "goodsFocus", "focusId", fields);
        return StubServer.reply(0, "关注成功", null);
    }

    /** The user follows the goods in none of their groups any more. */
    private static JsonObject cancelGoodsFocusApp(StubServer.Request request, JsonObject user) {
        int removed = 0;
        for (JsonObject group : rows(request.store, "goodsGroups", "userId", id(user))) {
            removed += unfollow(request.store, group.get("groupId").getAsString(), request.body("goodsId"));
        }
        return removed == 0 ? StubServer.reply(1, "该商品未关注", null) : StubServer.reply(0, "取消关注成功", null);
    }

    /** The goods (goodsID) leaves the group. */
    private static JsonObject deleteFocusByGroupId(StubServer.Request request, JsonObject user) {
        return unfollow(request.store, request.body("groupId"), request.body("goodsID")) == 0
                ? StubServer.reply(1, "该商品不在当前组合中", null) : StubServer.reply(0, "已从当前组合移出", new JsonPrimitive(""));
    }

    /** The goods (one id, or several joined by commas) leave the group. */
    private static JsonObject deleteFocusGoodsFromGroupApp(StubServer.Request request, JsonObject user) {
        int removed = 0;
        for (String goodsId : String.valueOf(request.body("goodsId")).split(",")) {
            removed += unfollow(request.store, request.body("groupId"), goodsId.trim());
        }
        return removed == 0 ? StubServer.reply(1, "商品不在该组合中", null) : StubServer.reply(0, "删除成功", null);
    }

    /** The goods (goodsId, one or several joined by commas, or the body's list) move from one group to the other. */
    private static JsonObject moveFocusGoodsApp(StubServer.Request request, JsonObject user) {
        JsonObject to = request.store.find("goodsGroups", "groupId", request.body("groupIdTo"));
        if (to == null) {
            return StubServer.reply(1, "目标组合不存在", null);
        }
        List<String> goodsIds = new ArrayList<>();
        if (request.body.has("list") && request.body.get("list").isJsonArray()) {
            request.body.getAsJsonArray("list").forEach(id -> goodsIds.add(id.getAsString()));
        } else if (request.body("goodsId") != null) {
            for (String goodsId : request.body("goodsId").split(",")) {
                goodsIds.add(goodsId.trim());
            }
        }
        int moved = 0;
        for (String goodsId : goodsIds) {
            JsonObject focus = focus(request.store, request.body("groupIdFrom"), goodsId);
            if (focus != null && focus(request.store, request.body("groupIdTo"), goodsId) == null) {
                focus.addProperty("groupId", request.body("groupIdTo"));
                moved++;
            } else if (focus != null) {
                unfollow(request.store, request.body("groupIdFrom"), goodsId);
                moved++;
            }
        }
        return moved == 0 ? StubServer.reply(1, "没有可移动的商品", null) : StubServer.reply(0, "移动成功", null);
    }

    /** The group's name, description and whether it is the default one. */
    private static JsonObject selectGoodsGroupByIdApp(StubServer.Request request, JsonObject user) {
        JsonObject group = request.store.find("goodsGroups", "groupId", request.body("groupId"));
        if (group == null) {
            return StubServer.reply(1, "组合不存在", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", group.get("groupName").getAsString());
        data.addProperty("description", group.get("description").getAsString());
        data.addProperty("isDefault", group.get("isDefault").getAsString());
        return StubServer.reply(0, "查询成功", data);
    }

    /** Renames, describes or makes default (the others then not) the group, with the body's fields that are set. */
    private static JsonObject updateGoodsGroupApp(StubServer.Request request, JsonObject user) {
        JsonObject group = request.store.find("goodsGroups", "groupId", request.body("groupId"));
        if (group == null) {
            return StubServer.reply(1, "组合不存在", null);
        }
        String name = trim(request.body("name"));
        if (name != null) {
            if (name.isEmpty()) {
                return StubServer.reply(1, "分组名称不能为空", null);
            }
            for (JsonObject other : rows(request.store, "goodsGroups", "userId", group.get("userId").getAsString())) {
                if (other != group && name.equals(other.get("groupName").getAsString())) {
                    return StubServer.reply(1, "分组名称已存在", null);
                }
            }
            group.addProperty("groupName", name);
        }
        if (request.body("description") != null) {
            group.addProperty("description", request.body("description"));
        }
        if ("1".equals(request.body("isDefault"))) {
            for (JsonObject other : rows(request.store, "goodsGroups", "userId", group.get("userId").getAsString())) {
                other.addProperty("isDefault", "0");
            }
            group.addProperty("isDefault", "1");
        }
        return StubServer.reply(0, "修改成功", null);
    }

    /** Removes the group with the goods it follows and their reminders. */
    private static JsonObject deleteGoodsGroupByIdApp(StubServer.Request request, JsonObject user) {
        String groupId = request.body("groupId");
        for (JsonObject focus : rows(request.store, "goodsFocus", "groupId", groupId)) {
            unfollow(request.store, groupId, focus.get("goodsId").getAsString());
        }
        return Crud.remove(request.store, "goodsGroups", "groupId", groupId) == 0
                ? StubServer.reply(1, "组合不存在", null) : StubServer.reply(0, "删除成功", null);
    }

    /** The goods the group follows, in the group's order. */
    private static JsonObject selectFocusGoodsByGroupId(StubServer.Request request, JsonObject user) {
        JsonArray data = new JsonArray();
        for (JsonObject focus : focused(request.store, request.body("groupId"))) {
            JsonObject row = new JsonObject();
            row.addProperty("focusId", focus.get("focusId").getAsString());
            row.addProperty("goodsId", focus.get("goodsId").getAsString());
            row.addProperty("goodsName", request.store.find("goods", "goodsId", focus.get("goodsId").getAsString()).get("goodsName").getAsString());
            row.addProperty("isFocus", "1");
            data.add(row);
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** The follow rows in the body's list take its order. */
    private static JsonObject saveGroupGoodsSort(StubServer.Request request, JsonObject user) {
        JsonArray list = request.body.has("list") ? request.body.getAsJsonArray("list") : new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject focus = request.store.find("goodsFocus", "focusId", list.get(i).getAsString());
            if (focus == null) {
                return StubServer.reply(1, "商品不在组合中", null);
            }
            focus.addProperty("sort", i);
        }
        return StubServer.reply(0, "排序已保存", null);
    }

    /** The group's follow rows by their sort, then as added. */
    static List<JsonObject> focused(Store store, String groupId) {
        List<JsonObject> rows = rows(store, "goodsFocus", "groupId", groupId);
        rows.sort(Comparator.comparingInt(row -> row.has("sort") ? row.get("sort").getAsInt() : Integer.MAX_VALUE));
        return rows;
    }

    /** The group's follow row of the goods, or null. */
    static JsonObject focus(Store store, String groupId, String goodsId) {
        return find(store, "goodsFocus", "groupId", groupId, goodsId);
    }

    /** Removes the group's follow row of the goods and the reminders set on it; how many rows went. */
    static int unfollow(Store store, String groupId, String goodsId) {
        JsonObject focus = focus(store, groupId, goodsId);
        if (focus == null) {
            return 0;
        }
        Crud.remove(store, "goodsReminds", "focusId", focus.get("focusId").getAsString());
        return Crud.remove(store, "goodsFocus", "focusId", focus.get("focusId").getAsString());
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
        add(sums, store, stores(user, null), goodsId, day);
    }

    /** Adds the goods' sale quantity, sale value, stock and receipts over the stores on the day. */
    static void add(double[] sums, Store store, List<String> storeIds, String goodsId, int day) {
        double price = number(store.find("goods", "goodsId", goodsId), "price");
        for (String storeId : storeIds) {
            JsonObject sales = sales(store, storeId, goodsId);
            if (sales != null) {
                sums[0] += at(sales, "saleQty", day);
                sums[1] = round(sums[1] + at(sales, "saleQty", day) * price);
                sums[2] += sales.get("stockQty").getAsDouble();
                if (sums.length > 3) {
                    sums[3] += at(sales, "inQty", day);
                }
            }
        }
    }

    /** The store's sales row of the goods, or null. */
    static JsonObject sales(Store store, String storeId, String goodsId) {
        return find(store, "goodsSales", "storeId", storeId, goodsId);
    }

    /** The first row of the table whose field has the value and whose goodsId is the goods', or null. */
    private static JsonObject find(Store store, String table, String field, String value, String goodsId) {
        for (JsonObject row : rows(store, table, field, value)) {
            if (row.get("goodsId").getAsString().equals(goodsId)) {
                return row;
            }
        }
        return null;
    }

    /** The row's daily figure the given days before yesterday; 0 outside the seeded days. */
    static double at(JsonObject sales, String field, int day) {
        JsonArray values = sales.getAsJsonArray(field);
        return values == null || day < 0 || day >= values.size() ? 0 : values.get(day).getAsDouble();
    }

    /** The store the body names, or all of the user's stores where it names none. */
    static List<String> stores(JsonObject user, String shopId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement storeId : user.getAsJsonArray("stores")) {
            if (shopId == null || shopId.isEmpty() || shopId.equals(storeId.getAsString())) {
                ids.add(storeId.getAsString());
            }
        }
        return ids;
    }

    static String date(int day) {
        return LocalDate.now().minusDays(1 + day).toString();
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
