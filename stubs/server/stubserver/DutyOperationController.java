package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's dutyOperationController: what the people of a task ("duties") do to it.
 * An executor receives it (state 1 to 2), sets a plan time, completes it (to 3 where the creator
 * checks it, else 4) or transfers it to another person; the creator checks it (3 to 4), returns it
 * (3 to 2), hastens the executors, changes or deletes it; anyone on it replies and deletes their
 * reply. Each action is recorded as a dynamic of the task.
 */
final class DutyOperationController {

    static void register(StubServer server) {
        server.handle("dutyOperationController/receiveDuty", DutyMainController.on("id", true, DutyOperationController::receive));
        server.handle("dutyOperationController/setPlanTime", DutyMainController.on("id", true, DutyOperationController::setPlanTime));
        server.handle("dutyOperationController/completeDuty", DutyMainController.on("id", true, DutyOperationController::complete));
        server.handle("dutyOperationController/checkDuty", DutyMainController.on("id", true, (request, duty, user) -> creatorMoves(duty, user, 4, "验收通过", "已验收")));
        server.handle("dutyOperationController/returnDuty", DutyMainController.on("id", true, (request, duty, user) -> creatorMoves(duty, user, 2, "退回：" + request.body("repcontent"), "已退回")));
        server.handle("dutyOperationController/hasten", DutyMainController.on("id", true, DutyOperationController::hasten));
        server.handle("dutyOperationController/transferDuty", DutyMainController.on("id", true, DutyOperationController::transfer));
        server.handle("dutyOperationController/transferredExecutor", DutyMainController.on("id", true, DutyOperationController::transfer));
        server.handle("dutyOperationController/reply", DutyMainController.on("id", true, DutyOperationController::reply));
        server.handle("dutyOperationController/deleteReply", DutyMainController.on("id", true, DutyOperationController::deleteReply));
        server.handle("dutyOperationController/deleteDuty", DutyMainController.on("id", true, DutyOperationController::delete));
        server.handle("dutyOperationController/updateDuty", DutyOperationController::updateDuty);
        server.handle("dutyOperationController/deleteAttachment", DutyOperationController::deleteAttachment);
    }

    private static JsonObject receive(StubServer.Request request, JsonObject duty, JsonObject user) {
        JsonObject mine = DutyMainController.pointer(duty, user);
        if (mine == null || mine.get("userStat").getAsInt() != 1) {
            return StubServer.reply(1, "您已接收任务，可尝试转派他人", null);
        }
        mine.addProperty("userStat", 2);
        mine.addProperty("recTime", DutyMainController.now());
        DutyMainController.record(duty, user, 1, "接收了任务");
        return StubServer.reply(0, "已接收", new JsonObject());
    }

    private static JsonObject setPlanTime(StubServer.Request request, JsonObject duty, JsonObject user) {
        JsonObject mine = DutyMainController.pointer(duty, user);
        if (mine == null) {
            return StubServer.reply(1, "您不是执行人", null);
        }
        mine.addProperty("plnTime", request.body("plnTime"));
        DutyMainController.record(duty, user, 1, "计划" + request.body("plnTime") + "完成");
        return StubServer.reply(0, "设置成功", new JsonObject());
    }

    private static JsonObject complete(StubServer.Request request, JsonObject duty, JsonObject user) {
        JsonObject mine = DutyMainController.pointer(duty, user);
        if (mine == null || mine.get("userStat").getAsInt() != 2) {
            return StubServer.reply(1, "任务未在进行中", null);
        }
        boolean checked = duty.has("isbycheck") && duty.get("isbycheck").getAsInt() == 1;
        mine.addProperty("userStat", checked ? 3 : 4);
        mine.addProperty("donTime", DutyMainController.now());
        DutyMainController.record(duty, user, 1, "完成了任务");
        return StubServer.reply(0, checked ? "已完成，等待验收" : "已完成", new JsonObject());
    }

    /** The creator moves the executors waiting for a check to the state. */
    private static JsonObject creatorMoves(JsonObject duty, JsonObject user, int state, String dynamic, String info) {
        if (!duty.get("crtUserId").equals(user.get("id")) || DutyMainController.state(duty) != 3) {
            return StubServer.reply(1, "任务不在待验收状态", null);
        }
        for (JsonElement pointer : duty.getAsJsonArray("pointers")) {
            if (pointer.getAsJsonObject().get("userStat").getAsInt() == 3) {
                pointer.getAsJsonObject().addProperty("userStat", state);
            }
        }
        DutyMainController.record(duty, user, 1, dynamic);
        return StubServer.reply(0, info, new JsonObject());
    }

    private static JsonObject hasten(StubServer.Request request, JsonObject duty, JsonObject user) {
        JsonArray ids = request.body.getAsJsonArray("userIds");
        if (ids == null || ids.size() == 0) {
            return StubServer.reply(1, "请选择催办人", null);
        }
        for (JsonElement pointer : duty.getAsJsonArray("pointers")) {
            if (ids.contains(pointer.getAsJsonObject().get("userId"))) {
                pointer.getAsJsonObject().addProperty("rmdTime", DutyMainController.now());
            }
        }
        DutyMainController.record(duty, user, 1, "催办了" + request.body("hastenNames"));
        return StubServer.reply(0, "催办成功", new JsonObject());
    }

    /** Hands the user's part of the task (or, for the creator, the first executor's) to another person. */
    private static JsonObject transfer(StubServer.Request request, JsonObject duty, JsonObject user) {
        JsonObject to = request.store.find("users", "id", request.body("transferUserId"));
        if (to == null) {
            return StubServer.reply(1, "请选择转交人", null);
        }
        JsonObject pointer = DutyMainController.pointer(duty, user);
        if (pointer == null && duty.get("crtUserId").equals(user.get("id")) && duty.getAsJsonArray("pointers").size() > 0) {
            pointer = duty.getAsJsonArray("pointers").get(0).getAsJsonObject();
        }
        if (pointer == null) {
            return StubServer.reply(1, "您不是执行人", null);
        }
        pointer.add("userId", to.get("id"));
        pointer.add("realName", to.get("realName"));
        pointer.addProperty("userStat", 1);
        String reason = request.body("repcontent");
        DutyMainController.record(duty, user, 1, "转交给" + to.get("realName").getAsString() + (reason == null || reason.isEmpty() ? "" : "：" + reason));
        return StubServer.reply(0, "转交成功", new JsonObject());
    }

    private static JsonObject reply(StubServer.Request request, JsonObject duty, JsonObject user) {
        String content = request.body("repcontent");
        String file = request.body("fileurl1");
        if ((content == null || content.trim().isEmpty()) && (file == null || file.isEmpty())) {
            return StubServer.reply(1, "回复内容不能为空", null);
        }
        JsonObject reply = DutyMainController.record(duty, user, 2, content == null ? "" : content);
        for (String field : new String[]{"filename1", "filetype1", "fileurl1"}) {
            reply.addProperty(field, request.body(field) == null ? "" : request.body(field));
        }
        return StubServer.reply(0, "回复成功", new JsonObject());
    }

    private static JsonObject deleteReply(StubServer.Request request, JsonObject duty, JsonObject user) {
        for (java.util.Iterator<JsonElement> it = duty.getAsJsonArray("records").iterator(); it.hasNext(); ) {
            JsonObject record = it.next().getAsJsonObject();
            if (record.get("serialId").getAsString().equals(request.body("serialId")) && record.get("crtUserId").equals(user.get("id"))) {
                it.remove();
                return StubServer.reply(0, "删除成功", new JsonObject());
            }
        }
        return StubServer.reply(1, "回复不存在", null);
    }

    private static JsonObject delete(StubServer.Request request, JsonObject duty, JsonObject user) {
        if (!duty.get("crtUserId").equals(user.get("id"))) {
            return StubServer.reply(1, "只有发起人可以删除任务", null);
        }
        duty.addProperty("deleted", 1);
        return StubServer.reply(0, "删除成功", new JsonObject());
    }

    private static JsonObject updateDuty(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject main = request.body.getAsJsonObject("dutyMain");
        JsonObject duty = main == null || !main.has("id") ? null : request.store.find("duties", "id", main.get("id").getAsString());
        if (duty == null || !duty.get("crtUserId").equals(user.get("id"))) {
            return StubServer.reply(1, "任务不存在", null);
        }
        for (String field : new String[]{"contents", "categoryId", "tagName", "lmtTime", "isbycheck", "isbylimit"}) {
            if (main.has(field)) {
                duty.add(field, main.get(field));
            }
        }
        duty.getAsJsonArray("pointers").addAll(DutyMainController.people(request.store, request.body.getAsJsonArray("addAssignList"), 2));
        duty.getAsJsonArray("copyers").addAll(DutyMainController.people(request.store, request.body.getAsJsonArray("addDuplicateList"), 3));
        if (request.body.has("fileList")) {
            duty.add("fileList", request.body.get("fileList"));
        }
        DutyMainController.record(duty, user, 1, "修改了任务");
        return StubServer.reply(0, "修改成功", new JsonObject());
    }

    private static JsonObject deleteAttachment(StubServer.Request request) {
        if (request.user() == null) {
            return Crud.expired(request);
        }
        JsonArray urls = request.body.getAsJsonArray("fileUrls");
        for (JsonElement element : request.store.table("duties")) {
            for (java.util.Iterator<JsonElement> it = element.getAsJsonObject().getAsJsonArray("fileList").iterator(); it.hasNext(); ) {
                if (urls != null && urls.contains(it.next().getAsJsonObject().get("fileurl"))) {
                    it.remove();
                }
            }
        }
        return StubServer.reply(0, "删除成功", new JsonObject());
    }
}
