/*
 * Runnable that, when run, gets the recycler view adapter of a SearchResultFragment2 and calls d
 * on it if an adapter is set. The mode fixed at construction decides whether the fragment must
 * still be added first.
 */
package search;

import kotlin.jvm.internal.Intrinsics;
public final class DelayedRefreshTask implements Runnable {
        public final int mode;
        public final SearchResultFragment2 target;

        public DelayedRefreshTask(SearchResultFragment2 target, int mode) {
                this.mode = mode;
                this.target = target;
        }

        @Override // java.lang.Runnable
        public final void run() {
                int i = this.mode;
                SearchResultFragment2 this$0 = this.target;
                switch (i) {
                        case 0:
                                Intrinsics.checkNotNullParameter(this$0, "this$0");
                                // In mode 0 nothing happens once the fragment is no longer added.
                                // Every other mode skips this check and calls getRecyclerView
                                // directly.
                                if (this$0.isAdded()) {
                                        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this$0.getRecyclerView().getAdapter();
                                        // A missing adapter is skipped without error in both
                                        // modes.
                                        if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                                return;
                                        }
                                        return;
                                }
                                return;
                        default:
                                Intrinsics.checkNotNullParameter(this$0, "this$0");
                                androidx.recyclerview.widget.RecyclerView.Adapter adapter2 = this$0.getRecyclerView().getAdapter();
                                if (adapter2 != null) {
                                        adapter2.notifyDataSetChanged();
                                        return;
                                }
                                return;
                }
        }
}
