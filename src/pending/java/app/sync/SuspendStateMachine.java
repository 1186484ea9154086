/*
 * Keeps a suspended call's locals between resumptions; on resume it saves the incoming result and
 * passes itself back to the owner's b method.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import java.util.Iterator;
import java.util.Map;

import app.sync.c_2;
import app.sync.d_2;

// Holds the state of a suspended call to the owner's b method.
public final class SuspendStateMachine extends ContinuationImpl {
    public Map map;
    public Iterator iterator;
    public d_2 current;
    public zl.a_2 mutex;
    public Map resultMap;
    public Object value;
    public Object result;
    public int label;
    public final c_2 owner;

    public SuspendStateMachine(c_2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so the low bits of label stay intact for b to read.
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(this);
    }
}
