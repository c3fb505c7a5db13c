package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's correctController (rectification): the problems of the visits that
 * need rectifying (status "1" waiting, "2" rectified), a problem with its rectification records
 * ("correctRecords"), saving and deleting a record (which moves the problem's status), and the
 * rectification statistics by store, by score sheet of a store, and problem by problem.
 */
final class CorrectController {

    static void register(StubServer server) {
        server.handle("correctController/selectProblemRecordList", CorrectController::problemList);
        server.handle("correctController/selectProblemCorrect", CorrectController::problemCorrect);
        server.handle("correctController/saveCorretRecord", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Crud.expired(request);
            }
            JsonObject problem = request.store.find("problems", "id", request.body("problemId"));
            if (problem == null) {
                return StubServer.reply(1, "问题不存在", null);
            }
            JsonObject record = new JsonObject();
            record.add("problemId", problem.get("id"));
            record.add("mainId", problem.get("mainId"));
            for (String field : new String[]{"desc", "img", "location"}) {
                record.addProperty(field, request.body(field));
            }
            record.add("userId", user.get("id"));
            record.addProperty("gmtCreate", LocalDateTime.now().format(InspectController.TIME));
            Crud.insert(request.store, "correctRecords", "id", record);
            problem.addProperty("status", "2");
            return StubServer.reply(0, "整改已提交", null);
        });
        server.handle("correctController/deleteCorretRecord", request -> {
            JsonObject expired = Crud.expired(request);
            if (expired != null) {
                return expired;
            }
            for (JsonElement id : request.body.getAsJsonArray("ids")) {
                Crud.remove(request.store, "correctRecords", "id", id.getAsString());
            }
            JsonObject problem = request.store.find("problems", "id", request.body("problemId"));
            if (problem != null && records(request.store, problem.get("id").getAsString()).size() == 0) {
                problem.addProperty("status", "1");
            }
            return StubServer.reply(0, "删除成功", null);
        });
        server.handle("correctController/selectCorrectStatic1st", request -> statistics(request, false));
        server.handle("correctController/selectCorrectStatic2nd", request -> statistics(request, true));
        server.handle("correctController/selectCorrectStatic3rd", CorrectController::problemsOfSheet);
    }

    /** The problems to rectify of the visits in the asked stores (the user's where none), in the asked status, newest first. */
    private static JsonObject problemList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonArray stores = InspectionController.stores(request, user, "storeIds");
        String status = request.body("status");
        JsonArray rows = new JsonArray();
        for (JsonObject problem : problems(request.store, stores, 0)) {
            if (status == null || status.isEmpty() || status.equals(problem.get("status").getAsString())) {
                JsonObject main = request.store.find("inspections", "id", problem.get("mainId").getAsString());
                JsonObject row = InspectionController.head(request.store, main);
                row.add("id", problem.get("id"));
                row.add("mainId", main.get("id"));
                row.add("createUserId", problem.get("userId"));
                row.addProperty("userName", InspectionController.userName(request.store, problem.get("userId").getAsString()));
                row.addProperty("categoryName", itemName(request.store, problem) + "：" + problem.get("desc").getAsString());
                row.add("gmtCreate", problem.get("gmtCreate"));
                row.addProperty("correctionImplItem", records(request.store, problem.get("id").getAsString()).size());
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, rows));
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject problemCorrect(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject found = request.store.find("problems", "id", request.body("id"));
        if (found == null) {
            return StubServer.reply(3, "该问题已删除", null);
        }
        JsonObject main = request.store.find("inspections", "id", found.get("mainId").getAsString());
        JsonObject problem = new JsonObject();
        problem.add("id", found.get("id"));
        problem.addProperty("storeName", InspectionController.storeName(request.store, main));
        problem.add("timeRange", main.get("timeRange"));
        JsonObject categories = new JsonObject();
        InspectionController.categories(request.store, main, categories);
        List<String> names = new ArrayList<>();
        for (JsonElement category : categories.getAsJsonArray("categoryList")) {
            names.add(category.getAsJsonObject().get("categoryName").getAsString());
        }
        problem.addProperty("categoryNames", String.join("、", names));
        problem.addProperty("type", "1".equals(TargetController.string(main, "isSelfCheck")) ? 1 : 3);
        JsonObject data = new JsonObject();
        data.add("problem", problem);
        data.add("correctRecords", records(request.store, found.get("id").getAsString()));
        return StubServer.reply(0, "查询成功", data);
    }

    /**
     * The rectification tasks between the asked dates (type 1 visits, 3 self checks, 0 both) by store
     * or, for one store, by score sheet: how many, the share rectified and the average hours it took.
     */
    private static JsonObject statistics(StubServer.Request request, boolean bySheet) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonArray stores = bySheet ? single(request.body("storeId")) : user.getAsJsonArray("stores");
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject problem : problems(request.store, stores, (int) TargetController.number(request.body, "type"))) {
            JsonObject main = request.store.find("inspections", "id", problem.get("mainId").getAsString());
            if (InspectionController.within(problem, request.body("startTime"), request.body("endTime"))) {
                groups.computeIfAbsent(main.get(bySheet ? "sheetId" : "storeId").getAsString(), k -> new ArrayList<>()).add(problem);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            JsonObject row = new JsonObject();
            if (bySheet) {
                row.addProperty("id", group.getKey());
                row.addProperty("sheetName", TargetController.string(request.store.find("inspectSheets", "id", group.getKey()), "name"));
            } else {
                row.addProperty("storeId", group.getKey());
                row.addProperty("storeName", TargetController.string(request.store.find("stores", "storeId", group.getKey()), "storeName"));
            }
            int done = 0;
            double hours = 0;
            for (JsonObject problem : group.getValue()) {
                if ("2".equals(problem.get("status").getAsString())) {
                    done++;
                    hours += hours(request.store, problem);
                }
            }
            row.addProperty("categoryCount", group.getValue().size());
            row.addProperty("range", TargetController.percent(done, group.getValue().size()));
            row.addProperty("timeRange", done == 0 ? "--" : String.format("%.1f", hours / done));
            row.addProperty("finishRate", done * 1.0 / group.getValue().size());
            rows.add(row);
        }
        rows.sort(Comparator.comparing(row -> row.get(bySheet ? "id" : "storeId").getAsString()));
        sort(request, rows, "finishRate".equals(request.body("param")) ? "finishRate" : null);
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The rectification tasks of one store and score sheet, row by row, a page at a time. */
    private static JsonObject problemsOfSheet(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        List<JsonObject> rows = new ArrayList<>();
        int index = 0;
        for (JsonObject problem : problems(request.store, single(request.body("storeId")), (int) TargetController.number(request.body, "type"))) {
            JsonObject main = request.store.find("inspections", "id", problem.get("mainId").getAsString());
            if (main.get("sheetId").getAsString().equals(request.body("sheetId"))
                    && InspectionController.within(problem, request.body("startTime"), request.body("endTime"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", ++index);
                row.add("mainId", problem.get("mainId"));
                row.add("problemId", problem.get("id"));
                row.add("createUserId", problem.get("userId"));
                row.addProperty("a_0", problem.get("gmtCreate").getAsString().substring(0, 10));
                row.addProperty("z_1", itemName(request.store, problem));
                row.addProperty("z_2", InspectionController.deduction(request.store, main.get("id").getAsString(), problem.get("itemsId").getAsString()));
                row.addProperty("z_3", "2".equals(problem.get("status").getAsString()) ? String.format("%.1f", hours(request.store, problem)) : "--");
                row.addProperty("gmtCreate", problem.get("gmtCreate").getAsString());
                row.addProperty("items", row.get("z_1").getAsString());
                row.addProperty("score", row.get("z_2").getAsString());
                row.addProperty("avgHours", row.get("z_3").getAsString());
                rows.add(row);
            }
        }
        sort(request, rows, request.body("param"));
        JsonArray sorted = new JsonArray();
        rows.forEach(sorted::add);
        JsonObject data = new JsonObject();
        data.add("classlist", Crud.page(request, sorted));
        return StubServer.reply(0, "查询成功", data);
    }

    /** The records of a problem, as the screens show them. */
    static JsonArray records(Store store, String problemId) {
        JsonArray records = new JsonArray();
        for (JsonElement element : store.table("correctRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("problemId").getAsString().equals(problemId)) {
                JsonObject shown = record.deepCopy();
                shown.add("content", record.get("desc"));
                shown.addProperty("userName", InspectionController.userName(store, record.get("userId").getAsString()));
                records.add(shown);
            }
        }
        return records;
    }

    /** The problems to rectify of submitted visits in the stores, newest first; type 1 visits only, 3 self checks only. */
    private static List<JsonObject> problems(Store store, JsonArray stores, int type) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray table = store.table("problems");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject problem = table.get(i).getAsJsonObject();
            JsonObject main = store.find("inspections", "id", problem.get("mainId").getAsString());
            String selfCheck = main == null ? "" : TargetController.string(main, "isSelfCheck");
            if (main != null && main.get("status").getAsInt() == 2 && !"0".equals(problem.get("status").getAsString())
                    && stores.contains(main.get("storeId")) && (type == 0 || (type == 1 && "0".equals(selfCheck)) || (type == 3 && "1".equals(selfCheck)))) {
                found.add(problem);
            }
        }
        return found;
    }

    /** Hours from the problem to its first rectification record. */
    private static double hours(Store store, JsonObject problem) {
        JsonArray records = records(store, problem.get("id").getAsString());
        if (records.size() == 0) {
            return 0;
        }
        LocalDateTime from = LocalDateTime.parse(problem.get("gmtCreate").getAsString(), InspectController.TIME);
        LocalDateTime to = LocalDateTime.parse(records.get(0).getAsJsonObject().get("gmtCreate").getAsString(), InspectController.TIME);
        return Duration.between(from, to).toMinutes() / 60.0;
    }

    /** Orders the rows by the field the body's param names (numbers as numbers), ascending where sortType is "asc". */
    private static void sort(StubServer.Request request, List<JsonObject> rows, String field) {
        if (field == null || field.isEmpty() || rows.isEmpty() || !rows.get(0).has(field)) {
            return;
        }
        Comparator<JsonObject> order = Comparator.comparing(row -> {
            String value = row.get(field).getAsString();
            return value.matches("-?[0-9.]+") ? String.format("%020.4f", Double.parseDouble(value)) : value;
        });
        rows.sort("asc".equals(request.body("sortType")) ? order : order.reversed());
    }

    private static JsonArray single(String storeId) {
        JsonArray stores = new JsonArray();
        stores.add(storeId);
        return stores;
    }

    private static String itemName(Store store, JsonObject problem) {
        return InspectionController.itemName(store, problem);
    }
}
