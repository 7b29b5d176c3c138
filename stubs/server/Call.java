// Stands in for the app's backend: one request to the server replacement (params, JSON, encryptData, token).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class Call {
    public final Server server;
    /** The path without the leading '/', and for a "/*" route the rest after the route's prefix. */
    public final String path, rest, method;
    private final HttpExchange exchange;
    private final JsonObject params = new JsonObject();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();
    private JsonObject enc;

    Call(Server server, HttpExchange exchange, String path, String rest) throws Exception {
        this.server = server;
        this.exchange = exchange;
        this.path = path;
        this.rest = rest;
        this.method = exchange.getRequestMethod();
        form(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (text.startsWith("{")) {
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
        } else if (!text.isEmpty()) {
            form(text);
        }
    }

    /** A request header (e.g. "X-Access-Token"), or null. */
    public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

    /** The clear params: query string, JSON body keys, form and multipart text fields. */
    public JsonObject params() { return params; }

    /** The decrypted encryptData: a JSON object as sent (POST), or name=value pairs as strings (GET); empty if none. */
    public JsonObject enc() throws Exception {
        if (enc == null) {
            enc = new JsonObject();
            if (params.has("encryptData")) {
                byte[] sealed = Base64.getMimeDecoder().decode(params.get("encryptData").getAsString());
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, server.keys.getPrivate());
                ByteArrayOutputStream plain = new ByteArrayOutputStream();
                for (int off = 0; off < sealed.length; off += 128) plain.write(cipher.doFinal(sealed, off, Math.min(128, sealed.length - off)));
                String text = plain.toString(StandardCharsets.UTF_8);
                if (text.trim().startsWith("{")) {
                    enc = JsonParser.parseString(text).getAsJsonObject();
                } else {
                    for (String pair : text.split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) enc.addProperty(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
        }
        return enc;
    }

    /** A value by name: from encryptData first, then the clear params; null if neither has it. */
    public JsonElement get(String name) throws Exception {
        JsonElement value = enc().get(name);
        if (value == null || value.isJsonNull()) value = params.get(name);
        return value == null || value.isJsonNull() ? null : value;
    }

    /** {@link #get} as a string; null if missing. */
    public String str(String name) throws Exception {
        JsonElement value = get(name);
        return value == null ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** {@link #get} as a number; a 400 reply if missing or not a number. */
    public long num(String name) throws Exception {
        try {
            return Long.parseLong(str(name).trim());
        } catch (RuntimeException e) {
            throw new Server.Fail(400, "bad " + name);
        }
    }

    /** The signed-in user (X-Access-Token), or a 401 reply. */
    public JsonObject user() {
        Long id = server.tokens.get(header("X-Access-Token"));
        JsonObject user = id == null ? null : server.users.get(id);
        if (user == null) throw new Server.Fail(401, "token invalid");
        return user;
    }

    /** The signed-in user's id, or a 401 reply. */
    public long uid() { return user().get("userId").getAsLong(); }

    /** An uploaded multipart file's bytes / file name, or null. */
    public byte[] file(String name) { return files.get(name); }
    public String fileName(String name) { return fileNames.get(name); }

    private void form(String text) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), bytes);
                fileNames.put(name.group(1), file.group(1));
            } else {
                params.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
