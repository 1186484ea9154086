/*
 * Turns a click on one of the result dialog's buttons into a ResultAction for the dialog's
 * callback. Each instance is bound to one dialog and a fixed index when it is created. On click,
 * the index picks the action, and the dialog's current listener receives it together with the
 * dialog's option check state. If the dialog has no listener, the click does nothing.
 */
package ui.result;

import android.view.View;

import app.model.ResultAction;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is created. Values 0 to 10 pick specific actions, and every other
     * value, including negatives, falls to the default branch.
     */
    public final int actionIndex;

    /**
     * The listener and option state are read from this dialog on each click rather than captured
     * at construction, so a listener set on the dialog later still receives clicks.
     */
    public final ResultDialogFragment dialog;

    public ActionClickListener(ResultDialogFragment resultDialogFragment, int index) {
        this.actionIndex = index;
        this.dialog = resultDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index to action: 0 and 3 both give CANCEL, 1 SAVE_SONG, 2 FINISH_WITHOUT_SAVE, 4 FINISH,
        // 5 SHOW_RESULT, 6 REPLAY, 7 SAVE_FINISH, 8 FINISH_CONTINUOUS, 9
        // FINISH_CONTINUOUS_WITHOUT_SAVE, 10 NEXT_SONG.
        switch (this.actionIndex) {
            case 0:
                int cancelButton = ResultDialogFragment.DEFAULT_STATE;
                // A null listener makes the click a no-op, and every branch repeats this same
                // check.
                ActionCallback actionCallback = this.dialog.listener;
                if (actionCallback != null) {
                    // isUserAction is called at click time, so the flag reflects the check
                    // state at the moment the button is pressed.
                    actionCallback.onAction(ResultAction.CANCEL, this.dialog.isUserAction());
                    break;
                }
                break;
            case 1:
                int cancelButton2 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback2 = this.dialog.listener;
                if (actionCallback2 != null) {
                    actionCallback2.onAction(ResultAction.SAVE_SONG, this.dialog.isUserAction());
                    break;
                }
                break;
            case 2:
                int cancelButton3 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback3 = this.dialog.listener;
                if (actionCallback3 != null) {
                    actionCallback3.onAction(ResultAction.FINISH_WITHOUT_SAVE, this.dialog.isUserAction());
                    break;
                }
                break;
            case 3:
                int cancelButton4 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback4 = this.dialog.listener;
                if (actionCallback4 != null) {
                    actionCallback4.onAction(ResultAction.CANCEL, this.dialog.isUserAction());
                    break;
                }
                break;
            case 4:
                int cancelButton5 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback5 = this.dialog.listener;
                if (actionCallback5 != null) {
                    actionCallback5.onAction(ResultAction.FINISH, this.dialog.isUserAction());
                    break;
                }
                break;
            case 5:
                int cancelButton6 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback6 = this.dialog.listener;
                if (actionCallback6 != null) {
                    actionCallback6.onAction(ResultAction.SHOW_RESULT, this.dialog.isUserAction());
                    break;
                }
                break;
            case 6:
                int cancelButton7 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback7 = this.dialog.listener;
                if (actionCallback7 != null) {
                    actionCallback7.onAction(ResultAction.REPLAY, this.dialog.isUserAction());
                    break;
                }
                break;
            case 7:
                int cancelButton8 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback8 = this.dialog.listener;
                if (actionCallback8 != null) {
                    actionCallback8.onAction(ResultAction.SAVE_FINISH, this.dialog.isUserAction());
                    break;
                }
                break;
            case 8:
                int cancelButton9 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback9 = this.dialog.listener;
                if (actionCallback9 != null) {
                    actionCallback9.onAction(ResultAction.FINISH_CONTINUOUS, this.dialog.isUserAction());
                    break;
                }
                break;
            case 9:
                int cancelButton10 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback10 = this.dialog.listener;
                if (actionCallback10 != null) {
                    actionCallback10.onAction(ResultAction.FINISH_CONTINUOUS_WITHOUT_SAVE, this.dialog.isUserAction());
                    break;
                }
                break;
            case 10:
                int cancelButton11 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback11 = this.dialog.listener;
                if (actionCallback11 != null) {
                    actionCallback11.onAction(ResultAction.NEXT_SONG, this.dialog.isUserAction());
                    break;
                }
                break;
            // Any index above 10 or below 0, for example 11 or -1, sends NEXT_SONG_WITHOUT_SAVE.
            // An unexpected index therefore never fails but silently yields this action.
            default:
                int cancelButton12 = ResultDialogFragment.DEFAULT_STATE;
                ActionCallback actionCallback12 = this.dialog.listener;
                if (actionCallback12 != null) {
                    actionCallback12.onAction(ResultAction.NEXT_SONG_WITHOUT_SAVE, this.dialog.isUserAction());
                    break;
                }
                break;
        }
    }
}
