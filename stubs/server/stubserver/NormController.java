package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in for the backend's normController: the indicators ("norms") a commodity group can show,
 * and each group's key indicators (the group's "norms", in column order).
 */
final class NormController {

    static void register(StubServer server) {
        server.handle("normController/selectNormList", GoodsController.signedIn(NormController::selectNormList));
        server.handle("normController/selectCruxNormList", GoodsController.signedIn(NormController::selectCruxNormList));
        server.handle("normController/updateCruxNorm", GoodsController.signedIn(NormController::updateCruxNorm));
    }

    /** Every indicator. */
    private static JsonObject selectNormList(StubServer.Request request, JsonObject user) {
        JsonArray ids = new JsonArray();
        for (JsonElement norm : request.store.table("norms")) {
            ids.add(norm.getAsJsonObject().get("id"));
        }
        return norms(request.store, ids, "0");
    }

    /** The group's key indicators in column order. */
    private static JsonObject selectCruxNormList(StubServer.Request request, JsonObject user) {
        JsonObject group = request.store.find("goodsGroups", "groupId", request.body("groupId"));
        if (group == null) {
            return StubServer.reply(1, "组合不存在", null);
        }
        return norms(request.store, group.getAsJsonArray("norms"), "1");
    }

    /** The indicators of the ids in their order, each with the flag (1 for a group's key ones). */
    private static JsonObject norms(Store store, JsonArray ids, String flag) {
        JsonArray norms = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject row = store.find("norms", "id", id.getAsString()).deepCopy();
            row.addProperty("flag", flag);
            norms.add(row);
        }
        return StubServer.reply(0, "查询成功", norms);
    }

    /** The group's key indicator oldNormId gives its column to newNormId. */
    private static JsonObject updateCruxNorm(StubServer.Request request, JsonObject user) {
        JsonObject group = request.store.find("goodsGroups", "groupId", request.body("groupId"));
        if (group == null) {
            return StubServer.reply(1, "组合不存在", null);
        }
        if (request.store.find("norms", "id", request.body("newNormId")) == null) {
            return StubServer.reply(1, "指标不存在", null);
        }
        JsonArray norms = group.getAsJsonArray("norms");
        if (norms.contains(new JsonPrimitive(request.body("newNormId")))) {
            return StubServer.reply(1, "该指标已是关键指标", null);
        }
        for (int i = 0; i < norms.size(); i++) {
            if (norms.get(i).getAsString().equals(request.body("oldNormId"))) {
                norms.set(i, new JsonPrimitive(request.body("newNormId")));
                return StubServer.reply(0, "修改成功", null);
            }
        }
        return StubServer.reply(1, "原指标不是关键指标", null);
    }
}
