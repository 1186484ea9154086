/*
 * Shared constants: a zero-length Continuation array and a marker object named NULL.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import w8.p_2;

public abstract class Empty {

    public static final Continuation[] EMPTY_ARRAY = new Continuation[0];

    public static final p_2 NULL_MARKER = new p_2("NULL", 4);
}
