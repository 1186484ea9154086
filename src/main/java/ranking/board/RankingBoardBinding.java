/*
 * View binding of the song's ranking board, with the fields RankingBoardCallback reads by their
 * obfuscated letters: the root in a, then artist (b), average (c), close (d), list layout (e), the
 * list's container (f), song header (g), jacket card (h), title layout (i), jacket image (j) and
 * title (k).
 */
package ranking.board;

import android.view.View;

public final class RankingBoardBinding {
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

    public RankingBoardBinding(View a, View b, View c, View d, View e, View f, View g, View h, View i, View j, View k) {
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
    }
}
