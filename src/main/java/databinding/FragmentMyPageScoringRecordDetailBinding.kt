/*
 * View binding of the scoring record detail screen (fragment_my_page_scoring_record_detail), with
 * the views that MyPageScoringRecordDetailFragment binds by hand, in the order it passes them.
 */
package databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ranking.CommunicationErrorBinding
import jp.co.renbezo.karaokeplus.databinding.ViewBonusTimeBinding
import jp.co.renbezo.karaokeplus.databinding.ViewFreePlanCoverBinding
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding

/**
 * Holds the screen's root ConstraintLayout together with its own views and five nested bindings
 * (bonus time, communication error, free plan cover, progress and title header), all as read-only
 * properties. The constructor only stores what it is given and looks nothing up, so the caller
 * must find every view before building it. Every parameter has a non-null type. The values come in
 * groups: rank, score and times each have a dividing line and a value text, and the jacket has
 * both a frame image and a picture image.
 */
class FragmentMyPageScoringRecordDetailBinding(
    val root: ConstraintLayout,
    val myPageScoringRecordDetailCommunicationError: RelativeLayout,
    val myPageScoringRecordDetailDividingLineRank: View,
    val myPageScoringRecordDetailDividingLineScore: View,
    val myPageScoringRecordDetailDividingLineTimes: View,
    val myPageScoringRecordDetailHeader: ConstraintLayout,
    val myPageScoringRecordDetailJacketFrame: AppCompatImageView,
    val myPageScoringRecordDetailJacketImage: AppCompatImageView,
    val myPageScoringRecordDetailList: RecyclerView,
    val myPageScoringRecordDetailRankParameter: AppCompatTextView,
    val myPageScoringRecordDetailRankUse: AppCompatImageView,
    val myPageScoringRecordDetailRankingBoard: AppCompatTextView,
    val myPageScoringRecordDetailValueRank: AppCompatTextView,
    val myPageScoringRecordDetailValueScore: AppCompatTextView,
    val myPageScoringRecordDetailValueTimes: AppCompatTextView,
    val myPageScoringRecordDetailYourRankText: AppCompatTextView,
    val viewBonusTime: ViewBonusTimeBinding,
    val viewCommunicationError: CommunicationErrorBinding,
    val viewFreePlanCover: ViewFreePlanCoverBinding,
    val viewProgressCompat: ViewProgressCompatBinding,
    val viewTitleHeader: ViewTitleHeaderBinding,
)
