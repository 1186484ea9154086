/*
 * Clickable text span that forwards every click, together with the clicked View, to a stored
 * action.
 */
package app.playback;

import android.text.style.ClickableSpan;
import android.view.View;

import app.purchase.plan.PlanActionHandler;

/**
 * clickable span that invokes the given action when clicked
 */
public final class ActionClickSpan extends ClickableSpan {
    public final dj.b_2 action;

    public ActionClickSpan(PlanActionHandler pollingListener) {
        this.action = pollingListener;
    }

    @Override
    public final void onClick(View widget) {
        qi.j_2.x(widget, "view");
        // The span keeps no state, so each click invokes the action again.
        this.action.invoke(widget);
    }
}
