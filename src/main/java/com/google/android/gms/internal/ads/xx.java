/*
 * View binding of the your-best-key dialog, under the obfuscated name the dialog builds it by: the
 * root in a, then in b to z the views in the order they are passed (progress overlay binding (b),
 * close, button layout, positive, see plan, to set, description, description error, description
 * free/lite, description layout, error layout, fewer than three, error message layout, no sound
 * range, reacquire, sound range error, vocal range error, key, note, sound range, sound range
 * image, sound range label, title, vocal range image, vocal range label).
 */
package com.google.android.gms.internal.ads;

import android.view.View;

public final class xx {
    public final View a;
    public final Object b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;
    public final View o;
    public final View p;
    public final View q;
    public final View r;
    public final View s;
    public final View t;
    public final View u;
    public final View v;
    public final View w;
    public final View x;
    public final View y;
    public final View z;

    public xx(
            View a, Object b, View c, View d, View e, View f, View g, View h, View i, View j, View
            k, View l, View m, View n, View o, View p, View q, View r, View s, View t, View u, View
            v, View w, View x, View y, View z) {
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
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
