package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the backend's categoryController: the goods category tree built from the rows of
 * "categories" by their pid (departments at level 1, their categories at level 2).
 */
final class CategoryController {

    static void register(StubServer server) {
        server.handle("categoryController/selectCategoryTree", GoodsController.signedIn(CategoryController::selectCategoryTree));
        server.handle("categoryController/selectCategoryTypeTree", GoodsController.signedIn(CategoryController::selectCategoryTypeTree));
    }

    /** The whole tree, as one root whose childList holds the departments (the tree windows read data[0].childList). */
    private static JsonObject selectCategoryTree(StubServer.Request request, JsonObject user) {
        JsonObject root = new JsonObject();
        root.addProperty("id", "0");
        root.addProperty("name", "全部类别");
        root.add("childList", children(request.store, "0"));
        JsonArray tree = new JsonArray();
        tree.add(root);
        return StubServer.reply(0, "查询成功", tree);
    }

    /** The department the body's categoryType names, with its categories; the whole tree, as one root, where it names none. */
    private static JsonObject selectCategoryTypeTree(StubServer.Request request, JsonObject user) {
        String type = request.body("categoryType");
        if (type == null || type.isEmpty()) {
            return selectCategoryTree(request, user);
        }
        JsonArray tree = new JsonArray();
        for (JsonElement department : children(request.store, "0")) {
            if (type.equals(department.getAsJsonObject().get("id").getAsString())) {
                tree.add(department);
            }
        }
        return StubServer.reply(0, "查询成功", tree);
    }

    private static JsonArray children(Store store, String pid) {
        JsonArray children = new JsonArray();
        for (JsonObject row : GoodsController.rows(store, "categories", "pid", pid)) {
            JsonObject node = row.deepCopy();
            node.add("childList", children(store, row.get("id").getAsString()));
            children.add(node);
        }
        return children;
    }
}
