package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's reportController/selectAppFindList: the find hub's two grids for the
 * body's company, the "think" rows (messages, discussion, college) and the "tool" rows (assistants)
 * of the findApps table, in the table's order.
 */
final class ReportFindController {

    static void register(StubServer server) {
        server.handle("reportController/selectAppFindList", ReportFindController::selectAppFindList);
    }

    private static JsonObject selectAppFindList(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject data = new JsonObject();
        data.add("thinkList", grid(request, "think"));
        data.add("toolList", grid(request, "tool"));
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonArray grid(StubServer.Request request, String grid) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : request.store.table("findApps")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("grid").getAsString().equals(grid) && row.get("orgId").getAsString().equals(request.body("orgId"))) {
                rows.add(row.deepCopy());
            }
        }
        return rows;
    }
}
