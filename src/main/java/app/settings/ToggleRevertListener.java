/*
 * Dialog button listener holding a ToggleButton and a mode number. Pressing the dialog button
 * calls setChecked(true) on that toggle, so a toggle the user had just switched off shows as on
 * again.
 */
package app.settings;

import android.content.DialogInterface;
import android.widget.ToggleButton;

public final class ToggleRevertListener implements DialogInterface.OnClickListener {

    /**
     * Picks the switch branch in onClick: 0 returns early, and any other value falls through to
     * the same call.
     */
    public final int mode;
    public final ToggleButton toggle;

    public ToggleRevertListener(ToggleButton toggle, int mode) {
        this.mode = mode;
        this.toggle = toggle;
    }

    // Both modes switch the toggle back on when the dialog button is pressed.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                ToggleRevertListener toggleRevertListener = this;
                toggleRevertListener.toggle.setChecked(true);
                return;
            }
            default:
        }
        ToggleRevertListener toggleRevertListener = this;
        toggleRevertListener.toggle.setChecked(true);
    }
}
