/*
 * Stand-in for the app's backend server: a small HTTP server on this machine (loopback only)
 * that answers the app's ApiService calls. Each request path is matched to its ApiService method
 * through the interface's own @POST annotations, the body goes through the same PayloadCodec as in
 * RetrofitManager, and every answer is HTTP 200 with the ApiResult envelope, the business code in
 * it. Beside the app's calls it serves uploaded media (GET /media/NAME, with Range), catalog images
 * (GET /static/NAME), a page for web payments that says they are unavailable (GET /pay/ID), the
 * web store of a goods type, which takes no payment either (GET /store/TYPE), and
 * four plain-JSON mailbox routes for the IM SDK stand-in (/_im/login, /_im/post, /_im/poll,
 * /_im/upload, which keeps an attachment's file among the media).
 *
 * Start: Server.start(port) from a test or the start command (0 picks a free port), or main with
 * the port as its argument or in the system property backend.port. The app is pointed at it by
 * the system property api.base.url.
 */
package backend;

import app.api.ApiService;
import codec.PayloadCodec;
import com.braletro.slide.baselib.http.ApiConfig;
import com.braletro.slide.baselib.http.ApiResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.http.POST;

public class Server {

    /** The key GsonResponseBodyConverter reads first: the reply counts only when it is successCode. */
    private static final String STATUS_KEY = "status";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private static Server running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Catalog catalog;
    private final Api api;
    /** Request path to the ApiService methods declared on it, in declaration order. */
    private final Map<String, List<Method>> routes = new HashMap<>();

    private Server(int port, File dataDir) throws IOException {
        catalog = new Catalog();
        store = new Store(dataDir);
        api = new Api(store, catalog);
        for (Method m : ApiService.class.getMethods()) {
            POST post = m.getAnnotation(POST.class);
            if (post != null) {
                routes.computeIfAbsent(post.value(), k -> new ArrayList<>()).add(m);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ================================================================================ start, stop

    /**
     * Starts the server on the loopback address (port 0 picks a free one) and returns its port.
     * A server already running is stopped first. Uploads go to the directory named by the system
     * property backend.media.dir, or else to a new temporary directory.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        String dir = System.getProperty("backend.media.dir");
        File dataDir = dir != null && !dir.isEmpty()
                ? new File(dir)
                : Files.createTempDirectory("backend-stand-in").toFile();
        running = new Server(port, dataDir);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The port of the running server, or -1. */
    public static synchronized int port() {
        return running == null ? -1 : running.http.getAddress().getPort();
    }

    /** The base URL of the running server on this machine, e.g. for the api.base.url setting. */
    public static synchronized String baseUrl() {
        return running == null ? null
                : "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    /**
     * Runs the server alone. The port is the first argument, else the system property
     * backend.port (under mvn exec:java, where -Dexec.args would also reach the build's own exec
     * step), else a free one.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        String p = args.length > 0 ? args[0] : System.getProperty("backend.port", "0");
        int port = Integer.parseInt(p.trim());
        start(port);
        System.out.println("Backend stand-in listening on " + baseUrl());
        System.out.println("Point the app at it with -Dapi.base.url=" + baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ================================================================================ dispatch

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/media/")) {
                serveMedia(ex, path.substring("/media/".length()));
            } else if (path.startsWith("/static/")) {
                serveStatic(ex, path.substring("/static/".length()));
            } else if (path.startsWith("/pay/")) {
                payPage(ex, path.substring("/pay/".length()));
            } else if (path.startsWith("/store/")) {
                storePage(ex, path.substring("/store/".length()));
            } else if (path.startsWith("/_im/")) {
                im(ex, path.substring("/_im/".length()));
            } else {
                apiCall(ex, path);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", "internal error".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private List<Method> route(String rawPath) {
        List<Method> ms = routes.get(rawPath);
        if (ms == null) {
            ms = routes.get(URLDecoder.decode(rawPath, StandardCharsets.UTF_8));
        }
        return ms;
    }

    private void apiCall(HttpExchange ex, String path) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        List<Method> methods = route(path);
        int code = 0;
        String message = "ok";
        Object data = null;
        if (methods == null) {
            code = 404;
            message = "unknown call";
        } else {
            String name = null;
            Api.Handler handler = null;
            for (Method m : methods) {
                handler = api.handlers.get(m.getName());
                if (handler != null) {
                    name = m.getName();
                    break;
                }
            }
            if (handler == null) {
                code = 501;
                message = "not available on this server";
            } else {
                Api.Req req = new Api.Req();
                req.base = base(ex);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                try {
                    if (Multipart.isMultipart(type)) {
                        req.form = new Multipart(type, raw);
                    } else {
                        String text = new String(PayloadCodec.getInstance().decode(raw), StandardCharsets.UTF_8).trim();
                        if (!text.isEmpty()) {
                            JsonElement e = JsonParser.parseString(text);
                            if (e.isJsonObject()) {
                                req.json = e.getAsJsonObject();
                            }
                        }
                    }
                    synchronized (store) {
                        req.now = System.currentTimeMillis();
                        req.me = store.bySession(ex.getRequestHeaders().getFirst("Authorization"));
                        if (req.me == null && !api.publicCalls.contains(name)) {
                            throw new Api.Fail(1, "Please log in again");
                        }
                        data = handler.handle(req);
                    }
                    if (data instanceof Api.Reply) {
                        message = ((Api.Reply) data).message;
                        data = ((Api.Reply) data).data;
                    }
                } catch (Api.Fail f) {
                    code = f.code;
                    message = f.getMessage();
                    data = null;
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                    code = -1;
                    message = "the server could not handle this request";
                    data = null;
                }
            }
        }
        ApiResult<Object> result = new ApiResult<>();
        result.code = code;
        result.message = message;
        result.data = data;
        JsonObject envelope = Api.GSON.toJsonTree(result).getAsJsonObject();
        envelope.addProperty(STATUS_KEY, ApiConfig.successCode);
        byte[] body = PayloadCodec.getInstance().encode(Api.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    /** Scheme, host and port as the client reached this server, for absolute URLs. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
        }
        return "http://" + host;
    }

    // ================================================================================ files

    private void serveMedia(HttpExchange ex, String name) throws IOException {
        Store.Media m;
        synchronized (store) {
            m = store.mediaByName(name);
        }
        if (m == null || !m.file.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", m.mime);
        h.set("Accept-Ranges", "bytes");
        long length = m.file.length();
        long from = 0;
        long to = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null) {
            Matcher r = RANGE.matcher(range.trim());
            if (r.matches() && !(r.group(1).isEmpty() && r.group(2).isEmpty())) {
                if (r.group(1).isEmpty()) {
                    from = Math.max(0, length - Long.parseLong(r.group(2)));
                } else {
                    from = Long.parseLong(r.group(1));
                    if (!r.group(2).isEmpty()) {
                        to = Math.min(to, Long.parseLong(r.group(2)));
                    }
                }
                if (from > to || from >= length) {
                    h.set("Content-Range", "bytes */" + length);
                    ex.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                h.set("Content-Range", "bytes " + from + "-" + to + "/" + length);
            }
        }
        long count = to - from + 1;
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : (count == 0 ? -1 : count));
        if (head || count == 0) {
            return;
        }
        try (RandomAccessFile f = new RandomAccessFile(m.file, "r"); OutputStream out = ex.getResponseBody()) {
            f.seek(from);
            byte[] buf = new byte[64 * 1024];
            long left = count;
            while (left > 0) {
                int n = f.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                left -= n;
            }
        }
    }

    private void serveStatic(HttpExchange ex, String name) throws IOException {
        InputStream in = name.contains("/") ? null : catalog.open("img/" + name);
        if (in == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data;
        try (InputStream i = in) {
            data = readAll(i);
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".gif") ? "image/gif"
                : name.endsWith(".webp") ? "image/webp" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    /** The web payment page: no payment can be made here, and the order stays pending. */
    private void payPage(HttpExchange ex, String id) throws IOException {
        Store.Order o = null;
        synchronized (store) {
            try {
                o = store.orders.get(Long.parseLong(id));
            } catch (NumberFormatException ignored) {
                // no such order
            }
        }
        String text = o == null
                ? "No such order."
                : "Order " + o.id + " (" + escape(o.goodsId) + ") is " + o.state
                        + ". Payments are not available on this server; nothing was charged.";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head>"
                + "<body><h1>Payment unavailable</h1><p>" + text + "</p></body></html>";
        send(ex, o == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The web store of a goods type ("1" diamonds, "2" membership): its products, and that it takes no payment. */
    private void storePage(HttpExchange ex, String type) throws IOException {
        StringBuilder items = new StringBuilder();
        for (JsonElement e : catalog.goods) {
            JsonObject g = e.getAsJsonObject();
            if (String.valueOf(Catalog.integer(g, "type")).equals(type)) {
                items.append("<li>").append(escape(Catalog.str(g, "name"))).append(" ")
                        .append(escape(Catalog.str(g, "currency"))).append(escape(Catalog.str(g, "price"))).append("</li>");
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Store</title></head><body><h1>Store</h1><ul>"
                + items + "</ul><p>Payments are not available on this server; nothing can be bought here.</p></body></html>";
        send(ex, items.length() == 0 ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ================================================================================ IM mailbox

    /**
     * Plain JSON, no codec and no envelope. login checks an accid's IM token; post appends an item
     * to the recipient's mailbox (dropped when either side blocked the other); poll returns the
     * items after a sequence number, oldest first; upload (?accid=&token=&name=, the file's bytes
     * as the body) keeps an attachment's file and answers its /media URL.
     */
    private void im(HttpExchange ex, String what) throws IOException {
        JsonObject out = new JsonObject();
        synchronized (store) {
            if ("poll".equals(what)) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                Store.User u = imUser(q.get("accid"), q.get("token"));
                if (u == null) {
                    imFail(out, 302);
                } else {
                    long after = 0;
                    try {
                        after = Long.parseLong(q.getOrDefault("after", "0"));
                    } catch (NumberFormatException ignored) {
                        // from the start
                    }
                    JsonArray items = new JsonArray();
                    for (Store.ImItem i : store.mailboxes.getOrDefault(u.accid, new ArrayList<>())) {
                        if (i.seq > after) {
                            items.add(item(i));
                        }
                    }
                    out.addProperty("ok", true);
                    out.add("items", items);
                }
            } else if ("upload".equals(what)) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                Store.User u = imUser(q.get("accid"), q.get("token"));
                String name = q.getOrDefault("name", "");
                String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
                if (u == null) {
                    imFail(out, 302);
                } else {
                    Store.Media m = store.saveMedia(u.id, "im", name, ext, Api.mimeOf(ext), readAll(ex.getRequestBody()),
                            System.currentTimeMillis());
                    out.addProperty("ok", true);
                    out.addProperty("url", base(ex) + "/media/" + m.name);
                }
            } else {
                JsonObject in = new JsonObject();
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                if (!text.isEmpty()) {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) {
                        in = e.getAsJsonObject();
                    }
                }
                if ("login".equals(what)) {
                    Store.User u = imUser(str(in, "accid"), str(in, "token"));
                    if (u == null) {
                        imFail(out, 302);
                    } else {
                        out.addProperty("ok", true);
                    }
                } else if ("post".equals(what)) {
                    imPost(in, out);
                } else {
                    imFail(out, 404);
                }
            }
        }
        send(ex, 200, "application/json; charset=utf-8", Api.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void imPost(JsonObject in, JsonObject out) {
        Store.User from = imUser(str(in, "from"), str(in, "token"));
        if (from == null) {
            imFail(out, 302);
            return;
        }
        Store.User to = store.byAccid(str(in, "to"));
        if (to == null) {
            imFail(out, 404);
            return;
        }
        Store.ImItem i = new Store.ImItem();
        i.seq = store.newSeq();
        i.from = from.accid;
        i.kind = str(in, "kind");
        i.body = in.get("body");
        i.time = System.currentTimeMillis();
        if (!store.blockedEither(from.id, to.id)) {
            store.mailboxes.computeIfAbsent(to.accid, k -> new ArrayList<>()).add(i);
        }
        out.addProperty("ok", true);
        out.addProperty("seq", i.seq);
        out.addProperty("time", i.time);
    }

    private Store.User imUser(String accid, String token) {
        Store.User u = store.byAccid(accid);
        return u != null && token != null && token.equals(u.imToken) ? u : null;
    }

    private static void imFail(JsonObject out, int code) {
        out.addProperty("ok", false);
        out.addProperty("code", code);
    }

    private static JsonObject item(Store.ImItem i) {
        JsonObject o = new JsonObject();
        o.addProperty("seq", i.seq);
        o.addProperty("from", i.from);
        o.addProperty("kind", i.kind);
        o.add("body", (JsonElement) i.body);
        o.addProperty("time", i.time);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    // ================================================================================ io

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16 * 1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
