/*
 * Part of the stand-in for the app's server: one parsed request (query, form-urlencoded or
 * multipart body, the caller's session).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {

    /** An uploaded file part. */
    public static class Part {
        public final String field;
        public final String filename;
        public final byte[] bytes;

        Part(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    /** "http://host:port" as the app called it, for the image URLs of the answer. */
    public String base;
    /** Message of a successful answer. */
    public String message = "ok";
    /** The member of the caller's session, or null. */
    public JsonObject member;
    /** The currency of the prices answered: the seed's currency that the "currency" header names, else 人民币. */
    public JsonObject currency;
    /** A new session to hand out as a cookie. */
    String cookie;

    private Store store;

    static Req parse(HttpExchange ex, Store store) throws IOException {
        Req r = new Req();
        r.store = store;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, r.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type, r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        r.member = store.sessionMember(ex.getRequestHeaders());
        r.currency = store.currency(ex.getRequestHeaders().getFirst("currency"));
        return r;
    }

    /** The field's value, null when it is absent or empty. */
    public String str(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    /** A field that must be sent; its absence answers a non-zero code. */
    public String need(String name, String label) throws Fail {
        String v = str(name);
        if (v == null) {
            throw new Fail(10001, "请填写" + label + "（缺少参数 " + name + "）");
        }
        return v;
    }

    public int num(String name, int def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** An id field that must be sent and be a number. */
    public int id(String name) throws Fail {
        String v = need(name, name);
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(10002, "参数 " + name + " 不是有效的编号: " + v);
        }
    }

    /** A price of the seed (人民币) in the request's currency, by the seed's rates. */
    public double price(double cny) {
        JsonObject rate = store.seed.getAsJsonObject("rates").getAsJsonObject(Store.s(currency, "code"));
        return Math.round(cny / Store.d(rate, "rate") * 100) / 100.0;
    }

    public String symbol() {
        return Store.s(currency, "symbol");
    }

    /** The caller's member; a call that needs one answers a non-zero code without. */
    public JsonObject login() throws Fail {
        if (member == null) {
            throw new Fail(10401, "请先登录");
        }
        return member;
    }

    /** Opens a session for the member (login, register, oauth). */
    public void openSession(JsonObject m) {
        member = m;
        cookie = store.newSession(m);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    r.files.put(name, new Part(name, filename, content));
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String item : line.split(";")) {
                item = item.trim();
                if (item.startsWith(key + "=")) {
                    return item.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
