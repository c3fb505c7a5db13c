package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the backend's sqMustSeeController (daily must-see): the company's must-see reports
 * ("mustSee") with what the user has read of them today, reading one (a row of "mustReads" worth its
 * score), the user's days between two dates, the points ranking of the company's users (or of the
 * user's department) and praising one of them ("mustPraises").
 */
final class SqMustSeeController {

    static void register(StubServer server) {
        server.handle("sqMustSeeController/selectMyTodayMustSee", SqMustSeeController::selectMyTodayMustSee);
        server.handle("sqMustSeeController/insertRecord", SqMustSeeController::insertRecord);
        server.handle("sqMustSeeController/selectMySelfDetail", SqMustSeeController::selectMySelfDetail);
        server.handle("sqMustSeeController/selectRanking", SqMustSeeController::selectRanking);
        server.handle("sqMustSeeController/insertPraise", SqMustSeeController::insertPraise);
    }

    private static JsonObject selectMyTodayMustSee(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        String today = LocalDate.now().toString();
        JsonArray list = new JsonArray();
        for (JsonObject report : reports(request.store, user)) {
            JsonObject item = report.deepCopy();
            item.addProperty("recordDate", today);
            item.addProperty("isRead", read(request.store, user, report.get("reportId").getAsString(), today) ? 1 : 0);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("myself", day(request.store, user, today));
        data.add("list", list);
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject insertRecord(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        String reportId = request.body("reportId");
        if (!read(request.store, user, reportId, request.body("recordDate"))) {
            JsonObject record = new JsonObject();
            record.add("userId", user.get("id"));
            record.addProperty("reportId", reportId);
            record.addProperty("recordDate", request.body("recordDate"));
            record.addProperty("score", Integer.parseInt(request.body("score")));
            request.store.table("mustReads").add(record);
        }
        return StubServer.reply(0, "已阅读", null);
    }

    private static JsonObject selectMySelfDetail(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        LocalDate start = LocalDate.parse(request.body("startTime"));
        LocalDate end = LocalDate.parse(request.body("endTime"));
        JsonArray days = new JsonArray();
        int finished = 0, total = 0, score = 0;
        for (LocalDate date = end; !date.isBefore(start); date = date.minusDays(1)) {
            JsonObject day = day(request.store, user, date.toString());
            finished += day.get("finishCount").getAsInt();
            total += day.get("totalCount").getAsInt();
            score += day.get("score").getAsInt();
            days.add(day);
        }
        JsonObject myself = new JsonObject();
        myself.addProperty("finishCount", finished);
        myself.addProperty("totalCount", total);
        myself.addProperty("score", score);
        JsonObject data = new JsonObject();
        data.add("myself", myself);
        data.add("list", Crud.page(request, days));
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectRanking(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        String type = request.body("type");
        List<JsonObject> ranks = new ArrayList<>();
        for (JsonElement element : request.store.table("users")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("orgId").equals(user.get("orgId"))
                    && (!"3".equals(type) || other.get("deptName").equals(user.get("deptName")))) {
                JsonObject rank = new JsonObject();
                rank.add("id", other.get("id"));
                rank.add("realName", other.get("realName"));
                rank.add("orgName", other.get("deptName"));
                rank.addProperty("score", points(request.store, other.get("id").getAsString(), null));
                int praises = 0, mine = 0;
                for (JsonElement praise : request.store.table("mustPraises")) {
                    if (praise.getAsJsonObject().get("userId").equals(other.get("id"))) {
                        praises++;
                        mine += praise.getAsJsonObject().get("fromUserId").equals(user.get("id")) ? 1 : 0;
                    }
                }
                rank.addProperty("praiseNum", praises);
                rank.addProperty("isPraise", mine > 0 ? 1 : 0);
                ranks.add(rank);
            }
        }
        ranks.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        JsonObject myself = null;
        for (int i = 0; i < ranks.size(); i++) {
            ranks.get(i).addProperty("num", i + 1);
            if (ranks.get(i).get("id").equals(user.get("id"))) {
                myself = ranks.get(i);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = 0; i < ranks.size(); i++) {
            rows.add(ranks.get("2".equals(type) ? ranks.size() - 1 - i : i));
        }
        JsonObject data = new JsonObject();
        data.add("myself", myself);
        data.add("ranKings", Crud.page(request, rows));
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject insertPraise(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        for (JsonElement praise : request.store.table("mustPraises")) {
            if (praise.getAsJsonObject().get("userId").getAsString().equals(request.body("userId"))
                    && praise.getAsJsonObject().get("fromUserId").equals(user.get("id"))) {
                return StubServer.reply(1, "已经点过赞了", null);
            }
        }
        JsonObject praise = new JsonObject();
        praise.add("fromUserId", user.get("id"));
        praise.addProperty("userId", request.body("userId"));
        request.store.table("mustPraises").add(praise);
        return StubServer.reply(0, "点赞成功", null);
    }

    /** The must-see reports of the user's company. */
    private static List<JsonObject> reports(Store store, JsonObject user) {
        List<JsonObject> reports = new ArrayList<>();
        for (JsonElement report : store.table("mustSee")) {
            if (report.getAsJsonObject().get("orgId").equals(user.get("orgId"))) {
                reports.add(report.getAsJsonObject());
            }
        }
        return reports;
    }

    private static boolean read(Store store, JsonObject user, String reportId, String date) {
        for (JsonElement record : store.table("mustReads")) {
            JsonObject row = record.getAsJsonObject();
            if (row.get("userId").equals(user.get("id")) && row.get("reportId").getAsString().equals(reportId)
                    && row.get("recordDate").getAsString().equals(date)) {
                return true;
            }
        }
        return false;
    }

    /** The user's points from reading, on the date or (null) on all dates. */
    private static int points(Store store, String userId, String date) {
        int points = 0;
        for (JsonElement record : store.table("mustReads")) {
            JsonObject row = record.getAsJsonObject();
            if (row.get("userId").getAsString().equals(userId) && (date == null || row.get("recordDate").getAsString().equals(date))) {
                points += row.get("score").getAsInt();
            }
        }
        return points;
    }

    /** One day of the user: reports read of the company's must-see, and the points they gave. */
    private static JsonObject day(Store store, JsonObject user, String date) {
        int finished = 0;
        List<JsonObject> reports = reports(store, user);
        for (JsonObject report : reports) {
            finished += read(store, user, report.get("reportId").getAsString(), date) ? 1 : 0;
        }
        JsonObject day = new JsonObject();
        day.addProperty("recordDate", date);
        day.addProperty("finishCount", finished);
        day.addProperty("totalCount", reports.size());
        day.addProperty("score", points(store, user.get("id").getAsString(), date));
        return day;
    }
}
