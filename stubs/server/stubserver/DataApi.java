package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for goodsController/getDataAPI and getDataAPIList: one address serves many report forms,
 * picked by the request body's askKey. Each part registers the forms of its screens under the keys
 * that its seed data hands out (form(askKey, handler)); params reads the "@Name=[value]" pairs of
 * the body's paramChr, slots the "[value]" slots of a positional one.
 */
public final class DataApi {

    private static final Pattern PARAM = Pattern.compile("@?(\\w+)=\\[([^\\]]*)\\]");
    private static final Pattern SLOT = Pattern.compile("\\[([^\\]]*)\\]");
    private static final Map<String, StubServer.Handler> FORMS = new HashMap<>();

    private DataApi() {
    }

    static void register(StubServer server) {
        server.handle("goodsController/getDataAPI", Crud.signedIn(DataApi::answer));
        server.handle("goodsController/getDataAPIList", Crud.signedIn(DataApi::answer));
    }

    /** Registers the form that answers the askKey. */
    public static void form(String askKey, StubServer.Handler handler) {
        FORMS.put(askKey, handler);
    }

    /** The "@Name=[value]" pairs of the body's paramChr, by name. */
    public static Map<String, String> params(StubServer.Request request) {
        Map<String, String> params = new HashMap<>();
        String paramChr = request.body("paramChr");
        if (paramChr != null) {
            Matcher matcher = PARAM.matcher(paramChr);
            while (matcher.find()) {
                params.put(matcher.group(1), matcher.group(2));
            }
        }
        return params;
    }

    /** The values of the body's positional paramChr ("[U001],[],[2026-12-01],..."), in order. */
    public static List<String> slots(StubServer.Request request) {
        List<String> slots = new ArrayList<>();
        Matcher matcher = SLOT.matcher(String.valueOf(request.body("paramChr")));
        while (matcher.find()) {
            slots.add(matcher.group(1));
        }
        return slots;
    }

    private static JsonObject answer(StubServer.Request request) {
        StubServer.Handler form = FORMS.get(request.body("askKey"));
        return form == null ? StubServer.reply(1, "报表不存在", null) : form.handle(request);
    }
}
