/*
 * Extends LockedFragment with getters that cast the hosting activity's application to
 * JoysoundPlusApp. These getters hand out its app settings and its billing, bonus-time and user
 * repositories. A load call is guarded by the interstitialAd field.
 */
package app.lockstate

import com.google.android.gms.ads.AdRequest as LoadRequest
import com.google.android.gms.ads.AdRequest.Builder as LoadRequestBuilder
import base.AdLoadCallback as RankingInfo
import com.google.android.gms.internal.ads.bs
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import app.remote.SubscriptionManager as BillingDataRepositoryInterface
import app.remote.BonusTimeRepository as BonusTimeDataRepositoryInterface
import app.remote.ContentService as UserDataRepositoryInterface
import settings.AppSettingsManager

open class StartupAdFragment : LockedFragment() {
    fun getVersionChecker(): AppSettingsManager {
        // requireActivity throws while the fragment is detached, and the cast fails if the
        // application is not a JoysoundPlusApp; the same holds for every getter here.
        return (requireActivity().application as JoysoundPlusApp).appSettings
    }

    fun getSettingsRepository(): BillingDataRepositoryInterface {
        return (requireActivity().application as JoysoundPlusApp).billingRepository
    }

    val apiRepository: BonusTimeDataRepositoryInterface
        get() = (requireActivity().application as JoysoundPlusApp).bonusTimeRepository
    val localRepository: UserDataRepositoryInterface
        get() = (requireActivity().application as JoysoundPlusApp).userRepository

    var interstitialAd: bs? = null
    fun loadInterstitialAd() {
        // Skipped while interstitialAd holds a value; otherwise passes the activity, a LoadRequest
        // built by a fresh LoadRequestBuilder and a RankingInfo for this fragment.
        if (interstitialAd == null) {
            bs.a(
                requireActivity(),
                "ca-app-pub-0000000000000000/0000000000",
                LoadRequestBuilder().build(),
                RankingInfo(this, 0)
            )
        }
    }
}
