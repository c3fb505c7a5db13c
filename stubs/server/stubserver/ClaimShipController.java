package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * Stand-in for the backend's claimShipController (purchase claims of fresh goods: who purchases
 * which categories, claims, their check, my vendors and categories) and for
 * sdSurveyController/selectVenderList (the vendors to pick from). A claim goes to a purchaser of
 * its goods' category ("freshPurchasers"); its names are looked up when it is read. Seeded claims
 * carry "daysAgo" and are dated from today when the server starts.
 */
final class ClaimShipController {

    static void register(StubServer server) {
        FreshController.date(server.store(), "freshClaims", "gmtCreate", "receiveTime");
        server.handle("claimShipController/isPurchasingPerson", ClaimShipController::isPurchasingPerson);
        server.handle("claimShipController/selectClaimShipList", ClaimShipController::selectClaimShipList);
        server.handle("claimShipController/selectClaimShipById", ClaimShipController::selectClaimShipById);
        server.handle("claimShipController/insertClaimShip", ClaimShipController::insertClaimShip);
        server.handle("claimShipController/updateClaimShip", ClaimShipController::updateClaimShip);
        server.handle("claimShipController/checkClaimShip", ClaimShipController::checkClaimShip);
        server.handle("claimShipController/selectCompensateTypeList", ClaimShipController::selectCompensateTypeList);
        server.handle("claimShipController/selectChargePersonList", ClaimShipController::selectChargePersonList);
        server.handle("claimShipController/selectVenderList", ClaimShipController::selectVenderList);
        server.handle("sdSurveyController/selectVenderList", ClaimShipController::selectVenderList);
        server.handle("claimShipController/selectMyVenderList", ClaimShipController::selectMyVenderList);
        server.handle("claimShipController/insertVender", ClaimShipController::insertVender);
        server.handle("claimShipController/deleteVender", ClaimShipController::deleteVender);
        server.handle("claimShipController/selectCategoryList", request -> categories(request, false));
        server.handle("claimShipController/selectMyCategoryList", request -> categories(request, true));
        server.handle("claimShipController/insertCategory", ClaimShipController::insertCategory);
    }

    private static JsonObject isPurchasingPerson(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isPurchasingPerson", request.store.find("freshPurchasers", "userId", user.get("id").getAsString()) == null ? "0" : "1");
        return StubServer.reply(0, "查询成功", data);
    }

    /** The claims a purchaser checks ("1") or the user created, of the chosen stores and categories, created between the dates. */
    private static JsonObject selectClaimShipList(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        String owner = "1".equals(request.body("isPurchasingPerson")) ? "chargePerson" : "creator";
        JsonArray found = new JsonArray();
        for (JsonElement element : request.store.table("freshClaims")) {
            JsonObject claim = view(request.store, element.getAsJsonObject());
            if (claim.get(owner).getAsString().equals(user.get("id").getAsString())
                    && chosen(request.body.get("storeIds"), claim.get("storeId")) && chosen(request.body.get("categoryIds"), claim.get("categoryId"))
                    && FreshController.within(request, claim.get("gmtCreate").getAsString())) {
                found.add(claim);
            }
        }
        return list(Crud.page(request, found));
    }

    private static JsonObject selectClaimShipById(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject claim = request.store.find("freshClaims", "id", request.body("id"));
        if (claim == null) {
            return StubServer.reply(3, "该申偿单已删除", null);
        }
        JsonObject ship = view(request.store, claim);
        ship.addProperty("isPurchasingPerson", claim.get("creator").getAsString().equals(user.get("id").getAsString()) ? "0" : "1");
        JsonObject data = new JsonObject();
        data.add("sqFreshClaimShip", ship);
        return StubServer.reply(0, "查询成功", data);
    }

    /** A new claim by the user, waiting (3) for the purchaser it names. */
    private static JsonObject insertClaimShip(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonObject claim = request.body.getAsJsonObject("sqFreshClaimShip").deepCopy();
        claim.add("creator", user.get("id"));
        claim.addProperty("status", 3);
        claim.addProperty("isConfirm", "0");
        claim.addProperty("flag", "0");
        claim.addProperty("gmtCreate", FreshController.now());
        Crud.insert(request.store, "freshClaims", "id", claim);
        return StubServer.reply(0, "提交成功", null);
    }

    /** The creator confirms receiving the compensation (isConfirm) or deletes the claim (isDelete "1"). */
    private static JsonObject updateClaimShip(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject ship = request.body.getAsJsonObject("sqFreshClaimShip");
        JsonObject claim = request.store.find("freshClaims", "id", ship.get("id").getAsString());
        if (claim == null) {
            return StubServer.reply(1, "该申偿单已删除", null);
        }
        if ("1".equals(ship.get("isDelete").getAsString())) {
            Crud.remove(request.store, "freshClaims", "id", ship.get("id").getAsString());
            return StubServer.reply(0, "删除成功", null);
        }
        claim.add("isConfirm", ship.get("isConfirm"));
        claim.addProperty("gmtModify", FreshController.now());
        return StubServer.reply(0, "确认成功", null);
    }

    /** The purchaser passes (1, with compensation and vendor), rejects (2, with reason) or hands on (3, to another purchaser). */
    private static JsonObject checkClaimShip(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject check = request.body.getAsJsonObject("sqFreshClaimShip");
        JsonObject claim = request.store.find("freshClaims", "id", check.get("id").getAsString());
        if (claim == null) {
            return StubServer.reply(1, "该申偿单已删除", null);
        }
        for (String field : new String[]{"status", "compensateTypeId", "amount", "money", "reason", "venderId", "chargePerson"}) {
            if (check.has(field)) {
                claim.add(field, check.get(field));
            }
        }
        claim.addProperty("checkTime", FreshController.now());
        return StubServer.reply(0, check.get("status").getAsInt() == 3 ? "转交成功" : "审核成功", null);
    }

    /** Claim types (type "1") or ways of compensation ("2"). */
    private static JsonObject selectCompensateTypeList(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        return expired != null ? expired : list(Crud.select(request, "freshClaimTypes"));
    }

    /** The purchasers of the goods' category, the one the claim already names first. */
    private static JsonObject selectChargePersonList(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        if (expired != null) {
            return expired;
        }
        JsonObject goods = request.store.find("freshGoods", "goodsId", request.body("goodsId"));
        JsonArray persons = new JsonArray();
        for (JsonElement element : request.store.table("freshPurchasers")) {
            JsonObject purchaser = element.getAsJsonObject();
            if (goods != null && purchaser.getAsJsonArray("categories").contains(goods.get("categoryId"))) {
                JsonObject user = request.store.find("users", "id", purchaser.get("userId").getAsString());
                JsonObject person = new JsonObject();
                person.add("purchaseUserId", user.get("id"));
                person.add("purchaseUserName", user.get("realName"));
                person.add("roleName", user.get("roleName"));
                person.addProperty("isUserAuth", 1);
                persons.add(person);
            }
        }
        return list(persons);
    }

    private static JsonObject selectVenderList(StubServer.Request request) {
        JsonObject expired = Crud.expired(request);
        return expired != null ? expired : list(Crud.page(request, named(request, request.store.table("freshVenders"), null)));
    }

    private static JsonObject selectMyVenderList(StubServer.Request request) {
        JsonObject user = request.user();
        return user == null ? StubServer.reply(2, UserController.EXPIRED, null)
                : list(Crud.page(request, named(request, request.store.table("freshMyVenders"), user.get("id").getAsString())));
    }

    private static JsonObject insertVender(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        for (JsonElement vender : request.body.getAsJsonArray("venderList")) {
            JsonObject mine = vender.getAsJsonObject().deepCopy();
            mine.add("userId", user.get("id"));
            if (named(request, request.store.table("freshMyVenders"), user.get("id").getAsString()).contains(mine)) {
                continue;
            }
            request.store.table("freshMyVenders").add(mine);
        }
        return StubServer.reply(0, "添加成功", null);
    }

    private static JsonObject deleteVender(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        request.store.table("freshMyVenders").remove(mine(request.store, user, request.body("venderId")));
        return StubServer.reply(0, "删除成功", null);
    }

    /** The category tree, flag "1" on the user's; only the user's (and their parents) for mine. */
    private static JsonObject categories(StubServer.Request request, boolean mine) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        JsonArray chosen = new JsonArray();
        for (JsonElement element : request.store.table("freshMyCategories")) {
            if (element.getAsJsonObject().get("userId").equals(user.get("id"))) {
                chosen.add(element.getAsJsonObject().get("categoryId"));
            }
        }
        return StubServer.reply(0, "查询成功", children(request.store, "0", chosen, mine));
    }

    /** The nodes under pid; the top level's mark is "flag", the lower levels' "Flag", as FreshDatas and ChildList read them. */
    private static JsonArray children(Store store, String pid, JsonArray chosen, boolean mine) {
        JsonArray children = new JsonArray();
        for (JsonElement element : store.table("freshCategories")) {
            JsonObject node = element.getAsJsonObject().deepCopy();
            if (node.get("pid").getAsString().equals(pid)) {
                node.add("childList", children(store, node.get("id").getAsString(), chosen, mine));
                node.addProperty("0".equals(pid) ? "flag" : "Flag", chosen.contains(node.get("id")) ? "1" : "0");
                if (!mine || chosen.contains(node.get("id")) || node.getAsJsonArray("childList").size() > 0) {
                    children.add(node);
                }
            }
        }
        return children;
    }

    /** The user's categories become those the body lists. */
    private static JsonObject insertCategory(StubServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return StubServer.reply(2, UserController.EXPIRED, null);
        }
        Crud.remove(request.store, "freshMyCategories", "userId", user.get("id").getAsString());
        for (JsonElement category : request.body.getAsJsonArray("categoryList")) {
            JsonObject mine = category.getAsJsonObject().deepCopy();
            mine.add("userId", user.get("id"));
            request.store.table("freshMyCategories").add(mine);
        }
        return StubServer.reply(0, "保存成功", new JsonArray());
    }

    /** The claim as the screens read it: names of its store, goods, types, people and vendor. */
    private static JsonObject view(Store store, JsonObject claim) {
        JsonObject view = claim.deepCopy();
        JsonObject goods = store.find("freshGoods", "goodsId", claim.get("goodsId").getAsString());
        JsonObject creator = store.find("users", "id", claim.get("creator").getAsString());
        view.add("storeName", store.find("stores", "storeId", claim.get("storeId").getAsString()).get("storeName"));
        view.add("goodsName", goods.get("goodsName"));
        view.add("GoodsName", goods.get("goodsName"));
        view.add("categoryId", goods.get("categoryId"));
        view.add("claimType", store.find("freshClaimTypes", "id", claim.get("claimTypeId").getAsString()).get("content"));
        view.add("claimContent", view.get("claimType"));
        view.add("chargePersonName", store.find("users", "id", claim.get("chargePerson").getAsString()).get("realName"));
        view.add("creatorName", creator.get("realName"));
        view.add("userName", creator.get("realName"));
        view.addProperty("dateTime", claim.get("gmtCreate").getAsString().substring(0, 10));
        view.addProperty("compensateType", "");
        if (claim.has("compensateTypeId")) {
            view.add("compensateType", store.find("freshClaimTypes", "id", claim.get("compensateTypeId").getAsString()).get("content"));
            view.add("compensateContent", view.get("compensateType"));
        }
        if (!claim.has("checkTime")) {
            view.addProperty("checkTime", "");
        }
        if (claim.has("venderId")) {
            view.add("venderName", store.find("freshVenders", "venderId", claim.get("venderId").getAsString()).get("venderName"));
        }
        return view;
    }

    private static JsonObject mine(Store store, JsonObject user, String venderId) {
        for (JsonElement element : store.table("freshMyVenders")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").equals(user.get("id")) && row.get("venderId").getAsString().equals(venderId)) {
                return row;
            }
        }
        return null;
    }

    /** The vendor rows (of the user, where given) whose name holds the body's keyword. */
    private static JsonArray named(StubServer.Request request, JsonArray rows, String userId) {
        String keyword = request.body("keyword") == null ? "" : request.body("keyword");
        JsonArray found = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if ((userId == null || row.get("userId").getAsString().equals(userId)) && row.get("venderName").getAsString().contains(keyword)) {
                found.add(row);
            }
        }
        return found;
    }

    private static boolean chosen(JsonElement ids, JsonElement id) {
        return ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0 || ids.getAsJsonArray().contains(id);
    }

    /** The reply whose data.list carries the rows, as FreshDatas reads them. */
    static JsonObject list(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return StubServer.reply(0, "查询成功", data);
    }
}
