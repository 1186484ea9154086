/*
 * Outlined steps shared by the hand-written hashCode methods of the data classes: each folds one
 * field into the running hash.
 */
package com.google.android.gms.internal.play_billing;

public final class i2_2 {

    private i2_2() {
    }

    /** Adds the hash of an int field to the running hash and multiplies by the given factor. */
    public static int v(int value, int hash, int factor) {
        return (Integer.hashCode(value) + hash) * factor;
    }

    /** Adds the hash of a non-null field to the running hash and multiplies by the given factor. */
    public static int f(Object value, int hash, int factor) {
        return (value.hashCode() + hash) * factor;
    }
}
