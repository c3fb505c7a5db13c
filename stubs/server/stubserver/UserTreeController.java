package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's userController/selectUserTree: the signed-in user's company as the
 * root, its stores (those of the body's storeIds, or all the user's own) as children, each with the
 * users who belong to it, narrowed by the body's userName (part of the account or the real name).
 */
final class UserTreeController {

    static void register(StubServer server) {
        server.handle("userController/selectUserTree", UserTreeController::selectUserTree);
    }

    private static JsonObject selectUserTree(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String orgId = user.get("orgId").getAsString();
        JsonArray storeIds = request.body.has("storeIds") ? request.body.getAsJsonArray("storeIds") : new JsonArray();
        String search = request.body("userName") == null ? "" : request.body("userName");
        JsonArray stores = new JsonArray();
        for (JsonElement storeId : user.getAsJsonArray("stores")) {
            if (storeIds.size() > 0 && !storeIds.contains(storeId)) {
                continue;
            }
            JsonObject store = new JsonObject();
            store.addProperty("id", storeId.getAsString());
            store.addProperty("pid", orgId);
            store.addProperty("name", request.store.find("stores", "storeId", storeId.getAsString()).get("storeName").getAsString());
            JsonArray users = new JsonArray();
            for (JsonElement row : request.store.table("users")) {
                JsonObject member = row.getAsJsonObject();
                if (member.getAsJsonArray("stores").contains(storeId) && (member.get("userName").getAsString().contains(search)
                        || member.get("realName").getAsString().contains(search))) {
                    JsonObject node = new JsonObject();
                    node.addProperty("id", member.get("id").getAsString());
                    node.addProperty("deptId", storeId.getAsString());
                    node.addProperty("userName", member.get("realName").getAsString());
                    node.addProperty("realName", member.get("realName").getAsString());
                    node.addProperty("roelName", member.get("roleName").getAsString());
                    node.addProperty("isUserAuth", 1);
                    users.add(node);
                }
            }
            store.add("userTree", users);
            stores.add(store);
        }
        JsonObject root = new JsonObject();
        root.addProperty("id", orgId);
        root.addProperty("pid", "0");
        root.addProperty("name", request.store.find("companies", "orgId", orgId).get("orgName").getAsString());
        root.add("childList", stores);
        JsonArray data = new JsonArray();
        data.add(root);
        return StubServer.reply(0, "查询成功", data);
    }
}
