/*
 * Receives the action chosen in the result dialog together with whether the dialog's option was
 * checked.
 */
package ui.result;

import app.model.ResultAction;

public interface ActionCallback {
    void onAction(ResultAction resultAction, boolean optionChecked);
}
