package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in for the open API's appGetUrlController: the company lookup before login. An account
 * whose password matches gets the servers of its company, each one at this server's address.
 * selectSecretUrl answers the address of the signed-in user's server.
 */
final class AppGetUrlController {

    static void register(StubServer server) {
        server.handle("appGetUrlController/selectAppGetUrlList", AppGetUrlController::selectAppGetUrlList);
        server.handle("appGetUrlController/selectSecretUrl", request -> request.user() == null
                ? StubServer.reply(2, UserController.EXPIRED, null) : StubServer.reply(0, "查询成功", new JsonPrimitive(request.serverUrl)));
    }

    private static JsonObject selectAppGetUrlList(StubServer.Request request) {
        JsonObject user = request.store.find("users", "userName", request.body("userName"));
        if (user == null) {
            return StubServer.reply(1, "账号不存在", null);
        }
        String secretKey = request.body("secretKey");
        if (secretKey == null || !Store.md5(secretKey).equals(user.get("password").getAsString())) {
            return StubServer.reply(1, "密码错误", null);
        }
        JsonArray servers = new JsonArray();
        JsonObject company = request.store.find("companies", "orgId", user.get("orgId").getAsString());
        JsonObject server = new JsonObject();
        server.addProperty("orgName", company.get("orgName").getAsString());
        server.addProperty("url", request.serverUrl);
        servers.add(server);
        return StubServer.reply(0, "查询成功", servers);
    }
}
