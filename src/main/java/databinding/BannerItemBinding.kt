/*
 * View binding of the frame that the karaoke and score result activities show (activity_frame):
 * the root and the content, whose container holds the score result (score_result_view) and whose
 * data holds the karaoke player (karaoke_view); each activity sets its touch guard on its own.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import jp.co.renbezo.karaokeplus.R

class BannerItemBinding(val root: View, val content: Content) {

    class Content(val container: View, val data: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BannerItemBinding {
            val root = inflater.inflate(R.layout.activity_frame, null, false)
            return BannerItemBinding(root, Content(root.findViewById(R.id.score_result_view), root.findViewById(R.id.karaoke_view)))
        }
    }
}
