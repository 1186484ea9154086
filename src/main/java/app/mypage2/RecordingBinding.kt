/*
 * Views of fragment_my_page_recording. MyPageRecordingFragment looks each one up and assigns the
 * fields one by one before publishing the holder as its binding.
 */
package app.mypage2

import jp.co.renbezo.karaokeplus.databinding.ViewFreePlanCoverBinding
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ranking.CommunicationErrorBinding
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding

/**
 * A mutable holder with no constructor: every field is lateinit, so reading any of them before the
 * fragment has assigned it throws UninitializedPropertyAccessException. Three fields hold bindings
 * of included layouts rather than plain views.
 */
class RecordingBinding {
    lateinit var root: ConstraintLayout
    lateinit var myPageRecordingCommunicationError: RelativeLayout
    lateinit var myPageRecordingContents: ConstraintLayout
    lateinit var myPageRecordingEmpty: ConstraintLayout
    lateinit var myPageRecordingHeader: ConstraintLayout
    lateinit var myPageRecordingList: RecyclerView
    lateinit var myPageRecordingSaved: AppCompatTextView
    lateinit var myPageRecordingSavedNotes: AppCompatTextView
    lateinit var myPageRecordingSavedNotesLink: View
    /**
     * This and the next two fields are bindings of included layouts, so their inner views are
     * reached through them rather than looked up on their own.
     */
    lateinit var viewCommunicationError: CommunicationErrorBinding
    lateinit var viewFreePlanCover: ViewFreePlanCoverBinding
    lateinit var viewProgressCompat: ViewProgressCompatBinding
}
