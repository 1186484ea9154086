/*
 * Checks and registers bonus time through the bonus time API, wrapping each call in safeApiCall
 * and keeping the active flag and a use count in PreferenceStore. checkBonusTime compares the
 * stored flag with the server's isActive to spot an expiry, then updates analytics.
 * registerBonusTime sets the flag to true on success and turns some failures into specific
 * ServiceErrors. Both methods share the BONUS_TIME_IS_VALID preference, so a successful
 * registration lets a later check detect the expiry.
 */
package app.remote

import androidx.core.os.bundleOf
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import app.network.BonusTimeApi
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import jp.co.renbezo.karaokejoysound.service.mycen.params.RegisterBonusTimeRequestBody
import app.playback.PreferenceStore
import app.playback.PrefKey
import app.model.ApiResult
import app.model.SuccessResult
import app.model.ErrorResult
import app.model.PlanType
import app.model.ErrorCode
import app.base.BaseRepository
import app.util.DateFormatter

class BonusTimeRepositoryImpl(
    val bonusTimeApiInterface: BonusTimeApi
) : BaseRepository(), BonusTimeRepository {

    /**
     * ボーナスタイムの残時間確認
     */
    override suspend fun checkBonusTime(): ApiResult {
        val preferenceStore = PreferenceStore()

        val result = safeApiCall {
            bonusTimeApiInterface.getBonusTimeTickets()
        }
        return when (result) {
            is SuccessResult -> {
                // This is read before the overwrite below, and a missing value counts as false, so
                // no expiry can be detected until the flag has once been stored as true.
                val previousExpiredStoredValue = preferenceStore.getBooleanValue(PrefKey.BONUS_TIME_IS_VALID) ?: false
                preferenceStore.putBooleanValue(PrefKey.BONUS_TIME_IS_VALID, (result.data as BonusTimeExpiry).isActive())

                // Only a true-to-false change counts. If the last check saw an active bonus and
                // this one sees it inactive, the count goes up; later inactive checks do nothing
                // because the stored flag is already false.
                if (previousExpiredStoredValue && !(result.data as BonusTimeExpiry).isActive()) { // 期限切れを検知したら、利用回数をインクリメント.
                    val prevPlanOrdinal = JoysoundPlusApp.instance!!.billingRepository.getCurrentPlan().ordinal
                    // Plans with ordinal 2 or 3 do not raise the use count, but the end event
                    // below is still logged for them.
                    if (prevPlanOrdinal != 2 && prevPlanOrdinal != 3) {
                        val useCount = preferenceStore.getIntValue(PrefKey.BONUS_TIME_USE_COUNT) ?: 0
                        preferenceStore.putIntValue(PrefKey.BONUS_TIME_USE_COUNT, useCount + 1)
                    }
                    JoysoundPlusApp.instance!!.firebaseAnalytics.logEvent("bonustime_end", bundleOf(
                        "bonustime_end_datetime" to ((result.data as BonusTimeExpiry).endDateTime?.let {
                            DateFormatter.parse(it, "yyyy-MM-dd'T'HH:mm:ssX")?.let { DateFormatter.format(it) }
                        } ?: "")
                    ))
                }
                val useCount = PreferenceStore().getIntValue(PrefKey.BONUS_TIME_USE_COUNT) ?: 0
                // This reads the flag written above, so it reflects this response. The value is
                // 使用中 while active, otherwise the use count as text when above zero (2 gives "2"),
                // otherwise 未使用.
                JoysoundPlusApp.instance!!.firebaseAnalytics.setUserProperty("bonustime",
                    if (PreferenceStore().getBooleanValue(PrefKey.BONUS_TIME_IS_VALID) == true) "使用中" else if (useCount > 0) useCount.toString() else "未使用")
                result
            }
            else -> result
        }
    }

    /**
     * ボーナスタイムの登録
     */
    override suspend fun registerBonusTime(registrationCode: String): ApiResult {
        val planType = JoysoundPlusApp.instance!!.billingRepository.getCurrentPlan()
        // Standard monthly and yearly members get this error without any network call.
        if (planType == PlanType.STANDARD_MONTHLY || planType == PlanType.STANDARD_YEARLY) {
            return ErrorResult(
                ServiceError.DEFAULT.fromErrorCode(
                    ErrorCode.BONUS_TIME_RESISTER_STANDARD_MEMBER, null
                )
            )
        }
        var result = safeApiCall {
            bonusTimeApiInterface.useBonusTimeTicket(RegisterBonusTimeRequestBody(registrationCode))
        }
        if (result is SuccessResult) {
            // Marking the bonus active here is what lets a later checkBonusTime see the
            // true-to-false change.
            PreferenceStore().putBooleanValue(PrefKey.BONUS_TIME_IS_VALID, true)
        } else if (result is ErrorResult) { // 登録済みエラー、または4xx系エラーの場合の処理
            // Only errors that carry an HTTP status are remapped; all others are returned
            // unchanged at the end.
            if (result.error.status != null) {
                // This check runs before the 4xx range test, so the already-registered error is
                // kept even when its status is also 4xx.
                if (result.error.code != null && result.error.code == ErrorCode.BONUS_TIME_ERROR_ALREADY_REGISTERED.getCode().toString()) {
                    return ErrorResult(
                        ServiceError.DEFAULT.fromErrorCode(
                            ErrorCode.BONUS_TIME_ERROR_ALREADY_REGISTERED, null
                        )
                    )
                }
                // Any other status from 400 to 499 becomes NEEDS_CONTACT with that status
                // attached; 5xx errors fall through and are returned as they are.
                if (result.error.status!!.toInt() in 400..499) {
                    return ErrorResult(
                        ServiceError.DEFAULT.fromErrorCode(
                            ErrorCode.BONUS_TIME_ERROR_NEEDS_CONTACT, result.error.status!!.toInt()
                        )
                    )
                }
            }
        }
        return result
    }
}
