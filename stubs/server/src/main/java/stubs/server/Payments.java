// Stand-in replacement of the taxi backend for local runs and tests: money. A plain card-gateway stand-in
// (/v2/credit_cards: Luhn check, brand from BIN, token/stamp/last4), payment instruments with invoices,
// the card hold at prepare-order and the ride charge (pay-done-order), a local 3-D Secure page that ends on
// iqtaxi://three-d-secure-success|error, and promo codes against promocodes.json.
// Test cards: a PAN ending in 1112 (4012 0010 3714 1112) needs 3-D Secure; one ending in 0002
// (4000 0000 0000 0002) is declined on charges (bank_code 51); other Luhn-valid PANs just work.
// The 3-D Secure page accepts the code 1234.
package stubs.server;

import com.google.gson.JsonObject;
import stubs.server.Http.Biz;
import stubs.server.Http.Req;
import stubs.server.Http.Resp;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.Http.obj;
import static stubs.server.Http.round2;

final class Payments {
    /**
     * Every 3-D Secure confirmation here is checked against this one fixed code, whereas in real
     * 3-D Secure the card issuer decides the challenge and its code.
     */
    static final String THREE_DS_CODE = "1234";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Card {
        String token, stamp, first6, last4, brand, holder;
        int expMonth, expYear;
        boolean needs3ds, declines, used;
    }

    static final class Instrument {
        int id;
        Auth.User user;
        Card card;
        String holder, email;
        boolean active, removed;
        String masked() { return card.first6 + "******" + card.last4; }
        String expiration() { return String.format("%02d/%02d", card.expMonth, card.expYear % 100); }
    }

    /** An invoice waiting on the 3-D Secure page. */
    static final class Pending {
        String uid, kind;           // kind: "bind" (card registration) or "payment" (ride)
        Instrument instrument;
        World.Order order;
        Map<String, Object> invoice;
        boolean finished;
    }

    record PromoDef(long id, String code, String type, double discount, String icon, long start, long finish) { }

    static final class PromoReg {
        PromoDef def;
        long registered;
        Long usedAt;
    }

    private final TaxiServer srv;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Card> tokens = new HashMap<>();
    private final Map<Integer, Instrument> instruments = new LinkedHashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private final List<PromoDef> catalogue = new ArrayList<>();
    private final Map<Long, Map<Long, PromoReg>> promos = new HashMap<>();
    private int nextInstrumentId = 1, nextInvoiceId = 7001;

    Payments(TaxiServer srv) {
        this.srv = srv;
        long now = System.currentTimeMillis(), day = 86_400_000L;
        for (var e : Geo.loadJson("promocodes.json").getAsJsonArray("codes")) {
            JsonObject o = e.getAsJsonObject();
            catalogue.add(new PromoDef(o.get("promo_id").getAsLong(), o.get("code").getAsString(), o.get("type").getAsString(),
                    o.get("discount").getAsDouble(), Http.str(o, "icon"),
                    now + o.get("start_days").getAsLong() * day, now + o.get("finish_days").getAsLong() * day));
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- card gateway stand-in

    static boolean luhn(String pan) {
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String brand(String pan) {
        int p2 = Integer.parseInt(pan.substring(0, 2)), p4 = Integer.parseInt(pan.substring(0, 4));
        if (pan.startsWith("4")) return "visa";
        if ((p2 >= 51 && p2 <= 55) || (p4 >= 2221 && p4 <= 2720)) return "master";
        if (pan.startsWith("9112")) return "belkart";
        if (p4 >= 2200 && p4 <= 2204) return "mir";
        if (p2 == 34 || p2 == 37) return "amex";
        if (p2 == 50 || (p2 >= 56 && p2 <= 69)) return "maestro";
        return "unknown";
    }

    private static Resp gatewayError(String field, String message) {
        return Resp.json(422, obj("message", message, "errors", obj(field, List.of(message))));
    }

    /** POST /v2/credit_cards {"request":{number,exp_month,exp_year,verification_value,public_key}}. */
    Resp tokenize(Req r) {
        JsonObject q = Http.objOf(r.json(), "request");
        if (q == null) return gatewayError("request", "request is missing");
        String pan = String.valueOf(Http.str(q, "number")).replaceAll("[\\s-]", "");
        if (!pan.matches("\\d{13,19}") || !luhn(pan)) return gatewayError("number", "Неверный номер карты");
        int month, year;
        try {
            month = Integer.parseInt(String.valueOf(Http.str(q, "exp_month")).trim());
            year = Integer.parseInt(String.valueOf(Http.str(q, "exp_year")).trim());
        } catch (NumberFormatException e) {
            return gatewayError("exp_month", "Неверный срок действия");
        }
        if (year < 100) year += 2000;
        if (month < 1 || month > 12) return gatewayError("exp_month", "Неверный месяц");
        if (YearMonth.of(year, month).isBefore(YearMonth.now(ZoneOffset.UTC))) return gatewayError("exp_year", "Срок действия карты истёк");
        String cvc = Http.str(q, "verification_value");
        if (cvc == null || !cvc.trim().matches("\\d{3,4}")) return gatewayError("verification_value", "Неверный CVC-код");
        Card c = new Card();
        c.token = "tkn_" + hex(16);
        c.stamp = hex(16);
        c.first6 = pan.substring(0, 6);
        c.last4 = pan.substring(pan.length() - 4);
        c.brand = brand(pan);
        c.expMonth = month;
        c.expYear = year;
        // Whether a card needs 3-D Secure or is declined is set only from the last four digits of
        // the PAN, whereas a real gateway learns this from the card's bank at charge time.
        c.needs3ds = pan.endsWith("1112");
        c.declines = pan.endsWith("0002");
        tokens.put(c.token, c);
        return Resp.json(201, obj("holder", null, "stamp", c.stamp, "token", c.token, "brand", c.brand,
                "last_4", c.last4, "first_1", pan.substring(0, 1), "exp_month", month, "exp_year", year));
    }

    // ---------------------------------------------------------------- instruments and invoices

    static Map<String, Object> instrumentJson(Instrument i) {
        if (i == null) {
            return obj("id", 0, "type", "credit_card", "holder", "", "creditCard", obj("maskedPan", "0000******0000", "expiration", "00/00"),
                    "brand", "unknown", "email", null);
        }
        return obj("id", i.id, "type", "credit_card", "holder", i.holder, "creditCard", obj("maskedPan", i.masked(), "expiration", i.expiration()),
                "brand", i.card.brand, "email", i.email);
    }

    private Map<String, Object> invoice(String type, long refId, double amount, String status, String message, Integer bankCode,
                                        String redirect, Instrument ins) {
        return obj("id", nextInvoiceId++, "ref_id", refId, "type", type, "amount", round2(amount), "status", status,
                "message", message, "bank_code", bankCode, "uid", UUID.randomUUID().toString(),
                "redirect_url", redirect == null ? "" : redirect, "instrument", instrumentJson(ins));
    }

    private Instrument usable(Auth.User u, Integer id) {
        Instrument i = id == null ? null : instruments.get(id);
        return i == null || i.user != u || i.removed || !i.active ? null : i;
    }

    String last4(Auth.User u, Integer id) {
        Instrument i = id == null ? null : instruments.get(id);
        return i == null || i.user != u ? null : i.card.last4;
    }

    private String threeDs(Req r, String kind, Instrument ins, World.Order order, Map<String, Object> inv) {
        Pending p = new Pending();
        p.uid = (String) inv.get("uid");
        p.kind = kind;
        p.instrument = ins;
        p.order = order;
        p.invoice = inv;
        pending.put(p.uid, p);
        String url = r.baseUrl() + "3ds?uid=" + p.uid;
        inv.put("redirect_url", url);
        return url;
    }

    /** add-payment-instrument: binds a tokenised card; 3-D Secure cards wait for the page (invoice "incomplete"). */
    Resp addInstrument(Req r) {
        JsonObject j = r.json();
        String token = Http.str(j, "token");
        Card c = token == null ? null : tokens.get(token);
        if (c == null || c.used) throw new Biz(60, "Карта не найдена, введите данные карты ещё раз");
        Integer month = Http.intg(j, "exp_month"), year = Http.intg(j, "exp_year");
        if (!c.first6.equals(Http.str(j, "first_6")) || !c.last4.equals(Http.str(j, "last_4"))
                || (month != null && month != c.expMonth) || (year != null && year % 100 != c.expYear % 100)) {
            throw new Biz(61, "Данные карты не совпадают с токеном");
        }
        for (Instrument i : instruments.values()) {
            if (i.user == r.user && !i.removed && i.active && i.card.first6.equals(c.first6) && i.card.last4.equals(c.last4)
                    && i.card.expMonth == c.expMonth && i.card.expYear == c.expYear) throw new Biz(62, "Эта карта уже добавлена");
        }
        c.used = true;
        Instrument ins = new Instrument();
        ins.id = nextInstrumentId++;
        ins.user = r.user;
        ins.card = c;
        String holder = Http.str(j, "holder");
        ins.holder = holder != null && !holder.isBlank() ? holder : c.holder != null ? c.holder : "CARD HOLDER";
        String email = Http.str(j, "email");
        ins.email = email != null && !email.isBlank() ? email : r.user.email;
        instruments.put(ins.id, ins);
        String cvc = Http.str(j, "encrypted_verification_value");
        Map<String, Object> inv;
        if (cvc == null || cvc.isBlank()) {
            ins.removed = true;
            inv = invoice("bind", ins.id, 1.0, "failed", "Введите CVC-код карты", 197, null, ins);
        } else if (c.needs3ds) {
            inv = invoice("bind", ins.id, 1.0, "incomplete", "Требуется подтверждение 3-D Secure", null, null, ins);
            threeDs(r, "bind", ins, null, inv);
        } else {
            ins.active = true;
            inv = invoice("bind", ins.id, 1.0, "successful", "Карта добавлена", null, null, ins);
        }
        return Resp.ok(obj("invoice", inv));
    }

    /** wallet-be-paid: {"records":[PaymentInstrument]} of the user's active cards. */
    Resp wallet(Req r) {
        List<Object> records = new ArrayList<>();
        for (Instrument i : instruments.values()) if (i.user == r.user && i.active && !i.removed) records.add(instrumentJson(i));
        return Resp.ok(obj("records", records));
    }

    /** delete-payment-instrument?id= */
    Resp deleteInstrument(Req r) {
        Integer id = null;
        try { id = Integer.valueOf(String.valueOf(r.q("id")).trim()); } catch (NumberFormatException ignored) { }
        Instrument i = id == null ? null : instruments.get(id);
        if (i == null || i.user != r.user || i.removed) throw new Biz(63, "Карта не найдена");
        World.Order open = srv.world.latestOpenOrder(r.user);
        if (open != null && open.card() && id.equals(open.instrumentId)) throw new Biz(64, "Карта используется в текущем заказе");
        i.removed = true;
        i.active = false;
        return Resp.ok(obj("id", id));
    }

    /** change-instrument-for-last-order {"instrument_id": id|-1}: unwrapped, always HTTP 200 + JSON (errors would crash the app). */
    Resp changeInstrument(Req r) {
        try {
            Integer id = Http.intg(r.json(), "instrument_id");
            if (id == null) throw new Biz(1, "Не указан instrument_id");
            World.Order o = srv.world.latestOpenOrder(r.user);
            if (o == null) throw new Biz(9, "Нет открытого заказа");
            if (id == -1) {
                o.payMethod = "cash";
                o.instrumentId = null;
                if (o.status.equals("wait_payment")) srv.world.done(o);
            } else {
                if (usable(r.user, id) == null) throw new Biz(63, "Карта не найдена");
                o.payMethod = "card_bepaid";
                o.instrumentId = id;
                if (o.status.equals("wait_payment")) {
                    Map<String, Object> inv = autoCharge(o);
                    if ("successful".equals(inv.get("status"))) srv.world.done(o); else o.invoice = inv;
                }
            }
            return Resp.json(200, Http.base(0, null, obj("order_id", o.id, "status", o.status, "pay_method", o.payMethod,
                    "instrument_id", o.instrumentId)));
        } catch (Biz | Http.Fail e) {
            return Resp.json(200, Http.base(e instanceof Biz b ? b.code : 1, e.getMessage(), null));
        }
    }

    /** The card hold at prepare-order (invoice type contains "create"); a declining card fails only at the final charge. */
    Map<String, Object> holdForOrder(Req r, Integer instrumentId, String cvc, double amount) {
        Instrument ins = usable(r.user, instrumentId);
        if (ins == null) return invoice("create_order_hold", 0, amount, "failed", "Эту карту нельзя использовать, выберите другую", 119, null,
                instrumentId == null ? null : instruments.get(instrumentId) != null && instruments.get(instrumentId).user == r.user ? instruments.get(instrumentId) : null);
        if (cvc == null || cvc.isBlank()) return invoice("create_order_hold", 0, amount, "failed", "Введите CVC-код карты", 100, null, ins);
        return invoice("create_order_hold", 0, amount, "successful", "Сумма заблокирована", null, null, ins);
    }

    /** The automatic charge at the end of a card ride; anything but "successful" leaves the order in wait_payment. */
    Map<String, Object> autoCharge(World.Order o) {
        Instrument ins = usable(o.user, o.instrumentId);
        if (ins == null) return invoice("payment", o.id, o.total, "failed", "Карта недоступна, выберите другой способ оплаты", 119, null, null);
        if (ins.card.declines) return invoice("payment", o.id, o.total, "failed", "Недостаточно средств на карте", 51, null, ins);
        if (ins.card.needs3ds) return invoice("payment", o.id, o.total, "failed", "Требуется подтверждение 3-D Secure", 100, null, ins);
        return invoice("payment", o.id, o.total, "successful", "Оплачено", null, null, ins);
    }

    /** pay-done-order {order_id, encrypted_verification_value, require_three_d_secure_verification}. */
    Resp payDone(Req r) {
        JsonObject j = r.json();
        World.Order o = srv.world.orders.get(Http.needId(j, "order_id"));
        if (o == null || o.user != r.user) throw new Biz(9, "Заказ не найден");
        if (o.status.equals("done")) throw new Biz(49, "Заказ уже оплачен");
        if (!o.status.equals("wait_payment")) throw new Biz(9, "Заказ не ожидает оплаты");
        Map<String, Object> inv;
        Instrument ins = usable(r.user, o.instrumentId);
        String cvc = Http.str(j, "encrypted_verification_value");
        Integer require = Http.intg(j, "require_three_d_secure_verification");
        if (!o.card()) {
            inv = invoice("payment", o.id, o.total, "successful", "Оплачено наличными", null, null, null);
        } else if (ins == null) {
            inv = invoice("payment", o.id, o.total, "failed", "Карта недоступна, выберите другой способ оплаты", 119, null, null);
        } else if (cvc == null || cvc.isBlank()) {
            inv = invoice("payment", o.id, o.total, "failed", "Неверный CVC-код", 197, null, ins);
        } else if (ins.card.declines) {
            inv = invoice("payment", o.id, o.total, "failed", "Недостаточно средств на карте", 51, null, ins);
        } else if (ins.card.needs3ds && (require == null || require != 1)) {
            inv = invoice("payment", o.id, o.total, "failed", "Требуется подтверждение 3-D Secure", 100, null, ins);
        } else if (ins.card.needs3ds) {
            inv = invoice("payment", o.id, o.total, "incomplete", "Подтвердите оплату", null, null, ins);
            threeDs(r, "payment", ins, o, inv);
        } else {
            inv = invoice("payment", o.id, o.total, "successful", "Оплачено", null, null, ins);
        }
        if ("successful".equals(inv.get("status"))) srv.world.done(o);
        else o.invoice = inv;
        return Resp.ok(obj("invoice", inv));
    }

    // ---------------------------------------------------------------- 3-D Secure page

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body style=\"font-family:sans-serif;padding:16px\"><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** GET /3ds?uid= : the confirmation form. */
    Resp threeDsPage(Req r) {
        Pending p = pending.get(String.valueOf(r.q("uid")));
        if (p == null || p.finished) return finish(null, false, "Платёж не найден или уже обработан");
        Map<String, Object> inv = p.invoice;
        String body = "<p>Сумма: " + inv.get("amount") + " BYN<br>Карта: " + esc(p.instrument.masked()) + "</p>"
                + "<form method=\"post\" action=\"/3ds/submit\"><input type=\"hidden\" name=\"uid\" value=\"" + esc(p.uid) + "\">"
                + "<p>Код из SMS (тестовый код " + THREE_DS_CODE + "): <input name=\"code\" inputmode=\"numeric\" autofocus></p>"
                + "<button type=\"submit\" name=\"action\" value=\"confirm\">Подтвердить</button> "
                + "<button type=\"submit\" name=\"action\" value=\"cancel\">Отменить</button></form>"
                + "<p><a href=\"/3ds/submit?uid=" + esc(p.uid) + "&action=cancel\">Отменить платёж</a></p>";
        return Resp.html(200, page("3-D Secure", body));
    }

    /** POST (or GET) /3ds/submit uid, code, action=confirm|cancel: ends on the app scheme. */
    Resp threeDsSubmit(Req r) {
        String uid = r.f("uid") != null ? r.f("uid") : r.q("uid");
        String action = r.f("action") != null ? r.f("action") : r.q("action");
        String code = r.f("code") != null ? r.f("code") : r.q("code");
        Pending p = uid == null ? null : pending.get(uid);
        if (p == null || p.finished) return finish(null, false, "Платёж не найден или уже обработан");
        if ("cancel".equals(action)) return finish(p, false, "Операция отменена");
        if (code == null || !code.trim().equals(THREE_DS_CODE)) return finish(p, false, "Неверный код подтверждения");
        return finish(p, true, null);
    }

    private Resp finish(Pending p, boolean ok, String message) {
        if (p != null) {
            p.finished = true;
            p.invoice.put("status", ok ? "successful" : "failed");
            p.invoice.put("message", ok ? "Подтверждено" : message);
            if (ok && p.kind.equals("bind")) p.instrument.active = true;
            if (!ok && p.kind.equals("bind")) p.instrument.removed = true;
            if (ok && p.kind.equals("payment") && p.order.status.equals("wait_payment")) srv.world.done(p.order);
            if (!ok && p.kind.equals("payment") && p.order.status.equals("wait_payment")) {
                p.order.invoice = invoice("payment", p.order.id, p.order.total, "failed", message, 100, null, p.instrument);
            }
        }
        String target = ok ? "iqtaxi://three-d-secure-success"
                : "iqtaxi://three-d-secure-error?message=" + URLEncoder.encode(message, StandardCharsets.UTF_8).replace("+", "%20");
        return Resp.redirect(target, page(ok ? "Готово" : "Ошибка",
                "<p><a href=\"" + esc(target) + "\">Вернуться в приложение</a></p>"
                        + "<script>location.href=" + Http.GSON.toJson(target) + ";</script>"));
    }

    // ---------------------------------------------------------------- promo codes

    private static String date(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneOffset.UTC).format(DATE); }

    private String promoStatus(Auth.User u, PromoReg reg) {
        long now = System.currentTimeMillis();
        if (reg.usedAt != null) return "done";
        if (now < reg.def.start()) return "not_started";
        if (now > reg.def.finish()) return "finished";
        for (World.Order o : srv.world.allOrders()) {
            if (o.user == u && reg.def.id() == (o.promoId == null ? -1 : o.promoId) && World.OPEN.contains(o.status)) return "active";
        }
        return "wait";
    }

    private Map<String, Object> promoJson(Auth.User u, PromoReg reg) {
        PromoDef d = reg.def;
        return obj("promo_id", d.id(), "code", d.code(), "icon", d.icon(), "type", d.type(), "discount", d.discount(),
                "status", promoStatus(u, reg), "start_date", date(d.start()), "finish_date", date(d.finish()),
                "use_date", reg.usedAt == null ? null : date(reg.usedAt));
    }

    private Map<Long, PromoReg> regs(Auth.User u) { return promos.computeIfAbsent(u.id, k -> new LinkedHashMap<>()); }

    /** register-promotional-code {"promotional_code"}. */
    Resp registerPromo(Req r) {
        String code = Http.str(r.json(), "promotional_code");
        if (code == null || code.isBlank()) throw new Biz(40, "Введите промокод");
        PromoDef def = null;
        for (PromoDef d : catalogue) if (d.code().equalsIgnoreCase(code.trim())) def = d;
        if (def == null) throw new Biz(40, "Промокод «" + code.trim() + "» не найден");
        if (regs(r.user).containsKey(def.id())) throw new Biz(41, "Этот промокод уже активирован");
        if (System.currentTimeMillis() > def.finish()) throw new Biz(42, "Срок действия промокода истёк");
        PromoReg reg = new PromoReg();
        reg.def = def;
        reg.registered = System.currentTimeMillis();
        regs(r.user).put(def.id(), reg);
        return Resp.ok(promoJson(r.user, reg));
    }

    /** promotional-code-list: the user's codes with statuses, newest registration first. */
    Resp listPromos(Req r) {
        List<PromoReg> list = new ArrayList<>(regs(r.user).values());
        java.util.Collections.reverse(list);                 // newest registration first
        List<Object> out = new ArrayList<>();
        for (PromoReg reg : list) out.add(promoJson(r.user, reg));
        return Resp.ok(out);
    }

    void checkPromoUsable(Auth.User u, long promoId) {
        PromoReg reg = regs(u).get(promoId);
        if (reg == null || !promoStatus(u, reg).equals("wait")) throw new Biz(44, "Этот промокод сейчас нельзя применить");
    }

    double applyPromo(Auth.User u, Long promoId, double amount) {
        PromoReg reg = promoId == null ? null : regs(u).get(promoId);
        if (reg == null || reg.usedAt != null) return round2(amount);
        double v = reg.def.type().equals("percentage") ? amount * (1 - reg.def.discount() / 100) : amount - reg.def.discount();
        return round2(Math.max(0, v));
    }

    void markPromoUsed(Auth.User u, long promoId, double total) {
        PromoReg reg = regs(u).get(promoId);
        if (reg != null && reg.usedAt == null) reg.usedAt = System.currentTimeMillis();
    }
}
