package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's sqMsgAlertController: the signed-in user's alerts ("msgAlerts" rows;
 * alertType 1 reminders, 2 system messages; isRead 0 or 1), listed by type and grouped by day, the
 * unread counts of each type, marking one or all of a type read, and clearing a type.
 */
final class SqMsgAlertController {

    static void register(StubServer server) {
        server.handle("sqMsgAlertController/selectMsgCounts", Crud.signedIn(SqMsgAlertController::selectMsgCounts));
        server.handle("sqMsgAlertController/selectMsgAlertList", Crud.signedIn(SqMsgAlertController::selectMsgAlertList));
        server.handle("sqMsgAlertController/updateMsgToRead", Crud.signedIn(SqMsgAlertController::updateMsgToRead));
        server.handle("sqMsgAlertController/updateAllMsgToRead", Crud.signedIn(SqMsgAlertController::updateAllMsgToRead));
        server.handle("sqMsgAlertController/clearMsgListByUserId", Crud.signedIn(SqMsgAlertController::clearMsgListByUserId));
    }

    /** Unread reminders (reminedCount) and system messages (systemCount) of the signed-in user. */
    private static JsonObject selectMsgCounts(StubServer.Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("reminedCount", unread(request, "1"));
        data.addProperty("systemCount", unread(request, "2"));
        return StubServer.reply(0, "查询成功", data);
    }

    /** The user's alerts of body.alertType, newest first, only unread ones where isRead is "0", paged, in one list a day. */
    private static JsonObject selectMsgAlertList(StubServer.Request request) {
        JsonArray found = new JsonArray();
        for (JsonObject alert : alerts(request, request.body("alertType"))) {
            if (!"0".equals(request.body("isRead")) || alert.get("isRead").getAsInt() == 0) {
                found.add(alert.deepCopy());
            }
        }
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonElement alert : Crud.page(request, found)) {
            String day = alert.getAsJsonObject().get("createDate").getAsString().substring(0, 10);
            days.computeIfAbsent(day, key -> new JsonArray()).add(alert);
        }
        JsonArray data = new JsonArray();
        days.values().forEach(data::add);
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject updateMsgToRead(StubServer.Request request) {
        JsonObject alert = request.store.find("msgAlerts", "id", request.body("id"));
        if (alert == null) {
            return StubServer.reply(1, "消息不存在", null);
        }
        alert.addProperty("isRead", 1);
        return StubServer.reply(0, "已读", null);
    }

    private static JsonObject updateAllMsgToRead(StubServer.Request request) {
        for (JsonObject alert : alerts(request, request.body("alertType"))) {
            alert.addProperty("isRead", 1);
        }
        return StubServer.reply(0, "全部已读", null);
    }

    private static JsonObject clearMsgListByUserId(StubServer.Request request) {
        for (Iterator<JsonElement> it = request.store.table("msgAlerts").iterator(); it.hasNext(); ) {
            JsonObject alert = it.next().getAsJsonObject();
            if (mine(request, alert, request.body("alertType"))) {
                it.remove();
            }
        }
        return StubServer.reply(0, "清除成功", null);
    }

    private static int unread(StubServer.Request request, String alertType) {
        int count = 0;
        for (JsonObject alert : alerts(request, alertType)) {
            count += alert.get("isRead").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }

    /** The signed-in user's alerts of the type (all types where it is null), newest first. */
    private static List<JsonObject> alerts(StubServer.Request request, String alertType) {
        List<JsonObject> alerts = new ArrayList<>();
        for (JsonElement row : request.store.table("msgAlerts")) {
            if (mine(request, row.getAsJsonObject(), alertType)) {
                alerts.add(row.getAsJsonObject());
            }
        }
        alerts.sort((a, b) -> Long.compare(b.get("crtDate").getAsLong(), a.get("crtDate").getAsLong()));
        return alerts;
    }

    private static boolean mine(StubServer.Request request, JsonObject alert, String alertType) {
        return alert.get("userId").getAsString().equals(request.user().get("id").getAsString())
                && (alertType == null || alert.get("alertType").getAsString().equals(alertType));
    }
}
