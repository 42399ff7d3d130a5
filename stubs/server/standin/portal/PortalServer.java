// Stand-in for the portal's server, for running and testing the app here. It serves the portal
// HTTP API that the app calls (under baseUrl(), which replaces the app's API base URL), computed
// from portal-data.json and in-memory state, on a loopback port. Entry point for tests and the
// README's start command: PortalServer.start(port) / main(args).
package standin.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PortalServer {
    /** A 1x1 transparent PNG, served for every image and captcha URL. */
    static final byte[] PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /** A 1x1 GIF, the answer to tracking beacons. */
    static final byte[] GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");

    private final HttpServer http;
    private final ExecutorService pool;
    private final String root;
    private final List<Route> routes = new ArrayList<>();
    final Catalog catalog;
    final Accounts accounts;
    final Bookmarks bookmarks;
    final Playback playback;
    private final List<Map<String, Object>> trackingBeacons = new ArrayList<>();
    private final List<Map<String, Object>> ipressoCalls = new ArrayList<>();
    private final Map<String, String> ipressoContacts = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final List<String> unmatched = new ArrayList<>();
    private boolean underMaintenance;

    private PortalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        JsonObject data;
        try (InputStream in = openData()) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Instant startedAt = Instant.now();
        catalog = new Catalog(data, root, startedAt);
        accounts = new Accounts(data, catalog);
        bookmarks = new Bookmarks(catalog, accounts);
        playback = new Playback(catalog, accounts);
        Router router = new Router();
        catalog.routes(router);
        accounts.routes(router);
        bookmarks.routes(router);
        playback.routes(router);
        beaconRoutes(router);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * The data file: the file named by the system property standin.portal.data if set, else the
     * class-path resource standin/portal/portal-data.json, else that file under stubs/server/ in
     * the working directory.
     */
    private static InputStream openData() throws IOException {
        String override = System.getProperty("standin.portal.data");
        if (override != null && !override.isBlank()) return Files.newInputStream(Path.of(override));
        InputStream in = PortalServer.class.getResourceAsStream("portal-data.json");
        if (in != null) return in;
        Path source = Path.of("stubs", "server", "standin", "portal", "portal-data.json");
        if (Files.isRegularFile(source)) return Files.newInputStream(source);
        throw new IOException("portal-data.json is neither on the class path (standin/portal/) nor at " + source.toAbsolutePath());
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks any free port. */
    public static PortalServer start(int port) {
        try {
            return new PortalServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the portal stand-in: " + e.getMessage(), e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        PortalServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.flush();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL that replaces the app's API base, e.g. http://127.0.0.1:8089/api/. */
    public String baseUrl() {
        return root + "api/";
    }

    /** The key (hex) the app needs to read the ipresso configuration of the info (its setting portal.config.key). */
    public String configKey() {
        return catalog.configKey;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- state a test can read or set ----

    /** Marks an item paid for the account with this login (the billing service never does it by itself). */
    public synchronized void markPaid(String login, int itemId) {
        accounts.markPaid(login, itemId);
    }

    public synchronized boolean isPaid(String login, int itemId) {
        return accounts.isPaid(accounts.byLogin(login), itemId);
    }

    /** While on, every API request is answered 577, the portal's "under maintenance". */
    public synchronized void setUnderMaintenance(boolean on) {
        underMaintenance = on;
    }

    /** Turns the app's thumb rating (platformSettings.useThumbRating of /api/info) on or off; the app reads it as it starts. */
    public synchronized void setThumbRating(boolean on) {
        Json.o(catalog.info(), "platformSettings").addProperty("useThumbRating", on);
    }

    /** Pairing codes that added a TV device to the account with this login, oldest first. */
    public synchronized List<String> pairedDevices(String login) {
        return new ArrayList<>(accounts.byLogin(login).pairedDevices);
    }

    /** Query parameters received on /init.gif and /events.gif, oldest first: {path, params, at}. */
    public synchronized List<Map<String, Object>> trackingBeacons() {
        return copy(trackingBeacons);
    }

    /** Calls received on the ipresso endpoints, oldest first: {path, appId, body (parsed JSON), at}. */
    public synchronized List<Map<String, Object>> ipressoCalls() {
        return copy(ipressoCalls);
    }

    /** Video sessions the player opened: {id, login, itemId, videoType, prolongCount, active, endedBy (DELETE, EXPIRED, LOGOUT), till}. */
    public synchronized List<Map<String, Object>> videoSessions() {
        return playback.snapshot();
    }

    /** A fresh device pairing code, as a TV would show it; valid for 10 minutes. */
    public synchronized String newPairingCode() {
        return accounts.newOtc();
    }

    /** The token a sign-in service (Google, Facebook) hands the app for the account with this login. */
    public synchronized String signInToken(String login) {
        return accounts.externalToken(accounts.byLogin(login));
    }

    /** Every request received ("METHOD /path"), oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Requests that matched no endpoint ("METHOD /path"), to spot calls the stand-in does not serve. */
    public synchronized List<String> unmatchedRequests() {
        return new ArrayList<>(unmatched);
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> in) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : in) {
            out.add(Collections.unmodifiableMap(new LinkedHashMap<>(m)));
        }
        return out;
    }

    // ---- beacons (tracking, ipresso) and the stand-in's own control endpoints ----

    private void beaconRoutes(Router r) {
        Handler pixel = q -> {
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("path", q.path);
            Map<String, String> params = new LinkedHashMap<>();
            q.query.forEach((k, v) -> params.put(k, v.isEmpty() ? "" : v.get(0)));
            rec.put("params", params);
            rec.put("at", Instant.now().toString());
            trackingBeacons.add(rec);
            return new Resp(200, "image/gif", GIF);
        };
        r.add("GET", "/init.gif", pixel);
        r.add("GET", "/events.gif", pixel);
        r.add("POST", "/ipresso/**", this::ipresso);
        r.add("GET", "/_standin/beacons", q -> Json.GSON.toJsonTree(trackingBeacons));
        r.add("GET", "/_standin/ipresso", q -> Json.GSON.toJsonTree(ipressoCalls));
        r.add("GET", "/_standin/videosessions", q -> Json.GSON.toJsonTree(playback.snapshot()));
        r.add("POST", "/_standin/otc", q -> Json.obj("code", accounts.newOtc()));
        r.add("GET", "/static/**", q -> new Resp(200, "image/png", PNG));
    }

    private JsonElement ipresso(Req q) {
        JsonObject body = q.body();
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("path", q.path);
        rec.put("appId", q.header("appId"));
        rec.put("body", Json.toJava(body));
        rec.put("at", Instant.now().toString());
        ipressoCalls.add(rec);
        String action = q.path.substring(q.path.lastIndexOf('/') + 1);
        JsonObject data = null;
        if (action.equals("contactAnonymousCreate") || action.equals("contactFind")) {
            String key = action.equals("contactFind")
                ? Json.str(body, "mail", "") + "|" + Json.str(body, "mobile", "")
                : "anonymous-" + ipressoContacts.size();
            String id = ipressoContacts.computeIfAbsent(key, k -> String.valueOf(50001 + ipressoContacts.size()));
            data = Json.obj("idContact", id, "typeContact", 1);
        }
        return Json.obj("data", data, "status", Json.obj("httpStatusCode", 200));
    }

    // ---- HTTP plumbing ----

    interface Handler {
        Object handle(Req r);
    }

    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Resp html(String text) {
            return new Resp(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segs = split(pattern);
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            boolean rest = segs.length > 0 && segs[segs.length - 1].equals("**");
            if (rest ? path.length < segs.length - 1 : path.length != segs.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segs.length; i++) {
                String s = segs[i];
                if (s.equals("**")) {
                    break;
                }
                if (s.startsWith("{")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    final class Router {
        void add(String method, String pattern, Handler h) {
            routes.add(new Route(method, pattern, h));
        }
    }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out.toArray(new String[0]);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req q = new Req(this, ex);
            String method = ex.getRequestMethod();
            synchronized (this) {
                requests.add(method + " " + q.path);
            }
            String[] segs = split(q.path);
            Route found = null;
            Map<String, String> params = null;
            for (String m : method.equals("HEAD") ? new String[] {"HEAD", "GET"} : new String[] {method}) {
                for (Route rt : routes) {
                    if (rt.method.equals(m) && (params = rt.match(segs)) != null) {
                        found = rt;
                        break;
                    }
                }
                if (found != null) {
                    break;
                }
            }
            Object result;
            int status;
            boolean maintenance;
            synchronized (this) {
                maintenance = underMaintenance && q.path.startsWith("/api/");
            }
            if (maintenance) {
                ApiError e = new ApiError(577, "UNDER_MAINTENANCE", "The portal is under maintenance");
                result = e.body();
                status = e.status;
            } else if (found == null) {
                boolean pathKnown = routes.stream().anyMatch(rt -> rt.match(segs) != null);
                synchronized (this) {
                    unmatched.add(method + " " + q.path);
                }
                ApiError e = pathKnown
                    ? new ApiError(405, "METHOD_NOT_ALLOWED", method + " is not served on " + q.path)
                    : new ApiError(404, "ITEM_NOT_FOUND", "The stand-in serves no " + q.path);
                result = e.body();
                status = e.status;
            } else {
                q.params.putAll(params);
                try {
                    synchronized (this) {
                        result = found.handler.handle(q);
                    }
                    status = result == null ? 204 : result instanceof Resp ? ((Resp) result).status : 200;
                } catch (ApiError e) {
                    result = e.body();
                    status = e.status;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    ApiError err = new ApiError(500, "ERROR_UNSPECIFIED", String.valueOf(e));
                    result = err.body();
                    status = 500;
                }
            }
            send(ex, q, status, result);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Req q, int status, Object result) throws IOException {
        byte[] body = null;
        String type = null;
        if (result instanceof Resp) {
            body = ((Resp) result).body;
            type = ((Resp) result).contentType;
        } else if (result != null) {
            body = Json.GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        var h = ex.getResponseHeaders();
        if (!h.containsKey("Date")) {
            h.set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.now().atZone(ZoneOffset.UTC)));
        }
        for (String c : q.setCookies) {
            h.add("Set-Cookie", c);
        }
        q.headers.forEach(h::set);
        if (type != null) {
            h.set("Content-Type", type);
        }
        boolean noBody = body == null || ex.getRequestMethod().equals("HEAD") || status == 204;
        ex.sendResponseHeaders(status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** One request: decoded path, query, path parameters, body, and what the answer adds. */
    static final class Req {
        final PortalServer server;
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> params = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        private final byte[] bodyBytes;
        private Accounts.Session session;
        private boolean sessionResolved;

        Req(PortalServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            this.method = ex.getRequestMethod();
            StringBuilder p = new StringBuilder();
            for (String seg : split(ex.getRequestURI().getRawPath())) {
                p.append('/').append(URLDecoder.decode(seg.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            this.path = p.length() == 0 ? "/" : p.toString();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                bodyBytes = in.readAllBytes();
            }
        }

        /** First value of a query parameter, also under its "name[]" spelling. */
        String q(String name) {
            List<String> v = qs(name);
            return v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            List<String> out = new ArrayList<>(query.getOrDefault(name, List.of()));
            out.addAll(query.getOrDefault(name + "[]", List.of()));
            return out;
        }

        int qi(String name, int def) {
            String v = q(name);
            try {
                return v == null || v.isBlank() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw ApiError.bad("COMMON_INVALID_NUMBER", name + " is not a number: " + v);
            }
        }

        boolean qb(String name) {
            return "true".equalsIgnoreCase(q(name));
        }

        String p(String name) {
            return params.get(name);
        }

        int pi(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw ApiError.notFound(name + " " + params.get(name));
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String bodyText() {
            return new String(bodyBytes, StandardCharsets.UTF_8);
        }

        JsonObject body() {
            String t = bodyText().trim();
            if (t.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(t);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw ApiError.bad("MALFORMED_DATA", "The request body is not JSON");
            }
        }

        /** The signed-in session from the API-Authentication header, or null. */
        Accounts.Session session() {
            if (!sessionResolved) {
                sessionResolved = true;
                session = server.accounts.sessionFor(header("API-Authentication"));
            }
            return session;
        }

        Accounts.Session auth() {
            String token = header("API-Authentication");
            if (token == null || token.isBlank()) {
                throw new ApiError(401, "AUTHENTICATION_REQUIRED", "Sign in first: no API-Authentication header");
            }
            Accounts.Session s = session();
            if (s == null) {
                throw new ApiError(401, server.accounts.knownExpired(token) ? "HTTP_SESSION_EXPIRED" : "AUTHENTICATION_REQUIRED",
                    "The API-Authentication token is not valid");
            }
            return s;
        }

        String root() {
            return server.root;
        }
    }

    static JsonArray page(List<JsonObject> all, int first, int max) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, first); i < all.size() && a.size() < max; i++) {
            a.add(all.get(i));
        }
        return a;
    }

    static JsonObject pageObject(List<JsonObject> all, int first, int max) {
        return Json.obj("meta", Json.obj("firstResult", first, "maxResults", max, "totalCount", all.size()),
            "items", page(all, first, max));
    }
}
