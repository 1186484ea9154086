/*
 * Connects to billing and posts to shareState whether any returned purchase is a monthly or yearly
 * standard subscription still in its first-week trial. Any billing error posts false, so observers
 * get a plain Boolean either way.
 */
package app.playback

import app.karaoke.playback.StateHolder
import app.logging.AppLogging
import app.model.ErrorResult
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.entity.PlanProductItem
import karaoke.catalog.KaraokeConstants

class PlanCheckCoroutine(
    private val viewModel: StateHolder,
    private val state: RecordingRepository
) {

    suspend operator fun invoke() {
        // billingRepository must be set before this runs, or the !! throws NullPointerException.
        when (val result = state.billingRepository!!.connectBilling()) {
            is SuccessResult -> {
                AppLogging.logger.debug()
                // any stops at the first match and gives false for an empty list; product IDs
                // other than the two standard ones never count.
                viewModel.state.shareState.emit((result.data as List<PlanProductItem>).any { item ->
                    when (item.productId) {
                        KaraokeConstants.MONTHLY_STANDARD_SKU -> {
                            // Only a value of true counts; anything else takes the else branch and
                            // yields false.
                            when (item.isFirstWeekTrial) {
                                true -> {
                                    AppLogging.logger.debug()
                                    true
                                }

                                else -> {
                                    AppLogging.logger.debug()
                                    false
                                }
                            }
                        }

                        KaraokeConstants.YEARLY_STANDARD_SKU -> {
                            when (item.isFirstWeekTrial) {
                                true -> {
                                    AppLogging.logger.debug()
                                    true
                                }

                                else -> {
                                    AppLogging.logger.debug()
                                    false
                                }
                            }
                        }

                        else -> {
                            false
                        }
                    }
                })
            }

            is ErrorResult -> {
                AppLogging.logger.error()
                viewModel.state.shareState.emit(false)
            }
        }
    }
}
