package com.syvarex.android.api;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Source;

/**
 * A request body streamed from a Source that reports, after each written chunk, how many bytes
 * are out of contentLength. The source can be read only once, so the body is one-shot and is
 * closed after writing.
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * Bytes moved from the source to the sink per step, so progress is reported every 8 KiB.
     */
    private static final long CHUNK_SIZE = 8 * 1024;

    public interface ProgressListener {
        /**
         * @param num   bytes written so far
         * @param total the declared content length
         */
        void transferred(long num, long total);
    }

    private final MediaType contentType;
    private final ProgressListener listener;
    private final Source source;
    private final long contentLength;

    public ProgressRequestBody(@NonNull MediaType contentType, @NonNull ProgressListener listener, @NonNull Source source, long contentLength) {
        this.contentType = contentType;
        this.listener = listener;
        this.source = source;
        this.contentLength = contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public boolean isOneShot() {
        return true;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        Buffer chunk = new Buffer();
        long written = 0;
        try {
            long read;
            while ((read = source.read(chunk, CHUNK_SIZE)) != -1) {
                sink.write(chunk, read);
                sink.flush();
                written += read;
                listener.transferred(written, contentLength);
            }
        } finally {
            source.close();
        }
    }
}
