package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the backend's sqToolDataattrsetController (data manage): the company's data settings
 * ("dataSets", each with its record count), one setting's records ("dataForms") filtered by date,
 * store, category and state and paged, and adding, changing, deleting and reading one record. A
 * record's state is computed: disabled, not yet in effect, in effect or expired by its dates.
 */
final class SqToolDataattrsetController {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer server) {
        server.handle("sqToolDataattrsetController/selectConfigSetList", SqToolDataattrsetController::selectConfigSetList);
        server.handle("sqToolDataattrsetController/selectConfigChildSetList", SqToolDataattrsetController::selectConfigChildSetList);
        server.handle("sqToolDataattrsetController/insert", request -> save(request, null));
        server.handle("sqToolDataattrsetController/update", request -> save(request,
                request.store.find("dataForms", "id", request.body.getAsJsonObject("form").get("id").getAsString())));
        server.handle("sqToolDataattrsetController/delete", SqToolDataattrsetController::delete);
        server.handle("sqToolDataattrsetController/selectDataAttrSetDetail", SqToolDataattrsetController::selectDataAttrSetDetail);
    }

    private static JsonObject selectConfigSetList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : request.store.table("dataSets")) {
            if (element.getAsJsonObject().get("orgId").equals(user.get("orgId"))) {
                list.add(withCount(request.store, element.getAsJsonObject()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectConfigChildSetList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject set = request.store.find("dataSets", "id", request.body("id"));
        if (set == null) {
            return StubServer.reply(1, "设置不存在", null);
        }
        String start = request.body("startTime");
        String end = request.body("endTime");
        JsonArray list = new JsonArray();
        for (JsonElement element : request.store.table("dataForms")) {
            JsonObject form = element.getAsJsonObject();
            if (!form.get("configId").equals(set.get("id"))
                    || start != null && !start.isEmpty() && form.get("endTime").getAsString().compareTo(start) < 0
                    || end != null && !end.isEmpty() && form.get("startTime").getAsString().compareTo(end) > 0
                    || !anyOf(request.body.get("storeIdList"), form.getAsJsonArray("storeList"), "ShopId")
                    || !anyOf(request.body.get("categoryIdList"), form.getAsJsonArray("categoryList"), "CateId")) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", form.get("id").getAsString());
            row.add("name", set.get("name"));
            row.add("field1", form.get("field1"));
            row.add("field2", form.get("field2"));
            row.add("startTime", form.get("startTime"));
            row.add("endTime", form.get("endTime"));
            row.addProperty("storeStr", names(form.getAsJsonArray("storeList"), "ShopName"));
            row.addProperty("finalStatus", finalStatus(set, form));
            JsonElement states = request.body.get("statusList");
            if (states == null || !states.isJsonArray() || states.getAsJsonArray().size() == 0
                    || states.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(row.get("finalStatus").getAsString()))) {
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("fatherSet", withCount(request.store, set));
        data.add("list", Crud.page(request, list));
        return StubServer.reply(0, "查询成功", data);
    }

    /** Adds a record to the form's setting (row null) or changes the row; the stores and categories by their ids. */
    private static JsonObject save(StubServer.Request request, JsonObject row) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject form = request.body.getAsJsonObject("form");
        if (row == null) {
            JsonObject set = request.store.find("dataSets", "id", form.get("configId").getAsString());
            if (set == null) {
                return StubServer.reply(1, "设置不存在", null);
            }
            int id = 0;
            for (JsonElement other : request.store.table("dataForms")) {
                id = Math.max(id, other.getAsJsonObject().get("id").getAsInt());
            }
            row = new JsonObject();
            row.addProperty("id", id + 1);
            row.add("configId", set.get("id"));
            request.store.table("dataForms").add(row);
        }
        for (String field : new String[]{"field1", "field2", "startTime", "endTime"}) {
            row.add(field, form.get(field));
        }
        row.addProperty("status", form.get("status").getAsInt());
        JsonArray stores = new JsonArray();
        for (JsonElement storeId : array(request.body.get("storeList"))) {
            JsonObject store = request.store.find("stores", "storeId", storeId.getAsString());
            JsonObject entry = new JsonObject();
            entry.add("ShopId", storeId);
            entry.addProperty("ShopName", store == null ? storeId.getAsString() : store.get("storeName").getAsString());
            stores.add(entry);
        }
        row.add("storeList", stores);
        JsonArray categories = new JsonArray();
        for (JsonElement cateId : array(request.body.get("categoryList"))) {
            JsonObject entry = new JsonObject();
            entry.add("CateId", cateId);
            entry.add("CateName", cateId);
            categories.add(entry);
        }
        row.add("categoryList", categories);
        return StubServer.reply(0, "保存成功", new JsonObject());
    }

    private static JsonObject delete(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        return Crud.remove(request.store, "dataForms", "id", request.body("formId")) == 0
                ? StubServer.reply(1, "记录不存在", null) : StubServer.reply(0, "删除成功", new JsonObject());
    }

    private static JsonObject selectDataAttrSetDetail(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject form = request.store.find("dataForms", "id", request.body("formId"));
        if (form == null) {
            return StubServer.reply(1, "记录不存在", null);
        }
        JsonObject set = request.store.find("dataSets", "id", form.get("configId").getAsString());
        JsonObject info = form.deepCopy();
        info.remove("storeList");
        info.remove("categoryList");
        info.add("field1Name", set.get("field1Name"));
        info.add("field2Name", set.get("field2Name"));
        info.add("reamark", set.get("reamark"));
        info.addProperty("storeName", names(form.getAsJsonArray("storeList"), "ShopName"));
        info.addProperty("cateGoryName", names(form.getAsJsonArray("categoryList"), "CateName"));
        JsonObject data = new JsonObject();
        data.add("sjsxForm", info);
        data.add("storeList", form.getAsJsonArray("storeList").deepCopy());
        data.add("categoryList", form.getAsJsonArray("categoryList").deepCopy());
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject withCount(Store store, JsonObject set) {
        JsonObject copy = set.deepCopy();
        int count = 0;
        for (JsonElement form : store.table("dataForms")) {
            count += form.getAsJsonObject().get("configId").equals(set.get("id")) ? 1 : 0;
        }
        copy.addProperty("coun", count);
        return copy;
    }

    /** 0 disabled, 2 not yet in effect, 3 expired, 1 in effect. */
    private static int finalStatus(JsonObject set, JsonObject form) {
        if (form.get("status").getAsInt() == 0) {
            return 0;
        }
        String now = LocalDateTime.now().format(TIME);
        if (set.get("dateFlag").getAsInt() == 1) {
            if (form.get("startTime").getAsString().compareTo(now) > 0) {
                return 2;
            }
            if (form.get("endTime").getAsString().compareTo(now) < 0) {
                return 3;
            }
        }
        return 1;
    }

    /** True where no ids are asked for, or the entries hold one of them. */
    private static boolean anyOf(JsonElement ids, JsonArray entries, String idField) {
        if (array(ids).size() == 0) {
            return true;
        }
        for (JsonElement entry : entries) {
            if (array(ids).contains(entry.getAsJsonObject().get(idField))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static String names(JsonArray entries, String nameField) {
        StringBuilder names = new StringBuilder();
        for (JsonElement entry : entries) {
            names.append(names.length() > 0 ? "," : "").append(entry.getAsJsonObject().get(nameField).getAsString());
        }
        return names.toString();
    }
}
