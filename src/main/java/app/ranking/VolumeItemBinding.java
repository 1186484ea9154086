/*
 * Binds one channel's row of the volume dialogs (view_volume_setting_item): its name, its level as
 * text, the slider and the step buttons.
 */
package app.ranking;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import jp.co.renbezo.karaokeplus.R;

public final class VolumeItemBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView label;
    public final AppCompatTextView valueText;
    public final Slider slider;
    public final View minusButton;
    public final View plusButton;

    public VolumeItemBinding(ConstraintLayout root, AppCompatTextView label, AppCompatTextView valueText, Slider slider,
            View minusButton, View plusButton) {
        this.root = root;
        this.label = label;
        this.valueText = valueText;
        this.slider = slider;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
    }

    /** Looks up the row's views under rootView; a missing one is named in the exception. */
    public static VolumeItemBinding bind(View rootView) {
        int[] ids = {R.id.volume_setting_item_label, R.id.volume_setting_item_value, R.id.volume_setting_item_slider,
                R.id.volume_setting_item_minus, R.id.volume_setting_item_plus};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new VolumeItemBinding((ConstraintLayout) rootView, (AppCompatTextView) views[0], (AppCompatTextView) views[1],
                (Slider) views[2], views[3], views[4]);
    }
}
