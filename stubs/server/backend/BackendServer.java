/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server (JDK com.sun.net.httpserver +
 * Gson) on 127.0.0.1 that answers every path the app calls with the {code, msg, data} envelope,
 * computing each answer from in-memory state. Auth is
 * "Authorization: Bearer <token>" from login/register; an unknown token answers code 406. Request
 * bodies are read as JSON, form fields, multipart and the query string alike. Uploaded and seeded
 * media are served back by GET /media/<id>.<ext>. Start it with BackendServer.start(port) in the
 * tests' JVM, or as a process: java backend.BackendServer [port] (default 18423).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();
    private static final String REGISTRY = "backend.BackendServer@";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Route {
        Object handle(Req r, Store s);
    }

    /** A refusal: answered as {code, msg, data} with HTTP 200. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg, null);
    }

    static Fail fail(int code, String msg, Object data) {
        return new Fail(code, msg, data);
    }

    static final class Part {
        String name;
        String filename = "";
        String contentType = "";
        byte[] bytes;
    }

    /** One request: headers, all parameters (query, JSON, form, multipart fields) and uploaded files. */
    static final class Req {
        final Map<String, String> headers = new HashMap<>();
        final Map<String, Object> p = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        Store.User user;
        String token;

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        Object raw(String k) {
            return p.get(k);
        }

        String s(String k) {
            Object v = p.get(k);
            if (v == null) return "";
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            if (v instanceof List || v instanceof Map) return GSON.toJson(v);
            return String.valueOf(v).trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k, int def) {
            return (int) toLong(p.get(k), def);
        }

        @SuppressWarnings("unchecked")
        List<Object> list(String k) {
            Object v = p.get(k);
            if (v instanceof List) return (List<Object>) v;
            List<Object> out = new ArrayList<>();
            if (v == null) return out;
            String s = s(k);
            if (s.startsWith("[") || s.startsWith("{")) {
                Object parsed = plain(JsonParser.parseString(s));
                if (parsed instanceof List) return (List<Object>) parsed;
                out.add(parsed);
                return out;
            }
            for (String part : s.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
            return out;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> obj(String k) {
            Object v = p.get(k);
            if (v instanceof Map) return (Map<String, Object>) v;
            String s = s(k);
            if (s.startsWith("{")) return (Map<String, Object>) plain(JsonParser.parseString(s));
            return new LinkedHashMap<>();
        }
    }

    /** Reads an id or number from a list element: a scalar, JSON text, or an object with the key. */
    @SuppressWarnings("unchecked")
    static Object field(Object element, String key) {
        if (element instanceof String && ((String) element).trim().startsWith("{")) {
            element = plain(JsonParser.parseString((String) element));
        }
        if (element instanceof Map) return ((Map<String, Object>) element).get(key);
        return element;
    }

    static long toLong(Object v, long def) {
        if (v instanceof Number) return ((Number) v).longValue();
        if (v == null) return def;
        String s = String.valueOf(v).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) m.put(en.getKey(), plain(en.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            String t = p.getAsString();
            return t.contains(".") || t.contains("e") || t.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
        }
        return p.getAsString();
    }

    // ---- instance ----
    private final int port;
    private final Object foreign;          // the same server class loaded by another class loader
    private HttpServer http;
    final Store store;
    final Map<String, Route> routes = new HashMap<>();
    final Set<String> anonymous = new HashSet<>();

    private BackendServer(int port, Object foreign) {
        this.port = port;
        this.foreign = foreign;
        this.store = foreign == null ? new Store("http://127.0.0.1:" + port + "/") : null;
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already serving that port in this JVM. */
    public static synchronized BackendServer start(int port) {
        BackendServer s = RUNNING.get(port);
        if (s != null) return s;
        Object other = System.getProperties().get(REGISTRY + port);
        if (other != null) {
            // A copy of this class from another class loader (e.g. a Robolectric sandbox) serves the port.
            s = new BackendServer(port, other);
            RUNNING.put(port, s);
            return s;
        }
        s = new BackendServer(port, null);
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("port " + port + " is not free", e);
        }
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        }));
        final BackendServer server = s;
        s.http.createContext("/", server::exchange);
        AccountApi.register(s);
        FeedApi.register(s);
        WalletApi.register(s);
        Seed.seed(s.store);
        Thread starter = new Thread(s.http::start);      // the dispatcher inherits daemon: no JVM is kept alive by it
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        RUNNING.put(port, s);
        System.getProperties().put(REGISTRY + port, s);
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    public synchronized void stop() {
        synchronized (BackendServer.class) {
            RUNNING.remove(port);
            if (foreign != null) {
                call("stop");
                return;
            }
            System.getProperties().remove(REGISTRY + port);
            if (http != null) {
                http.stop(0);
                http = null;
            }
        }
    }

    /** The last SMS code the server issued for a mobile (tests read it as a user reads the SMS). */
    public String lastSmsCode(String mobile) {
        if (foreign != null) return (String) call("lastSmsCode", mobile);
        synchronized (store) {
            String[] c = store.sms.get(mobile);
            return c == null ? null : c[0];
        }
    }

    private Object call(String method, Object... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) types[i] = args[i].getClass();
            return foreign.getClass().getMethod(method, types).invoke(foreign, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18423;
        BackendServer s = start(port);
        System.out.println("backend listening at " + s.url());
        new CountDownLatch(1).await();
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    void open(String path, Route r) {
        routes.put(path, r);
        anonymous.add(path);
    }

    // ---- HTTP ----
    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("media/")) {
                Store.Resource r;
                synchronized (store) {
                    r = store.media.get(path);
                }
                if (r == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, r.contentType, r.bytes);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req;
            try {
                req = parse(ex);
            } catch (RuntimeException e) {
                Map<String, Object> bad = new LinkedHashMap<>();
                envelope(bad, 400, "请求格式错误", null);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(bad).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            synchronized (store) {
                String auth = req.header("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) {
                    req.token = auth.substring(7).trim();
                    Integer uid = store.sessions.get(req.token);
                    Store.User u = uid == null ? null : store.users.get(uid);
                    if (store.open(u)) {
                        req.user = u;
                        u.lastActive = Store.now();
                        double[] pos = Store.parsePos(req.header("location"));
                        if (pos != null) {
                            u.hasPos = true;
                            u.lat = pos[0];
                            u.lng = pos[1];
                        }
                    }
                }
                try {
                    if (req.user == null && !anonymous.contains(path)) throw fail(406, "登录已失效，请重新登录");
                    Object data = route.handle(req, store);
                    envelope(out, 200, "success", data == null ? new LinkedHashMap<>() : data);
                } catch (Fail f) {
                    envelope(out, f.code, f.getMessage(), f.data);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    envelope(out, 500, "服务器错误：" + e, null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void envelope(Map<String, Object> out, int code, String msg, Object data) {
        out.put("code", code);
        out.put("msg", msg == null ? "" : msg);
        if (data != null) out.put("data", data);
        out.put("time", Store.time(Store.now()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r);
        byte[] body = readAll(ex.getRequestBody());
        String type = r.header("Content-Type") == null ? "" : r.header("Content-Type");
        if (type.contains("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) multipart(body, m.group(1), r);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                Object json = plain(JsonParser.parseString(text));
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) put(r, (String) e.getKey(), e.getValue());
                }
            } else {
                form(text, r);
            }
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    private static void put(Req r, String key, Object value) {
        boolean array = key.endsWith("[]");
        String k = array ? key.substring(0, key.length() - 2) : key;
        Object old = r.p.get(k);
        if (array && value instanceof String && !((String) value).trim().startsWith("[")) {
            List<Object> l = old instanceof List ? (List<Object>) old : new ArrayList<>();
            l.add(value);
            r.p.put(k, l);
        } else {
            r.p.put(k, value);
        }
    }

    private static void form(String text, Req r) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            put(r, k, v);
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headerEnd = indexOf(body, blank, start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(line);
                    if (n.find()) part.name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) part.filename = f.group(1);
                    else part.filename = null;
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            if (part.filename == null && part.name != null) {
                put(r, part.name, new String(data, StandardCharsets.UTF_8));
            } else {
                part.bytes = data;
                r.files.add(part);
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
