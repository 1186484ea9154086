/*
 * Shared constants: a zero-length Continuation array and a marker object named NULL.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.Symbol;

public abstract class Empty {

    public static final Continuation[] EMPTY_ARRAY = new Continuation[0];

    public static final Symbol NULL_MARKER = new Symbol("NULL");
}
