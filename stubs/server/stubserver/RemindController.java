package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the backend's remindController: reminders set on a followed goods ("goodsReminds":
 * an indicator of "norms", a comparison of "equations" and a value, per follow row of
 * "goodsFocus"), the alerts they raise against the goods' figures of yesterday, and the follow ids.
 */
final class RemindController {

    static void register(StubServer server) {
        server.handle("remindController/selectFocusId", GoodsController.signedIn(RemindController::selectFocusId));
        server.handle("remindController/selectGoodsIsRemind", GoodsController.signedIn(RemindController::selectGoodsIsRemind));
        server.handle("remindController/selectRemindList", GoodsController.signedIn(RemindController::selectRemindList));
        server.handle("remindController/selectEquaList", GoodsController.signedIn(RemindController::selectEquaList));
        server.handle("remindController/selectAlertList", GoodsController.signedIn(RemindController::selectAlertList));
        server.handle("remindController/saveGoodNormCondition", GoodsController.signedIn(RemindController::saveGoodNormCondition));
        server.handle("remindController/deleteGoodsRemind", GoodsController.signedIn(RemindController::deleteGoodsRemind));
    }

    /** The follow id of the goods (goodsID) in the group. */
    private static JsonObject selectFocusId(StubServer.Request request, JsonObject user) {
        JsonObject focus = GoodsController.focus(request.store, request.body("groupId"), request.body("goodsID"));
        if (focus == null) {
            return StubServer.reply(1, "请先关注商品", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("focusId", focus.get("focusId").getAsString());
        return StubServer.reply(0, "查询成功", data);
    }

    /** Whether a reminder is set on the goods (goodsID) in the group: isRemind "1" or "0". */
    private static JsonObject selectGoodsIsRemind(StubServer.Request request, JsonObject user) {
        JsonObject focus = GoodsController.focus(request.store, request.body("groupId"), request.body("goodsID"));
        JsonObject data = new JsonObject();
        data.addProperty("isRemind", focus != null && request.store.find("goodsReminds", "focusId", focus.get("focusId").getAsString()) != null ? "1" : "0");
        if (focus != null) {
            data.addProperty("focusId", focus.get("focusId").getAsString());
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** The user's followed goods that carry reminders, a page of them, each once with its group; indexFlag "1" where one has gone off. */
    private static JsonObject selectRemindList(StubServer.Request request, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement element : request.store.table("goodsFocus")) {
            JsonObject focus = element.getAsJsonObject();
            List<JsonObject> conditions = GoodsController.rows(request.store, "goodsReminds", "focusId", focus.get("focusId").getAsString());
            if (!GoodsController.id(user).equals(focus.get("userId").getAsString()) || conditions.isEmpty()) {
                continue;
            }
            boolean alert = false;
            for (JsonObject condition : conditions) {
                alert |= "1".equals(result(request.store, user, focus, condition).get("alertStatus").getAsString());
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", focus.get("focusId").getAsString());
            row.addProperty("goodsId", focus.get("goodsId").getAsString());
            row.addProperty("goodsName", request.store.find("goods", "goodsId", focus.get("goodsId").getAsString()).get("goodsName").getAsString());
            row.addProperty("groupName", request.store.find("goodsGroups", "groupId", focus.get("groupId").getAsString()).get("groupName").getAsString());
            row.addProperty("indexFlag", alert ? "1" : "0");
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, list));
        return StubServer.reply(0, "查询成功", data);
    }

    /** The comparisons a condition may use. */
    private static JsonObject selectEquaList(StubServer.Request request, JsonObject user) {
        return StubServer.reply(0, "查询成功", request.store.table("equations").deepCopy());
    }

    /**
     * One row per indicator for the follow row: the goods' current value, and where a condition is
     * set on it, its comparison, value and alert status ("1" gone off, "2" set and quiet, "0" none).
     */
    private static JsonObject selectAlertList(StubServer.Request request, JsonObject user) {
        JsonObject focus = request.store.find("goodsFocus", "focusId", request.body("focusId"));
        if (focus == null) {
            return StubServer.reply(1, "请先关注商品", null);
        }
        JsonArray results = new JsonArray();
        String once = "0";
        for (JsonElement norm : request.store.table("norms")) {
            JsonObject condition = condition(request.store, focus, norm.getAsJsonObject().get("id").getAsString());
            if (condition == null) {
                condition = new JsonObject();
                condition.addProperty("id", "");
                condition.addProperty("normId", norm.getAsJsonObject().get("id").getAsString());
                condition.addProperty("equaId", request.store.table("equations").get(0).getAsJsonObject().get("id").getAsString());
                condition.addProperty("setValue", "");
                condition.addProperty("isOnece", "0");
            } else {
                once = condition.get("isOnece").getAsString();
            }
            results.add(result(request.store, user, focus, condition));
        }
        JsonObject data = new JsonObject();
        data.addProperty("focusId", request.body("focusId"));
        data.addProperty("isOnece", once);
        data.add("result", results);
        return StubServer.reply(0, "查询成功", data);
    }

    /** Sets the body's conditions (each an indicator, a comparison and a value) on the follow row, one per indicator. */
    private static JsonObject saveGoodNormCondition(StubServer.Request request, JsonObject user) {
        JsonObject focus = request.store.find("goodsFocus", "focusId", request.body("focusId"));
        if (focus == null) {
            return StubServer.reply(1, "请先关注商品", null);
        }
        JsonArray conditions = request.body.has("conditions") ? request.body.getAsJsonArray("conditions") : new JsonArray();
        for (JsonElement element : conditions) {
            JsonObject condition = element.getAsJsonObject();
            String value = GoodsController.string(condition, "setValue");
            if (request.store.find("norms", "id", GoodsController.string(condition, "normId")) == null
                    || request.store.find("equations", "id", GoodsController.string(condition, "equaId")) == null
                    || value == null || !value.trim().matches("-?\\d+(\\.\\d+)?")) {
                return StubServer.reply(1, "提醒条件不完整", null);
            }
        }
        String once = request.body("isOnece") == null ? "0" : request.body("isOnece");
        for (JsonObject row : GoodsController.rows(request.store, "goodsReminds", "focusId", focus.get("focusId").getAsString())) {
            row.addProperty("isOnece", once);
        }
        for (JsonElement element : conditions) {
            JsonObject condition = element.getAsJsonObject();
            JsonObject row = condition(request.store, focus, condition.get("normId").getAsString());
            if (row == null) {
                row = new JsonObject();
                row.addProperty("focusId", focus.get("focusId").getAsString());
                row.addProperty("normId", condition.get("normId").getAsString());
                row.addProperty("userId", GoodsController.id(user));
                row = Crud.insert(request.store, "goodsReminds", "id", row);
            }
            row.addProperty("equaId", condition.get("equaId").getAsString());
            row.addProperty("setValue", condition.get("setValue").getAsString().trim());
            row.addProperty("isOnece", once);
        }
        return StubServer.reply(0, "保存成功", null);
    }

    /** The follow row's condition on the indicator, or null. */
    private static JsonObject condition(Store store, JsonObject focus, String normId) {
        for (JsonObject row : GoodsController.rows(store, "goodsReminds", "focusId", focus.get("focusId").getAsString())) {
            if (row.get("normId").getAsString().equals(normId)) {
                return row;
            }
        }
        return null;
    }

    /** Removes the follow row's conditions. */
    private static JsonObject deleteGoodsRemind(StubServer.Request request, JsonObject user) {
        return Crud.remove(request.store, "goodsReminds", "focusId", request.body("focusId")) == 0
                ? StubServer.reply(1, "该商品没有设置提醒", null) : StubServer.reply(0, "删除成功", null);
    }

    /** A condition with its names, the goods' current value of the indicator yesterday and whether the comparison holds. */
    private static JsonObject result(Store store, JsonObject user, JsonObject focus, JsonObject condition) {
        JsonObject norm = store.find("norms", "id", condition.get("normId").getAsString());
        JsonObject equation = store.find("equations", "id", condition.get("equaId").getAsString());
        double current = GoodsController.figures(store, user, focus.get("goodsId").getAsString(), 0).get(norm.get("code").getAsString()).getAsDouble();
        String value = condition.get("setValue").getAsString();
        double set = value.isEmpty() ? 0 : Double.parseDouble(value);
        String code = equation.get("equaCode").getAsString();
        boolean holds = ">".equals(code) ? current > set : "<".equals(code) ? current < set : ">=".equals(code) ? current >= set : current <= set;
        JsonObject result = new JsonObject();
        result.addProperty("id", condition.get("id").getAsString());
        result.addProperty("normId", norm.get("id").getAsString());
        result.addProperty("normName", norm.get("name").getAsString());
        result.addProperty("equaId", equation.get("id").getAsString());
        result.addProperty("equaName", equation.get("equaName").getAsString());
        result.addProperty("setValue", condition.get("setValue").getAsString());
        result.addProperty("currentValue", GoodsController.format(current));
        result.addProperty("alertStatus", value.isEmpty() ? "0" : holds ? "1" : "2");
        result.addProperty("isOnece", condition.get("isOnece").getAsString());
        result.addProperty("isChange", false);
        return result;
    }
}
