package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's reportController: the report tree of the signed-in user's company,
 * built from the rows of the "reports" table by their parentId. With it the report screens' share
 * of two other controllers: goodsController/insertReportRecord (a shared report, kept in
 * "reportsRecords") and toExcelController/toExcel (a report's table as a spreadsheet).
 */
final class ReportController {

    static void register(StubServer server) {
        server.handle("reportController/selectReportTreeApp", ReportController::selectReportTreeApp);
        server.handle("goodsController/insertReportRecord", Crud.insert("reportsRecords", "recordId"));
        server.handle("toExcelController/toExcel", SqxappListController::toExcel);
    }

    private static JsonObject selectReportTreeApp(StubServer.Request request) {
        JsonObject user = request.store.userByToken(request.head("accessToken"));
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String orgId = user.get("orgId").getAsString();
        JsonObject root = new JsonObject();
        root.addProperty("id", orgId);
        root.addProperty("name", request.store.find("companies", "orgId", orgId).get("orgName").getAsString());
        root.add("children", children(request.store, orgId, orgId));
        root.addProperty("count", root.getAsJsonArray("children").size());
        return StubServer.reply(0, "查询成功", root);
    }

    private static JsonArray children(Store store, String orgId, String parentId) {
        JsonArray children = new JsonArray();
        for (JsonElement row : store.table("reports")) {
            JsonObject report = row.getAsJsonObject();
            if (report.get("orgId").getAsString().equals(orgId) && report.get("parentId").getAsString().equals(parentId)) {
                JsonObject node = report.deepCopy();
                node.add("children", children(store, orgId, report.get("id").getAsString()));
                node.addProperty("count", node.getAsJsonArray("children").size());
                children.add(node);
            }
        }
        return children;
    }
}
