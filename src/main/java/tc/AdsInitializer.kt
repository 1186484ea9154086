/*
 * View holder of the recording detail screen (fragment_recording_detail): the title header, the
 * song's card, the recordings list, the communication-error placeholder with its reload button,
 * and the progress overlay.
 */
package tc

import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ranking.CommunicationErrorBinding
import app.ranking.MusicListItemBinding
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding
import jp.co.renbezo.karaokeplus.databinding.ViewTitleHeaderBinding

/**
 * The fields are filled only in constructor order, and bind is the one place shown that builds
 * them, so adding a view means changing both.
 */
class AdsInitializer(
    val root: ConstraintLayout,
    val titleHeader: ViewTitleHeaderBinding,
    val musicDetail: MusicListItemBinding,
    val recyclerView: RecyclerView,
    val placeholderLayout: RelativeLayout,
    val communicationError: CommunicationErrorBinding,
    val progressCompat: ViewProgressCompatBinding,
) {
    companion object {
        /**
         * The root must itself be the ConstraintLayout, since the cast fails for any other view
         * type. Every part is looked up by id under that root. The list and the placeholder are
         * passed as found, so a layout lacking either id makes construction throw instead of
         * yielding a holder with a missing view.
         */
        fun bind(view: View) = AdsInitializer(
            view as ConstraintLayout,
            ViewTitleHeaderBinding.bind(view.findViewById(R.id.view_title_header)),
            MusicListItemBinding.bind(view.findViewById(R.id.recording_detail_music)),
            view.findViewById(R.id.recording_detail_list),
            view.findViewById(R.id.recording_detail_communication_error),
            CommunicationErrorBinding.bind(view.findViewById(R.id.view_communication_error)),
            ViewProgressCompatBinding.bind(view.findViewById(R.id.view_progress_compat)),
        )
    }
}
