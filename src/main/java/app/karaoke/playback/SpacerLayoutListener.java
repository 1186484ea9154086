/*
 * Global-layout listener that waits until the player layout has a real size and then unregisters
 * itself. It sets the progress area's width so it ends 5dp short of the controls. It then replaces
 * the control row's spacer with a fresh zero-sized, weight-1 view at index 2.
 */
package app.karaoke.playback;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ControlsBinding;
import android.widget.LinearLayout.LayoutParams;
import kotlin.jvm.internal.Intrinsics;

public final class SpacerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View layout;
    public final KaraokeFragment fragment;

    public SpacerLayoutListener(ConstraintLayout constraintLayout, KaraokeFragment playerFragment) {
        this.layout = constraintLayout;
        this.fragment = playerFragment;
    }

    @Override
    public final void onGlobalLayout() {
        // Layout passes with zero width or height are ignored and keep the listener registered;
        // the first measured pass removes it, so the work runs once.
        if (this.layout.getMeasuredWidth() > 0 && this.layout.getMeasuredHeight() > 0) {
            this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int[] controlsLocation = new int[2];
            int[] areaLocation = new int[2];
            // Let the area end 5dp before the controls.
            LayoutParams params = new LayoutParams(-1, -1, 0.0f);
            this.fragment.getBinding().progressArea.setLayoutParams(params);
            ((ControlsBinding) this.fragment.getBinding().controls).getRoot().getLocationInWindow(controlsLocation);
            this.fragment.getBinding().progressArea.getLocationInWindow(areaLocation);
            // The width is the horizontal gap between the two window positions minus 5dp. For
            // example, controls at x=900, the area at x=100 and 5dp = 15px give 785px.
            this.fragment.getBinding().progressArea.getLayoutParams().width = (controlsLocation[0] - areaLocation[0]) - this.fragment.dpToPx(5.0f);
            // Replace any earlier spacer with a fresh one.
            int last = ((LinearLayoutCompat) this.fragment.getBinding().controlRow).getChildCount();
            int i = 0;
            while (true) {
                if (i >= last) {
                    break;
                }
                // Only the first child tagged dummy is removed, and the loop stops there because
                // removing a child shifts the later indexes.
                if (Intrinsics.areEqual(((LinearLayoutCompat) this.fragment.getBinding().controlRow).getChildAt(i).getTag(), "dummy")) {
                    ((LinearLayoutCompat) this.fragment.getBinding().controlRow).removeView(((LinearLayoutCompat) this.fragment.getBinding().controlRow).getChildAt(i));
                    break;
                }
                i++;
            }
            View view = new View(this.fragment.getActivity());
            view.setTag("dummy");
            ((LinearLayoutCompat) this.fragment.getBinding().controlRow).addView(view, 2);
            view.setLayoutParams(new LayoutParams(-1, -1, 1.0f));
            // Width and height of 0 with weight 1 let the spacer take only the leftover room in
            // the row.
            view.getLayoutParams().width = 0;
            view.getLayoutParams().height = 0;
        }
    }
}
