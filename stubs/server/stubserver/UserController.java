package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Stand-in for the backend's userController: login opens a session and hands out its token,
 * the token resumes the session, the password changes, and logging out of a device closes the
 * sessions of that user on it. The personal centre's details of a user (nick name, head, roles,
 * device, push flags, the company's feature switches) are its row of homeUserDetails; they are
 * changed here, and SMS codes sent to a phone are kept in homeSmsCodes until one is used.
 */
final class UserController {

    static final String EXPIRED = "登录已过期，请重新登录";

    static void register(StubServer server) {
        server.handle("userController/login", UserController::login);
        server.handle("userController/selectUserByUserIdOrAccessToken", UserController::selectUser);
        server.handle("userController/updatePwd", UserController::updatePwd);
        server.handle("userController/deleteUserDeviceRel", UserController::deleteUserDeviceRel);
        server.handle("userController/selectUserDetailApp", UserController::selectUserDetailApp);
        server.handle("userController/updateUserById", UserController::updateUserById);
        server.handle("userController/updateUserHead", request -> change(request, "userHead", request.body("userHead"), "头像修改成功"));
        server.handle("userController/updateWechatPush", request -> change(request, "isWechatPush", request.body("isWechatPush"), "设置成功"));
        server.handle("userController/relieveBindUmDeviceIdAPP", UserController::relieveBindUmDeviceId);
        server.handle("userController/relieveBindUmDeviceIdPC", UserController::relieveBindUmDeviceId);
        server.handle("userController/sendMsg", UserController::sendMsg);
        server.handle("userController/codeVerification", request -> checkCode(request, "验证成功"));
        server.handle("userController/mobileBinding", UserController::mobileBinding);
        server.handle("userController/relieveBind", UserController::relieveBind);
        server.handle("userController/verCodeLogin", UserController::verCodeLogin);
        server.handle("userController/resetPassword", UserController::resetPassword);
    }

    /** The user's row with the fields of its homeUserDetails row, password and store list left out. */
    static JsonObject details(Store store, JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.remove("stores");
        JsonObject details = store.find("homeUserDetails", "userId", user.get("id").getAsString());
        if (details != null) {
            for (Map.Entry<String, JsonElement> field : details.entrySet()) {
                data.add(field.getKey(), field.getValue().deepCopy());
            }
            data.remove("userId");
        }
        return data;
    }

    /** The signed-in user's homeUserDetails row, made when it has none. */
    private static JsonObject detailRow(Store store, JsonObject user) {
        JsonObject details = store.find("homeUserDetails", "userId", user.get("id").getAsString());
        if (details == null) {
            details = new JsonObject();
            details.addProperty("userId", user.get("id").getAsString());
            store.table("homeUserDetails").add(details);
        }
        return details;
    }

    private static JsonObject change(StubServer.Request request, String field, String value, String info) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        detailRow(request.store, user).addProperty(field, value);
        return StubServer.reply(0, info, null);
    }

    private static JsonObject selectUserDetailApp(StubServer.Request request) {
        if (request.user() == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        JsonObject user = request.store.find("users", "id", request.body("userId"));
        return user == null ? StubServer.reply(1, "用户不存在", null) : StubServer.reply(0, "查询成功", details(request.store, user));
    }

    /** Switches the user to the role the body names: that role is flagged 1, the others 0. */
    private static JsonObject updateUserById(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        JsonObject target = request.store.find("users", "id", request.body("id"));
        if (target == null) {
            return StubServer.reply(1, "用户不存在", null);
        }
        JsonObject details = detailRow(request.store, target);
        String roleId = request.body("roleId");
        if (roleId != null && details.has("roleGroupList")) {
            boolean found = false;
            for (JsonElement role : details.getAsJsonArray("roleGroupList")) {
                found |= roleId.equals(role.getAsJsonObject().get("roleId").getAsString());
            }
            if (!found) {
                return StubServer.reply(1, "角色不存在", null);
            }
            for (JsonElement role : details.getAsJsonArray("roleGroupList")) {
                role.getAsJsonObject().addProperty("flag", roleId.equals(role.getAsJsonObject().get("roleId").getAsString()) ? 1 : 0);
            }
        }
        if (request.body("mobilePhone") != null) {
            target.addProperty("mobilePhone", request.body("mobilePhone"));
        }
        return StubServer.reply(0, "修改成功", null);
    }

    /** Unbinds the push device of the body's user, or of the signed-in user where the body names none. */
    private static JsonObject relieveBindUmDeviceId(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        JsonObject target = request.body("userId") == null ? user : request.store.find("users", "id", request.body("userId"));
        if (target == null) {
            return StubServer.reply(1, "用户不存在", null);
        }
        JsonObject details = detailRow(request.store, target);
        if (!details.has("umDeviceId") || details.get("umDeviceId").getAsString().isEmpty()) {
            return StubServer.reply(1, "该用户没有绑定设备", null);
        }
        details.addProperty("umDeviceId", "");
        return StubServer.reply(0, "解绑成功", null);
    }

    /** Sends a new six-digit code to the phone: kept in homeSmsCodes until it is used. */
    private static JsonObject sendMsg(StubServer.Request request) {
        if (request.user() == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        String phone = request.body("phoneNum");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StubServer.reply(1, "手机号码格式有误", null);
        }
        Crud.remove(request.store, "homeSmsCodes", "phoneNum", phone);
        JsonObject code = new JsonObject();
        code.addProperty("phoneNum", phone);
        code.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
        request.store.table("homeSmsCodes").add(code);
        return StubServer.reply(0, "验证码已发送", null);
    }

    /** Whether the body's code is the one last sent to its phone; a used code is gone. */
    private static boolean codeMatches(StubServer.Request request) {
        JsonObject sent = request.store.find("homeSmsCodes", "phoneNum", request.body("phoneNum"));
        if (sent == null || !sent.get("code").getAsString().equals(request.body("code"))) {
            return false;
        }
        Crud.remove(request.store, "homeSmsCodes", "phoneNum", request.body("phoneNum"));
        return true;
    }

    private static JsonObject checkCode(StubServer.Request request, String info) {
        if (request.user() == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        return codeMatches(request) ? StubServer.reply(0, info, null) : StubServer.reply(1, "验证码错误", null);
    }

    /** Binds the phone that the code was sent to as the signed-in user's. */
    private static JsonObject mobileBinding(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        if (request.store.find("users", "mobilePhone", request.body("phoneNum")) != null) {
            return StubServer.reply(1, "该手机号已被绑定", null);
        }
        if (!codeMatches(request)) {
            return StubServer.reply(1, "验证码错误", null);
        }
        user.addProperty("mobilePhone", request.body("phoneNum"));
        return StubServer.reply(0, "绑定成功", null);
    }

    /** Unbinds the phone of the body's user. */
    private static JsonObject relieveBind(StubServer.Request request) {
        if (request.user() == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        JsonObject target = request.store.find("users", "id", request.body("userId"));
        if (target == null) {
            return StubServer.reply(1, "用户不存在", null);
        }
        target.addProperty("mobilePhone", "");
        return StubServer.reply(0, "解绑成功", null);
    }

    /** Signs in the user whose phone the code was sent to; replies the new session's token. */
    private static JsonObject verCodeLogin(StubServer.Request request) {
        JsonObject user = request.store.find("users", "mobilePhone", request.body("phoneNum"));
        if (user == null) {
            return StubServer.reply(1, "该手机号未绑定账号", null);
        }
        if (!codeMatches(request)) {
            return StubServer.reply(1, "验证码错误", null);
        }
        JsonObject data = details(request.store, user);
        data.addProperty("accessToken", request.store.openSession(user.get("id").getAsString(), request.body("deviceId")));
        return StubServer.reply(0, "登录成功", data);
    }

    /**
     * Resets the body's user's password to a new one made of the last six digits of the phone
     * the body names (which must be that user's); replies the new password as data.
     */
    private static JsonObject resetPassword(StubServer.Request request) {
        if (request.user() == null) {
            return StubServer.reply(2, EXPIRED, null);
        }
        JsonObject target = request.store.find("users", "id", request.body("userId"));
        String phone = request.body("phoneNum");
        if (target == null || phone == null || phone.length() < 6 || !target.has("mobilePhone")
                || !phone.equals(target.get("mobilePhone").getAsString())) {
            return StubServer.reply(1, "用户手机号不符", null);
        }
        String password = "Sq" + phone.substring(phone.length() - 6);
        target.addProperty("password", Store.md5(password));
        return StubServer.reply(0, "重置成功", new JsonPrimitive(password));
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
        return StubServer.reply(0, "查询成功", details(request.store, user));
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
