/*
 * Contract for testing a b_2 source and getting its e_2 children.
 */
package flow.internal;

import ti.e_2;

import flow.internal.b_2;

public abstract class Selector {
    public abstract boolean matches(b_2 source);

    public abstract e_2[] getChildren(b_2 source);
}
