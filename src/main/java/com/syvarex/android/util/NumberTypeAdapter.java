package com.syvarex.android.util;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for int fields that tolerates the forms servers send numbers in: a JSON number
 * (a fraction is cut to its whole part), a numeric string such as "12" or "12.0", or a boolean
 * (1 or 0). null, an empty string and a string that is not a number give null, which leaves an int
 * field at its default. Numbers are written as JSON numbers.
 */
public class NumberTypeAdapter extends TypeAdapter<Number> {

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                return toInt(in.nextString());
            case STRING:
                return toInt(in.nextString().trim());
            case BOOLEAN:
                return in.nextBoolean() ? 1 : 0;
            default:
                throw new JsonSyntaxException("Expected a number but was " + token + " at " + in.getPath());
        }
    }

    private static Integer toInt(String text) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException notAnInt) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException notANumber) {
                return null;
            }
        }
    }
}
