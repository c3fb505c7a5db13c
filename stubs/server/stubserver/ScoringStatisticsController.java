package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the backend's scoringStatisticsController (score statistics of the submitted visits
 * between two dates, of the asked stores and score sheet): by store, by day, by time range and by
 * the items that lost points, each as a chart and as a list. A chart is the rows the app's charts
 * read: a head row (z_2 the chart type, z_3 how many series, z_1 the unit, d_1 the series' name)
 * and a row a point (a_0 its label, d_1 its value).
 */
final class ScoringStatisticsController {

    static void register(StubServer server) {
        server.handle("scoringStatisticsController/getCategoryItems", request -> chart(request, "1", "平均分", "分",
                visit -> TargetController.string(visit, "shopName"), true));
        server.handle("scoringStatisticsController/getCategoryButtomItems", request -> list(request,
                visit -> TargetController.string(visit, "shopName")));
        server.handle("scoringStatisticsController/getTrendItems", request -> chart(request, "2", "平均分", "分",
                visit -> visit.get("gmtCreate").getAsString().substring(5, 10), true));
        server.handle("scoringStatisticsController/getTrendButtomItems", ScoringStatisticsController::visits);
        server.handle("scoringStatisticsController/getInspectTimeRangePieChart", request -> chart(request, "5", "巡检次数", "次",
                visit -> TargetController.string(visit, "timeRange"), false));
        server.handle("scoringStatisticsController/getInspectTimeRangeList", request -> list(request,
                visit -> TargetController.string(visit, "timeRange")));
        server.handle("scoringStatisticsController/getDeductionItemsHistogram", ScoringStatisticsController::deductionChart);
        server.handle("scoringStatisticsController/getDeductionItemsList", ScoringStatisticsController::deductions);
    }

    /** One chart point a group of visits: their average score, or how many they are. */
    private static JsonObject chart(StubServer.Request request, String type, String series, String unit,
                                    Function<JsonObject, String> group, boolean average) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonArray rows = new JsonArray();
        rows.add(head(type, series, unit));
        for (Map.Entry<String, List<JsonObject>> entry : groups(request, user, group).entrySet()) {
            rows.add(row(entry.getKey(), average ? average(entry.getValue()) : String.valueOf(entry.getValue().size()), null));
        }
        return classlist(rows);
    }

    /** One list row a group of visits: how many they are and their average score, in the asked order. */
    private static JsonObject list(StubServer.Request request, Function<JsonObject, String> group) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : groups(request, user, group).entrySet()) {
            rows.add(row(entry.getKey(), String.valueOf(entry.getValue().size()), average(entry.getValue())));
        }
        String param = request.body("param");
        sort(request, rows, param != null && param.toLowerCase().contains("avg") ? "d_2" : "d_1");
        return classlist(rows);
    }

    /** Each visit: its day, how many of its items lost points out of how many, its score; newest first. */
    private static JsonObject visits(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject visit : visits(request, user)) {
            int lost = 0;
            List<JsonObject> items = InspectionController.items(request.store, visit.get("sheetId").getAsString());
            for (JsonObject item : items) {
                lost += InspectionController.deduction(request.store, visit.get("id").getAsString(), item.get("id").getAsString()).isEmpty() ? 0 : 1;
            }
            JsonObject row = row(visit.get("gmtCreate").getAsString().substring(0, 10), lost + "/" + items.size(), visit.get("total").getAsString());
            row.add("mainId", visit.get("id"));
            rows.add(row);
        }
        sort(request, rows, "avg".equals(request.body("param")) ? "d_2" : "a_0");
        return classlist(page(request, rows));
    }

    private static JsonObject deductionChart(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        Map<String, Integer> lost = new LinkedHashMap<>();
        for (JsonObject deduction : deductions(request, user)) {
            lost.merge(deduction.get("items").getAsString(), Integer.parseInt(deduction.get("score").getAsString()), Integer::sum);
        }
        JsonArray rows = new JsonArray();
        rows.add(head("6", "扣分", "分"));
        lost.forEach((item, score) -> rows.add(row(item, String.valueOf(score), null)));
        return classlist(rows);
    }

    /** Each deduction: the day of its visit, the item and the points lost, in the asked order. */
    private static JsonObject deductions(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject deduction : deductions(request, user)) {
            JsonObject row = row(deduction.get("day").getAsString(), deduction.get("items").getAsString(), deduction.get("score").getAsString());
            row.add("mainId", deduction.get("mainId"));
            rows.add(row);
        }
        String param = request.body("param");
        sort(request, rows, "items".equals(param) ? "d_1" : "deducScore".equals(param) ? "d_2" : "a_0");
        return classlist(page(request, rows));
    }

    /** The submitted visits of the asked stores (the user's where none), sheet and dates, with their heads, newest first. */
    private static List<JsonObject> visits(StubServer.Request request, JsonObject user) {
        JsonArray stores = InspectionController.stores(request, user, "storeIds");
        String sheetId = request.body("sheetId");
        List<JsonObject> visits = new ArrayList<>();
        JsonArray table = request.store.table("inspections");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject main = table.get(i).getAsJsonObject();
            if (main.get("status").getAsInt() == 2 && stores.contains(main.get("storeId"))
                    && (sheetId == null || sheetId.isEmpty() || sheetId.equals(main.get("sheetId").getAsString()))
                    && InspectionController.within(main, request.body("startTime"), request.body("endTime"))) {
                visits.add(InspectionController.head(request.store, main));
            }
        }
        return visits;
    }

    private static List<JsonObject> deductions(StubServer.Request request, JsonObject user) {
        String itemId = request.body("itemsId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject visit : visits(request, user)) {
            for (JsonElement element : request.store.table("deductions")) {
                JsonObject deduction = element.getAsJsonObject();
                if (deduction.get("mainId").equals(visit.get("id")) && (itemId == null || itemId.isEmpty() || itemId.equals(deduction.get("itemsId").getAsString()))) {
                    JsonObject shown = deduction.deepCopy();
                    shown.addProperty("items", InspectionController.itemName(request.store, deduction));
                    shown.addProperty("day", visit.get("gmtCreate").getAsString().substring(0, 10));
                    found.add(shown);
                }
            }
        }
        return found;
    }

    private static Map<String, List<JsonObject>> groups(StubServer.Request request, JsonObject user, Function<JsonObject, String> group) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        List<JsonObject> visits = visits(request, user);
        visits.sort(Comparator.comparing(visit -> visit.get("gmtCreate").getAsString()));
        for (JsonObject visit : visits) {
            groups.computeIfAbsent(group.apply(visit), k -> new ArrayList<>()).add(visit);
        }
        return groups;
    }

    private static String average(List<JsonObject> visits) {
        double sum = 0;
        for (JsonObject visit : visits) {
            sum += visit.get("total").getAsInt();
        }
        return TargetController.plain(Math.round(sum * 10 / visits.size()) / 10.0);
    }

    private static JsonObject head(String type, String series, String unit) {
        JsonObject head = new JsonObject();
        head.addProperty("z_2", type);
        head.addProperty("z_3", "1");
        head.addProperty("z_1", unit);
        head.addProperty("d_1", series);
        return head;
    }

    private static JsonObject row(String label, String first, String second) {
        JsonObject row = new JsonObject();
        row.addProperty("a_0", label);
        row.addProperty("d_1", first);
        if (second != null) {
            row.addProperty("d_2", second);
        }
        return row;
    }

    private static void sort(StubServer.Request request, List<JsonObject> rows, String field) {
        Comparator<JsonObject> order = Comparator.comparing(row -> {
            String value = TargetController.string(row, field);
            return value.matches("[0-9.]+") ? String.format("%020.4f", Double.parseDouble(value)) : value;
        });
        rows.sort("asc".equals(request.body("sortType")) ? order : order.reversed());
    }

    private static JsonArray page(StubServer.Request request, List<JsonObject> rows) {
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        return Crud.page(request, all);
    }

    private static JsonObject classlist(Iterable<?> rows) {
        JsonArray list = new JsonArray();
        for (Object row : rows) {
            list.add((JsonElement) row);
        }
        JsonObject data = new JsonObject();
        data.add("classlist", list);
        return StubServer.reply(0, "查询成功", data);
    }
}
