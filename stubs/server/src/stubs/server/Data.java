/*
 * Stand-in for the app's own backend (replaces its HTTP API server): the fixed data it serves,
 * read from the made-up data file stub-server-data.json (class path, else the file under
 * stubs/server/data), with lookups and the geometry used for areas, distances and delivery fees.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {

    final JsonObject root;
    final Map<String, JsonObject> vendors = new LinkedHashMap<>();
    final Map<Integer, JsonObject> foods = new LinkedHashMap<>();
    final Map<Integer, String> foodVendor = new HashMap<>();
    final Map<Integer, JsonObject> toppings = new HashMap<>();
    final Map<Integer, JsonObject> banners = new HashMap<>();

    private Data(JsonObject root) {
        this.root = root;
        for (JsonElement v : root.getAsJsonArray("vendors")) {
            JsonObject vendor = v.getAsJsonObject();
            String code = vendor.get("vendorCode").getAsString();
            vendors.put(code, vendor);
            for (JsonElement m : vendor.getAsJsonArray("menus"))
                for (JsonElement f : m.getAsJsonObject().getAsJsonArray("products")) {
                    JsonObject food = f.getAsJsonObject();
                    int id = food.get("id").getAsInt();
                    foods.put(id, food);
                    foodVendor.put(id, code);
                    for (JsonElement g : food.getAsJsonArray("productToppings"))
                        for (JsonElement t : g.getAsJsonObject().getAsJsonArray("toppings"))
                            toppings.put(t.getAsJsonObject().get("id").getAsInt(), t.getAsJsonObject());
                }
        }
        for (JsonElement b : root.getAsJsonArray("banners")) {
            JsonObject banner = b.getAsJsonObject();
            String link = banner.get("deepLink").getAsString();
            if (link.startsWith("/")) banner.addProperty("deepLink", deepLink(link));
            banners.put(banner.get("id").getAsInt(), banner);
        }
    }

    static Data load() throws IOException {
        InputStream in = Data.class.getResourceAsStream("/stub-server-data.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/data/stub-server-data.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Data(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    JsonObject config() {
        return root.getAsJsonObject("config");
    }

    JsonArray list(String key) {
        return root.getAsJsonArray(key);
    }

    JsonObject zooket() {
        return root.getAsJsonObject("zooket");
    }

    String deepLink(String path) {
        return config().get("deepLinkBase").getAsString() + path;
    }

    JsonObject vendor(String codeOrId) {
        if (codeOrId == null) return null;
        JsonObject v = vendors.get(codeOrId);
        if (v != null) return v;
        for (JsonObject o : vendors.values()) if (o.get("id").getAsString().equals(codeOrId)) return o;
        return null;
    }

    JsonObject city(int id) {
        for (JsonElement c : list("cities")) if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        return null;
    }

    JsonObject area(int id) {
        for (JsonElement a : list("areas")) if (a.getAsJsonObject().get("id").getAsInt() == id) return a.getAsJsonObject();
        return null;
    }

    /** The area whose polygon holds the point, else the nearest area centre within 15 km, else null. */
    JsonObject areaAt(double lat, double lon) {
        JsonObject best = null;
        double bestKm = 15;
        for (JsonElement e : list("areas")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray poly = a.getAsJsonArray("polygon");
            if (inside(poly, lat, lon)) return a;
            double[] c = centre(poly);
            double km = km(lat, lon, c[0], c[1]);
            if (km < bestKm) {
                bestKm = km;
                best = a;
            }
        }
        return best;
    }

    static double[] centre(JsonArray poly) {
        double la = 0, lo = 0;
        for (JsonElement p : poly) {
            la += p.getAsJsonArray().get(0).getAsDouble();
            lo += p.getAsJsonArray().get(1).getAsDouble();
        }
        return new double[]{la / poly.size(), lo / poly.size()};
    }

    private static boolean inside(JsonArray poly, double lat, double lon) {
        boolean in = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double yi = poly.get(i).getAsJsonArray().get(0).getAsDouble(), xi = poly.get(i).getAsJsonArray().get(1).getAsDouble();
            double yj = poly.get(j).getAsJsonArray().get(0).getAsDouble(), xj = poly.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Delivery fee of the vendor to the point, or -1 when the point is out of its delivery radius. */
    int deliveryFee(JsonObject vendor, double lat, double lon) {
        double d = km(vendor.get("lat").getAsDouble(), vendor.get("lon").getAsDouble(), lat, lon);
        if (d > vendor.get("deliveryRadiusKm").getAsDouble()) return -1;
        return vendor.get("baseDeliveryFee").getAsInt() + (int) Math.round(d) * vendor.get("perKmFee").getAsInt();
    }

    Map<Integer, Integer> initialStock() {
        Map<Integer, Integer> out = new HashMap<>();
        for (Map.Entry<Integer, JsonObject> e : foods.entrySet())
            if (e.getValue().has("stock")) out.put(e.getKey(), e.getValue().get("stock").getAsInt());
        return out;
    }

    List<State.Review> seedReviews(State state) {
        List<State.Review> out = new ArrayList<>();
        for (JsonElement e : list("comments")) {
            JsonObject c = e.getAsJsonObject();
            State.Review r = new State.Review(state.id(), null, c.get("vendorCode").getAsString());
            r.sender = c.get("sender").getAsString();
            r.text = c.get("text").getAsString();
            r.rate = c.get("rate").getAsDouble();
            r.date = c.get("date").getAsString();
            r.reply = c.has("reply") ? c.get("reply").getAsString() : null;
            for (JsonElement f : c.getAsJsonArray("foods")) r.foods.add(f.getAsInt());
            out.add(r);
        }
        return out;
    }
}
