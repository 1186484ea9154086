/*
 * Binds a title header, made of a close icon and a title text, into a holder that also exposes its
 * root. Two constructors set the same fields, taking the two child views in opposite parameter
 * order.
 */
package app.ranking;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.renbezo.karaokeplus.R;

import androidx.viewbinding.ViewBindings;
public final class RankingInfo {
    public final ConstraintLayout root;

    public final AppCompatImageView close;

    public final AppCompatTextView title;

    /**
     * The variant argument is accepted but not stored in any field.
     */
    public RankingInfo(ConstraintLayout root, AppCompatImageView close, AppCompatTextView title, int variant) {
        this.root = root;
        this.close = close;
        this.title = title;
    }

    /**
     * Checks close before title, so when both are missing the exception names title_header_close.
     * On success it calls the close-first constructor with variant 5.
     */
    public static RankingInfo bind(View rootView) {
        int id = R.id.title_header_close;
        AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            id = R.id.title_header_title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new RankingInfo((ConstraintLayout) rootView, close, title, 5);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Has the same fields as the other constructor but with title and close swapped, so a call
     * picks the overload by the argument types; variant is again not kept.
     */
    public RankingInfo(ConstraintLayout root, AppCompatTextView title, AppCompatImageView close, int variant) {
        this.root = root;
        this.title = title;
        this.close = close;
    }
}
