/*
 * Contract for testing an AbstractSharedFlow source and getting its Continuation children.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

public abstract class Selector {
    public abstract boolean matches(AbstractSharedFlow source);

    public abstract Continuation[] getChildren(AbstractSharedFlow source);
}
