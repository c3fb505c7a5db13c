package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the home tab's quick report forms of goodsController/getDataAPI (their askKeys are
 * the homeForms rows): the head figures and the cards of the store of the user's current role
 * (the role flagged 1 in homeUserDetails, else the user's first store), each computed from the
 * store's day figures in homeHeads and homeCards: the value, its change against the same day of
 * last month and, for the head, the share of the target. Cards come six a page; a card with a
 * report (a reportsApps appUid) carries its AskApp address and name, which opens it on a tap.
 */
final class QuickReportForms {

    private static final int CARDS_PER_PAGE = 6;
    private static final Pattern USER_ID = Pattern.compile("\\[([^\\]]*)\\]");

    static void register(StubServer server) {
        for (JsonElement row : server.store().table("homeForms")) {
            JsonObject form = row.getAsJsonObject();
            DataApi.form(form.get("askKey").getAsString(),
                    "quickReportHead".equals(form.get("form").getAsString()) ? QuickReportForms::head : QuickReportForms::cards);
        }
    }

    private static JsonObject head(StubServer.Request request) {
        Matcher matcher = USER_ID.matcher(String.valueOf(request.body("paramChr")));
        String storeId = storeOf(request.store, matcher.find() ? matcher.group(1) : null);
        if (storeId == null) {
            return StubServer.reply(1, "用户不存在", null);
        }
        JsonArray heads = new JsonArray();
        for (JsonElement element : request.store.table("homeHeads")) {
            JsonObject row = element.getAsJsonObject();
            if (!storeId.equals(row.get("storeId").getAsString())) {
                continue;
            }
            double value = row.get("value").getAsDouble();
            JsonObject head = new JsonObject();
            head.addProperty("TabloidName", row.get("tabloidName").getAsString());
            head.addProperty("Kpi_T1Name", row.get("kpiName").getAsString());
            head.addProperty("Kpi_T1Value", figure(value));
            head.addProperty("Kpi_T2Name", "目标完成率");
            head.addProperty("Kpi_T2Value", String.format(Locale.ROOT, "%.1f%%", value * 100 / row.get("target").getAsDouble()));
            head.addProperty("Contents", "上月同期 " + figure(row.get("lastMonth").getAsDouble()));
            head.addProperty("Marks", change(value, row.get("lastMonth").getAsDouble()));
            head.addProperty("MarkColor", value >= row.get("lastMonth").getAsDouble() ? "FFEB3B" : "B2FF59");
            for (String color : new String[]{"KpiColor_T1", "KpiColor_T1N", "KpiColor_T2", "KpiColor_T2N", "ContentColor_N"}) {
                head.addProperty(color, "FFFFFF");
            }
            head.addProperty("BackColor", row.get("backColor").getAsString());
            head.addProperty("TitleBackColor", row.get("titleBackColor").getAsString());
            head.addProperty("ImgUrl", "");
            heads.add(head);
        }
        return StubServer.reply(0, "查询成功", heads);
    }

    private static JsonObject cards(StubServer.Request request) {
        Map<String, String> params = DataApi.params(request);
        String storeId = storeOf(request.store, params.get("UserID"));
        if (storeId == null) {
            return StubServer.reply(1, "用户不存在", null);
        }
        int page = params.containsKey("PageNum") ? Integer.parseInt(params.get("PageNum")) : 1;
        JsonArray cards = new JsonArray();
        int index = 0;
        for (JsonElement element : request.store.table("homeCards")) {
            JsonObject row = element.getAsJsonObject();
            if (!storeId.equals(row.get("storeId").getAsString()) || index++ / CARDS_PER_PAGE != page - 1) {
                continue;
            }
            double value = row.get("value").getAsDouble();
            double lastMonth = row.get("lastMonth").getAsDouble();
            JsonObject card = new JsonObject();
            card.addProperty("CardType", 1);
            card.addProperty("CardID", index);
            card.addProperty("TabloidName", row.get("name").getAsString());
            card.addProperty("Contents", figure(value));
            card.addProperty("Marks", "较上月同期 " + change(value, lastMonth));
            card.addProperty("CrtTime", row.get("day").getAsString());
            card.addProperty("BackColor", "FFFFFF");
            card.addProperty("TitleBackColor", "41B5EA");
            card.addProperty("TitleFontColor", "FFFFFF");
            card.addProperty("TitleTimeColor", "999999");
            card.addProperty("ContentColor_N", "333333");
            card.addProperty("MarkColor", value >= lastMonth ? "E53935" : "43A047");
            JsonObject report = row.has("report") ? request.store.find("reportsApps", "appUid", row.get("report").getAsString()) : null;
            card.addProperty("RptUrl", report == null ? "" : "AskApp/" + report.get("appUid").getAsString());
            if (report != null) {
                card.addProperty("RptUID", report.get("appUid").getAsString());
                card.addProperty("RptName", report.getAsJsonObject("xAPPDic").get("appName").getAsString());
            }
            card.addProperty("ImgUrl", "");
            cards.add(card);
        }
        return StubServer.reply(0, "查询成功", cards);
    }

    /** The store of the user's current role, else the user's first store; null for no such user. */
    private static String storeOf(Store store, String userId) {
        JsonObject user = store.find("users", "id", userId);
        if (user == null) {
            return null;
        }
        JsonObject details = store.find("homeUserDetails", "userId", userId);
        if (details != null && details.has("roleGroupList")) {
            for (JsonElement role : details.getAsJsonArray("roleGroupList")) {
                if (role.getAsJsonObject().get("flag").getAsInt() == 1) {
                    return role.getAsJsonObject().get("storeId").getAsString();
                }
            }
        }
        return user.getAsJsonArray("stores").get(0).getAsString();
    }

    private static String figure(double value) {
        return value == Math.rint(value) ? String.format(Locale.ROOT, "%.0f", value) : String.format(Locale.ROOT, "%.2f", value);
    }

    private static String change(double value, double before) {
        return String.format(Locale.ROOT, "%+.1f%%", (value - before) * 100 / before);
    }
}
