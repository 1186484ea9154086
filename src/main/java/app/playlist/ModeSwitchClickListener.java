/*
 * Routes a click on a FreeLimitDialogFragment button to that fragment. The int action given at
 * construction decides which fragment method runs, so each button gets its own instance with its
 * own code.
 */
package app.playlist;

import android.view.View;

public final class ModeSwitchClickListener implements View.OnClickListener {
    public final int action;
    public final FreeLimitDialogFragment fragment;

    public ModeSwitchClickListener(FreeLimitDialogFragment freeLimitDialogFragment, int action) {
        this.action = action;
        this.fragment = freeLimitDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        FreeLimitDialogFragment freeLimitDialogFragment = this.fragment;
        // Actions 0 and 3 both call notifyDismiss. Actions 1 and 2, and any unlisted value, fall
        // through to onUpgradeClicked, so no code ever does nothing.
        switch (this.action) {
            case 0:
                freeLimitDialogFragment.notifyDismiss();
                return;
            case 1:
                freeLimitDialogFragment.onUpgradeClicked();
                return;
            case 2:
                freeLimitDialogFragment.onUpgradeClicked();
                return;
            case 3:
                freeLimitDialogFragment.notifyDismiss();
                return;
            default:
                freeLimitDialogFragment.onUpgradeClicked();
                return;
        }
    }
}
