package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1 and a free port. Each request posts
 * the app's {"head":{...},"body":{...}} envelope; the last two segments of its path
 * ("userController/login") pick the handler that a controller class registered, and the handler
 * answers the envelope {"body":{"code":0,"info":"...","data":...}} from the request and the store.
 * A new controller is one more class with a register method, listed in the constructor.
 */
public final class StubServer {

    /** One controller method: reads the request and the store, returns the reply's body. */
    public interface Handler {
        JsonObject handle(Request request);
    }

    /** What a handler gets: the request's head and body, this server's address and the store. */
    public static final class Request {
        public final JsonObject head;
        public final JsonObject body;
        public final String serverUrl;
        public final Store store;

        Request(JsonObject head, JsonObject body, String serverUrl, Store store) {
            this.head = head;
            this.body = body;
            this.serverUrl = serverUrl;
            this.store = store;
        }

        public String head(String name) {
            return string(head, name);
        }

        /** The user whose session the head's token opens, or null. */
        public JsonObject user() {
            return store.userByToken(head("accessToken"));
        }

        public String body(String name) {
            return string(body, name);
        }

        private static String string(JsonObject object, String name) {
            JsonElement value = object.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new Gson();
    private final Store store;
    private final HttpServer server;

    private StubServer(Store store) throws IOException {
        this.store = store;
        AppGetUrlController.register(this);
        UserController.register(this);
        StoreController.register(this);
        ReportController.register(this);
        SqVersionAppController.register(this);
        DataApi.register(this);
        // Each part registers its controllers below its own line.
        // home, account, personal centre
        LoginLogController.register(this);
        SqSystemMsgController.register(this);
        QuickReportForms.register(this);

        // commodity
        GoodsController.register(this);
        RemindController.register(this);
        NormController.register(this);
        CategoryController.register(this);

        // reports
        SqxappListController.register(this);

        // social
        FileUploadController.register(this);
        SqMsgAlertController.register(this);
        TalkController.register(this);
        TradeController.register(this);

        // tools
        ReportFindController.register(this);
        SqFeedbackController.register(this);
        SqArticleController.register(this);
        SqMustSeeController.register(this);
        UserManageController.register(this);
        SqToolDataattrsetController.register(this);
        FpAssistantController.register(this);
        DutyMainController.register(this);
        DutyOperationController.register(this);

        // cruise
        TargetController.register(this);
        GoodsNoteController.register(this);
        GoodsDisplayController.register(this);
        InspectController.register(this);
        InspectionController.register(this);
        CorrectController.register(this);
        SpecialCheckController.register(this);
        ScoringStatisticsController.register(this);

        // fresh
        FreshController.register(this);
        ClaimShipController.register(this);
        InventoryController.register(this);
        ReportLossController.register(this);

        // market
        UserTreeController.register(this);
        SdSurveyController.register(this);
        SdListController.register(this);
        SdPlaceController.register(this);
        SdTagController.register(this);
        SdEventController.register(this);
        SdSurveyStatisticController.register(this);
        MarketGoodsController.register(this);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.createContext("/download/", this::download);
    }

    /** Starts a server on a free port with a store seeded from stubs/server/data. */
    public static StubServer start() throws IOException {
        StubServer stubServer = new StubServer(Store.load());
        stubServer.server.start();
        return stubServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app is pointed at, ending in "/" as Retrofit's base URL must. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void handle(String controllerMethod, Handler handler) {
        handlers.put(controllerMethod, handler);
    }

    /** Envelope of an answer. */
    public static JsonObject reply(int code, String info, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("info", info);
        if (data != null) {
            body.add("data", data);
        }
        return body;
    }

    /** Serves a file of stubs/server/download by its name (the app's update package), or 404. */
    private void download(HttpExchange exchange) throws IOException {
        String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
        Path file = Paths.get("stubs/server/download", name);
        byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().split("/");
        Handler handler = segments.length < 2 ? null
                : handlers.get(segments[segments.length - 2] + "/" + segments[segments.length - 1]);
        byte[] answer;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer = new byte[0];
        } else {
            JsonObject request;
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                request = FileUploadController.multipart(type, exchange.getRequestBody());
            } else try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                request = gson.fromJson(reader, JsonObject.class);
            }
            if (request == null) {
                request = new JsonObject();
            }
            JsonObject head = request.has("head") ? request.getAsJsonObject("head") : new JsonObject();
            JsonObject body = request.has("body") ? request.getAsJsonObject("body") : new JsonObject();
            JsonObject reply = new JsonObject();
            synchronized (store) {
                reply.add("body", handler.handle(new Request(head, body, url(), store)));
            }
            // A handler that answers a file (a spreadsheet export) puts its bytes, in Base64, under "file".
            JsonObject answered = reply.getAsJsonObject("body");
            answer = answered.has("file") ? Base64.getDecoder().decode(answered.get("file").getAsString())
                    : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
