/*
 * The switch map that the page client's switch over WebAction reads: the case number of each
 * action, by the action's ordinal (0 for none).
 */
package app.app.navigation.actions;

import app.karaoke.model.WebAction;

public final class WebActionSwitchMap {
    public static final int[] $SwitchMap$app$karaoke$model$WebAction = new int[WebAction.values().length];

    static {
        // The cases follow WebAction's declaration order, from 1.
        for (WebAction action : WebAction.values()) {
            $SwitchMap$app$karaoke$model$WebAction[action.ordinal()] = action.ordinal() + 1;
        }
    }
}
