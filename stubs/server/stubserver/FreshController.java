package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the backend's freshController (single-item collection of fresh goods) and for
 * goodsController/selectGoodsList, the goods the fresh screens pick from. The goods a user may
 * collect are the "freshGoods" rows carried by the user's stores; a goods still needs collecting
 * in each of those stores that no "freshSheets" row holds yet. Seeded rows of this part carry
 * "daysAgo" and are dated from today when the server starts (date).
 */
final class FreshController {

    static void register(StubServer server) {
        server.handle("freshController/selectFreshAuthShopAndGoodsList", FreshController::selectFreshAuthShopAndGoodsList);
        server.handle("freshController/selectSheetNoOrList", FreshController::selectSheetNoOrList);
        server.handle("freshController/saveCollection", FreshController::saveCollection);
        server.handle("freshController/exportFCGoods", FreshController::exportFCGoods);
        server.handle("goodsController/selectGoodsList", FreshController::selectGoodsList);
        server.handle("goodsController/selectGoodsDetail", FreshController::selectGoodsDetail);
    }

    /** Gives the table's seeded rows that carry "daysAgo" that day (10:00) in the fields. */
    static void date(Store store, String table, String... fields) {
        for (JsonElement element : store.table(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has("daysAgo")) {
                String day = LocalDate.now().minusDays(row.remove("daysAgo").getAsInt()) + " 10:00:00";
                for (String field : fields) {
                    row.addProperty(field, day);
                }
            }
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The user's stores as ShopList rows and the goods they carry, with how many still need collecting; type "0" keeps only those. */
    private static JsonObject selectFreshAuthShopAndGoodsList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray shops = new JsonArray();
        for (JsonElement storeId : user.getAsJsonArray("stores")) {
            JsonObject shop = new JsonObject();
            shop.addProperty("ShopID", storeId.getAsString());
            shop.addProperty("storeid", storeId.getAsString());
            shop.addProperty("SName", request.store.find("stores", "storeId", storeId.getAsString()).get("storeName").getAsString());
            shops.add(shop);
        }
        JsonArray goodsList = new JsonArray();
        for (JsonElement element : request.store.table("freshGoods")) {
            JsonObject goods = element.getAsJsonObject().deepCopy();
            int all = 0;
            int need = 0;
            JsonObject last = null;
            for (JsonElement storeId : goods.getAsJsonArray("stores")) {
                if (user.getAsJsonArray("stores").contains(storeId)) {
                    all++;
                    JsonObject sheet = sheet(request.store, goods.get("goodsUid").getAsString(), storeId.getAsString());
                    if (sheet == null) {
                        need++;
                    } else {
                        last = sheet;
                    }
                }
            }
            if (all == 0 || ("0".equals(request.body("type")) && need == 0)) {
                continue;
            }
            goods.remove("stores");
            goods.addProperty("allStoreNum", String.valueOf(all));
            goods.addProperty("needStoreNum", String.valueOf(need));
            goods.addProperty("chgRate", last == null ? "" : last.get("chgRateTotal").getAsString());
            goods.addProperty("chgStatusOut", need == 0 ? "已采集" : "待采集");
            goodsList.add(goods);
        }
        JsonObject data = new JsonObject();
        data.add("shopList", shops);
        data.add("goodsList", goodsList);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The number of the sheet that a collection of the goods in the store opens next. */
    private static JsonObject selectSheetNoOrList(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject data = new JsonObject();
        data.addProperty("sheetId", String.format("FC%04d", request.store.table("freshSheets").size() + 1));
        return StubServer.reply(0, "查询成功", data);
    }

    /** Keeps the sheet with its items; a goods is collected once per store. */
    private static JsonObject saveCollection(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject sheet = request.body.getAsJsonObject("sheet");
        JsonArray items = request.body.getAsJsonArray("items");
        if (items == null || items.size() == 0) {
            return StubServer.reply(1, "提交失败，请至少填写一组数量和重量", null);
        }
        if (sheet(request.store, sheet.get("goodsuid").getAsString(), sheet.get("storeid").getAsString()) != null) {
            return StubServer.reply(1, "提交失败，该商品在此门店已采集", null);
        }
        JsonObject row = sheet.deepCopy();
        row.add("sheetId", items.get(0).getAsJsonObject().get("sheetId"));
        row.add("items", items);
        row.add("userId", user.get("id"));
        request.store.table("freshSheets").add(row);
        return StubServer.reply(0, "提交成功", null);
    }

    /** The collected sheets of the user's stores as a spreadsheet. */
    private static JsonObject exportFCGoods(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray rows = new JsonArray();
        rows.add(row("单号", "门店", "商品", "自销转商品", "组数", "总重量", "转换率"));
        for (JsonElement element : request.store.table("freshSheets")) {
            JsonObject sheet = element.getAsJsonObject();
            if (user.getAsJsonArray("stores").contains(sheet.get("storeid"))) {
                JsonObject goods = request.store.find("freshGoods", "goodsUid", sheet.get("goodsuid").getAsString());
                rows.add(row(sheet.get("sheetId").getAsString(),
                        request.store.find("stores", "storeId", sheet.get("storeid").getAsString()).get("storeName").getAsString(),
                        goods.get("goodsName").getAsString(), goods.get("chgGoodsName").getAsString(),
                        sheet.get("chgNumTotal").getAsString(), sheet.get("chgQtyTotal").getAsString(), sheet.get("chgRateTotal").getAsString()));
            }
        }
        return file(rows);
    }

    static JsonArray row(String... cells) {
        JsonArray row = new JsonArray();
        for (String cell : cells) {
            row.add(cell);
        }
        return row;
    }

    /** The reply whose "file" carries the rows as a one-sheet .xlsx workbook (inline strings), in Base64. */
    static JsonObject file(JsonArray rows) {
        StringBuilder sheet = new StringBuilder("<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (JsonElement row : rows) {
            sheet.append("<row>");
            for (JsonElement cell : row.getAsJsonArray()) {
                sheet.append("<c t=\"inlineStr\"><is><t>").append(cell.getAsString().replace("&", "&amp;").replace("<", "&lt;")).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        String rel = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"><Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
        String[][] parts = {
                {"[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"><Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/><Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/></Types>"},
                {"_rels/.rels", rel + "officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"><sheets><sheet name=\"Sheet1\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", rel + "worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", sheet.append("</sheetData></worksheet>").toString()}};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(part[1].getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject reply = StubServer.reply(0, "导出成功", null);
        reply.addProperty("file", Base64.getEncoder().encodeToString(bytes.toByteArray()));
        return reply;
    }

    /** The fresh goods of the store (of the user's stores where none is named), of the categories, whose name or code holds the keyword, sorted and paged. */
    private static JsonObject selectGoodsList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String keyword = request.body("param") == null ? "" : request.body("param");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : request.store.table("freshGoods")) {
            JsonObject goods = goods(element.getAsJsonObject());
            JsonElement categories = request.body.get("categoryIds");
            if (carried(element.getAsJsonObject(), isEmpty(request.body("storeId")) ? user.getAsJsonArray("stores") : row(request.body("storeId")))
                    && (categories == null || categories.getAsJsonArray().size() == 0 || categories.getAsJsonArray().contains(goods.get("categoryId")))
                    && (goods.get("goodsName").getAsString().contains(keyword) || goods.get("goodsId").getAsString().contains(keyword))) {
                found.add(goods);
            }
        }
        String sort = isEmpty(request.body("sortParam")) ? "goodsId" : request.body("sortParam");
        found.sort(Comparator.comparing(goods -> goods.get(sort).getAsString()));
        if ("DESC".equals(request.body("sortType"))) {
            Collections.reverse(found);
        }
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        return ClaimShipController.list(Crud.page(request, rows));
    }

    /**
     * One goods as the stock-taking (type "1") and loss (type "2") screens fill it in: its stock in the
     * store, and flags "1" with the entry where the count or report (inventoryId) already holds it.
     */
    private static JsonObject selectGoodsDetail(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject row = request.store.find("freshGoods", "goodsId", request.body("goodsId"));
        if (row == null || !row.getAsJsonObject("stock").has(request.body("storeId"))) {
            return StubServer.reply(1, "该门店没有此商品", null);
        }
        JsonObject goods = goods(row);
        goods.add("bookInventory", row.getAsJsonObject("stock").get(request.body("storeId")));
        boolean loss = "2".equals(request.body("type"));
        for (JsonElement element : request.store.table(loss ? "freshLossItems" : "freshInventoryItems")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get(loss ? "reportLossId" : "inventoryId").getAsString().equals(request.body("inventoryId"))
                    && entry.get("goodsId").equals(goods.get("goodsId"))) {
                for (String field : new String[]{"actualInventory", "palAmount", "palMoney", "plAmount", "plMoney", "imgs"}) {
                    if (entry.has(field)) {
                        goods.add(field, entry.get(field));
                    }
                }
                goods.add("itemId", entry.get(loss ? "id" : "itemId"));
                goods.addProperty("flags", "1");
            }
        }
        return StubServer.reply(0, "查询成功", goods);
    }

    /** The goods' fields as the fresh screens name them. */
    static JsonObject goods(JsonObject row) {
        JsonObject goods = new JsonObject();
        for (String field : new String[]{"goodsId", "goodsName", "categoryId", "barcode", "specifications", "price"}) {
            goods.add(field, row.get(field));
        }
        goods.add("GoodsName", row.get("goodsName"));
        goods.add("unit", row.get("unitName"));
        return goods;
    }

    private static boolean carried(JsonObject goods, JsonArray stores) {
        for (JsonElement store : stores) {
            if (goods.getAsJsonObject("stock").has(store.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The rows of the table whose parentField is the parent's id, each as entry reads it. */
    static JsonArray entries(Store store, String table, String parentField, String parentId, String parentTable) {
        JsonArray entries = new JsonArray();
        for (JsonElement element : store.table(table)) {
            if (element.getAsJsonObject().get(parentField).getAsString().equals(parentId)) {
                entries.add(entry(store, element.getAsJsonObject(), parentField, parentTable));
            }
        }
        return entries;
    }

    /** A count's or report's entry with its goods' fields, its parent's store and its user's name. */
    static JsonObject entry(Store store, JsonObject row, String parentField, String parentTable) {
        JsonObject entry = goods(store.find("freshGoods", "goodsId", row.get("goodsId").getAsString()));
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            entry.add(field.getKey(), field.getValue());
        }
        JsonObject parent = store.find(parentTable, "id", row.get(parentField).getAsString());
        entry.add("storeId", parent.get("storeId"));
        entry.add("storeName", store.find("stores", "storeId", parent.get("storeId").getAsString()).get("storeName"));
        entry.add("userName", store.find("users", "id", row.get("userId").getAsString()).get("realName"));
        return entry;
    }

    /** Whether the entry is of the body's categories and goods (any where it names none). */
    static boolean wanted(StubServer.Request request, JsonObject entry) {
        JsonElement categories = request.body.get("categoryIds");
        return (categories == null || categories.getAsJsonArray().size() == 0 || categories.getAsJsonArray().contains(entry.get("categoryId")))
                && (isEmpty(request.body("goodsId")) || entry.get("goodsId").getAsString().equals(request.body("goodsId")));
    }

    /** Whether the day (yyyy-MM-dd...) lies between the body's startTime and endTime, either of which may be missing. */
    static boolean within(StubServer.Request request, String day) {
        day = day.substring(0, 10);
        return (isEmpty(request.body("startTime")) || day.compareTo(request.body("startTime")) >= 0)
                && (isEmpty(request.body("endTime")) || day.compareTo(request.body("endTime")) <= 0);
    }

    /** The sum as the lists show it: no decimals where it is whole. */
    static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static JsonObject sheet(Store store, String goodsUid, String storeId) {
        for (JsonElement row : store.table("freshSheets")) {
            JsonObject sheet = row.getAsJsonObject();
            if (sheet.get("goodsuid").getAsString().equals(goodsUid) && sheet.get("storeid").getAsString().equals(storeId)) {
                return sheet;
            }
        }
        return null;
    }
}
