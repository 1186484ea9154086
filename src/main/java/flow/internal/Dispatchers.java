/*
 * Publishes l_2.c as a d_2 once, after passing it with 3 to o_2.g.
 */
package flow.internal;

import dj.d_2;

import qi.o_2;

import flow.internal.l_2;

public abstract class Dispatchers {

    public static final d_2 DISPATCHER;

    static {
        l_2 function = l_2.c;
        o_2.g(3, function);
        DISPATCHER = function;
    }
}
