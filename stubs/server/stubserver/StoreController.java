package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's storeController: the stores the signed-in user belongs to.
 */
final class StoreController {

    static void register(StubServer server) {
        server.handle("storeController/selectUserBelongStores", StoreController::selectUserBelongStores);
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
}
