package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The shared rule of the backend stand-in for plain endpoints (rows of one table): select filters a
 * table by the request body's fields that its rows hold and pages it; insert adds the body as a row
 * with a new id; update changes the row with the body's id; delete removes it. Each handler answers
 * the expired code when the request's token opens no session. Handlers that compute their answer
 * call the same pieces.
 */
public final class Crud {

    /** Body fields that page a list rather than filter it. */
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList("page", "pageNum", "pageNo", "currentPage", "pageSize", "rows", "limit"));

    private Crud() {
    }

    /** The expired answer where no session is open for the request's token, else null. */
    public static JsonObject expired(StubServer.Request request) {
        return request.store.userByToken(request.head("accessToken")) == null
                ? StubServer.reply(2, UserController.EXPIRED, null) : null;
    }

    /** The handler, answered only for a request whose token opens a session; else the expired answer. */
    public static StubServer.Handler signedIn(StubServer.Handler handler) {
        return request -> {
            JsonObject expired = expired(request);
            return expired != null ? expired : handler.handle(request);
        };
    }

    /** Replies the rows that select finds, as the data array. */
    public static StubServer.Handler list(String table) {
        return signedIn(request -> StubServer.reply(0, "查询成功", select(request, table)));
    }

    /** Adds the request's body as a new row with a new id; replies the row. */
    public static StubServer.Handler insert(String table, String idField) {
        return signedIn(request -> StubServer.reply(0, "保存成功", insert(request.store, table, idField, request.body)));
    }

    /** Changes the row whose id the body carries to the body's other fields. */
    public static StubServer.Handler update(String table, String idField) {
        return signedIn(request -> {
            JsonObject row = request.store.find(table, idField, request.body(idField));
            if (row == null) {
                return StubServer.reply(1, "记录不存在", null);
            }
            for (Map.Entry<String, JsonElement> field : request.body.entrySet()) {
                row.add(field.getKey(), field.getValue());
            }
            return StubServer.reply(0, "修改成功", row);
        });
    }

    /** Removes the row whose id the body carries. */
    public static StubServer.Handler delete(String table, String idField) {
        return signedIn(request -> remove(request.store, table, idField, request.body(idField)) == 0
                ? StubServer.reply(1, "记录不存在", null) : StubServer.reply(0, "删除成功", null));
    }

    /**
     * The table's rows whose fields equal every non-empty body field that they hold (paging fields
     * aside), copied, and the page that page/pageNum/pageNo/currentPage (from 1) and pageSize/rows/limit ask for.
     */
    public static JsonArray select(StubServer.Request request, String table) {
        JsonArray found = new JsonArray();
        for (JsonElement element : request.store.table(table)) {
            JsonObject row = element.getAsJsonObject();
            boolean matches = true;
            for (Map.Entry<String, JsonElement> field : request.body.entrySet()) {
                JsonElement value = field.getValue();
                if (PAGING.contains(field.getKey()) || !row.has(field.getKey()) || !value.isJsonPrimitive()
                        || value.getAsString().isEmpty()) {
                    continue;
                }
                JsonElement cell = row.get(field.getKey());
                matches &= cell.isJsonPrimitive() && cell.getAsString().equals(value.getAsString());
            }
            if (matches) {
                found.add(row.deepCopy());
            }
        }
        return page(request, found);
    }

    /** The page of the rows that the request's paging fields ask for; all of them where it names none. */
    public static JsonArray page(StubServer.Request request, JsonArray rows) {
        int page = number(request, 1, "page", "pageNum", "pageNo", "currentPage");
        int size = number(request, 0, "pageSize", "rows", "limit");
        if (size <= 0) {
            return rows;
        }
        JsonArray paged = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < rows.size() && paged.size() < size; i++) {
            paged.add(rows.get(i));
        }
        return paged;
    }

    /** Adds a copy of the fields as a new row under a new id; returns it. */
    public static JsonObject insert(Store store, String table, String idField, JsonObject fields) {
        JsonObject row = fields.deepCopy();
        row.addProperty(idField, UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        store.table(table).add(row);
        return row;
    }

    /** Removes the rows whose field has the value; returns how many. */
    public static int remove(Store store, String table, String field, String value) {
        int removed = 0;
        for (Iterator<JsonElement> it = store.table(table).iterator(); it.hasNext(); ) {
            JsonElement cell = it.next().getAsJsonObject().get(field);
            if (value != null && cell != null && !cell.isJsonNull() && value.equals(cell.getAsString())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private static int number(StubServer.Request request, int fallback, String... names) {
        for (String name : names) {
            String value = request.body(name);
            if (value != null && value.matches("\\d+")) {
                return Integer.parseInt(value);
            }
        }
        return fallback;
    }
}
