package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Objects;

/**
 * Stand-in for the backend's userController: login opens a session and hands out its token,
 * the token resumes the session, the password changes, and logging out of a device closes the
 * sessions of that user on it.
 */
final class UserController {

    static final String EXPIRED = "登录已过期，请重新登录";

    static void register(StubServer server) {
        server.handle("userController/login", UserController::login);
        server.handle("userController/selectUserByUserIdOrAccessToken", UserController::selectUser);
        server.handle("userController/updatePwd", UserController::updatePwd);
        server.handle("userController/deleteUserDeviceRel", UserController::deleteUserDeviceRel);
    }

    private static JsonObject login(StubServer.Request request) {
        JsonObject user = request.store.find("users", "userName", request.body("userName"));
        if (user == null || !user.get("password").getAsString().equals(request.body("userPwd"))) {
            return StubServer.reply(1, "用户名或密码错误", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", request.store.openSession(user.get("id").getAsString(), request.body("deviceId")));
        data.addProperty("userId", user.get("id").getAsString());
        data.addProperty("userName", user.get("userName").getAsString());
        data.addProperty("realName", user.get("realName").getAsString());
        return StubServer.reply(0, "登录成功", data);
    }

    private static JsonObject selectUser(StubServer.Request request) {
        JsonObject user = request.store.userByToken(request.head("accessToken"));
        if (user == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.remove("stores");
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject updatePwd(StubServer.Request request) {
        JsonObject user = request.store.userByToken(request.head("accessToken"));
        if (user == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        if (!user.get("password").getAsString().equals(request.body("nowPwd"))) {
            return StubServer.reply(1, "原密码错误", null);
        }
        user.addProperty("password", request.body("newPwd"));
        return StubServer.reply(0, "密码修改成功", null);
    }

    private static JsonObject deleteUserDeviceRel(StubServer.Request request) {
        JsonObject user = request.store.userByToken(request.head("accessToken"));
        if (user == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        String userId = request.body("userId");
        String deviceId = request.body("deviceId");
        int closed = 0;
        for (Iterator<JsonElement> it = request.store.table("sessions").iterator(); it.hasNext(); ) {
            JsonObject session = it.next().getAsJsonObject();
            JsonElement sessionDevice = session.get("deviceId");
            if (user.get("id").getAsString().equals(userId) && session.get("userId").getAsString().equals(userId)
                    && Objects.equals(deviceId, sessionDevice.isJsonNull() ? null : sessionDevice.getAsString())) {
                it.remove();
                closed++;
            }
        }
        return closed == 0 ? StubServer.reply(1, "该设备没有登录", null) : StubServer.reply(0, "已退出登录", null);
    }
}
