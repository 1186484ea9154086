/*
 * String helpers shared by the hand-written toString methods and by the labels built with a
 * format string.
 */
package text;

import java.util.Arrays;

public final class ToStringHelper {

    private ToStringHelper() {
    }

    /** Appends the last field and the closing character, then returns the built string. */
    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /**
     * Formats with the first count arguments, as String.format does. The expression name is the
     * one a null result would be reported under; String.format never returns null.
     */
    public static String format(Object[] args, int count, String format, String expression) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}
