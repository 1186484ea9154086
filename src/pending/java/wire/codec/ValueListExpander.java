/*
 * Flattens a list of bf.c_2 pairs into alternating name and value byte arrays, then rewrites the
 * value of every name for which v5_2.a(name, v5_2.b) is true. Each such value is passed through
 * gb.e_2.d.a. Once one such value holds a comma, the array is rebuilt so that each comma-separated
 * part becomes its own pair under the same name.
 */
package wire.codec;

import java.util.ArrayList;
import java.util.logging.Logger;

import ye.v5_2;

public abstract class ValueListExpander {
    private static final Logger logger = Logger.getLogger(ValueListExpander.class.getName());

    public static byte[][] expandCommaValues(final ArrayList list) {
        final int commaCount = list.size();
        // Two slots per list element: even indexes hold names and odd indexes hold the matching
        // values.
        final int arrayLength = commaCount * 2;
        final byte[][] arrayWithCommas = new byte[arrayLength][];

        int j = 0;
        for (final bf.c_2 p : (ArrayList<bf.c_2>) list) {
            arrayWithCommas[j++] = p.a.toByteArray();
            arrayWithCommas[j++] = p.b.toByteArray();
        }

        // Values of marked names are decoded; a value holding commas is split into one entry per part.
        for (int i = 0; i < arrayLength; i += 2) {
            final byte[] name = arrayWithCommas[i];
            final byte[] value = arrayWithCommas[i + 1];

            if (!v5_2.a(name, v5_2.b)) continue;
            final byte[] valueParts = value;
            boolean containsComma = false;

            for (byte b : valueParts) {
                if (b == ',') {
                    containsComma = true;
                    break;
                }
            }

            // With no comma, the value is replaced in place and the scan moves on to the next
            // pair.
            if (!containsComma) {
                arrayWithCommas[i + 1] = gb.e_2.d.a(new String(value, eb.f_2.a));
            } else {
                final ArrayList headerList = new ArrayList<>(arrayLength + 10);

                // Entries before i were already handled by earlier passes, so they are copied
                // unchanged.
                for (int k = 0; k < i; k++) {
                    headerList.add(arrayWithCommas[k]);
                }

                // Every pair from i onward is handled here and the method then returns, so the
                // outer loop never resumes.
                for (int l = i; l < arrayLength; l += 2) {
                    final byte[] name2 = arrayWithCommas[l];
                    final byte[] value2 = arrayWithCommas[l + 1];
                    if (!v5_2.a(name2, v5_2.b)) {
                        headerList.add(name2);
                        headerList.add(value2);
                        continue;
                    }

                    int start = 0;

                    // idx runs one past the end so that the last part is emitted. For "a,b", parts
                    // are taken at idx 1 (start 0, length 1) and at idx 3 (start 2, length 1),
                    // giving two pairs.
                    for (int idx = 0; idx <= value2.length; idx++) {
                        if (idx != value2.length && value2[idx] != ',') {
                            continue;
                        }
                        final byte[] element = gb.e_2.d.a(new String(value2, start, idx - start, eb.f_2.a));
                        headerList.add(name2);
                        headerList.add(element);
                        start = idx + 1;
                    }
                }
                return (byte[][]) headerList.toArray(new byte[0][]);
            }
        }

        return arrayWithCommas;
    }
}
