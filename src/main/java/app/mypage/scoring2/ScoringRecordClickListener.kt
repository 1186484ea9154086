/*
 * Handles every click on the scoring record detail screen, with the type given at construction
 * choosing the action. The actions are: go back, toggle edit mode, open song detail, open the
 * highest-rank help page, open the score ranking board, or open purchase. Any other type shows
 * progress and requeries the selected scoring.
 */
package app.mypage.scoring2

import android.view.View
import androidx.navigation.fragment.findNavController
import app.karaoke.model.CustomerType
import app.nav.ActionMainToPlanModal
import app.nav.ActionMainToWebView
import directions.NavActions
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import jp.co.renbezo.karaokejoysound.ui.data.SongMedalHelper
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.scoringrecord.detail.MyPageScoringRecordDetailFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.PurchaseTransition
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R

class ScoringRecordClickListener(
    private val owner: MyPageScoringRecordDetailFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                owner.findNavController().navigateUp()
            }

            1 -> {
                with (owner.binding!!.viewTitleHeader) {
                    val editButton = titleHeaderButton
                    // Edit mode toggles only while the button is visible; its label, compared with
                    // the edit and completion strings, decides the direction, and the adapter's
                    // remove controls follow it.
                    if (editButton.visibility == View.VISIBLE) {
                        val editText = editButton.resources.getString(R.string.edit)
                        val completionText = editButton.resources.getString(R.string.completion)
                        val adapter = owner.binding!!.myPageScoringRecordDetailList.adapter as ScoringRecordDetailAdapter
                        if (editButton.text == editText) {
                            adapter.isRemoveVisible = true
                            editButton.text =  completionText
                        } else if (editButton.text == completionText) {
                            adapter.isRemoveVisible = false
                            editButton.text = editText
                        }
                        // The whole list is rebound so every row shows or hides its remove
                        // control; this also runs when the label matches neither string.
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            2 -> {
                // Without a saved song in the view model's state, the click does nothing.
                owner.viewModel.savedStateHandle.get<MDSong>("MD_SONG")?.let {
                    owner.findNavController().navigate(NavActions.searchMusicDetail(it.selSongNo))
                }
            }

            3 -> {
                // Logging is skipped when no tracker comes back; navigation to the help page
                // follows either way.
                val tracker = f3_2.w(owner.requireActivity())
                tracker?.logScreenView(AnalyticsEvents.helpHighestranking, null)
                owner.findNavController().navigate(
                    ActionMainToWebView(
                        owner.resources.getString(R.string.my_page_scoring_record_detail_rank_use_title),
                        owner.resources.getString(R.string.url_about_highest_rank),
                        ScreenType.none
                    )
                )
            }

            4 -> {
                val tracker = f3_2.w(owner.requireActivity())
                tracker?.logScreenView(AnalyticsEvents.tapScoreRankingBoard, null)
                // The board receives the song's number and a medal helper built from its medal;
                // with no saved song there is no navigation, though the screen view has already
                // been logged.
                owner.viewModel.savedStateHandle.get<MDSong>("MD_SONG")?.let {
                    owner.findNavController()
                        .navigate(
                            ActionToRankingBoardArgs(
                                it.selSongNo,
                                SongMedalHelper(it.medal)
                            )
                        )
                }
            }

            5 -> {
                owner.findNavController().navigate(ActionMainToPlanModal(PurchaseTransition.MY_PAGE_SCORING_RECORD_DETAIL, null))
            }

            else -> {
                // The progress indicator is shown first, then the current plan's customer type is
                // assigned to the view model's selected scoring.
                owner.progressCompat?.setShown(true)
                with (owner.viewModel) {
                    val repository = (owner.requireActivity().application as JoysoundPlusApp).billingRepository
                    selectedScoring.value = CustomerType.fromPlan(repository.currentPlan)
                }
            }
        }
    }
}
