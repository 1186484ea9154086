/*
 * Contract for testing a b_2 source and getting its Continuation children.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import flow.internal.b_2;

public abstract class Selector {
    public abstract boolean matches(b_2 source);

    public abstract Continuation[] getChildren(b_2 source);
}
