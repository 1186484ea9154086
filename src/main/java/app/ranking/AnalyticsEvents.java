/*
 * Binds a name list row, made of a next arrow and a title, but keeps only the title and the root.
 */
package app.ranking;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.renbezo.karaokeplus.R;

import androidx.viewbinding.ViewBindings;
public final class AnalyticsEvents {
    public final ConstraintLayout root;

    public final AppCompatTextView title;

    public AnalyticsEvents(ConstraintLayout root, AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    /**
     * name_list_item_next must be present for binding to succeed, yet the view found for it is
     * never passed to the constructor.
     */
    public static AnalyticsEvents bind(View rootView) {
        int id = R.id.name_list_item_next;
        AppCompatImageView next = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (next != null) {
            // The title is looked up only after next was found, so a missing next is reported even
            // when the title is also absent.
            id = R.id.name_list_item_title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // rootView becomes root through a ConstraintLayout cast, which throws
                // ClassCastException for any other root type.
                return new AnalyticsEvents((ConstraintLayout) rootView, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
