/*
 * Shows a short-lived save-recording dialog. onCreateView inflates the layout and makes a tap on
 * the contents view call dismiss(). onViewCreated records an analytics screen chosen from
 * the KaraokeInfo argument, then posts a dismiss to run two seconds later, one that a saved state
 * allows.
 */
package app.playlist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import jp.co.renbezo.karaokeplus.databinding.FragmentSaveRecordingDialogBinding
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import androidx.viewbinding.ViewBindings
class SaveRecordingDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_save_recording_dialog, container, false)
        // Fails at once with the resource name of contents_view when the layout lacks it, so a
        // layout mismatch shows up at inflate time instead of as a later null.
        val contentsView = ViewBindings.findChildViewById(view, R.id.contents_view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.contents_view)
            )
        val binding = FragmentSaveRecordingDialogBinding.bind(view)
        contentsView.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireArguments().getSerializable("KARAOKE_INFO_BUNDLE_KEY") as KaraokeInfo?)?.also {
            if (it.scoring) {
                // 採点種別ごとに画面を記録する
                when (it.scoringType.ordinal) {
                    1 -> {
                        f3_2.w(requireActivity())?.trackScreen(
                            AnalyticsHelper.ScreenType.singingAnalysisScoringReplaySave,
                            SaveRecordingDialog::class.java.simpleName
                        )
                    }
                    0 -> {
                        f3_2.w(requireActivity())?.trackScreen(
                            AnalyticsHelper.ScreenType.singingSimpleReplaySave,
                            SaveRecordingDialog::class.java.simpleName
                        )
                    }
                }
            } else {
                f3_2.w(requireActivity())?.trackScreen(
                    AnalyticsHelper.ScreenType.singingReplaySave,
                    SaveRecordingDialog::class.java.simpleName
                )
            }
        }

        // Runs on the main looper 2000 ms after the view is created, whether or not the contents
        // view was tapped first; a dialog no longer added (made again or gone) is left alone.
        Handler(Looper.getMainLooper()).postDelayed(
            { if (isAdded) dismissAllowingStateLoss() },
            2000L
        )
    }

    companion object {
        /** The marker SearchMusicDetailResultListener reads before newInstance. */
        const val DEFAULT_FLAG = 0

        /** The dialog reads the KaraokeInfo back from its arguments in onViewCreated. */
        @JvmStatic
        fun newInstance(karaokeInfo: KaraokeInfo?): SaveRecordingDialog = SaveRecordingDialog().apply {
            arguments = Bundle().apply { putSerializable("KARAOKE_INFO_BUNDLE_KEY", karaokeInfo) }
        }
    }
}
