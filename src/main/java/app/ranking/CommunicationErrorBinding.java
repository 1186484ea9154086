/*
 * Binds an already inflated communication-error view to its reload button and error text, failing
 * with a NullPointerException that names the first id not found.
 */
package app.ranking;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.renbezo.karaokeplus.R;

import androidx.viewbinding.ViewBindings;
public final class CommunicationErrorBinding {
    /**
     * Copied from the constructor argument; bind always passes 0.
     */
    public final int variant;

    public final ConstraintLayout root;

    public final AppCompatTextView reloadButton;

    public final AppCompatTextView errorText;

    public CommunicationErrorBinding(ConstraintLayout root, AppCompatTextView reloadButton,
            AppCompatTextView errorText, int variant) {
        this.variant = variant;
        this.root = root;
        this.reloadButton = reloadButton;
        this.errorText = errorText;
    }

    /**
     * Looks up the reload button before the error text, so when both are absent the message names
     * communication_error_reload. rootView itself must be a ConstraintLayout, because it becomes
     * root through a cast.
     */
    public static CommunicationErrorBinding bind(View rootView) {
        int id = R.id.communication_error_reload;
        AppCompatTextView reloadButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (reloadButton != null) {
            id = R.id.communication_error_text;
            AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText != null) {
                return new CommunicationErrorBinding((ConstraintLayout) rootView, reloadButton, errorText, 0);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
