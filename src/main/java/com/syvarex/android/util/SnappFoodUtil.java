package com.syvarex.android.util;

import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Resource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

import timber.log.Timber;

/**
 * App-wide helpers that need neither a screen nor injection.
 */
public final class SnappFoodUtil {

    private static final int MAX_REDIRECTS = 5;
    private static final int TIMEOUT_MS = 10000;

    private SnappFoodUtil() {
    }

    /**
     * Turns a short link into the link it stands for, off the main thread. result first gets
     * loading(link), then success(resolved link) or error(message, link).
     * <p>
     * An http(s) link is requested without following redirects automatically; each redirect's
     * Location is followed (at most five) until a page answers or the Location leaves http(s),
     * e.g. a short web address redirecting to an app deep link. A link that is not http(s) is
     * already final and comes back unchanged, as does a web address that answers directly.
     */
    public static void resolveShortLink(String link, MutableLiveData<Resource<String>> result, AppExecutors appExecutors) {
        result.postValue(Resource.loading(link));
        if (!ValidatorHelper.isValidString(link)) {
            result.postValue(Resource.error("Empty link", link));
            return;
        }
        appExecutors.networkIO().execute(() -> {
            try {
                result.postValue(Resource.success(resolve(link.trim())));
            } catch (Exception e) {
                Timber.e(e, "Short link %s could not be resolved", link);
                result.postValue(Resource.error(e.getMessage() != null ? e.getMessage() : e.toString(), link));
            }
        });
    }

    static String resolve(String link) throws IOException {
        String current = link;
        for (int redirects = 0; redirects <= MAX_REDIRECTS; redirects++) {
            if (!isWebLink(current)) {
                return current;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
            try {
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod("GET");
                int code = connection.getResponseCode();
                if (code >= 300 && code < 400) {
                    String location = connection.getHeaderField("Location");
                    if (!ValidatorHelper.isValidString(location)) {
                        throw new IOException("Redirect without Location from " + current);
                    }
                    current = URI.create(current).resolve(location.trim()).toString();
                } else if (code >= 200 && code < 300) {
                    return current;
                } else {
                    throw new IOException("HTTP " + code + " for " + current);
                }
            } finally {
                connection.disconnect();
            }
        }
        throw new IOException("Too many redirects for " + link);
    }

    private static boolean isWebLink(String link) {
        String lower = link.toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
