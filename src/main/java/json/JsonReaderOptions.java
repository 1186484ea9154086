/*
 * View binding of a plan section's button layout: its root and its button (an AppCompatButton),
 * which the score result labels with the trial or the plans text (ScorePlanSectionTask 0).
 */
package json;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class JsonReaderOptions implements ViewBinding {
    public final View root;
    public final View button;

    public JsonReaderOptions(View root, View button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
