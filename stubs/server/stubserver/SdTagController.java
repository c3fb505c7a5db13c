package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's sdTagController/selectTags: the display and promotion tags that a
 * survey's goods and an event can carry, from the "marketTags" rows by their kind.
 */
final class SdTagController {

    static void register(StubServer server) {
        server.handle("sdTagController/selectTags", SdTagController::selectTags);
    }

    private static JsonObject selectTags(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonArray display = new JsonArray();
        JsonArray promotion = new JsonArray();
        for (JsonElement row : request.store.table("marketTags")) {
            JsonObject tag = new JsonObject();
            tag.add("id", row.getAsJsonObject().get("id"));
            tag.add("name", row.getAsJsonObject().get("name"));
            ("display".equals(row.getAsJsonObject().get("kind").getAsString()) ? display : promotion).add(tag);
        }
        JsonObject data = new JsonObject();
        data.add("displayList", display);
        data.add("promotionList", promotion);
        return StubServer.reply(0, "查询成功", data);
    }
}
