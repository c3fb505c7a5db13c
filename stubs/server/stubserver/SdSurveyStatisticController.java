package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's sdSurveyStatisticController/selectSurveyStatistics: for each store a
 * goods list is for, whether it submitted a survey of the list, how many, when last and the latest.
 */
final class SdSurveyStatisticController {

    static void register(StubServer server) {
        server.handle("sdSurveyStatisticController/selectSurveyStatistics", SdSurveyStatisticController::selectSurveyStatistics);
    }

    private static JsonObject selectSurveyStatistics(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject list = request.store.find("marketLists", "id", request.body("listId"));
        if (list == null) {
            return StubServer.reply(1, "该清单已删除", null);
        }
        JsonArray stores = new JsonArray();
        for (JsonElement storeId : list.getAsJsonArray("storeList")) {
            JsonObject row = new JsonObject();
            row.add("storeId", storeId);
            row.add("storeName", request.store.find("stores", "storeId", storeId.getAsString()).get("storeName"));
            row.add("title", list.get("title"));
            int count = 0;
            for (JsonElement element : request.store.table("marketSurveys")) {
                JsonObject survey = element.getAsJsonObject();
                if (survey.get("status").getAsInt() == 1 && survey.get("storeId").equals(storeId)
                        && list.get("id").getAsString().equals(SdSurveyController.string(survey, "listId"))) {
                    count++;
                    row.add("surveyId", survey.get("surveyId"));
                    row.add("lastSurveyTimeStr", survey.get("gmtModified"));
                }
            }
            row.addProperty("status", count > 0 ? 1 : 0);
            row.addProperty("surveyCounts", String.valueOf(count));
            stores.add(row);
        }
        return StubServer.reply(0, "查询成功", stores);
    }
}
