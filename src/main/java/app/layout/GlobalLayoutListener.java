/*
 * Global-layout listener of the suggestion list (kind 1): on each layout pass, such as the soft
 * keyboard opening or closing, the list's height is fitted to the part of the window that stays
 * visible below the list's top, so the last suggestions are not hidden behind the keyboard.
 */
package app.layout;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import app.ranking.FreeLimitViewModel;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Fragment fragment;
    public final FreeLimitViewModel binding;
    public final int kind;

    public GlobalLayoutListener(Fragment fragment, FreeLimitViewModel binding, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        binding.root.getWindowVisibleDisplayFrame(visible);
        int[] top = new int[2];
        binding.suggestList.getLocationInWindow(top);
        int height = Math.max(0, visible.bottom - top[1]);
        ViewGroup.LayoutParams params = binding.suggestList.getLayoutParams();
        // Only a change is applied, so the pass that the new height causes ends the loop.
        if (height > 0 && params.height != height) {
            params.height = height;
            binding.suggestList.setLayoutParams(params);
        }
    }
}
