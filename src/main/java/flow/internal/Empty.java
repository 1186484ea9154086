/*
 * Shared constants: a zero-length e_2 array and a marker object named NULL.
 */
package flow.internal;

import ti.e_2;

import w8.p_2;

public abstract class Empty {

    public static final e_2[] EMPTY_ARRAY = new e_2[0];

    public static final p_2 NULL_MARKER = new p_2("NULL", 4);
}
