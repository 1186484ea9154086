/*
 * Clickable text span that forwards every click, together with the clicked View, to a stored
 * action.
 */
package app.playback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.text.style.ClickableSpan;
import android.view.View;

import app.purchase.plan.PlanActionHandler;

/**
 * clickable span that invokes the given action when clicked
 */
public final class ActionClickSpan extends ClickableSpan {
    public final Function1 action;

    public ActionClickSpan(PlanActionHandler pollingListener) {
        this.action = pollingListener;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "view");
        // The span keeps no state, so each click invokes the action again.
        this.action.invoke(widget);
    }
}
