package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the backend's tradeController, the integral cards: projects ("tradeItems") that a
 * user releases, a checker passes or fails and the owner finishes with its income, which becomes
 * the project's points held by the owner; the points each user holds in a project ("tradePoints");
 * rewards ("tradeOffers") paid out of those points, taken by another user and finished by their
 * owner; transfers between users; and each user's bill of point moves ("tradeBills": type 1 reward,
 * 2 project, 3 transfer, 4 withdrawn reward). Every answer carries data, "" where there is none, as
 * the integral presenter reads it.
 */
final class TradeController {

    static void register(StubServer server) {
        server.handle("tradeController/insertSelective", Crud.signedIn(TradeController::insertSelective));
        server.handle("tradeController/selectItemByUserOrg", Crud.signedIn(request -> items(request, "org")));
        server.handle("tradeController/selectMyselefItemByUserId", Crud.signedIn(request -> items(request, "mine")));
        server.handle("tradeController/selectCheckItem", Crud.signedIn(request -> items(request, "check")));
        server.handle("tradeController/checkItem", Crud.signedIn(TradeController::checkItem));
        server.handle("tradeController/selectByItemId", Crud.signedIn(TradeController::selectByItemId));
        server.handle("tradeController/finishItem", Crud.signedIn(TradeController::finishItem));
        server.handle("tradeController/updateByPrimaryKeySelective", Crud.signedIn(TradeController::updateByPrimaryKeySelective));
        server.handle("tradeController/selectOffer", Crud.signedIn(TradeController::selectOffer));
        server.handle("tradeController/selectAllPointBillByUserId", Crud.signedIn(TradeController::selectAllPointBillByUserId));
        server.handle("tradeController/revocationOffer", Crud.signedIn(TradeController::revocationOffer));
        server.handle("tradeController/insertOffer", Crud.signedIn(TradeController::insertOffer));
        server.handle("tradeController/selectAllTransferMan", Crud.signedIn(TradeController::selectAllTransferMan));
        server.handle("tradeController/accomplishOffer", Crud.signedIn(TradeController::accomplishOffer));
        server.handle("tradeController/acceptOffer", Crud.signedIn(TradeController::acceptOffer));
        server.handle("tradeController/selectItemOrOfferInfo", Crud.signedIn(TradeController::withdrawOffer));
        server.handle("tradeController/selectAllItemByUserId", Crud.signedIn(TradeController::selectAllItemByUserId));
        server.handle("tradeController/insertTranferPoint", Crud.signedIn(TradeController::insertTranferPoint));
    }

    /** A project of the signed-in user, waiting for its check. */
    private static JsonObject insertSelective(StubServer.Request request) {
        if (empty(request.body("title"))) {
            return reply(1, "请输入你的任务名", "");
        }
        JsonObject item = new JsonObject();
        item.addProperty("title", request.body("title"));
        item.addProperty("mainDetail", request.body("mainDetail"));
        item.addProperty("moneyDetail", request.body("moneyDetail"));
        item.addProperty("income", "");
        item.addProperty("point", 0);
        item.add("orgId", request.user().get("orgId"));
        item.add("createUserId", request.user().get("id"));
        item.addProperty("createTime", now());
        item.addProperty("checkStatus", 1);
        item.addProperty("checkUserId", "");
        item.addProperty("checkTime", "");
        item.addProperty("itemStatus", 0);
        Crud.insert(request.store, "tradeItems", "uid", item);
        return reply(0, "发布成功", "");
    }

    /** The company's passed projects (org), the user's own (mine) or those waiting for a check (check). */
    private static JsonObject items(StubServer.Request request, String which) {
        JsonObject me = request.user();
        JsonArray items = new JsonArray();
        for (JsonElement element : request.store.table("tradeItems")) {
            JsonObject item = element.getAsJsonObject();
            boolean ours = item.get("orgId").equals(me.get("orgId"));
            int status = item.get("checkStatus").getAsInt();
            if ("mine".equals(which) ? item.get("createUserId").equals(me.get("id"))
                    : ours && status == ("org".equals(which) ? 2 : 1)) {
                items.add(item.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("itemList", items);
        return reply(0, "查询成功", data);
    }

    /** The checker passes (checkStatus 2) or fails (0) a project. */
    private static JsonObject checkItem(StubServer.Request request) {
        JsonObject item = request.store.find("tradeItems", "uid", request.body("itemId"));
        if (item == null || item.get("checkStatus").getAsInt() != 1) {
            return reply(1, "该项目不在审核中", "");
        }
        item.addProperty("checkStatus", "2".equals(request.body("checkStatus")) ? 2 : 0);
        item.add("checkUserId", request.user().get("id"));
        item.addProperty("checkTime", now());
        return reply(0, item.get("checkStatus").getAsInt() == 2 ? "审核通过" : "审核未通过", "");
    }

    /** One project with its rewards and who holds how many of its points. */
    private static JsonObject selectByItemId(StubServer.Request request) {
        JsonObject item = request.store.find("tradeItems", "uid", request.body("itemId"));
        if (item == null) {
            return reply(1, "项目不存在", "");
        }
        JsonArray offers = new JsonArray();
        for (JsonElement offer : request.store.table("tradeOffers")) {
            if (offer.getAsJsonObject().get("itemId").equals(item.get("uid"))) {
                offers.add(offer.deepCopy());
            }
        }
        JsonArray holders = new JsonArray();
        for (JsonElement element : request.store.table("tradePoints")) {
            JsonObject holding = element.getAsJsonObject();
            if (holding.get("itemId").equals(item.get("uid"))) {
                JsonObject user = new JsonObject();
                user.addProperty("realName", name(request, holding.get("userId").getAsString()));
                user.addProperty("userPoint", holding.get("point").getAsString());
                user.add("peopleCreateTime", holding.get("createTime"));
                JsonObject row = new JsonObject();
                row.add("userList", user);
                holders.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("sqToolJyItem", item.deepCopy());
        data.add("offerList", offers);
        data.add("userPointList", holders);
        return reply(0, "查询成功", data);
    }

    /** The owner enters a passed project's income: it becomes the project's points, held by the owner. */
    private static JsonObject finishItem(StubServer.Request request) {
        JsonObject item = request.store.find("tradeItems", "uid", request.body("itemId"));
        String income = request.body("inCome");
        if (item == null || item.get("checkStatus").getAsInt() != 2 || !item.get("createUserId").equals(request.user().get("id"))) {
            return reply(1, "只能提交本人已通过审核的项目", "");
        }
        if (income == null || !income.trim().matches("\\d+")) {
            return reply(1, "收入须为整数", "");
        }
        int points = Integer.parseInt(income.trim());
        item.addProperty("income", income.trim());
        item.addProperty("point", item.get("point").getAsInt() + points);
        move(request, item, request.user().get("id").getAsString(), points, 2);
        return reply(0, "提交成功", "");
    }

    /** The owner marks the project finished. */
    private static JsonObject updateByPrimaryKeySelective(StubServer.Request request) {
        JsonObject item = request.store.find("tradeItems", "uid", request.body("itemId"));
        if (item == null || !item.get("createUserId").equals(request.user().get("id"))) {
            return reply(1, "只能完成本人的项目", "");
        }
        item.addProperty("itemStatus", 1);
        return reply(0, "项目已完成", "");
    }

    /** The projects whose points the signed-in user holds, with how many. */
    private static JsonObject selectOffer(StubServer.Request request) {
        JsonArray data = new JsonArray();
        for (JsonElement element : request.store.table("tradePoints")) {
            JsonObject holding = element.getAsJsonObject();
            JsonObject item = request.store.find("tradeItems", "uid", holding.get("itemId").getAsString());
            if (holding.get("userId").equals(request.user().get("id")) && holding.get("point").getAsInt() > 0 && item != null) {
                JsonObject row = new JsonObject();
                row.add("projectId", holding.get("id"));
                row.add("itemId", item.get("uid"));
                row.add("projectName", item.get("title"));
                row.add("itemTitle", item.get("title"));
                row.addProperty("point", holding.get("point").getAsString());
                row.addProperty("offerId", "");
                row.add("createTime", holding.get("createTime"));
                data.add(row);
            }
        }
        return reply(0, "查询成功", data);
    }

    /** The signed-in user's point moves, newest first. */
    private static JsonObject selectAllPointBillByUserId(StubServer.Request request) {
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement bill : request.store.table("tradeBills")) {
            if (bill.getAsJsonObject().get("userId").equals(request.user().get("id"))) {
                bills.add(bill.getAsJsonObject().deepCopy());
            }
        }
        bills.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        JsonArray data = new JsonArray();
        bills.forEach(data::add);
        return reply(0, "查询成功", data);
    }

    /** The project's name and the points the signed-in user holds in it, which a reward may give out. */
    private static JsonObject revocationOffer(StubServer.Request request) {
        JsonObject item = request.store.find("tradeItems", "uid", request.body("prjectId"));
        if (item == null) {
            return reply(1, "项目不存在", "");
        }
        JsonObject data = new JsonObject();
        data.add("itemId", item.get("uid"));
        data.add("itemName", item.get("title"));
        data.addProperty("distributablePoint", held(request, item.get("uid").getAsString(), request.user().get("id").getAsString()));
        return reply(0, "查询成功", data);
    }

    /** A reward on a project, its points taken from the signed-in user's holding in it. */
    private static JsonObject insertOffer(StubServer.Request request) {
        JsonObject item = request.store.find("tradeItems", "uid", request.body("itemId"));
        String point = request.body("point");
        if (item == null || empty(request.body("titleDetail")) || point == null || !point.matches("\\d+") || Integer.parseInt(point) < 1) {
            return reply(1, "请填写悬赏任务和积分", "");
        }
        String me = request.user().get("id").getAsString();
        if (held(request, item.get("uid").getAsString(), me) < Integer.parseInt(point)) {
            return reply(1, "可分配积分不足", "");
        }
        move(request, item, me, -Integer.parseInt(point), 1);
        JsonObject offer = new JsonObject();
        offer.add("itemId", item.get("uid"));
        offer.add("orgId", item.get("orgId"));
        offer.addProperty("createUserId", me);
        offer.addProperty("titleDetail", request.body("titleDetail"));
        offer.addProperty("number", request.body("number") == null ? 1 : Integer.parseInt(request.body("number")));
        offer.addProperty("num", 0);
        offer.addProperty("offerPoint", Integer.parseInt(point));
        offer.addProperty("acceptUserId", "");
        offer.addProperty("isOver", 0);
        offer.addProperty("isDelete", 0);
        offer.addProperty("isSelect", 0);
        offer.addProperty("flag", 0);
        offer.addProperty("createTime", now());
        Crud.insert(request.store, "tradeOffers", "offerUid", offer);
        return reply(0, "发布成功", "");
    }

    /** Rewards: type 0 those of the company open to take, 1 the user's own, 2 those the user took. */
    private static JsonObject selectAllTransferMan(StubServer.Request request) {
        JsonObject me = request.user();
        String type = request.body("type") == null ? "0" : request.body("type");
        JsonArray data = new JsonArray();
        for (JsonElement element : request.store.table("tradeOffers")) {
            JsonObject offer = element.getAsJsonObject();
            boolean mine = offer.get("createUserId").equals(me.get("id"));
            boolean open = offer.get("isDelete").getAsInt() == 0 && offer.get("acceptUserId").getAsString().isEmpty();
            if ("1".equals(type) ? mine : "2".equals(type) ? offer.get("acceptUserId").equals(me.get("id"))
                    : open && !mine && offer.get("orgId").equals(me.get("orgId"))) {
                JsonObject item = request.store.find("tradeItems", "uid", offer.get("itemId").getAsString());
                JsonObject row = new JsonObject();
                row.add("offerId", offer.get("offerUid"));
                row.add("itemId", offer.get("itemId"));
                row.add("itemTitle", item == null ? null : item.get("title"));
                row.add("titleDetail", offer.get("titleDetail"));
                row.addProperty("point", offer.get("offerPoint").getAsString());
                row.add("isDelete", offer.get("isDelete"));
                row.add("createTime", offer.get("createTime"));
                data.add(row);
            }
        }
        return reply(0, "查询成功", data);
    }

    /** The signed-in user takes an open reward of another user. */
    private static JsonObject accomplishOffer(StubServer.Request request) {
        JsonObject offer = request.store.find("tradeOffers", "offerUid", request.body("offerId"));
        JsonObject me = request.user();
        if (offer == null || offer.get("isDelete").getAsInt() == 1 || !offer.get("acceptUserId").getAsString().isEmpty()) {
            return reply(1, "该悬赏已被接收或撤回", "");
        }
        if (offer.get("createUserId").equals(me.get("id"))) {
            return reply(1, "不能接收自己的悬赏", "");
        }
        offer.add("acceptUserId", me.get("id"));
        offer.addProperty("num", 1);
        return reply(0, "接收成功", "");
    }

    /** The reward's owner finishes a taken reward: its points go to the taker's holding in the project. */
    private static JsonObject acceptOffer(StubServer.Request request) {
        JsonObject offer = request.store.find("tradeOffers", "offerUid", request.body("offerId"));
        if (offer == null || offer.get("isDelete").getAsInt() == 1 || offer.get("isOver").getAsInt() == 1) {
            return reply(1, "该悬赏已结束", "");
        }
        if (offer.get("acceptUserId").getAsString().isEmpty()) {
            return reply(1, "该悬赏还没有人接收", "");
        }
        offer.addProperty("isOver", 1);
        JsonObject item = request.store.find("tradeItems", "uid", offer.get("itemId").getAsString());
        move(request, item, offer.get("acceptUserId").getAsString(), offer.get("offerPoint").getAsInt(), 1);
        return reply(0, "悬赏已完成", "");
    }

    /** The owner withdraws a reward that isn't finished: its points come back. */
    private static JsonObject withdrawOffer(StubServer.Request request) {
        JsonObject offer = request.store.find("tradeOffers", "offerUid", request.body("offerId"));
        if (offer == null || offer.get("isDelete").getAsInt() == 1 || offer.get("isOver").getAsInt() == 1) {
            return reply(1, "该悬赏已结束", "");
        }
        offer.addProperty("isDelete", 1);
        JsonObject item = request.store.find("tradeItems", "uid", offer.get("itemId").getAsString());
        move(request, item, offer.get("createUserId").getAsString(), offer.get("offerPoint").getAsInt(), 4);
        return reply(0, "撤回成功", "");
    }

    /** Whom the signed-in user may give points to: the other users of the company (name in itemName; isUserAuth 2 for one who may not take them). */
    private static JsonObject selectAllItemByUserId(StubServer.Request request) {
        JsonObject me = request.user();
        JsonArray data = new JsonArray();
        for (JsonElement element : request.store.table("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("orgId").equals(me.get("orgId")) && !user.get("id").equals(me.get("id"))) {
                JsonObject row = new JsonObject();
                row.add("userId", user.get("id"));
                row.add("itemName", user.get("realName"));
                row.addProperty("itemId", request.body("itemId"));
                row.addProperty("isUserAuth", user.has("isUserAuth") ? user.get("isUserAuth").getAsInt() : 1);
                data.add(row);
            }
        }
        return reply(0, "查询成功", data);
    }

    /** Points of a project (projectId) given by the signed-in user to transferUserId, no more than held. */
    private static JsonObject insertTranferPoint(StubServer.Request request) {
        JsonObject item = request.store.find("tradeItems", "uid", request.body("projectId"));
        String point = request.body("point");
        JsonObject to = request.store.find("users", "id", request.body("transferUserId"));
        if (item == null || to == null || point == null || !point.matches("\\d+") || Integer.parseInt(point) < 1) {
            return reply(1, "请选择人员和积分", "");
        }
        String me = request.user().get("id").getAsString();
        int points = Integer.parseInt(point);
        if (held(request, item.get("uid").getAsString(), me) < points) {
            return reply(1, "确认分配积分不足", "");
        }
        move(request, item, me, -points, 3);
        move(request, item, to.get("id").getAsString(), points, 3);
        return reply(0, "转赠成功", "");
    }

    /** Adds the points (less where negative) to the user's holding in the project, and bills it. */
    private static void move(StubServer.Request request, JsonObject item, String userId, int points, int type) {
        JsonObject holding = null;
        for (JsonElement element : request.store.table("tradePoints")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsString().equals(userId) && row.get("itemId").equals(item.get("uid"))) {
                holding = row;
            }
        }
        if (holding == null) {
            JsonObject fields = new JsonObject();
            fields.addProperty("userId", userId);
            fields.add("itemId", item.get("uid"));
            fields.addProperty("point", 0);
            fields.addProperty("createTime", now());
            holding = Crud.insert(request.store, "tradePoints", "id", fields);
        }
        holding.addProperty("point", holding.get("point").getAsInt() + points);
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", userId);
        bill.addProperty("type", type);
        bill.add("itemId", item.get("uid"));
        bill.add("itemTitle", item.get("title"));
        bill.add("projectName", item.get("title"));
        bill.addProperty("point", (points > 0 ? "+" : "") + points);
        bill.addProperty("createTime", now());
        Crud.insert(request.store, "tradeBills", "id", bill);
    }

    private static int held(StubServer.Request request, String itemId, String userId) {
        for (JsonElement element : request.store.table("tradePoints")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsString().equals(userId) && row.get("itemId").getAsString().equals(itemId)) {
                return row.get("point").getAsInt();
            }
        }
        return 0;
    }

    private static JsonObject reply(int code, String info, Object data) {
        return StubServer.reply(code, info, data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(data.toString()));
    }

    private static String name(StubServer.Request request, String userId) {
        JsonObject user = request.store.find("users", "id", userId);
        return user == null ? "" : user.get("realName").getAsString();
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
