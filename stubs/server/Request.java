// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: its parameters (query string, then a form or JSON body, the body winning), its body
 * and file parts, and the user of its "token" header.
 */
public class Request {

    private final Store store;
    private final String host;
    private final String contentType;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    /** The file parts of a multipart body by field name: the file name and the bytes. */
    private final Map<String, Map.Entry<String, byte[]>> files = new LinkedHashMap<>();

    public Request(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        for (Map.Entry<String, java.util.List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (!header.getValue().isEmpty()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
        }
        String hostHeader = headers.get("host");
        host = hostHeader != null ? hostHeader
                : "127.0.0.1:" + exchange.getLocalAddress().getPort();
        String type = headers.get("content-type");
        contentType = type == null ? "" : type.toLowerCase();
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        parseForm(exchange.getRequestURI().getRawQuery());
        if (body.length > 0) {
            if (contentType.contains("json")) {
                parseJson(new String(body, StandardCharsets.UTF_8));
            } else if (contentType.contains("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (contentType.contains("multipart/form-data")) {
                parseMultipart();
            }
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A multipart/form-data body: text parts become parameters, file parts files. */
    private void parseMultipart() {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = headers.get("content-type").substring(at + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), Map.entry(file.group(1), bytes));
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private void parseJson(String json) {
        JsonElement element;
        try {
            element = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw ApiError.fail("请求格式错误");
        }
        if (!element.isJsonObject()) {
            return;
        }
        JsonObject object = element.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                params.put(entry.getKey(), "");
            } else if (value.isJsonPrimitive()) {
                params.put(entry.getKey(), value.getAsString());
            } else {
                params.put(entry.getKey(), value.toString());
            }
        }
    }

    public byte[] body() {
        return body;
    }

    /** The file part of a multipart body under the field name (file name and bytes), or null. */
    public Map.Entry<String, byte[]> file(String name) {
        return files.get(name);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The parameter, or null when it is absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** The trimmed parameter; a missing or empty one refuses the request with msg. */
    public String required(String name, String msg) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.fail(msg);
        }
        return value.trim();
    }

    public int intParam(String name, int fallback) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail("参数错误：" + name);
        }
    }

    public double doubleParam(String name, double fallback) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail("参数错误：" + name);
        }
    }

    public String token() {
        String token = header("token");
        return token == null ? "" : token.trim();
    }

    /**
     * The user of the token, or null without a token. A token that is unknown or expired answers
     * 401.
     */
    public Store.User user() {
        String token = token();
        if (token.isEmpty()) {
            return null;
        }
        Store.User user = store.userByToken(token);
        if (user == null) {
            throw ApiError.tokenLapse();
        }
        return user;
    }

    /** The user of the token; without a valid token the request answers 401. */
    public Store.User requireUser() {
        Store.User user = user();
        if (user == null) {
            throw ApiError.tokenLapse();
        }
        return user;
    }

    /**
     * A stored file path ("/files/...") as an absolute URL on this server, as the client reached
     * it; other values (full URLs, app routes, empty) are returned unchanged.
     */
    public String abs(String pathOrUrl) {
        if (pathOrUrl == null || !pathOrUrl.startsWith("/")) {
            return pathOrUrl == null ? "" : pathOrUrl;
        }
        return "http://" + host + pathOrUrl;
    }
}
