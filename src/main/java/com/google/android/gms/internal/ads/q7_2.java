/*
 * View binding holder shared by several layouts (earphone status dialog, plan section, score-result
 * button bar): it keeps the root and up to ten child views in the fields c to l, in the order each
 * caller passes them, and kind tells which layout it holds. Callers cast a field to the view type
 * their layout has.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class q7_2 implements ViewBinding {
    public final View root;

    public final Object c;

    public final Object d;

    public final Object e;

    public final Object f;

    public final Object g;

    public final Object h;

    public final Object i;

    public final Object j;

    public final Object k;

    public final Object l;

    public final int kind;

    public q7_2(View root, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j,
            Object k, Object l, int kind) {
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
