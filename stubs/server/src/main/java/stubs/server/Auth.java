// Stand-in replacement of the taxi backend for local runs and tests: sign-in and the user's own data.
// Users are created on the first OTP request; a random 4-digit OTP per phone (logged in place of an SMS);
// bearer access tokens + rotating refresh tokens; profile read / partial edit; avatar upload; testimonials.
package stubs.server;

import com.google.gson.JsonObject;
import stubs.server.Http.Biz;
import stubs.server.Http.Fail;
import stubs.server.Http.Part;
import stubs.server.Http.Req;
import stubs.server.Http.Resp;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static stubs.server.Http.obj;

final class Auth {
    static final long OTP_TTL_MS = 5 * 60_000L;            // VerificationActivity.FIVE_MINUTES
    static final long REFRESH_TTL_MS = 30L * 24 * 3600_000L;
    static final int MAX_AVATAR_BYTES = 5 * 1024 * 1024;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    static final class User {
        final long id;
        final String key;                 // the normalised phone the app sends ("5291234567")
        String firstName, lastName, email, locality;
        byte[] avatar;
        String avatarType;
        String otp;
        long otpExpires;
        final Set<Integer> favourites = new LinkedHashSet<>();
        User(long id, String key) { this.id = id; this.key = key; }

        /** "+375 29 123 45 67" for a Belarusian number, else "+<digits>". */
        String formattedPhone() {
            String d = "37" + key;
            if (d.length() == 12 && d.startsWith("375")) {
                return "+375 " + d.substring(3, 5) + " " + d.substring(5, 8) + " " + d.substring(8, 10) + " " + d.substring(10);
            }
            return "+" + d;
        }
    }

    /** An issued token; an access token remembers the refresh token issued with it (revoked together on refresh). */
    private record Token(User user, long expires, String pair) { }

    private final TaxiServer srv;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<Long, User> usersById = new HashMap<>();
    private final Map<String, Token> access = new HashMap<>();
    private final Map<String, Token> refresh = new HashMap<>();
    final List<Map<String, Object>> testimonials = new ArrayList<>();
    private long nextUserId = 1;

    Auth(TaxiServer srv) { this.srv = srv; }

    /** The app's rule: keep digits (and dots), then drop one leading "37". */
    static String normalisePhone(String phone) {
        if (phone == null) return null;
        String d = phone.replaceAll("[^\\d.]", "");
        return d.startsWith("37") ? d.substring(2) : d;
    }

    String lastOtp(String phone) {
        User u = users.get(normalisePhone(phone));
        return u == null ? null : u.otp;
    }

    User userById(long id) { return usersById.get(id); }

    // ---------------------------------------------------------------- OAuth2-like routes (no bearer)

    /** GET generate-otp?phone= : creates the user on first use and issues a fresh OTP. */
    Resp generateOtp(Req r) {
        String phone = r.q("phone");
        if (phone == null || !phone.matches("\\d{7,13}")) throw new Fail(400, "Неверный номер телефона");
        User u = users.get(phone);
        if (u == null) {
            u = new User(nextUserId++, phone);
            users.put(phone, u);
            usersById.put(u.id, u);
        }
        u.otp = String.format("%04d", random.nextInt(10_000));
        u.otpExpires = System.currentTimeMillis() + OTP_TTL_MS;
        srv.log("OTP for " + phone + " (" + u.formattedPhone() + "): " + u.otp);
        return Resp.ok(obj("phone", phone, "expires_in", OTP_TTL_MS));
    }

    /** POST generate-auth-token / refresh-auth-token: multipart (or url-encoded) OAuth2 grants. Unwrapped answer. */
    Resp token(Req r) {
        String grant = r.f("grant_type");
        if (grant == null) grant = r.f("refresh_token") != null ? "refresh_token" : "password";
        User u;
        if (grant.equals("password")) {
            String username = r.f("username"), password = r.f("password");
            u = username == null ? null : users.get(normalisePhone(username));
            if (u == null || u.otp == null || password == null || !u.otp.equals(password.trim())
                    || System.currentTimeMillis() > u.otpExpires) {
                throw new Fail(401, "Неверный код авторизации");
            }
            u.otp = null;                                   // one use
            String data = r.f("data");
            if (data != null) {
                try { u.locality = Http.str(com.google.gson.JsonParser.parseString(data).getAsJsonObject(), "locality"); }
                catch (RuntimeException ignored) { /* optional */ }
            }
        } else if (grant.equals("refresh_token")) {
            String rt = r.f("refresh_token");
            Token t = rt == null ? null : refresh.remove(rt);  // rotation: a refresh token works once
            if (t == null || System.currentTimeMillis() > t.expires) throw new Fail(401, "Недействительный refresh token");
            u = t.user;
            access.values().removeIf(a -> rt.equals(a.pair) || a.expires < System.currentTimeMillis());
        } else {
            throw new Fail(400, "unsupported grant_type " + grant);
        }
        long ttl = srv.settings.tokenTtlSeconds * 1000L;
        String at = randomToken(), rt = randomToken();
        access.put(at, new Token(u, System.currentTimeMillis() + ttl, rt));
        refresh.put(rt, new Token(u, System.currentTimeMillis() + REFRESH_TTL_MS, at));
        return Resp.json(200, obj("access_token", at, "token_type", "bearer", "expires_in", ttl, "refresh_token", rt));
    }

    private String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The user of an "Authorization: bearer <token>" header (scheme any case), or null. */
    User bearer(String header) {
        if (header == null) return null;
        String h = header.trim();
        int sp = h.indexOf(' ');
        if (sp < 0 || !h.substring(0, sp).equalsIgnoreCase("bearer")) return null;
        Token t = access.get(h.substring(sp + 1).trim());
        if (t == null) return null;
        if (System.currentTimeMillis() > t.expires) { access.remove(h.substring(sp + 1).trim()); return null; }
        return t.user;
    }

    // ---------------------------------------------------------------- profile

    static Map<String, Object> profile(User u) {
        return obj("id", u.id, "phone", u.formattedPhone(), "first_name", u.firstName, "last_name", u.lastName, "email", u.email);
    }

    Resp getProfile(Req r) { return Resp.ok(profile(r.user)); }

    /** change-data: absent or null fields keep their old value; "" clears a field. */
    Resp changeData(Req r) {
        JsonObject j = r.json();
        String first = Http.str(j, "first_name"), last = Http.str(j, "last_name"), email = Http.str(j, "email");
        if (first != null && first.trim().length() > 50) throw new Biz(1, "Имя слишком длинное");
        if (last != null && last.trim().length() > 50) throw new Biz(1, "Фамилия слишком длинная");
        if (email != null && !email.isBlank() && !EMAIL.matcher(email.trim()).matches()) throw new Biz(1, "Неверный адрес электронной почты");
        User u = r.user;
        if (first != null) u.firstName = first.trim();
        if (last != null) u.lastName = last.trim();
        if (email != null) u.email = email.trim();
        return Resp.ok(profile(u));
    }

    /** save-avatar: multipart, part "avatar" (or the first file part), JPEG/PNG/GIF/WebP bytes. */
    Resp saveAvatar(Req r) {
        Part avatar = null;
        for (Part p : r.parts()) {
            if (p.name.equals("avatar")) { avatar = p; break; }
            if (avatar == null && p.filename != null) avatar = p;
        }
        if (avatar == null || avatar.data.length == 0) throw new Biz(5, "Файл изображения не получен");
        if (avatar.data.length > MAX_AVATAR_BYTES) throw new Biz(5, "Изображение больше 5 МБ");
        String type = imageType(avatar.data);
        if (type == null) throw new Biz(6, "Неподдерживаемый формат изображения");
        r.user.avatar = avatar.data;
        r.user.avatarType = type;
        return Resp.ok(obj("size", avatar.data.length, "type", type));
    }

    static String imageType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) return "image/jpeg";
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 12 && d[0] == 'R' && d[1] == 'I' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return "image/webp";
        return null;
    }

    /** GET /api/client/client-avatar: the bearer's avatar, or ?id=<userId>. */
    Resp avatar(Req r) {
        User u = null;
        String id = r.q("id");
        if (id != null) {
            try { u = usersById.get(Long.parseLong(id.trim())); } catch (NumberFormatException ignored) { }
        } else {
            u = bearer(r.authorization);
            if (u == null) throw new Fail(401, "Требуется авторизация");
        }
        if (u == null || u.avatar == null) return Resp.json(404, Http.base(404, "Аватар не найден", null));
        return Resp.bytes(u.avatarType, u.avatar);
    }

    /** new-Testimonial: {"theme","testimonial","mark"}. */
    Resp testimonial(Req r) {
        JsonObject j = r.json();
        String theme = Http.str(j, "theme"), text = Http.str(j, "testimonial");
        Double mark = Http.dbl(j, "mark");
        if (text == null || text.isBlank()) throw new Biz(7, "Напишите текст отзыва");
        if (mark != null && (mark < 1 || mark > 5)) throw new Biz(7, "Оценка должна быть от 1 до 5");
        Map<String, Object> t = obj("id", testimonials.size() + 1, "user_id", r.user.id, "theme", theme == null ? "" : theme,
                "testimonial", text.trim(), "mark", mark == null ? 5.0 : mark, "created", System.currentTimeMillis() / 1000);
        testimonials.add(t);
        srv.log("Testimonial from user " + r.user.id + ": [" + t.get("theme") + "] " + t.get("testimonial"));
        return Resp.ok(obj());
    }
}
