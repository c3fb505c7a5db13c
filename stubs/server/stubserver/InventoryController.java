package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's inventoryController (stock taking of fresh goods) and for
 * toExcelController/toExcelInventory (a submitted count as a spreadsheet). A count
 * ("freshInventories") belongs to a store and its user; it stays open (status "0") while items
 * ("freshInventoryItems") are added, changed and deleted, and is closed (status "1") by submitting.
 * Its sums and the items' goods names are computed when they are read.
 */
final class InventoryController {

    static void register(StubServer server) {
        FreshController.date(server.store(), "freshInventories", "createTime", "gmtModify");
        FreshController.date(server.store(), "freshInventoryItems", "gmtCreate", "gmtModify");
        server.handle("inventoryController/selectNotSubmitList", InventoryController::selectNotSubmitList);
        server.handle("inventoryController/deleteInventory", InventoryController::deleteInventory);
        server.handle("inventoryController/selectInventoryDetailById", InventoryController::selectInventoryDetailById);
        server.handle("inventoryController/insertInventoryItem", InventoryController::insertInventoryItem);
        server.handle("inventoryController/selectItemById", InventoryController::selectItemById);
        server.handle("inventoryController/updateItemById", InventoryController::updateItemById);
        server.handle("inventoryController/deleteSingleInventory", InventoryController::deleteSingleInventory);
        server.handle("inventoryController/submitInventory", InventoryController::submitInventory);
        server.handle("inventoryController/selectInventoryItemList", InventoryController::selectInventoryItemList);
        server.handle("inventoryController/selectInventoryList", InventoryController::selectInventoryList);
        server.handle("toExcelController/toExcelInventory", InventoryController::toExcelInventory);
    }

    /** The user's open counts with their sums. */
    private static JsonObject selectNotSubmitList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray counts = new JsonArray();
        for (JsonElement element : request.store.table("freshInventories")) {
            JsonObject count = element.getAsJsonObject();
            if (count.get("userId").equals(user.get("id")) && "0".equals(count.get("status").getAsString())) {
                counts.add(summary(request.store, count));
            }
        }
        return StubServer.reply(0, "查询成功", counts);
    }

    private static JsonObject deleteInventory(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        if (Crud.remove(request.store, "freshInventories", "id", request.body("inventoryId")) == 0) {
            return StubServer.reply(1, "盘点单不存在", null);
        }
        Crud.remove(request.store, "freshInventoryItems", "inventoryId", request.body("inventoryId"));
        return StubServer.reply(0, "删除成功", null);
    }

    private static JsonObject selectInventoryDetailById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject count = request.store.find("freshInventories", "id", request.body("inventoryId"));
        if (count == null) {
            return StubServer.reply(1, "盘点单不存在", null);
        }
        JsonObject data = summary(request.store, count);
        data.add("list", items(request.store, count.get("id").getAsString()));
        return StubServer.reply(0, "查询成功", data);
    }

    /** Adds the goods to the count (the user's open count of the store where none is named, a new one where there is none). */
    private static JsonObject insertInventoryItem(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject count = request.store.find("freshInventories", "id", request.body("inventoryId"));
        for (JsonElement element : request.store.table("freshInventories")) {
            JsonObject open = element.getAsJsonObject();
            if (count == null && open.get("userId").equals(user.get("id")) && "0".equals(open.get("status").getAsString())
                    && open.get("storeId").getAsString().equals(request.body("storeId"))) {
                count = open;
            }
        }
        if (count == null) {
            count = new JsonObject();
            count.addProperty("storeId", request.body("storeId"));
            count.add("userId", user.get("id"));
            count.addProperty("status", "0");
            count.addProperty("createTime", FreshController.now());
            count = Crud.insert(request.store, "freshInventories", "id", count);
        }
        JsonObject item = new JsonObject();
        for (String field : new String[]{"goodsId", "bookInventory", "actualInventory", "palAmount", "palMoney"}) {
            item.add(field, request.body.get(field));
        }
        item.add("inventoryId", count.get("id"));
        item.add("userId", user.get("id"));
        item.addProperty("gmtCreate", FreshController.now());
        item.addProperty("gmtModify", FreshController.now());
        count.addProperty("gmtModify", FreshController.now());
        Crud.insert(request.store, "freshInventoryItems", "itemId", item);
        JsonObject data = new JsonObject();
        data.add("inventoryId", count.get("id"));
        return StubServer.reply(0, "保存成功", data);
    }

    private static JsonObject selectItemById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject item = request.store.find("freshInventoryItems", "itemId", request.body("itemId"));
        return item == null ? StubServer.reply(1, "商品不存在", null) : StubServer.reply(0, "查询成功", FreshController.entry(request.store, item, "inventoryId", "freshInventories"));
    }

    private static JsonObject updateItemById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject item = request.store.find("freshInventoryItems", "itemId", request.body("id"));
        if (item == null) {
            return StubServer.reply(1, "商品不存在", null);
        }
        for (String field : new String[]{"actualInventory", "palAmount", "palMoney"}) {
            item.add(field, request.body.get(field));
        }
        item.addProperty("gmtModify", FreshController.now());
        return StubServer.reply(0, "修改成功", null);
    }

    private static JsonObject deleteSingleInventory(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        return Crud.remove(request.store, "freshInventoryItems", "itemId", request.body("id")) == 0
                ? StubServer.reply(1, "商品不存在", null) : StubServer.reply(0, "删除成功", null);
    }

    private static JsonObject submitInventory(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject count = request.store.find("freshInventories", "id", request.body("inventoryId"));
        if (count == null || items(request.store, count.get("id").getAsString()).size() == 0) {
            return StubServer.reply(1, "请先添加盘点商品", null);
        }
        count.addProperty("status", "1");
        count.addProperty("gmtModify", FreshController.now());
        return StubServer.reply(0, "提交成功", null);
    }

    /** The items of the user's submitted counts of the store between the dates, of the categories and goods asked for. */
    private static JsonObject selectInventoryItemList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : submitted(request, user, request.body.get("storeId"))) {
            for (JsonElement item : items(request.store, element.getAsJsonObject().get("id").getAsString())) {
                if (FreshController.wanted(request, item.getAsJsonObject())) {
                    found.add(item);
                }
            }
        }
        return ClaimShipController.list(Crud.page(request, found));
    }

    /** The user's submitted counts of the chosen stores between the dates, as the export list reads them. */
    private static JsonObject selectInventoryList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray counts = new JsonArray();
        for (JsonElement element : submitted(request, user, request.body.get("storeIds"))) {
            JsonObject count = summary(request.store, element.getAsJsonObject());
            JsonArray categories = new JsonArray();
            for (JsonElement item : items(request.store, count.get("id").getAsString())) {
                JsonElement category = request.store.find("freshCategories", "id", item.getAsJsonObject().get("categoryId").getAsString()).get("name");
                if (!categories.contains(category)) {
                    categories.add(category);
                }
            }
            count.addProperty("categoryCount", categories.size());
            count.add("categoryName", categories.size() == 0 ? null : categories.get(0));
            counts.add(count);
        }
        return ClaimShipController.list(Crud.page(request, counts));
    }

    /** The count's items as a spreadsheet. */
    private static JsonObject toExcelInventory(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonArray rows = new JsonArray();
        rows.add(FreshController.row("商品编码", "商品名称", "单位", "账面库存", "实盘库存", "盘点数量", "盘点金额"));
        for (JsonElement element : items(request.store, request.body("inventoryId"))) {
            JsonObject item = element.getAsJsonObject();
            rows.add(FreshController.row(item.get("goodsId").getAsString(), item.get("goodsName").getAsString(), item.get("unit").getAsString(),
                    item.get("bookInventory").getAsString(), item.get("actualInventory").getAsString(),
                    item.get("palAmount").getAsString(), item.get("palMoney").getAsString()));
        }
        return FreshController.file(rows);
    }

    private static JsonArray submitted(StubServer.Request request, JsonObject user, JsonElement stores) {
        JsonArray found = new JsonArray();
        for (JsonElement element : request.store.table("freshInventories")) {
            JsonObject count = element.getAsJsonObject();
            if (count.get("userId").equals(user.get("id")) && "1".equals(count.get("status").getAsString())
                    && (stores == null || stores.isJsonNull() || (stores.isJsonArray() ? stores.getAsJsonArray().size() == 0 || stores.getAsJsonArray().contains(count.get("storeId"))
                    : stores.getAsString().isEmpty() || stores.equals(count.get("storeId"))))
                    && FreshController.within(request, count.get("gmtModify").getAsString())) {
                found.add(count);
            }
        }
        return found;
    }

    /** The count with its store's name, its user's and its sums over the items. */
    private static JsonObject summary(Store store, JsonObject count) {
        JsonObject summary = count.deepCopy();
        JsonArray items = items(store, count.get("id").getAsString());
        double book = 0;
        double actual = 0;
        double amount = 0;
        for (JsonElement item : items) {
            book += item.getAsJsonObject().get("bookInventory").getAsDouble();
            actual += item.getAsJsonObject().get("actualInventory").getAsDouble();
            amount += item.getAsJsonObject().get("palAmount").getAsDouble();
        }
        summary.add("storeName", store.find("stores", "storeId", count.get("storeId").getAsString()).get("storeName"));
        summary.add("userName", store.find("users", "id", count.get("userId").getAsString()).get("realName"));
        summary.addProperty("goodsCount", String.valueOf(items.size()));
        summary.addProperty("bookSum", FreshController.number(book));
        summary.addProperty("actualSum", FreshController.number(actual));
        summary.addProperty("palAmountSum", FreshController.number(amount));
        return summary;
    }

    private static JsonArray items(Store store, String inventoryId) {
        return FreshController.entries(store, "freshInventoryItems", "inventoryId", inventoryId, "freshInventories");
    }
}
