// Stand-in replacement of the taxi backend for local runs and tests: the server itself (JDK com.sun.net.httpserver
// + Gson), routing of every host the app calls, bearer-token checks, long polls, and the in-process API for tests.
// Run: mvn -q -f stubs/server/pom.xml compile exec:java [-Dserver.port=8080 -Dserver.minVersion=3.40 -Dserver.clockSpeed=1.0]
// In tests: TaxiServer s = new TaxiServer(0, "3.40", 50).start(); s.url(); s.lastOtp(phone); s.stop();
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubs.server.Http.Biz;
import stubs.server.Http.Fail;
import stubs.server.Http.Req;
import stubs.server.Http.Resp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;

import static stubs.server.Http.obj;

public final class TaxiServer {
    private static final String R = "/iqapi/client/";

    final Settings settings;
    /** One lock guards all state; long polls release it while they wait. */
    final Object lock = new Object();
    final Auth auth;
    final Geo geo;
    final World world;
    final Payments pay;

    private interface Handler { Resp handle(Req r) throws Exception; }
    private record Route(String method, boolean auth, boolean locked, Handler handler) { }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> imageCache = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public TaxiServer(Settings settings) {
        this.settings = settings;
        this.auth = new Auth(this);
        this.geo = new Geo();
        this.pay = new Payments(this);
        this.world = new World(this, geo);
        registerRoutes();
    }

    public TaxiServer(int port, String minVersion, double clockSpeed) { this(new Settings(port, minVersion, clockSpeed)); }

    /** Settings from system properties (server.port, server.minVersion, server.clockSpeed, ...). */
    public TaxiServer() { this(Settings.fromSystemProperties()); }

    public static void main(String[] args) throws Exception {
        TaxiServer server = new TaxiServer(Settings.fromSystemProperties()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- in-process API

    /** Binds 127.0.0.1:settings.port (0 = a free port) and starts serving. */
    public synchronized TaxiServer start() throws IOException {
        if (http != null) return this;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), settings.port), 128);
        AtomicInteger n = new AtomicInteger();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "taxi-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + url() + " (" + settings + ")");
        return this;
    }

    public synchronized int port() {
        if (http == null) throw new IllegalStateException("not started");
        return http.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8080/". */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
        log("stopped");
    }

    /** The OTP last "sent" to a phone (typed or normalised form), or null. */
    public String lastOtp(String phone) {
        synchronized (lock) { return auth.lastOtp(phone); }
    }

    /** Makes the driver of an accepted order cancel it (listen-active-order then says "cancel" + notice). */
    public boolean driverCancel(long orderId, String notice) {
        synchronized (lock) { world.advance(); return world.driverCancel(orderId, notice); }
    }

    /**
     * The order as the server stores it (plain Java values, JSON objects as text), or null: status,
     * where_from, where_to, waypoints, no_smoking, with_animals, business, show_type, comment,
     * pay_method, instrument_id, promo_id, and excluded (ids of drivers the client swiped away).
     */
    public Map<String, Object> order(long orderId) {
        synchronized (lock) {
            world.advance();
            World.Order o = world.orders.get(orderId);
            if (o == null) return null;
            return obj("status", o.status, "where_from", String.valueOf(o.from), "where_to", o.to == null ? null : o.to.toString(),
                    "waypoints", String.valueOf(o.waypoints), "no_smoking", o.noSmoking, "with_animals", o.withAnimals,
                    "business", o.business, "show_type", o.showType, "comment", o.comment, "pay_method", o.payMethod,
                    "instrument_id", o.instrumentId, "promo_id", o.promoId, "excluded", new ArrayList<>(o.excluded));
        }
    }

    /** The support messages (new-Testimonial) received so far, oldest first: user_id, theme, testimonial, mark. */
    public List<Map<String, Object>> testimonials() {
        synchronized (lock) { return new ArrayList<>(auth.testimonials); }
    }

    public Settings settings() { return settings; }

    void log(String message) { System.out.println("[taxi-server] " + message); }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, boolean auth, Handler h) { routes.put(path, new Route(method, auth, true, h)); }
    private void poll(String path, Handler h) { routes.put(path, new Route("POST", true, false, h)); }

    private void registerRoutes() {
        // sign-in (OAuth2Service): no bearer
        on("GET", R + "generate-otp", false, auth::generateOtp);
        on("POST", R + "generate-auth-token", false, auth::token);
        on("POST", R + "refresh-auth-token", false, auth::token);
        // app, profile, support
        on("GET", R + "check-version", false, this::checkVersion);
        on("GET", R + "get-profile", true, auth::getProfile);
        on("POST", R + "change-data", true, auth::changeData);
        on("POST", R + "save-avatar", true, auth::saveAvatar);
        on("POST", R + "new-Testimonial", true, auth::testimonial);
        on("GET", "/api/client/client-avatar", false, auth::avatar);
        // payment instruments
        on("POST", R + "wallet-be-paid", true, pay::wallet);
        on("POST", R + "add-payment-instrument", true, pay::addInstrument);
        on("POST", R + "delete-payment-instrument", true, pay::deleteInstrument);
        on("POST", R + "change-instrument-for-last-order", true, pay::changeInstrument);
        on("POST", R + "register-promotional-code", true, pay::registerPromo);
        on("POST", R + "promotional-code-list", true, pay::listPromos);
        on("POST", "/v2/credit_cards", false, pay::tokenize);
        on("GET", "/3ds", false, pay::threeDsPage);
        on(null, "/3ds/submit", false, pay::threeDsSubmit);
        // ordering
        on("POST", R + "order-cost", true, world::orderCost);
        on("POST", R + "prepare-order", true, world::prepareOrder);
        on("POST", R + "continue-create-order", true, world::continueCreateOrder);
        on("POST", R + "continue-order", true, world::continueOrder);
        poll(R + "parse-offers", r -> longPoll(r, settings.longPollMillis, world::parseOffers));
        on("POST", R + "accept-offer", true, world::acceptOffer);
        on("POST", R + "cancel-offer", true, world::cancelOffer);
        on("POST", R + "remove-order", true, world::removeOrder);
        on("POST", R + "cancel-order", true, world::cancelOrder);
        on("POST", R + "will-be-going", true, world::willBeGoing);
        poll(R + "listen-active-order", r -> longPoll(r, Math.min(1000, settings.longPollMillis), world::listen));
        on("POST", R + "pay-done-order", true, pay::payDone);
        on("POST", R + "vote", true, world::vote);
        on("GET", R + "add-driver-to-favorites", true, r -> world.favourite(r, true));
        on("GET", R + "remove-driver-from-favorites", true, r -> world.favourite(r, false));
        on("POST", R + "order-history", true, world::history);
        poll(R + "get-drivers-around", r -> longPoll(r, settings.longPollMillis, world::driversAround));
        on("GET", "/v3/orders/list_active_v2", true, world::recovery);
        on("GET", R + "get-route-map-image", false, this::routeImage);
        // geocoder, map token
        on("POST", "/api/autocomplete", false, geo::autocomplete);
        on("POST", "/api/autocomplete-detail", false, geo::autocompleteDetail);
        on("GET", "/api/geocode", false, geo::reverse);
        on("GET", "/api/v1/app/token/mapbox", false, r -> Resp.json(200, obj("tokenValue", settings.mapToken)));
        on("GET", "/", false, r -> Resp.json(200, obj("service", "taxi backend stand-in", "routes", new ArrayList<>(routes.keySet()))));
    }

    private Route find(String path) {
        Route route = routes.get(path);
        if (route == null && path.length() > 1 && path.endsWith("/")) route = routes.get(path.substring(0, path.length() - 1));
        if (route == null && path.contains("/api/") && !path.startsWith("/api/")) {
            route = routes.get(path.substring(path.lastIndexOf("/api/")));   // geocoder under a base-URL path prefix
        }
        return route;
    }

    private void serve(HttpExchange ex) {
        Resp resp;
        try {
            Req r = new Req(ex);
            resp = dispatch(r);
        } catch (Biz b) {
            resp = Resp.json(200, Http.base(b.code, b.getMessage(), null));
        } catch (Fail f) {
            resp = Resp.json(f.status, Http.base(f.status, f.getMessage(), null));
        } catch (Exception | Error e) {
            log("error on " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
            e.printStackTrace(System.out);
            resp = Resp.json(500, Http.base(500, "Внутренняя ошибка сервера: " + e, null));
        }
        try {
            resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.getResponseHeaders().set("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(resp.body); }
        } catch (IOException e) {
            // client went away
        } finally {
            ex.close();
        }
    }

    private Resp dispatch(Req r) throws Exception {
        if (r.path.startsWith("/static/cars/")) return carImage(r);
        Route route = find(r.path);
        if (route == null) throw new Fail(404, "Нет такого адреса: " + r.path);
        if (route.method != null && !route.method.equals(r.method)) throw new Fail(405, "Метод " + r.method + " не поддерживается для " + r.path);
        if (!route.locked) {
            synchronized (lock) { r.user = authorise(r); }
            return route.handler.handle(r);
        }
        synchronized (lock) {
            world.advance();
            if (route.auth) r.user = authorise(r);
            return route.handler.handle(r);
        }
    }

    private Auth.User authorise(Req r) {
        Auth.User u = auth.bearer(r.authorization);
        if (u == null) throw new Fail(401, r.authorization == null ? "Требуется авторизация" : "Недействительный токен");
        return u;
    }

    /** Holds the request (without the lock) until `once` has something to say or the hold time is over. */
    private Resp longPoll(Req r, long holdMs, BiFunction<Req, Boolean, Map<String, Object>> once) throws InterruptedException {
        long deadline = System.currentTimeMillis() + holdMs;
        while (true) {
            boolean last = System.currentTimeMillis() >= deadline;
            Map<String, Object> result;
            synchronized (lock) {
                world.advance();
                result = once.apply(r, last);
            }
            if (result != null) return Resp.ok(result);
            Thread.sleep(100);
        }
    }

    /** check-version: OLD_VERSION + link below settings.minVersion, else OK. Never needs a token. */
    private Resp checkVersion(Req r) {
        String v = r.q("version");
        boolean old = v != null && !v.isBlank() && compareVersions(v, settings.minVersion) < 0;
        return Resp.ok(obj("status", old ? "OLD_VERSION" : "OK", "link", old ? settings.updateLink : null));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("[^0-9]+"), y = b.trim().split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private Resp carImage(Req r) {
        String name = r.path.substring("/static/cars/".length());
        boolean mini = name.endsWith("-mini.png");
        String id = name.replace("-mini.png", "").replace(".png", "");
        World.Driver d = null;
        try { d = world.driverById.get(Integer.parseInt(id)); } catch (NumberFormatException ignored) { }
        if (d == null || !name.endsWith(".png")) throw new Fail(404, "Нет такого фото");
        synchronized (lock) {
            String color = World.str(d, "color");
            return Resp.bytes("image/png", imageCache.computeIfAbsent(name, k -> Images.car(color, mini)));
        }
    }

    /** get-route-map-image?id=<orderId>: the order's route; with a bearer token only the owner's orders. */
    private Resp routeImage(Req r) {
        World.Order o = null;
        try { o = world.orders.get(Long.parseLong(String.valueOf(r.q("id")).trim())); } catch (NumberFormatException ignored) { }
        Auth.User u = r.authorization == null ? null : auth.bearer(r.authorization);
        if (r.authorization != null && u == null) throw new Fail(401, "Недействительный токен");
        if (o == null || (u != null && o.user != u)) throw new Fail(404, "Заказ не найден");
        List<double[]> pts = o.hasRoute ? o.points : o.path != null ? o.path : List.of(o.points.get(0));
        return Resp.bytes("image/png", Images.route(pts));
    }
}
