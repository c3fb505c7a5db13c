package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's userController/selectUserListApp and updateStat (user management):
 * the users of the signed-in user's company, filtered by a keyword (name, account or work number),
 * a department (or the whole company) and a status, paged; and a user's status set (1 in use,
 * 2 stopped).
 */
final class UserManageController {

    static void register(StubServer server) {
        server.handle("userController/selectUserListApp", UserManageController::selectUserListApp);
        server.handle("userController/updateStat", UserManageController::updateStat);
    }

    private static JsonObject selectUserListApp(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        String keyword = request.body("userParam");
        String deptId = request.body("deptId");
        String stat = request.body("stat");
        JsonArray list = new JsonArray();
        for (JsonElement element : request.store.table("users")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("orgId").equals(user.get("orgId"))
                    && (keyword == null || keyword.isEmpty() || (row.get("realName").getAsString() + row.get("userName").getAsString()
                        + (row.has("workNumber") ? row.get("workNumber").getAsString() : "")).contains(keyword))
                    && (deptId == null || deptId.isEmpty() || deptId.equals(row.get("orgId").getAsString())
                        || row.has("deptId") && deptId.equals(row.get("deptId").getAsString()))
                    && (stat == null || stat.isEmpty() || stat.equals(row.get("userStatus").getAsString()))) {
                JsonObject entry = row.deepCopy();
                entry.remove("password");
                entry.remove("stores");
                for (String dept : new String[]{"firstDept", "secondDept", "thirdDept"}) {
                    if (!entry.has(dept)) {
                        entry.add(dept, row.get("deptName"));
                    }
                }
                if (!entry.has("nickName")) {
                    entry.add("nickName", row.get("userNameDefined"));
                }
                list.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, list));
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject updateStat(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject row = request.store.find("users", "id", request.body("userId"));
        if (row == null || !row.get("orgId").equals(user.get("orgId"))) {
            return StubServer.reply(1, "用户不存在", null);
        }
        row.addProperty("userStatus", Integer.parseInt(request.body("userStatus")));
        JsonObject data = row.deepCopy();
        data.remove("password");
        data.remove("stores");
        return StubServer.reply(0, "1".equals(request.body("userStatus")) ? "已启用" : "已停用", data);
    }
}
