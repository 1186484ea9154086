/*
 * View binding of the song detail's header, under the obfuscated name the screen builds it by: the
 * root in a, then its child views in b to q in the order they are passed (artist, close, dog-ear,
 * favourite card and image, jacket card and image, layout, lyric intro, medal, medal use, other,
 * playlist, tie-up, title, title layout).
 */
package com.google.android.gms.internal.ads;

import android.view.View;

public final class y90 {
    public final View a;
    public final View b;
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

    public y90(View a, View b, View c, View d, View e, View f, View g, View h, View i, View j, View k, View l, View m, View n, View o, View p, View q) {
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
    }
}
