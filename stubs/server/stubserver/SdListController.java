package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's sdListController: goods lists for market surveys ("marketLists":
 * status 0 draft, 1 published; isStop 1 stopped) made for stores (storeList) and people
 * (pointList), and their goods ("marketListGoods", taken from the goods catalogue by id). A list's
 * progress is computed from the surveys submitted against it.
 */
final class SdListController {

    static void register(StubServer server) {
        server.handle("sdListController/selectDetailedList", SdListController::selectDetailedList);
        server.handle("sdListController/selectSurveyListById", SdListController::selectSurveyListById);
        server.handle("sdListController/selectSurveyListGoodsById", SdListController::selectSurveyListGoodsById);
        server.handle("sdListController/insertSurveyList", SdListController::insertSurveyList);
        server.handle("sdListController/updateSurveyList", SdListController::updateSurveyList);
        server.handle("sdListController/insertSurveyListGoodsById", SdListController::insertSurveyListGoodsById);
        server.handle("sdListController/deleteSurveyListGoodsById", SdListController::deleteSurveyListGoodsById);
    }

    /** The lists the user sees, narrowed by flag (2 not started, 1 in progress, 3 completed). */
    private static JsonObject selectDetailedList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String flag = request.body("flag") == null ? "" : request.body("flag");
        JsonArray rows = new JsonArray();
        for (JsonElement list : request.store.table("marketLists")) {
            JsonObject item = sees(user, list.getAsJsonObject()) ? item(request.store, list.getAsJsonObject()) : null;
            if (item != null && (flag.isEmpty() || item.get("flag").getAsString().equals(flag))) {
                rows.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, rows));
        data.addProperty("totalCount", rows.size());
        return StubServer.reply(0, "查询成功", data);
    }

    /** The list with its stores' and people's names, its latest submission, and its maker's buttons (1 edit, 2 stop) while it runs. */
    private static JsonObject selectSurveyListById(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject list = request.store.find("marketLists", "id", request.body("id"));
        if (list == null) {
            return StubServer.reply(3, "该清单已删除", null);
        }
        JsonObject data = item(request.store, list);
        JsonArray buttons = new JsonArray();
        if (list.get("creator").equals(user.get("id")) && list.get("isStop").getAsInt() == 0) {
            buttons.add(1);
            buttons.add(2);
        }
        data.add("btnList", buttons);
        StringBuilder stores = new StringBuilder();
        for (JsonElement storeId : list.getAsJsonArray("storeList")) {
            stores.append(stores.length() > 0 ? "、" : "").append(request.store.find("stores", "storeId", storeId.getAsString()).get("storeName").getAsString());
        }
        StringBuilder people = new StringBuilder();
        for (JsonElement userId : list.getAsJsonArray("pointList")) {
            people.append(people.length() > 0 ? "、" : "").append(request.store.find("users", "id", userId.getAsString()).get("realName").getAsString());
        }
        data.addProperty("storeListName", stores.toString());
        data.addProperty("pointListName", people.toString());
        data.addProperty("storeListCount", String.valueOf(list.getAsJsonArray("storeList").size()));
        data.addProperty("pointListCount", String.valueOf(list.getAsJsonArray("pointList").size()));
        for (JsonElement survey : request.store.table("marketSurveys")) {
            if (survey.getAsJsonObject().get("status").getAsInt() == 1 && list.get("id").getAsString().equals(SdSurveyController.string(survey.getAsJsonObject(), "listId"))) {
                data.addProperty("topNew", survey.getAsJsonObject().get("storeName").getAsString() + " " + survey.getAsJsonObject().get("userName").getAsString());
                data.addProperty("statusName", "已提交");
            }
        }
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectSurveyListGoodsById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonArray goods = goods(request.store, request.body("id"));
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, goods));
        data.addProperty("totalCount", goods.size());
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject insertSurveyList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("isStop", 0);
        fields.add("orgId", user.get("orgId"));
        fields.add("creator", user.get("id"));
        fields.add("creatorName", user.get("realName"));
        fields.addProperty("submitTime", SdSurveyController.now());
        JsonObject list = Crud.insert(request.store, "marketLists", "id", fields);
        write(request, list);
        addGoods(request, list.get("id").getAsString());
        return StubServer.reply(0, "保存成功", list);
    }

    /** Changes the list's heading, stores and people; isDelete "1" deletes it with its goods. */
    private static JsonObject updateSurveyList(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject heading = request.body.getAsJsonObject("sqToolSdList");
        JsonObject list = request.store.find("marketLists", "id", heading.get("id").getAsString());
        if (list == null) {
            return StubServer.reply(3, "该清单已删除", null);
        }
        if (heading.has("isDelete") && "1".equals(heading.get("isDelete").getAsString())) {
            Crud.remove(request.store, "marketLists", "id", list.get("id").getAsString());
            Crud.remove(request.store, "marketListGoods", "listId", list.get("id").getAsString());
            return StubServer.reply(0, "删除成功", list);
        }
        if (heading.has("isStop")) {
            list.addProperty("isStop", heading.get("isStop").getAsInt());
        }
        write(request, list);
        return StubServer.reply(0, heading.has("isStop") && "1".equals(heading.get("isStop").getAsString()) ? "已停用" : "保存成功", list);
    }

    private static JsonObject insertSurveyListGoodsById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject list = request.store.find("marketLists", "id", request.body("listId"));
        if (list == null) {
            return StubServer.reply(3, "该清单已删除", null);
        }
        addGoods(request, list.get("id").getAsString());
        return StubServer.reply(0, "添加成功", list);
    }

    private static JsonObject deleteSurveyListGoodsById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        return Crud.remove(request.store, "marketListGoods", "id", request.body("id")) == 0
                ? StubServer.reply(1, "商品不存在", SdSurveyController.NONE) : StubServer.reply(0, "删除成功", SdSurveyController.NONE);
    }

    /** Whether the user made the list, or it is for one of the user's stores or for the user. */
    static boolean sees(JsonObject user, JsonObject list) {
        if (list.get("creator").equals(user.get("id")) || list.getAsJsonArray("pointList").contains(user.get("id"))) {
            return true;
        }
        for (JsonElement storeId : user.getAsJsonArray("stores")) {
            if (list.getAsJsonArray("storeList").contains(storeId)) {
                return list.get("status").getAsInt() == 1;
            }
        }
        return false;
    }

    /** A list as the lists show it: its goods, its stores and how many of them submitted a survey. */
    static JsonObject item(Store store, JsonObject list) {
        JsonObject item = list.deepCopy();
        JsonArray storeIds = list.getAsJsonArray("storeList");
        JsonArray done = new JsonArray();
        int records = 0;
        for (JsonElement element : store.table("marketSurveys")) {
            JsonObject survey = element.getAsJsonObject();
            if (survey.get("status").getAsInt() == 1 && list.get("id").getAsString().equals(SdSurveyController.string(survey, "listId"))) {
                records++;
                if (!done.contains(survey.get("storeId"))) {
                    done.add(survey.get("storeId"));
                }
            }
        }
        item.add("listId", list.get("id"));
        item.addProperty("goodsNum", goods(store, list.get("id").getAsString()).size());
        item.addProperty("recordNum", records);
        item.addProperty("storeComNum", done.size());
        item.addProperty("storeTotalNum", storeIds.size());
        item.addProperty("flag", records == 0 ? 2 : done.size() < storeIds.size() ? 1 : 3);
        item.addProperty("storeName", storeIds.size() == 0 ? "" : store.find("stores", "storeId", storeIds.get(0).getAsString()).get("storeName").getAsString());
        item.add("userName", list.get("creatorName"));
        item.add("gmtCreate", list.get("submitTime"));
        item.add("surveyDate", list.get("submitTime"));
        return item;
    }

    private static JsonArray goods(Store store, String listId) {
        return SdSurveyController.rows(store, "marketListGoods", "listId", listId);
    }

    /** Writes the body's title, status, stores and people on the list. */
    private static void write(StubServer.Request request, JsonObject list) {
        JsonObject heading = request.body.getAsJsonObject("sqToolSdList");
        list.add("title", heading.get("title"));
        list.addProperty("status", heading.get("status").getAsInt());
        list.add("storeList", request.body.has("storeList") ? request.body.get("storeList") : new JsonArray());
        list.add("pointList", request.body.has("pointList") ? request.body.get("pointList") : new JsonArray());
        list.addProperty("gmtModified", SdSurveyController.now());
    }

    /** Adds the catalogue goods that the body's surveyListGoodsIds name and the list lacks. */
    private static void addGoods(StubServer.Request request, String listId) {
        if (!request.body.has("surveyListGoodsIds")) {
            return;
        }
        JsonArray listed = goods(request.store, listId);
        for (JsonElement goodsId : request.body.getAsJsonArray("surveyListGoodsIds")) {
            JsonObject goods = request.store.find("goods", "goodsId", goodsId.getAsString());
            if (goods != null && !SdSurveyController.has(listed, "goodsId", goodsId.getAsString())) {
                JsonObject row = new JsonObject();
                row.addProperty("listId", listId);
                for (String field : new String[]{"goodsId", "goodsName", "barCode", "spec"}) {
                    row.add(field, goods.get(field));
                }
                row.add("unitName", goods.get("unit"));
                row.add("shopPrice", goods.get("price"));
                listed.add(Crud.insert(request.store, "marketListGoods", "id", row));
            }
        }
    }
}
