package com.syvarex.android.model;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * One state of a loading job: status is one of the Status values (1 success, 2 error, 3 loading),
 * data is what is known at that state (it may be present on error and loading too), and an error
 * carries its message, either as text or as a string resource, and a code (0 when none is known).
 */
public class Resource<T> {

    /**
     * The status values are plain ints so that callers can compare them with == and switch on them.
     */
    public static final class Status {
        public static final int SUCCESS = 1;
        public static final int ERROR = 2;
        public static final int LOADING = 3;

        private Status() {
        }
    }

    public final int status;

    public final T data;

    @Nullable
    public final String message;

    /**
     * A string resource used as the message when no text message is set; 0 means none.
     */
    @StringRes
    public final int messageId;

    public final int code;

    public Resource(int status, @Nullable T data, @Nullable String message, @StringRes int messageId, int code) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.messageId = messageId;
        this.code = code;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null, 0, 0);
    }

    public static <T> Resource<T> error(@Nullable String message, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, message, 0, 0);
    }

    public static <T> Resource<T> error(@Nullable String message, @Nullable T data, int code) {
        return new Resource<>(Status.ERROR, data, message, 0, code);
    }

    public static <T> Resource<T> error(@StringRes int messageId, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, null, messageId, 0);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null, 0, 0);
    }

    /**
     * The text message wins. Without one, the string resource is read from resources; with no
     * resources at hand (null) or no resource set, the result is null.
     */
    @Nullable
    public String getMessage(@Nullable Resources resources) {
        if (message != null) {
            return message;
        }
        if (messageId != 0 && resources != null) {
            return resources.getString(messageId);
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return "Resource{status=" + status + ", message=" + message + ", code=" + code + ", data=" + data + '}';
    }
}
