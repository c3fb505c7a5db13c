package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the backend's dutyMainController (task assistant): the company's people by department
 * (or, for a name, the people whose name holds it),
 * the task categories ("dutyCategories") and the user's tags ("dutyTags", add and delete), creating a
 * task ("duties": its executors, copied people and files), the user's tasks by role, state and
 * category, the square of the last days, one task with the buttons its state and the user's role
 * allow, its records (dynamics and replies) and the user's dynamics. A task's state comes from its
 * executors': 1 not started, 2 in progress, 3 to check, 4 done, 0 deleted. Seeded tasks carry "daysAgo" and are
 * dated from today when the server starts, so the square of the last days always holds them.
 */
final class DutyMainController {

    /** What a handler does to the task that its request names, for the signed-in user. */
    interface Action {
        JsonObject act(StubServer.Request request, JsonObject duty, JsonObject user);
    }

    /** Runs the action on the task whose id the body's field carries (not a deleted one where open). */
    static StubServer.Handler on(String idField, boolean open, Action action) {
        return request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Crud.expired(request);
            }
            JsonObject duty = request.store.find("duties", "id", request.body(idField));
            if (duty == null || open && state(duty) == 0) {
                return StubServer.reply(1, "任务不存在", null);
            }
            return action.act(request, duty, user);
        };
    }

    static void register(StubServer server) {
        FreshController.date(server.store(), "duties", "crtTime");
        server.handle("dutyMainController/selectUserTree", DutyMainController::selectUserTree);
        server.handle("dutyMainController/selectDutyCategoryList", Crud.list("dutyCategories"));
        server.handle("dutyMainController/selectDutyTagList", DutyMainController::selectDutyTagList);
        server.handle("dutyMainController/insertDutyTag", DutyMainController::insertDutyTag);
        server.handle("dutyMainController/deleteDutyTag", DutyMainController::deleteDutyTag);
        server.handle("dutyMainController/insertMainDuty", DutyMainController::insertMainDuty);
        server.handle("dutyMainController/selectDutyList", DutyMainController::selectDutyList);
        server.handle("dutyMainController/selectDutySquareList", DutyMainController::selectDutySquareList);
        server.handle("dutyMainController/selectDutyByDutyId", on("mainId", false, DutyMainController::selectDutyByDutyId));
        server.handle("dutyMainController/selectDutyUserInfo", on("mainId", false, DutyMainController::selectDutyUserInfo));
        server.handle("dutyMainController/selectDutyReplayById", on("mainId", false, DutyMainController::selectDutyReplayById));
        server.handle("dutyMainController/selectDynamicListNew", DutyMainController::selectDynamicListNew);
    }

    private static JsonObject selectUserTree(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        String keyword = request.body("name");
        if (keyword != null && !keyword.isEmpty()) {
            JsonArray found = new JsonArray();
            for (JsonElement element : request.store.table("users")) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("orgId").equals(user.get("orgId")) && row.get("userStatus").getAsString().equals("1")
                        && row.get("realName").getAsString().contains(keyword)) {
                    JsonObject person = new JsonObject();
                    person.add("id", row.get("id"));
                    person.add("realName", row.get("realName"));
                    person.add("roleName", row.get("roleName"));
                    person.addProperty("deptId", user.get("orgId").getAsString() + "-" + row.get("deptName").getAsString());
                    person.addProperty("addtype", "1");
                    person.addProperty("isUserAuth", 1);
                    found.add(person);
                }
            }
            return StubServer.reply(0, "查询成功", found);
        }
        JsonObject root = new JsonObject();
        root.add("id", user.get("orgId"));
        root.add("name", request.store.find("companies", "orgId", user.get("orgId").getAsString()).get("orgName"));
        root.addProperty("level", 0);
        JsonArray departments = new JsonArray();
        for (JsonElement element : request.store.table("users")) {
            JsonObject row = element.getAsJsonObject();
            if (!row.get("orgId").equals(user.get("orgId")) || !row.get("userStatus").getAsString().equals("1")) {
                continue;
            }
            JsonObject department = null;
            for (JsonElement known : departments) {
                if (known.getAsJsonObject().get("name").equals(row.get("deptName"))) {
                    department = known.getAsJsonObject();
                }
            }
            if (department == null) {
                department = new JsonObject();
                department.addProperty("id", user.get("orgId").getAsString() + "-" + row.get("deptName").getAsString());
                department.add("pid", user.get("orgId"));
                department.add("name", row.get("deptName"));
                department.addProperty("level", 1);
                department.add("userTree", new JsonArray());
                departments.add(department);
            }
            JsonObject person = new JsonObject();
            person.add("id", row.get("id"));
            person.add("realName", row.get("realName"));
            person.add("userName", row.get("userName"));
            person.add("roelName", row.get("roleName"));
            person.add("deptId", department.get("id"));
            person.addProperty("isUserAuth", 1);
            department.getAsJsonArray("userTree").add(person);
        }
        root.add("childList", departments);
        root.add("userTree", new JsonArray());
        JsonArray tree = new JsonArray();
        tree.add(root);
        return StubServer.reply(0, "查询成功", tree);
    }

    private static JsonObject selectDutyTagList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonArray tags = new JsonArray();
        for (JsonElement tag : request.store.table("dutyTags")) {
            if (tag.getAsJsonObject().get("userId").equals(user.get("id"))) {
                tags.add(tag.deepCopy());
            }
        }
        return StubServer.reply(0, "查询成功", tags);
    }

    private static JsonObject insertDutyTag(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        String name = request.body("name");
        if (name == null || name.trim().isEmpty()) {
            return StubServer.reply(1, "标签名称不能为空", null);
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("name", name.trim());
        tag.add("userId", user.get("id"));
        return StubServer.reply(0, "添加成功", Crud.insert(request.store, "dutyTags", "id", tag));
    }

    private static JsonObject deleteDutyTag(StubServer.Request request) {
        if (request.user() == null) {
            return Crud.expired(request);
        }
        int removed = 0;
        for (JsonElement id : request.body.getAsJsonArray("list")) {
            removed += Crud.remove(request.store, "dutyTags", "id", id.getAsString());
        }
        return removed == 0 ? StubServer.reply(1, "标签不存在", null) : StubServer.reply(0, "删除成功", new JsonObject());
    }

    private static JsonObject insertMainDuty(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject main = request.body.getAsJsonObject("dutyMain");
        JsonArray assign = request.body.getAsJsonArray("assignList");
        if ((assign == null || assign.size() == 0) && main != null && main.has("ismyself") && main.get("ismyself").getAsInt() == 1) {
            assign = new JsonArray();
            assign.add(user.get("id"));
        }
        if (main == null || main.get("contents") == null || main.get("contents").getAsString().trim().isEmpty()) {
            return StubServer.reply(1, "任务内容不能为空", null);
        }
        if (assign == null || assign.size() == 0) {
            return StubServer.reply(1, "请选择指派人", null);
        }
        JsonObject duty = new JsonObject();
        for (String field : new String[]{"contents", "categoryId", "tagName", "lmtTime", "isbycheck", "isbylimit", "parentId"}) {
            if (main.has(field)) {
                duty.add(field, main.get(field));
            }
        }
        duty.add("crtUserId", user.get("id"));
        duty.add("crtUserName", user.get("realName"));
        duty.addProperty("crtTime", now());
        duty.addProperty("deleted", 0);
        duty.add("fileList", request.body.has("fileList") ? request.body.get("fileList") : new JsonArray());
        duty.add("pointers", people(request.store, assign, 2));
        duty.add("copyers", people(request.store, request.body.getAsJsonArray("duplicateList"), 3));
        duty.add("records", new JsonArray());
        JsonObject row = Crud.insert(request.store, "duties", "id", duty);
        record(row, user, 1, "创建了任务");
        JsonObject data = new JsonObject();
        data.add("id", row.get("id"));
        return StubServer.reply(0, "创建成功", data);
    }

    private static JsonObject selectDutyList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        String stat = request.body("stat");
        String type = request.body("type");
        String categoryId = request.body("categoryId");
        JsonArray rows = new JsonArray();
        JsonArray all = request.store.table("duties");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject duty = all.get(i).getAsJsonObject();
            String role = role(duty, user);
            int state = state(duty);
            if (role != null && (type == null || type.isEmpty() || type.equals(role))
                    && (stat == null || stat.isEmpty() ? state != 0 : "5".equals(stat) ? state >= 1 && state <= 3 : stat.equals(state + ""))
                    && (categoryId == null || categoryId.isEmpty() || categoryId.equals(string(duty, "categoryId")))) {
                rows.add(item(duty, user));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, rows));
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectDutySquareList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : request.store.table("duties")) {
            JsonObject duty = element.getAsJsonObject();
            JsonObject creator = request.store.find("users", "id", duty.get("crtUserId").getAsString());
            String day = duty.get("crtTime").getAsString().substring(0, 10);
            if (state(duty) != 0 && creator != null && creator.get("orgId").equals(user.get("orgId"))
                    && (request.body("beginDate") == null || day.compareTo(request.body("beginDate")) >= 0)
                    && (request.body("endDate") == null || day.compareTo(request.body("endDate")) <= 0)) {
                rows.add(item(duty, user));
            }
        }
        JsonObject data = new JsonObject();
        // The range as date-times, the form the square reads back (TaskListFragment.formatDate).
        data.addProperty("beginDate", request.body("beginDate") == null ? null : request.body("beginDate") + " 00:00:00");
        data.addProperty("endDate", request.body("endDate") == null ? null : request.body("endDate") + " 23:59:59");
        JsonObject square = new JsonObject();
        square.add("list", Crud.page(request, rows));
        data.add("sqDutyMain", square);
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectDutyByDutyId(StubServer.Request request, JsonObject duty, JsonObject user) {
        JsonObject main = new JsonObject();
        for (String field : new String[]{"id", "contents", "categoryId", "tagName", "crtUserId", "crtUserName", "crtTime", "lmtTime"}) {
            main.addProperty(field, string(duty, field));
        }
        JsonObject category = request.store.find("dutyCategories", "id", string(duty, "categoryId"));
        main.addProperty("categoryName", category == null ? "" : category.get("name").getAsString());
        main.addProperty("stat", state(duty));
        main.addProperty("LimitWeek", week(string(duty, "lmtTime")));
        main.addProperty("crtWeek", week(string(duty, "crtTime")));
        JsonObject own = pointer(duty, user);
        main.addProperty("userPlanTime", own == null ? "" : string(own, "plnTime"));
        main.addProperty("userPlanWeek", own == null ? "" : week(string(own, "plnTime")));
        main.addProperty("donTime", own == null ? "" : string(own, "donTime"));
        main.addProperty("donWeek", own == null ? "" : week(string(own, "donTime")));
        main.addProperty("isbycheck", duty.has("isbycheck") ? duty.get("isbycheck").getAsInt() : 0);
        main.addProperty("isbylimit", duty.has("isbylimit") ? duty.get("isbylimit").getAsInt() : 0);
        main.addProperty("ismyself", duty.get("crtUserId").equals(user.get("id")) ? 1 : 0);
        main.addProperty("apptocount", duty.getAsJsonArray("pointers").size());
        int finished = 0;
        for (JsonElement pointer : duty.getAsJsonArray("pointers")) {
            finished += pointer.getAsJsonObject().get("userStat").getAsInt() >= 3 ? 1 : 0;
        }
        main.addProperty("finishCount", finished + "");
        main.addProperty("pointName", names(duty.getAsJsonArray("pointers")));
        main.addProperty("copyName", names(duty.getAsJsonArray("copyers")));
        main.addProperty("copytocount", duty.getAsJsonArray("copyers").size());
        main.addProperty("replaycount", count(duty, 2));
        main.addProperty("trendscount", count(duty, 1));
        JsonObject data = new JsonObject();
        data.add("sqDutyMain", main);
        data.add("pointers", duty.getAsJsonArray("pointers").deepCopy());
        data.add("copyers", duty.getAsJsonArray("copyers").deepCopy());
        data.add("fileList", duty.getAsJsonArray("fileList").deepCopy());
        JsonObject position = new JsonObject();
        String role = role(duty, user);
        position.addProperty("addtype", role == null ? "3" : role);
        JsonObject mine = pointer(duty, user);
        if (mine != null) {
            position.add("userStat", mine.get("userStat"));
            position.add("plnTime", mine.get("plnTime"));
        }
        position.add("mainId", duty.get("id"));
        data.add("mapPosition", position);
        data.add("buttonList", buttons(duty, user));
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectDutyUserInfo(StubServer.Request request, JsonObject duty, JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("pointers", duty.getAsJsonArray("pointers").deepCopy());
        data.add("copyers", duty.getAsJsonArray("copyers").deepCopy());
        return StubServer.reply(0, "查询成功", data);
    }

    /** The task's records of the type (0 all, 1 dynamics, 2 replies), newest first, with their counts. */
    private static JsonObject selectDutyReplayById(StubServer.Request request, JsonObject duty, JsonObject user) {
        JsonArray rows = new JsonArray();
        JsonArray records = duty.getAsJsonArray("records");
        for (int i = records.size() - 1; i >= 0; i--) {
            if ("0".equals(request.body("reptype")) || records.get(i).getAsJsonObject().get("reptype").getAsString().equals(request.body("reptype"))) {
                rows.add(records.get(i).deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, rows));
        data.addProperty("allcount", records.size() + "");
        data.addProperty("replaycount", count(duty, 2) + "");
        data.addProperty("trendscount", count(duty, 1) + "");
        data.addProperty("totalPage", 1);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The user's tasks that have records, newest record first, each with its dynamics. */
    private static JsonObject selectDynamicListNew(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement element : request.store.table("duties")) {
            JsonObject duty = element.getAsJsonObject();
            JsonArray records = duty.getAsJsonArray("records");
            if (role(duty, user) != null && state(duty) != 0 && records.size() > 0) {
                JsonObject row = item(duty, user);
                row.add("createTime", records.get(records.size() - 1).getAsJsonObject().get("createTime"));
                row.add("dynamics", records.deepCopy());
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, list));
        return StubServer.reply(0, "查询成功", data);
    }

    /** The list row of a task as the user sees it. */
    private static JsonObject item(JsonObject duty, JsonObject user) {
        JsonObject row = new JsonObject();
        row.add("id", duty.get("id"));
        row.add("mainId", duty.get("id"));
        row.add("contents", duty.get("contents"));
        row.addProperty("categoryId", string(duty, "categoryId"));
        row.add("createUser", duty.get("crtUserName"));
        row.add("crtUserId", duty.get("crtUserId"));
        row.add("createTime", duty.get("crtTime"));
        row.addProperty("limitTime", string(duty, "lmtTime"));
        row.addProperty("limitWeek", week(string(duty, "lmtTime")));
        row.addProperty("finalStat", state(duty) + "");
        row.addProperty("stat", state(duty) + "");
        JsonObject mine = pointer(duty, user);
        row.addProperty("userStat", mine == null ? "" : mine.get("userStat").getAsString());
        String role = role(duty, user);
        row.addProperty("addType", role == null ? "3" : role);
        row.addProperty("isDelay", "0");
        row.addProperty("replaycount", count(duty, 2) + "");
        row.addProperty("trendscount", count(duty, 1) + "");
        row.add("files", duty.getAsJsonArray("fileList").deepCopy());
        return row;
    }

    /** 1 the user created the task, 2 it is assigned to the user, 3 copied to the user, else null. */
    static String role(JsonObject duty, JsonObject user) {
        if (duty.get("crtUserId").equals(user.get("id"))) {
            return "1";
        }
        if (pointer(duty, user) != null) {
            return "2";
        }
        for (JsonElement copyer : duty.getAsJsonArray("copyers")) {
            if (copyer.getAsJsonObject().get("userId").equals(user.get("id"))) {
                return "3";
            }
        }
        return null;
    }

    static JsonObject pointer(JsonObject duty, JsonObject user) {
        for (JsonElement pointer : duty.getAsJsonArray("pointers")) {
            if (pointer.getAsJsonObject().get("userId").equals(user.get("id"))) {
                return pointer.getAsJsonObject();
            }
        }
        return null;
    }

    /** 0 deleted, else the least advanced executor's state (1 not started .. 4 done). */
    static int state(JsonObject duty) {
        if (duty.get("deleted").getAsInt() == 1) {
            return 0;
        }
        int state = 4;
        for (JsonElement pointer : duty.getAsJsonArray("pointers")) {
            state = Math.min(state, pointer.getAsJsonObject().get("userStat").getAsInt());
        }
        return state;
    }

    /** The actions open to the user (index as the detail screen reads it). */
    private static JsonArray buttons(JsonObject duty, JsonObject user) {
        JsonArray buttons = new JsonArray();
        JsonObject mine = pointer(duty, user);
        int state = state(duty);
        if (mine != null && mine.get("userStat").getAsInt() == 1) {
            buttons.add(button(1, "接收"));
            buttons.add(button(3, "转交"));
        } else if (mine != null && mine.get("userStat").getAsInt() == 2) {
            buttons.add(button(2, "计划时间"));
            buttons.add(button(4, "完成"));
            buttons.add(button(3, "转交"));
        }
        if (duty.get("crtUserId").equals(user.get("id"))) {
            if (state == 3) {
                buttons.add(button(6, "验收"));
                buttons.add(button(7, "退回"));
            }
            if (state != 0 && state != 4) {
                buttons.add(button(5, "新增下级"));
            }
        }
        return buttons;
    }

    private static JsonObject button(int index, String name) {
        JsonObject button = new JsonObject();
        button.addProperty("index", index);
        button.addProperty("name", name);
        button.addProperty("type", 1);
        return button;
    }

    /** The people of the ids as a task holds them: not started, added as executors (2) or copied (3). */
    static JsonArray people(Store store, JsonArray ids, int addtype) {
        JsonArray people = new JsonArray();
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject row = store.find("users", "id", id.getAsString());
                JsonObject person = new JsonObject();
                person.add("userId", id);
                person.addProperty("realName", row == null ? id.getAsString() : row.get("realName").getAsString());
                person.addProperty("userStat", 1);
                person.addProperty("addtype", addtype);
                people.add(person);
            }
        }
        return people;
    }

    /** Adds a record (1 dynamic, 2 reply) by the user to the task. */
    static JsonObject record(JsonObject duty, JsonObject user, int type, String content) {
        JsonObject record = new JsonObject();
        JsonArray records = duty.getAsJsonArray("records");
        record.addProperty("id", duty.get("id").getAsString() + "-" + (records.size() + 1));
        record.addProperty("serialId", duty.get("id").getAsString() + "-" + (records.size() + 1));
        record.add("dutyId", duty.get("id"));
        record.add("mainId", duty.get("id"));
        record.addProperty("reptype", type + "");
        record.addProperty("repContent", content);
        record.addProperty("repcontent", content);
        record.add("createUser", user.get("realName"));
        record.add("userName", user.get("realName"));
        record.add("crtUserId", user.get("id"));
        record.addProperty("createTime", now());
        record.addProperty("crtTime", now());
        record.addProperty("stat", state(duty) + "");
        for (int i = 1; i <= 3; i++) {
            record.addProperty("filename" + i, "");
            record.addProperty("filetype" + i, "");
            record.addProperty("fileurl" + i, "");
        }
        records.add(record);
        return record;
    }

    private static int count(JsonObject duty, int type) {
        int count = 0;
        for (JsonElement record : duty.getAsJsonArray("records")) {
            count += record.getAsJsonObject().get("reptype").getAsString().equals(type + "") ? 1 : 0;
        }
        return count;
    }

    private static String names(JsonArray people) {
        StringBuilder names = new StringBuilder();
        for (JsonElement person : people) {
            names.append(names.length() > 0 ? "、" : "").append(person.getAsJsonObject().get("realName").getAsString());
        }
        return names.toString();
    }

    /** " 周五 " for a "yyyy-MM-dd ..." time, as the screens put it between date and hour; "" for none. */
    private static String week(String time) {
        return time.length() < 10 ? "" : " 周" + "一二三四五六日".charAt(java.time.LocalDate.parse(time.substring(0, 10)).getDayOfWeek().getValue() - 1) + " ";
    }

    private static String string(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
