package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's storeController: the stores the signed-in user belongs to, and as a tree under
 * the user's company.
 */
final class StoreController {

    static void register(StubServer server) {
        server.handle("storeController/selectUserBelongStores", StoreController::selectUserBelongStores);
        server.handle("storeController/selectStoresTree", StoreController::selectStoresTree);
    }

    private static JsonObject selectUserBelongStores(StubServer.Request request) {
        JsonObject user = request.store.userByToken(request.head("accessToken"));
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray stores = new JsonArray();
        for (JsonElement storeId : user.getAsJsonArray("stores")) {
            stores.add(request.store.find("stores", "storeId", storeId.getAsString()));
        }
        return StubServer.reply(0, "查询成功", stores);
    }

    /** The signed-in user's company as the one root, with the user's stores as its children. */
    private static JsonObject selectStoresTree(StubServer.Request request) {
        JsonObject user = request.store.userByToken(request.head("accessToken"));
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String orgId = user.get("orgId").getAsString();
        JsonArray children = new JsonArray();
        for (JsonElement storeId : user.getAsJsonArray("stores")) {
            JsonObject child = new JsonObject();
            child.addProperty("id", storeId.getAsString());
            child.addProperty("shopId", storeId.getAsString());
            child.addProperty("pid", orgId);
            child.addProperty("name", request.store.find("stores", "storeId", storeId.getAsString()).get("storeName").getAsString());
            children.add(child);
        }
        JsonObject root = new JsonObject();
        root.addProperty("storeId", orgId);
        root.addProperty("storeName", request.store.find("companies", "orgId", orgId).get("orgName").getAsString());
        root.add("childList", children);
        JsonArray data = new JsonArray();
        data.add(root);
        return StubServer.reply(0, "查询成功", data);
    }
}
