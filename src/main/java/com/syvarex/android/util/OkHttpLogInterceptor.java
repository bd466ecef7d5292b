package com.syvarex.android.util;

import androidx.annotation.NonNull;

import com.syvarex.android.helper.AnalyticsHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

/**
 * Logs each request and its response through Timber. BASIC logs the request line and the
 * response code, size and time; BODY adds the headers and the text bodies. A call that fails with
 * an exception is also reported to analytics before the exception is passed on.
 */
public final class OkHttpLogInterceptor implements Interceptor {

    public enum Level {
        BASIC,
        BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final AnalyticsHelper analyticsHelper;
    private volatile Level level = Level.BASIC;

    public OkHttpLogInterceptor(AnalyticsHelper analyticsHelper) {
        this.analyticsHelper = analyticsHelper;
    }

    public void setLevel(@NonNull Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Level level = this.level;
        boolean logBody = level == Level.BODY;
        Request request = chain.request();
        RequestBody requestBody = request.body();

        StringBuilder requestLog = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (requestBody != null) {
            requestLog.append(" (").append(requestBody.contentLength()).append("-byte body)");
        }
        Timber.d(requestLog.toString());
        if (logBody) {
            logHeaders(request.headers());
            if (requestBody != null) {
                // A one-shot body (a streamed upload) can be written only once, for the server.
                if (requestBody.isOneShot() || requestBody.isDuplex()) {
                    Timber.d("--> END %s (body not logged)", request.method());
                } else if (isText(requestBody.contentType())) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    Timber.d(buffer.readString(charsetOf(requestBody.contentType())));
                    Timber.d("--> END %s", request.method());
                } else {
                    Timber.d("--> END %s (binary body omitted)", request.method());
                }
            }
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Timber.d("<-- HTTP FAILED: %s", e.toString());
            if (analyticsHelper != null) {
                analyticsHelper.setEvent(AnalyticsHelper.EVENT_LOG, "Network Error = " + request.url().encodedPath() + " " + e.getMessage());
            }
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody != null ? responseBody.contentLength() : -1L;
        Timber.d("<-- %d %s %s (%dms, %s)", response.code(), response.message(), response.request().url(), tookMs,
                contentLength != -1 ? contentLength + "-byte body" : "unknown-length body");
        if (logBody) {
            logHeaders(response.headers());
            if (responseBody != null && isText(responseBody.contentType())) {
                // The source is buffered in full and read from a copy, so the caller still gets
                // the whole body.
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Timber.d(buffer.clone().readString(charsetOf(responseBody.contentType())));
            }
            Timber.d("<-- END HTTP");
        }
        return response;
    }

    private static void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            Timber.d("%s: %s", headers.name(i), headers.value(i));
        }
    }

    /**
     * Text, JSON, XML and form bodies are logged; anything else (images, multipart) is not. A body
     * without a content type is taken as text.
     */
    private static boolean isText(MediaType contentType) {
        if (contentType == null) {
            return true;
        }
        String subtype = contentType.subtype().toLowerCase();
        return "text".equals(contentType.type())
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType contentType) {
        return contentType != null ? contentType.charset(UTF8) : UTF8;
    }
}
