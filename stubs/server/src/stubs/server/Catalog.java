/*
 * Stand-in for the app's own backend (replaces its HTTP API server): home page, vendor lists and
 * filters, search and autocomplete, vendor details and menus, comments and reviews, favourites,
 * photos, restaurant suggestions and the supermarket ("zooket") section.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Req;

final class Catalog {

    private static final Set<String> SERVER_ONLY = new HashSet<>(java.util.Arrays.asList(
            "menus", "cuisines", "superType", "cityId", "areaId", "deliveryRadiusKm", "baseDeliveryFee", "perKmFee",
            "stock", "brand", "categories"));

    private Catalog() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.on("v3/user/new-home", r -> home(s, r));
        s.on("v2/product-collection/*", r -> productCollection(s, r, r.args.get(0)));
        s.on("v3/restaurant/vendors-list", r -> vendorList(s, r));
        s.on("v3/restaurant/search", r -> vendorSearch(s, r));
        s.on("v2/search", r -> search(s, r));
        s.on("v2/area/search", r -> autocomplete(s, r));
        s.on("v2/product-variation/search", r -> productSearch(s, r));
        s.on("v2/restaurant/filters", r -> filterTypes(s));
        s.on("v2/restaurant/new-details", r -> details(s, r));
        s.on("v2/restaurant/favorite/update", r -> {
            State.User u = r.needUser();
            JsonObject v = vendorOr404(s, r.str("vendorId", r.str("vendorCode", "")));
            String code = v.get("vendorCode").getAsString();
            boolean fav = r.flag("isFavorite");
            if (fav) u.favorites.add(code);
            else u.favorites.remove(code);
            JsonObject o = new JsonObject();
            o.addProperty("favorite", fav);
            return o;
        });
        s.on("v1/restaurant/favorites", r -> {
            State.User u = r.needUser();
            double[] pt = point(s, r);
            JsonArray list = new JsonArray();
            for (String code : u.favorites) list.add(restaurant(s, s.data.vendors.get(code), r, pt));
            JsonObject o = new JsonObject();
            o.add("vendors", list);
            return o;
        });
        s.on("v1/restaurant/vendor-comment", r -> vendorComments(s, r));
        s.on("v2/restaurant/user-vendor-reviews", r -> {
            List<State.Review> mine = new ArrayList<>();
            String code = vendorOr404(s, r.str("vendorCode", "")).get("vendorCode").getAsString();
            for (State.Review x : st.reviews) if (x.user != null && x.user == r.user && x.vendorCode.equals(code)) mine.add(x);
            return comments(s, mine, mine.size(), mine.size());
        });
        s.on("v2/restaurant/productReviews", r -> productComments(s, r, false));
        s.on("v2/restaurant/user-product-reviews", r -> productComments(s, r, true));
        s.on("v2/restaurant/review", r -> addReview(s, r));
        s.on("v2/user/checkIn", r -> {
            JsonObject v = vendorOr404(s, r.str("vendorId", r.str("restaurantId", r.str("vendorCode", ""))));
            st.checkIns.add(new String[]{r.needUser().cellphone, v.get("vendorCode").getAsString()});
            return new JsonObject();
        });
        s.on("v2/user/foodimages", r -> vendorImages(s, r));
        s.on("v1/restaurant/suggest", r -> {
            String name = r.str("restaurantName", r.str("resName", r.str("name", "")));
            if (name.isEmpty()) throw new Fail(422, "Enter the restaurant name.");
            Map<String, String> m = new HashMap<>(r.params);
            if (r.user != null) m.put("userCellphone", r.user.cellphone);
            st.suggestions.add(m);
            return new JsonObject();
        });
        s.on("v2/restaurant/productsSearch", r -> menuSearch(s, r));
        s.on("v1/user/foodimages/upload", r -> upload(s, r, false));
        s.on("v2/user/foodimages/upload", r -> upload(s, r, false));
        s.on("user/foodimages/upload", r -> upload(s, r, false));
        s.on("v1/user/images/upload", r -> upload(s, r, true));
        s.on("v1/user/reviews", r -> userReviews(s, r));
        s.on("v1/user/reviews/delete", r -> {
            State.User u = r.needUser();
            int id = r.integer("reviewId", r.integer("id", r.integer("commentId", -1)));
            if (!st.reviews.removeIf(x -> x.id == id && x.user == u)) throw new Fail(404, "Review not found.");
            for (State.Order o : st.orders) if (o.reviewId != null && o.reviewId == id) o.reviewId = null;
            return new JsonObject();
        });
        Zooket.register(s);
    }

    // ---- request helpers -----------------------------------------------------------------------

    /** Persian and Arabic-Indic digits to ASCII. */
    static String digits(String in) {
        if (in == null) return "";
        StringBuilder sb = new StringBuilder(in.length());
        for (char c : in.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + c - '\u06F0');
            else if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + c - '\u0660');
            sb.append(c);
        }
        return sb.toString();
    }

    /** The point of the request: addressId, else lat/long, latitude/longitude, lastLatitude/lastLongitude. */
    static double[] point(StubServer s, Req r) {
        if (r.user != null && r.integer("addressId", -1) > 0) {
            State.Address a = s.state.address(r.user, r.integer("addressId", -1));
            if (a != null) return new double[]{a.latitude, a.longitude};
        }
        String[][] keys = {{"lat", "long"}, {"latitude", "longitude"}, {"lastLatitude", "lastLongitude"}};
        for (String[] k : keys) {
            double la = r.number(k[0], 0), lo = r.number(k[1], 0);
            if (la > 0 && lo > 0) return new double[]{la, lo};
        }
        return null;
    }

    static JsonObject vendorOr404(StubServer s, String codeOrId) {
        JsonObject v = s.data.vendor(codeOrId);
        if (v == null) throw new Fail(404, "Vendor not found.");
        return v;
    }

    static boolean matches(String text, String query) {
        return text != null && !query.isEmpty() && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    static String highlight(String text, String query) {
        int i = text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
        if (query.isEmpty() || i < 0) return text;
        return text.substring(0, i) + "<red>" + text.substring(i, i + query.length()) + "</red>" + text.substring(i + query.length());
    }

    static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + Math.max(1, size)));
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    // ---- vendors -------------------------------------------------------------------------------

    /** Saturday is 1 and Friday 7, as model.Schedule counts. */
    static int weekday(DayOfWeek d) {
        return (d.getValue() + 1) % 7 + 1;
    }

    static boolean isOpen(JsonObject v, LocalDateTime now) {
        int today = weekday(now.getDayOfWeek());
        String hm = now.toLocalTime().toString().substring(0, 5);
        for (JsonElement e : v.getAsJsonArray("schedules")) {
            JsonObject sc = e.getAsJsonObject();
            if (sc.get("weekday").getAsInt() != today) continue;
            if (sc.get("allDay").getAsBoolean()) return true;
            if (hm.compareTo(sc.get("startHour").getAsString()) >= 0 && hm.compareTo(sc.get("stopHour").getAsString()) < 0) return true;
        }
        return false;
    }

    /**
     * Hourly pre-order slots, 10:00 to 21:00, for today (from the next full hour) and the next two days;
     * an open vendor's day starts with a "now" slot of empty value (the app reads that as no pre-order).
     */
    static JsonArray preOrderGroups(LocalDateTime now, boolean open) {
        JsonArray groups = new JsonArray();
        for (int d = 0; d < 3; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            JsonArray items = new JsonArray();
            if (d == 0 && open) {
                JsonObject it = new JsonObject();
                it.addProperty("id", 0);
                it.addProperty("label", "As soon as possible");
                it.addProperty("value", "");
                items.add(it);
            }
            for (int h = 10; h <= 21; h++) {
                if (d == 0 && h <= now.getHour()) continue;
                JsonObject it = new JsonObject();
                it.addProperty("id", d * 100 + h);
                it.addProperty("label", String.format("%02d:00 - %02d:00", h, h + 1));
                it.addProperty("value", day.getYear() + "-" + day.getMonthValue() + "-" + String.format("%02d %02d:00:00", day.getDayOfMonth(), h));
                items.add(it);
            }
            if (items.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("name", d == 0 ? "Today" : d == 1 ? "Tomorrow" : day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            g.addProperty("weekday", day.getDayOfWeek().name());
            g.add("intervals", items);
            groups.add(g);
        }
        return groups;
    }

    static List<State.Review> reviewsOf(StubServer s, String code) {
        List<State.Review> out = new ArrayList<>();
        for (State.Review x : s.state.reviews) if (x.vendorCode.equals(code)) out.add(x);
        return out;
    }

    /**
     * The Restaurant JSON of a vendor for this request: open state, delivery fee to the point,
     * rating and comment count from the stored reviews, coupons, favourite flag.
     */
    static JsonObject restaurant(StubServer s, JsonObject v, Req r, double[] pt) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : v.entrySet()) if (!SERVER_ONLY.contains(e.getKey())) o.add(e.getKey(), e.getValue());
        String code = v.get("vendorCode").getAsString();
        LocalDateTime now = LocalDateTime.now();
        boolean open = isOpen(v, now);
        int fee = v.get("baseDeliveryFee").getAsInt();
        boolean delivering = true;
        if (pt != null) {
            int f = s.data.deliveryFee(v, pt[0], pt[1]);
            delivering = f >= 0;
            if (delivering) fee = f;
        }
        boolean pre = v.get("preOrderEnabled").getAsBoolean();
        int state = !delivering ? 4 : open ? 1 : pre ? 2 : 3;
        o.addProperty("isOpen", open);
        o.addProperty("vendorState", state);
        o.addProperty("vendorStateText", new String[]{"", "Open", "Pre-order only", "Closed", "Out of delivery area"}[state]);
        o.addProperty("isVendorAvailable", delivering && (open || pre));
        o.addProperty("isDeliver", delivering);
        o.addProperty("deliveryFee", fee);
        o.addProperty("minDeliveryFee", v.get("baseDeliveryFee").getAsInt());
        JsonArray areas = new JsonArray();
        for (JsonElement e : s.data.list("areas")) {
            double[] c = Data.centre(e.getAsJsonObject().getAsJsonArray("polygon"));
            if (s.data.deliveryFee(v, c[0], c[1]) >= 0) areas.add(e.getAsJsonObject().get("title"));
        }
        o.add("deliveryAreas", areas);
        o.addProperty("maxDeliveryFee", v.get("baseDeliveryFee").getAsInt() + (int) Math.ceil(v.get("deliveryRadiusKm").getAsDouble()) * v.get("perKmFee").getAsInt());
        List<State.Review> reviews = reviewsOf(s, code);
        int happy = 0, sad = 0, nothing = 0;
        double sum = 0;
        for (State.Review x : reviews) {
            sum += x.rate;
            if (x.rate >= 4) happy++;
            else if (x.rate >= 3) nothing++;
            else sad++;
        }
        // the app reads vendor, food and comment ratings on a ten-point scale (it shows them halved)
        o.addProperty("rating", 2 * (reviews.isEmpty() ? v.get("rating").getAsDouble() : Math.round(sum / reviews.size() * 10) / 10.0));
        o.addProperty("commentCount", reviews.size());
        JsonObject feel = new JsonObject();
        int n = Math.max(1, reviews.size());
        feel.addProperty("SAD", String.valueOf(sad * 100 / n));
        feel.addProperty("HAPPY", String.valueOf(happy * 100 / n));
        feel.addProperty("NOTHING", String.valueOf(nothing * 100 / n));
        o.add("feelingSummary", feel);
        int discount = v.get("discountValue").getAsInt();
        o.addProperty("discount", discount / 100.0);
        o.addProperty("discountValueForView", discount);
        int coupons = Orders.couponsOf(s, code).size();
        o.addProperty("couponCount", coupons);
        o.addProperty("hasCoupon", coupons > 0);
        o.add("allowedPaymentTypes", v.get("paymentTypes"));
        o.addProperty("preOrderStatus", pre ? "ON" : "OFF");
        o.add("preOrderDateGroups", pre ? preOrderGroups(now, open) : new JsonArray());
        o.addProperty("isFavorite", r.user != null && r.user.favorites.contains(code));
        o.addProperty("shareLink", s.data.deepLink(vendorPath(v)));
        o.addProperty("code", code);
        JsonArray top = new JsonArray();
        if (v.has("topProducts"))
            for (JsonElement e : v.getAsJsonArray("topProducts")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                if (t.has("rating")) t.addProperty("rating", 2 * t.get("rating").getAsDouble());
                top.add(t);
            }
        o.add("topProducts", top);
        return o;
    }

    /** A vendor's menu link; a supermarket's menu answers with the redirect that opens the supermarket. */
    static String vendorPath(JsonObject v) {
        return "/restaurant/menu/" + v.get("vendorCode").getAsString();
    }

    static boolean isSupermarket(JsonObject v) {
        return "SUPERMARKET_TEST".equals(v.get("childType").getAsString());
    }

    /** A Food for the app: the data entry without server-only keys. */
    static JsonObject food(JsonObject f) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : f.entrySet()) if (!SERVER_ONLY.contains(e.getKey())) o.add(e.getKey(), e.getValue());
        if (f.has("rating")) o.addProperty("rating", 2 * f.get("rating").getAsDouble());
        // the app shows a food's discountRatio as a whole percent
        if (f.has("discountRatio")) o.addProperty("discountRatio", Math.round(f.get("discountRatio").getAsDouble() * 100));
        return o;
    }

    /** A MainPageProduct: the food plus its vendor's code, title, type, delivery fee and stock. */
    static JsonObject product(StubServer s, int foodId, double[] pt) {
        JsonObject f = s.data.foods.get(foodId);
        JsonObject v = s.data.vendors.get(s.data.foodVendor.get(foodId));
        JsonObject o = food(f);
        // the deal cards show productVariationTitle as the product's name
        String variation = f.get("productVariationTitle").getAsString();
        o.addProperty("productVariationTitle", f.get("title").getAsString() + (variation.isEmpty() ? "" : " " + variation));
        o.add("vendorCode", v.get("vendorCode"));
        o.add("vendorTitle", v.get("title"));
        o.add("vendorType", v.get("vendorType"));
        o.add("vendorTypeTitle", v.get("vendorTypeTitle"));
        int fee = pt == null ? v.get("baseDeliveryFee").getAsInt() : s.data.deliveryFee(v, pt[0], pt[1]);
        o.addProperty("deliveryFee", Math.max(fee, 0));
        o.addProperty("sideDishUrl", "v2/product-collection/side-" + foodId);
        Integer stock = s.state.stock.get(foodId);
        if (stock != null) o.addProperty("stock", stock);
        o.addProperty("isSideDish", false);
        return o;
    }

    /** Vendors that serve the request's point (delivering there), or its city, or all. */
    static List<JsonObject> reachable(StubServer s, double[] pt, int cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s.data.vendors.values()) {
            if (pt != null && s.data.deliveryFee(v, pt[0], pt[1]) < 0) continue;
            if (pt == null && cityId > 0 && v.get("cityId").getAsInt() != cityId) continue;
            out.add(v);
        }
        return out;
    }

    // ---- home ----------------------------------------------------------------------------------

    private static JsonObject home(StubServer s, Req r) {
        double[] pt = point(s, r);
        // vendor-list links keep the address state the home was asked for (the list reads mode): a
        // saved address by its id, a searched area by its name after "area" in the path (the list
        // keeps the name only from a link without coordinates), the phone's own location (lat/long
        // as lastLatitude/lastLongitude, or none) as the nearby list
        int addressId = r.integer("addressId", -1);
        boolean address = r.user != null && addressId > 0 && s.state.address(r.user, addressId) != null;
        double la = r.number("lat", 0), lo = r.number("long", 0);
        boolean own = la <= 0 || la == r.number("lastLatitude", 0) && lo == r.number("lastLongitude", 0);
        JsonObject area = address || own || pt == null ? null : s.data.areaAt(pt[0], pt[1]);
        String listPath = "/restaurant/list" + (area == null ? "" : "/area/" + area.get("title").getAsString().replace(" ", "%20"));
        String listState = address ? "&mode=ADDRESS&addressId=" + addressId : area != null ? "&mode=AREA" : "";
        JsonArray result = new JsonArray();
        for (JsonElement e : s.data.list("home")) {
            JsonObject sec = e.getAsJsonObject();
            int type = sec.get("type").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("id", sec.has("id") ? sec.get("id").getAsInt() : 100 + result.size());
            item.addProperty("title", sec.has("title") ? sec.get("title").getAsString() : "");
            JsonObject data = new JsonObject();
            if (type == 1) {
                String q = "?sort=" + sec.get("sort").getAsString() + (sec.has("superType") ? "&superType=" + sec.get("superType").getAsInt() : "");
                List<JsonObject> vs = filterVendors(s, r, pt, sec.has("superType") ? java.util.Collections.singletonList(sec.get("superType").getAsString()) : null,
                        null, null, java.util.Collections.singletonList(sec.get("sort").getAsString()), "", "");
                if (vs.isEmpty()) continue;
                JsonArray list = new JsonArray();
                for (JsonObject v : page(vs, 0, 4)) list.add(restaurant(s, v, r, pt));
                item.addProperty("link", "");
                item.addProperty("deepLink", s.data.deepLink(listPath + q + listState));
                item.addProperty("webLink", "");
                item.addProperty("totalCount", vs.size());
                data.add("restaurants", list);
            } else if (type == 2) {
                data.add("banner", s.data.banners.get(sec.get("banner").getAsInt()));
            } else if (type == 3) {
                JsonArray top = new JsonArray(), general = new JsonArray();
                for (JsonElement t : s.data.list("superTypes")) {
                    JsonObject st = t.getAsJsonObject();
                    JsonObject sv = new JsonObject();
                    JsonArray icon = new JsonArray();
                    icon.add(st.get("image"));
                    sv.add("icon", icon);
                    sv.addProperty("background_color", "#FFFFFF");
                    sv.add("title", st.get("title"));
                    sv.add("status_text", st.get("status"));
                    int value = st.get("value").getAsInt();
                    sv.addProperty("deepLink", s.data.deepLink(value == 4 ? vendorPath(s.data.vendors.get(s.data.zooket().get("vendorCode").getAsString()))
                            : listPath + "?superType=" + value + listState));
                    sv.addProperty("id", value);
                    (value == 1 || value == 4 ? top : general).add(sv);
                }
                JsonObject items = new JsonObject();
                items.add("top", top);
                items.add("general", general);
                data.add("items", items);
            } else if (type == 4) {
                JsonArray cs = new JsonArray();
                List<JsonObject> vs = reachable(s, pt, 0);
                for (JsonElement c : s.data.list("cuisines")) {
                    JsonObject cu = c.getAsJsonObject();
                    boolean any = false;
                    for (JsonObject v : vs) for (JsonElement k : v.getAsJsonArray("cuisines")) any |= k.getAsString().equals(cu.get("key").getAsString());
                    if (!any) continue;
                    JsonObject o = new JsonObject();
                    o.add("cuisineId", cu.get("cuisineId"));
                    o.add("name", cu.get("name"));
                    o.add("backgroundImage", cu.get("backgroundImage"));
                    o.addProperty("deepLink", s.data.deepLink(listPath + "?extraFilter=" + cu.get("key").getAsString() + listState));
                    cs.add(o);
                }
                if (cs.size() == 0) continue;
                data.add("cuisines", cs);
            } else if (type == 5) {
                data = productCollection(s, r, "deals");
                if (data.getAsJsonArray("products").size() == 0) continue;
                data.addProperty("activePeriodTitle", sec.get("activePeriodTitle").getAsString());
                data.addProperty("inactivePeriodTitle", sec.get("inactivePeriodTitle").getAsString());
            }
            item.add("data", data);
            result.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    /** A product collection: "deals" (discounted items nearby) or "side-ID" (the vendor's other items, with the vendor and its coupons). */
    private static JsonObject productCollection(StubServer s, Req r, String which) {
        double[] pt = point(s, r);
        JsonArray products = new JsonArray(), coupons = new JsonArray();
        JsonObject vendor = null;
        int id;
        if (which.startsWith("side-")) {
            int foodId;
            try {
                foodId = Integer.parseInt(which.substring(5));
            } catch (NumberFormatException e) {
                throw new Fail(404, "Collection not found.");
            }
            String code = s.data.foodVendor.get(foodId);
            if (code == null) throw new Fail(404, "Collection not found.");
            for (Map.Entry<Integer, String> e : s.data.foodVendor.entrySet())
                if (e.getValue().equals(code) && e.getKey() != foodId) products.add(product(s, e.getKey(), pt));
            id = foodId;
            vendor = restaurant(s, s.data.vendors.get(code), r, pt);
            coupons = Orders.coupons(s, code, null, r.user);
        } else if ("deals".equals(which)) {
            for (JsonObject v : reachable(s, pt, 0))
                for (JsonElement m : v.getAsJsonArray("menus"))
                    for (JsonElement f : m.getAsJsonObject().getAsJsonArray("products"))
                        if (f.getAsJsonObject().get("discount").getAsInt() > 0) products.add(product(s, f.getAsJsonObject().get("id").getAsInt(), pt));
            id = 5;
        } else throw new Fail(404, "Collection not found.");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("url", "v2/product-collection/" + which);
        o.add("coupons", coupons);
        o.add("products", products);
        o.add("vendor", vendor);
        LocalDate today = LocalDate.now();
        o.addProperty("firstActivePeriodStart", iso(today.atStartOfDay()));
        o.addProperty("firstActivePeriodEnd", iso(today.atTime(LocalTime.of(23, 59, 59))));
        return o;
    }

    private static String iso(LocalDateTime t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(Date.from(t.atZone(java.time.ZoneId.systemDefault()).toInstant()));
    }

    // ---- vendor lists --------------------------------------------------------------------------

    /** Filters and sorts the vendors as the vendor list does; the filter values are those of the data file. */
    static List<JsonObject> filterVendors(StubServer s, Req r, double[] pt, List<String> superTypes, List<String> filters,
                                          List<String> services, List<String> sortings, String query, String extra) {
        int cityId = r.integer("cityId", 0);
        String cityCode = r.str("cityCode", "");
        for (JsonElement c : s.data.list("cities"))
            if (c.getAsJsonObject().get("code").getAsString().equals(cityCode)) cityId = c.getAsJsonObject().get("id").getAsInt();
        String vendorName = r.str("vendorName", ""), productName = r.str("productName", "");
        List<JsonObject> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject v : reachable(s, pt, cityId)) {
            if (cityId > 0 && v.get("cityId").getAsInt() != cityId) continue;
            if (superTypes != null && !superTypes.isEmpty() && !superTypes.contains(v.get("superType").getAsString())) continue;
            if (!vendorName.isEmpty() && !matches(v.get("title").getAsString(), vendorName.replace('-', ' '))) continue;
            if (!productName.isEmpty() && !sellsMatching(v, productName.replace('-', ' '))) continue;
            if (!query.isEmpty() && !matches(v.get("title").getAsString(), query) && !hasCuisine(s, v, query) && !sellsMatching(v, query)) continue;
            if (!extra.isEmpty() && !hasCuisine(s, v, extra)) continue;
            boolean ok = true;
            if (filters != null) for (String f : filters) {
                switch (f) {
                    case "discount": ok &= v.get("discountValue").getAsInt() > 0; break;
                    case "coupon": ok &= !Orders.couponsOf(s, v.get("vendorCode").getAsString()).isEmpty(); break;
                    case "express": ok &= v.get("isExpress").getAsBoolean() || v.get("isZFExpress").getAsBoolean(); break;
                    case "open": ok &= isOpen(v, now); break;
                    default: break;
                }
            }
            if (services != null) for (String f : services) {
                switch (f) {
                    case "cash": ok &= v.getAsJsonArray("paymentTypes").contains(new com.google.gson.JsonPrimitive(3)); break;
                    case "pickup": ok &= v.get("isInPlaceDelivery").getAsBoolean(); break;
                    case "preorder": ok &= v.get("preOrderEnabled").getAsBoolean(); break;
                    default: break;
                }
            }
            if (ok) out.add(v);
        }
        String sort = sortings == null || sortings.isEmpty() ? "default" : sortings.get(0);
        Comparator<JsonObject> byRating = Comparator.comparingDouble(v -> -rating(s, v));
        Comparator<JsonObject> cmp;
        switch (sort) {
            case "distance":
                cmp = pt == null ? byRating : Comparator.comparingDouble(v -> Data.km(pt[0], pt[1], v.get("lat").getAsDouble(), v.get("lon").getAsDouble()));
                break;
            case "rating": cmp = byRating; break;
            case "deliveryFee":
                cmp = Comparator.comparingInt(v -> pt == null ? v.get("baseDeliveryFee").getAsInt() : s.data.deliveryFee(v, pt[0], pt[1]));
                break;
            case "minOrder": cmp = Comparator.comparingInt(v -> v.get("minOrder").getAsInt()); break;
            default: cmp = Comparator.<JsonObject, Boolean>comparing(v -> !isOpen(v, now)).thenComparing(byRating);
        }
        out.sort(cmp);
        return out;
    }

    private static double rating(StubServer s, JsonObject v) {
        List<State.Review> rs = reviewsOf(s, v.get("vendorCode").getAsString());
        if (rs.isEmpty()) return v.get("rating").getAsDouble();
        double sum = 0;
        for (State.Review x : rs) sum += x.rate;
        return sum / rs.size();
    }

    static boolean hasCuisine(StubServer s, JsonObject v, String q) {
        for (JsonElement k : v.getAsJsonArray("cuisines")) {
            if (k.getAsString().equalsIgnoreCase(q)) return true;
            for (JsonElement c : s.data.list("cuisines"))
                if (c.getAsJsonObject().get("key").getAsString().equals(k.getAsString()) && matches(c.getAsJsonObject().get("name").getAsString(), q)) return true;
        }
        return false;
    }

    static boolean sellsMatching(JsonObject v, String q) {
        for (JsonElement m : v.getAsJsonArray("menus"))
            for (JsonElement f : m.getAsJsonObject().getAsJsonArray("products"))
                if (matches(f.getAsJsonObject().get("title").getAsString(), q)) return true;
        return false;
    }

    private static List<String> strings(JsonObject filters, String key) {
        List<String> out = new ArrayList<>();
        if (filters != null && filters.has(key) && filters.get(key).isJsonArray())
            for (JsonElement e : filters.getAsJsonArray(key)) {
                if (e.isJsonObject() && e.getAsJsonObject().has("value")) out.add(e.getAsJsonObject().get("value").getAsString());
                else if (e.isJsonPrimitive()) {
                    String x = e.getAsString();
                    out.add(x.endsWith(".0") ? x.substring(0, x.length() - 2) : x);
                }
            }
        return out;
    }

    /** v3/restaurant/vendors-list: filtered, sorted and paged vendors, banner rows, and the filter sections. */
    private static JsonObject vendorList(StubServer s, Req r) {
        // a list asked by an area's name and no point of its own is the area's, wherever the phone is
        JsonObject area = null;
        for (JsonElement e : s.data.list("areas"))
            if (e.getAsJsonObject().get("title").getAsString().equalsIgnoreCase(r.str("areaName", ""))) area = e.getAsJsonObject();
        double[] pt = area != null && r.number("lat", 0) <= 0 ? Data.centre(area.getAsJsonArray("polygon")) : point(s, r);
        JsonObject filters = null;
        try {
            JsonElement f = JsonParser.parseString(r.str("filters", "{}"));
            if (f.isJsonObject()) filters = f.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // an unreadable filter set filters nothing
        }
        List<String> superTypes = strings(filters, "superType"), fl = strings(filters, "filters"),
                services = strings(filters, "services"), sortings = strings(filters, "sortings");
        String query = r.str("query", "").trim();
        List<JsonObject> all = filterVendors(s, r, pt, superTypes, fl, services, sortings, query, r.str("extra-filter", ""));
        int page = r.integer("page", 0), size = r.integer("page_size", s.data.config().get("pageSize").getAsInt());
        JsonArray items = new JsonArray();
        List<JsonObject> slice = page(all, page, size);
        for (int i = 0; i < slice.size(); i++) {
            JsonObject it = new JsonObject();
            it.addProperty("type", "VENDOR");
            it.add("data", restaurant(s, slice.get(i), r, pt));
            items.add(it);
            if (page == 0 && i == 1 && query.isEmpty() && slice.size() > 2) {
                JsonObject b = new JsonObject();
                b.addProperty("type", "BANNER");
                b.add("data", s.data.banners.get(801));
                items.add(b);
            }
        }
        JsonObject o = new JsonObject();
        o.add("finalResult", items);
        o.add("extra_sections", filterSections(s, superTypes, fl, services, sortings));
        o.addProperty("count", all.size());
        return o;
    }

    private static JsonObject vendorFilter(JsonObject src, String kind, boolean single, List<String> selected) {
        JsonObject f = new JsonObject();
        f.add("image", src.has("image") ? src.get("image") : null);
        f.addProperty("value", src.get("value").getAsString());
        f.add("title", src.get("title"));
        f.addProperty("single_choice", single);
        f.addProperty("kind", kind);
        f.addProperty("selected", selected.contains(src.get("value").getAsString()));
        return f;
    }

    private static JsonObject section(String title, JsonArray d, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("s", title);
        o.add("d", d);
        o.addProperty("section_name", title);
        o.add("data", d);
        o.addProperty("type", type);
        return o;
    }

    /** The extra_sections of the vendor list: categories and filter sections, with the request's choices selected. */
    private static JsonObject filterSections(StubServer s, List<String> superTypes, List<String> fl, List<String> services, List<String> sortings) {
        JsonArray cats = new JsonArray();
        for (JsonElement t : s.data.list("superTypes")) {
            JsonObject st = t.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.add("image", st.get("image"));
            c.add("title", st.get("title"));
            c.addProperty("value", st.get("value").getAsString());
            c.addProperty("single_choice", true);
            JsonArray sub = new JsonArray();
            if (st.get("value").getAsInt() == 1)
                for (JsonElement cu : s.data.list("cuisines")) {
                    JsonObject x = new JsonObject();
                    x.add("image", cu.getAsJsonObject().get("backgroundImage"));
                    x.add("title", cu.getAsJsonObject().get("name"));
                    x.add("value", cu.getAsJsonObject().get("cuisineId"));
                    sub.add(x);
                }
            c.add("sub", sub);
            cats.add(c);
        }
        JsonObject categories = new JsonObject();
        categories.addProperty("single_choice", true);
        categories.add("data", cats);
        // the filters stand only in the top section: the app shows it as the first row of the
        // panel, and a second copy in a section would take the top tags out of the tag strip
        JsonArray top = new JsonArray(), serviceArr = new JsonArray(), sortArr = new JsonArray(), typeArr = new JsonArray();
        for (JsonElement e : s.data.list("filters")) top.add(vendorFilter(e.getAsJsonObject(), "filters", false, fl));
        for (JsonElement e : s.data.list("services")) serviceArr.add(vendorFilter(e.getAsJsonObject(), "services", false, services));
        for (JsonElement e : s.data.list("sortings")) sortArr.add(vendorFilter(e.getAsJsonObject(), "sortings", true, sortings));
        for (JsonElement e : s.data.list("superTypes")) typeArr.add(vendorFilter(e.getAsJsonObject(), "superType", true, superTypes));
        JsonArray sections = new JsonArray();
        sections.add(section("Sort by", sortArr, 2));
        sections.add(section("Vendor type", typeArr, 2));
        sections.add(section("Services", serviceArr, 2));
        JsonObject filters = new JsonObject();
        filters.add("sections", sections);
        filters.add("top", section("", top, 1));
        JsonObject o = new JsonObject();
        o.add("categories", categories);
        o.add("filters", filters);
        return o;
    }

    /** v2/restaurant/filters (older vendor list screen): filter types with their values. */
    private static JsonObject filterTypes(StubServer s) {
        JsonArray types = new JsonArray();
        String[][] groups = {{"sortings", "Sort by", "true"}, {"superType", "Vendor type", "true"}, {"filters", "Filters", "false"}, {"services", "Services", "false"}};
        for (String[] g : groups) {
            JsonObject t = new JsonObject();
            t.addProperty("value", g[0]);
            t.addProperty("title", g[1]);
            t.addProperty("isSingleChoice", Boolean.parseBoolean(g[2]));
            JsonArray fs = new JsonArray();
            for (JsonElement e : s.data.list("superType".equals(g[0]) ? "superTypes" : g[0])) {
                JsonObject f = new JsonObject();
                f.add("title", e.getAsJsonObject().get("title"));
                f.addProperty("value", e.getAsJsonObject().get("value").getAsString());
                fs.add(f);
            }
            t.add("restaurantFilters", fs);
            types.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("restaurantFilterTypes", types);
        return o;
    }

    /** v3/restaurant/search: vendors by tag (cuisine) or title near the point, paged. */
    private static JsonObject vendorSearch(StubServer s, Req r) {
        double[] pt = point(s, r);
        String tag = r.str("tag", ""), title = r.str("vendor_title", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : filterVendors(s, r, pt, null, null, null, null, "", "")) {
            if (!tag.isEmpty() && !hasCuisine(s, v, tag)) continue;
            if (!title.isEmpty() && !matches(v.get("title").getAsString(), title)) continue;
            found.add(v);
        }
        JsonArray list = new JsonArray();
        for (JsonObject v : page(found, r.integer("page", 0), r.integer("size", 12))) list.add(searchVendor(s, v, r, pt, title));
        JsonObject o = new JsonObject();
        o.add("vendors", list);
        o.addProperty("count", found.size());
        return o;
    }

    /** The nested vendor of a search hit. */
    private static JsonObject searchVendor(StubServer s, JsonObject v, Req r, double[] pt, String query) {
        JsonObject o = restaurant(s, v, r, pt);
        // search hits carry the rating as a fraction (the app shows it times ten, halved)
        o.addProperty("rating", o.get("rating").getAsDouble() / 10);
        o.addProperty("highlight", highlight(v.get("title").getAsString(), query));
        return o;
    }

    private static JsonObject searchProduct(StubServer s, JsonObject f, Req r, double[] pt, String query) {
        JsonObject v = s.data.vendors.get(s.data.foodVendor.get(f.get("id").getAsInt()));
        JsonObject o = new JsonObject();
        o.add("id", f.get("id"));
        o.add("title", f.get("title"));
        o.add("description", f.get("description"));
        o.add("image", f.getAsJsonArray("images").get(0).getAsJsonObject().get("imageSrc"));
        o.add("price", f.get("price"));
        o.addProperty("discount", f.get("discount").getAsDouble() / f.get("price").getAsDouble());
        // search hits carry the rating as a fraction of five stars
        o.addProperty("rating", f.get("rating").getAsDouble() / 5);
        o.addProperty("highlight", highlight(f.get("title").getAsString(), query));
        o.add("vendor", searchVendor(s, v, r, pt, ""));
        return o;
    }

    private static List<JsonObject> matchingFoods(StubServer s, List<JsonObject> vendors, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vendors)
            for (JsonElement m : v.getAsJsonArray("menus"))
                for (JsonElement f : m.getAsJsonObject().getAsJsonArray("products"))
                    if (matches(f.getAsJsonObject().get("title").getAsString(), query) || matches(f.getAsJsonObject().get("description").getAsString(), query))
                        out.add(f.getAsJsonObject());
        return out;
    }

    /** v2/search: products, tags (cuisines) and vendors matching the query near the point. */
    private static JsonObject search(StubServer s, Req r) {
        double[] pt = point(s, r);
        String q = r.str("query", "").trim();
        List<JsonObject> vendors = reachable(s, pt, 0);
        JsonArray products = new JsonArray(), tags = new JsonArray(), vs = new JsonArray();
        List<JsonObject> foods = matchingFoods(s, vendors, q);
        for (JsonObject f : page(foods, 0, 20)) products.add(searchProduct(s, f, r, pt, q));
        for (JsonElement c : s.data.list("cuisines"))
            if (matches(c.getAsJsonObject().get("name").getAsString(), q)) {
                JsonObject t = new JsonObject();
                t.add("title", c.getAsJsonObject().get("name"));
                t.addProperty("highlight", highlight(c.getAsJsonObject().get("name").getAsString(), q));
                tags.add(t);
            }
        int total = 0;
        for (JsonObject v : vendors)
            if (matches(v.get("title").getAsString(), q) || hasCuisine(s, v, q)) {
                total++;
                if (vs.size() < 20) vs.add(searchVendor(s, v, r, pt, q));
            }
        JsonObject o = new JsonObject();
        o.add("productVariationResult", result(products, foods.size(), 2));
        o.add("tagsResult", result(tags, tags.size(), 3));
        o.add("vendorListResult", result(vs, total, 1));
        return o;
    }

    private static JsonObject result(JsonArray items, int total, int order) {
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("total", total);
        o.addProperty("order", order);
        return o;
    }

    /** v2/product-variation/search: products matching the query near the point, paged. */
    private static JsonObject productSearch(StubServer s, Req r) {
        double[] pt = point(s, r);
        String q = r.str("query", "").trim();
        List<JsonObject> foods = matchingFoods(s, reachable(s, pt, 0), q);
        JsonArray list = new JsonArray();
        for (JsonObject f : page(foods, r.integer("page", 0), r.integer("size", 12))) list.add(searchProduct(s, f, r, pt, q));
        JsonObject o = new JsonObject();
        o.addProperty("count", foods.size());
        o.add("products", list);
        return o;
    }

    /** v2/area/search: areas and vendors whose names hold the query. */
    private static JsonObject autocomplete(StubServer s, Req r) {
        String q = r.str("query", "").trim();
        double[] pt = point(s, r);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.list("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (!matches(a.get("title").getAsString(), q)) continue;
            double[] c = Data.centre(a.getAsJsonArray("polygon"));
            JsonObject it = new JsonObject();
            it.addProperty("title", a.get("title").getAsString() + ", " + s.data.city(a.get("cityId").getAsInt()).get("title").getAsString());
            it.addProperty("type", "AREA");
            it.addProperty("latitude", c[0]);
            it.addProperty("longitude", c[1]);
            it.addProperty("hasDivider", false);
            out.add(it);
        }
        if (out.size() > 0) out.get(out.size() - 1).getAsJsonObject().addProperty("hasDivider", true);
        for (JsonObject v : s.data.vendors.values()) {
            if (!matches(v.get("title").getAsString(), q)) continue;
            if (pt != null && Data.km(pt[0], pt[1], v.get("lat").getAsDouble(), v.get("lon").getAsDouble()) > 50) continue;
            JsonObject it = new JsonObject();
            it.add("title", v.get("title"));
            it.addProperty("type", "VENDOR");
            it.add("latitude", v.get("lat"));
            it.add("longitude", v.get("lon"));
            it.addProperty("hasDivider", false);
            it.add("vendorCode", v.get("vendorCode"));
            out.add(it);
        }
        JsonObject o = new JsonObject();
        o.add("result", out);
        return o;
    }

    // ---- vendor details ------------------------------------------------------------------------

    /** v2/restaurant/new-details: the vendor with its menus, coupons and stock for the request's basket. */
    private static JsonObject details(StubServer s, Req r) {
        JsonObject v = vendorOr404(s, r.str("vendorCode", ""));
        // the app opens a supermarket's own page on this code (ApiConstants.ERROR_CODE_REDIRECT)
        if (isSupermarket(v)) throw new Fail(302, "This vendor opens in the supermarket.");
        double[] pt = point(s, r);
        State.Basket b = s.state.baskets.get(r.str("reserverIdentity", ""));
        JsonArray menus = new JsonArray();
        for (JsonElement m : v.getAsJsonArray("menus")) {
            JsonObject mo = new JsonObject();
            mo.add("id", m.getAsJsonObject().get("id"));
            mo.add("category", m.getAsJsonObject().get("category"));
            JsonArray ps = new JsonArray();
            for (JsonElement f : m.getAsJsonObject().getAsJsonArray("products")) ps.add(food(f.getAsJsonObject()));
            mo.add("products", ps);
            menus.add(mo);
        }
        JsonObject o = new JsonObject();
        o.add("vendor", restaurant(s, v, r, pt));
        o.add("menus", menus);
        o.add("coupons", Orders.coupons(s, v.get("vendorCode").getAsString(), b == null ? null : b.lines, r.user));
        o.add("stocks", stocks(s, v, b));
        return o;
    }

    /** Stock left of the vendor's counted items, less what the given basket holds. */
    static JsonArray stocks(StubServer s, JsonObject v, State.Basket b) {
        JsonArray out = new JsonArray();
        String code = v.get("vendorCode").getAsString();
        for (Map.Entry<Integer, Integer> e : s.state.stock.entrySet()) {
            if (!code.equals(s.data.foodVendor.get(e.getKey()))) continue;
            int held = 0;
            if (b != null) for (State.Line l : b.lines) if (l.id == e.getKey()) held += l.count;
            JsonObject it = new JsonObject();
            it.addProperty("id", e.getKey());
            it.addProperty("stock", Math.max(0, e.getValue() - held));
            out.add(it);
        }
        return out;
    }

    // ---- comments, reviews and photos ----------------------------------------------------------

    static JsonObject comment(StubServer s, State.Review x) {
        JsonObject c = new JsonObject();
        c.addProperty("commentId", x.id);
        c.addProperty("id", x.id);
        c.addProperty("sender", x.sender);
        c.addProperty("commentText", x.text);
        c.addProperty("date", x.date);
        c.addProperty("rate", 2 * x.rate);
        c.addProperty("status", 1);
        c.addProperty("feeling", x.rate >= 4 ? "HAPPY" : x.rate >= 3 ? "NOTHING" : "SAD");
        JsonArray replies = new JsonArray();
        if (x.reply != null) {
            JsonObject rep = new JsonObject();
            rep.addProperty("source", "VENDOR");
            rep.addProperty("commentText", x.reply);
            replies.add(rep);
        }
        c.add("replies", replies);
        JsonArray foods = new JsonArray();
        for (int id : x.foods) {
            JsonObject f = s.data.foods.get(id);
            if (f == null) continue;
            JsonObject cf = new JsonObject();
            cf.add("id", f.get("id"));
            cf.add("title", f.get("title"));
            foods.add(cf);
        }
        c.add("commentFoods", foods);
        JsonObject v = s.data.vendors.get(x.vendorCode);
        c.add("vendorTitle", v.get("title"));
        c.addProperty("vendorId", v.get("id").getAsInt());
        c.add("vendorCode", v.get("vendorCode"));
        return c;
    }

    private static JsonObject comments(StubServer s, List<State.Review> list, int count, int pageSize) {
        JsonArray cs = new JsonArray();
        for (State.Review x : list) cs.add(comment(s, x));
        JsonObject o = new JsonObject();
        o.add("comments", cs);
        o.addProperty("count", count);
        o.addProperty("pageSize", pageSize);
        return o;
    }

    /** v1/restaurant/vendor-comment: the vendor's reviews, newest first, 10 a page (showAll: every review, else those with text). */
    private static JsonObject vendorComments(StubServer s, Req r) {
        String code = vendorOr404(s, r.str("vendorCode", "")).get("vendorCode").getAsString();
        boolean all = r.flag("showAll");
        List<State.Review> list = new ArrayList<>();
        for (State.Review x : reviewsOf(s, code))
            if ((all || (x.text != null && !x.text.isEmpty())) && (r.user == null || x.user != r.user)) list.add(x);
        list.sort((a, b) -> b.date.compareTo(a.date));
        int page = r.integer("page", 0), size = 10;
        int from = Math.min(list.size(), page * size);
        return comments(s, list.subList(from, Math.min(list.size(), from + size)), list.size(), size);
    }

    /** v2/restaurant/productReviews and user-product-reviews: reviews naming one of variationIds. */
    private static JsonObject productComments(StubServer s, Req r, boolean own) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (String p : r.str("variationIds", "").split(","))
            try {
                ids.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        List<State.Review> list = new ArrayList<>();
        for (State.Review x : s.state.reviews) {
            boolean mine = r.user != null && x.user == r.user;
            if (own != mine) continue;
            for (int id : x.foods) if (ids.contains(id)) {
                list.add(x);
                break;
            }
        }
        return comments(s, list, list.size(), list.size());
    }

    /** v2/restaurant/review: a review of a vendor by the user (rate 0 to 5, optional order and foods). */
    private static JsonObject addReview(StubServer s, Req r) {
        State.User u = r.needUser();
        JsonObject v = vendorOr404(s, r.str("vendorCode", r.str("restaurantId", r.str("vendorId", ""))));
        double rate = r.number("rate", r.number("rating", -1));
        if (rate < 0 || rate > 5) throw new Fail(422, "Choose a rating from 0 to 5.");
        State.Review x = new State.Review(s.state.id(), u, v.get("vendorCode").getAsString());
        x.sender = (u.firstname + " " + u.lastname).trim();
        x.text = r.str("text", r.str("comment", r.str("commentText", "")));
        x.rate = rate;
        x.date = LocalDate.now().toString();
        State.Order order = s.state.order(r.str("orderId", r.str("orderCode", "-")));
        if (order != null && order.user == u) {
            x.orderId = order.id;
            order.reviewId = x.id;
            for (State.Line l : order.lines) x.foods.add(l.id);
        }
        s.state.reviews.add(x);
        JsonObject o = new JsonObject();
        o.addProperty("id", x.id);
        return o;
    }

    /** v1/user/reviews: the user's own reviews, newest first, paged. */
    private static JsonObject userReviews(StubServer s, Req r) {
        State.User u = r.needUser();
        List<JsonObject> mine = new ArrayList<>();
        for (int i = s.state.reviews.size() - 1; i >= 0; i--)
            if (s.state.reviews.get(i).user == u) mine.add(comment(s, s.state.reviews.get(i)));
        JsonObject o = new JsonObject();
        o.add("userReviews", array(page(mine, r.integer("page", 0), r.integer("pageSize", 10))));
        o.addProperty("count", mine.size());
        return o;
    }

    /** Multipart upload of a food photo (vendorId, orderId, productVariationId, description) or a plain photo. */
    private static JsonObject upload(StubServer s, Req r, boolean plain) {
        State.User u = r.needUser();
        byte[] bytes = r.files.get("image");
        if (bytes == null || bytes.length == 0) throw new Fail(422, "Choose a photo.");
        State.Image img = new State.Image(s.state.id(), u, bytes);
        img.description = r.str("description", "");
        if (!plain) {
            State.Order order = s.state.order(r.str("orderId", "-"));
            img.orderId = order != null ? order.id : null;
            JsonObject v = s.data.vendor(r.str("vendorId", ""));
            if (v == null && order != null) v = s.data.vendors.get(order.vendorCode);
            if (v == null) throw new Fail(422, "Choose the order or vendor of the photo.");
            img.vendorCode = v.get("vendorCode").getAsString();
            int pv = r.integer("productVariationId", 0);
            img.productVariationId = pv > 0 ? pv : null;
        }
        s.state.images.add(img);
        JsonObject o = new JsonObject();
        o.addProperty("url", "/img/upload-" + img.id + ".png");
        return o;
    }

    /** v2/user/foodimages: users' photos of a vendor, newest first, paged. */
    private static JsonObject vendorImages(StubServer s, Req r) {
        JsonObject v = vendorOr404(s, r.str("vendorCode", r.str("vendorId", "")));
        String code = v.get("vendorCode").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (int i = s.state.images.size() - 1; i >= 0; i--) {
            State.Image img = s.state.images.get(i);
            if (!code.equals(img.vendorCode)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", img.id);
            o.addProperty("username", img.user.firstname.isEmpty() ? img.user.cellphone : img.user.firstname);
            o.addProperty("description", img.description);
            o.addProperty("thumbNailSource", "/img/upload-" + img.id + ".png");
            o.addProperty("fileName", "/img/upload-" + img.id + ".png");
            o.addProperty("source", "USER");
            o.add("vendortitle", v.get("title"));
            o.add("vendorLogo", v.get("logo"));
            o.addProperty("vendorId", v.get("id").getAsInt());
            JsonObject area = s.data.area(v.get("areaId").getAsInt());
            o.add("vendorArea", area.get("title"));
            JsonObject f = img.productVariationId == null ? null : s.data.foods.get(img.productVariationId);
            o.addProperty("productTitle", f == null ? "" : f.get("title").getAsString());
            o.addProperty("productId", img.productVariationId == null ? 0 : img.productVariationId);
            o.addProperty("likeCount", 0);
            o.addProperty("commentCount", 0);
            o.addProperty("timeDifference", (System.currentTimeMillis() - img.createdAt) / 1000);
            o.addProperty("liked", false);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("userImages", array(page(list, r.integer("page", 0), r.integer("pageSize", r.integer("size", 12)))));
        o.addProperty("count", list.size());
        return o;
    }

    /** v2/restaurant/productsSearch: the vendor's menu items matching the query, paged by 20. */
    private static JsonObject menuSearch(StubServer s, Req r) {
        JsonObject v = vendorOr404(s, r.str("vendorCode", ""));
        String q = r.str("query", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : matchingFoods(s, java.util.Collections.singletonList(v), q)) found.add(food(f));
        JsonObject o = new JsonObject();
        o.addProperty("count", found.size());
        o.addProperty("term", r.str("query", ""));
        o.add("vendors", array(page(found, r.integer("page", 0), 20)));
        return o;
    }
}
