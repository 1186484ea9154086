/*
 * Stand-in for the Google Mobile Ads SDK's reward listener (the app's code names it by its R8 name
 * u7.n_2): b is called with the reward when a rewarded ad has been shown; see bs.
 */
package u7;

import com.google.android.gms.internal.ads.qj0;

public interface n_2 {
    void b(qj0 reward);
}
