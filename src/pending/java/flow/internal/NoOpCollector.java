/*
 * A shared FlowCollector that takes each value and returns y_2.a without using the value.
 */
package flow.internal;

import pi.y_2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
public final class NoOpCollector implements FlowCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override // vl.f_2
    public final Object a(Object obj, Continuation continuation) {
        return y_2.a;
    }
}
