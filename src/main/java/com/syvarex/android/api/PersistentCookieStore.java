package com.syvarex.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * A CookieStore that keeps its cookies in memory, grouped by host, and mirrors every change into
 * its own SharedPreferences file, so cookies survive a restart. Each cookie is stored as a
 * Base64 text of its SerializableHttpCookie form under "cookie|host|name|domain|path".
 * <p>
 * A restored cookie counts its max-age again from the moment it is read back, because
 * SerializableHttpCookie keeps the max-age and not the creation time.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String COOKIE_PREFS = "PersistentCookieStore";
    private static final String KEY_PREFIX = "cookie|";
    private static final String KEY_SEPARATOR = "|";

    private final SharedPreferences cookiePrefs;
    /**
     * host → (cookie key → cookie).
     */
    private final Map<String, ConcurrentHashMap<String, HttpCookie>> cookies = new ConcurrentHashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        loadAll();
    }

    /**
     * Reads every stored cookie back; expired or unreadable entries are removed from the file.
     */
    private void loadAll() {
        SharedPreferences.Editor editor = cookiePrefs.edit();
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            String prefKey = entry.getKey();
            if (!prefKey.startsWith(KEY_PREFIX) || !(entry.getValue() instanceof String)) {
                continue;
            }
            String rest = prefKey.substring(KEY_PREFIX.length());
            int hostEnd = rest.indexOf(KEY_SEPARATOR);
            HttpCookie cookie = decodeCookie((String) entry.getValue());
            if (hostEnd <= 0 || cookie == null || cookie.hasExpired()) {
                editor.remove(prefKey);
                continue;
            }
            String host = rest.substring(0, hostEnd);
            hostCookies(host).put(cookieKey(cookie), cookie);
        }
        editor.apply();
    }

    @NonNull
    private ConcurrentHashMap<String, HttpCookie> hostCookies(String host) {
        ConcurrentHashMap<String, HttpCookie> map = cookies.get(host);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    /**
     * A cookie is identified by name, domain and path, as RFC 6265 does.
     */
    private static String cookieKey(HttpCookie cookie) {
        return cookie.getName() + KEY_SEPARATOR + cookie.getDomain() + KEY_SEPARATOR + cookie.getPath();
    }

    private static String prefKey(String host, HttpCookie cookie) {
        return KEY_PREFIX + host + KEY_SEPARATOR + cookieKey(cookie);
    }

    /**
     * The host a cookie is filed under: its domain without the leading dot, else the host of the
     * URI it came from.
     */
    @Nullable
    private static String hostOf(@Nullable URI uri, @Nullable HttpCookie cookie) {
        if (cookie != null && cookie.getDomain() != null) {
            String domain = cookie.getDomain();
            return domain.startsWith(".") ? domain.substring(1) : domain;
        }
        return uri == null ? null : uri.getHost();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie is null");
        }
        String host = hostOf(uri, cookie);
        if (host == null) {
            return;
        }
        String key = cookieKey(cookie);
        ConcurrentHashMap<String, HttpCookie> map = hostCookies(host);
        // A cookie that arrives already expired (max-age 0) is the server's way to delete it.
        if (cookie.hasExpired()) {
            map.remove(key);
            cookiePrefs.edit().remove(prefKey(host, cookie)).apply();
            return;
        }
        map.put(key, cookie);
        String encoded = encodeCookie(cookie);
        if (encoded != null) {
            cookiePrefs.edit().putString(prefKey(host, cookie), encoded).apply();
        }
    }

    /**
     * The unexpired cookies whose domain matches the URI's host; path and secure checks are left
     * to java.net.CookieManager, which calls this.
     */
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        if (uri == null) {
            throw new NullPointerException("uri is null");
        }
        List<HttpCookie> matches = new ArrayList<>();
        String uriHost = uri.getHost();
        if (uriHost == null) {
            return matches;
        }
        for (Map.Entry<String, ConcurrentHashMap<String, HttpCookie>> entry : cookies.entrySet()) {
            String host = entry.getKey();
            Iterator<HttpCookie> iterator = entry.getValue().values().iterator();
            while (iterator.hasNext()) {
                HttpCookie cookie = iterator.next();
                if (cookie.hasExpired()) {
                    iterator.remove();
                    cookiePrefs.edit().remove(prefKey(host, cookie)).apply();
                    continue;
                }
                if (uriHost.equalsIgnoreCase(host)
                        || (cookie.getDomain() != null && HttpCookie.domainMatches(cookie.getDomain(), uriHost))) {
                    matches.add(cookie);
                }
            }
        }
        return matches;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> all = new ArrayList<>();
        for (Map.Entry<String, ConcurrentHashMap<String, HttpCookie>> entry : cookies.entrySet()) {
            for (HttpCookie cookie : entry.getValue().values()) {
                if (!cookie.hasExpired()) {
                    all.add(cookie);
                }
            }
        }
        return all;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<>();
        for (String host : cookies.keySet()) {
            try {
                uris.add(new URI("http", host, "/", null));
            } catch (URISyntaxException e) {
                Timber.e(e, "cookie host is not a valid URI host: %s", host);
            }
        }
        return uris;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie is null");
        }
        String host = hostOf(uri, cookie);
        ConcurrentHashMap<String, HttpCookie> map = host == null ? null : cookies.get(host);
        if (map == null || map.remove(cookieKey(cookie)) == null) {
            return false;
        }
        cookiePrefs.edit().remove(prefKey(host, cookie)).apply();
        return true;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean hadCookies = !cookies.isEmpty();
        cookies.clear();
        cookiePrefs.edit().clear().apply();
        return hadCookies;
    }

    /**
     * The cookies of the signed-in session: every unexpired cookie the app's server has set. It is
     * empty, never null, when there are none.
     */
    @NonNull
    public List<HttpCookie> getLoginCookies() {
        return getCookies();
    }

    /**
     * The first of getLoginCookies, or null when there is none.
     */
    @Nullable
    public HttpCookie getLoginCookie() {
        List<HttpCookie> loginCookies = getLoginCookies();
        return loginCookies.isEmpty() ? null : loginCookies.get(0);
    }

    @Nullable
    private static String encodeCookie(HttpCookie cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializableHttpCookie(cookie));
        } catch (IOException e) {
            Timber.e(e, "could not store cookie %s", cookie.getName());
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    @Nullable
    private static HttpCookie decodeCookie(String encoded) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException | ClassCastException e) {
            Timber.e(e, "could not read a stored cookie");
            return null;
        }
    }
}
