/*
 * View binding holder of the score result's medal layout: the medal animation view in k and the
 * medal image in l, as the score result's callers cast them (no animation view is laid out yet).
 */
package com.google.android.gms.internal.ads;

import android.view.View;

public final class z50 {
    public final View root;
    public final Object k;
    public final Object l;

    public z50(View root, Object k, Object l) {
        this.root = root;
        this.k = k;
        this.l = l;
    }
}
