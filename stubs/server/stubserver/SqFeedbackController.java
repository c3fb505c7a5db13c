package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the backend's sqFeedbackController: the feedback types, sending a feedback (a row of
 * "feedbacks" named for its type), the sender's own feedbacks newest first, and one feedback with
 * the replies that "feedbackReplys" holds for it.
 */
final class SqFeedbackController {

    static void register(StubServer server) {
        server.handle("sqFeedbackController/selectFeedbackTypeList", Crud.list("feedbackTypes"));
        server.handle("sqFeedbackController/insertFeedback", SqFeedbackController::insertFeedback);
        server.handle("sqFeedbackController/selectMyFeedbackList", SqFeedbackController::selectMyFeedbackList);
        server.handle("sqFeedbackController/selectFeedBackDetail", SqFeedbackController::selectFeedBackDetail);
    }

    private static JsonObject insertFeedback(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject type = request.store.find("feedbackTypes", "id", request.body("typeId"));
        if (type == null || request.body("detail") == null || request.body("detail").trim().isEmpty()) {
            return StubServer.reply(1, type == null ? "请选择问题类型" : "请输入问题详情", null);
        }
        JsonObject fields = request.body.deepCopy();
        fields.addProperty("name", type.get("name").getAsString());
        fields.addProperty("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return StubServer.reply(0, "提交成功", Crud.insert(request.store, "feedbacks", "id", fields));
    }

    private static JsonObject selectMyFeedbackList(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonArray mine = new JsonArray();
        for (JsonElement row : request.store.table("feedbacks")) {
            if (row.getAsJsonObject().get("userId").getAsString().equals(request.body("userId"))) {
                mine.add(row.deepCopy());
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            newestFirst.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, newestFirst));
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectFeedBackDetail(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject feedback = request.store.find("feedbacks", "id", request.body("id"));
        if (feedback == null) {
            return StubServer.reply(1, "记录不存在", null);
        }
        JsonObject data = feedback.deepCopy();
        JsonArray replys = new JsonArray();
        for (JsonElement reply : request.store.table("feedbackReplys")) {
            if (reply.getAsJsonObject().get("feedbackId").getAsString().equals(feedback.get("id").getAsString())) {
                replys.add(reply.deepCopy());
            }
        }
        data.add("replys", replys);
        return StubServer.reply(0, "查询成功", data);
    }
}
