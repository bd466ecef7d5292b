/*
 * Stand-in for the app's own backend (replaces its HTTP API server): the supermarket ("zooket")
 * section: vendor page sections, categories, product variants with filters, sorts, search and
 * paging, and the product page.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Req;

final class Zooket {

    static final int PAGE = 20;

    private Zooket() {
    }

    static void register(StubServer s) {
        s.on("v2/restaurant/zooket-details", r -> details(s, r));
        s.on("v2/product-variation/index", r -> variants(s, r));
        s.on("v2/product-variation/view", r -> view(s, r));
    }

    private static JsonObject market(StubServer s, Req r) {
        JsonObject v = Catalog.vendorOr404(s, r.str("vendorCode", ""));
        if (!"SUPERMARKET_TEST".equals(v.get("childType").getAsString())) throw new Fail(404, "This vendor has no supermarket page.");
        return v;
    }

    static List<JsonObject> products(JsonObject v) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement m : v.getAsJsonArray("menus"))
            for (JsonElement f : m.getAsJsonObject().getAsJsonArray("products"))
                if (!out.contains(f.getAsJsonObject())) out.add(f.getAsJsonObject());
        return out;
    }

    static boolean inCategory(JsonObject f, int cat) {
        for (JsonElement c : f.getAsJsonArray("categories")) if (c.getAsInt() == cat) return true;
        return false;
    }

    private static JsonObject category(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("image", c.get("image"));
        o.add("title", c.get("title"));
        return o;
    }

    private static JsonArray categories(StubServer s, int parent) {
        JsonArray out = new JsonArray();
        for (JsonElement c : s.data.zooket().getAsJsonArray("categories"))
            if (c.getAsJsonObject().get("parent").getAsInt() == parent) out.add(category(c.getAsJsonObject()));
        return out;
    }

    private static JsonArray banners(StubServer s, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) out.add(s.data.banners.get(id.getAsInt()));
        return out;
    }

    /** v2/restaurant/zooket-details: the vendor and its page sections built from the data file. */
    private static JsonObject details(StubServer s, Req r) {
        JsonObject v = market(s, r);
        String code = v.get("vendorCode").getAsString();
        JsonArray sections = new JsonArray();
        int n = 0;
        for (JsonElement e : s.data.zooket().getAsJsonArray("sections")) {
            JsonObject sec = e.getAsJsonObject();
            int type = sec.get("type").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("id", ++n);
            JsonObject data = new JsonObject();
            if (type == 6) {
                data.add("ratio", sec.get("ratio"));
                data.add("items", banners(s, sec.getAsJsonArray("banners")));
            } else if (type == 7) {
                data.add("title", sec.get("title"));
                data.add("perRow", sec.get("perRow"));
                data.add("items", banners(s, sec.getAsJsonArray("banners")));
            } else if (type == 10) {
                data.add("title", sec.get("title"));
                data.add("perRow", sec.get("perRow"));
                data.add("items", categories(s, 0));
            } else if (type == 2) {
                data.add("banner", s.data.banners.get(sec.get("banner").getAsInt()));
                data.add("storedRatio", sec.get("ratio"));
            } else {
                JsonArray items = new JsonArray();
                String link;
                if (sec.has("category")) {
                    int cat = sec.get("category").getAsInt();
                    for (JsonObject f : products(v)) if (inCategory(f, cat)) items.add(Catalog.food(f));
                    link = "/supermarket/" + code + "/products?vendorCode=" + code + "&menuCategoryId=" + cat;
                } else {
                    for (JsonObject f : products(v)) if (f.get("discount").getAsInt() > 0) items.add(Catalog.food(f));
                    link = "/supermarket/" + code + "/products?vendorCode=" + code + "&sort=discount";
                }
                data.add("title", sec.get("title"));
                data.add("items", items);
                data.addProperty("link", "");
                data.addProperty("deepLink", s.data.deepLink(link));
                data.addProperty("webLink", "");
                data.add("color", sec.get("color"));
                data.add("backgroundColor", sec.get("backgroundColor"));
            }
            item.add("data", data);
            sections.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("vendor", Catalog.restaurant(s, v, r, Catalog.point(s, r)));
        o.add("sections", sections);
        return o;
    }

    private static String brand(JsonObject f) {
        return f.has("brand") ? f.get("brand").getAsString() : "";
    }

    /** v2/product-variation/index: the vendor's products by category, query, filters and sort, paged by 20. */
    private static JsonObject variants(StubServer s, Req r) {
        JsonObject v = market(s, r);
        JsonObject z = s.data.zooket();
        int cat = r.integer("menu_category_id", 0);
        String q = r.str("query", "").trim();
        JsonObject filters = new JsonObject();
        try {
            JsonElement f = JsonParser.parseString(r.str("filters", "{}"));
            if (f.isJsonObject()) filters = f.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // an unreadable filter set filters nothing
        }
        List<String> brands = values(filters, "brand"), prices = values(filters, "price");
        String sort = r.str("sort", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : products(v)) {
            if (cat > 0 && !inCategory(f, cat)) continue;
            if (!q.isEmpty() && !Catalog.matches(f.get("title").getAsString(), q) && !Catalog.matches(brand(f), q)) continue;
            if (!brands.isEmpty() && !brands.contains(brand(f))) continue;
            if (!prices.isEmpty()) {
                boolean ok = false;
                int price = f.get("price").getAsInt() - f.get("discount").getAsInt();
                for (JsonElement b : z.getAsJsonArray("priceBands")) {
                    JsonObject band = b.getAsJsonObject();
                    ok |= prices.contains(band.get("name").getAsString()) && price >= band.get("min").getAsInt() && price <= band.get("max").getAsInt();
                }
                if (!ok) continue;
            }
            found.add(f);
        }
        Comparator<JsonObject> net = Comparator.comparingInt(f -> f.get("price").getAsInt() - f.get("discount").getAsInt());
        switch (sort) {
            case "cheapest": found.sort(net); break;
            case "most_expensive": found.sort(net.reversed()); break;
            case "discount": found.sort(Comparator.comparingInt(f -> -f.get("discount").getAsInt())); break;
            case "title": found.sort(Comparator.comparing(f -> f.get("title").getAsString())); break;
            default: break;
        }
        int page = r.integer("page", 0);
        JsonArray items = new JsonArray();
        for (JsonObject f : Catalog.page(found, page, PAGE)) items.add(Catalog.food(f));
        JsonObject o = new JsonObject();
        o.add("product_variations", items);
        JsonArray cats = null;
        if (r.flag("fetch_categories")) {
            cats = categories(s, cat);
            if (cats.size() == 0 && cat > 0) {
                for (JsonElement c : z.getAsJsonArray("categories"))
                    if (c.getAsJsonObject().get("id").getAsInt() == cat) cats = categories(s, c.getAsJsonObject().get("parent").getAsInt());
            }
            if (!q.isEmpty() && r.flag("query_categories")) {
                JsonArray hit = new JsonArray();
                for (JsonElement c : cats) {
                    boolean any = false;
                    for (JsonObject f : found) any |= inCategory(f, c.getAsJsonObject().get("id").getAsInt());
                    if (any) hit.add(c);
                }
                cats = hit;
            }
        }
        o.add("categories", cats);
        JsonObject meta = new JsonObject();
        if (r.flag("fetch_filters")) {
            JsonArray groups = new JsonArray();
            JsonArray brandFilters = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject f : products(v)) {
                String b = brand(f);
                if (b.isEmpty() || seen.contains(b) || (cat > 0 && !inCategory(f, cat))) continue;
                seen.add(b);
                brandFilters.add(filter(b, b, brands.contains(b)));
            }
            groups.add(group("brand", true, "Brand", brandFilters));
            JsonArray priceFilters = new JsonArray();
            for (JsonElement b : z.getAsJsonArray("priceBands")) {
                String name = b.getAsJsonObject().get("name").getAsString();
                priceFilters.add(filter(name, b.getAsJsonObject().get("translation").getAsString(), prices.contains(name)));
            }
            groups.add(group("price", false, "Price", priceFilters));
            JsonObject fr = new JsonObject();
            fr.add("results", groups);
            fr.addProperty("default_title", "Filter");
            meta.add("filter", fr);
            JsonArray sorts = new JsonArray();
            for (JsonElement e : z.getAsJsonArray("sorts")) {
                String name = e.getAsJsonObject().get("name").getAsString();
                sorts.add(filter(name, e.getAsJsonObject().get("translation").getAsString(), name.equals(sort)));
            }
            JsonObject sr = new JsonObject();
            sr.add("results", sorts);
            sr.addProperty("default_title", "Sort");
            meta.add("sort", sr);
        } else {
            meta.add("filter", null);
            meta.add("sort", null);
        }
        JsonObject pg = new JsonObject();
        pg.addProperty("size", PAGE);
        pg.addProperty("page", page);
        meta.add("pagination", pg);
        o.add("meta", meta);
        return o;
    }

    private static List<String> values(JsonObject filters, String key) {
        List<String> out = new ArrayList<>();
        if (filters.has(key) && filters.get(key).isJsonArray()) for (JsonElement e : filters.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    private static JsonObject filter(String name, String translation, boolean enabled) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("enabled", enabled);
        o.addProperty("translation", translation);
        o.addProperty("icon", "");
        return o;
    }

    private static JsonObject group(String name, boolean multiple, String translation, JsonArray filters) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("multiple_choice", multiple);
        o.addProperty("translation", translation);
        o.add("filters", filters);
        return o;
    }

    /** v2/product-variation/view: one product, its categories, its other sizes and similar items. */
    private static JsonObject view(StubServer s, Req r) {
        JsonObject v = market(s, r);
        JsonObject f = s.data.foods.get(r.integer("productVariationId", -1));
        if (f == null || !v.get("vendorCode").getAsString().equals(s.data.foodVendor.get(f.get("id").getAsInt())))
            throw new Fail(404, "Product not found.");
        JsonArray cats = new JsonArray();
        for (JsonElement c : s.data.zooket().getAsJsonArray("categories"))
            if (inCategory(f, c.getAsJsonObject().get("id").getAsInt())) cats.add(category(c.getAsJsonObject()));
        JsonArray sizes = new JsonArray(), similar = new JsonArray();
        for (JsonObject p : products(v)) {
            if (p == f) continue;
            if (p.get("productId").getAsInt() == f.get("productId").getAsInt()) sizes.add(Catalog.food(p));
            else {
                boolean same = false;
                for (JsonElement c : f.getAsJsonArray("categories")) same |= inCategory(p, c.getAsInt());
                if (same) similar.add(Catalog.food(p));
            }
        }
        JsonArray lists = new JsonArray();
        if (sizes.size() > 0) lists.add(list("Other sizes", sizes));
        if (similar.size() > 0) lists.add(list("Similar items", similar));
        JsonObject o = new JsonObject();
        o.add("details", Catalog.food(f));
        o.add("categories", cats);
        o.add("lists", lists);
        return o;
    }

    private static JsonObject list(String title, JsonArray products) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add("products", products);
        return o;
    }
}
