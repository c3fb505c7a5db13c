package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * Stand-in for the backend's specialCheckController (special reports): the topics a report is made
 * on ("specialTopics"), reporting a store's finding on a topic with its categories, text and
 * pictures ("specialChecks"), the reports of the user's stores, one report, and deleting one's own.
 */
final class SpecialCheckController {

    static void register(StubServer server) {
        server.handle("specialCheckController/selectTopics", Crud.list("specialTopics"));
        server.handle("specialCheckController/insertSpecialCheck", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Crud.expired(request);
            }
            JsonObject check = request.body.getAsJsonObject("check").deepCopy();
            JsonObject record = request.body.getAsJsonObject("record");
            check.add("desc", record.get("desc"));
            check.add("img", record.get("img"));
            check.add("categoryIds", request.body.get("categoryIds"));
            check.add("userId", user.get("id"));
            check.addProperty("gmtCreate", LocalDateTime.now().format(InspectController.TIME));
            Crud.insert(request.store, "specialChecks", "id", check);
            return StubServer.reply(0, "提报成功", null);
        });
        server.handle("specialCheckController/selectSpecialCheckList", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Crud.expired(request);
            }
            JsonArray stores = InspectionController.stores(request, user, "storeIds");
            JsonArray rows = new JsonArray();
            JsonArray checks = request.store.table("specialChecks");
            for (int i = checks.size() - 1; i >= 0; i--) {
                JsonObject check = checks.get(i).getAsJsonObject();
                if (stores.contains(check.get("storeId")) && InspectionController.within(check, request.body("beginDate"), request.body("endDate"))) {
                    rows.add(shown(request.store, check, user));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", Crud.page(request, rows));
            return StubServer.reply(0, "查询成功", data);
        });
        server.handle("specialCheckController/selectSpecialCheckDetail", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Crud.expired(request);
            }
            JsonObject check = request.store.find("specialChecks", "id", request.body("id"));
            return check == null ? StubServer.reply(3, "该提报已删除", null) : StubServer.reply(0, "查询成功", shown(request.store, check, user));
        });
        server.handle("specialCheckController/deleteSpecialCheck", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Crud.expired(request);
            }
            JsonObject check = request.store.find("specialChecks", "id", request.body("id"));
            if (check == null || !check.get("userId").equals(user.get("id"))) {
                return StubServer.reply(1, "只能删除自己的提报", null);
            }
            Crud.remove(request.store, "specialChecks", "id", request.body("id"));
            return StubServer.reply(0, "删除成功", null);
        });
    }

    /** A report as the list and the detail show it; canDel "1" where it is the user's own. */
    private static JsonObject shown(Store store, JsonObject check, JsonObject user) {
        JsonObject shown = check.deepCopy();
        shown.addProperty("storeName", InspectionController.storeName(store, check));
        shown.add("topicId", check.get("topicsId"));
        shown.addProperty("topicName", TargetController.string(store.find("specialTopics", "id", check.get("topicsId").getAsString()), "name"));
        shown.addProperty("userName", InspectionController.userName(store, check.get("userId").getAsString()));
        shown.addProperty("roleName", TargetController.string(store.find("users", "id", check.get("userId").getAsString()), "roleName"));
        shown.addProperty("canDel", check.get("userId").equals(user.get("id")) ? "1" : "0");
        InspectionController.categories(store, check, shown);
        return shown;
    }
}
