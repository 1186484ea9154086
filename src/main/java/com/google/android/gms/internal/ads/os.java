/*
 * R8-merged view-binding holder: the root view, the child views (or nested bindings) of a screen
 * or row in c to j in the order they are passed, and the kind of binding it was made for. e()
 * gives the root.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

public final class os {
    public final int a;
    public final View b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;

    public os(View b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    public final View e() {
        return this.b;
    }
}
