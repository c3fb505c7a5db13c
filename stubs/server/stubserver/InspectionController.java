package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's inspectionController (store inspection visits, "inspections"): a visit
 * is started on a store with a score sheet, its items get deductions ("deductions") and problems
 * ("problems"), it is kept (status 1) or submitted (status 2); its detail gives each category's
 * items with what they lost, and the reports list the submitted visits with the score the items give.
 */
final class InspectionController {

    static void register(StubServer server) {
        server.handle("inspectionController/insertMainInspectionNew", InspectionController::insertMain);
        server.handle("inspectionController/selectInspectionDetailNew", InspectionController::detail);
        server.handle("inspectionController/InspectionSave", InspectionController::save);
        server.handle("inspectionController/insertInspectionProblem", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Crud.expired(request);
            }
            JsonObject problem = request.body.getAsJsonObject("sqToolXjProblemRecord").deepCopy();
            problem.addProperty("mainId", request.body("mainId"));
            problem.add("userId", user.get("id"));
            problem.addProperty("status", "1".equals(TargetController.string(problem, "correction")) ? "1" : "0");
            problem.addProperty("gmtCreate", LocalDateTime.now().format(InspectController.TIME));
            Crud.insert(request.store, "problems", "id", problem);
            return StubServer.reply(0, "添加成功", null);
        });
        server.handle("inspectionController/updateInspectionProblem", request -> {
            JsonObject expired = Crud.expired(request);
            if (expired != null) {
                return expired;
            }
            JsonObject fields = request.body.getAsJsonObject("sqToolXjProblemRecord");
            JsonObject problem = request.store.find("problems", "id", TargetController.string(fields, "id"));
            if (problem == null) {
                return StubServer.reply(1, "问题不存在", null);
            }
            for (String field : new String[]{"desc", "img", "correction"}) {
                problem.add(field, fields.get(field));
            }
            if (!"2".equals(problem.get("status").getAsString())) {
                problem.addProperty("status", "1".equals(TargetController.string(fields, "correction")) ? "1" : "0");
            }
            return StubServer.reply(0, "修改成功", null);
        });
        server.handle("inspectionController/deleteInspectionProblemById", request -> {
            JsonObject expired = Crud.expired(request);
            return expired != null ? expired : Crud.remove(request.store, "problems", "id", request.body("problemId")) == 0
                    ? StubServer.reply(1, "问题不存在", null) : StubServer.reply(0, "删除成功", null);
        });
        server.handle("inspectionController/selectInspectionList", InspectionController::list);
    }

    private static JsonObject insertMain(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject main = request.body.getAsJsonObject("sqToolXjMain").deepCopy();
        main.add("userId", user.get("id"));
        main.add("categoryIds", request.body.get("categoryList"));
        main.addProperty("status", 1);
        String now = LocalDateTime.now().format(InspectController.TIME);
        main.addProperty("gmtCreate", now);
        main.addProperty("gmtModified", now);
        JsonObject data = new JsonObject();
        data.add("id", Crud.insert(request.store, "inspections", "id", main).get("id"));
        return StubServer.reply(0, "保存成功", data);
    }

    /** A visit: its head, its categories, and its sheet's items by category with their deductions and problems. */
    private static JsonObject detail(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject main = request.store.find("inspections", "id", request.body("id"));
        if (main == null) {
            return StubServer.reply(1, "巡检记录不存在", null);
        }
        String mainId = main.get("id").getAsString();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject item : items(request.store, main.get("sheetId").getAsString())) {
            JsonObject group = groups.computeIfAbsent(item.get("category").getAsString(), name -> {
                JsonObject created = new JsonObject();
                created.addProperty("content", name);
                created.addProperty("score", 0);
                created.add("itemList", new JsonArray());
                return created;
            });
            group.addProperty("score", group.get("score").getAsInt() + item.get("score").getAsInt());
            item.addProperty("mainId", mainId);
            String deducted = deduction(request.store, mainId, item.get("id").getAsString());
            item.addProperty("mulScore", deducted.isEmpty() ? "0" : deducted);
            JsonArray problems = new JsonArray();
            for (JsonElement element : request.store.table("problems")) {
                JsonObject problem = element.getAsJsonObject();
                if (problem.get("mainId").getAsString().equals(mainId) && problem.get("itemsId").equals(item.get("id"))) {
                    JsonObject record = problem.deepCopy();
                    record.addProperty("userName", userName(request.store, problem.get("userId").getAsString()));
                    record.add("itemsId", problem.get("itemsId"));
                    problems.add(record);
                }
            }
            item.add("list", problems);
            group.getAsJsonArray("itemList").add(item);
        }
        JsonObject detail = head(request.store, main);
        JsonObject categories = new JsonObject();
        categories(request.store, main, categories);
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("categoryList", categories.get("categoryList"));
        JsonArray finalList = new JsonArray();
        groups.values().forEach(finalList::add);
        data.add("finalList", finalList);
        return StubServer.reply(0, "查询成功", data);
    }

    /** Puts the body's deductions in place of the visit's old ones; operationState 2 submits the visit. */
    private static JsonObject save(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject main = request.store.find("inspections", "id", request.body("mainId"));
        if (main == null) {
            return StubServer.reply(1, "巡检记录不存在", null);
        }
        Crud.remove(request.store, "deductions", "mainId", main.get("id").getAsString());
        for (JsonElement element : request.body.getAsJsonArray("deductionList")) {
            JsonObject deduction = element.getAsJsonObject();
            if (TargetController.number(deduction, "score") > 0) {
                request.store.table("deductions").add(deduction.deepCopy());
            }
        }
        boolean submit = "2".equals(request.body("operationState"));
        if (submit) {
            main.addProperty("status", 2);
        }
        main.addProperty("gmtModified", LocalDateTime.now().format(InspectController.TIME));
        return StubServer.reply(0, submit ? "提交成功" : "保存成功", null);
    }

    /**
     * The submitted visits (type 1) or temporary checks (type 2) of the asked stores (the user's where
     * none is asked) created between the asked dates, newest first, a page at a time.
     */
    private static JsonObject list(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        boolean temporary = "2".equals(request.body("type"));
        JsonArray stores = stores(request, user, "storeIdList");
        JsonArray rows = new JsonArray();
        JsonArray table = request.store.table(temporary ? "temporaryInspects" : "inspections");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject main = table.get(i).getAsJsonObject();
            if (main.get("status").getAsInt() == 2 && stores.contains(main.get("storeId"))
                    && within(main, request.body("startTime"), request.body("endTime"))) {
                JsonObject item = head(request.store, main);
                if (temporary) {
                    item.addProperty("sheetName", itemName(request.store, main));
                }
                int[] corrections = corrections(request.store, main.get("id").getAsString());
                item.addProperty("correctionItem", corrections[0]);
                item.addProperty("correctionImplItem", corrections[1]);
                item.addProperty("userName", item.get("createrName").getAsString());
                item.add("mainId", main.get("id"));
                item.add("img", main.get("img"));
                rows.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, rows));
        return StubServer.reply(0, "查询成功", data);
    }

    /** The head of a visit as its detail and the report rows show it, with the score its items give. */
    static JsonObject head(Store store, JsonObject main) {
        JsonObject head = new JsonObject();
        head.add("id", main.get("id"));
        head.add("storeId", main.get("storeId"));
        head.addProperty("shopName", storeName(store, main));
        head.addProperty("storeName", storeName(store, main));
        head.add("sheetId", main.get("sheetId"));
        head.addProperty("sheetName", sheetName(store, main));
        head.add("timeRange", main.get("timeRange"));
        head.add("location", main.get("location"));
        head.addProperty("isSelfCheck", TargetController.string(main, "isSelfCheck"));
        head.addProperty("createrName", userName(store, main.get("userId").getAsString()));
        head.addProperty("roleName", TargetController.string(store.find("users", "id", main.get("userId").getAsString()), "roleName"));
        head.add("gmtCreate", main.get("gmtCreate"));
        head.add("gmtModified", main.get("gmtModified"));
        int total = 0;
        int deducted = 0;
        if (main.has("sheetId")) {
            for (JsonObject item : items(store, main.get("sheetId").getAsString())) {
                total += item.get("score").getAsInt();
                String lost = deduction(store, main.get("id").getAsString(), item.get("id").getAsString());
                deducted += lost.isEmpty() ? 0 : Integer.parseInt(lost);
            }
        }
        head.addProperty("deduction", deducted);
        head.addProperty("total", total - deducted);
        categories(store, main, head);
        head.remove("categoryList");
        return head;
    }

    static List<JsonObject> items(Store store, String sheetId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : store.table("inspectItems")) {
            if (element.getAsJsonObject().get("sheetId").getAsString().equals(sheetId)) {
                items.add(element.getAsJsonObject().deepCopy());
            }
        }
        return items;
    }

    static String deduction(Store store, String mainId, String itemId) {
        for (JsonElement element : store.table("deductions")) {
            JsonObject deduction = element.getAsJsonObject();
            if (deduction.get("mainId").getAsString().equals(mainId) && deduction.get("itemsId").getAsString().equals(itemId)) {
                return deduction.get("score").getAsString();
            }
        }
        return "";
    }

    /** How many problems of the visit need rectifying, and how many of them are rectified. */
    static int[] corrections(Store store, String mainId) {
        int[] counts = new int[2];
        for (JsonElement element : store.table("problems")) {
            JsonObject problem = element.getAsJsonObject();
            if (problem.get("mainId").getAsString().equals(mainId) && !"0".equals(problem.get("status").getAsString())) {
                counts[0]++;
                counts[1] += "2".equals(problem.get("status").getAsString()) ? 1 : 0;
            }
        }
        return counts;
    }

    /** Adds categoryList (id and name), categoryName (the first) and categoryCount of the row's categoryIds. */
    static void categories(Store store, JsonObject row, JsonObject target) {
        JsonArray list = new JsonArray();
        JsonArray ids = row.has("categoryIds") && row.get("categoryIds").isJsonArray() ? row.getAsJsonArray("categoryIds") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject category = new JsonObject();
            category.add("categoryId", id);
            JsonObject found = store.find("categories", "id", id.getAsString());
            category.addProperty("categoryName", found == null ? id.getAsString() : found.get("name").getAsString());
            list.add(category);
        }
        target.add("categoryList", list);
        target.addProperty("categoryName", list.size() == 0 ? "" : list.get(0).getAsJsonObject().get("categoryName").getAsString());
        target.addProperty("categoryCount", list.size());
    }

    /** The stores the body names under the field, or the user's where it names none. */
    static JsonArray stores(StubServer.Request request, JsonObject user, String field) {
        return request.body.has(field) && request.body.get(field).isJsonArray() && request.body.getAsJsonArray(field).size() > 0
                ? request.body.getAsJsonArray(field) : user.getAsJsonArray("stores");
    }

    /** Whether the row's gmtCreate falls on or between the dates ("2026-12-01"; either may be empty). */
    static boolean within(JsonObject row, String from, String to) {
        String day = row.get("gmtCreate").getAsString().substring(0, 10);
        return (from == null || from.isEmpty() || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                && (to == null || to.isEmpty() || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0);
    }

    static String storeName(Store store, JsonObject row) {
        JsonObject found = store.find("stores", "storeId", TargetController.string(row, "storeId"));
        return found == null ? "" : found.get("storeName").getAsString();
    }

    static String sheetName(Store store, JsonObject row) {
        JsonObject found = store.find("inspectSheets", "id", TargetController.string(row, "sheetId"));
        return found == null ? "" : found.get("name").getAsString();
    }

    static String itemName(Store store, JsonObject row) {
        JsonObject found = store.find("inspectItems", "id", TargetController.string(row, "itemsId"));
        return found == null ? "" : found.get("items").getAsString();
    }

    static String userName(Store store, String userId) {
        return TargetController.string(store.find("users", "id", userId), "realName");
    }
}
