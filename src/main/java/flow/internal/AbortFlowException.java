/*
 * Signals, as a cancellation, that a flow should stop because no more elements are needed, and
 * carries the f_2 it concerns.
 */
package flow.internal;

import java.util.concurrent.CancellationException;

import vl.f_2;

public final class AbortFlowException extends CancellationException {

    public final transient f_2 flow;

    public AbortFlowException(f_2 flow) {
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
