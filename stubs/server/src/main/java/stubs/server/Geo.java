// Stand-in replacement of the taxi backend for local runs and tests: geometry (haversine, city inside/outside,
// precision-5 polylines) and the geocoder over the shipped gazetteer addresses.json:
// api/autocomplete, api/autocomplete-detail, and api/geocode (reverse, Yandex-like "Nominatim" shape).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.server.Http.Fail;
import stubs.server.Http.Req;
import stubs.server.Http.Resp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.Http.obj;

final class Geo {
    static final double EARTH_M = 6_371_008.8;

    final String city, country, province, outsideArea;
    final double centerLat, centerLng, radiusM;
    private final List<Entry> entries = new ArrayList<>();
    private final List<Entry> streets = new ArrayList<>();

    /** One searchable thing: a street (with its house line), a house point, or a named place. */
    static final class Entry {
        String name, type, city, kind, street, house, district, norm;
        double lat, lng;
        List<double[]> line;   // streets only: house points in order
    }

    Geo() {
        JsonObject root = loadJson("addresses.json");
        city = root.get("city").getAsString();
        country = root.get("country").getAsString();
        province = root.get("province").getAsString();
        outsideArea = root.get("outside_area").getAsString();
        centerLat = root.getAsJsonObject("center").get("lat").getAsDouble();
        centerLng = root.getAsJsonObject("center").get("lng").getAsDouble();
        radiusM = root.get("radius_km").getAsDouble() * 1000;
        for (JsonElement se : root.getAsJsonArray("streets")) {
            JsonObject s = se.getAsJsonObject();
            Entry st = new Entry();
            st.name = s.get("name").getAsString();
            st.type = s.get("type").getAsString();
            st.district = s.get("district").getAsString();
            st.city = city;
            st.kind = "street";
            st.street = st.name;
            st.line = new ArrayList<>();
            for (JsonElement he : s.getAsJsonArray("houses")) {
                JsonArray h = he.getAsJsonArray();
                Entry house = new Entry();
                house.house = h.get(0).getAsString();
                house.lat = h.get(1).getAsDouble();
                house.lng = h.get(2).getAsDouble();
                house.street = st.name;
                house.name = st.name + ", " + house.house;
                house.type = "дом";
                house.kind = "house";
                house.city = city;
                house.district = st.district;
                st.line.add(new double[]{house.lat, house.lng});
                entries.add(house);
            }
            double[] mid = st.line.get(st.line.size() / 2);
            st.lat = mid[0];
            st.lng = mid[1];
            streets.add(st);
            entries.add(st);
        }
        for (JsonElement pe : root.getAsJsonArray("places")) {
            JsonObject p = pe.getAsJsonObject();
            Entry e = new Entry();
            e.name = p.get("name").getAsString();
            e.type = p.get("type").getAsString();
            e.kind = p.get("kind").getAsString();
            e.lat = p.get("lat").getAsDouble();
            e.lng = p.get("lng").getAsDouble();
            e.city = p.has("city") ? p.get("city").getAsString() : city;
            e.street = p.has("street") ? p.get("street").getAsString() : null;
            e.house = p.has("house") ? p.get("house").getAsString() : null;
            entries.add(e);
        }
        for (Entry e : entries) e.norm = norm(e.name);
    }

    static JsonObject loadJson(String file) {
        try (InputStream in = Geo.class.getResourceAsStream("/stubs/server/" + file)) {
            if (in == null) throw new IllegalStateException("missing resource stubs/server/" + file);
            return JsonParser.parseString(new String(Http.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- geometry

    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    boolean inside(double lat, double lng) { return haversine(centerLat, centerLng, lat, lng) <= radiusM; }

    /** Metres of the path {inside, outside} the city, split on ~50 m pieces. */
    double[] split(List<double[]> pts) {
        double in = 0, out = 0;
        for (int i = 1; i < pts.size(); i++) {
            double[] a = pts.get(i - 1), b = pts.get(i);
            double len = haversine(a[0], a[1], b[0], b[1]);
            int n = Math.max(1, (int) Math.ceil(len / 50));
            for (int k = 0; k < n; k++) {
                double t = (k + 0.5) / n;
                if (inside(a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t)) in += len / n; else out += len / n;
            }
        }
        return new double[]{in, out};
    }

    /** Google encoded polyline, precision 5. */
    static String encodePolyline(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(sb, lat - pLat);
            encodeValue(sb, lng - pLng);
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(StringBuilder sb, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /** Distance from a point to a polyline, metres (local flat approximation). */
    static double distanceToLine(double lat, double lng, List<double[]> line) {
        if (line.size() == 1) return haversine(lat, lng, line.get(0)[0], line.get(0)[1]);
        double best = Double.MAX_VALUE, k = Math.cos(Math.toRadians(lat)) * 111_320, m = 110_540;
        for (int i = 1; i < line.size(); i++) {
            double ax = (line.get(i - 1)[1] - lng) * k, ay = (line.get(i - 1)[0] - lat) * m;
            double bx = (line.get(i)[1] - lng) * k, by = (line.get(i)[0] - lat) * m;
            double dx = bx - ax, dy = by - ay, len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            best = Math.min(best, Math.hypot(ax + t * dx, ay + t * dy));
        }
        return best;
    }

    // ---------------------------------------------------------------- search

    static String norm(String s) {
        if (s == null) return "";
        String t = s.toLowerCase(Locale.ROOT).replace('ё', 'е')
                .replace("пр-т", "проспект").replace("просп.", "проспект").replace("ул.", "улица ").replace("пл.", "площадь ");
        return t.replaceAll("[^\\p{L}\\p{N}]+", " ").trim().replaceAll("\\s+", " ");
    }

    /** Entries matching the term, best first: whole-name prefix, then every word a prefix, then substring; then by distance. */
    List<Entry> search(String term, double lat, double lng, int limit) {
        String t = norm(term);
        if (t.isEmpty()) return List.of();
        String[] tokens = t.split(" ");
        boolean digits = false;
        for (String tok : tokens) digits |= Character.isDigit(tok.charAt(0));
        List<Object[]> hits = new ArrayList<>();
        for (Entry e : entries) {
            if (e.kind.equals("house") && !digits) continue;     // houses only when a number is typed
            int tier;
            if (e.norm.startsWith(t)) tier = 0;
            else if (allWordPrefixes(tokens, e.norm.split(" "))) tier = 1;
            else if (e.norm.contains(t)) tier = 2;
            else continue;
            hits.add(new Object[]{e, tier, haversine(lat, lng, e.lat, e.lng)});
        }
        hits.sort(Comparator.<Object[]>comparingInt(h -> (Integer) h[1]).thenComparingDouble(h -> (Double) h[2]));
        List<Entry> out = new ArrayList<>();
        for (int i = 0; i < hits.size() && i < limit; i++) out.add((Entry) hits.get(i)[0]);
        return out;
    }

    private static boolean allWordPrefixes(String[] tokens, String[] words) {
        for (String tok : tokens) {
            boolean found = false;
            for (String w : words) if (w.startsWith(tok)) { found = true; break; }
            if (!found) return false;
        }
        return true;
    }

    /** point=lat&point=lng (that order) from the form; the city centre when absent. */
    private double[] point(Req r) {
        List<String> p = r.form().get("point");
        try {
            if (p != null && p.size() >= 2) return new double[]{Double.parseDouble(p.get(0)), Double.parseDouble(p.get(1))};
        } catch (NumberFormatException ignored) { }
        return new double[]{centerLat, centerLng};
    }

    /** POST api/autocomplete (form): BaseResponse<[{name,type,description,lat,lng}]>. */
    Resp autocomplete(Req r) {
        String term = r.f("term");
        double[] p = point(r);
        List<Map<String, Object>> out = new ArrayList<>();
        if (term != null && term.trim().length() >= 2) {
            for (Entry e : search(term, p[0], p[1], 10)) {
                out.add(obj("name", e.name, "type", e.type, "description", e.city, "lat", e.lat, "lng", e.lng));
            }
        }
        return Resp.ok(out);
    }

    /** POST api/autocomplete-detail (form what="<name>,<description>"): BaseResponse<[{address,exact,city}]>. */
    Resp autocompleteDetail(Req r) {
        String what = r.f("what");
        double[] p = point(r);
        List<Map<String, Object>> out = new ArrayList<>();
        if (what != null && !what.isBlank()) {
            String w = what.trim().toLowerCase(Locale.ROOT);
            Entry best = null;
            for (Entry e : entries) {
                String n = e.name.toLowerCase(Locale.ROOT);
                if ((w.equals(n) || w.startsWith(n + ",")) && (best == null || e.name.length() > best.name.length())) best = e;
            }
            if (best != null) {
                out.add(detail(best));
            } else {
                String head = what.contains(",") ? what.substring(0, what.lastIndexOf(',')) : what;
                for (Entry e : search(head, p[0], p[1], 5)) out.add(detail(e));
            }
        }
        return Resp.ok(out);
    }

    private static Map<String, Object> detail(Entry e) {
        return obj("address", e.name, "exact", e.house != null, "city", e.city);
    }

    // ---------------------------------------------------------------- reverse geocoder

    /** GET api/geocode?geocode=<lng>,<lat>&format=json: most precise object first. */
    Resp reverse(Req r) {
        String g = r.q("geocode");
        double lat, lng;
        try {
            String[] parts = g.split(",");
            lng = Double.parseDouble(parts[0].trim());
            lat = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "geocode must be \"<lng>,<lat>\"");
        }
        List<Object> members = new ArrayList<>();
        boolean in = inside(lat, lng);
        Entry house = nearest(lat, lng, "house", 50);
        Entry place = nearestPlace(lat, lng, 120);
        if (place != null && (house == null || haversine(lat, lng, place.lat, place.lng) < haversine(lat, lng, house.lat, house.lng))) {
            members.add(member(place.name, place.city + ", " + country, place.house != null ? "exact" : "other",
                    components(place.city, place.district, place.street, place.house, place.kind.equals("airport") ? "airport" : "other", place.name), place));
        }
        if (house != null) {
            members.add(member(house.name, house.city + ", " + country, "exact",
                    components(house.city, house.district, house.street, house.house, null, null), house));
        }
        Entry street = null;
        double bestD = 250;
        for (Entry s : streets) {
            double d = distanceToLine(lat, lng, s.line);
            if (d < bestD) { bestD = d; street = s; }
        }
        if (street != null) {
            members.add(member(street.name, street.city + ", " + country, "street",
                    components(street.city, street.district, street.name, null, null, null), street));
        }
        if (in) {
            members.add(member(city, country, "other", components(city, null, null, null, null, null), null));
        } else {
            Map<String, Object> area = member(outsideArea, province + ", " + country, "other", List.of(
                    obj("kind", "country", "name", country), obj("kind", "province", "name", province),
                    obj("kind", "area", "name", outsideArea)), null);
            members.add(area);
        }
        return Resp.json(200, obj("GeoObjectCollection", obj(
                "metaDataProperty", obj("GeocoderResponseMetaData", obj("request", g, "found", members.size())),
                "featureMember", members)));
    }

    private Entry nearest(double lat, double lng, String kind, double maxM) {
        Entry best = null;
        double bestD = maxM;
        for (Entry e : entries) {
            if (!e.kind.equals(kind)) continue;
            double d = haversine(lat, lng, e.lat, e.lng);
            if (d <= bestD) { bestD = d; best = e; }
        }
        return best;
    }

    private Entry nearestPlace(double lat, double lng, double maxM) {
        Entry best = null;
        double bestD = maxM;
        for (Entry e : entries) {
            if (e.kind.equals("house") || e.kind.equals("street")) continue;
            double d = haversine(lat, lng, e.lat, e.lng);
            if (d <= bestD) { bestD = d; best = e; }
        }
        return best;
    }

    private List<Object> components(String locality, String district, String street, String house, String placeKind, String placeName) {
        List<Object> c = new ArrayList<>();
        c.add(obj("kind", "country", "name", country));
        c.add(obj("kind", "province", "name", province));
        c.add(obj("kind", "locality", "name", locality));
        if (district != null) c.add(obj("kind", "district", "name", district));
        if (street != null) c.add(obj("kind", "street", "name", street));
        if (house != null) c.add(obj("kind", "house", "name", house));
        if (placeKind != null) c.add(obj("kind", placeKind, "name", placeName));
        return c;
    }

    private static Map<String, Object> member(String name, String description, String precision, List<Object> comps, Entry e) {
        StringBuilder formatted = new StringBuilder();
        for (int i = comps.size() - 1; i >= 0; i--) {
            @SuppressWarnings("unchecked") Map<String, Object> c = (Map<String, Object>) comps.get(i);
            if (formatted.length() > 0) formatted.append(", ");
            formatted.append(c.get("name"));
        }
        Map<String, Object> geo = obj("name", name, "description", description,
                "metaDataProperty", obj("GeocoderMetaData", obj("precision", precision, "text", formatted.toString(),
                        "Address", obj("formatted", formatted.toString(), "Components", comps))));
        if (e != null) geo.put("Point", obj("pos", e.lng + " " + e.lat));
        return obj("GeoObject", geo);
    }
}
