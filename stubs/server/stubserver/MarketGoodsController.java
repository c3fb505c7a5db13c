package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's goodsController/selectMarketSurveyGoodsList: the catalogue's goods
 * ("goods") whose name or barcode holds the body's param, of the body's categoryIds where it
 * names any, in the fields a goods list reads.
 */
final class MarketGoodsController {

    static void register(StubServer server) {
        server.handle("goodsController/selectMarketSurveyGoodsList", MarketGoodsController::selectMarketSurveyGoodsList);
    }

    private static JsonObject selectMarketSurveyGoodsList(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        String param = request.body("param") == null ? "" : request.body("param");
        JsonArray categories = request.body.has("categoryIds") ? request.body.getAsJsonArray("categoryIds") : new JsonArray();
        JsonArray found = new JsonArray();
        for (JsonElement element : request.store.table("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if ((goods.get("goodsName").getAsString().contains(param) || goods.get("barCode").getAsString().contains(param))
                    && (categories.size() == 0 || categories.contains(goods.get("categoryId")))) {
                JsonObject row = goods.deepCopy();
                row.add("id", goods.get("goodsId"));
                row.add("barcode", goods.get("barCode"));
                row.add("unitName", goods.get("unit"));
                row.add("specifications", goods.get("spec"));
                found.add(row);
            }
        }
        return StubServer.reply(0, "查询成功", found);
    }
}
