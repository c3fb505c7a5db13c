package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in for the backend's goodsController (the commodity part's paths): goods looked up by
 * barcode or id from the "goods" table.
 */
final class GoodsController {

    static void register(StubServer server) {
        server.handle("goodsController/selectByIdOrBarCode", GoodsController::selectByIdOrBarCode);
        server.handle("goodsController/selectGoodsByBarCode", GoodsController::selectGoodsByBarCode);
    }

    /** The goods whose id or barcode the body names; "" as data where none has it. */
    private static JsonObject selectByIdOrBarCode(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject goods = goods(request);
        return StubServer.reply(0, "查询成功", goods == null ? new JsonPrimitive("") : goods);
    }

    /** The goods with the body's barcode; no data where none has it. */
    private static JsonObject selectGoodsByBarCode(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject goods = request.store.find("goods", "barCode", trim(request.body("barCode")));
        return StubServer.reply(0, "查询成功", goods == null ? null : goods.deepCopy());
    }

    private static JsonObject goods(StubServer.Request request) {
        String goodsId = request.body("goodsId") != null ? request.body("goodsId") : request.body("goodsid");
        JsonObject goods = goodsId == null || goodsId.isEmpty() ? null : request.store.find("goods", "goodsId", goodsId);
        if (goods == null) {
            goods = request.store.find("goods", "barCode", trim(request.body("barCode")));
        }
        return goods == null ? null : goods.deepCopy();
    }

    private static String trim(String value) {
        return value == null ? null : value.trim();
    }
}
