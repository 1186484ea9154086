/*
 * R8-merged view-binding holder, in the role the suggestion list builds it for (kind 1): the
 * list screen's root and its suggestion RecyclerView.
 */
package app.ranking;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FreeLimitViewModel {
    public final int kind;
    public final ConstraintLayout root;
    public final RecyclerView suggestList;

    public FreeLimitViewModel(ConstraintLayout root, RecyclerView suggestList, int kind) {
        this.kind = kind;
        this.root = root;
        this.suggestList = suggestList;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
