/*
 * Stand-in for the app's own backend (replaces its HTTP API server): start-up status, accounts
 * (register, log in by password or one-time code, log out, profile, passwords, devices), credit,
 * addresses, cities and sliders.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Req;

final class Accounts {

    private Accounts() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.on("v2/user/status", r -> status(s, r, false));
        s.on("v2/user/load", r -> status(s, r, true));
        s.on("oauth2/default/*", r -> {
            throw new Fail(3001, "OAuth is disabled.");
        });
        s.on("v1/user/imageSliders", r -> sliders(s, r));
        s.on("v2/user/loginMobileWithNoPass", r -> checkPhone(st, r));
        s.on("v2/user/loginMobileWithToken", r -> loginWithCode(s, r));
        s.on("v2/user/loginMobileWithPass", r -> loginWithPassword(s, r));
        s.on("v1/user/registerWithOptionalPass", r -> registerUser(s, r));
        s.on("v1/user/logout", r -> {
            if (r.token != null) st.sessions.remove(r.token);
            return new JsonObject();
        });
        s.on("v1/user/password/forget", r -> forgetPassword(s, r));
        s.on("v1/user/password/change", r -> changePassword(st, r));
        s.on("v1/device/register", r -> {
            st.devices.add(new HashMap<>(r.params));
            return new JsonObject();
        });
        s.on("v1/user/sendMobileToken", r -> {
            State.User u = r.needUser();
            String phone = r.str("cellphone", u.pendingCellphone != null ? u.pendingCellphone : u.cellphone);
            if (!phone.equals(u.cellphone)) u.pendingCellphone = phone;
            issueCode(st, u, phone);
            return new JsonObject();
        });
        s.on("v1/user/checkUserToken", r -> {
            State.User u = r.needUser();
            checkCode(u, r.str("code", ""));
            u.code = null;
            u.verified = true;
            if (u.pendingCellphone != null) {
                if (st.userByPhone(u.pendingCellphone) != null) throw new Fail(409, "This phone number is already in use.");
                u.cellphone = u.pendingCellphone;
                u.pendingCellphone = null;
            }
            return new JsonObject();
        });
        s.on("v1/user/profile", r -> profile(s, r.needUser()));
        s.on("v1/user/edit", r -> editProfile(s, r));
        s.on("v1/user/credit/get", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("credit", r.needUser().credit);
            return o;
        });
        s.on("v1/user/credit/increase", r -> {
            State.User u = r.needUser();
            int amount = r.integer("amount", 0);
            if (amount <= 0) throw new Fail(422, "Enter an amount above zero.");
            State.TopUp t = new State.TopUp("C" + st.digits(8), u, amount);
            st.topUps.put(t.code, t);
            JsonObject o = new JsonObject();
            o.addProperty("url", "/pay/" + t.code);
            return o;
        });
        s.on("v1/area/areas", r -> {
            JsonObject o = new JsonObject();
            JsonArray cities = new JsonArray();
            for (JsonElement c : s.data.list("cities")) cities.add(city(c.getAsJsonObject()));
            o.add("cities", cities);
            return o;
        });
        s.on("v1/user/user-addresses", r -> addressList(s, r, null));
        s.on("v1/user/user-addresses-subscription", r -> {
            JsonObject v = s.data.vendor(r.str("vendorCode", ""));
            if (v == null) throw new Fail(404, "Vendor not found.");
            return addressList(s, r, v);
        });
        s.on("v1/user/address/create", r -> {
            State.User u = r.needUser();
            State.Address a = new State.Address(st.id(), u);
            fillAddress(s, a, r, r.integer("city_id", 0));
            st.addresses.add(a);
            JsonObject o = new JsonObject();
            o.add("address", address(s, a, null, null));
            JsonArray all = new JsonArray();
            for (State.Address x : st.addresses) if (x.user == u) all.add(address(s, x, null, null));
            o.add("userAddresses", all);
            return o;
        });
        s.on("v1/user/address/edit", r -> {
            State.User u = r.needUser();
            State.Address a = st.address(u, r.integer("addressId", -1));
            if (a == null) throw new Fail(404, "Address not found.");
            fillAddress(s, a, r, r.integer("cityId", a.cityId));
            if (r.flag("isConfirmRequest")) a.confirmed = true;
            a.updated = System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.add("address", address(s, a, null, null));
            return o;
        });
        s.on("v1/user/address/delete", r -> {
            State.User u = r.needUser();
            State.Address a = st.address(u, r.integer("addressId", -1));
            if (a == null) throw new Fail(404, "Address not found.");
            st.addresses.remove(a);
            return new JsonObject();
        });
    }

    /** v2/user/status (InitialStatus) and v2/user/load (LatestVersion). */
    private static JsonObject status(StubServer s, Req r, boolean load) {
        JsonObject c = s.data.config();
        JsonObject o = new JsonObject();
        boolean newUpdate = newUpdate(s, r), forced = forcedUpdate(s, r);
        o.addProperty("new_update", newUpdate);
        o.addProperty("forced_update", forced);
        o.addProperty("isUserLoggedIn", r.user != null);
        o.addProperty("PSAMode", s.psaMode);
        o.addProperty("PSAHome", s.baseUrl() + s.data.root.getAsJsonObject("psa").get("home").getAsString());
        o.addProperty("updateMessage", forced ? c.get("updateMessage").getAsString() : newUpdate ? c.get("optionalUpdateMessage").getAsString() : "");
        JsonObject time = new JsonObject();
        time.addProperty("time", System.currentTimeMillis() / 1000);
        o.add("oauth2_status", time);
        if (!load) return o;
        JsonObject popUp = s.popUp;
        o.addProperty("has_pop_up", popUp != null);
        if (popUp != null) o.add("popup", popUp);
        o.addProperty("isLoyal", false);
        for (String k : new String[]{"locationPrecision", "KeplerBatchCount", "autoCompleteEnabled", "GASampleRate",
                "pre_order_closed_alarm_count", "disableLocalCache", "dynamicNotification", "nearVendorsCount",
                "maxAllowedCashAmount", "clientCacheTimeInMinutes", "support_contact", "shareAppMessage", "clientFeatures", "chatEnabled"})
            o.add(k, c.get(k));
        return o;
    }

    /** Whether the app's version is below the newest one. */
    static boolean newUpdate(StubServer s, Req r) {
        return compareVersions(r.version, s.latestVersion) < 0;
    }

    /** Whether the app's version is below the lowest supported one. */
    static boolean forcedUpdate(StubServer s, Req r) {
        return compareVersions(r.version, s.lowestSupportedVersion) < 0;
    }

    /** Compares dotted version names part by part as numbers ("5.1.10" is above "5.1.9"); a missing one counts as current. */
    static int compareVersions(String a, String b) {
        if (a == null || a.isEmpty()) return 0;
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** v1/user/imageSliders: the sliders of the city plus the ones for every city. */
    private static JsonObject sliders(StubServer s, Req r) {
        int cityId = r.integer("cityId", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.list("sliders")) {
            int c = e.getAsJsonObject().get("cityId").getAsInt();
            if (c == 0 || c == cityId) {
                JsonObject o = new JsonObject();
                o.add("imageUrl", e.getAsJsonObject().get("imageUrl"));
                o.add("title", e.getAsJsonObject().get("title"));
                out.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("sliderImages", out);
        return o;
    }

    // ---- log in and registration ---------------------------------------------------------------

    private static String phone(Req r) {
        String p = r.str("cellphone", r.str("phone", r.str("mobile", r.str("input", ""))));
        p = Catalog.digits(p).replaceAll("[^0-9+]", "");
        if (p.length() < 10) throw new Fail(422, "Enter a valid mobile number.");
        return p;
    }

    private static void issueCode(State st, State.User u, String phone) {
        u.code = st.digits(5);
        System.out.println("[stub-server] one-time code for " + phone + ": " + u.code);
    }

    private static void checkCode(State.User u, String code) {
        if (u.code == null || !u.code.equals(Catalog.digits(code).trim())) throw new Fail(422, "The code is not correct.");
    }

    /** v2/user/loginMobileWithNoPass: tells whether the phone is registered; sends a code when one is needed. */
    private static JsonObject checkPhone(State st, Req r) {
        String phone = phone(r);
        State.User u = st.userForCode(phone);
        boolean hasPassword = u.registered && u.password != null;
        if (!hasPassword) issueCode(st, u, phone);
        JsonObject o = new JsonObject();
        o.addProperty("registered", u.registered);
        o.addProperty("hasPassword", hasPassword);
        return o;
    }

    /** v2/user/loginMobileWithToken: a registered user is logged in; a new one keeps the code for registration. */
    private static JsonObject loginWithCode(StubServer s, Req r) {
        State.User u = s.state.userByPhone(phone(r));
        if (u == null) throw new Fail(422, "The code is not correct.");
        checkCode(u, r.str("code", ""));
        if (!u.registered) {
            JsonObject o = new JsonObject();
            o.add("user", user(s, u));
            return o;
        }
        u.code = null;
        u.verified = true;
        return loginUser(s, r, u);
    }

    private static JsonObject loginWithPassword(StubServer s, Req r) {
        State.User u = s.state.userByPhone(phone(r));
        String pass = r.str("pass", r.str("password", ""));
        if (u == null || !u.registered || u.password == null || !u.password.equals(pass))
            throw new Fail(403, "The mobile number or password is not correct.");
        return loginUser(s, r, u);
    }

    private static JsonObject registerUser(StubServer s, Req r) {
        State.User u = s.state.userByPhone(phone(r));
        if (u == null) throw new Fail(422, "The code is not correct.");
        if (u.registered) throw new Fail(409, "This mobile number is already registered.");
        checkCode(u, r.str("code", ""));
        String first = r.str("firstname", ""), last = r.str("lastname", "");
        if (first.isEmpty() || last.isEmpty()) throw new Fail(422, "Enter your first and last name.");
        u.code = null;
        u.registered = true;
        u.verified = true;
        u.firstname = first;
        u.lastname = last;
        u.email = r.str("email", "");
        String pass = r.str("password", "");
        u.password = pass.isEmpty() ? null : pass;
        return loginUser(s, r, u);
    }

    /** v1/user/password/forget: type "sms" sends a code, "verify" checks it, "reset" sets the password and logs in. */
    private static JsonObject forgetPassword(StubServer s, Req r) {
        String type = r.str("type", "sms");
        String input = r.str("input", "");
        State.User u = null;
        for (State.User x : s.state.users)
            if (x.registered && (x.cellphone.equals(Catalog.digits(input)) || x.email.equalsIgnoreCase(input))) u = x;
        if (u == null) throw new Fail(404, "No account was found for this input.");
        if ("sms".equals(type) || "email".equals(type)) {
            issueCode(s.state, u, u.cellphone);
            return new JsonObject();
        }
        checkCode(u, r.str("code", ""));
        if ("verify".equals(type)) {
            JsonObject o = new JsonObject();
            o.add("user", user(s, u));
            o.addProperty("result", 1);
            return o;
        }
        String pass = r.str("new_password", "");
        if (pass.length() < 4) throw new Fail(422, "The password must be at least 4 characters.");
        if (!pass.equals(r.str("confirm", ""))) throw new Fail(422, "The passwords do not match.");
        u.password = pass;
        u.code = null;
        return loginUser(s, r, u);
    }

    /** v1/user/password/change: a user without a password may set one without the old one. */
    private static JsonObject changePassword(State st, Req r) {
        State.User u = r.needUser();
        String pass = r.str("password", "");
        if (u.password != null && !u.password.equals(r.str("oldPassword", ""))) throw new Fail(403, "The current password is not correct.");
        if (pass.length() < 4) throw new Fail(422, "The password must be at least 4 characters.");
        u.password = pass;
        st.sessions.values().removeIf(x -> x == u);
        r.token = st.login(u);
        JsonObject o = new JsonObject();
        o.add("oauth2_token", token(r.token));
        return o;
    }

    private static JsonObject token(String t) {
        JsonObject o = new JsonObject();
        o.addProperty("token", t);
        o.addProperty("refresh_token", t);
        return o;
    }

    /** The LoginUser answer; the session token is returned in it and set as the "sid" cookie. */
    private static JsonObject loginUser(StubServer s, Req r, State.User u) {
        r.token = s.state.login(u);
        r.user = u;
        JsonObject o = new JsonObject();
        o.add("user", user(s, u));
        o.add("vipDiscountPlans", new JsonArray());
        o.addProperty("nested_jwt", "");
        o.add("oauth2_token", token(r.token));
        o.addProperty("force_update", forcedUpdate(s, r));
        o.addProperty("new_update", newUpdate(s, r));
        o.addProperty("isLoyal", false);
        o.addProperty("vip_badge", "");
        return o;
    }

    // ---- profile -------------------------------------------------------------------------------

    static JsonObject user(StubServer s, State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.cellphone);
        o.addProperty("firstname", u.firstname);
        o.addProperty("lastname", u.lastname);
        o.addProperty("cellphone", u.cellphone);
        o.addProperty("email", u.email);
        JsonArray list = new JsonArray();
        for (State.Address a : s.state.addresses) if (a.user == u) list.add(address(s, a, null, null));
        o.add("addresses", list);
        o.addProperty("credit", String.valueOf(u.credit));
        o.add("vipDiscountPlans", new JsonArray());
        o.addProperty("birthday", u.birthday);
        return o;
    }

    private static JsonObject profile(StubServer s, State.User u) {
        JsonObject o = new JsonObject();
        o.add("user", user(s, u));
        o.add("vipDiscountPlans", new JsonArray());
        return o;
    }

    /** v1/user/edit: names are saved at once; a new cellphone waits for its code (isUserVerified false). */
    private static JsonObject editProfile(StubServer s, Req r) {
        State.User u = r.needUser();
        String first = r.str("firstname", r.str("firstName", u.firstname));
        String last = r.str("lastname", r.str("lastName", u.lastname));
        if (first.isEmpty() || last.isEmpty()) throw new Fail(422, "Enter your first and last name.");
        u.firstname = first;
        u.lastname = last;
        String contact = r.str("cellphone", r.str("phone", r.str("email", "")));
        boolean verified = true;
        if (contact.contains("@")) u.email = contact;
        else if (!contact.isEmpty() && !Catalog.digits(contact).equals(u.cellphone)) {
            String phone = Catalog.digits(contact);
            if (s.state.userByPhone(phone) != null) throw new Fail(409, "This phone number is already in use.");
            u.pendingCellphone = phone;
            issueCode(s.state, u, phone);
            verified = false;
        }
        JsonObject o = new JsonObject();
        o.add("user", user(s, u));
        o.addProperty("isUserVerified", verified);
        return o;
    }

    // ---- cities and addresses ------------------------------------------------------------------

    static JsonObject city(JsonObject c) {
        return c.deepCopy();
    }

    private static void fillAddress(StubServer s, State.Address a, Req r, int cityId) {
        String text = r.str("address", "");
        if (text.isEmpty()) throw new Fail(422, "Enter the address.");
        a.address = text;
        a.phone = Catalog.digits(r.str("phone", ""));
        a.latitude = r.number("latitude", r.number("lat", a.latitude));
        a.longitude = r.number("longitude", r.number("long", a.longitude));
        JsonObject area = a.latitude > 0 && a.longitude > 0 ? s.data.areaAt(a.latitude, a.longitude) : null;
        if (area != null) cityId = area.get("cityId").getAsInt();
        if (s.data.city(cityId) == null) throw new Fail(422, "Choose a city.");
        a.cityId = cityId;
        if (a.latitude <= 0 || a.longitude <= 0) {
            JsonObject c = s.data.city(cityId);
            a.latitude = c.get("latitude").getAsDouble();
            a.longitude = c.get("longitude").getAsDouble();
        }
    }

    /**
     * The Address JSON. With a vendor, deliveryFee and isDelivering are that vendor's; without one,
     * the lowest fee of the vendors that deliver there. distance is from the given point (km).
     */
    static JsonObject address(StubServer s, State.Address a, JsonObject vendor, double[] from) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("latitude", a.latitude);
        o.addProperty("longitude", a.longitude);
        int fee = -1;
        if (vendor != null) fee = s.data.deliveryFee(vendor, a.latitude, a.longitude);
        else for (JsonObject v : s.data.vendors.values()) {
            int f = s.data.deliveryFee(v, a.latitude, a.longitude);
            if (f >= 0 && (fee < 0 || f < fee)) fee = f;
        }
        o.addProperty("deliveryFee", Math.max(fee, 0));
        o.addProperty("isCompany", false);
        o.addProperty("isConfirmed", a.confirmed);
        o.addProperty("address", a.address);
        o.addProperty("phone", a.phone);
        o.addProperty("isDelivering", fee >= 0);
        o.add("city", city(s.data.city(a.cityId)));
        o.add("discount", null);
        o.addProperty("distance", from == null ? 0 : Data.km(from[0], from[1], a.latitude, a.longitude));
        o.addProperty("recency", a.updated);
        return o;
    }

    /** v1/user/user-addresses(-subscription): nearest first when a last location is known, else newest first. */
    private static JsonObject addressList(StubServer s, Req r, JsonObject vendor) {
        State.User u = r.needUser();
        double lat = r.number("lastLatitude", 0), lon = r.number("lastLongitude", 0);
        double[] from = lat > 0 && lon > 0 ? new double[]{lat, lon} : null;
        List<State.Address> mine = new ArrayList<>();
        for (State.Address a : s.state.addresses) if (a.user == u) mine.add(a);
        if (from != null) mine.sort(Comparator.comparingDouble(a -> Data.km(from[0], from[1], a.latitude, a.longitude)));
        else mine.sort((x, y) -> Long.compare(y.updated, x.updated));
        JsonArray list = new JsonArray();
        for (State.Address a : mine) list.add(address(s, a, vendor, from));
        JsonObject o = new JsonObject();
        o.add("addresses", list);
        o.addProperty("cacheAge", 0);
        return o;
    }
}
