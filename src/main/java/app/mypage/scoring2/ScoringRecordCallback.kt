/*
 * Applies the results posted by the scoring record detail screen's observers to its fragment. The
 * constructor's index picks both the type that p1 is cast to and the branch that runs. The
 * branches share fragment state, chiefly items, pageIndex, destroyed and loading, which together
 * drive paged loading through loadScoringRecords. Several branches set pageIndex to 1 and
 * destroyed to false before calling loadScoringRecords, so the next page response is handled as a
 * refresh. Every branch returns Unit.
 */
package app.mypage.scoring2

import android.content.Intent
import android.view.View
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import app.karaoke.model.CustomerType
import app.karaoke.model.DeleteResponse
import app.karaoke.model.GetScoreRankingResponse
import app.karaoke.model.ProductsResponse
import app.karaoke.model.ScoreDetailHistoryResponse
import app.model.KaraokeStatus
import app.model.ResultMode
import app.model.ScoreResult
import app.heartbeat.IntentLauncher
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.scoringrecord.detail.MyPageScoringRecordDetailFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Observer

// Observer callbacks of the scoring record detail screen; index selects which event is handled.
class ScoringRecordCallback(val fragment: MyPageScoringRecordDetailFragment, val callbackCode: Int) : (Any?) -> Any, Observer<Any?> {
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    /**
     * If the index does not match the payload, the cast throws ClassCastException; every index
     * above 5 lands in the last branch, which expects a nullable Long.
     */
    override fun invoke(p1: Any?): Any {
        return when (callbackCode) {
            0 -> {
                    // Index 0, ranking response: a null scoreRanking leaves both rank and count
                    // null, so both texts fall back to the placeholder string.
                    val value = (p1 as GetScoreRankingResponse).scoreRanking

                    // A rank of 0 or below counts as no rank, so myRank.rank 0 shows the
                    // placeholder while 3 shows "3".
                    val rank = value?.myRank?.takeIf { it.rank > 0 }?.rank
                    // The participant count is the size of rankingList, and an empty list is shown
                    // as unknown rather than as 0.
                    val totalParticipantCount = value?.rankingList?.size?.takeIf { it > 0 }
                    val defaultNoValueText = fragment.resources.getString(R.string.default_no_value)

                    fragment.binding!!.myPageScoringRecordDetailYourRankText.text = rank?.toString() ?: defaultNoValueText
                    fragment.binding!!.myPageScoringRecordDetailRankParameter.text = fragment.resources.getString(
                        R.string.my_page_scoring_record_detail_rank_parameter,
                        totalParticipantCount?.toString() ?: defaultNoValueText
                    )
                    Unit
                }
            1 -> {
                    // Index 1 handles a page of score histories.
                    val value = p1 as ScoreHistoriesResponse

                    // On error the list is hidden behind the progress bar and the paging state is
                    // reset, so the next load starts again from page 1.
                    if (value.isError) {
                        fragment.binding!!.myPageScoringRecordDetailCommunicationError.visibility = View.VISIBLE
                        fragment.binding!!.myPageScoringRecordDetailList.visibility = View.GONE

                        fragment.pageIndex = 1
                        fragment.destroyed = false
                        fragment.loading = false
                    } else if (!value.isListUpdated) {
                        return Unit
                    } else {
                        // Without a page number nothing is applied and loading stays set.
                        val newPageIndex = value.page?.toInt()
                        if (newPageIndex != null) {
                            // destroyed blocks appending once an earlier page reported no more
                            // data; it is set from hasMore below.
                            if (!fragment.destroyed) {
                                // Page 1 is a fresh load: old items are dropped and the list
                                // scrolls to the top before the new rows are added.
                                val isRefresh = newPageIndex == 1

                                val binding = fragment.binding!!
                                val items = fragment.items
                                val recyclerView = binding.myPageScoringRecordDetailList

                                if (isRefresh) {
                                    items.clear()
                                    recyclerView.scrollToPosition(0)
                                }

                                items.addAll(value.dataList as List<Any>)
                                // The whole adapter is refreshed because rows may have been both
                                // cleared and appended.
                                recyclerView.adapter?.notifyDataSetChanged()

                                fragment.binding!!.myPageScoringRecordDetailList.visibility = View.VISIBLE
                                fragment.binding!!.myPageScoringRecordDetailCommunicationError.visibility = View.GONE

                                // For example, page 2 with hasMore true leaves destroyed false and
                                // sets pageIndex to 3 for the next request.
                                fragment.destroyed = !value.hasMore
                                fragment.pageIndex = newPageIndex + 1
                            }
                            // loading is cleared even when destroyed blocked the append, so later
                            // requests are not held back.
                            fragment.loading = false
                        }
                    }

                    // Runs for the error case and the applied-page case alike; only the early
                    // return above skips it.
                    fragment.progressCompat?.setShown(false)
                    Unit
                }
            2 -> {
                    // Index 2 handles the result of deleting one history entry.
                    val value = p1 as DeleteResponse

                    if (value.isError) {
                        val serviceError = value.serviceError
                        if (serviceError != null) {
                            serviceError.showToast(fragment.requireContext())
                        }
                    } else {
                        val position = value.position
                        if (position != null) {
                            // position is converted with toInt and used as the row index, so items
                            // must not have shifted since the delete was requested.
                            fragment.items.removeAt(position.toInt())
                            fragment.binding!!.myPageScoringRecordDetailList.adapter?.notifyDataSetChanged()

                            // A successful delete is logged as a deleteItem event; the log call is
                            // skipped when no tracker is returned for the activity.
                            f3_2.w(fragment.requireActivity())?.logScreenView(
                                AnalyticsEvents.deleteItem,
                                mapOf(Pair("mymenu", "採点"))
                            )
                        }
                    }
                    Unit
                }
            3 -> {
                    // Index 3 handles the detail of one past score, which is opened in the result
                    // screen.
                    val value = p1 as ScoreDetailHistoryResponse

                    if (value.isError) {
                        val serviceError = value.serviceError
                        if (serviceError != null) {
                            serviceError.showToast(fragment.requireContext())
                        }
                    } else {
                        val mdSong = value.mdSong
                        if (mdSong != null) {
                            // Song and artist names come from the MDSong kept in the view model's
                            // saved state under MD_SONG, not from the response; a null anywhere
                            // along this chain skips opening the screen without any message.
                            val recordDetail = fragment.viewModel.savedStateHandle.get<MDSong>("MD_SONG")
                            val song = recordDetail?.song
                            if (song != null) {
                                val songName = song.songName
                                val artistName = song.artistName
                                if (artistName != null) {
                                    val result = mdSong.result
                                    if (result != null) {
                                        val context = fragment.requireContext()
                                        // A null selection, or any ordinal other than 2 or 3,
                                        // gives ResultMode.SIMPLE, while ordinal 2 or 3 gives
                                        // ANALYSIS; the last argument is true while the bonus time
                                        // container is visible.
                                        val scoreResult = ScoreResult(
                                            mdSong.selSongNo,
                                            songName,
                                            artistName,
                                            if (((fragment.viewModel.selectedScoring.value as CustomerType?).takeIf { it != null }?.ordinal?.let { it != 2 && it != 3 } ?: true)) ResultMode.SIMPLE else ResultMode.ANALYSIS,
                                            result,
                                            fragment.bonusTime.container.visibility == View.VISIBLE
                                        )
                                        // The intent is built on the application instance, marked
                                        // with KaraokeStatus.HISTORY, and launched from the
                                        // fragment's context.
                                        // The score result screen is named by its class name while it is parked.
                                        val intent = Intent().setClassName(JoysoundPlusApp.instance!!, "jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity")
                                        intent.putExtra("score_result", scoreResult)
                                        intent.putExtra("karaoke_status", KaraokeStatus.HISTORY)
                                        IntentLauncher.startActivitySafely(context, intent)
                                    }
                                }
                            }
                        }
                    }
                    Unit
                }
            4 -> {
                    // Index 4 handles a customer type change; a null type only hides the bonus
                    // time banner.
                    val value = p1 as CustomerType?

                    when (value) {
                        CustomerType.FREE, CustomerType.LITE -> {
                            // Free and Lite load bonus time through the bonus-time view model,
                            // using the bonusTimeRepository held by the application.
                            fragment.argsViewModel.refresh((fragment.requireActivity().application as JoysoundPlusApp).bonusTimeRepository)
                        }
                        // The Standard plans hide the banner, leave edit mode and reload records
                        // from page 1.
                        CustomerType.STANDARD_MONTHLY, CustomerType.STANDARD_YEARLY -> {
                            fragment.bonusTime.hide()
                            fragment.updateFreePlanView(false)
                            fragment.pageIndex = 1
                            fragment.destroyed = false
                            fragment.loadScoringRecords(false)
                        }
                        else -> fragment.bonusTime.hide()
                    }
                    Unit
                }
            5 -> {
                    // Index 5 refreshes the free plan price text from fragment state.
                    val value = p1 as ProductsResponse

                    fragment.updateStandardPlanPrice()
                    Unit
                }
            else -> {
                    // The last branch takes bonus time as a nullable Long: a value shows the
                    // banner with it and reloads records from page 1 outside edit mode.
                    val value = p1 as Long?
                    if (value != null) {
                        fragment.bonusTime.show(value.toLong())
                        fragment.updateFreePlanView(false)
                        fragment.pageIndex = 1
                        fragment.destroyed = false
                        fragment.loadScoringRecords(false)
                    } else {
                        // With no bonus time the banner is hidden and the reload depends on
                        // whether the selected type is FREE; with no selection nothing more
                        // happens.
                        fragment.bonusTime.hide()
                        val connected = fragment.viewModel.selectedScoring.value?.let { CustomerType.FREE == it }
                        if (connected != null) {
                            val value = connected
                            // For FREE, billing is connected in the view model's scope, whose
                            // result is posted to updateEvent, and both edit mode and the load
                            // call get true.
                            if (value) {
                                val viewModel = fragment.viewModel
                                val subscriptionManager = (fragment.requireActivity().application as JoysoundPlusApp).billingRepository
                                viewModel.viewModelScope.launch {
                                    scoreLoadLauncher(subscriptionManager, viewModel)
                                }
                            }
                            fragment.updateFreePlanView(value)
                            fragment.pageIndex = 1
                            fragment.destroyed = false
                            // Any selection other than FREE reloads with false.
                            fragment.loadScoringRecords(value)
                        }
                    }
                    Unit
                }
        }
    }

}
