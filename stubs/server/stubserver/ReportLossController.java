package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's reportLossController (loss reports of fresh goods). A report
 * ("freshLosses") of a store stays a draft (status "1") while goods ("freshLossItems") are added,
 * changed and deleted, and is reported (status "2") by updateReportLossById; its sums and the
 * goods' names are computed when they are read.
 */
final class ReportLossController {

    static void register(StubServer server) {
        FreshController.date(server.store(), "freshLosses", "gmtModify");
        FreshController.date(server.store(), "freshLossItems", "gmtModify");
        server.handle("reportLossController/selectReportLossCacheList", ReportLossController::selectReportLossCacheList);
        server.handle("reportLossController/deleteReportLoss", ReportLossController::deleteReportLoss);
        server.handle("reportLossController/insertReportLossGoods", ReportLossController::insertReportLossGoods);
        server.handle("reportLossController/selectReportLossGoodsById", ReportLossController::selectReportLossGoodsById);
        server.handle("reportLossController/updateReportLossItemById", ReportLossController::updateReportLossItemById);
        server.handle("reportLossController/updateReportLossById", ReportLossController::updateReportLossById);
        server.handle("reportLossController/selectReportLossById", ReportLossController::selectReportLossById);
        server.handle("reportLossController/selectReportLossList", ReportLossController::selectReportLossList);
    }

    /** The user's drafts with their sums. */
    private static JsonObject selectReportLossCacheList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray drafts = new JsonArray();
        for (JsonElement element : request.store.table("freshLosses")) {
            JsonObject report = element.getAsJsonObject();
            if (report.get("userId").equals(user.get("id")) && "1".equals(report.get("status").getAsString())) {
                JsonArray goods = goods(request.store, report.get("id").getAsString());
                double amount = 0;
                double money = 0;
                for (JsonElement item : goods) {
                    amount += item.getAsJsonObject().get("plAmount").getAsDouble();
                    money += item.getAsJsonObject().get("plMoney").getAsDouble();
                }
                JsonObject draft = new JsonObject();
                draft.add("id", report.get("id"));
                draft.add("gmtModify", report.get("gmtModify"));
                draft.addProperty("sumGoods", String.valueOf(goods.size()));
                draft.addProperty("sumPlAmount", FreshController.number(amount));
                draft.addProperty("sumPlMoney", String.format("%.2f", money));
                drafts.add(draft);
            }
        }
        JsonObject data = new JsonObject();
        data.add("reportLossCacheList", drafts);
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject deleteReportLoss(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        if (Crud.remove(request.store, "freshLosses", "id", request.body("reportLossId")) == 0) {
            return StubServer.reply(1, "报损单不存在", null);
        }
        Crud.remove(request.store, "freshLossItems", "reportLossId", request.body("reportLossId"));
        return StubServer.reply(0, "删除成功", null);
    }

    /** Adds the goods to the report (a new draft of the store where none is named); replies the report's id. */
    private static JsonObject insertReportLossGoods(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject report = request.store.find("freshLosses", "id", request.body("reportLossId"));
        if (report == null) {
            report = new JsonObject();
            report.addProperty("storeId", request.body("storeId"));
            report.add("userId", user.get("id"));
            report.addProperty("status", "1");
            report = Crud.insert(request.store, "freshLosses", "id", report);
        }
        report.addProperty("gmtModify", FreshController.now());
        JsonObject item = new JsonObject();
        for (String field : new String[]{"goodsId", "plAmount", "plMoney", "imgs"}) {
            item.add(field, request.body.get(field));
        }
        item.add("reportLossId", report.get("id"));
        item.add("userId", user.get("id"));
        item.addProperty("gmtModify", FreshController.now());
        Crud.insert(request.store, "freshLossItems", "id", item);
        JsonObject data = new JsonObject();
        data.add("id", report.get("id"));
        return StubServer.reply(0, "保存成功", data);
    }

    private static JsonObject selectReportLossGoodsById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject item = request.store.find("freshLossItems", "id", request.body("id"));
        return item == null ? StubServer.reply(1, "商品不存在", null) : StubServer.reply(0, "查询成功", FreshController.entry(request.store, item, "reportLossId", "freshLosses"));
    }

    private static JsonObject updateReportLossItemById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject item = request.store.find("freshLossItems", "id", request.body("id"));
        if (item == null) {
            return StubServer.reply(1, "商品不存在", null);
        }
        for (String field : new String[]{"plAmount", "plMoney", "imgs"}) {
            item.add(field, request.body.get(field));
        }
        item.addProperty("gmtModify", FreshController.now());
        return StubServer.reply(0, "修改成功", null);
    }

    /** Reports the draft (status "2"). */
    private static JsonObject updateReportLossById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject report = request.store.find("freshLosses", "id", request.body("id"));
        if (report == null || goods(request.store, report.get("id").getAsString()).size() == 0) {
            return StubServer.reply(1, "请先添加报损商品", null);
        }
        report.addProperty("status", request.body("status"));
        report.addProperty("gmtModify", FreshController.now());
        return StubServer.reply(0, "提交成功", null);
    }

    private static JsonObject selectReportLossById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject report = request.store.find("freshLosses", "id", request.body("reportLossId"));
        if (report == null) {
            return StubServer.reply(1, "报损单不存在", null);
        }
        JsonObject head = new JsonObject();
        head.add("storeId", report.get("storeId"));
        head.add("storeName", request.store.find("stores", "storeId", report.get("storeId").getAsString()).get("storeName"));
        JsonObject data = new JsonObject();
        data.add("reportLoss", head);
        data.add("reportLossGoodsList", goods(request.store, report.get("id").getAsString()));
        return StubServer.reply(0, "查询成功", data);
    }

    /** The goods of the user's reported losses of the store between the dates, of the categories and goods asked for. */
    private static JsonObject selectReportLossList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : request.store.table("freshLosses")) {
            JsonObject report = element.getAsJsonObject();
            if (report.get("userId").equals(user.get("id")) && "2".equals(report.get("status").getAsString())
                    && (FreshController.isEmpty(request.body("storeId")) || report.get("storeId").getAsString().equals(request.body("storeId")))
                    && FreshController.within(request, report.get("gmtModify").getAsString())) {
                for (JsonElement item : goods(request.store, report.get("id").getAsString())) {
                    if (FreshController.wanted(request, item.getAsJsonObject())) {
                        found.add(item);
                    }
                }
            }
        }
        return ClaimShipController.list(Crud.page(request, found));
    }

    private static JsonArray goods(Store store, String reportLossId) {
        return FreshController.entries(store, "freshLossItems", "reportLossId", reportLossId, "freshLosses");
    }
}
