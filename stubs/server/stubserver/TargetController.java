package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the backend's targetController (goal assistant): the sales and gross-profit goals of
 * the "targets" rows (one per user, shop, category and day, with what was sold), summed by day, month
 * or year and by category, and the challenge goals that users set over them ("challengeTargets").
 */
final class TargetController {

    static void register(StubServer server) {
        server.handle("targetController/selectMonthList", request -> dates(request, 6, "年", "月", "inMonth"));
        server.handle("targetController/selectYearList", request -> dates(request, 4, "年", "", "inYear"));
        server.handle("targetController/getTargetList", TargetController::targetList);
        server.handle("targetController/selectDayTargetDetail", request -> detail(request, "2", request.body("day")));
        server.handle("targetController/selectMonthTargetDetail", request -> detail(request, "1", request.body("month")));
        server.handle("targetController/selectDaySingelTargetDetail", request -> single(request, "2", request.body("day")));
        server.handle("targetController/selectMonthSingelTargetDetail", request -> single(request, "1", request.body("month")));
        server.handle("targetController/selectOtherTargets", TargetController::otherTargets);
        server.handle("targetController/selectUserAuth", TargetController::userAuth);
        server.handle("targetController/insertChallengeTarget", TargetController::insertChallenge);
        server.handle("targetController/updateChallengeTarget", Crud.update("challengeTargets", "id"));
    }

    /** The user's months (or years) that have goals, "2026年12月", and the latest of them as the current one. */
    private static JsonObject dates(StubServer.Request request, int length, String yearUnit, String monthUnit, String current) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        TreeSet<String> keys = new TreeSet<>();
        for (JsonObject row : rows(request.store, id(user), "", null)) {
            keys.add(row.get("day").getAsString().substring(0, length));
        }
        JsonArray list = new JsonArray();
        for (String key : keys) {
            list.add(key.substring(0, 4) + yearUnit + (length > 4 ? key.substring(4) + monthUnit : ""));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty(current, list.size() == 0 ? "" : list.get(list.size() - 1).getAsString());
        return StubServer.reply(0, "查询成功", data);
    }

    /** A month's goals by day (dateType 2) or a year's by month (1), with their totals and challenges. */
    private static JsonObject targetList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        boolean byDay = "2".equals(request.body("dateType"));
        String date = request.body("date") == null ? "" : request.body("date");
        Map<String, double[]> groups = new LinkedHashMap<>();
        for (JsonObject row : rows(request.store, id(user), date, null)) {
            String key = row.get("day").getAsString().substring(0, byDay ? 8 : 6);
            groups.computeIfAbsent(key, k -> new double[4]);
            add(groups.get(key), row);
        }
        JsonArray list = new JsonArray();
        double[] total = new double[4];
        double challengeTotal = 0;
        for (Map.Entry<String, double[]> group : groups.entrySet()) {
            double[] sums = group.getValue();
            double challenge = number(challenge(request.store, id(user), byDay ? "2" : "1", group.getKey(), "", ""), "challengeTarget");
            JsonObject item = new JsonObject();
            item.addProperty(byDay ? "day" : "month", group.getKey());
            item.addProperty(byDay ? "dayStr" : "monthStr", Integer.parseInt(group.getKey().substring(byDay ? 6 : 4)) + (byDay ? "日" : "月"));
            item.addProperty("target", plain(sums[0]));
            item.addProperty("targetStr", plain(sums[0]));
            item.addProperty("actualTurnover", plain(sums[2]));
            item.addProperty("targetPerc", rate(sums[2], sums[0]));
            item.addProperty("challengeTarget", plain(challenge));
            item.addProperty("challengeTargetStr", plain(challenge));
            item.addProperty("challengeTargetPerc", rate(sums[2], challenge));
            list.add(item);
            for (int i = 0; i < 4; i++) {
                total[i] += sums[i];
            }
            challengeTotal += challenge;
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalTarget", plain(total[0]));
        data.addProperty("totalTargetPerc", percent(total[2], total[0]));
        data.addProperty("totalChallengeTarget", plain(challengeTotal));
        data.addProperty("totalChallengeTargetPerc", percent(total[2], challengeTotal));
        data.add("targetList", list);
        return StubServer.reply(0, "查询成功", data);
    }

    /**
     * The goal of a day or month of the asked user (the signed-in one where none is asked): over all
     * categories, the totals, the challenge and the goal of each category (listNext), and for a month
     * how many days have a challenge; for one category, no totals (the screen shows the category's own).
     */
    private static JsonObject detail(StubServer.Request request, String dateType, String date) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        String userId = empty(request.body("userId")) ? id(user) : request.body("userId");
        String categoryId = request.body("categoryId");
        JsonObject data = new JsonObject();
        data.addProperty("inUserId", userId);
        JsonObject totalMap = new JsonObject();
        JsonArray listNext = new JsonArray();
        if (empty(categoryId)) {
            double[] sums = new double[4];
            Map<String, double[]> categories = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            for (JsonObject row : rows(request.store, userId, date, null)) {
                add(sums, row);
                String category = row.get("categoryId").getAsString();
                names.put(category, row.get("categoryName").getAsString());
                add(categories.computeIfAbsent(category, k -> new double[4]), row);
            }
            JsonObject challenge = challenge(request.store, userId, dateType, date, "", "");
            fill(totalMap, sums, challenge, "sumTarget", "sumGrossProfit", "Percent");
            if (challenge != null) {
                totalMap.addProperty("id", challenge.get("id").getAsString());
            }
            for (Map.Entry<String, double[]> category : categories.entrySet()) {
                JsonObject next = new JsonObject();
                JsonObject categoryChallenge = challenge(request.store, userId, dateType, date, category.getKey(), "");
                fill(next, category.getValue(), categoryChallenge, "target", "grossProfit", "PerCent");
                next.addProperty("id", categoryChallenge == null ? "" : categoryChallenge.get("id").getAsString());
                next.addProperty("categoryId", category.getKey());
                next.addProperty("categoryName", names.get(category.getKey()));
                next.addProperty("shopId", "");
                listNext.add(next);
            }
        }
        data.add("totalMap", totalMap);
        data.add("listNext", listNext);
        if ("1".equals(dateType)) {
            double[] days = new double[4];
            double[] sums = new double[4];
            for (JsonObject row : rows(request.store, userId, date, categoryId)) {
                add(sums, row);
            }
            for (JsonElement element : request.store.table("challengeTargets")) {
                JsonObject challenge = element.getAsJsonObject();
                if (userId.equals(string(challenge, "userId")) && "2".equals(string(challenge, "dateType"))
                        && string(challenge, "day").startsWith(date) && same(categoryId, string(challenge, "categoryId"))) {
                    days[0] += number(challenge, "challengeTarget") > 0 ? 1 : 0;
                    days[1] += number(challenge, "challengeTarget");
                    days[2] += number(challenge, "challengeGrossProfit") > 0 ? 1 : 0;
                    days[3] += number(challenge, "challengeGrossProfit");
                }
            }
            JsonObject dayTatolMap = new JsonObject();
            dayTatolMap.addProperty("targetCount", plain(days[0]));
            dayTatolMap.addProperty("challengeTargetCount", plain(days[1]));
            dayTatolMap.addProperty("dayTargetPercent", percent(sums[2], days[1]));
            dayTatolMap.addProperty("grossProfitCount", plain(days[2]));
            dayTatolMap.addProperty("challengeGrossProfitCount", plain(days[3]));
            dayTatolMap.addProperty("dayGrossProfitPercent", percent(sums[3], days[3]));
            data.add("dayTatolMap", dayTatolMap);
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** One category's goal of another user for a day or month. */
    private static JsonObject single(StubServer.Request request, String dateType, String date) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        String userId = request.body("userId");
        String categoryId = request.body("categoryId");
        double[] sums = new double[4];
        String name = "";
        for (JsonObject row : rows(request.store, userId, date, categoryId)) {
            add(sums, row);
            name = row.get("categoryName").getAsString();
        }
        JsonObject otherTotalMap = new JsonObject();
        JsonObject challenge = challenge(request.store, userId, dateType, date, categoryId, "");
        fill(otherTotalMap, sums, challenge, "target", "grossProfit", "PerCent");
        otherTotalMap.addProperty("categoryId", categoryId);
        otherTotalMap.addProperty("categoryName", name);
        JsonObject data = new JsonObject();
        data.addProperty("inUserId", userId);
        data.add("otherTotalMap", otherTotalMap);
        return StubServer.reply(0, "查询成功", data);
    }

    /**
     * The goals of the other users of the signed-in user's company whose stores are all among the
     * signed-in user's, for the day (dateType 2) or month (1) of time.
     */
    private static JsonObject otherTargets(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        String dateType = request.body("dateType");
        String time = request.body("time");
        String categoryId = request.body("categoryId");
        JsonArray data = new JsonArray();
        for (JsonElement element : request.store.table("users")) {
            JsonObject other = element.getAsJsonObject();
            boolean covered = !id(other).equals(id(user)) && string(other, "orgId").equals(string(user, "orgId"));
            for (JsonElement store : other.getAsJsonArray("stores")) {
                covered &= user.getAsJsonArray("stores").contains(store);
            }
            if (!covered || rows(request.store, id(other), time, categoryId).isEmpty()) {
                continue;
            }
            JsonObject challenge = challenge(request.store, id(other), dateType, time, categoryId == null ? "" : categoryId, "");
            JsonObject item = new JsonObject();
            item.addProperty("userId", id(other));
            item.addProperty("userName", string(other, "realName"));
            item.addProperty("roleId", string(other, "roleName"));
            item.addProperty("challengeTarget", challenge == null ? "" : string(challenge, "challengeTarget"));
            item.addProperty("challengeGrossProfit", challenge == null ? "" : string(challenge, "challengeGrossProfit"));
            data.add(item);
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** What the signed-in user's total goal covers: the names of the user's stores and of the categories of its goals. */
    private static JsonObject userAuth(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        List<String> stores = new ArrayList<>();
        for (JsonElement store : user.getAsJsonArray("stores")) {
            stores.add(string(request.store.find("stores", "storeId", store.getAsString()), "storeName"));
        }
        TreeSet<String> categories = new TreeSet<>();
        for (JsonObject row : rows(request.store, id(user), "", null)) {
            categories.add(row.get("categoryName").getAsString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("storeNames", "门店：" + String.join("、", stores));
        data.addProperty("categoryNames", "品类：" + String.join("、", categories));
        return StubServer.reply(0, "查询成功", data);
    }

    /** A new challenge goal of the signed-in user; replies its id. */
    private static JsonObject insertChallenge(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject fields = request.body.deepCopy();
        fields.addProperty("userId", id(user));
        fields.addProperty("categoryId", empty(request.body("categoryId")) ? "" : request.body("categoryId"));
        fields.addProperty("shopId", empty(request.body("shopId")) ? "" : request.body("shopId"));
        return StubServer.reply(0, "保存成功", Crud.insert(request.store, "challengeTargets", "id", fields));
    }

    private static List<JsonObject> rows(Store store, String userId, String datePrefix, String categoryId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.table("targets")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsString().equals(userId) && row.get("day").getAsString().startsWith(datePrefix == null ? "" : datePrefix)
                    && (empty(categoryId) || categoryId.equals(string(row, "categoryId")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The challenge of the user for the day (dateType 2) or month (1), category and shop ("" for all), or null. */
    private static JsonObject challenge(Store store, String userId, String dateType, String date, String categoryId, String shopId) {
        for (JsonElement element : store.table("challengeTargets")) {
            JsonObject row = element.getAsJsonObject();
            if (userId.equals(string(row, "userId")) && dateType.equals(string(row, "dateType"))
                    && String.valueOf(date).equals(string(row, "2".equals(dateType) ? "day" : "month"))
                    && same(categoryId, string(row, "categoryId")) && same(shopId, string(row, "shopId"))) {
                return row;
            }
        }
        return null;
    }

    private static void fill(JsonObject map, double[] sums, JsonObject challenge, String target, String grossProfit, String percent) {
        double challengeTarget = number(challenge, "challengeTarget");
        double challengeGrossProfit = number(challenge, "challengeGrossProfit");
        map.addProperty(target, plain(sums[0]));
        map.addProperty(grossProfit, plain(sums[1]));
        map.addProperty("actualTurnover", plain(sums[2]));
        map.addProperty("actualGrossProfit", plain(sums[3]));
        map.addProperty("target" + percent, percent(sums[2], sums[0]));
        map.addProperty("grossProfit" + percent, percent(sums[3], sums[1]));
        map.addProperty("challengeTarget", plain(challengeTarget));
        map.addProperty("challengeGrossProfit", plain(challengeGrossProfit));
        map.addProperty("challengeTarget" + percent, percent(sums[2], challengeTarget));
        map.addProperty("challengeGrossProfit" + percent, percent(sums[3], challengeGrossProfit));
    }

    private static void add(double[] sums, JsonObject row) {
        sums[0] += number(row, "target");
        sums[1] += number(row, "grossProfit");
        sums[2] += number(row, "actualTurnover");
        sums[3] += number(row, "actualGrossProfit");
    }

    static double number(JsonObject row, String field) {
        String value = row == null ? null : string(row, field);
        return empty(value) ? 0 : Double.parseDouble(value);
    }

    static String string(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    static String percent(double part, double whole) {
        return rate(part, whole) + "%";
    }

    /** The rate as the goals list reads it, a bare number: its rows add the "%". */
    static String rate(double part, double whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 100 / whole));
    }

    private static boolean same(String asked, String held) {
        return (empty(asked) ? "" : asked).equals(held);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }
}
