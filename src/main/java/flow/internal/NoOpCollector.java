/*
 * A shared f_2 that takes each value and returns y_2.a without using the value.
 */
package flow.internal;

import pi.y_2;

import ti.e_2;

import vl.f_2;

public final class NoOpCollector implements f_2 {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override // vl.f_2
    public final Object a(Object obj, e_2 continuation) {
        return y_2.a;
    }
}
