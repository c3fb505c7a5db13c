package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the backend's freshController (single-item collection of fresh goods) and for
 * goodsController/selectGoodsList, the goods the fresh screens pick from. The goods a user may
 * collect are the "freshGoods" rows carried by the user's stores; a goods still needs collecting
 * in each of those stores that no "freshSheets" row holds yet.
 */
final class FreshController {

    static void register(StubServer server) {
        server.handle("freshController/selectFreshAuthShopAndGoodsList", FreshController::selectFreshAuthShopAndGoodsList);
        server.handle("freshController/selectSheetNoOrList", FreshController::selectSheetNoOrList);
        server.handle("freshController/saveCollection", FreshController::saveCollection);
        server.handle("freshController/exportFCGoods", FreshController::exportFCGoods);
        server.handle("goodsController/selectGoodsList", FreshController::selectGoodsList);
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

    private static JsonObject selectGoodsList(StubServer.Request request) {
        throw new UnsupportedOperationException();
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
