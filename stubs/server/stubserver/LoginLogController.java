package stubserver;

import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's loginLogController: each start of the app signed in records the
 * user, app version, device and system in homeLoginLogs.
 */
final class LoginLogController {

    static void register(StubServer server) {
        server.handle("loginLogController/insertLoginLog", LoginLogController::insertLoginLog);
    }

    private static JsonObject insertLoginLog(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject log = request.body.deepCopy();
        log.addProperty("userId", user.get("id").getAsString());
        Crud.insert(request.store, "homeLoginLogs", "logId", log);
        return StubServer.reply(0, "记录成功", null);
    }
}
