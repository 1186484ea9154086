/*
 * Publishes l_2.c as a Function3 once, after passing it with 3 to o_2.g.
 */
package flow.internal;

import kotlin.jvm.functions.Function3;
import qi.o_2;

import flow.internal.l_2;

public abstract class Dispatchers {

    public static final Function3 DISPATCHER;

    static {
        l_2 function = l_2.c;
        o_2.g(3, function);
        DISPATCHER = function;
    }
}
