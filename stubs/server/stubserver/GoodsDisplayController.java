/*
 * Registers the goodsDisplayController paths on the StubServer, and every handler first checks the
 * session through Crud.expired or request.user() before answering with StubServer.reply. All of
 * them read and change the shared request.store tables displays, displayGoods, displayPlaces,
 * displayTags, users and stores. Saving a record deletes its displayGoods lines by displayId and
 * re-adds the body's goodsList, so the last save decides the goods. The final status is never
 * stored; finalStatus works it out on each read from isDelete, status, isStop and today's date.
 * The list walks the displays table from its end, so later rows come first, filters them and hands
 * them to Crud.page. Dates are compared as "yyyy.MM.dd" strings, whose text order matches their
 * date order.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Stand-in for the backend's goodsDisplayController (goods display records): the display and
 * promotion tags ("displayTags"), each store's display places ("displayPlaces"), the records
 * ("displays", times kept as the app sends them, "2026-12-01 00:00:00") with their goods
 * ("displayGoods"). A record's final status is computed: 1 draft, 3 running, 4 stopped early,
 * 5 ended, 6 deleted; its detail lists the actions its state allows (1 edit, 2 delete, 3 stop, 4 extend).
 */
final class GoodsDisplayController {

    static void register(StubServer server) {
        server.handle("goodsDisplayController/selectGDTags", GoodsDisplayController::tags);
        server.handle("goodsDisplayController/selectGDplace", request -> {
            JsonObject expired = Crud.expired(request);
            JsonObject data = new JsonObject();
            data.add("displayList", Crud.select(request, "displayPlaces"));
            return expired != null ? expired : StubServer.reply(0, "查询成功", data);
        });
        server.handle("goodsDisplayController/insertOrUpdateGDplace", request -> {
            JsonObject expired = Crud.expired(request);
            if (expired != null) {
                return expired;
            }
            JsonObject place = request.store.find("displayPlaces", "id", request.body("id"));
            if (place == null) {
                JsonObject fields = new JsonObject();
                fields.addProperty("storeId", request.body("storeId"));
                fields.addProperty("name", request.body("name"));
                Crud.insert(request.store, "displayPlaces", "id", fields);
            } else {
                place.addProperty("name", request.body("name"));
            }
            return StubServer.reply(0, "保存成功", null);
        });
        server.handle("goodsDisplayController/insertGoodsDispaly", request -> save(request, null));
        server.handle("goodsDisplayController/updateGoodsDispaly", request -> save(request,
                request.store.find("displays", "id", TargetController.string(request.body.getAsJsonObject("sqToolClDisplay"), "id"))));
        server.handle("goodsDisplayController/updateDispaly", GoodsDisplayController::update);
        server.handle("goodsDisplayController/selectDisplayList", GoodsDisplayController::list);
        server.handle("goodsDisplayController/selectDispalyById", GoodsDisplayController::detail);
    }

    private static JsonObject tags(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject data = new JsonObject();
        data.add("displayList", new JsonArray());
        data.add("promotionList", new JsonArray());
        for (JsonElement element : request.store.table("displayTags")) {
            JsonObject tag = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", tag.get("id"));
            item.add("name", tag.get("name"));
            data.getAsJsonArray("promotion".equals(tag.get("kind").getAsString()) ? "promotionList" : "displayList").add(item);
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** Adds (row null) or changes a record from the body's sqToolClDisplay, and puts the body's goods in place of its old ones. */
    private static JsonObject save(StubServer.Request request, JsonObject row) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject fields = request.body.getAsJsonObject("sqToolClDisplay");
        if (row == null) {
            JsonObject created = fields.deepCopy();
            created.addProperty("creatorId", user.get("id").getAsString());
            created.addProperty("gmtCreate", LocalDate.now().toString());
            created.addProperty("status", 1);
            row = Crud.insert(request.store, "displays", "id", created);
        } else {
            for (String field : fields.keySet()) {
                row.add(field, fields.get(field));
            }
        }
        String id = row.get("id").getAsString();
        Crud.remove(request.store, "displayGoods", "displayId", id);
        if (request.body.has("goodsList")) {
            for (JsonElement goods : request.body.getAsJsonArray("goodsList")) {
                JsonObject line = goods.getAsJsonObject().deepCopy();
                line.addProperty("displayId", id);
                request.store.table("displayGoods").add(line);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return StubServer.reply(0, row.get("status").getAsInt() == 2 ? "提交成功" : "保存成功", data);
    }

    /** Deletes (isDelete 1), stops (isStop 1) or extends (endTime) a record. */
    private static JsonObject update(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject fields = request.body.getAsJsonObject("sqToolClDisplay");
        JsonObject row = request.store.find("displays", "id", TargetController.string(fields, "id"));
        if (row == null) {
            return StubServer.reply(1, "陈列记录不存在", null);
        }
        String info = "修改成功";
        if (fields.has("isDelete") && fields.get("isDelete").getAsInt() == 1) {
            row.addProperty("isDelete", 1);
            info = "删除成功";
        } else if (fields.has("isStop") && fields.get("isStop").getAsInt() == 1) {
            row.addProperty("isStop", 1);
            info = "已禁用";
        } else if (fields.has("endTime")) {
            row.add("endTime", fields.get("endTime"));
            info = "延期成功";
        }
        return StubServer.reply(0, info, null);
    }

    /**
     * The records of the asked stores (the user's where none is asked) whose final status is the
     * asked one and whose time overlaps the asked dates, newest first, a page at a time.
     */
    private static JsonObject list(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonArray stores = request.body.has("storeIds") && request.body.getAsJsonArray("storeIds").size() > 0
                ? request.body.getAsJsonArray("storeIds") : user.getAsJsonArray("stores");
        String status = request.body("status");
        String from = request.body("startTime");
        String to = request.body("endTime");
        JsonArray rows = new JsonArray();
        JsonArray all = request.store.table("displays");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).getAsJsonObject();
            String finalStatus = finalStatus(row);
            if (!stores.contains(row.get("storeId")) || (!empty(status) && !status.equals(finalStatus))
                    || (!empty(to) && day(row, "startTime").compareTo(to.replace("-", ".")) > 0)
                    || (!empty(from) && day(row, "endTime").compareTo(from.replace("-", ".")) < 0)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", row.get("id"));
            item.add("title", row.get("title"));
            item.add("imgs", row.get("imgs"));
            item.addProperty("displayPlace", place(request.store, row));
            item.addProperty("storeName", store(request.store, row));
            item.addProperty("startTime", day(row, "startTime"));
            item.addProperty("endTime", day(row, "endTime"));
            item.addProperty("finalStatus", finalStatus);
            rows.add(item);
        }
        JsonArray page = Crud.page(request, rows);
        JsonObject data = new JsonObject();
        if (page.size() > 0) {
            data.add("list", page);
        }
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject detail(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject row = request.store.find("displays", "id", request.body("id"));
        if (row == null) {
            return StubServer.reply(1, "陈列记录不存在", null);
        }
        JsonObject display = row.deepCopy();
        JsonObject creator = request.store.find("users", "id", row.get("creatorId").getAsString());
        display.addProperty("creatorName", TargetController.string(creator, "realName"));
        display.addProperty("roleName", TargetController.string(creator, "roleName"));
        display.addProperty("storeName", store(request.store, row));
        display.addProperty("displayPlaceName", place(request.store, row));
        display.addProperty("startTime", day(row, "startTime"));
        display.addProperty("endTime", day(row, "endTime"));
        JsonArray goods = new JsonArray();
        for (JsonElement element : request.store.table("displayGoods")) {
            if (element.getAsJsonObject().get("displayId").equals(row.get("id"))) {
                goods.add(element.deepCopy());
            }
        }
        JsonArray buttons = new JsonArray();
        String finalStatus = finalStatus(row);
        if (row.get("creatorId").equals(user.get("id"))) {
            for (int button : "1".equals(finalStatus) ? new int[]{2} : "3".equals(finalStatus) ? new int[]{1, 2, 3, 4}
                    : "6".equals(finalStatus) ? new int[0] : new int[]{2}) {
                buttons.add(button);
            }
        }
        JsonObject data = new JsonObject();
        data.add("sqToolClDisplay", display);
        data.add("goodsList", goods);
        data.add("btnList", buttons);
        return StubServer.reply(0, "查询成功", data);
    }

    private static String finalStatus(JsonObject row) {
        if (row.has("isDelete") && row.get("isDelete").getAsInt() == 1) {
            return "6";
        }
        if (row.get("status").getAsInt() == 1) {
            return "1";
        }
        if (row.has("isStop") && row.get("isStop").getAsInt() == 1) {
            return "4";
        }
        return day(row, "endTime").compareTo(LocalDate.now().toString().replace("-", ".")) < 0 ? "5" : "3";
    }

    /** "2026-12-01 00:00:00" as the screens show it, "2026.12.01". */
    private static String day(JsonObject row, String field) {
        String time = TargetController.string(row, field);
        return time.length() < 10 ? time : time.substring(0, 10).replace("-", ".");
    }

    private static String store(Store store, JsonObject row) {
        return TargetController.string(store.find("stores", "storeId", row.get("storeId").getAsString()), "storeName");
    }

    private static String place(Store store, JsonObject row) {
        JsonObject place = store.find("displayPlaces", "id", TargetController.string(row, "displayPlaceId"));
        return place == null ? "" : place.get("name").getAsString();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
