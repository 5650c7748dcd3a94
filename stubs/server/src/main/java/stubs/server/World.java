// Stand-in replacement of the taxi backend for local runs and tests: the simulated world — drivers (from
// drivers.json) wandering around Minsk, orders, offers (bids), and the ride state machine
// accepted → active → arrived → going → wait_payment / done with the taximeter, all on a clock scaled by
// Settings.clockSpeed. Also the order routes: order-cost, prepare-order, continue-*, parse-offers, accept/cancel
// offer, remove/cancel order, will-be-going, listen-active-order, vote, favourites, order-history,
// get-drivers-around and /v3/orders/list_active_v2.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.Http.Biz;
import stubs.server.Http.Req;
import stubs.server.Http.Resp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static stubs.server.Http.obj;
import static stubs.server.Http.round2;

final class World {
    static final double BID_RADIUS_M = 3_000;      // free drivers this close to the pickup bid / count for code 23
    static final double OFFER_TTL_S = 120;          // an unanswered bid expires
    static final double SEARCH_WINDOW_S = 600;      // no accept within this → code 12
    static final double ACCEPT_PAUSE_S = 5;         // accepted → active
    static final double TO_PICKUP_MPS = 9;          // ≈ 32 km/h towards the client
    static final double WANDER_MPS = 8;
    static final double MAX_CLIENT_WAIT_S = 300;    // arrived → going even without will-be-going
    static final double AFTER_GOING_OUT_S = 20;     // will-be-going → going
    static final double FREE_WAIT_S = 180;          // waiting for the client beyond this is charged
    static final Set<String> OPEN = Set.of("wait", "accepted", "active", "arrived", "going", "wait_payment");

    static final class Tariff {
        final double minT, minD, tIn, tOut, standPerMin;
        Tariff(JsonObject o) {
            minT = o.get("minimal_tariff").getAsDouble();
            minD = o.get("minimal_distance").getAsDouble();
            tIn = o.get("tariff_inside").getAsDouble();
            tOut = o.get("tariff_outside").getAsDouble();
            standPerMin = o.has("stand_per_min") ? o.get("stand_per_min").getAsDouble() : 0;
        }
        /** minimal_tariff up to minimal_distance, then the extra km at the inside/outside per-km rates. */
        double price(double kmIn, double kmOut) {
            double km = kmIn + kmOut;
            if (km <= minD || km <= 0) return minT;
            double extra = km - minD;
            return minT + extra * (kmIn / km) * tIn + extra * (kmOut / km) * tOut;
        }
    }

    static final class Driver {
        int id;
        JsonObject info;
        String cls;
        int vip;
        Tariff tariff;
        boolean taximeter, shifts, offShift;
        double sumMarks;
        int votes;
        double homeLat, homeLng, lat, lng, tLat, tLng, pauseUntil, shiftToggleAt;
        Order order;
        boolean business() { return !cls.equals("Standart"); }
        String status() { return order != null || offShift ? "busy" : "free"; }
        double rating() { return votes == 0 ? 5.0 : round2(sumMarks / votes); }
    }

    static final class Offer {
        long id, created;
        Order order;
        Driver driver;
        double createdSim, deliveryKnownAt, tariff;
        Double tariffOrigin;
        int deliveryDistance, deliveryDuration;
        String status = "active";            // active, expired, cancelled, declined, accepted
        boolean live() { return status.equals("active"); }
    }

    static final class Order {
        long id, created;
        Auth.User user;
        JsonObject from, to;
        JsonArray waypoints;
        List<double[]> points = new ArrayList<>();
        double kmIn, kmOut, classCost;
        boolean business, hasRoute;
        int noSmoking, withAnimals;
        Integer manyPeoples, instrumentId;
        String comment, payMethod, showType, status = "prepared", notice, cancelReason, review;
        Long promoId;
        double searchStart;
        boolean timedOut, cancelledByDriver, voted;
        Double voteMark;
        final Set<Integer> excluded = new HashSet<>();
        final Map<Integer, Double> nextBidAt = new HashMap<>();
        Driver driver;
        Offer accepted;
        double acceptedAt, arrivedAt, goingOutAt = -1, goingAt, supplied;
        List<double[]> path;
        int seg;
        double dIn, dOut, dSlowIn, dSlowOut, tIn, tOut, tSlowIn, tSlowOut, tStandBefore, tStand;
        double totalOrigin, total, standCost;
        boolean finished;
        double[] end;                         // where the ride ended (the driver drives on afterwards)
        Map<String, Object> invoice;          // the open payment invoice while wait_payment
        boolean card() { return "card_bepaid".equals(payMethod); }
        boolean fixed() { return accepted != null && accepted.tariff > 0; }
    }

    private final TaxiServer srv;
    private final Geo geo;
    final Random rnd;
    private final long t0 = System.nanoTime();
    private double simT = 0;
    final Tariff standart, businessClass;
    final List<Driver> drivers = new ArrayList<>();
    final Map<Integer, Driver> driverById = new HashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, Offer> offers = new LinkedHashMap<>();
    private long nextOrderId = 1001, nextOfferId = 5001;

    World(TaxiServer srv, Geo geo) {
        this.srv = srv;
        this.geo = geo;
        this.rnd = srv.settings.seed == null ? new Random() : new Random(srv.settings.seed);
        JsonObject root = Geo.loadJson("drivers.json");
        standart = new Tariff(root.getAsJsonObject("classes").getAsJsonObject("Standart"));
        businessClass = new Tariff(root.getAsJsonObject("classes").getAsJsonObject("Business"));
        for (JsonElement e : root.getAsJsonArray("drivers")) {
            JsonObject o = e.getAsJsonObject();
            Driver d = new Driver();
            d.id = o.get("id").getAsInt();
            d.info = o;
            d.cls = o.get("type_tariff").getAsString();
            d.vip = o.get("vip").getAsInt();
            d.tariff = new Tariff(o.getAsJsonObject("tariff"));
            d.taximeter = o.get("taximeter").getAsBoolean();
            d.shifts = o.get("shifts").getAsBoolean();
            d.sumMarks = o.get("sum_marks").getAsDouble();
            d.votes = o.get("count_voting").getAsInt();
            d.homeLat = d.lat = d.tLat = o.get("lat").getAsDouble();
            d.homeLng = d.lng = d.tLng = o.get("lng").getAsDouble();
            d.shiftToggleAt = 600 + rnd.nextDouble() * 1200;
            drivers.add(d);
            driverById.put(d.id, d);
        }
    }

    // ---------------------------------------------------------------- clock and simulation

    double clock() { return (System.nanoTime() - t0) / 1e9 * srv.settings.clockSpeed; }
    static long epochSeconds() { return System.currentTimeMillis() / 1000; }
    private double uniform(double a, double b) { return a + rnd.nextDouble() * (b - a); }

    /** Catches the simulation up with the clock in steps of at most 1 s (coarser after a long idle gap). */
    void advance() {
        double target = clock();
        while (simT < target) {
            double dt = Math.min(target - simT, Math.max(1.0, (target - simT) / 2000));
            simT += dt;
            step(dt);
        }
    }

    private void step(double dt) {
        if (offers.size() > 500) offers.values().removeIf(f -> !f.live() && simT - f.createdSim > 900);  // unknown ids read as gone
        for (Driver d : drivers) if (d.order == null) wander(d, dt);
        for (Order o : orders.values()) {
            switch (o.status) {
                case "wait" -> searchStep(o);
                case "accepted", "active", "arrived", "going" -> rideStep(o, dt);
                default -> { }
            }
        }
    }

    /** Free drivers drive between random points near home and pause; some take breaks ("busy"). */
    private void wander(Driver d, double dt) {
        if (d.shifts && simT >= d.shiftToggleAt && !hasLiveOffer(d)) {
            d.offShift = !d.offShift;
            d.shiftToggleAt = simT + (d.offShift ? uniform(120, 360) : uniform(600, 1800));
        }
        if (simT < d.pauseUntil) return;
        if (moveToward(d, d.tLat, d.tLng, WANDER_MPS * dt)) {
            double bearing = uniform(0, 2 * Math.PI), r = uniform(200, 2000);
            d.tLat = d.homeLat + r * Math.cos(bearing) / 111_320;
            d.tLng = d.homeLng + r * Math.sin(bearing) / (111_320 * Math.cos(Math.toRadians(d.homeLat)));
            d.pauseUntil = simT + uniform(10, 60);
        }
    }

    /** Moves the driver up to `metres` towards a point; true when there. */
    private static boolean moveToward(Driver d, double lat, double lng, double metres) {
        double dist = Geo.haversine(d.lat, d.lng, lat, lng);
        if (dist <= metres || dist < 1) { d.lat = lat; d.lng = lng; return true; }
        double f = metres / dist;
        d.lat += (lat - d.lat) * f;
        d.lng += (lng - d.lng) * f;
        return false;
    }

    private boolean hasLiveOffer(Driver d) {
        for (Offer f : offers.values()) if (f.driver == d && f.live()) return true;
        return false;
    }

    private boolean eligible(Driver d, Order o) {
        return d.status().equals("free") && (!o.business || d.business()) && !o.excluded.contains(d.id)
                && Geo.haversine(d.lat, d.lng, lat(o.from), lng(o.from)) <= BID_RADIUS_M;
    }

    /** A searching order: nearby free drivers bid after a while, delivery becomes known, bids expire, the window closes. */
    private void searchStep(Order o) {
        if (o.timedOut) return;
        if (simT - o.searchStart >= SEARCH_WINDOW_S) {
            o.timedOut = true;
            for (Offer f : offers.values()) if (f.order == o && f.live()) f.status = "expired";
            return;
        }
        for (Offer f : offers.values()) {
            if (f.order == o && f.live() && (simT - f.createdSim >= OFFER_TTL_S || !f.driver.status().equals("free"))) {
                f.status = "expired";
                o.nextBidAt.put(f.driver.id, simT + uniform(15, 40));
            }
        }
        for (Driver d : drivers) {
            if (!eligible(d, o)) continue;
            boolean busyBidding = false;
            for (Offer f : offers.values()) if (f.driver == d && f.live()) { busyBidding = true; break; }
            if (busyBidding) continue;
            Double at = o.nextBidAt.get(d.id);
            if (at == null) o.nextBidAt.put(d.id, simT + uniform(2, 15));
            else if (simT >= at) bid(d, o);
        }
    }

    private void bid(Driver d, Order o) {
        Offer f = new Offer();
        f.id = nextOfferId++;
        f.order = o;
        f.driver = d;
        f.created = epochSeconds();
        f.createdSim = simT;
        f.deliveryKnownAt = simT + uniform(2, 6);
        double dist = Geo.haversine(d.lat, d.lng, lat(o.from), lng(o.from)) * 1.3;   // road factor
        f.deliveryDistance = (int) Math.round(dist);
        f.deliveryDuration = (int) Math.max(60, Math.round(dist / TO_PICKUP_MPS));
        double classCost = round1(classOf(d).price(o.kmIn, o.kmOut));
        if (!o.hasRoute || d.taximeter) {
            f.tariff = -1;                                   // by taximeter
            f.tariffOrigin = o.hasRoute ? classCost : null;
        } else {                                             // the driver's own tariff, give or take
            f.tariff = round1(d.tariff.price(o.kmIn, o.kmOut) * uniform(0.97, 1.08));
            f.tariffOrigin = classCost;
        }
        offers.put(f.id, f);
        o.nextBidAt.remove(d.id);
    }

    /** The ride: wait for the accept pause, drive to the pickup, wait for the client, drive the route with the taximeter. */
    private void rideStep(Order o, double dt) {
        Driver d = o.driver;
        switch (o.status) {
            case "accepted" -> { if (simT - o.acceptedAt >= ACCEPT_PAUSE_S) o.status = "active"; }
            case "active" -> {
                double before = Geo.haversine(d.lat, d.lng, lat(o.from), lng(o.from));
                boolean there = moveToward(d, lat(o.from), lng(o.from), TO_PICKUP_MPS * dt);
                o.supplied += before - Geo.haversine(d.lat, d.lng, lat(o.from), lng(o.from));
                if (there || Geo.haversine(d.lat, d.lng, lat(o.from), lng(o.from)) < 15) {
                    o.status = "arrived";
                    o.arrivedAt = simT;
                }
            }
            case "arrived" -> {
                o.tStandBefore += dt;
                if ((o.goingOutAt >= 0 && simT - o.goingOutAt >= AFTER_GOING_OUT_S) || simT - o.arrivedAt >= MAX_CLIENT_WAIT_S) startGoing(o);
            }
            case "going" -> drive(o, dt);
            default -> { }
        }
    }

    private void startGoing(Order o) {
        o.status = "going";
        o.goingAt = simT;
        o.path = new ArrayList<>();
        o.path.add(new double[]{o.driver.lat, o.driver.lng});
        if (o.hasRoute) {
            o.path.addAll(o.points.subList(1, o.points.size()));
        } else {                                           // "around town": a trip of 3–5 km somewhere
            double b = uniform(0, 2 * Math.PI), r = uniform(3000, 5000);
            o.path.add(new double[]{o.driver.lat + r * Math.cos(b) / 111_320,
                    o.driver.lng + r * Math.sin(b) / (111_320 * Math.cos(Math.toRadians(o.driver.lat)))});
        }
        o.seg = 1;
        updatePrice(o);
    }

    /** One taximeter tick: a 60 s cycle of 45 s moving, 10 s slow, 5 s standing (traffic lights). */
    private void drive(Order o, double dt) {
        Driver d = o.driver;
        double phase = (simT - dt - o.goingAt) % 60;
        boolean in = geo.inside(d.lat, d.lng);
        double speed = phase < 45 ? (in ? 12.5 : 20) : phase < 55 ? 3 : 0;
        double left = speed * dt, moved = 0;
        while (left > 0 && o.seg < o.path.size()) {
            double[] t = o.path.get(o.seg);
            double dist = Geo.haversine(d.lat, d.lng, t[0], t[1]);
            if (dist <= left) { d.lat = t[0]; d.lng = t[1]; left -= dist; moved += dist; o.seg++; }
            else { moveToward(d, t[0], t[1], left); moved += left; left = 0; }
        }
        if (speed == 0) o.tStand += dt;
        else if (speed == 3) { if (in) { o.dSlowIn += moved; o.tSlowIn += dt; } else { o.dSlowOut += moved; o.tSlowOut += dt; } }
        else if (in) { o.dIn += moved; o.tIn += dt; } else { o.dOut += moved; o.tOut += dt; }
        updatePrice(o);
        if (o.seg >= o.path.size()) finish(o);
    }

    private Tariff classOf(Driver d) { return d.business() ? businessClass : standart; }

    private void updatePrice(Order o) {
        if (o.fixed()) {
            o.standCost = 0;
            o.totalOrigin = o.accepted.tariff;
        } else {
            double kmIn = (o.dIn + o.dSlowIn) / 1000, kmOut = (o.dOut + o.dSlowOut) / 1000;
            o.standCost = round2((o.tStand + Math.max(0, o.tStandBefore - FREE_WAIT_S)) / 60 * classOf(o.driver).standPerMin);
            o.totalOrigin = round2(o.driver.tariff.price(kmIn, kmOut) + o.standCost);
        }
        o.total = srv.pay.applyPromo(o.user, o.promoId, o.totalOrigin);
    }

    /** At the destination: cash → done; card → automatic charge, or wait_payment with an invoice that needs the client. */
    private void finish(Order o) {
        o.finished = true;
        o.end = new double[]{o.driver.lat, o.driver.lng};
        o.driver.order = null;                        // free again; it wanders back towards its home area
        if (!o.card()) { done(o); return; }
        Map<String, Object> inv = srv.pay.autoCharge(o);
        if ("successful".equals(inv.get("status"))) done(o);
        else { o.status = "wait_payment"; o.invoice = inv; }
    }

    void done(Order o) {
        o.status = "done";
        o.invoice = null;
        if (o.promoId != null) srv.pay.markPromoUsed(o.user, o.promoId, o.total);
    }

    // ---------------------------------------------------------------- helpers for requests

    static double lat(JsonObject wp) { return wp.get("latitude").getAsDouble(); }
    static double lng(JsonObject wp) { return wp.get("longitude").getAsDouble(); }

    /** Checks a WayPoint {place, latitude, longitude, locality, porch}. */
    private static JsonObject waypoint(JsonObject wp, String what) {
        if (wp == null) return null;
        Double la = Http.dbl(wp, "latitude"), ln = Http.dbl(wp, "longitude");
        if (la == null || ln == null || Math.abs(la) > 90 || Math.abs(ln) > 180 || (la == 0 && ln == 0)) {
            throw new Biz(1, "Неверные координаты: " + what);
        }
        if (!wp.has("locality")) wp.addProperty("locality", "Минск");
        return wp;
    }

    private static final class Route {
        JsonObject from, to;
        JsonArray waypoints;
        List<double[]> points = new ArrayList<>();
        double kmIn, kmOut;
    }

    private Route route(JsonObject req) {
        Route r = new Route();
        r.from = waypoint(Http.objOf(req, "where_from"), "адрес подачи");
        if (r.from == null) throw new Biz(1, "Укажите адрес подачи");
        r.to = waypoint(Http.objOf(req, "where_to"), "адрес назначения");
        r.waypoints = Http.arr(req, "waypoints");
        if (r.waypoints.size() > 5) throw new Biz(1, "Не больше 5 промежуточных точек");
        r.points.add(new double[]{lat(r.from), lng(r.from)});
        for (JsonElement e : r.waypoints) {
            JsonObject wp = waypoint(e.isJsonObject() ? e.getAsJsonObject() : null, "промежуточная точка");
            if (wp == null) throw new Biz(1, "Неверная промежуточная точка");
            r.points.add(new double[]{lat(wp), lng(wp)});
        }
        if (r.to != null) r.points.add(new double[]{lat(r.to), lng(r.to)});
        double[] split = geo.split(r.points);
        r.kmIn = split[0] / 1000;
        r.kmOut = split[1] / 1000;
        return r;
    }

    private int freeNear(double lat, double lng, boolean business) {
        int n = 0;
        for (Driver d : drivers) {
            if (d.status().equals("free") && (!business || d.business()) && Geo.haversine(d.lat, d.lng, lat, lng) <= BID_RADIUS_M) n++;
        }
        return n;
    }

    private static double round1(double v) { return Math.round(v * 10) / 10.0; }

    private Order own(Req r, long id) {
        Order o = orders.get(id);
        if (o == null || o.user != r.user) throw new Biz(9, "Заказ не найден");
        return o;
    }

    Order latestOpenOrder(Auth.User u) {
        Order best = null;
        for (Order o : orders.values()) if (o.user == u && OPEN.contains(o.status) && (best == null || o.id > best.id)) best = o;
        return best;
    }

    /** Releases the order's driver (if any) back to the free pool. */
    private static void release(Order o) {
        if (o.driver != null && o.driver.order == o) o.driver.order = null;
    }

    private void deactivateOffers(Order o, String status) {
        for (Offer f : offers.values()) if (f.order == o && f.live()) f.status = status;
    }

    // ---------------------------------------------------------------- order routes

    /** order-cost: route polyline, inside/outside km, Standart + Business prices, surge when few free cars. */
    Resp orderCost(Req r) {
        Route rt = route(r.json());
        boolean surge = freeNear(lat(rt.from), lng(rt.from), false) < 2;
        double k = surge ? 1.2 : 1.0;
        Map<String, Object> cost = obj("Standart", round1(standart.price(rt.kmIn, rt.kmOut) * k),
                "Business", round1(businessClass.price(rt.kmIn, rt.kmOut) * k));
        return Resp.ok(obj("route", rt.points.size() > 1 ? Geo.encodePolyline(rt.points) : null,
                "distance", obj("inside", round2(rt.kmIn), "outside", round2(rt.kmOut)),
                "cost", cost,
                "forced_surge", surge ? obj("Standart", "1.2", "Business", "1.2") : null));
    }

    /** prepare-order: validates, checks free cars (23), promo, card hold (invoice), creates the order "prepared". */
    Resp prepareOrder(Req r) {
        JsonObject j = r.json();
        for (Order o : orders.values()) {                  // an abandoned, timed-out search does not block a new order
            if (o.user == r.user && o.status.equals("wait") && o.timedOut) { o.status = "cancel"; o.notice = "Время поиска истекло"; }
        }
        Order open = latestOpenOrder(r.user);
        if (open != null) throw new Biz(25, "У вас уже есть незавершённый заказ №" + open.id);
        Route rt = route(j);
        JsonObject info = Http.objOf(j, "add_info");
        Integer biz = info == null ? null : Http.intg(info, "biznes_car");
        String showType = Http.str(j, "show_type");
        boolean business = (biz != null && biz == 1) || "Business".equalsIgnoreCase(showType);
        if (freeNear(lat(rt.from), lng(rt.from), business) == 0) {
            throw new Biz(23, business ? "Рядом нет свободных машин бизнес-класса" : "Рядом нет свободных машин");
        }
        Long promoId = Http.lng(j, "promotional_id");
        if (promoId != null) srv.pay.checkPromoUsable(r.user, promoId);
        String method = Http.str(j, "pay_method");
        method = "card_bepaid".equalsIgnoreCase(method) ? "card_bepaid" : "cash";
        Integer instrumentId = Http.intg(j, "instrument_id");
        double classCost = round1((business ? businessClass : standart).price(rt.kmIn, rt.kmOut));
        Map<String, Object> invoice = null;
        if (method.equals("card_bepaid")) {
            invoice = srv.pay.holdForOrder(r, instrumentId, Http.str(j, "encrypted_verification_value"), classCost);
            if (!"successful".equals(invoice.get("status"))) return Resp.ok(obj("id", 0, "no_created_but_open", false, "invoice", invoice));
        }
        orders.values().removeIf(o -> o.user == r.user && o.status.equals("prepared"));
        Order o = new Order();
        o.id = nextOrderId++;
        o.user = r.user;
        o.created = epochSeconds();
        o.from = rt.from;
        o.to = rt.to;
        o.waypoints = rt.waypoints;
        o.points = rt.points;
        o.kmIn = rt.kmIn;
        o.kmOut = rt.kmOut;
        o.hasRoute = rt.points.size() > 1;
        o.business = business;
        o.showType = showType;
        o.classCost = classCost;
        o.noSmoking = info == null || Http.intg(info, "no_smoking") == null ? 0 : Http.intg(info, "no_smoking");
        o.withAnimals = info == null || Http.intg(info, "with_animals") == null ? 0 : Http.intg(info, "with_animals");
        o.manyPeoples = info == null ? null : Http.intg(info, "many_peoples");
        o.comment = Http.str(j, "comment");
        o.promoId = promoId;
        o.payMethod = method;
        o.instrumentId = method.equals("card_bepaid") ? instrumentId : null;
        orders.put(o.id, o);
        if (invoice != null) invoice.put("ref_id", o.id);
        return Resp.ok(obj("id", o.id, "no_created_but_open", false, "invoice", invoice));
    }

    private void startSearch(Order o) {
        o.status = "wait";
        o.searchStart = simT;
        o.timedOut = false;
        o.nextBidAt.clear();
        deactivateOffers(o, "expired");
    }

    /** continue-create-order {order_id}: prepared → wait (search starts). */
    Resp continueCreateOrder(Req r) {
        Order o = own(r, Http.needId(r.json(), "order_id"));
        if (o.status.equals("prepared")) startSearch(o);
        else if (o.status.equals("wait")) { if (o.timedOut) startSearch(o); }
        else if (o.status.equals("cancel")) throw new Biz(43, "Заказ уже отменён");
        else throw new Biz(9, "Заказ уже принят водителем");
        return Resp.ok(obj("order_id", o.id, "status", o.status));
    }

    /** continue-order {order_id}: restart the search after a time-out or a driver's cancel. */
    Resp continueOrder(Req r) {
        Order o = own(r, Http.needId(r.json(), "order_id"));
        switch (o.status) {
            case "prepared", "wait" -> startSearch(o);
            case "cancel" -> {
                if (!o.cancelledByDriver) throw new Biz(43, "Заказ отменён");
                o.cancelledByDriver = false;
                o.driver = null;
                o.accepted = null;
                o.notice = null;
                startSearch(o);
            }
            default -> throw new Biz(9, "Заказ уже выполняется");
        }
        return Resp.ok(obj("order_id", o.id, "status", o.status));
    }

    /** parse-offers once: null when nothing to say (and not forced). */
    Map<String, Object> parseOffers(Req r, boolean force) {
        JsonObject j = r.json();
        Order o = own(r, Http.needId(j, "order_id"));
        if (o.status.equals("prepared")) startSearch(o);
        if (o.status.equals("cancel")) throw new Biz(43, o.cancelledByDriver ? "Водитель отменил заказ" : "Заказ отменён");
        if (!o.status.equals("wait")) throw new Biz(9, "Заказ уже принят");
        if (o.timedOut) throw new Biz(12, "Время поиска истекло. Продолжить поиск?");
        JsonArray ids = Http.arr(j, "id_offers"), flags = Http.arr(j, "delivery_data");
        Map<Long, Integer> known = new LinkedHashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            int flag = i < flags.size() && !flags.get(i).isJsonNull() ? flags.get(i).getAsInt() : 0;
            known.put(ids.get(i).getAsLong(), flag);
        }
        List<Object> fresh = new ArrayList<>(), changed = new ArrayList<>();
        List<Long> gone = new ArrayList<>();
        for (Offer f : offers.values()) {
            if (f.order != o || !f.live()) continue;
            Integer flag = known.get(f.id);
            if (flag == null) fresh.add(offerJson(f, r));
            else if (flag == 0 && simT >= f.deliveryKnownAt) changed.add(offerJson(f, r));
        }
        for (Long id : known.keySet()) {
            Offer f = offers.get(id);
            if (f == null || f.order != o || !f.live()) gone.add(id);
        }
        if (!force && fresh.isEmpty() && changed.isEmpty() && gone.isEmpty()) return null;
        return obj("offers", fresh, "changed", changed, "deactive_id", gone);
    }

    private Map<String, Object> offerJson(Offer f, Req r) {
        Driver d = f.driver;
        boolean known = simT >= f.deliveryKnownAt;
        Integer dist = known ? f.deliveryDistance : null, dur = known ? f.deliveryDuration : null;
        Map<String, Object> drive = obj("id", d.id, "phone", str(d, "phone"), "first_name", str(d, "first_name"),
                "middle_name", str(d, "middle_name"), "last_name", str(d, "last_name"), "car_mark", str(d, "car_mark"),
                "car_number", str(d, "car_number"), "car_photo", carPhoto(r, d, false), "car_photo_mini", carPhoto(r, d, true),
                "rating", d.rating(), "latitude", d.lat, "longitude", d.lng, "vip", d.vip,
                "delivery_distance", dist, "delivery_duration", dur);
        return obj("id", f.id, "order_id", f.order.id, "create_date", f.created, "tariff", f.tariff,
                "favorite", f.order.user.favourites.contains(d.id) ? 1 : 0, "tariff_origin", f.tariffOrigin,
                "minimal_distance", d.tariff.minD, "minimal_tariff", d.tariff.minT, "tariff_inside", d.tariff.tIn,
                "tariff_outside", d.tariff.tOut, "type_tariff", d.cls, "status", f.status, "data_drive", drive,
                "delivery_duration", dur, "delivery_distance", dist);
    }

    static String str(Driver d, String key) { return d.info.get(key).getAsString(); }

    static String carPhoto(Req r, Driver d, boolean mini) {
        return r.baseUrl() + "static/cars/" + d.id + (mini ? "-mini" : "") + ".png";
    }

    /** accept-offer {offer_id}: the order gets the driver; other bids are declined. */
    Resp acceptOffer(Req r) {
        Offer f = offers.get(Http.needId(r.json(), "offer_id"));
        if (f == null || f.order.user != r.user) throw new Biz(11, "Предложение не найдено");
        Order o = f.order;
        if (!o.status.equals("wait")) throw new Biz(9, "Заказ уже не в поиске");
        if (o.timedOut) throw new Biz(12, "Время поиска истекло");
        if (!f.live() || f.driver.order != null) throw new Biz(11, "Предложение больше не действует");
        f.status = "accepted";
        deactivateOffers(o, "declined");
        o.status = "accepted";
        o.driver = f.driver;
        o.accepted = f;
        o.acceptedAt = simT;
        f.driver.order = o;
        return Resp.ok(obj());
    }

    /** cancel-offer {offer_id}: the client swiped a bid away; that driver stops bidding on this order. */
    Resp cancelOffer(Req r) {
        Offer f = offers.get(Http.needId(r.json(), "offer_id"));
        if (f == null || f.order.user != r.user) throw new Biz(11, "Предложение не найдено");
        if (f.live()) f.status = "cancelled";
        f.order.excluded.add(f.driver.id);
        return Resp.ok(obj("offer_id", f.id, "status", f.status));
    }

    /** remove-order {order_id}: the client abandons the search. */
    Resp removeOrder(Req r) {
        Order o = own(r, Http.needId(r.json(), "order_id"));
        if (o.status.equals("prepared") || o.status.equals("wait")) {
            o.status = "cancel";
            o.notice = "Заказ удалён";
            deactivateOffers(o, "declined");
        } else if (!o.status.equals("cancel")) {
            throw new Biz(9, "Заказ уже принят водителем");
        }
        return Resp.ok(obj("order_id", o.id, "status", o.status));
    }

    /** cancel-order {order_id, reason}: the client cancels after the accept (not once the ride started). */
    Resp cancelOrder(Req r) {
        JsonObject j = r.json();
        Order o = own(r, Http.needId(j, "order_id"));
        switch (o.status) {
            case "prepared", "wait", "accepted", "active", "arrived" -> {
                deactivateOffers(o, "declined");
                release(o);
                o.status = "cancel";
                o.cancelledByDriver = false;
                o.cancelReason = Http.str(j, "reason");
                o.notice = "Вы отменили заказ";
            }
            case "cancel" -> throw new Biz(43, "Заказ уже отменён");
            default -> throw new Biz(31, "Поездка уже началась, отменить заказ нельзя");
        }
        return Resp.ok(obj("order_id", o.id, "status", o.status));
    }

    /** will-be-going {order_id}: the client is coming out; the ride starts shortly. */
    Resp willBeGoing(Req r) {
        Order o = own(r, Http.needId(r.json(), "order_id"));
        if (o.status.equals("arrived") && o.goingOutAt < 0) o.goingOutAt = simT;
        return Resp.ok(obj("order_id", o.id, "status", o.status));
    }

    /** Test hook: the driver cancels (listen then answers status "cancel" + notice). */
    boolean driverCancel(long orderId, String notice) {
        Order o = orders.get(orderId);
        if (o == null || !Set.of("accepted", "active", "arrived").contains(o.status)) return false;
        release(o);
        o.excluded.add(o.driver.id);
        o.status = "cancel";
        o.cancelledByDriver = true;
        o.notice = notice == null ? "Водитель отменил заказ" : notice;
        return true;
    }

    /** listen-active-order once: null = unchanged, worth holding (only in the quiet statuses). */
    Map<String, Object> listen(Req r, boolean force) {
        JsonObject j = r.json();
        Order o = own(r, Http.needId(j, "order_id"));
        if (o.status.equals("prepared") || o.status.equals("wait")) throw new Biz(9, "Заказ ещё не принят водителем");
        if (o.driver == null) throw new Biz(9, "Заказ не найден");
        String asked = Http.str(j, "status");
        if (!force && o.status.equals(asked) && (o.status.equals("accepted") || o.status.equals("arrived"))) return null;
        Driver d = o.driver;
        double remaining = 0;
        int eta = 0;
        if (o.status.equals("accepted") || o.status.equals("active")) {
            remaining = Geo.haversine(d.lat, d.lng, lat(o.from), lng(o.from));
            eta = (int) Math.max(1, Math.ceil(remaining / TO_PICKUP_MPS / 60 + (o.status.equals("accepted") ? ACCEPT_PAUSE_S / 60 : 0)));
        } else if (o.status.equals("going")) {
            double[] p = {d.lat, d.lng};
            for (int i = o.seg; i < o.path.size(); i++) { remaining += Geo.haversine(p[0], p[1], o.path.get(i)[0], o.path.get(i)[1]); p = o.path.get(i); }
            eta = (int) Math.max(1, Math.ceil(remaining / 10 / 60));
        }
        boolean meter = o.status.equals("going") || o.status.equals("wait_payment") || (o.status.equals("done") && o.finished);
        double[] at = o.end != null ? o.end : new double[]{d.lat, d.lng};
        return obj("status", o.status, "latitude", at[0], "longitude", at[1], "distance", round2(remaining / 1000),
                "time", eta, "notice", o.notice, "invoice", o.status.equals("wait_payment") ? o.invoice : null,
                "taximeter", meter ? obj("session", session(o)) : null);
    }

    private Map<String, Object> session(Order o) {
        return obj("order_id", o.id, "driver_id", o.driver.id, "total_price", o.total, "total_price_origin", o.totalOrigin,
                "state", o.finished ? "3" : "2",
                "distance_slowly_inside", round2(o.dSlowIn), "distance_slowly_outside", round2(o.dSlowOut),
                "distance_inside", round2(o.dIn), "distance_outside", round2(o.dOut),
                "duration_slowly_inside", round2(o.tSlowIn), "duration_slowly_outside", round2(o.tSlowOut),
                "duration_inside", round2(o.tIn), "duration_outside", round2(o.tOut),
                "duration_stand_before_moving", round2(o.tStandBefore), "duration_stand", round2(o.tStand),
                "distance_supply", round2(o.supplied));
    }

    /** vote {order_id, driver_id, mark, client_review}: updates the driver's rating (sum/count); closes the order. */
    Resp vote(Req r) {
        JsonObject j = r.json();
        Order o = own(r, Http.needId(j, "order_id"));
        Integer driverId = Http.intg(j, "driver_id");
        Double mark = Http.dbl(j, "mark");
        if (!o.status.equals("done")) throw new Biz(46, "Оценить можно только завершённую поездку");
        if (o.voted) throw new Biz(48, "Вы уже оценили эту поездку");
        if (driverId == null || o.driver == null || o.driver.id != driverId) throw new Biz(47, "Водитель не из этой поездки");
        if (mark == null || mark < 1 || mark > 5) throw new Biz(46, "Оценка должна быть от 1 до 5");
        Driver d = o.driver;
        d.sumMarks += mark;
        d.votes++;
        o.voted = true;
        o.voteMark = mark;
        o.review = Http.str(j, "client_review");
        return Resp.ok(obj("rating", d.rating(), "count_voting", d.votes, "sum_marks", round2(d.sumMarks)));
    }

    Resp favourite(Req r, boolean add) {
        String id = r.q("id");
        Driver d = null;
        try { d = id == null ? null : driverById.get(Integer.parseInt(id.trim())); } catch (NumberFormatException ignored) { }
        if (d == null) throw new Biz(50, "Водитель не найден");
        if (add) r.user.favourites.add(d.id); else r.user.favourites.remove(d.id);
        return Resp.ok(obj("driver_id", d.id, "favorite", add ? 1 : 0));
    }

    /** order-history {page, perPage, filterStatus}: the user's orders with a driver, newest first. */
    Resp history(Req r) {
        JsonObject j = r.json();
        int page = Math.max(1, Http.intg(j, "page") == null ? 1 : Http.intg(j, "page"));
        int per = Http.intg(j, "perPage") == null ? 10 : Math.max(1, Math.min(100, Http.intg(j, "perPage")));
        Set<String> filter = new HashSet<>();
        for (JsonElement e : Http.arr(j, "filterStatus")) filter.add(e.getAsString());
        if (!Http.has(j, "filterStatus")) filter.addAll(List.of("wait_payment_method", "wait_payment", "done"));
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.user == r.user && o.driver != null && filter.contains(o.status)) list.add(o);
        list.sort((a, b) -> Long.compare(b.id, a.id));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * per; i < list.size() && i < page * per; i++) {
            Order o = list.get(i);
            Driver d = o.driver;
            out.add(obj("id", o.id, "where_from", o.from, "where_to", o.to, "total_price", o.total,
                    "total_price_stand", o.standCost, "status", o.status, "pay_method", o.payMethod,
                    "last_4", o.card() ? srv.pay.last4(o.user, o.instrumentId) : null, "create_date", o.created,
                    "vote_mark", o.voteMark,
                    "driver", obj("id", d.id, "first_name", str(d, "first_name"), "last_name", str(d, "last_name"),
                            "car_mark", str(d, "car_mark"), "car_number", str(d, "car_number"),
                            "car_photo", carPhoto(r, d, false), "rating", d.rating())));
        }
        return Resp.ok(out);
    }

    /** GET /v3/orders/list_active_v2: bare array of the user's open orders (wait … done-not-voted), newest first. */
    Resp recovery(Req r) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.user == r.user && (OPEN.contains(o.status) || (o.status.equals("done") && !o.voted))) list.add(o);
        }
        list.sort((a, b) -> Long.compare(b.id, a.id));
        List<Object> out = new ArrayList<>();
        for (Order o : list) {
            Driver d = o.status.equals("wait") ? null : o.driver;
            Map<String, Object> driver = d == null ? null : obj("id", d.id, "car_mark", str(d, "car_mark"),
                    "car_number", str(d, "car_number"), "phone", str(d, "phone"), "last_name", str(d, "last_name"),
                    "first_name", str(d, "first_name"), "middle_name", str(d, "middle_name"),
                    "tarrif", obj("minimal_tariff", d.tariff.minT, "minimal_distance", d.tariff.minD,
                            "tariff_inside", d.tariff.tIn, "tariff_outside", d.tariff.tOut));
            out.add(obj("id", o.id, "where_from", o.from, "where_to", o.to, "waypoints", o.waypoints,
                    "add_info", obj("smoking", o.noSmoking, "withPets", o.withAnimals, "business", o.business ? 1 : 0),
                    "tariff", o.accepted == null ? null : o.accepted.tariff, "rec_tariff", o.classCost,
                    "status", o.status, "car_photo_mini", d == null ? null : carPhoto(r, d, true), "use_points", 0,
                    "pay_method", o.payMethod, "instrument_id", o.instrumentId, "promo_id", o.promoId,
                    "favorite", d != null && o.user.favourites.contains(d.id) ? 1 : 0, "driver", driver));
        }
        return Resp.json(200, out);
    }

    /** get-drivers-around once (diff against array_drivers): null = nothing changed (and not forced). */
    Map<String, Object> driversAround(Req r, boolean force) {
        JsonObject j = r.json();
        Double la = Http.dbl(j, "latitude"), ln = Http.dbl(j, "longitude");
        if (la == null || ln == null) throw new Biz(1, "Не указаны координаты");
        Integer all = Http.intg(j, "all");
        double radius = all == null || all <= 0 ? 5000 : all <= 100 ? all * 1000.0 : all;   // km if small, else metres
        boolean onlyFree = "free".equalsIgnoreCase(Http.str(j, "status"));
        Map<Integer, JsonObject> known = new LinkedHashMap<>();
        for (JsonElement e : Http.arr(j, "array_drivers")) {
            if (e.isJsonObject() && Http.has(e.getAsJsonObject(), "id")) known.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        List<Object> data = new ArrayList<>(), moved = new ArrayList<>(), status = new ArrayList<>();
        List<Integer> gone = new ArrayList<>();
        int busy = 0, free = 0;
        for (Driver d : drivers) {
            boolean inRange = Geo.haversine(la, ln, d.lat, d.lng) <= radius;
            if (inRange) { if (d.status().equals("free")) free++; else busy++; }
            boolean shown = inRange && (!onlyFree || d.status().equals("free"));
            JsonObject k = known.get(d.id);
            Map<String, Object> now = obj("id", d.id, "latitude", d.lat, "longitude", d.lng, "status", d.status());
            if (k == null) { if (shown) data.add(now); continue; }
            if (inRange && !d.status().equalsIgnoreCase(String.valueOf(Http.str(k, "status")))) status.add(now);
            if (!shown) { gone.add(d.id); continue; }
            Double kl = Http.dbl(k, "latitude"), kn = Http.dbl(k, "longitude");
            if (kl == null || kn == null || Geo.haversine(kl, kn, d.lat, d.lng) > 3) moved.add(now);
        }
        for (Integer id : known.keySet()) if (!driverById.containsKey(id)) gone.add(id);
        if (!force && data.isEmpty() && moved.isEmpty() && status.isEmpty() && gone.isEmpty()) return null;
        return obj("data", data, "change_status_drivers", status, "change_location_drivers", moved,
                "deactive_drivers", gone, "status_count", obj("busy", busy, "free", free));
    }

    Collection<Order> allOrders() { return orders.values(); }
}
