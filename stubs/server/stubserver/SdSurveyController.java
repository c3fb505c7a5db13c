package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the backend's sdSurveyController (selectVenderList aside): market surveys
 * ("marketSurveys": type 2 instant, type 1 taken from a goods list; status 0 draft, 1 submitted)
 * and the goods prices observed in them ("marketSurveyGoods"). Saving goods into a survey that has
 * no id yet opens the survey; the record lists are computed per signed-in user: 全部 the goods
 * lists they see, 待完成 the lists and instant surveys left to them, 我的 the surveys they made.
 */
final class SdSurveyController {

    private static final String[] SURVEY_FIELDS = {"listId", "title", "storeId", "placeId", "location", "pointers"};
    private static final String[] GOODS_FIELDS = {"goodsId", "barcode", "goodsName", "surveyPrice", "spec", "unitName",
            "note", "saleId", "displayId", "imgs"};

    static void register(StubServer server) {
        server.handle("sdSurveyController/saveImmSurvey", request -> saveSurvey(request, 2));
        server.handle("sdSurveyController/saveListSurvey", request -> saveSurvey(request, 1));
        server.handle("sdSurveyController/saveImmSurveyGoods", request -> saveGoods(request, 2));
        server.handle("sdSurveyController/saveSurveyGoods", request -> saveGoods(request, 1));
        server.handle("sdSurveyController/updateImmSurveyGoods", SdSurveyController::updateImmSurveyGoods);
        server.handle("sdSurveyController/deleteSurveyGoods", Crud.delete("marketSurveyGoods", "id"));
        server.handle("sdSurveyController/selectSurveyGoodById", SdSurveyController::selectSurveyGoodById);
        server.handle("sdSurveyController/selectSurveyDetail", SdSurveyController::selectSurveyDetail);
        server.handle("sdSurveyController/selectSurveyById", SdSurveyController::selectSurveyById);
        server.handle("sdSurveyController/deleteSurveyById", SdSurveyController::deleteSurveyById);
        server.handle("sdSurveyController/selectSurveyList", SdSurveyController::selectSurveyList);
        server.handle("sdSurveyController/selectSurveyRecordsByListId", SdSurveyController::selectSurveyRecordsByListId);
    }

    /** Saves the survey's heading (a new one where the body names none); submitting needs goods. */
    private static JsonObject saveSurvey(StubServer.Request request, int type) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject survey = survey(request, user, type);
        if ("1".equals(request.body("status"))) {
            if (goods(request.store, survey.get("surveyId").getAsString()).size() == 0) {
                return StubServer.reply(1, "请添加商品", null);
            }
            survey.addProperty("status", 1);
        }
        return StubServer.reply(0, "1".equals(request.body("status")) ? "提交成功" : "保存成功", surveyId(survey));
    }

    /** Adds the goods and its price to the survey (a list survey's goods once: its row is updated). */
    private static JsonObject saveGoods(StubServer.Request request, int type) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject survey = survey(request, user, type);
        String surveyId = survey.get("surveyId").getAsString();
        JsonObject row = null;
        for (JsonElement goods : goods(request.store, surveyId)) {
            if (type == 1 && goods.getAsJsonObject().get("goodsId").getAsString().equals(request.body("goodsId"))) {
                row = request.store.find("marketSurveyGoods", "id", goods.getAsJsonObject().get("id").getAsString());
            }
        }
        if (row == null) {
            JsonObject fields = new JsonObject();
            fields.addProperty("surveyId", surveyId);
            row = Crud.insert(request.store, "marketSurveyGoods", "id", fields);
        }
        copy(request.body, row, GOODS_FIELDS);
        JsonObject catalogue = request.store.find("goods", "barCode", request.body("barcode"));
        // An instant survey's goods is "introduced" where the catalogue holds it; a list's goods says itself whether it was found.
        row.addProperty("isExsist", type == 2 ? (catalogue == null ? 0 : 1) : request.body.get("isExsist").getAsInt());
        row.addProperty("shopPrice", catalogue == null ? "" : catalogue.get("price").getAsString());
        if (catalogue != null && !request.body.has("spec")) {
            row.add("spec", catalogue.get("spec"));
            row.add("unitName", catalogue.get("unit"));
        }
        return StubServer.reply(0, "保存成功", surveyId(survey));
    }

    private static JsonObject updateImmSurveyGoods(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject row = request.store.find("marketSurveyGoods", "id", request.body("id"));
        if (row == null) {
            return StubServer.reply(1, "商品不存在", null);
        }
        copy(request.body, row, GOODS_FIELDS);
        return StubServer.reply(0, "修改成功", row);
    }

    private static JsonObject selectSurveyGoodById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject row = request.store.find("marketSurveyGoods", "id", request.body("id"));
        if (row == null) {
            return StubServer.reply(1, "商品不存在", null);
        }
        // With who surveyed it and when, and the store's own price beside the observed one.
        JsonObject survey = request.store.find("marketSurveys", "surveyId", row.get("surveyId").getAsString());
        JsonObject data = row.deepCopy();
        data.add("creatorName", survey.get("userName"));
        data.add("roleName", request.store.find("users", "id", survey.get("creator").getAsString()).get("roleName"));
        data.add("gmtModified", survey.get("gmtModified"));
        data.add("storePrice", row.get("shopPrice"));
        data.addProperty("priceFlag", 1);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The survey's heading, the people it is reported to and a page of its goods (a list survey's: all the list's). */
    private static JsonObject selectSurveyDetail(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject survey = request.store.find("marketSurveys", "surveyId", request.body("surveyId"));
        if (survey == null) {
            return StubServer.reply(3, "该市调已删除", null);
        }
        JsonObject info = survey.deepCopy();
        info.add("surveyDate", survey.get("gmtModified"));
        JsonObject list = request.store.find("marketLists", "id", string(survey, "listId"));
        info.addProperty("isStop", list == null ? 0 : list.get("isStop").getAsInt());
        JsonArray goods = goods(request.store, survey.get("surveyId").getAsString());
        if (list != null) {
            for (JsonElement element : request.store.table("marketListGoods")) {
                JsonObject listed = element.getAsJsonObject();
                if (listed.get("listId").equals(list.get("id")) && !has(goods, "goodsId", listed.get("goodsId").getAsString())) {
                    JsonObject row = listed.deepCopy();
                    row.add("barcode", listed.get("barCode"));
                    row.addProperty("surveyPrice", "");
                    row.addProperty("isExsist", 1);
                    goods.add(row);
                }
            }
        }
        JsonArray pointers = new JsonArray();
        for (String userId : string(survey, "pointers").split(",")) {
            JsonObject pointer = request.store.find("users", "id", userId);
            if (pointer != null) {
                JsonObject person = new JsonObject();
                person.add("id", pointer.get("id"));
                person.add("name", pointer.get("realName"));
                pointers.add(person);
            }
        }
        JsonObject data = new JsonObject();
        data.add("surveyInfo", info);
        data.add("goodsList", Crud.page(request, goods));
        data.add("pointerUserList", pointers);
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectSurveyById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject survey = request.store.find("marketSurveys", "surveyId", request.body("id"));
        if (survey == null) {
            return StubServer.reply(3, "该市调已删除", null);
        }
        JsonObject data = new JsonObject();
        JsonObject copy = survey.deepCopy();
        copy.add("id", survey.get("surveyId"));
        copy.add("creatorName", survey.get("userName"));
        LocalDateTime begin = LocalDateTime.parse(survey.get("beginTime").getAsString(), TIME);
        LocalDateTime end = LocalDateTime.parse(survey.get("gmtModified").getAsString(), TIME);
        copy.addProperty("wasteTime", java.time.Duration.between(begin, end).toMinutes() + "分钟");
        data.add("survey", copy);
        return StubServer.reply(0, "查询成功", data);
    }

    /** Deletes a draft survey with its goods; a submitted one stays. */
    private static JsonObject deleteSurveyById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject survey = request.store.find("marketSurveys", "surveyId", request.body("id"));
        if (survey == null) {
            return StubServer.reply(1, "记录不存在", null);
        }
        if (survey.get("status").getAsInt() == 1) {
            return StubServer.reply(1, "已提交的市调不能删除", null);
        }
        Crud.remove(request.store, "marketSurveys", "surveyId", request.body("id"));
        Crud.remove(request.store, "marketSurveyGoods", "surveyId", request.body("id"));
        return StubServer.reply(0, "删除成功", null);
    }

    /** type 3: the goods lists the user sees; 1: what is left to the user; 2: the user's own surveys. */
    private static JsonObject selectSurveyList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String type = request.body("type");
        JsonArray rows = new JsonArray();
        if ("3".equals(type)) {
            for (JsonElement list : request.store.table("marketLists")) {
                if (SdListController.sees(user, list.getAsJsonObject())) {
                    rows.add(SdListController.item(request.store, list.getAsJsonObject()));
                }
            }
        } else if ("1".equals(type)) {
            for (JsonElement element : request.store.table("marketLists")) {
                JsonObject list = element.getAsJsonObject();
                JsonObject mine = null;
                boolean done = false;
                for (JsonElement survey : request.store.table("marketSurveys")) {
                    if (survey.getAsJsonObject().get("creator").equals(user.get("id")) && list.get("id").getAsString().equals(string(survey.getAsJsonObject(), "listId"))) {
                        mine = survey.getAsJsonObject();
                        done |= mine.get("status").getAsInt() == 1;
                    }
                }
                if (list.get("status").getAsInt() == 1 && list.get("isStop").getAsInt() == 0 && SdListController.sees(user, list) && !done) {
                    JsonObject item = SdListController.item(request.store, list);
                    item.add("surveyId", mine == null ? null : mine.get("surveyId"));
                    item.addProperty("flag", mine == null ? 2 : 1);
                    rows.add(item);
                }
            }
            for (JsonElement survey : request.store.table("marketSurveys")) {
                JsonObject row = survey.getAsJsonObject();
                if (row.get("type").getAsInt() == 2 && row.get("status").getAsInt() == 0
                        && ("," + string(row, "pointers") + ",").contains("," + user.get("id").getAsString() + ",")) {
                    rows.add(item(request.store, row));
                }
            }
        } else {
            for (JsonElement survey : request.store.table("marketSurveys")) {
                if (survey.getAsJsonObject().get("creator").equals(user.get("id"))) {
                    rows.add(item(request.store, survey.getAsJsonObject()));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, rows));
        data.addProperty("totalCount", rows.size());
        return StubServer.reply(0, "查询成功", data);
    }

    /** The submitted surveys of a goods list. */
    private static JsonObject selectSurveyRecordsByListId(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonArray records = new JsonArray();
        for (JsonElement element : request.store.table("marketSurveys")) {
            JsonObject survey = element.getAsJsonObject();
            if (survey.get("status").getAsInt() == 1 && request.body("listId").equals(string(survey, "listId"))) {
                JsonObject record = survey.deepCopy();
                record.add("id", survey.get("surveyId"));
                record.add("surveyTime", survey.get("gmtModified"));
                record.remove("pointers");
                records.add(record);
            }
        }
        return StubServer.reply(0, "查询成功", records);
    }

    /** The survey that the body's surveyId names, or a new draft of the user's; the body's heading fields written on it. */
    private static JsonObject survey(StubServer.Request request, JsonObject user, int type) {
        JsonObject survey = request.store.find("marketSurveys", "surveyId", request.body("surveyId"));
        if (survey == null) {
            JsonObject fields = new JsonObject();
            fields.addProperty("type", type);
            fields.addProperty("status", 0);
            fields.add("creator", user.get("id"));
            fields.add("userName", user.get("realName"));
            fields.addProperty("gmtCreate", now());
            fields.addProperty("beginTime", now());
            fields.addProperty("pointers", "");
            survey = Crud.insert(request.store, "marketSurveys", "surveyId", fields);
        }
        copy(request.body, survey, SURVEY_FIELDS);
        JsonObject store = request.store.find("stores", "storeId", string(survey, "storeId"));
        JsonObject place = request.store.find("marketPlaces", "id", string(survey, "placeId"));
        survey.addProperty("storeName", store == null ? "" : store.get("storeName").getAsString());
        survey.addProperty("placeName", place == null ? "" : place.get("name").getAsString());
        survey.addProperty("gmtModified", now());
        return survey;
    }

    /** A survey as the record lists show it. */
    private static JsonObject item(Store store, JsonObject survey) {
        JsonObject item = survey.deepCopy();
        item.addProperty("flag", survey.get("status").getAsInt() == 1 ? 3 : 1);
        item.addProperty("goodsNum", goods(store, survey.get("surveyId").getAsString()).size());
        item.add("surveyDate", survey.get("gmtModified"));
        return item;
    }

    private static JsonArray goods(Store store, String surveyId) {
        return rows(store, "marketSurveyGoods", "surveyId", surveyId);
    }

    /** Copies of the table's rows whose field has the value. */
    static JsonArray rows(Store store, String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : store.table(table)) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                rows.add(row.deepCopy());
            }
        }
        return rows;
    }

    private static JsonObject surveyId(JsonObject survey) {
        JsonObject data = new JsonObject();
        data.add("surveyId", survey.get("surveyId"));
        return data;
    }

    /** The empty data ("") that the backend answers where it has none; some of the app's readers need the member. */
    static final JsonPrimitive NONE = new JsonPrimitive("");

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String string(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean has(JsonArray rows, String field, String value) {
        for (JsonElement row : rows) {
            if (string(row.getAsJsonObject(), field).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Copies the named body fields that the body carries onto the row. */
    static void copy(JsonObject body, JsonObject row, String[] fields) {
        for (String field : fields) {
            if (body.has(field)) {
                row.add(field, body.get(field));
            }
        }
    }
}
