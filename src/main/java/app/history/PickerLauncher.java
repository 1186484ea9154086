/*
 * Opens a HistoryMenuDialog for one list position of MyPageHistoryFragment, attaching a
 * PickerCallback that records the fragment and position, then shows the dialog through the
 * activity's support fragment manager.
 */
package app.history;

import androidx.fragment.app.FragmentManager;

import app.playlist.HistoryMenuDialog;

import kotlin.jvm.internal.Intrinsics;
public final class PickerLauncher {
    public final MyPageHistoryFragment fragment;

    public PickerLauncher(MyPageHistoryFragment myPageHistoryFragment) {
        this.fragment = myPageHistoryFragment;
    }

    public final void showSelectionDialog(int i) {
        int defaultValue = MyPageHistoryFragment.DEFAULT_VALUE;
        MyPageHistoryFragment myPageHistoryFragment = this.fragment;
        myPageHistoryFragment.getClass();
        HistoryMenuDialog historyMenuDialog = new HistoryMenuDialog();
        FragmentManager fragmentManager = myPageHistoryFragment.requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        // Attached before the dialog is shown, so the callback is in place from the first moment
        // the dialog is displayed.
        historyMenuDialog.selectionCallback = new PickerCallback(myPageHistoryFragment, i);
        historyMenuDialog.show(fragmentManager, historyMenuDialog.getTag());
    }
}
