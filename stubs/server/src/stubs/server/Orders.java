/*
 * Stand-in for the app's own backend (replaces its HTTP API server): baskets and their prices,
 * coupons and vouchers, orders and their payment (cash, credit, bank page, the Jiring flow),
 * the payment pages, active orders with the delivered / not delivered answers, order history,
 * re-order, order notes and bank lists.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Req;

final class Orders {

    private Orders() {
    }

    /** The money of a basket or an order. */
    static final class Totals {
        int foodPrice, foodDiscount, couponDiscount, containerFee, packagingDiscount, deliveryFee, deliveryDiscount,
                tax, taxDiscount, voucher, credit, total;
        JsonObject coupon;
        String voucherRefusal;
        boolean delivering = true;
        final List<String> messages = new ArrayList<>();

        int subTotal() {
            return foodPrice - foodDiscount - couponDiscount;
        }

        int payable() {
            return total + credit;
        }
    }

    static void register(StubServer s) {
        State st = s.state;
        s.on("v2/basket", r -> syncBasket(s, r, null));
        s.on("v2/basket/*", r -> {
            String code = r.args.get(0);
            if ("DELETE".equals(r.method)) {
                if (st.baskets.remove(code) == null) throw new Fail(404, "Basket not found.", 404);
                return new JsonObject();
            }
            if (code.isEmpty()) return syncBasket(s, r, null);
            State.Basket b = st.baskets.get(code);
            if (b == null) throw new Fail(404, "Basket not found.", 404);
            return syncBasket(s, r, b);
        });
        s.on("v2/basket/*/tree-tags", r -> {
            State.Basket b = st.baskets.get(r.args.get(0));
            if (b == null) throw new Fail(404, "Basket not found.", 404);
            JsonObject v = s.data.vendor(b.vendorCode);
            boolean market = v != null && "SUPERMARKET".equals(v.get("vendorType").getAsString());
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.list("orderNotes")) {
                String label = e.getAsJsonObject().get("label").getAsString();
                if (market && (label.startsWith("No ") || label.contains("napkins"))) continue;
                out.add(e);
            }
            return out;
        });
        s.on("v1/restaurant/coupons/*", r -> {
            String code = Catalog.vendorOr404(s, r.args.get(0)).get("vendorCode").getAsString();
            JsonObject o = new JsonObject();
            o.add("coupons", coupons(s, code, lines(r.str("products", "[]"), false), r.user));
            o.addProperty("updated_at", st.tick());
            return o;
        });
        s.on("v1/order/banks", r -> {
            JsonObject o = new JsonObject();
            o.add("banks", s.data.list("banks"));
            return o;
        });
        s.on("v1/order/new", r -> newOrder(s, r));
        s.on("v1/order/comment/history", r -> {
            State.User u = r.needUser();
            String code = Catalog.vendorOr404(s, r.str("vendorCode", "")).get("vendorCode").getAsString();
            Set<String> notes = new LinkedHashSet<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                State.Order o = st.orders.get(i);
                if (o.user == u && o.vendorCode.equals(code) && o.comment != null && !o.comment.trim().isEmpty()) notes.add(o.comment.trim());
            }
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (String n : notes) list.add(n);
            o.add("comments", list);
            return o;
        });
        s.on("v1/jiring/token", r -> {
            State.Order o = payment(s, r);
            JsonObject out = new JsonObject();
            out.addProperty("tokenId", "J" + o.paymentCode);
            return out;
        });
        s.on("v1/jiring/status", r -> {
            State.Order o = payment(s, r);
            Totals t = o.totals;
            JsonObject out = new JsonObject();
            out.addProperty("status", o.paid);
            out.addProperty("code", o.code);
            out.addProperty("subTotal", String.valueOf(t.foodPrice));
            out.addProperty("tax", String.valueOf(t.tax - t.taxDiscount));
            out.addProperty("payment_amount", String.valueOf(t.total));
            out.addProperty("container_price", String.valueOf(t.containerFee - t.packagingDiscount));
            out.addProperty("delivery_amount", String.valueOf(t.deliveryFee - t.deliveryDiscount));
            out.addProperty("foodDiscount", String.valueOf(t.foodDiscount));
            out.addProperty("voucher_amount", String.valueOf(t.voucher));
            out.addProperty("discountValue", String.valueOf(t.foodDiscount + t.couponDiscount));
            return out;
        });
        s.on("v1/order/userPendingOrders", r -> activeOrders(s, r));
        s.on("v1/order/setCustomerDeliveredAt", r -> {
            State.Order o = ownOrder(s, r);
            o.deliveredAnswer = true;
            o.deliveredAt = System.currentTimeMillis();
            return new JsonObject();
        });
        s.on("v1/order/setDelayedOrder", r -> {
            State.Order o = ownOrder(s, r);
            o.deliveredAnswer = false;
            o.deliveredAt = System.currentTimeMillis() + 15 * 60000L;
            return new JsonObject();
        });
        s.on("v1/order/new-history", r -> history(s, r, false));
        s.on("v1/order/reorder", r -> history(s, r, true));
    }

    // ---- coupons and vouchers ------------------------------------------------------------------

    static List<JsonObject> couponsOf(StubServer s, String vendorCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.data.list("coupons"))
            if (e.getAsJsonObject().get("vendorCode").getAsString().equals(vendorCode)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Coupon JSON: earned when the items' net price reaches the coupon's minimum, near at 70%. */
    static JsonObject coupon(JsonObject c, int net, boolean auto) {
        int min = c.get("minOrder").getAsInt();
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("title", c.get("title"));
        o.add("descriptions", c.get("descriptions"));
        o.addProperty("is_earned", net >= min);
        o.addProperty("is_near_to_earn", net < min && net * 10 >= min * 7);
        o.addProperty("nearMessage", net < min ? "Add " + (min - net) + " more to get this" : "");
        o.addProperty("is_auto_selected", auto);
        o.add("reward_packet", c.get("reward_packet"));
        o.addProperty("seen", false);
        return o;
    }

    static JsonArray coupons(StubServer s, String vendorCode, List<State.Line> lines, State.User user) {
        int net = 0;
        JsonObject v = s.data.vendors.get(vendorCode);
        if (lines != null) for (State.Line l : lines) net += linePrice(s, l)[0] - linePrice(s, l)[1];
        JsonObject best = lines == null ? null : bestCoupon(s, vendorCode, net);
        JsonArray out = new JsonArray();
        for (JsonObject c : couponsOf(s, vendorCode)) out.add(coupon(c, net, c == best));
        return v == null ? new JsonArray() : out;
    }

    /** The earned coupon with the highest minimum (the richest reward the basket reaches). */
    private static JsonObject bestCoupon(StubServer s, String vendorCode, int net) {
        JsonObject best = null;
        for (JsonObject c : couponsOf(s, vendorCode))
            if (net >= c.get("minOrder").getAsInt() && (best == null || c.get("minOrder").getAsInt() > best.get("minOrder").getAsInt())) best = c;
        return best;
    }

    static JsonObject voucher(StubServer s, String code) {
        if (code == null) return null;
        for (JsonElement e : s.data.list("vouchers"))
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        return null;
    }

    /** model.Discount.apply: percent (capped by maxDiscount when above 0) or a fixed amount, never above the total. */
    static int apply(JsonObject d, int total) {
        if (d == null) return 0;
        total = Math.max(0, total);
        int value = d.get("value").getAsInt(), max = d.has("maxDiscount") ? d.get("maxDiscount").getAsInt() : 0;
        String type = d.get("type").getAsString();
        if ("percent".equals(type) || "percentage".equals(type)) {
            int p = total * value / 100;
            return max > 0 ? Math.min(p, max) : p;
        }
        return "amount".equals(type) ? Math.min(total, value) : 0;
    }

    // ---- pricing -------------------------------------------------------------------------------

    /** Price and discount of one unit of a line, toppings included, and its packaging. */
    static int[] linePrice(StubServer s, State.Line l) {
        JsonObject f = s.data.foods.get(l.id);
        int price = f.get("price").getAsInt(), discount = f.get("discount").getAsInt(), container = f.get("containerPrice").getAsInt();
        for (Map.Entry<Integer, Integer> t : l.toppings.entrySet()) {
            JsonObject tp = s.data.toppings.get(t.getKey());
            if (tp == null) continue;
            price += tp.get("price").getAsInt() * t.getValue();
            discount += tp.get("discount").getAsInt() * t.getValue();
            container += tp.get("containerPrice").getAsInt() * t.getValue();
        }
        return new int[]{price * l.count, discount * l.count, container * l.count};
    }

    /**
     * Prices items, packaging, delivery, coupon, tax, voucher and credit the way the app's own
     * invoice does (ObservableOrderManager.getOrderInvoice).
     */
    static Totals price(StubServer s, JsonObject v, List<State.Line> lines, Integer couponId, String voucherCode,
                        State.Address address, String expedition, String paymentType, boolean useCredit, State.User user) {
        Totals t = new Totals();
        boolean payTypeAllowed = v.getAsJsonArray("paymentTypes").contains(new com.google.gson.JsonPrimitive("CASH".equals(paymentType) ? 3 : 1));
        int taxBase = 0;
        for (State.Line l : lines) {
            int[] p = linePrice(s, l);
            t.foodPrice += p[0];
            if (payTypeAllowed) t.foodDiscount += p[1];
            t.containerFee += p[2];
            taxBase += (p[0] - p[1]) * s.data.foods.get(l.id).get("vat").getAsInt() / 100;
        }
        String code = v.get("vendorCode").getAsString();
        int net = t.foodPrice - t.foodDiscount;
        if (couponId == null) t.coupon = bestCoupon(s, code, net);
        else for (JsonObject c : couponsOf(s, code))
            if (c.get("id").getAsInt() == couponId) {
                if (net >= c.get("minOrder").getAsInt()) t.coupon = c;
                else t.messages.add("The coupon needs a bigger order.");
            }
        JsonObject reward = t.coupon == null ? new JsonObject() : t.coupon.getAsJsonObject("reward_packet");
        if (reward.has("basketDiscount")) {
            t.couponDiscount = apply(reward.getAsJsonObject("basketDiscount"), net);
            if (reward.getAsJsonObject("basketDiscount").get("type").getAsString().startsWith("percent"))
                taxBase -= apply(reward.getAsJsonObject("basketDiscount"), taxBase);
        }
        int discountAll = v.get("isDiscountForAll").getAsBoolean() && payTypeAllowed ? v.get("discountValue").getAsInt() : 0;
        if (v.get("containerFee").getAsInt() > 0)
            t.containerFee = "AMOUNT".equals(v.get("containerPriceType").getAsString()) ? v.get("containerFee").getAsInt()
                    : (t.foodPrice - t.foodDiscount) * v.get("containerFee").getAsInt() / 100;
        if (t.containerFee > 0) {
            t.packagingDiscount = t.containerFee * discountAll / 100;
            if (reward.has("packagingDiscount")) t.packagingDiscount += apply(reward.getAsJsonObject("packagingDiscount"), t.containerFee - t.packagingDiscount);
        }
        boolean delivery = !"PICKUP".equals(expedition) && !"PICK_MAN".equals(expedition);
        if (delivery) {
            if (address != null) {
                t.deliveryFee = s.data.deliveryFee(v, address.latitude, address.longitude);
                if (t.deliveryFee < 0) {
                    t.deliveryFee = 0;
                    t.delivering = false;
                    t.messages.add("This address is out of the vendor's delivery area.");
                }
            } else t.deliveryFee = v.get("baseDeliveryFee").getAsInt();
            t.deliveryDiscount = t.deliveryFee * discountAll / 100;
            if (reward.has("deliveryDiscount")) t.deliveryDiscount += apply(reward.getAsJsonObject("deliveryDiscount"), t.deliveryFee - t.deliveryDiscount);
        }
        if (v.get("isTaxEnabled").getAsBoolean() && !v.get("isTaxIncluded").getAsBoolean()) {
            int rate = v.get("tax").getAsInt();
            if (v.get("isTaxEnabledInProducts").getAsBoolean()) t.tax = Math.max(0, taxBase);
            if (v.get("isTaxEnabledInDeliveryFee").getAsBoolean() && !v.get("isZFExpress").getAsBoolean())
                t.tax += (t.deliveryFee - t.deliveryDiscount) * rate / 100;
            if (v.get("isTaxEnabledInPackaging").getAsBoolean()) t.tax += (t.containerFee - t.packagingDiscount) * rate / 100;
        }
        if (reward.has("taxDiscount")) t.taxDiscount = apply(reward.getAsJsonObject("taxDiscount"), t.tax);
        int before = t.foodPrice - t.foodDiscount - t.couponDiscount + t.containerFee - t.packagingDiscount
                + t.deliveryFee - t.deliveryDiscount + t.tax - t.taxDiscount;
        if (voucherCode != null && !voucherCode.isEmpty()) {
            JsonObject vc = voucher(s, voucherCode);
            if (vc == null) t.voucherRefusal = "The voucher code is not valid.";
            else if ("CASH".equals(paymentType)) t.voucherRefusal = "A voucher can be used only with online payment.";
            else if (t.subTotal() < vc.get("minOrder").getAsInt()) t.voucherRefusal = "This voucher needs an order of at least " + vc.get("minOrder").getAsInt() + ".";
            else t.voucher = Math.min(before, apply(vc, t.subTotal()));
        }
        before -= t.voucher;
        if (useCredit && user != null && !"CASH".equals(paymentType)) t.credit = Math.min(user.credit, Math.max(0, before));
        t.total = Math.max(0, before - t.credit);
        int min = v.get("minOrder").getAsInt();
        if (!lines.isEmpty() && t.foodPrice - t.foodDiscount < min)
            t.messages.add("Add " + (min - (t.foodPrice - t.foodDiscount)) + " more to reach the minimum order.");
        return t;
    }

    private static void priceRow(JsonArray prices, String type, String title, String tag, int value) {
        if (value <= 0 && !"delivery".equals(tag)) return;
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.addProperty("title", title);
        p.addProperty("tag", tag);
        p.addProperty("value", value);
        prices.add(p);
    }

    static JsonArray prices(Totals t, boolean delivery) {
        JsonArray p = new JsonArray();
        priceRow(p, "NORMAL", "Items", "products", t.foodPrice);
        priceRow(p, "DISCOUNT", "Item discounts", "discount", t.foodDiscount);
        priceRow(p, "DISCOUNT", "Coupon", "coupon", t.couponDiscount);
        priceRow(p, "NORMAL", "Packaging", "packaging", t.containerFee);
        priceRow(p, "DISCOUNT", "Packaging discount", "packaging_discount", t.packagingDiscount);
        if (delivery) priceRow(p, "NORMAL", "Delivery", "delivery", t.deliveryFee);
        priceRow(p, "DISCOUNT", "Delivery discount", "delivery_discount", t.deliveryDiscount);
        priceRow(p, "NORMAL", "Tax", "tax", t.tax);
        priceRow(p, "DISCOUNT", "Tax discount", "tax_discount", t.taxDiscount);
        priceRow(p, "DISCOUNT", "Voucher", "voucher", t.voucher);
        priceRow(p, "DISCOUNT", "Credit", "credit", t.credit);
        return p;
    }

    // ---- baskets -------------------------------------------------------------------------------

    private static JsonElement field(JsonElement arg, String... names) {
        if (arg == null || !arg.isJsonObject()) return arg;
        for (String n : names) {
            JsonElement e = arg.getAsJsonObject().get(n);
            if (e != null) return e;
        }
        return JsonNull.INSTANCE;
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The command list of a basket body: the body itself when it is an array, else its first array. */
    private static JsonArray commands(JsonElement body) {
        if (body.isJsonArray()) return body.getAsJsonArray();
        if (body.isJsonObject())
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) if (e.getValue().isJsonArray()) return e.getValue().getAsJsonArray();
        return new JsonArray();
    }

    /** POST v2/basket/ (create) and PUT v2/basket/{code} (update): applies the commands in order and prices the basket. */
    private static JsonObject syncBasket(StubServer s, Req r, State.Basket b) {
        State st = s.state;
        if (b == null) {
            b = new State.Basket("B" + st.digits(9));
            st.baskets.put(b.code, b);
        }
        if (b.user == null) b.user = r.user;
        List<String> messages = new ArrayList<>();
        for (JsonElement c : commands(r.json)) {
            if (!c.isJsonObject()) continue;
            String action = text(c.getAsJsonObject().get("action"));
            JsonElement arg = c.getAsJsonObject().get("argument");
            if (action == null) continue;
            switch (action) {
                case "clearProducts":
                    b.lines.clear();
                    break;
                case "setVendor": {
                    JsonObject v = Catalog.vendorOr404(s, text(field(arg, "vendorCode", "vendor_code", "code")));
                    String code = v.get("vendorCode").getAsString();
                    if (!code.equals(b.vendorCode)) {
                        b.lines.clear();
                        b.couponId = null;
                    }
                    b.vendorCode = code;
                    break;
                }
                case "setSource":
                    b.source = true;
                    break;
                case "setCoupon": {
                    JsonElement id = field(arg, "couponId", "coupon_id", "id");
                    b.couponId = id == null || id.isJsonNull() ? 0 : id.getAsInt();
                    break;
                }
                case "setExpeditionType":
                    b.expeditionType = text(field(arg, "expedition_type", "expeditionType"));
                    break;
                case "setType":
                    b.type = text(field(arg, "type"));
                    break;
                case "setAddress": {
                    JsonElement id = field(arg, "addressId", "address_id", "id");
                    b.addressId = null;
                    if (id != null && !id.isJsonNull()) {
                        if (r.user == null || st.address(r.user, id.getAsInt()) == null) messages.add("The address was not found.");
                        else b.addressId = id.getAsInt();
                    }
                    break;
                }
                case "setPreOrder":
                    b.preorderDate = text(field(arg, "date", "preorderDate"));
                    b.preorderTime = text(field(arg, "time", "preorderTime"));
                    break;
                case "setPaymentType":
                    b.paymentType = text(field(arg, "payment_type", "paymentType"));
                    break;
                case "setBank":
                    b.bank = text(field(arg, "bankCode", "bank_code", "bank"));
                    break;
                case "setVoucher":
                    b.voucherCode = text(field(arg, "voucher_code", "voucherCode"));
                    break;
                case "useCredit":
                    b.useCredit = arg != null && arg.isJsonPrimitive() && arg.getAsBoolean();
                    break;
                case "setProducts":
                    setProduct(s, b, arg, messages);
                    break;
                default:
                    break;
            }
        }
        b.updatedAt = st.tick();
        return basketState(s, b, r.user, messages);
    }

    private static void setProduct(StubServer s, State.Basket b, JsonElement arg, List<String> messages) {
        int id = field(arg, "id").getAsInt();
        int count = field(arg, "count").isJsonNull() ? 1 : field(arg, "count").getAsInt();
        String vendor = s.data.foodVendor.get(id);
        if (vendor == null) {
            messages.add("This item is no longer on the menu.");
            return;
        }
        if (b.vendorCode == null) b.vendorCode = vendor;
        if (!vendor.equals(b.vendorCode)) {
            messages.add("Items from another vendor cannot go in this basket.");
            return;
        }
        State.Line line = new State.Line(id, count);
        JsonElement tops = field(arg, "toppings");
        if (tops != null && tops.isJsonArray())
            for (JsonElement t : tops.getAsJsonArray()) {
                int tid = t.isJsonObject() ? t.getAsJsonObject().get("id").getAsInt() : t.getAsInt();
                int tc = t.isJsonObject() && t.getAsJsonObject().has("count") ? t.getAsJsonObject().get("count").getAsInt() : 1;
                line.toppings.merge(tid, tc, Integer::sum);
            }
        b.lines.removeIf(l -> l.id == id && l.toppings.equals(line.toppings));
        if (count > 0) b.lines.add(line);
    }

    /** The BasketState answer; also clamps lines to the stock left. */
    static JsonObject basketState(StubServer s, State.Basket b, State.User user, List<String> messages) {
        JsonObject v = b.vendorCode == null ? null : s.data.vendors.get(b.vendorCode);
        JsonArray available = new JsonArray(), out = new JsonArray();
        for (State.Line l : b.lines) {
            Integer stock = s.state.stock.get(l.id);
            if (stock == null) continue;
            JsonObject a = new JsonObject();
            a.addProperty("id", l.id);
            if (l.count > stock) {
                JsonObject o = new JsonObject();
                o.addProperty("id", l.id);
                o.addProperty("quantity", stock);
                out.add(o);
                l.count = stock;
                messages.add("Only " + stock + " left of " + s.data.foods.get(l.id).get("title").getAsString() + ".");
            }
            a.addProperty("stock", stock - l.count);
            available.add(a);
        }
        b.lines.removeIf(l -> l.count <= 0);
        State.Address address = b.addressId == null || user == null ? null : s.state.address(user, b.addressId);
        JsonArray payTypes = v == null ? new JsonArray() : v.getAsJsonArray("paymentTypes").deepCopy();
        Totals t = v == null ? new Totals() : price(s, v, b.lines, b.couponId, b.voucherCode, address, b.expeditionType, b.paymentType, b.useCredit, user);
        if (t.payable() > s.data.config().get("maxAllowedCashAmount").getAsInt()) payTypes.remove(new com.google.gson.JsonPrimitive(3));
        if ("CASH".equals(b.paymentType) && !payTypes.contains(new com.google.gson.JsonPrimitive(3))) {
            b.paymentType = "ONLINE";
            if (v != null) t = price(s, v, b.lines, b.couponId, b.voucherCode, address, b.expeditionType, b.paymentType, b.useCredit, user);
        }
        messages.addAll(t.messages);
        JsonObject basket = new JsonObject();
        basket.addProperty("id", b.code);
        basket.addProperty("total", t.total);
        basket.add("prices", prices(t, !"PICKUP".equals(b.expeditionType) && !"PICK_MAN".equals(b.expeditionType)));
        JsonArray products = new JsonArray();
        for (State.Line l : b.lines) {
            // the variation's own price and discount: the app adds the toppings' itself
            JsonObject f = s.data.foods.get(l.id);
            JsonObject o = new JsonObject();
            o.addProperty("id", l.id);
            o.addProperty("count", l.count);
            o.add("price", f.get("price"));
            o.add("discount", f.get("discount"));
            JsonArray tops = new JsonArray();
            for (Map.Entry<Integer, Integer> e : l.toppings.entrySet()) {
                JsonObject x = new JsonObject();
                x.addProperty("id", e.getKey());
                x.addProperty("count", e.getValue());
                tops.add(x);
            }
            o.add("toppings", tops);
            products.add(o);
        }
        basket.add("products", products);
        basket.add("address", address == null ? null : Accounts.address(s, address, v, null));
        basket.addProperty("payment_type", b.paymentType);
        basket.addProperty("bank", b.bank);
        basket.addProperty("voucher_code", t.voucher > 0 ? b.voucherCode : "");
        basket.addProperty("use_credit", t.credit > 0);
        if (user != null) basket.addProperty("credit", user.credit);
        else basket.add("credit", null);
        basket.addProperty("expedition_type", b.expeditionType);
        int net = t.foodPrice - t.foodDiscount;
        basket.add("selected_coupon", t.coupon == null ? null : coupon(t.coupon, net, b.couponId == null));
        basket.add("coupon_list", v == null ? new JsonArray() : coupons(s, b.vendorCode, b.lines, user));
        JsonObject stocks = new JsonObject();
        stocks.add("available_stocks", available);
        stocks.add("out_of_stocks", out);
        JsonObject o = new JsonObject();
        o.add("basket", basket);
        o.add("stocks", stocks);
        o.addProperty("updated_at", b.updatedAt);
        o.addProperty("message", String.join(" ", messages));
        o.addProperty("show_credit", user != null && user.credit > 0);
        o.addProperty("show_voucher_field", true);
        o.add("payment_types", payTypes);
        o.add("gateways", s.data.list("banks"));
        if (t.voucherRefusal != null) {
            // a refused voucher is not kept: the answer fails with the basket as it stands without it
            b.voucherCode = null;
            throw new Fail(422, t.voucherRefusal, 200, o);
        }
        return o;
    }

    // ---- orders --------------------------------------------------------------------------------

    /** Lines from the "products" JSON ([{id, count, toppings:[id...]}]); unknown ids fail when strict. */
    static List<State.Line> lines(String json, boolean strict) {
        List<State.Line> out = new ArrayList<>();
        JsonElement e;
        try {
            e = JsonParser.parseString(json);
        } catch (RuntimeException ex) {
            throw new Fail(422, "The items could not be read.");
        }
        if (!e.isJsonArray()) return out;
        for (JsonElement p : e.getAsJsonArray()) {
            JsonObject o = p.getAsJsonObject();
            State.Line l = new State.Line(o.get("id").getAsInt(), o.has("count") ? o.get("count").getAsInt() : 1);
            if (o.has("toppings") && o.get("toppings").isJsonArray())
                for (JsonElement t : o.getAsJsonArray("toppings"))
                    l.toppings.merge(t.isJsonObject() ? t.getAsJsonObject().get("id").getAsInt() : t.getAsInt(), 1, Integer::sum);
            if (l.count > 0) out.add(l);
        }
        return out;
    }

    private static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    static synchronized String date(long millis) {
        return DATE.format(new Date(millis));
    }

    /** v1/order/new: checks the vendor, address, minimum, stock and payment, stores the order and answers how to pay it. */
    private static JsonObject newOrder(StubServer s, Req r) {
        State st = s.state;
        State.User u = r.needUser();
        JsonObject v = Catalog.vendorOr404(s, r.str("vendorId", r.str("vendorCode", "")));
        String code = v.get("vendorCode").getAsString();
        List<State.Line> lines = lines(r.str("products", "[]"), true);
        if (lines.isEmpty()) {
            for (String p : r.str("productVariations", "").split(",")) {
                String[] kv = p.split(";");
                if (kv.length == 2) lines.add(new State.Line(Integer.parseInt(kv[0].trim()), Integer.parseInt(kv[1].trim())));
            }
        }
        if (lines.isEmpty()) throw new Fail(422, "Your basket is empty.");
        for (State.Line l : lines)
            if (!code.equals(s.data.foodVendor.get(l.id))) throw new Fail(422, "An item of the basket is not on this vendor's menu.");
        // the expedition type is the one the checkout set on the basket the server holds
        State.Basket held = st.baskets.get(r.str("reserverIdentity", ""));
        String expedition = held != null && held.expeditionType != null ? held.expeditionType : r.str("expeditionType", "DELIVERY");
        String preorder = r.str("preorderDate", "");
        boolean open = Catalog.isOpen(v, java.time.LocalDateTime.now());
        if (!open && (preorder.isEmpty() || !v.get("preOrderEnabled").getAsBoolean()))
            throw new Fail(422, "The vendor is closed now. Choose a pre-order time.");
        State.Address address = null;
        if (!"PICKUP".equals(expedition) && !"PICK_MAN".equals(expedition)) {
            address = st.address(u, r.integer("addressId", -1));
            if (address == null) throw new Fail(422, "Choose a delivery address.");
        }
        String paymentType = r.str("paymentType", "ONLINE");
        Integer couponId = r.integer("couponId", 0) > 0 ? r.integer("couponId", 0) : Integer.valueOf(0);
        Totals t = price(s, v, lines, couponId, r.str("voucherCode", ""), address, expedition, paymentType, r.flag("paidByCredit"), u);
        if (!t.delivering) throw new Fail(422, "This address is out of the vendor's delivery area.");
        if (t.foodPrice - t.foodDiscount < v.get("minOrder").getAsInt()) throw new Fail(422, "The order is below the vendor's minimum.");
        if (t.voucherRefusal != null) throw new Fail(422, t.voucherRefusal);
        if ("CASH".equals(paymentType)) {
            if (!v.getAsJsonArray("paymentTypes").contains(new com.google.gson.JsonPrimitive(3))) throw new Fail(422, "This vendor takes no cash.");
            if (t.total > s.data.config().get("maxAllowedCashAmount").getAsInt()) throw new Fail(422, "This order is too large to pay in cash.");
        }
        for (State.Line l : lines) {
            Integer stock = st.stock.get(l.id);
            if (stock != null && stock < l.count) throw new Fail(422, "Only " + stock + " left of " + s.data.foods.get(l.id).get("title").getAsString() + ".");
        }
        String bank = r.str("bankCode", "");
        boolean online = "ONLINE".equals(paymentType) && t.total > 0;
        if (online && s.data.list("banks").toString().indexOf("\"bankCode\":\"" + bank + "\"") < 0) throw new Fail(422, "Choose a payment gateway.");
        State.Order o = new State.Order(st.id(), st.digits(8), u, code);
        o.lines.addAll(lines);
        o.totals = t;
        o.paymentType = paymentType;
        o.bankCode = online ? bank : null;
        o.expeditionType = expedition;
        o.comment = r.str("customerComment", "");
        o.addressId = address == null ? null : address.id;
        o.address = address == null ? null : address.address;
        o.preorderDate = preorder.isEmpty() ? null : preorder;
        o.paid = "ONLINE".equals(paymentType) && t.total == 0;
        u.credit -= t.credit;
        for (State.Line l : lines) st.stock.computeIfPresent(l.id, (k, n) -> n - l.count);
        st.orders.add(o);
        String reserver = r.str("reserverIdentity", "");
        if (!reserver.isEmpty()) st.baskets.remove(reserver);
        JsonObject out = new JsonObject();
        out.addProperty("isOnlineOrder", online);
        out.addProperty("isUserVerified", true);
        out.addProperty("code", o.code);
        out.addProperty("orderId", o.id);
        if (online) {
            o.paymentCode = "P" + st.digits(8);
            if ("jiring".equals(bank)) out.addProperty("paymentCode", o.paymentCode);
            else out.addProperty("url", "/pay/" + o.paymentCode);
            return out;
        }
        out.addProperty("subTotal", String.valueOf(t.foodPrice));
        out.addProperty("tax", String.valueOf(t.tax - t.taxDiscount));
        out.addProperty("deliveryFee", String.valueOf(t.deliveryFee - t.deliveryDiscount));
        out.addProperty("totalCost", String.valueOf(t.payable()));
        out.addProperty("discountValue", String.valueOf(t.foodDiscount + t.couponDiscount + t.voucher));
        out.addProperty("foodDiscount", String.valueOf(t.foodDiscount));
        out.addProperty("containerPrice", String.valueOf(t.containerFee - t.packagingDiscount));
        out.addProperty("payment_amount", String.valueOf(t.total));
        out.addProperty("discount", String.valueOf(t.voucher));
        out.addProperty("paymentType", paymentType);
        out.add("user", Accounts.user(s, u));
        return out;
    }

    /** The user's order named by paymentCode (Jiring calls). */
    private static State.Order payment(StubServer s, Req r) {
        State.User u = r.needUser();
        State.Order o = s.state.order(r.str("paymentCode", "-"));
        if (o == null || o.user != u || o.paymentCode == null) throw new Fail(404, "Payment not found.");
        return o;
    }

    private static State.Order ownOrder(StubServer s, Req r) {
        State.User u = r.needUser();
        State.Order o = s.state.order(r.str("orderId", r.str("id", r.str("orderCode", r.str("foodId", "-")))));
        if (o == null || o.user != u) throw new Fail(404, "Order not found.");
        return o;
    }

    /**
     * A payment page: the order or top-up and its amount, with a pay and a cancel button
     * (result=paid / failed). Once paid or failed it sends the user back to the app through the
     * return link the app reads (FinishOrderActivity's invoice, IncreaseCreditActivity's result),
     * whose status is true for a failed payment, as both screens read it.
     */
    static String paymentPage(StubServer s, String code, String result) {
        State.Order o = s.state.order(code);
        State.TopUp t = s.state.topUps.get(code);
        if (o == null && t == null) return null;
        if ("paid".equals(result)) s.state.markPaid(code);
        boolean paid = o != null ? o.paid : t.paid, failed = !paid && "failed".equals(result);
        if (failed && o != null) {
            // the credit taken when the order was placed goes back; paying later asks for the whole amount
            o.user.credit += o.totals.credit;
            o.totals.total += o.totals.credit;
            o.totals.credit = 0;
        }
        String what = o != null ? "Order " + o.code : "Credit top-up " + t.code;
        int amount = o != null ? o.totals.total : t.amount;
        StringBuilder page = new StringBuilder("<html><head><title>Payment</title>");
        String back = paid || failed ? returnLink(s, o, t, failed).replace("&", "&amp;") : null;
        if (back != null) page.append("<meta http-equiv=\"refresh\" content=\"0;url=").append(back).append("\">");
        page.append("</head><body><h1>").append(what).append("</h1><p>Amount: ").append(amount).append("</p><p id=\"status\">")
                .append(paid ? "Paid" : failed ? "Failed" : "Unpaid").append("</p>");
        if (back != null) page.append("<a id=\"return\" href=\"").append(back).append("\">Back to the app</a>");
        else page.append("<form method=\"post\"><button name=\"result\" value=\"paid\">Pay</button>")
                .append("<button name=\"result\" value=\"failed\">Cancel</button></form>");
        return page.append("</body></html>").toString();
    }

    /** The scheme of the bank's return links, as the app's IncreaseCreditActivity.checkDeepLink reads it. */
    private static final String RETURN_SCHEME = "zoodfoodp";

    /** RETURN_SCHEME://order?... (the finish screen's invoice) or RETURN_SCHEME://credit?... (the top-up screen). */
    private static String returnLink(StubServer s, State.Order o, State.TopUp t, boolean failed) {
        if (o == null) return RETURN_SCHEME + "://credit?code=" + t.code + "&amount=" + t.amount + "&status=" + failed;
        Totals x = o.totals;
        JsonObject v = s.data.vendors.get(o.vendorCode);
        return RETURN_SCHEME + "://order?code=" + o.code + "&paymentAmount=" + x.total + "&voucherAmount=" + x.voucher
                + "&deliveryAmount=" + (x.deliveryFee - x.deliveryDiscount) + "&containerPrice=" + (x.containerFee - x.packagingDiscount)
                + "&subTotal=" + x.foodPrice + "&foodDiscount=" + x.foodDiscount + "&discountValue=" + (x.foodDiscount + x.couponDiscount)
                + "&tax=" + (x.tax - x.taxDiscount) + "&onlineDeliveryEnabled=" + v.get("isOnlineDeliveryEnabled").getAsBoolean()
                + "&status=" + failed;
    }

    // ---- active orders and history -------------------------------------------------------------

    /** The order's review page: WebViewActivity knows it by "order/review" and reads the code from the path. */
    static String reviewLink(StubServer s, State.Order o) {
        return s.data.deepLink("/order/review/" + o.code);
    }

    /** Placed orders: cash orders and paid online orders. */
    static boolean placed(State.Order o) {
        return "CASH".equals(o.paymentType) || o.paid;
    }

    private static int deliveryMinutes(State.Order o) {
        return "PICKUP".equals(o.expeditionType) || "PICK_MAN".equals(o.expeditionType) ? 20 : 35;
    }

    /** When a pre-order's slot starts: its date as the vendor's pre-order times give it ("yyyy-M-dd HH:00:00"). */
    private static long slotStart(String date) {
        String[] p = date.split("\\D+");
        return java.time.LocalDateTime.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]))
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** v1/order/userPendingOrders: the user's orders not yet finished, with their status at this moment. */
    private static JsonObject activeOrders(StubServer s, Req r) {
        State.User u = r.needUser();
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (State.Order o : s.state.orders) {
            if (o.user != u || !placed(o)) continue;
            long start = o.preorderDate == null ? o.createdAt : slotStart(o.preorderDate);
            long due = start + deliveryMinutes(o) * 60000L;
            int status;
            String name;
            if (Boolean.TRUE.equals(o.deliveredAnswer)) {
                if (o.reviewId != null || now - o.deliveredAt > 3600000L) continue;
                status = 7;
                name = "How was your order?";
            } else if (Boolean.FALSE.equals(o.deliveredAnswer)) {
                due = o.deliveredAt;
                status = now < due ? 6 : 5;
                name = now < due ? "The vendor is sending your order again" : "Has your order arrived now?";
            } else if (now < start) {
                status = 8;
                name = "Pre-order for " + o.preorderDate;
            } else if (now - start < 2 * 60000L) {
                status = 1;
                name = "Waiting for the vendor to confirm";
            } else if (now < due) {
                status = 2;
                name = "On the way";
            } else {
                status = 3;
                name = "Has your order arrived?";
            }
            JsonObject v = s.data.vendors.get(o.vendorCode);
            JsonObject a = new JsonObject();
            a.addProperty("orderId", o.id);
            a.add("vendorLogo", v.get("logo"));
            a.add("vendor", v.get("title"));
            a.addProperty("reviewNo", reviewLink(s, o) + "?answer=no");
            a.addProperty("reviewYes", reviewLink(s, o) + "?answer=yes");
            a.addProperty("fo", s.data.deepLink("/fo/" + o.code));
            a.addProperty("status", name);
            a.addProperty("orderStatus", status);
            a.addProperty("deliveredAt", date(due));
            a.addProperty("startedAt", date(o.createdAt));
            a.addProperty("currentDate", date(now));
            // shown after the hours label: the time of day
            a.addProperty("createdAt", date(o.createdAt).substring(11, 16));
            a.addProperty("isDelivered", Boolean.TRUE.equals(o.deliveredAnswer));
            a.addProperty("code", o.code);
            a.addProperty("statusCode", String.valueOf(status));
            a.addProperty("deliveryTime", deliveryMinutes(o));
            a.addProperty("isReview", o.reviewId != null);
            list.add(a);
        }
        JsonObject out = new JsonObject();
        out.add("activeOrders", list);
        return out;
    }

    /** v1/order/new-history (OrdersHistory) and v1/order/reorder (ReordersResponse): the user's placed orders, newest first, 10 a page. */
    private static JsonObject history(StubServer s, Req r, boolean reorder) {
        State.User u = r.needUser();
        List<JsonObject> all = new ArrayList<>();
        for (int i = s.state.orders.size() - 1; i >= 0; i--) {
            State.Order o = s.state.orders.get(i);
            if (o.user != u || !placed(o)) continue;
            all.add(reorder ? reorderInfo(s, o) : orderInfo(s, o));
        }
        JsonObject out = new JsonObject();
        out.add("orders", Catalog.array(Catalog.page(all, r.integer("page", 0), 10)));
        out.addProperty("count", all.size());
        out.addProperty("pageSize", 10);
        return out;
    }

    private static JsonObject orderInfo(StubServer s, State.Order o) {
        JsonObject v = s.data.vendors.get(o.vendorCode);
        Totals t = o.totals;
        JsonObject i = new JsonObject();
        i.addProperty("orderId", o.id);
        i.addProperty("orderCode", o.code);
        i.addProperty("deliveryFee", t.deliveryFee - t.deliveryDiscount);
        i.addProperty("containerPrice", t.containerFee - t.packagingDiscount);
        i.addProperty("vatAmount", t.tax - t.taxDiscount);
        i.addProperty("totalValue", t.payable());
        i.addProperty("fo", s.data.deepLink("/fo/" + o.code));
        i.addProperty("review", reviewLink(s, o));
        i.addProperty("paymentType", o.paymentType);
        i.addProperty("date", date(o.createdAt));
        i.add("vendorTitle", v.get("title"));
        i.add("vendorCode", v.get("vendorCode"));
        i.addProperty("hasReview", o.reviewId != null);
        i.add("vendorLogo", v.get("logo"));
        JsonArray products = new JsonArray();
        for (State.Line l : o.lines) {
            int[] p = linePrice(s, l);
            JsonObject pr = new JsonObject();
            pr.add("title", s.data.foods.get(l.id).get("title"));
            pr.addProperty("quantity", l.count);
            pr.addProperty("price", p[0] / l.count);
            pr.addProperty("totalPrice", p[0]);
            pr.addProperty("productVariationId", l.id);
            pr.addProperty("productDiscount", p[1]);
            products.add(pr);
        }
        i.add("products", products);
        return i;
    }

    private static JsonObject reorderInfo(StubServer s, State.Order o) {
        JsonObject v = s.data.vendors.get(o.vendorCode);
        Totals t = o.totals;
        State.Review review = null;
        for (State.Review x : s.state.reviews) if (o.reviewId != null && x.id == o.reviewId) review = x;
        JsonObject i = new JsonObject();
        i.add("vendorCode", v.get("vendorCode"));
        i.add("vendorLogo", v.get("logo"));
        i.add("vendorId", v.get("id"));
        i.add("vendorPaymentTypes", v.get("paymentTypes"));
        i.addProperty("orderCode", o.code);
        i.add("vendorTitle", v.get("title"));
        String d = date(o.createdAt);
        i.addProperty("time", d.substring(11, 16));
        i.addProperty("date", d.substring(0, 10));
        i.addProperty("reviewed", review != null);
        i.addProperty("showReview", review == null);
        i.addProperty("reviewText", review == null ? null : review.text);
        if (review == null) i.add("rate", null);
        else i.addProperty("rate", review.rate);
        i.addProperty("reviewLink", reviewLink(s, o));
        i.addProperty("totalPrice", t.payable());
        JsonArray info = new JsonArray();
        String[][] rows = {{"Items", String.valueOf(t.foodPrice)}, {"Discount", String.valueOf(t.foodDiscount + t.couponDiscount + t.voucher)},
                {"Packaging", String.valueOf(t.containerFee - t.packagingDiscount)}, {"Delivery", String.valueOf(t.deliveryFee - t.deliveryDiscount)},
                {"Tax", String.valueOf(t.tax - t.taxDiscount)}, {"Paid", String.valueOf(t.payable())}};
        for (String[] row : rows) {
            JsonObject p = new JsonObject();
            p.addProperty("key", row[0]);
            p.addProperty("value", row[1]);
            info.add(p);
        }
        i.add("priceInfo", info);
        JsonArray products = new JsonArray();
        for (State.Line l : o.lines) {
            JsonObject p = Catalog.food(s.data.foods.get(l.id));
            p.addProperty("count", l.count);
            JsonArray used = new JsonArray();
            for (Map.Entry<Integer, Integer> e : l.toppings.entrySet()) {
                JsonObject x = new JsonObject();
                x.addProperty("id", e.getKey());
                x.addProperty("count", e.getValue());
                used.add(x);
            }
            p.add("usedToppings", used);
            products.add(p);
        }
        i.add("products", products);
        if (t.coupon == null) i.add("selectedCoupon", null);
        else i.add("selectedCoupon", t.coupon.get("id"));
        State.Address a = o.addressId == null ? null : s.state.address(o.user, o.addressId);
        i.add("orderAddress", a == null ? null : Accounts.address(s, a, v, null));
        return i;
    }
}
