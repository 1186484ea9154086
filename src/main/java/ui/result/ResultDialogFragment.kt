/*
 * Builds the result dialog's view from the fragment arguments: a serialized list of ResultAction
 * values decides which button rows stay visible and get a click listener, and an optional message
 * string fills the text area. Each wired button gets an ActionClickListener made from this
 * fragment and a fixed integer code, and listener holds the ActionCallback that callers set. When
 * the fragment is recreated with saved state, only a bare layout is inflated and onViewCreated
 * hides it, so no buttons are wired in that case.
 */
package ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.model.KaraokeStatus
import app.model.ResultAction
import app.model.ScoreResult
import app.ranking.ResultDialogBinding
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.AddScoreType
import jp.co.renbezo.karaokeplus.R

class ResultDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * The score result's dialog, shown once under [tag]: a refused post (FAILED, NOT_ALLOWED)
         * says so, any other result offers finishing and singing again. The song's status, info
         * and files are the caller's context; the dialog reads only the result.
         */
        fun showIfNeeded(scoreResult: ScoreResult, fragmentManager: FragmentManager, tag: String,
                         karaokeStatus: KaraokeStatus? = null, karaokeInfo: KaraokeInfo? = null, songFilePath: String? = null) {
            if (fragmentManager.findFragmentByTag(tag) != null) return
            val dialog = ResultDialogFragment()
            dialog.arguments = Bundle().apply {
                putSerializable("BUTTONS", if (scoreResult.addScoreData == null) arrayListOf(ResultAction.FINISH, ResultAction.REPLAY) else arrayListOf(ResultAction.FINISH))
                when (scoreResult.addScoreData) {
                    AddScoreType.FAILED -> putString("MESSAGE_TEXT", JoysoundPlusApp.instance!!.getString(R.string.result_dialog_failed))
                    AddScoreType.NOT_ALLOWED -> putString("MESSAGE_TEXT", JoysoundPlusApp.instance!!.getString(R.string.result_dialog_not_allowed))
                    else -> {}
                }
            }
            dialog.show(fragmentManager, tag)
        }

        fun showIfNeeded(scoreResult: ScoreResult, fragmentManager: FragmentManager, tag: String,
                         karaokeInfo: KaraokeInfo?, songFilePath: String?, eventDataUri: String?) {
            showIfNeeded(scoreResult, fragmentManager, tag, null, karaokeInfo, songFilePath)
        }
    }

    @JvmField var listener: ActionCallback? = null

    /**
     * Rebuilt on every read: the "BUTTONS" argument is cast to a List and only its ResultAction
     * elements are kept, so missing arguments, a non-list value or foreign elements give an empty
     * or shorter list rather than an exception.
     */
    val buttons: ArrayList<ResultAction>
        get() {
            var list = ArrayList<ResultAction>()
            val buttons = arguments?.getSerializable("BUTTONS")
            list = ((buttons as? List<*>)
                ?.filterIsInstance<ResultAction>()
                ?.toCollection(list)
                ?: list)

            return list
        }

    /**
     * False when there are no arguments or the "IS_USER_ACTION" key is absent, because getBoolean
     * defaults to false.
     */
    val isUserAction: Boolean
        get() = arguments?.getBoolean("IS_USER_ACTION") ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = if (savedInstanceState == null) {
        ResultDialogBinding.inflate(inflater, container).apply {
            // The background is wired with code 0, and btnSave is always wired with code 3,
            // whatever the button list holds.
            clBackground.setOnClickListener(ActionClickListener(this@ResultDialogFragment, 0))

            // 버튼별 대응
            btnSave.setOnClickListener(ActionClickListener(this@ResultDialogFragment, 3))
            // Each optional action repeats this pattern: wire its button if the action is in the
            // list, else hide the whole row. For example, with BUTTONS = [FINISH, REPLAY], only
            // the finish and range rows stay visible, with codes 4 and 6.
            if (buttons.contains(ResultAction.FINISH)) {
                btnFinish.setOnClickListener(ActionClickListener(this@ResultDialogFragment, 4))
            } else {
                llFinishButton.visibility = View.GONE
            }
            if (buttons.contains(ResultAction.SHOW_RESULT)) {
                btnResultShow.setOnClickListener(ActionClickListener(this@ResultDialogFragment, 5))
            } else {
                llResultButton.visibility = View.GONE
            }
            if (buttons.contains(ResultAction.REPLAY)) {
                btnRange.setOnClickListener(ActionClickListener(this@ResultDialogFragment, 6))
            } else {
                llRangeButton.visibility = View.GONE
            }
            if (buttons.contains(ResultAction.SAVE_FINISH)) {
                btnSaveFinish.setOnClickListener(ActionClickListener(this@ResultDialogFragment, 7))
            } else {
                llSaveFinishButton.visibility = View.GONE
            }
            if (buttons.contains(ResultAction.FINISH_CONTINUOUS)) {
                btnFinishContinuous.setOnClickListener(
                    ActionClickListener(
                        this@ResultDialogFragment,
                        8
                    )
                )
            } else {
                llFinishContinuousButton.visibility = View.GONE
            }
            if (buttons.contains(ResultAction.FINISH_CONTINUOUS_WITHOUT_SAVE)) {
                btnFinishContinuousWithoutSave.setOnClickListener(
                    ActionClickListener(
                        this@ResultDialogFragment,
                        9
                    )
                )
            } else {
                llFinishContinuousWithoutSaveButton.visibility = View.GONE
            }
            if (buttons.contains(ResultAction.NEXT_SONG)) {
                btnNextSong.setOnClickListener(ActionClickListener(this@ResultDialogFragment, 10))
            } else {
                llNextSongButton.visibility = View.GONE
            }
            if (buttons.contains(ResultAction.NEXT_SONG_WITHOUT_SAVE)) {
                btnNextSongWithoutSave.setOnClickListener(
                    ActionClickListener(
                        this@ResultDialogFragment,
                        11
                    )
                )
            } else {
                llNextSongWithoutSaveButton.visibility = View.GONE
            }
            if (buttons.contains(ResultAction.SAVE_SONG)) {
                btnSaveSong.setOnClickListener(ActionClickListener(this@ResultDialogFragment, 1))
            } else {
                llSaveSongButton.visibility = View.GONE
            }
            if (buttons.contains(ResultAction.FINISH_WITHOUT_SAVE)) {
                btnFinishWithoutSave.setOnClickListener(
                    ActionClickListener(
                        this@ResultDialogFragment,
                        2
                    )
                )
            } else {
                llFinishWithoutSaveButton.visibility = View.GONE
            }

            // 설명 부분 갱신
            arguments?.getString("MESSAGE_TEXT")?.let {
                txtMessage.text = it
            } ?: run {
                // A missing or null "MESSAGE_TEXT" hides the message view instead of leaving it
                // blank.
                txtMessage.visibility = View.GONE
            }
        }.root
    } else {
        // On recreation the layout gets no listeners, no row hiding and no message, so every row
        // keeps its layout defaults.
        ResultDialogBinding.inflate(inflater, container).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with the recreation branch of onCreateView: the unwired layout is hidden so none
        // of its buttons can be seen or tapped.
        if (savedInstanceState != null) {
            view.visibility = View.GONE
        }
    }
}
