/*
 * Stand-in for the app's own backend: it replaces the HTTP API server that the app talks to
 * (paths under /mobile/v1, v2, v3, the payment pages and the oauth2 paths). Plain JDK HttpServer
 * and Gson, bound to the loopback interface only. It keeps what it is given (users, tokens,
 * addresses, baskets, orders, reviews, images) and computes every answer from the request and
 * its data file stub-server-data.json.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One answer of a route; thrown to end a request with a business error or an HTTP status. */
    static final class Fail extends RuntimeException {
        final int code;
        final int http;
        /** The data the failed answer carries (null: none). */
        final JsonElement data;

        Fail(int code, String message) {
            this(code, message, 200);
        }

        Fail(int code, String message, int http) {
            this(code, message, http, null);
        }

        Fail(int code, String message, int http, JsonElement data) {
            super(message);
            this.code = code;
            this.http = http;
            this.data = data;
        }
    }

    interface Route {
        Object handle(Req r);
    }

    /** A parsed request: query string, form body and multipart text parts merged into params. */
    static final class Req {
        String method;
        String path;
        final List<String> args = new ArrayList<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JsonElement json = JsonNull.INSTANCE;
        String token;
        State.User user;
        /** The app's version name: the appVersion parameter, else the optionalVersion header. */
        String version;

        String get(String key) {
            return params.get(key);
        }

        String str(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() || "null".equals(v) ? def : v;
        }

        int integer(String key, int def) {
            try {
                return (int) Double.parseDouble(str(key, ""));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double number(String key, double def) {
            try {
                return Double.parseDouble(str(key, ""));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean flag(String key) {
            String v = str(key, "");
            return "1".equals(v) || "true".equalsIgnoreCase(v);
        }

        /** The user of the session, else a "log in first" error (code 401, never the OAuth codes). */
        State.User needUser() {
            if (user == null) throw new Fail(401, "Please log in first.");
            return user;
        }
    }

    private final HttpServer http;
    final Data data;
    final State state;
    /** The newest app version and the lowest one still let in (data file, unless a test sets them). */
    volatile String latestVersion;
    volatile String lowestSupportedVersion;
    volatile boolean psaMode;
    volatile JsonObject popUp;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private StubServer(int port) throws IOException {
        data = Data.load();
        state = new State(data);
        setVersions(null, null);
        Accounts.register(this);
        Catalog.register(this);
        Orders.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::exchange);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    // ---- test hooks -------------------------------------------------------------------------

    /**
     * Stands for a release: the newest version and the lowest supported one that v2/user/status
     * and v2/user/load compare the app's version with (null: the data file's).
     */
    public void setVersions(String latest, String lowestSupported) {
        latestVersion = latest != null ? latest : data.config().get("latestVersion").getAsString();
        lowestSupportedVersion = lowestSupported != null ? lowestSupported : data.config().get("lowestSupportedVersion").getAsString();
    }

    /** Makes v2/user/status and v2/user/load turn the web-app mode (PSAMode) on. */
    public void setPSAMode(boolean on) {
        psaMode = on;
    }

    /** Switches the support chat that v2/user/status and v2/user/load hand out (chatEnabled of the config). */
    public void setChatEnabled(boolean on) {
        data.config().addProperty("chatEnabled", on);
    }

    /** Makes v2/user/load carry this pop-up, given as JSON text (null: none). */
    public void setPopUp(String popUpJson) {
        this.popUp = popUpJson == null ? null : JsonParser.parseString(popUpJson).getAsJsonObject();
    }

    /** Marks the order or credit top-up with this order code or payment code as paid. */
    public boolean markPaid(String orderOrPaymentCode) {
        synchronized (state) {
            return state.markPaid(orderOrPaymentCode);
        }
    }

    /** The device registrations received (v1/device/register form fields), oldest first. */
    public List<Map<String, String>> devices() {
        synchronized (state) {
            return new ArrayList<>(state.devices);
        }
    }

    /** The registered users. */
    public List<State.User> users() {
        synchronized (state) {
            return new ArrayList<>(state.users);
        }
    }

    /** The addresses of the user with this cellphone. */
    public List<State.Address> addresses(String cellphone) {
        synchronized (state) {
            List<State.Address> out = new ArrayList<>();
            for (State.Address a : state.addresses) if (a.user.cellphone.equals(cellphone)) out.add(a);
            return out;
        }
    }

    /** The orders of the user with this cellphone. */
    public List<State.Order> orders(String cellphone) {
        synchronized (state) {
            List<State.Order> out = new ArrayList<>();
            for (State.Order o : state.orders) if (o.user.cellphone.equals(cellphone)) out.add(o);
            return out;
        }
    }

    /** The live baskets of the user with this cellphone (all anonymous baskets for null). */
    public List<State.Basket> baskets(String cellphone) {
        synchronized (state) {
            List<State.Basket> out = new ArrayList<>();
            for (State.Basket b : state.baskets.values())
                if (cellphone == null ? b.user == null : b.user != null && b.user.cellphone.equals(cellphone)) out.add(b);
            return out;
        }
    }

    /** The restaurant suggestions received (v1/restaurant/suggest form fields), oldest first. */
    public List<Map<String, String>> suggestions() {
        synchronized (state) {
            return new ArrayList<>(state.suggestions);
        }
    }

    /** The photos uploaded by the user with this cellphone. */
    public List<State.Image> images(String cellphone) {
        synchronized (state) {
            List<State.Image> out = new ArrayList<>();
            for (State.Image i : state.images) if (i.user != null && i.user.cellphone.equals(cellphone)) out.add(i);
            return out;
        }
    }

    /** The reviews written by the user with this cellphone. */
    public List<State.Review> reviews(String cellphone) {
        synchronized (state) {
            List<State.Review> out = new ArrayList<>();
            for (State.Review r : state.reviews) if (r.user != null && r.user.cellphone.equals(cellphone)) out.add(r);
            return out;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- routing ------------------------------------------------------------------------------

    /** Registers a route; a "*" segment matches one path segment and is passed in Req.args. */
    void on(String pattern, Route route) {
        routes.put(pattern, route);
    }

    private Route match(String path, List<String> args) {
        String[] parts = path.split("/", -1);
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] pat = e.getKey().split("/", -1);
            if (pat.length != parts.length) continue;
            List<String> found = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if ("*".equals(pat[i])) found.add(parts[i]);
                else ok = pat[i].equals(parts[i]);
            }
            if (ok) {
                args.addAll(found);
                return e.getValue();
            }
        }
        return null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            readParams(ex.getRequestURI().getRawQuery(), r.params);
            readBody(ex, r);
            if (path.startsWith("/mobile/")) path = path.substring("/mobile/".length());
            else if (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            r.path = path;
            r.version = r.str("appVersion", ex.getRequestHeaders().getFirst("optionalVersion"));
            if (path.equals("psa") || path.startsWith("psa/")) {
                psaFile(ex, path.substring(3));
                return;
            }
            if (path.startsWith("img/")) {
                byte[] png;
                synchronized (state) {
                    png = image(path.substring(4));
                }
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(png);
                }
                return;
            }
            if (path.startsWith("pay/")) {
                synchronized (state) {
                    html(ex, Orders.paymentPage(this, path.substring(4), r.str("result", "")));
                }
                return;
            }
            JsonObject env = new JsonObject();
            int httpCode = 200;
            String cookie = null;
            try {
                Route route = match(path, r.args);
                if (route == null) throw new Fail(404, "Not found: " + path, 404);
                Object out;
                synchronized (state) {
                    r.token = sessionToken(ex);
                    r.user = state.sessions.get(r.token);
                    out = route.handle(r);
                    if (r.user != null && r.token != null && !r.token.equals(sessionToken(ex))) cookie = r.token;
                }
                env.addProperty("status", true);
                env.add("data", absolute(out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out)));
                env.add("error", JsonNull.INSTANCE);
            } catch (Fail f) {
                httpCode = f.http;
                env.addProperty("status", false);
                env.add("data", f.data == null ? JsonNull.INSTANCE : absolute(f.data));
                JsonObject err = new JsonObject();
                err.addProperty("code", f.code);
                err.addProperty("message", f.getMessage());
                env.add("error", err);
            }
            if (cookie != null) ex.getResponseHeaders().add("Set-Cookie", "sid=" + cookie + "; Path=/");
            send(ex, httpCode, "application/json; charset=utf-8", GSON.toJson(env));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    "{\"status\":false,\"data\":null,\"error\":{\"code\":500,\"message\":\"Server error\"}}");
        }
    }

    /** The web app (PSA) on this server: its home page, its psa-manifest.json and the files it lists, from the data file. */
    private void psaFile(HttpExchange ex, String file) throws IOException {
        JsonObject psa = data.root.getAsJsonObject("psa");
        if (file.isEmpty()) file = "/index.html";
        if ("/psa-manifest.json".equals(file)) {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(psa.get("manifest")));
            return;
        }
        JsonElement body = psa.getAsJsonObject("files").get(file);
        String type = file.endsWith(".js") ? "application/javascript" : "text/html";
        if (body == null) html(ex, null);
        else send(ex, 200, type + "; charset=utf-8", body.getAsString());
    }

    /** Image paths of the data ("/img/...") become absolute URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/"))
            return new JsonPrimitive(baseUrl() + e.getAsString());
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), absolute(x.getValue()));
            return o;
        }
        return e;
    }

    /** An uploaded photo ("upload-ID.png"), else a small PNG whose colour comes from the name. */
    private byte[] image(String name) throws IOException {
        for (State.Image i : state.images) if (name.equals("upload-" + i.id + ".png")) return i.bytes;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (name.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The bearer token, or the "sid" cookie when the header carries no known token. */
    private String sessionToken(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            String t = auth.substring(7).trim();
            if (state.sessions.containsKey(t)) return t;
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) for (String line : cookies) for (String c : line.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && "sid".equals(kv[0]) && state.sessions.containsKey(kv[1])) return kv[1];
        }
        return null;
    }

    private static void readParams(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            String boundary = ex.getRequestHeaders().getFirst("Content-Type").substring(b + 9).replace("\"", "");
            readMultipart(body, boundary, r);
        } else if (type.contains("json")) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (r.json.isJsonObject())
                for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
        } else {
            readParams(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    /** Splits a multipart body: text parts go to params, parts with a file name to files. */
    private static void readMultipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int pos = text.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (text.startsWith("--", start)) break;
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = text.substring(start, headEnd);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (name != null) {
                if (file != null) r.files.put(name, content);
                else r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void html(HttpExchange ex, String page) throws IOException {
        send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "<html><body>Not found</body></html>" : page);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
