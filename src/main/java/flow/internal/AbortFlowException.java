/*
 * Signals, as a cancellation, that a flow should stop because no more elements are needed, and
 * carries the FlowCollector it concerns.
 */
package flow.internal;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;
public final class AbortFlowException extends CancellationException {

    public final transient FlowCollector flow;

    public AbortFlowException(FlowCollector flow) {
        super("Flow was aborted, no more elements needed");
        this.flow = flow;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // No stack is captured, which keeps throwing cheap; the trace is always empty.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
