package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's sqxappListController: a report's parameters (its template, askKey,
 * filters and style) by the app uid that the report tree's redirectUrl names, from the
 * "reportsApps" table. Each of those reports' askKey is registered as a getDataAPI form that sums the
 * "reportsSales" rows of the asked stores (Shops, 9999 for all of the user's), dates (SDate1..SDate2),
 * category (Cates) and goods (Goods): "detail" answers its parts (PartID 1 figures, 2 trend by day, 3 categories),
 * "table" and "chart" a header row and one row per category (in the order that OdbyChr/OdbyType name) or per day.
 * The analyse pages' keys ("reportsForms") answer the users of the row's company as "detail" from their positional paramChr,
 * its slots named by the row (a single SDate is one day); a reminder sends the ten slots of a store
 * report whatever its page. A reportsApps row with a pageSize answers its table a page at a time (PageNum).
 */
final class SqxappListController {

    private static final String[] STORE_SLOTS = "UserID,Shops,Cates,SDate1,SDate2,KPIID,PartID,vtype,ColName,RowID".split(",");

    static void register(StubServer server) {
        server.handle("sqxappListController/selectByAppUId", SqxappListController::selectByAppUId);
        for (JsonElement row : server.store().table("reportsApps")) {
            JsonObject app = row.getAsJsonObject();
            String askKey = app.getAsJsonObject("xAPPDic").get("askKey").getAsString();
            String form = app.get("form").getAsString();
            int pageSize = app.has("pageSize") ? app.get("pageSize").getAsInt() : 0;
            DataApi.form(askKey.substring(askKey.indexOf(':') + 1), request -> answer(request, DataApi.params(request), form, pageSize));
        }
        for (JsonElement row : server.store().table("reportsForms")) {
            String[] names = row.getAsJsonObject().get("slots").getAsString().split(",");
            String orgId = row.getAsJsonObject().get("orgId").getAsString();
            DataApi.form(row.getAsJsonObject().get("askKey").getAsString(), request -> {
                if (!orgId.equals(request.user().get("orgId").getAsString())) {
                    return StubServer.reply(1, "报表不存在", null);
                }
                List<String> slots = DataApi.slots(request);
                String[] layout = slots.size() == names.length ? names : STORE_SLOTS;
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < layout.length && i < slots.size(); i++) {
                    if (!slots.get(i).isEmpty()) {
                        params.put(layout[i], slots.get(i));
                    }
                }
                params.putIfAbsent("SDate1", params.getOrDefault("SDate", ""));
                params.putIfAbsent("SDate2", params.getOrDefault("SDate", "9"));
                return answer(request, params, "detail", 0);
            });
        }
    }

    private static JsonObject selectByAppUId(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject app = request.store.find("reportsApps", "appUid", request.body("appUid"));
        return app == null ? StubServer.reply(1, "报表不存在", null) : StubServer.reply(0, "查询成功", app.deepCopy());
    }

    private static JsonObject answer(StubServer.Request request, Map<String, String> params, String form, int pageSize) {
        String part = "detail".equals(form) ? params.getOrDefault("PartID", "1") : form;
        Map<String, double[]> byCategory = sums(request, params, "cateId");
        JsonArray data = new JsonArray();
        if ("1".equals(part)) {
            double[] total = total(byCategory);
            data.add(kpi(1, "销售额", total[0], "客单价", total[1] == 0 ? 0 : total[0] / total[1]));
            data.add(kpi(2, "客流", total[1], "品类数", byCategory.size()));
        } else if ("2".equals(part)) {
            for (Map.Entry<String, double[]> day : sums(request, params, "date").entrySet()) {
                JsonObject point = new JsonObject();
                point.addProperty("SDate", day.getKey());
                point.addProperty("dvalue", day.getValue()["2".equals(params.get("KPIID")) ? 1 : 0]);
                data.add(point);
            }
        } else if ("chart".equals(part)) {
            return StubServer.reply(0, "查询成功", chart(request, params, pageSize));
        } else {
            data = page(categories(request, byCategory, params), pageSize, params.getOrDefault("PageNum", "1"));
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** The header and the rows of the page that PageNum asks for, pageSize rows a page (0: all), the header telling the page and the page count. */
    private static JsonArray page(JsonArray table, int pageSize, String pageNum) {
        if (pageSize == 0) {
            return table;
        }
        int pages = Math.max(1, (table.size() - 1 + pageSize - 1) / pageSize);
        int page = Math.min(pages, Math.max(1, Integer.parseInt(pageNum.isEmpty() ? "1" : pageNum)));
        JsonArray paged = new JsonArray();
        paged.add(table.get(0));
        table.get(0).getAsJsonObject().addProperty("z_1", pages);
        table.get(0).getAsJsonObject().addProperty("z_2", page);
        for (int i = (page - 1) * pageSize + 1; i <= page * pageSize && i < table.size(); i++) {
            paged.add(table.get(i));
        }
        return paged;
    }

    /**
     * A header row and each category's sales, customers and share of the sales, in the order that the request names:
     * by the column of OdbyChr (a_2 the name, d_n a figure; the sales where none), upwards where OdbyType is 1, else
     * downwards; the header's z_4 and z_5 tell that order.
     */
    private static JsonArray categories(StubServer.Request request, Map<String, double[]> byCategory, Map<String, String> params) {
        double sales = total(byCategory)[0];
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> category : byCategory.entrySet()) {
            double[] sum = category.getValue();
            rows.add(cells(0, category.getKey(), name(request, category.getKey()), sum[0], sum[1], sales == 0 ? 0 : Math.round(sum[0] * 1000 / sales) / 10.0));
        }
        String column = params.getOrDefault("OdbyChr", "").isEmpty() ? "d_1" : params.get("OdbyChr");
        int direction = "1".equals(params.get("OdbyType")) ? 1 : 2;
        Comparator<JsonObject> order = "a_2".equals(column) ? Comparator.comparing(row -> row.get("a_2").getAsString())
                : Comparator.comparingDouble(row -> row.get(column).getAsDouble());
        rows.sort(direction == 1 ? order : order.reversed());
        JsonArray table = new JsonArray();
        table.add(header("品类", "销售额", "客流", "占比%"));
        table.get(0).getAsJsonObject().addProperty("z_4", column);
        table.get(0).getAsJsonObject().addProperty("z_5", direction);
        for (JsonObject row : rows) {
            row.addProperty("RowNo", table.size());
            row.addProperty("rowNo", table.size());
            table.add(row);
        }
        return table;
    }

    /** toExcelController/toExcel: the table of the report that the askKey names (a chart's days, else its categories) as a spreadsheet. */
    static JsonObject toExcel(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        for (JsonElement row : request.store.table("reportsApps")) {
            String askKey = row.getAsJsonObject().getAsJsonObject("xAPPDic").get("askKey").getAsString();
            if (askKey.substring(askKey.indexOf(':') + 1).equals(request.body("askKey"))) {
                Map<String, String> params = DataApi.params(request);
                JsonArray table = "chart".equals(row.getAsJsonObject().get("form").getAsString())
                        ? chart(request, params, 0).getAsJsonArray("r3").get(0).getAsJsonArray() : categories(request, sums(request, params, "cateId"), params);
                JsonArray sheet = new JsonArray();
                for (JsonElement line : table) {
                    JsonArray cells = new JsonArray();
                    cells.add(line.getAsJsonObject().get("a_2"));
                    for (int i = 1; line.getAsJsonObject().has("d_" + i); i++) {
                        cells.add(line.getAsJsonObject().get("d_" + i));
                    }
                    sheet.add(cells);
                }
                return FreshController.file(sheet);
            }
        }
        return StubServer.reply(1, "报表不存在", null);
    }

    /** The chart template's answer: r1 its summary, r2 a line chart of the days, r3 the days' table (tab 1), paged as the table forms are. */
    private static JsonObject chart(StubServer.Request request, Map<String, String> params, int pageSize) {
        Map<String, double[]> byDay = sums(request, params, "date");
        double[] total = total(byDay);
        JsonObject summary = new JsonObject();
        summary.addProperty("Z_0", ",1");
        summary.addProperty("AnalysisContent", byDay.size() + "天销售额" + number(total[0]) + "元，客流" + number(total[1]) + "人");
        JsonObject line = new JsonObject();
        line.addProperty("z_0", ",1");
        line.addProperty("z_1", "元");
        line.addProperty("z_2", "2");
        line.addProperty("z_3", "1");
        line.addProperty("d_1", "销售额");
        JsonArray points = new JsonArray();
        points.add(line);
        JsonObject header = header("日期", "销售额", "客流");
        header.addProperty("Z_0", ",1");
        JsonArray table = new JsonArray();
        table.add(header);
        int rowNo = 0;
        for (Map.Entry<String, double[]> day : byDay.entrySet()) {
            points.add(cells(0, day.getKey(), day.getKey(), day.getValue()[0]));
            JsonObject row = cells(++rowNo, day.getKey(), day.getKey(), day.getValue());
            row.addProperty("Z_0", ",1");
            table.add(row);
        }
        JsonObject chart = new JsonObject();
        chart.add("r1", nest(summary));
        chart.add("r2", nest(points));
        chart.add("r3", nest(page(table, pageSize, params.getOrDefault("PageNum", "1"))));
        return chart;
    }

    private static JsonArray nest(JsonElement inner) {
        JsonArray outer = new JsonArray();
        if (inner.isJsonObject()) {
            JsonArray one = new JsonArray();
            one.add(inner);
            inner = one;
        }
        outer.add(inner);
        return outer;
    }

    /** Sales and customers of the rows that the params select, summed by the field's value in its order (Shops may be "ids;names"). */
    private static Map<String, double[]> sums(StubServer.Request request, Map<String, String> params, String by) {
        String shops = params.getOrDefault("Shops", "9999").split(";")[0];
        JsonArray stores = "9999".equals(shops) || shops.isEmpty() ? request.user().getAsJsonArray("stores") : null;
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (JsonElement element : request.store.table("reportsSales")) {
            JsonObject row = element.getAsJsonObject();
            String date = row.get("date").getAsString();
            String cates = params.getOrDefault("Cates", "");
            boolean store = stores != null ? stores.contains(row.get("storeId")) : (',' + shops + ',').contains(',' + row.get("storeId").getAsString() + ',');
            if (store && date.compareTo(params.getOrDefault("SDate1", "")) >= 0 && date.compareTo(params.getOrDefault("SDate2", "9")) <= 0
                    && (cates.isEmpty() || (',' + cates + ',').contains(',' + row.get("cateId").getAsString() + ','))
                    && chosen(row, params.get("Goods"))) {
                double[] sum = sums.computeIfAbsent(row.get(by).getAsString(), key -> new double[2]);
                sum[0] += row.get("amount").getAsDouble();
                sum[1] += row.get("customers").getAsDouble();
            }
        }
        return sums;
    }

    /** Whether the row is of the goods chosen by its code or name (any row where none is). */
    private static boolean chosen(JsonObject row, String chosen) {
        return chosen == null || chosen.isEmpty() || row.has("goodsId") && (chosen.equals(row.get("goodsId").getAsString()) || chosen.equals(row.get("goodsName").getAsString()));
    }

    private static double[] total(Map<String, double[]> sums) {
        double[] total = new double[2];
        for (double[] sum : sums.values()) {
            total[0] += sum[0];
            total[1] += sum[1];
        }
        return total;
    }

    private static String name(StubServer.Request request, String cateId) {
        JsonObject row = request.store.find("reportsSales", "cateId", cateId);
        return row == null ? cateId : row.get("cateName").getAsString();
    }

    private static JsonObject kpi(int id, String name, double value, String subName, double subValue) {
        JsonObject kpi = new JsonObject();
        kpi.addProperty("KPIID", id);
        kpi.addProperty("SNo", id);
        kpi.addProperty("KPIName", name);
        kpi.addProperty("KPIValue", number(value));
        kpi.addProperty("SubKPIName", subName);
        kpi.addProperty("SubKPIValue", number(subValue));
        kpi.addProperty("RedFlag", id == 1 ? 1 : 0);
        return kpi;
    }

    /** The table's first row: one page of it, its column count and the titles in d_1..d_n. */
    private static JsonObject header(String label, String... titles) {
        JsonObject header = new JsonObject();
        header.addProperty("RowNo", 0);
        header.addProperty("a_0", label);
        header.addProperty("a_2", label);
        header.addProperty("z_1", 1);
        header.addProperty("z_2", 1);
        header.addProperty("z_3", titles.length);
        header.addProperty("z_4", "d_1");
        header.addProperty("z_5", 1);
        for (int i = 0; i < titles.length; i++) {
            header.addProperty("d_" + (i + 1), titles[i]);
        }
        return header;
    }

    private static JsonObject cells(int rowNo, String key, String name, double... values) {
        JsonObject row = new JsonObject();
        row.addProperty("RowNo", rowNo);
        row.addProperty("rowNo", rowNo);
        row.addProperty("a_0", key);
        row.addProperty("a_1", key);
        row.addProperty("a_2", name);
        for (int i = 0; i < values.length; i++) {
            row.addProperty("d_" + (i + 1), number(values[i]));
        }
        return row;
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100.0);
    }
}
