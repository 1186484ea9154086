/*
 * View holder of the light scoring ranking list (the binding role, kind 9, of the merged
 * android.support.v4.media.d_2): the root in b, then the dividing line, the list, its layout, the
 * no-participants text, the user's row, the menu and the your-rank header in c to i.
 */
package jp.co.renbezo.karaokejoysound.ui.ranking.scoring;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RankingScoringListLightBinding {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    public RankingScoringListLightBinding(Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    public final ConstraintLayout c() {
        return (ConstraintLayout) this.b;
    }
}
