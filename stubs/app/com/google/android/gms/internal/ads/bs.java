/*
 * Stand-in for the Google Mobile Ads SDK's rewarded interstitial ad (the app's code calls it under
 * its R8 name bs, from an SDK version newer than the 19.0.1 served here). Its ad server fills every
 * load with a blank ad, which, when shown, is shown and closed at once and earns its reward. A test
 * may replace server by one of its own with no ad to give: a load then ends in onAdFailedToLoad
 * with the no-fill error, so the app's no-ad branches run.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.ads.AdDisplayCallback;
import app.ads.error.AdShowError;
import com.google.android.gms.ads.AdRequest;
import u7.n_2;

public class bs {
    /** The SDK's error code for a request that the ad server answered with no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The ad server the loads ask. */
    public static AdServer server = new AdServer();

    /** The ad's full-screen callback, which the app sets in c.a before it shows the ad. */
    public final Holder c = new Holder();

    /** Loads an ad for adUnitId and tells callback on the main thread, as the SDK does. */
    public static void a(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            bs ad = server.fill(adUnitId);
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new AdShowError(ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    /** Shows the ad: it appears, its reward goes to listener, and it is closed. */
    public void b(Activity activity, n_2 listener) {
        AdDisplayCallback callback = c.a;
        if (callback != null) {
            callback.onAdShown();
        }
        listener.b(new qj0());
        if (callback != null) {
            callback.onAdDismissed();
        }
    }

    public static final class Holder {
        public AdDisplayCallback a;
    }

    /** The SDK's load callback of this ad type. */
    public abstract static class LoadCallback {
        public void onAdLoaded(bs ad) {
        }

        public void onAdFailedToLoad(AdShowError error) {
        }
    }

    /** An ad server that fills every load with a blank ad; null is its no-fill answer. */
    public static class AdServer {
        protected bs fill(String adUnitId) {
            return new bs();
        }
    }
}
