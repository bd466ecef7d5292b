/*
 * Stand-in for the app's own backend (replaces its HTTP API server): the state it keeps while it
 * runs: users and their sessions and one-time codes, addresses, favourites, baskets, orders,
 * payments, reviews, uploaded images, suggestions and stock.
 */
package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {

    public static final class User {
        public final int id;
        public String cellphone;
        public boolean registered;
        public String password;
        public String firstname = "";
        public String lastname = "";
        public String email = "";
        public String birthday;
        public int credit;
        /** The last one-time code sent to this phone, null once used. */
        public String code;
        /** A new cellphone waiting for its code (profile edit). */
        public String pendingCellphone;
        public boolean verified;
        public final Set<String> favorites = new LinkedHashSet<>();

        User(int id, String cellphone) {
            this.id = id;
            this.cellphone = cellphone;
        }
    }

    public static final class Address {
        public final int id;
        public final User user;
        public int cityId;
        public String address;
        public String phone;
        public double latitude;
        public double longitude;
        public boolean confirmed;
        public long updated = System.currentTimeMillis();

        Address(int id, User user) {
            this.id = id;
            this.user = user;
        }
    }

    /** One line of a basket or an order: a product variation with its toppings (id to count). */
    public static final class Line {
        public final int id;
        public int count;
        public final Map<Integer, Integer> toppings = new LinkedHashMap<>();

        Line(int id, int count) {
            this.id = id;
            this.count = count;
        }
    }

    public static final class Basket {
        public final String code;
        public User user;
        public String vendorCode;
        public final List<Line> lines = new ArrayList<>();
        public Integer couponId;
        public String voucherCode;
        public Integer addressId;
        public String paymentType = "ONLINE";
        public String bank;
        public String expeditionType = "DELIVERY";
        public String type = "normal";
        public String preorderDate;
        public String preorderTime;
        public boolean useCredit;
        public boolean source;
        public long updatedAt;

        Basket(String code) {
            this.code = code;
        }
    }

    public static final class Order {
        public final int id;
        public final String code;
        public final User user;
        public final String vendorCode;
        public final List<Line> lines = new ArrayList<>();
        public Orders.Totals totals;
        public String paymentType;
        public String bankCode;
        public String paymentCode;
        public boolean paid;
        public String expeditionType;
        public String comment;
        public String address;
        public Integer addressId;
        public String preorderDate;
        /** When the order was placed; a test host may move it back to stand for the time since. */
        public long createdAt = System.currentTimeMillis();
        public Boolean deliveredAnswer;
        public long deliveredAt;
        public Integer reviewId;

        Order(int id, String code, User user, String vendorCode) {
            this.id = id;
            this.code = code;
            this.user = user;
            this.vendorCode = vendorCode;
        }
    }

    /** A credit top-up waiting at its payment page. */
    public static final class TopUp {
        public final String code;
        public final User user;
        public final int amount;
        public boolean paid;

        TopUp(String code, User user, int amount) {
            this.code = code;
            this.user = user;
            this.amount = amount;
        }
    }

    public static final class Review {
        public final int id;
        public final User user;
        public final String vendorCode;
        public String sender;
        public String text;
        public double rate;
        public String date;
        public String reply;
        public Integer orderId;
        public final List<Integer> foods = new ArrayList<>();

        Review(int id, User user, String vendorCode) {
            this.id = id;
            this.user = user;
            this.vendorCode = vendorCode;
        }
    }

    public static final class Image {
        public final int id;
        public final User user;
        public String vendorCode;
        public Integer orderId;
        public Integer productVariationId;
        public String description;
        public final byte[] bytes;
        public final long createdAt = System.currentTimeMillis();

        Image(int id, User user, byte[] bytes) {
            this.id = id;
            this.user = user;
            this.bytes = bytes;
        }
    }

    final List<User> users = new ArrayList<>();
    final Map<String, User> sessions = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final Map<String, Basket> baskets = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, TopUp> topUps = new LinkedHashMap<>();
    final List<Review> reviews = new ArrayList<>();
    final List<Image> images = new ArrayList<>();
    final List<Map<String, String>> suggestions = new ArrayList<>();
    final List<Map<String, String>> devices = new ArrayList<>();
    final List<String[]> checkIns = new ArrayList<>();
    final Map<Integer, Integer> stock = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    private long clock;

    State(Data data) {
        stock.putAll(data.initialStock());
        for (Review r : data.seedReviews(this)) reviews.add(r);
    }

    int id() {
        return ++nextId;
    }

    /** A strictly increasing counter for basket updated_at (kept small: the app reads it as a float). */
    long tick() {
        return ++clock;
    }

    String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append((char) ('0' + random.nextInt(10)));
        if (sb.charAt(0) == '0') sb.setCharAt(0, '1');
        return sb.toString();
    }

    User userByPhone(String cellphone) {
        for (User u : users) if (u.cellphone.equals(cellphone)) return u;
        return null;
    }

    /** The user of this phone; a not yet registered entry is made to hold a one-time code. */
    User userForCode(String cellphone) {
        User u = userByPhone(cellphone);
        if (u == null) {
            u = new User(id(), cellphone);
            users.add(u);
        }
        return u;
    }

    String login(User u) {
        String t = token();
        sessions.put(t, u);
        return t;
    }

    Address address(User u, int id) {
        for (Address a : addresses) if (a.id == id && a.user == u) return a;
        return null;
    }

    Order order(String codeOrId) {
        for (Order o : orders)
            if (o.code.equals(codeOrId) || String.valueOf(o.id).equals(codeOrId) || codeOrId.equals(o.paymentCode)) return o;
        return null;
    }

    boolean markPaid(String code) {
        Order o = order(code);
        if (o != null) {
            o.paid = true;
            return true;
        }
        TopUp t = topUps.get(code);
        if (t != null && !t.paid) {
            t.paid = true;
            t.user.credit += t.amount;
            return true;
        }
        return t != null;
    }
}
