/*
 * Routes a click on an AdConfirmDialog button to the dialog, by the index each button is given: 0
 * the close button, which cancels the dialog as a back press does; 1 the show-ad button, which
 * runs the host's second action (show the ad) and closes the dialog; 2 the plan button and 3 the
 * subscription info button (shown with a trial), which go to the plans through startTrial.
 */
package app.playlist;

import android.view.View;

import app.playback.TripleActionHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdClickListener implements View.OnClickListener {
    public final AdConfirmDialog dialog;
    public final int index;

    public AdClickListener(AdConfirmDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                dialog.requireDialog().cancel();
                return;
            case 1:
                TripleActionHolder<Function0<Unit>, Function0<Unit>, Function0<Unit>> actions = dialog.getClickListener();
                if (actions != null) {
                    actions.second.invoke();
                    dialog.dismiss();
                }
                return;
            default:
                dialog.startTrial();
        }
    }
}
