/*
 * Creates a rewarded-ad object in one of two ways: through a remote service call, or by loading a
 * creator class by name and asking it for a binder. createAdapter runs ad initialization with the
 * "rewarded" tag before it returns a RewardedAdAdapter. callRemote passes the wrapped context, ad
 * unit id, config and a fixed integer to the service. Both failure paths are logged and turn into
 * a null result.
 */
package ads.rewarded

import adclient.AdLoadException
import adclient.AdLog
import adsinit.AdsInitializer
import android.content.Context
import android.os.RemoteException
import com.google.android.gms.internal.ads.en
import com.google.android.gms.internal.ads.gn
import com.google.android.gms.internal.ads.qr
import com.google.android.gms.internal.ads.sr
import com.google.android.gms.internal.ads.wr
import com.google.android.gms.internal.ads.ye_2
import com.google.android.gms.dynamic.ObjectWrapper
class RewardedAdCreator(
    val context: Context,
    val adUnitId: String,
    adConfig: en
) : AdCreator() {

    val adConfig: gn = adConfig

    override fun createAdapter(): Any? {
        AdsInitializer.initialize(context, "rewarded")
        return RewardedAdAdapter()
    }

    override fun callRemote(service: RemoteAdService): Any? {
        return service.createRewardedAd(
            ObjectWrapper(context),
            adUnitId,
            adConfig,
            242402000
        )
    }

    override fun createRewardedAd(): Any? {
        val adUnitId = this.adUnitId
        val config = this.adConfig
        return try {
            val binder = (kotlin.jvm.internal.i_2.n(context, "com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl", ye_2(22)) as wr)
                .a4(ObjectWrapper(context), adUnitId, config)
            // A creator that returns no binder gives a null ad rather than an exception.
            if (binder == null) return null

            // Use the local implementation when available, otherwise wrap the binder in a proxy
            val localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd")
            if (localInterface is sr) localInterface else qr(binder)
        } catch (e: AdLoadException) {
            AdLog.warn("#007 Could not call remote method.", e)
            null
        } catch (e: RemoteException) {
            AdLog.warn("#007 Could not call remote method.", e)
            null
        }
    }
}
