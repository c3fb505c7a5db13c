package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the open API's sqVersionAppController: the version check of the signed-in user's
 * app. It answers the newest release above the version the app reports, or that none is newer:
 * checkAppVersion for the check at start, selectAppNewVersionActive for the personal centre's.
 */
final class SqVersionAppController {

    static void register(StubServer server) {
        server.handle("sqVersionAppController/checkAppVersion", SqVersionAppController::checkAppVersion);
        server.handle("sqVersionAppController/selectAppNewVersionActive", SqVersionAppController::checkAppVersion);
    }

    private static JsonObject checkAppVersion(StubServer.Request request) {
        if (request.store.userByToken(request.head("accessToken")) == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        int current = request.body.has("appCurrentVersion") ? request.body.get("appCurrentVersion").getAsInt() : 0;
        JsonObject newest = null;
        for (JsonElement row : request.store.table("versions")) {
            JsonObject version = row.getAsJsonObject();
            int code = version.get("versionCode").getAsInt();
            if (code > current && (newest == null || code > newest.get("versionCode").getAsInt())) {
                newest = version;
            }
        }
        if (newest == null) {
            return StubServer.reply(1, "当前已是最新版本", null);
        }
        JsonObject data = newest.deepCopy();
        data.addProperty("downloadUrl", request.serverUrl + newest.get("downloadUrl").getAsString());
        return StubServer.reply(0, "发现新版本", data);
    }
}
