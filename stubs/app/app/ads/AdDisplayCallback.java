/*
 * Stand-in for the Google Mobile Ads SDK's full-screen content callback, under the name the app's
 * code gives it: the app's subclasses hear when an ad is shown, fails to show or is closed; see
 * com.google.android.gms.internal.ads.bs.
 */
package app.ads;

import app.ads.error.AdShowError;

public abstract class AdDisplayCallback {
    public void onAdDismissed() {
    }

    public void onAdShowFailed(AdShowError error) {
    }

    public void onAdShown() {
    }
}
