/*
 * register first rewrites the seeded "today-N" timestamps in the store through recent, before any
 * handler is mapped. sheets groups each sheet's items with a LinkedHashMap, which keeps categories
 * in the order they first appear, and itemsList joins the groups, so items come out ordered by
 * category. checkCache and cacheList only take the user's rows with status 1. cacheList sorts on
 * the gmtCreate string, whose "yyyy-MM-dd HH:mm:ss" form sorts by time. saveTemporary answers with
 * the row id as both mainId and problemId. Deleting removes the id from inspections and
 * temporaryInspects, together with its deductions and problems, and fails only when neither table
 * held the id.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's inspectController (store inspection): the score sheets with their items
 * by category ("inspectSheets", "inspectItems"), the time ranges of a visit, how many unfinished
 * visits the user has, the list of them, and the temporary checks ("temporaryInspects": kept as
 * drafts, changed, shown, deleted and submitted).
 */
final class InspectController {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer server) {
        recent(server.store());
        server.handle("inspectController/selectItemMenuList", request -> {
            JsonObject expired = Crud.expired(request);
            return expired != null ? expired : StubServer.reply(0, "欢迎使用巡店助手", null);
        });
        server.handle("inspectController/selectTimeRangeList", Crud.list("inspectTimeRanges"));
        server.handle("inspectController/selectSheetItemsListNew", InspectController::sheets);
        server.handle("inspectController/selectSheetItemsList", InspectController::sheets);
        server.handle("inspectController/checkCacheNew", InspectController::checkCache);
        server.handle("inspectController/selectCacheList", InspectController::cacheList);
        server.handle("inspectController/insertTemporaryInspect", request -> saveTemporary(request, null));
        server.handle("inspectController/updateTemporaryInspect", request -> saveTemporary(request,
                request.store.find("temporaryInspects", "id", TargetController.string(request.body.getAsJsonObject("xjMain"), "mainId"))));
        server.handle("inspectController/selectTemporaryInspectDetail", InspectController::temporaryDetail);
        server.handle("inspectController/deleteTemporaryInspect", request -> {
            JsonObject expired = Crud.expired(request);
            if (expired != null) {
                return expired;
            }
            String mainId = request.body("mainId");
            int removed = Crud.remove(request.store, "inspections", "id", mainId) + Crud.remove(request.store, "temporaryInspects", "id", mainId);
            Crud.remove(request.store, "deductions", "mainId", mainId);
            Crud.remove(request.store, "problems", "mainId", mainId);
            return removed == 0 ? StubServer.reply(1, "记录不存在", null) : StubServer.reply(0, "删除成功", null);
        });
    }

    /**
     * Seeds name their times as days before the server starts ("today-6 18:20:00"), so that the
     * screens' default windows (the last 7 or 30 days) hold them whenever the tests run.
     */
    private static void recent(Store store) {
        for (String table : new String[]{"inspections", "problems", "correctRecords", "temporaryInspects", "specialChecks"}) {
            for (JsonElement element : store.table(table)) {
                JsonObject row = element.getAsJsonObject();
                for (String field : new String[]{"gmtCreate", "gmtModified"}) {
                    String value = TargetController.string(row, field);
                    if (value.startsWith("today-")) {
                        int days = Integer.parseInt(value.substring(6, value.indexOf(' ')));
                        row.addProperty(field, LocalDate.now().minusDays(days) + value.substring(value.indexOf(' ')));
                    }
                }
            }
        }
    }

    /** Each sheet with its items grouped by category, in the order the items come. */
    private static JsonObject sheets(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : request.store.table("inspectSheets")) {
            JsonObject sheet = element.getAsJsonObject().deepCopy();
            Map<String, JsonArray> categories = new LinkedHashMap<>();
            for (JsonObject item : InspectionController.items(request.store, sheet.get("id").getAsString())) {
                categories.computeIfAbsent(item.get("category").getAsString(), k -> new JsonArray()).add(item);
            }
            JsonArray categoryList = new JsonArray();
            for (Map.Entry<String, JsonArray> category : categories.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("content", category.getKey());
                group.add("itemList", category.getValue());
                categoryList.add(group);
            }
            sheet.add("categoryList", categoryList);
            JsonArray itemsList = new JsonArray();
            categories.values().forEach(itemsList::addAll);
            sheet.add("itemsList", itemsList);
            data.add(sheet);
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** How many visits, self checks and temporary checks the user has left unfinished. */
    private static JsonObject checkCache(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        int[] counts = new int[3];
        for (JsonElement element : request.store.table("inspections")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").equals(user.get("id")) && row.get("status").getAsInt() == 1) {
                counts["1".equals(row.get("isSelfCheck").getAsString()) ? 1 : 0]++;
            }
        }
        for (JsonElement element : request.store.table("temporaryInspects")) {
            JsonObject row = element.getAsJsonObject();
            counts[2] += row.get("userId").equals(user.get("id")) && row.get("status").getAsInt() == 1 ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("routingNum", counts[0]);
        data.addProperty("selfcheckNum", counts[1]);
        data.addProperty("temporaryNum", counts[2]);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The user's unfinished visits (type 1, self checks where isSelfCheck is "1") or temporary checks (type 2), newest first. */
    private static JsonObject cacheList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        boolean temporary = "2".equals(request.body("type"));
        JsonArray rows = new JsonArray();
        JsonArray table = request.store.table(temporary ? "temporaryInspects" : "inspections");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject row = table.get(i).getAsJsonObject();
            if (row.get("userId").equals(user.get("id")) && row.get("status").getAsInt() == 1
                    && (temporary || row.get("isSelfCheck").getAsString().equals(request.body("isSelfCheck")))) {
                JsonObject item = new JsonObject();
                item.add("mainId", row.get("id"));
                item.addProperty("storeName", InspectionController.storeName(request.store, row));
                item.add("timeRange", row.get("timeRange"));
                item.addProperty("sheetName", temporary ? InspectionController.itemName(request.store, row)
                        : InspectionController.sheetName(request.store, row));
                InspectionController.categories(request.store, row, item);
                item.add("gmtCreate", row.get("gmtCreate"));
                rows.add(item);
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        rows.forEach(sorted::add);
        sorted.sort(Comparator.comparing((JsonElement row) -> row.getAsJsonObject().get("gmtCreate").getAsString()).reversed());
        JsonArray newest = new JsonArray();
        sorted.forEach(newest::add);
        return StubServer.reply(0, "查询成功", Crud.page(request, newest));
    }

    /** Adds (row null) or changes a temporary check from the body's xjMain; operationState 2 submits it. */
    private static JsonObject saveTemporary(StubServer.Request request, JsonObject row) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject fields = request.body.getAsJsonObject("xjMain");
        String now = LocalDateTime.now().format(TIME);
        if (row == null) {
            row = new JsonObject();
            row.add("userId", user.get("id"));
            row.addProperty("gmtCreate", now);
            row = Crud.insert(request.store, "temporaryInspects", "id", row);
        }
        for (String field : new String[]{"storeId", "itemsId", "img", "desc", "correction", "timeRange", "location"}) {
            if (fields.has(field)) {
                row.add(field, fields.get(field));
            }
        }
        row.add("categoryIds", request.body.has("categoryList") ? request.body.get("categoryList") : new JsonArray());
        row.addProperty("status", TargetController.number(fields, "operationState") == 2 ? 2 : 1);
        row.addProperty("gmtModified", now);
        JsonObject data = new JsonObject();
        data.add("mainId", row.get("id"));
        data.add("problemId", row.get("id"));
        return StubServer.reply(0, row.get("status").getAsInt() == 2 ? "提交成功" : "保存成功", data);
    }

    private static JsonObject temporaryDetail(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject row = request.store.find("temporaryInspects", "id", request.body("mainId"));
        if (row == null) {
            return StubServer.reply(1, "记录不存在", null);
        }
        JsonObject xjMain = row.deepCopy();
        xjMain.add("mainId", row.get("id"));
        xjMain.add("problemId", row.get("id"));
        xjMain.addProperty("itemsName", InspectionController.itemName(request.store, row));
        xjMain.addProperty("storeName", InspectionController.storeName(request.store, row));
        JsonObject creator = request.store.find("users", "id", row.get("userId").getAsString());
        xjMain.addProperty("createrName", TargetController.string(creator, "realName"));
        xjMain.addProperty("roleName", TargetController.string(creator, "roleName"));
        xjMain.addProperty("correction", "1".equals(TargetController.string(row, "correction")) ? 1 : 0);
        JsonObject data = new JsonObject();
        InspectionController.categories(request.store, row, xjMain);
        data.add("categoryList", xjMain.remove("categoryList"));
        data.add("xjMain", xjMain);
        data.add("correctRecords", CorrectController.records(request.store, row.get("id").getAsString()));
        return StubServer.reply(0, "查询成功", data);
    }
}
