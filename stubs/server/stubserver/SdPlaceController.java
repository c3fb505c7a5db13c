package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's sdPlaceController: the market survey places of the signed-in user's
 * company ("marketPlaces"): list them, add one by name (a name the company has is refused), rename
 * or delete one (isDelete "1").
 */
final class SdPlaceController {

    static void register(StubServer server) {
        server.handle("sdPlaceController/selectPlaceList", SdPlaceController::selectPlaceList);
        server.handle("sdPlaceController/insertPlace", SdPlaceController::insertPlace);
        server.handle("sdPlaceController/updatePlace", SdPlaceController::updatePlace);
    }

    private static JsonObject selectPlaceList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray places = new JsonArray();
        for (JsonElement row : request.store.table("marketPlaces")) {
            if (row.getAsJsonObject().get("orgId").equals(user.get("orgId"))) {
                places.add(row.deepCopy());
            }
        }
        return StubServer.reply(0, "查询成功", places);
    }

    private static JsonObject insertPlace(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        if (named(request, user, request.body("name")) != null) {
            return StubServer.reply(1, "地点已存在", SdSurveyController.NONE);
        }
        JsonObject place = new JsonObject();
        place.addProperty("name", request.body("name"));
        place.add("orgId", user.get("orgId"));
        return StubServer.reply(0, "添加成功", Crud.insert(request.store, "marketPlaces", "id", place));
    }

    private static JsonObject updatePlace(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject place = request.store.find("marketPlaces", "id", request.body("id"));
        if (place == null) {
            return StubServer.reply(1, "地点不存在", SdSurveyController.NONE);
        }
        if ("1".equals(request.body("isDelete"))) {
            Crud.remove(request.store, "marketPlaces", "id", request.body("id"));
            return StubServer.reply(0, "删除成功", SdSurveyController.NONE);
        }
        JsonObject same = named(request, user, request.body("name"));
        if (same != null && same != place) {
            return StubServer.reply(1, "地点已存在", SdSurveyController.NONE);
        }
        place.addProperty("name", request.body("name"));
        return StubServer.reply(0, "修改成功", place);
    }

    private static JsonObject named(StubServer.Request request, JsonObject user, String name) {
        for (JsonElement row : request.store.table("marketPlaces")) {
            JsonObject place = row.getAsJsonObject();
            if (place.get("orgId").equals(user.get("orgId")) && place.get("name").getAsString().equals(name)) {
                return place;
            }
        }
        return null;
    }
}
