/*
 * Adapts a stored condition object to java.util.function.Predicate so it fits wherever a Predicate
 * is expected.
 */
package app.playback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.function.Predicate;

/**
 * Predicate that delegates to a function returning a Boolean.
 */
public final class FunctionPredicate implements Predicate {

    public final Function1 condition;

    public FunctionPredicate(Function1 condition) {
        this.condition = condition;
    }

    @Override
    public final boolean test(Object obj) {
        Function1 predicate = this.condition;
        Intrinsics.checkNotNullParameter(predicate, "$tmp0");
        // The Boolean result is unboxed, so a null return from invoke throws NullPointerException.
        return (Boolean) predicate.invoke(obj);
    }
}
