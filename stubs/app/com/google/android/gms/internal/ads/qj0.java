/*
 * Stand-in for the Google Mobile Ads SDK's reward item (the app's code names it by its R8 name
 * qj0), handed to the reward listener when a rewarded ad is shown; see bs.
 */
package com.google.android.gms.internal.ads;

public final class qj0 {
}
