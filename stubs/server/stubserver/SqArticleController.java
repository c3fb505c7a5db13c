package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's sqArticleController (the data college): article categories, the tags
 * (the hot ones, and all of them by category), the article list filtered by keyword, tag and
 * category and paged, and one article with its tags and the other articles of its category; reading
 * one counts a page view.
 */
final class SqArticleController {

    static void register(StubServer server) {
        server.handle("sqArticleController/selectCateDrops", Crud.list("articleCates"));
        server.handle("sqArticleController/selectHotTags", SqArticleController::selectHotTags);
        server.handle("sqArticleController/selectCateTagList", SqArticleController::selectCateTagList);
        server.handle("sqArticleController/selectArticleListApp", SqArticleController::selectArticleListApp);
        server.handle("sqArticleController/selectArticleById", SqArticleController::selectArticleById);
    }

    private static JsonObject selectHotTags(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonArray hot = new JsonArray();
        for (JsonElement tag : request.store.table("articleTags")) {
            if (tag.getAsJsonObject().get("hot").getAsBoolean()) {
                hot.add(tag.deepCopy());
            }
        }
        return StubServer.reply(0, "查询成功", hot);
    }

    private static JsonObject selectCateTagList(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonArray cates = new JsonArray();
        for (JsonElement element : request.store.table("articleCates")) {
            JsonObject cate = element.getAsJsonObject().deepCopy();
            JsonArray tags = new JsonArray();
            for (JsonElement tag : request.store.table("articleTags")) {
                if (tag.getAsJsonObject().get("cateId").getAsString().equals(cate.get("id").getAsString())) {
                    JsonObject chip = new JsonObject();
                    chip.add("tagId", tag.getAsJsonObject().get("tagId"));
                    chip.add("tagName", tag.getAsJsonObject().get("name"));
                    tags.add(chip);
                }
            }
            cate.add("tags", tags);
            cates.add(cate);
        }
        return StubServer.reply(0, "查询成功", cates);
    }

    private static JsonObject selectArticleListApp(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        String keyword = request.body("searchParam");
        String tagId = request.body("tagId");
        String cateId = request.body("cateId");
        JsonArray found = new JsonArray();
        for (JsonElement element : request.store.table("articles")) {
            JsonObject article = element.getAsJsonObject();
            if ((keyword == null || article.get("title").getAsString().contains(keyword) || article.get("abstracts").getAsString().contains(keyword))
                    && (tagId == null || tagId.isEmpty() || article.getAsJsonArray("tagIds").contains(new com.google.gson.JsonPrimitive(tagId)))
                    && (cateId == null || cateId.isEmpty() || article.get("cateId").getAsString().equals(cateId))) {
                JsonObject row = article.deepCopy();
                row.remove("content");
                found.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Crud.page(request, found));
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectArticleById(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject article = request.store.find("articles", "id", request.body("id"));
        if (article == null) {
            return StubServer.reply(1, "文章不存在", null);
        }
        article.addProperty("pageview", article.get("pageview").getAsInt() + 1);
        JsonObject detail = article.deepCopy();
        JsonArray tagList = new JsonArray();
        for (JsonElement tagId : article.getAsJsonArray("tagIds")) {
            JsonObject tag = request.store.find("articleTags", "tagId", tagId.getAsString());
            JsonObject entry = new JsonObject();
            entry.add("id", tag.get("tagId"));
            entry.add("name", tag.get("name"));
            tagList.add(entry);
        }
        detail.add("tagList", tagList);
        JsonArray recommends = new JsonArray();
        for (JsonElement other : request.store.table("articles")) {
            JsonObject row = other.getAsJsonObject();
            if (row != article && row.get("cateId").equals(article.get("cateId"))) {
                JsonObject recommend = new JsonObject();
                recommend.add("id", row.get("id"));
                recommend.add("title", row.get("title"));
                recommends.add(recommend);
            }
        }
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("recommends", recommends);
        return StubServer.reply(0, "查询成功", data);
    }
}
