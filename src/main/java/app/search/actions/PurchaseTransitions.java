/*
 * Builds the navigation directions from the song detail screen to the plan modal, passing the
 * purchase transition and null as the second argument.
 */
package app.search.actions;

import app.nav.ActionSearchMusicDetailToPlanModal;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;

public abstract class PurchaseTransitions {
    public static ActionSearchMusicDetailToPlanModal createTransition(AnalyticsHelper.PurchaseTransition purchaseTransition) {
        return new ActionSearchMusicDetailToPlanModal(purchaseTransition, null);
    }
}
