/*
 * Runs on every global layout pass of MainActivity and mirrors the toolbar's measured height into
 * the view model's toolbarHeight LiveData, setting it to the new height. Layout passes
 * repeat many times, so the stored value is read first to avoid handing the same height over again
 * on each pass.
 */
package app.nav;

import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;

import jp.co.renbezo.karaokejoysound.MainActivity;
import kotlin.jvm.internal.Intrinsics;
public final class ToolbarHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public ToolbarHeightListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onGlobalLayout() {
        int initMarker = MainActivity.classInitMarker;
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null value means no height has been stored yet, so the first layout pass always
        // writes.
        Integer num = (Integer) activity.getViewModel().toolbarHeight.getValue();
        final int height = activity.binding.toolbar.getHeight();
        // Publish the toolbar height only when it has changed
        if (num == null || num.intValue() != height) {
            MutableLiveData<Integer> mutableLiveData = activity.getViewModel().toolbarHeight;
            final int height2 = activity.binding.toolbar.getHeight();
            mutableLiveData.setValue(Integer.valueOf(height2));
        }
    }
}
