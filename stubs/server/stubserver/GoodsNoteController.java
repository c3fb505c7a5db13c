/*
 * Every handler except deleteNoteGoods goes through withNote. It finds the signed-in user's
 * goodsNotes row by userId, or inserts an empty one, and passes it to a NoteHandler lambda. Goods
 * rows point to their note through noteId, and both the list and the export gather that note's
 * rows as copies. The export writes each goods row as a string array with its columns in a fixed
 * order and passes the sheet to FreshController.file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's goodsNoteController (goods notes: each user's one note with its remark
 * and the goods noted on it, "goodsNotes" and "noteGoods") and for toExcelController/toExcelGoodsNote,
 * which answers the note's goods as a workbook.
 */
final class GoodsNoteController {

    static void register(StubServer server) {
        server.handle("goodsNoteController/selectGoodsNoteList", request -> withNote(request, (note, user) -> {
            JsonObject data = new JsonObject();
            data.add("sqToolGnNote", note);
            data.add("noteGoods", goods(request.store, note));
            return StubServer.reply(0, "查询成功", data);
        }));
        server.handle("goodsNoteController/insertNoteGoods", request -> withNote(request, (note, user) -> {
            JsonObject fields = request.body.getAsJsonObject("sqToolGnGoods").deepCopy();
            fields.add("noteId", note.get("id"));
            Crud.insert(request.store, "noteGoods", "id", fields);
            return StubServer.reply(0, "添加成功", null);
        }));
        server.handle("goodsNoteController/updateNoteGoods", request -> withNote(request, (note, user) -> {
            JsonObject fields = request.body.getAsJsonObject("sqToolGnGoods");
            JsonObject row = request.store.find("noteGoods", "id", TargetController.string(fields, "id"));
            if (row == null || !row.get("noteId").equals(note.get("id"))) {
                return StubServer.reply(1, "商品不存在", null);
            }
            for (String field : new String[]{"barcode", "goodsName", "price", "spec", "unit", "remark"}) {
                row.add(field, fields.get(field));
            }
            return StubServer.reply(0, "修改成功", null);
        }));
        server.handle("goodsNoteController/selectNoteGoods", request -> withNote(request, (note, user) -> {
            JsonObject row = request.store.find("noteGoods", "id", request.body("id"));
            if (row == null) {
                return StubServer.reply(1, "商品不存在", null);
            }
            JsonObject data = new JsonObject();
            data.add("sqToolGnGoods", row.deepCopy());
            return StubServer.reply(0, "查询成功", data);
        }));
        server.handle("goodsNoteController/deleteNoteGoods", Crud.delete("noteGoods", "id"));
        server.handle("goodsNoteController/cleanNoteGoods", request -> withNote(request, (note, user) -> {
            Crud.remove(request.store, "noteGoods", "noteId", note.get("id").getAsString());
            note.addProperty("remark", "");
            return StubServer.reply(0, "已清空", null);
        }));
        server.handle("goodsNoteController/updateNote", request -> withNote(request, (note, user) -> {
            JsonObject fields = request.body.getAsJsonObject("sqToolGnNote");
            note.addProperty("remark", TargetController.string(fields, "remark"));
            return StubServer.reply(0, "保存成功", null);
        }));
        server.handle("toExcelController/toExcelGoodsNote", request -> withNote(request, (note, user) -> {
            JsonArray sheet = new JsonArray();
            for (JsonElement element : goods(request.store, note)) {
                JsonObject goods = element.getAsJsonObject();
                JsonArray line = new JsonArray();
                for (String field : new String[]{"barcode", "goodsName", "spec", "unit", "price", "remark"}) {
                    line.add(TargetController.string(goods, field));
                }
                sheet.add(line);
            }
            return FreshController.file(sheet);
        }));
    }

    private interface NoteHandler {
        JsonObject handle(JsonObject note, JsonObject user);
    }

    /** Runs the handler on the signed-in user's note, made empty the first time. */
    private static JsonObject withNote(StubServer.Request request, NoteHandler handler) {
        JsonObject user = request.user();
        if (user == null) {
            return Crud.expired(request);
        }
        JsonObject note = request.store.find("goodsNotes", "userId", user.get("id").getAsString());
        if (note == null) {
            JsonObject fields = new JsonObject();
            fields.add("userId", user.get("id"));
            fields.addProperty("remark", "");
            note = Crud.insert(request.store, "goodsNotes", "id", fields);
        }
        return handler.handle(note, user);
    }

    private static JsonArray goods(Store store, JsonObject note) {
        JsonArray goods = new JsonArray();
        for (JsonElement element : store.table("noteGoods")) {
            if (element.getAsJsonObject().get("noteId").equals(note.get("id"))) {
                goods.add(element.deepCopy());
            }
        }
        return goods;
    }
}
