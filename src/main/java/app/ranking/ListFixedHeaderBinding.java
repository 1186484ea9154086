/*
 * Binding of a result list's fixed header (view_list_fixed_header): the header with its label and
 * the sort area with its spinner. bind names the first missing view in its exception. (The
 * kind 13 binding that R8 merged into AdLimitDialogBinding.)
 */
package app.ranking;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jp.co.renbezo.karaokeplus.R;

/**
 * Holds the views of the fixed header layout under a root that must be a ConstraintLayout; bind is
 * the one way to build it, since the constructor is private.
 */
public final class ListFixedHeaderBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout listFixedHeader;
    public final AppCompatTextView listFixedHeaderLabel;
    public final ConstraintLayout listFixedHeaderSort;
    public final AppCompatSpinner listFixedHeaderSortSpinner;

    private ListFixedHeaderBinding(ConstraintLayout root, ConstraintLayout header, AppCompatTextView headerLabel,
            ConstraintLayout sort, AppCompatSpinner sortSpinner) {
        this.root = root;
        this.listFixedHeader = header;
        this.listFixedHeaderLabel = headerLabel;
        this.listFixedHeaderSort = sort;
        this.listFixedHeaderSortSpinner = sortSpinner;
    }

    /**
     * Looks up the header, its label, the sort area and its spinner in that order, and stops at
     * the first that is absent. Before each lookup, id is set to the id being sought, so the
     * exception names that view: with the header and label found but no sort area, the message
     * gives the resource name of list_fixed_header_sort.
     */
    public static ListFixedHeaderBinding bind(View view) {
        int id = R.id.list_fixed_header;
        ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.list_fixed_header);
        if (header != null) {
            id = R.id.list_fixed_header_label;
            AppCompatTextView headerLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.list_fixed_header_label);
            if (headerLabel != null) {
                id = R.id.list_fixed_header_sort;
                ConstraintLayout sort = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.list_fixed_header_sort);
                if (sort != null) {
                    id = R.id.list_fixed_header_sort_spinner;
                    AppCompatSpinner sortSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view, R.id.list_fixed_header_sort_spinner);
                    if (sortSpinner != null) {
                        // The passed view itself becomes the root, so a view of another type fails
                        // here with ClassCastException, not with the missing-view exception.
                        return new ListFixedHeaderBinding((ConstraintLayout) view, header, headerLabel, sort, sortSpinner);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
