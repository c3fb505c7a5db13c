package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's sdEventController: market events ("marketEvents": status 0 draft,
 * 1 submitted) seen by the stores of storeList and reported to the people of pointList. Opening a
 * submitted event of someone else's marks it read by the user ("marketEventReads"); the read list
 * tells the people it was reported to from the others who read it.
 */
final class SdEventController {

    private static final String[] FIELDS = {"title", "storeList", "pointList", "placeId", "location", "goodsId", "barcode",
            "goodsName", "price", "saleId", "displayId", "imgs", "note"};

    static void register(StubServer server) {
        server.handle("sdEventController/saveEventRecord", SdEventController::saveEventRecord);
        server.handle("sdEventController/selectEventList", SdEventController::selectEventList);
        server.handle("sdEventController/selectEventDetail", SdEventController::selectEventDetail);
        server.handle("sdEventController/seleteReadList", SdEventController::seleteReadList);
        server.handle("sdEventController/deleteEvent", SdEventController::deleteEvent);
    }

    private static JsonObject saveEventRecord(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject event = request.store.find("marketEvents", "id", request.body("id"));
        if (event == null) {
            JsonObject fields = new JsonObject();
            fields.add("creator", user.get("id"));
            fields.add("creatorName", user.get("realName"));
            fields.addProperty("gmtCreate", SdSurveyController.now());
            event = Crud.insert(request.store, "marketEvents", "id", fields);
        }
        SdSurveyController.copy(request.body, event, FIELDS);
        JsonObject place = request.store.find("marketPlaces", "id", request.body("placeId"));
        event.addProperty("placeName", place == null ? "" : place.get("name").getAsString());
        event.addProperty("status", Integer.parseInt(request.body("status")));
        return StubServer.reply(0, "1".equals(request.body("status")) ? "提交成功" : "保存成功", event);
    }

    /** type 1: all the user sees (the user's drafts among them); 2: reported to the user; 3: the user's own. */
    private static JsonObject selectEventList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String type = request.body("type");
        JsonArray rows = new JsonArray();
        int unread = 0;
        for (JsonElement element : request.store.table("marketEvents")) {
            JsonObject event = element.getAsJsonObject();
            boolean mine = event.get("creator").equals(user.get("id"));
            boolean pointed = event.get("status").getAsInt() == 1 && event.getAsJsonArray("pointList").contains(user.get("id"));
            boolean seen = event.get("status").getAsInt() == 1 && (pointed || sharesStore(user, event));
            if (pointed && !read(request.store, event, user)) {
                unread++;
            }
            if ("3".equals(type) ? mine : "2".equals(type) ? pointed : mine || seen) {
                JsonObject row = event.deepCopy();
                row.addProperty("isMine", mine ? "1" : "0");
                row.add("userName", event.get("creatorName"));
                row.add("eventTime", event.get("gmtCreate"));
                row.addProperty("storeStr", storeNames(request.store, event));
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, rows));
        data.addProperty("eventCount", unread);
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectEventDetail(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject event = request.store.find("marketEvents", "id", request.body("id"));
        if (event == null) {
            return StubServer.reply(1, "事件不存在", SdSurveyController.NONE);
        }
        if (event.get("status").getAsInt() == 1 && !event.get("creator").equals(user.get("id")) && !read(request.store, event, user)) {
            JsonObject read = new JsonObject();
            read.add("eventId", event.get("id"));
            read.add("userId", user.get("id"));
            read.addProperty("createTime", SdSurveyController.now());
            request.store.table("marketEventReads").add(read);
        }
        JsonObject data = event.deepCopy();
        JsonArray stores = new JsonArray();
        for (JsonElement storeId : event.getAsJsonArray("storeList")) {
            JsonObject store = new JsonObject();
            store.add("storeId", storeId);
            store.add("storeName", request.store.find("stores", "storeId", storeId.getAsString()).get("storeName"));
            stores.add(store);
        }
        JsonArray pointers = new JsonArray();
        for (JsonElement userId : event.getAsJsonArray("pointList")) {
            JsonObject pointer = new JsonObject();
            pointer.add("userId", userId);
            pointer.add("userName", request.store.find("users", "id", userId.getAsString()).get("realName"));
            pointers.add(pointer);
        }
        data.add("stores", stores);
        data.add("pointers", pointers);
        data.add("saleIdList", ids(SdSurveyController.string(event, "saleId")));
        data.add("displayIdList", ids(SdSurveyController.string(event, "displayId")));
        return StubServer.reply(0, "查询成功", data);
    }

    /** The people the event is reported to, with when they read it; all who read it, those it was reported to marked. */
    private static JsonObject seleteReadList(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject event = request.store.find("marketEvents", "id", request.body("id"));
        if (event == null) {
            return StubServer.reply(1, "事件不存在", SdSurveyController.NONE);
        }
        JsonArray pointed = new JsonArray();
        for (JsonElement userId : event.getAsJsonArray("pointList")) {
            JsonObject person = person(request.store, userId.getAsString());
            JsonObject read = readBy(request.store, event, userId.getAsString());
            person.addProperty("createTime", read == null ? "未读" : read.get("createTime").getAsString());
            pointed.add(person);
        }
        JsonArray readers = new JsonArray();
        for (JsonElement element : request.store.table("marketEventReads")) {
            JsonObject read = element.getAsJsonObject();
            if (read.get("eventId").equals(event.get("id"))) {
                JsonObject person = person(request.store, read.get("userId").getAsString());
                person.add("createTime", read.get("createTime"));
                person.addProperty("isPointer", event.getAsJsonArray("pointList").contains(read.get("userId")) ? "1" : "0");
                readers.add(person);
            }
        }
        JsonObject data = new JsonObject();
        data.add("pointerList", pointed);
        data.add("readList", readers);
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject deleteEvent(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        if (Crud.remove(request.store, "marketEvents", "id", request.body("id")) == 0) {
            return StubServer.reply(1, "事件不存在", SdSurveyController.NONE);
        }
        Crud.remove(request.store, "marketEventReads", "eventId", request.body("id"));
        return StubServer.reply(0, "删除成功", SdSurveyController.NONE);
    }

    private static boolean sharesStore(JsonObject user, JsonObject event) {
        for (JsonElement storeId : user.getAsJsonArray("stores")) {
            if (event.getAsJsonArray("storeList").contains(storeId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean read(Store store, JsonObject event, JsonObject user) {
        return readBy(store, event, user.get("id").getAsString()) != null;
    }

    private static JsonObject readBy(Store store, JsonObject event, String userId) {
        for (JsonElement element : store.table("marketEventReads")) {
            JsonObject read = element.getAsJsonObject();
            if (read.get("eventId").equals(event.get("id")) && read.get("userId").getAsString().equals(userId)) {
                return read;
            }
        }
        return null;
    }

    private static JsonObject person(Store store, String userId) {
        JsonObject user = store.find("users", "id", userId);
        JsonObject person = new JsonObject();
        person.add("userName", user.get("realName"));
        person.add("roleName", user.get("roleName"));
        return person;
    }

    private static String storeNames(Store store, JsonObject event) {
        JsonArray storeIds = event.getAsJsonArray("storeList");
        String first = storeIds.size() == 0 ? "" : store.find("stores", "storeId", storeIds.get(0).getAsString()).get("storeName").getAsString();
        return storeIds.size() > 1 ? first + "等" + storeIds.size() + "门店" : first;
    }

    private static JsonArray ids(String joined) {
        JsonArray ids = new JsonArray();
        for (String id : joined.split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }
}
