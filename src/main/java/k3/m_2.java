/*
 * R8-merged view-binding holder, as the billing debug screen builds it (kind 8): the root in b, the
 * billing text in c, the three plan buttons in d to f, and the show buttons for plan pricing (g),
 * products (h), recordable songs (j), plan reload (k) and the device UUID (l).
 */
package k3;

import android.view.View;

public final class m_2 {
    public final int a;
    public final View b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object j;
    public final Object k;
    public final Object l;

    public m_2(View b, Object c, Object d, Object e, Object f, Object g, Object h, Object j, Object k, Object l, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
