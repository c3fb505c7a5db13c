package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the backend's fileUploadController: images takes the multipart "files" parts that
 * SysUtils.addImageParts builds and answers one row a file (its new name, its old name and its
 * address); fileUpload takes files named in a JSON body (base64 content) and answers them as the
 * fileList of a task. Both keep what they took in the "uploadedFiles" table, answer its relative
 * address ("files/" and its new name, which the app puts after the server's) and serve its bytes there.
 */
final class FileUploadController {

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static void register(StubServer server) {
        server.handle("fileUploadController/images", request -> images(server, request));
        server.handle("fileUploadController/fileUpload", Crud.signedIn(request -> fileUpload(server, request)));
    }

    /** A multipart request as the envelope the handlers read: each file part's name in body.files, text parts as fields. */
    static JsonObject multipart(String contentType, InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        JsonObject body = new JsonObject();
        JsonArray files = new JsonArray();
        for (String part : new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher filename = FILENAME.matcher(headers);
            Matcher name = NAME.matcher(headers.replace("filename=", ""));
            if (filename.find()) {
                JsonObject file = new JsonObject();
                file.addProperty("oldName", new String(filename.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                file.addProperty("size", content.length());
                file.addProperty("base64", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)));
                files.add(file);
            } else if (name.find()) {
                body.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        body.add("files", files);
        JsonObject request = new JsonObject();
        request.add("body", body);
        return request;
    }

    private static JsonObject images(StubServer server, StubServer.Request request) {
        JsonArray files = request.body.has("files") ? request.body.getAsJsonArray("files") : new JsonArray();
        if (files.size() == 0) {
            return StubServer.reply(1, "请选择上传的文件", null);
        }
        JsonArray data = new JsonArray();
        for (JsonElement file : files) {
            data.add(keep(server, request, file.getAsJsonObject().get("oldName").getAsString(), file.getAsJsonObject().get("base64").getAsString()));
        }
        return StubServer.reply(0, "上传成功", data);
    }

    private static JsonObject fileUpload(StubServer server, StubServer.Request request) {
        JsonArray fileList = new JsonArray();
        JsonElement files = request.body.get("files");
        for (JsonElement file : files == null || !files.isJsonArray() ? new JsonArray() : files.getAsJsonArray()) {
            JsonElement base64 = file.getAsJsonObject().get("base64");
            JsonObject kept = keep(server, request, file.getAsJsonObject().get("filename").getAsString(), base64 == null ? "" : base64.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("filename", kept.get("oldName").getAsString());
            row.addProperty("filetype", kept.get("fileType").getAsInt());
            row.addProperty("fileurl", kept.get("fileUrl").getAsString());
            fileList.add(row);
        }
        if (fileList.size() == 0) {
            return StubServer.reply(1, "请选择上传的文件", null);
        }
        JsonObject data = new JsonObject();
        data.add("fileList", fileList);
        return StubServer.reply(0, "上传成功", data);
    }

    /** Keeps one file under a new name, its bytes served at its fileUrl; its row: name, oldName, fileUrl, fileType (1 picture, 2 document). */
    private static JsonObject keep(StubServer server, StubServer.Request request, String oldName, String base64) {
        String extension = oldName.contains(".") ? oldName.substring(oldName.lastIndexOf('.')) : "";
        JsonObject fields = new JsonObject();
        fields.addProperty("oldName", oldName);
        fields.addProperty("fileType", extension.matches("(?i)\\.(png|jpe?g|gif|bmp|webp)") ? 1 : 2);
        JsonObject row = Crud.insert(request.store, "uploadedFiles", "name", fields);
        row.addProperty("name", row.get("name").getAsString() + extension);
        row.addProperty("fileUrl", "files/" + row.get("name").getAsString());
        // A GET of that path finds this handler by its last two segments; an answer under "file" goes out as its bytes.
        String bytes = Base64.getEncoder().encodeToString(Base64.getMimeDecoder().decode(base64));
        server.handle(row.get("fileUrl").getAsString(), download -> {
            JsonObject file = new JsonObject();
            file.addProperty("file", bytes);
            return file;
        });
        return row;
    }
}
