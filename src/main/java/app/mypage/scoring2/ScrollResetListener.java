/*
 * Listens for two RecyclerView callbacks and, while scrollToTopEnabled is false, answers both by
 * calling scrollToPosition(0) on the same list.
 */
package app.mypage.scoring2;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;
import kotlin.jvm.internal.Intrinsics;

// Keeps the list at its first position while the flag is off.
public final class ScrollResetListener extends OnScrollListener {
    /**
     * Defaults to false, so the reset runs until someone sets this to true.
     */
    public boolean scrollToTopEnabled;

    @Override // h2.x0_2
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (!this.scrollToTopEnabled) {
            // Runs on every call of either callback while the flag is off, not just once.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override // h2.x0_2
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (!this.scrollToTopEnabled) {
            recyclerView.scrollToPosition(0);
        }
    }
}
