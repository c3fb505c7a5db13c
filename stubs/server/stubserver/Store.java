package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory store of the backend stand-in: named tables of JSON rows, seeded from every
 * stubs/server/data/*.json (each file's top-level arrays are tables), plus the sessions that
 * logins open. Handlers read and change it under the server's lock.
 */
public final class Store {

    private final Map<String, JsonArray> tables = new HashMap<>();

    static Store load() throws IOException {
        Store store = new Store();
        Path folder = Paths.get("stubs/server/data");
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> found = Files.newDirectoryStream(folder, "*.json")) {
            found.forEach(files::add);
        }
        // In name order, so that the rows of a table shared by several files come in the same order on every machine.
        Collections.sort(files);
        for (Path file : files) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                JsonObject seed = new Gson().fromJson(reader, JsonObject.class);
                for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                    store.table(table.getKey()).addAll(table.getValue().getAsJsonArray());
                }
            }
        }
        return store;
    }

    public JsonArray table(String name) {
        JsonArray rows = tables.get(name);
        if (rows == null) {
            rows = new JsonArray();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (value != null && cell != null && value.equals(cell.getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opens a session for the user on the device and returns its new token. */
    public String openSession(String userId, String deviceId) {
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("userId", userId);
        session.addProperty("deviceId", deviceId);
        table("sessions").add(session);
        return session.get("token").getAsString();
    }

    /** The user whose open session has this token, or null. */
    public JsonObject userByToken(String token) {
        JsonObject session = find("sessions", "token", token);
        return session == null ? null : find("users", "id", session.get("userId").getAsString());
    }

    /** Lower-case hex MD5, the form in which the app sends and the store keeps passwords. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
