// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer: the app's envelope {"code":1,"msg":"...","data":...}, a bare JSON document, or a
 * stored file.
 */
public class Reply {

    /** Nulls are written, so that "data":null and "shop_id":null reach the app as the code expects. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply ok(Object data) {
        return ok("请求成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return envelope(200, 1, msg, data);
    }

    public static Reply fail(int code, String msg) {
        return envelope(200, code, msg, null);
    }

    /** A JSON document as it is, without the envelope (the static config files). */
    public static Reply json(Object document) {
        return new Reply(200, "application/json; charset=utf-8",
                GSON.toJson(document).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply file(Store.StoredFile file) {
        return new Reply(200, file.contentType, file.bytes);
    }

    public static Reply notFound(String path) {
        return envelope(404, 404, "接口不存在：" + path, null);
    }

    private static Reply envelope(int status, int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return new Reply(status, "application/json; charset=utf-8",
                GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** An ordered JSON object from key, value pairs: map("id", 1, "name", "川菜"). */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
