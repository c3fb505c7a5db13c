package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the backend's talkController, the forum: topics ("forumTopics") on a report's KPI,
 * their replies ("forumReplies") and the users who follow them or were named on them
 * ("forumFollows"), and the forum messages each user gets ("forumMsgs": a reply to them, a topic
 * naming them, a follow of their topic), with their unread count.
 */
final class TalkController {

    static void register(StubServer server) {
        server.handle("talkController/selectAllTalkNews", Crud.signedIn(TalkController::selectAllTalkNews));
        server.handle("talkController/selectOneTalkNews", Crud.signedIn(TalkController::selectOneTalkNews));
        server.handle("talkController/selectHotTalk", Crud.signedIn(TalkController::selectHotTalk));
        server.handle("talkController/insertTopical", Crud.signedIn(TalkController::insertTopical));
        server.handle("talkController/deleteMsgReply", Crud.signedIn(TalkController::deleteTopic));
        server.handle("talkController/insertSingleReply", Crud.signedIn(TalkController::insertSingleReply));
        server.handle("talkController/deleteReply", Crud.signedIn(TalkController::deleteReply));
        server.handle("talkController/insertMsgOrReply", Crud.signedIn(TalkController::insertMsgOrReply));
        server.handle("talkController/deleteMsg", Crud.signedIn(TalkController::deleteMsg));
        server.handle("talkController/selectStoreUserByCodeList", Crud.signedIn(TalkController::selectStoreUserByCodeList));
        server.handle("talkController/selectViewNews", Crud.signedIn(TalkController::selectViewNews));
        server.handle("talkController/selectAllMsgByUserId", Crud.signedIn(TalkController::selectAllMsgByUserId));
        server.handle("talkController/deleteMsgs", Crud.signedIn(TalkController::deleteMsgs));
    }

    /**
     * Topics of the KPI that the body names (shopId, cateId, kpiId, rptId where given), newest first:
     * methodType 1 all, 2 those the user follows, was named on or replied to, 3 the user's own;
     * page of totalCount rows.
     */
    private static JsonObject selectAllTalkNews(StubServer.Request request) {
        String me = request.user().get("id").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject topic : topics(request, request.body("shopId"), request.body("cateId"), request.body("kpiId"), request.body("rptId"))) {
            String type = request.body("methodType");
            boolean mine = me.equals(topic.get("crtuserid").getAsString());
            if ("3".equals(type) ? mine : !"2".equals(type) || !mine && joined(topic, me)) {
                found.add(topic);
            }
        }
        int size = number(request.body("totalCount"), found.size());
        int from = (Math.max(number(request.body("page"), 1), 1) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            data.add(found.get(i));
        }
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject selectOneTalkNews(StubServer.Request request) {
        JsonObject topic = request.store.find("forumTopics", "id", request.body("topicId"));
        if (topic == null) {
            return StubServer.reply(1, "该讨论已删除", null);
        }
        JsonArray data = new JsonArray();
        data.add(full(request, topic));
        return StubServer.reply(0, "查询成功", data);
    }

    /** The KPI's topics with their heat (the number of replies) and the report they point at. */
    private static JsonObject selectHotTalk(StubServer.Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject topic : topics(request, request.body("shopid"), request.body("cateid"), request.body("kpiid"), request.body("rptid"))) {
            JsonObject hot = new JsonObject();
            for (String field : new String[]{"shopName", "redirectUrl", "rptname", "userHead", "realName", "topicalcontent",
                    "kpiname", "kpivalue", "rptid", "titlname", "datechar", "kpiid"}) {
                hot.add(field, topic.get(field));
            }
            hot.add("topicalId", topic.get("id"));
            hot.add("crtUserId", topic.get("crtuserid"));
            hot.add("rptParam", topic.get("rptparam"));
            hot.add("titlName", topic.get("titlname"));
            hot.add("kpiValue", topic.get("kpivalue"));
            hot.addProperty("crtTime", time(topic.get("crttime").getAsLong()));
            hot.addProperty("hot", topic.getAsJsonArray("sqForumReplyDtoList").size());
            data.add(hot);
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** A new topic by the signed-in user; each user of userIdList is named on it and gets a message. */
    private static JsonObject insertTopical(StubServer.Request request) {
        if (empty(request.body("topicalcontent"))) {
            return StubServer.reply(1, "讨论内容不能为空", null);
        }
        JsonObject me = request.user();
        JsonObject fields = request.body.deepCopy();
        fields.remove("userIdList");
        fields.add("crtuserid", me.get("id"));
        fields.add("realName", me.get("realName"));
        fields.addProperty("userHead", "");
        JsonObject store = request.store.find("stores", "storeId", request.body("shopid"));
        fields.addProperty("shopName", store == null ? "" : store.get("storeName").getAsString());
        fields.addProperty("redirectUrl", "");
        fields.addProperty("crttime", System.currentTimeMillis());
        fields.addProperty("isdelete", 0);
        JsonObject topic = Crud.insert(request.store, "forumTopics", "id", fields);
        JsonElement named = request.body.get("userIdList");
        for (JsonElement userId : named != null && named.isJsonArray() ? named.getAsJsonArray() : new JsonArray()) {
            follow(request, topic, userId.getAsString());
            message(request, userId.getAsString(), topic.get("id").getAsString(), 1, "在讨论中提到了你");
        }
        return StubServer.reply(0, "发布成功", null);
    }

    private static JsonObject deleteTopic(StubServer.Request request) {
        String id = request.body("topicalid");
        if (Crud.remove(request.store, "forumTopics", "id", id) == 0) {
            return StubServer.reply(1, "该讨论已删除", null);
        }
        Crud.remove(request.store, "forumReplies", "topicalid", id);
        Crud.remove(request.store, "forumFollows", "topicalid", id);
        return StubServer.reply(0, "删除成功", null);
    }

    /** A reply of the signed-in user on a topic, to the topic's author or to relauserid; they get a message. */
    private static JsonObject insertSingleReply(StubServer.Request request) {
        JsonObject topic = request.store.find("forumTopics", "id", request.body("topicalid"));
        if (topic == null) {
            return StubServer.reply(1, "该讨论已删除", null);
        }
        if (empty(request.body("recontent"))) {
            return StubServer.reply(1, "回复内容不能为空", null);
        }
        JsonObject me = request.user();
        String to = empty(request.body("relauserid")) ? "" : request.body("relauserid");
        JsonObject reply = new JsonObject();
        reply.add("topicalid", topic.get("id"));
        reply.add("crtuserid", me.get("id"));
        reply.add("crtUserName", me.get("realName"));
        reply.addProperty("reuserid", to);
        reply.addProperty("reUserName", to.isEmpty() ? "" : name(request, to));
        reply.addProperty("reid", request.body("reid") == null ? "" : request.body("reid"));
        reply.addProperty("recontent", request.body("recontent"));
        reply.add("titlName", topic.get("titlname"));
        reply.addProperty("crttime", System.currentTimeMillis());
        Crud.insert(request.store, "forumReplies", "id", reply);
        message(request, to.isEmpty() ? topic.get("crtuserid").getAsString() : to, topic.get("id").getAsString(), 2, "回复了你");
        return StubServer.reply(0, "回复成功", null);
    }

    private static JsonObject deleteReply(StubServer.Request request) {
        return Crud.remove(request.store, "forumReplies", "id", request.body("id")) == 0
                ? StubServer.reply(1, "该回复已删除", null) : StubServer.reply(0, "删除成功", null);
    }

    /** The signed-in user (relauserid) follows the topic; its author (userid) gets a message. */
    private static JsonObject insertMsgOrReply(StubServer.Request request) {
        JsonObject topic = request.store.find("forumTopics", "id", request.body("topicalid"));
        if (topic == null) {
            return StubServer.reply(1, "该讨论已删除", null);
        }
        String me = request.user().get("id").getAsString();
        if (!following(full(request, topic), me)) {
            follow(request, topic, me);
            message(request, topic.get("crtuserid").getAsString(), topic.get("id").getAsString(), 3, "关注了你的讨论");
        }
        return StubServer.reply(0, "关注成功", null);
    }

    /** Ends a follow (by its id). */
    private static JsonObject deleteMsg(StubServer.Request request) {
        return Crud.remove(request.store, "forumFollows", "id", request.body("id")) == 0
                ? StubServer.reply(1, "未关注该讨论", null) : StubServer.reply(0, "已取消关注", null);
    }

    /** The users of the stores that codeList names, the signed-in user aside. */
    private static JsonObject selectStoreUserByCodeList(StubServer.Request request) {
        JsonElement codes = request.body.get("codeList");
        List<String> codeList = new ArrayList<>();
        for (JsonElement code : codes != null && codes.isJsonArray() ? codes.getAsJsonArray() : new JsonArray()) {
            codeList.add(code.getAsString());
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : request.store.table("users")) {
            JsonObject user = element.getAsJsonObject();
            boolean inStore = false;
            for (JsonElement store : user.getAsJsonArray("stores")) {
                inStore |= codeList.contains(store.getAsString());
            }
            if (inStore && !user.get("id").equals(request.user().get("id"))) {
                JsonObject row = new JsonObject();
                row.add("userId", user.get("id"));
                row.add("realName", user.get("realName"));
                data.add(row);
            }
        }
        return StubServer.reply(0, "查询成功", data);
    }

    /** How many forum messages the signed-in user hasn't read, and the newest of them. */
    private static JsonObject selectViewNews(StubServer.Request request) {
        JsonObject data = new JsonObject();
        int count = 0;
        for (JsonObject msg : messages(request)) {
            if (msg.get("isRead").getAsInt() == 0 && count++ == 0) {
                JsonObject newest = new JsonObject();
                newest.add("id", msg.get("msgId"));
                newest.add("userid", msg.get("userId"));
                newest.add("relauserid", msg.get("relaUserId"));
                newest.add("topicalid", msg.get("topicalId"));
                newest.add("msgcontent", msg.get("msgContent"));
                newest.add("msgtype", msg.get("msgType"));
                newest.add("isread", msg.get("isRead"));
                newest.add("isdelete", msg.get("isDelete"));
                data.add("msgData", newest);
            }
        }
        data.addProperty("msgCount", count);
        return StubServer.reply(0, "查询成功", data);
    }

    /** The signed-in user's forum messages, newest first, as they were; all of them are read from then on. */
    private static JsonObject selectAllMsgByUserId(StubServer.Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject msg : messages(request)) {
            data.add(msg.deepCopy());
            msg.addProperty("isRead", 1);
        }
        return StubServer.reply(0, "查询成功", data);
    }

    private static JsonObject deleteMsgs(StubServer.Request request) {
        Crud.remove(request.store, "forumMsgs", "userId", request.user().get("id").getAsString());
        return StubServer.reply(0, "清空成功", null);
    }

    /** The topics of the KPI (where a part is given), newest first, with their replies and followers. */
    private static List<JsonObject> topics(StubServer.Request request, String shopId, String cateId, String kpiId, String rptId) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement element : request.store.table("forumTopics")) {
            JsonObject topic = element.getAsJsonObject();
            if (same(topic, "shopid", shopId) && same(topic, "cateid", cateId) && same(topic, "kpiid", kpiId) && same(topic, "rptid", rptId)) {
                topics.add(full(request, topic));
            }
        }
        topics.sort((a, b) -> Long.compare(b.get("crttime").getAsLong(), a.get("crttime").getAsLong()));
        return topics;
    }

    /** A copy of the topic with its replies (sqForumReplyDtoList) and followers (sqForumMsgDtoNameList). */
    private static JsonObject full(StubServer.Request request, JsonObject topic) {
        JsonObject full = topic.deepCopy();
        JsonArray replies = new JsonArray();
        for (JsonElement reply : request.store.table("forumReplies")) {
            if (same(reply.getAsJsonObject(), "topicalid", topic.get("id").getAsString())) {
                replies.add(reply.deepCopy());
            }
        }
        JsonArray follows = new JsonArray();
        for (JsonElement follow : request.store.table("forumFollows")) {
            if (same(follow.getAsJsonObject(), "topicalid", topic.get("id").getAsString())) {
                follows.add(follow.deepCopy());
            }
        }
        full.add("sqForumReplyDtoList", replies);
        full.add("sqForumMsgDtoNameList", follows);
        return full;
    }

    /** Whether the user follows the topic or was named on it. */
    private static boolean following(JsonObject topic, String userId) {
        for (JsonElement follow : topic.getAsJsonArray("sqForumMsgDtoNameList")) {
            if (same(follow.getAsJsonObject(), "relauserid", userId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean joined(JsonObject topic, String userId) {
        if (following(topic, userId)) {
            return true;
        }
        for (JsonElement reply : topic.getAsJsonArray("sqForumReplyDtoList")) {
            if (same(reply.getAsJsonObject(), "crtuserid", userId)) {
                return true;
            }
        }
        return false;
    }

    private static void follow(StubServer.Request request, JsonObject topic, String userId) {
        JsonObject follow = new JsonObject();
        follow.add("topicalid", topic.get("id"));
        follow.addProperty("relauserid", userId);
        follow.addProperty("relauserName", name(request, userId));
        Crud.insert(request.store, "forumFollows", "id", follow);
    }

    /** A message to the user about the topic from the signed-in user; none to oneself. */
    private static void message(StubServer.Request request, String userId, String topicalId, int type, String content) {
        JsonObject me = request.user();
        if (userId.equals(me.get("id").getAsString())) {
            return;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("userId", userId);
        msg.add("relaUserId", me.get("id"));
        msg.add("relaUserName", me.get("realName"));
        msg.addProperty("topicalId", topicalId);
        msg.addProperty("msgContent", content);
        msg.addProperty("msgType", type);
        msg.addProperty("isRead", 0);
        msg.addProperty("isDelete", 0);
        msg.addProperty("crtTime", time(System.currentTimeMillis()));
        Crud.insert(request.store, "forumMsgs", "msgId", msg);
    }

    /** The signed-in user's forum messages, newest first. */
    private static List<JsonObject> messages(StubServer.Request request) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement msg : request.store.table("forumMsgs")) {
            if (same(msg.getAsJsonObject(), "userId", request.user().get("id").getAsString())) {
                messages.add(msg.getAsJsonObject());
            }
        }
        messages.sort((a, b) -> b.get("crtTime").getAsString().compareTo(a.get("crtTime").getAsString()));
        return messages;
    }

    private static String name(StubServer.Request request, String userId) {
        JsonObject user = request.store.find("users", "id", userId);
        return user == null ? "" : user.get("realName").getAsString();
    }

    /** Whether the row's field equals the value; an empty value matches every row. */
    private static boolean same(JsonObject row, String field, String value) {
        JsonElement cell = row.get(field);
        return empty(value) || cell != null && !cell.isJsonNull() && value.equals(cell.getAsString());
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static int number(String value, int fallback) {
        return value != null && value.matches("\\d+") && Integer.parseInt(value) > 0 ? Integer.parseInt(value) : fallback;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
