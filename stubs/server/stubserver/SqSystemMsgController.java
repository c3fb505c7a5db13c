package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in for the backend's sqSystemMsgController: the push types (homePushModels, tools or
 * system) with the signed-in user's own switch for each (homePushSettings; 0 = pushed, the
 * default, 1 = not pushed), and changing one.
 */
final class SqSystemMsgController {

    static void register(StubServer server) {
        server.handle("sqSystemMsgController/selectUserModelList", SqSystemMsgController::selectUserModelList);
        server.handle("sqSystemMsgController/changeUserModel", SqSystemMsgController::changeUserModel);
    }

    private static JsonObject selectUserModelList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject data = new JsonObject();
        data.add("toolsList", new JsonArray());
        data.add("systemList", new JsonArray());
        for (JsonElement row : request.store.table("homePushModels")) {
            JsonObject model = row.getAsJsonObject().deepCopy();
            JsonObject setting = setting(request.store, user, model.get("modelId").getAsString());
            model.addProperty("status", setting == null ? 0 : setting.get("status").getAsInt());
            data.getAsJsonArray(model.remove("kind").getAsString().equals("tools") ? "toolsList" : "systemList").add(model);
        }
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject changeUserModel(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String modelId = request.body("modelId");
        String status = request.body("status");
        if (request.store.find("homePushModels", "modelId", modelId) == null || status == null || !status.matches("[01]")) {
            return StubServer.reply(1, "推送类型不存在", null);
        }
        JsonObject setting = setting(request.store, user, modelId);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("userId", user.get("id").getAsString());
            setting.addProperty("modelId", modelId);
            request.store.table("homePushSettings").add(setting);
        }
        setting.addProperty("status", Integer.parseInt(status));
        return StubServer.reply(0, "0".equals(status) ? "已开启推送" : "已关闭推送", new JsonPrimitive(status));
    }

    private static JsonObject setting(Store store, JsonObject user, String modelId) {
        for (JsonElement row : store.table("homePushSettings")) {
            JsonObject setting = row.getAsJsonObject();
            if (setting.get("userId").getAsString().equals(user.get("id").getAsString())
                    && setting.get("modelId").getAsString().equals(modelId)) {
                return setting;
            }
        }
        return null;
    }
}
