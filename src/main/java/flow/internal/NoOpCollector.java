/*
 * A shared FlowCollector that takes each value and returns Unit.INSTANCE without using the value.
 */
package flow.internal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
public final class NoOpCollector implements FlowCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
