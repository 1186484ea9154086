/*
 * Stand-in for the app's servers in this repo (stubs/server): JSON reading and writing for the
 * replacement server, over plain maps and lists with Moshi.
 */
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.util.Map;

final class Json {
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    private Json() {}

    static Object parse(String text) {
        try {
            return ADAPTER.fromJson(text);
        } catch (IOException | RuntimeException e) {
            throw new BadRequest("malformed JSON: " + e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> parseObject(String text) {
        Object o = text == null || text.isBlank() ? null : parse(text);
        if (!(o instanceof Map)) {
            throw new BadRequest("a JSON object is required");
        }
        return (Map<String, Object>) o;
    }

    static String write(Object value) {
        return ADAPTER.toJson(value);
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v == null) {
            return null;
        }
        if (v instanceof Double d && d == Math.rint(d)) {
            return String.valueOf(d.longValue());
        }
        return String.valueOf(v);
    }

    static int intVal(Map<String, Object> m, String key, int fallback) {
        Object v = m.get(key);
        if (v instanceof Number n) {
            return n.intValue();
        }
        if (v instanceof String s) {
            try {
                return Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                throw new BadRequest(key + " must be an integer");
            }
        }
        return fallback;
    }

    static String required(Map<String, Object> m, String key) {
        String v = str(m, key);
        if (v == null || v.isEmpty()) {
            throw new BadRequest(key + " is required");
        }
        return v;
    }

    /** A 400 answer with its message. */
    static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }
}
