package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in for the backend's fpAssistantController (weekly review): the weeks ("fpWeeks", marked
 * where the user has written one, the last the default), the user's plan of the week before and the
 * people the last review went to, the solutions to pick ("fpSolutions"), writing and changing a
 * review ("fpReports"), one review with its questions and comments ("fpComments"), commenting and
 * deleting a comment, and the user's own reviews. The review lists of the getDataAPI forms (the
 * app's two review askKeys) list the company's other reviews (Type 1) or those sent to the user
 * (Type 2).
 */
final class FpAssistantController {

    static void register(StubServer server) {
        server.handle("fpAssistantController/selectIsOpenDateByUserId", FpAssistantController::selectIsOpen);
        server.handle("fpAssistantController/selectWeekList", FpAssistantController::selectWeekList);
        server.handle("fpAssistantController/selectdateSet", FpAssistantController::selectDateSet);
        server.handle("fpAssistantController/selectLastweekPlan", FpAssistantController::selectLastweekPlan);
        server.handle("fpAssistantController/selectSolutionList", Crud.list("fpSolutions"));
        server.handle("fpAssistantController/insertReport", FpAssistantController::insertReport);
        server.handle("fpAssistantController/updateReplay", FpAssistantController::updateReplay);
        server.handle("fpAssistantController/selectReportById", FpAssistantController::selectReportById);
        server.handle("fpAssistantController/selectMyReplay", request -> reviews(request, "mine"));
        server.handle("fpAssistantController/insertComment", FpAssistantController::insertComment);
        server.handle("fpAssistantController/deleteCommentById", FpAssistantController::deleteCommentById);
        DataApi.form("4FC8969064E76FB814ADD18AB019D5D7", request -> reviews(request, DataApi.params(request).get("Type")));
        DataApi.form("4F98171DB305496D8B2F0C8BA34B6516", request -> reviews(request, DataApi.params(request).get("Type")));
    }

    private static JsonObject selectIsOpen(StubServer.Request request) {
        if (request.user() == null) {
            return Crud.expired(request);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isOpen", "1");
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectWeekList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonArray weeks = new JsonArray();
        JsonArray all = request.store.table("fpWeeks");
        for (int i = 0; i < all.size(); i++) {
            JsonObject week = all.get(i).getAsJsonObject().deepCopy();
            week.addProperty("flag", report(request.store, user, week.get("id").getAsInt()) == null ? 0 : 1);
            week.addProperty("flagBat", i == all.size() - 1 ? 1 : 0);
            weeks.add(week);
        }
        return StubServer.reply(0, "查询成功", weeks);
    }

    /** The week's form: the plan the user wrote for it the week before, and whom the last review went to. */
    private static JsonObject selectDateSet(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject before = report(request.store, user, Integer.parseInt(request.body("dimensionId")) - 1);
        JsonObject data = new JsonObject();
        data.addProperty("inWeekPlan", before == null ? "" : before.get("plan").getAsString());
        data.add("renderList", before == null ? new JsonArray() : renders(request.store, before));
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectLastweekPlan(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonArray plans = new JsonArray();
        JsonObject last = null;
        for (JsonElement row : request.store.table("fpReports")) {
            if (row.getAsJsonObject().get("creator").equals(user.get("id"))) {
                last = row.getAsJsonObject();
            }
        }
        if (last != null) {
            JsonObject plan = new JsonObject();
            plan.add("id", last.get("id"));
            plan.add("content", last.get("plan"));
            plans.add(plan);
        }
        return StubServer.reply(0, "查询成功", plans);
    }

    private static JsonObject insertReport(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject fields = request.body.getAsJsonObject("reportData");
        int week = fields.get("dimensionId").getAsInt();
        if (report(request.store, user, week) != null) {
            return StubServer.reply(1, "该周已填写复盘", null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(request.store.table("fpReports")));
        row.add("creator", user.get("id"));
        row.addProperty("dimensionId", week);
        for (String field : new String[]{"focus", "plan", "review", "render", "type"}) {
            row.add(field, fields.get(field));
        }
        row.addProperty("gmtCreate", now());
        row.add("questions", request.body.get("reportQuestionData"));
        request.store.table("fpReports").add(row);
        return StubServer.reply(0, "提交成功", new JsonObject());
    }

    private static JsonObject updateReplay(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject fields = request.body.getAsJsonObject("report");
        JsonObject row = request.store.find("fpReports", "id", fields.get("id").getAsString());
        if (row == null || !row.get("creator").equals(user.get("id"))) {
            return StubServer.reply(1, "复盘不存在", null);
        }
        for (String field : new String[]{"focus", "plan", "review", "render"}) {
            row.add(field, fields.get(field));
        }
        row.add("questions", request.body.get("reportQuestionData"));
        return StubServer.reply(0, "修改成功", new JsonObject());
    }

    private static JsonObject selectReportById(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject row = request.store.find("fpReports", "id", request.body("id"));
        if (row == null) {
            return StubServer.reply(3, "复盘已删除", null);
        }
        JsonObject week = request.store.find("fpWeeks", "id", row.get("dimensionId").getAsString());
        JsonObject before = report(request.store, request.store.find("users", "id", row.get("creator").getAsString()), row.get("dimensionId").getAsInt() - 1);
        JsonObject report = row.deepCopy();
        report.remove("questions");
        report.add("sweekYearCn", week.get("sweekYearCn"));
        report.add("startDate10", week.get("startDate"));
        report.add("endDate10", week.get("endDate"));
        report.add("lastUpdateTime", week.get("lastUpdateTime"));
        report.addProperty("userName", request.store.find("users", "id", row.get("creator").getAsString()).get("realName").getAsString());
        report.addProperty("inWeekPlan", before == null ? "" : before.get("plan").getAsString());
        report.addProperty("isConfig", row.get("creator").equals(user.get("id")) ? 1 : 0);
        JsonArray questions = new JsonArray();
        for (JsonElement element : row.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            question.add("reportId", row.get("id"));
            JsonObject solution = request.store.find("fpSolutions", "id", question.get("solutionId").getAsString());
            question.addProperty("solutionTitle", solution == null ? "" : solution.get("title").getAsString());
            question.addProperty("solutionDetail", solution == null ? "" : solution.get("detail").getAsString());
            questions.add(question);
        }
        JsonArray comments = new JsonArray();
        for (JsonElement comment : request.store.table("fpComments")) {
            if (comment.getAsJsonObject().get("reportId").equals(row.get("id"))) {
                comments.add(comment.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("sqFpReport", report);
        data.add("questions", questions);
        data.add("comments", comments);
        data.add("renderList", renders(request.store, row));
        data.add("dateSets", new JsonArray());
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject insertComment(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        if (request.store.find("fpReports", "id", request.body("reportId")) == null) {
            return StubServer.reply(1, "复盘不存在", null);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId(request.store.table("fpComments")));
        comment.addProperty("reportId", Integer.parseInt(request.body("reportId")));
        comment.addProperty("comment", request.body("comment"));
        comment.add("creator", user.get("id"));
        comment.add("userName", user.get("realName"));
        comment.addProperty("gmtCreate", now());
        request.store.table("fpComments").add(comment);
        return StubServer.reply(0, "评论成功", comment);
    }

    private static JsonObject deleteCommentById(StubServer.Request request) {
        if (request.user() == null) {
            return Crud.expired(request);
        }
        return Crud.remove(request.store, "fpComments", "id", request.body("id")) == 0
                ? StubServer.reply(1, "评论不存在", null) : StubServer.reply(0, "删除成功", new JsonObject());
    }

    /** Reviews as the lists show them: the user's own ("mine"), the company's others ("1") or those sent to the user ("2"). */
    private static JsonObject reviews(StubServer.Request request, String which) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonArray rows = new JsonArray();
        JsonArray all = request.store.table("fpReports");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).getAsJsonObject();
            JsonObject creator = request.store.find("users", "id", row.get("creator").getAsString());
            boolean mine = row.get("creator").equals(user.get("id"));
            boolean shown = "mine".equals(which) ? mine
                    : "2".equals(which) ? java.util.Arrays.asList(row.get("render").getAsString().split(",")).contains(user.get("id").getAsString())
                    : !mine && creator.get("orgId").equals(user.get("orgId"));
            if (shown) {
                JsonObject week = request.store.find("fpWeeks", "id", row.get("dimensionId").getAsString());
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                item.add("replayId", row.get("id"));
                item.addProperty("titlename", creator.get("realName").getAsString() + "的周复盘");
                item.add("real_name", creator.get("realName"));
                item.add("titlename_1", week.get("sweekYearCn"));
                item.add("sdate", week.get("sdate"));
                item.add("stime", row.get("gmtCreate"));
                item.add("content", row.get("focus"));
                item.addProperty("datatype", 1);
                rows.add(item);
            }
        }
        Map<String, String> params = DataApi.params(request);
        if (params.containsKey("PageNum")) {
            request.body.addProperty("page", params.get("PageNum"));
            request.body.addProperty("limit", 10);
        }
        return StubServer.reply(0, "查询成功", Crud.page(request, rows));
    }

    /** The user's review of the week, or null. */
    private static JsonObject report(Store store, JsonObject user, int week) {
        for (JsonElement row : store.table("fpReports")) {
            if (row.getAsJsonObject().get("creator").equals(user.get("id")) && row.getAsJsonObject().get("dimensionId").getAsInt() == week) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray renders(Store store, JsonObject report) {
        JsonArray renders = new JsonArray();
        for (String id : report.get("render").getAsString().split(",")) {
            JsonObject user = store.find("users", "id", id);
            if (user != null) {
                JsonObject render = new JsonObject();
                render.addProperty("id", id);
                render.add("userName", user.get("realName"));
                renders.add(render);
            }
        }
        return renders;
    }

    private static int nextId(JsonArray rows) {
        int id = 0;
        for (JsonElement row : rows) {
            id = Math.max(id, row.getAsJsonObject().get("id").getAsInt());
        }
        return id + 1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
