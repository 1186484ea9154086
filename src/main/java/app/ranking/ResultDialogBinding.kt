/*
 * View binding of the result dialog (result_dialog): the sheet of what to do after a song, with
 * its background, its close button, its message and one row (ll*) with one button (btn*) per
 * action.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.renbezo.karaokeplus.R

/**
 * All lookups run once, during construction, and search root's whole subtree. Each property has a
 * non-null type, so an id missing from the inflated layout fails here rather than at first use. A
 * view under result_dialog_message that is not a TextView fails the cast here as well.
 */
class ResultDialogBinding(val root: View) {
    /**
     * clBackground is typed as a plain View, so only View methods are reachable on it without a
     * cast.
     */
    val clBackground: View = root.findViewById(R.id.result_dialog_background)
    val btnSave: View = root.findViewById(R.id.result_dialog_close)
    val txtMessage: TextView = root.findViewById(R.id.result_dialog_message)
    /**
     * Rows and buttons are separate fields, one pair per action, so a row's visibility can be set
     * separately from its button.
     */
    val llFinishButton: View = root.findViewById(R.id.result_dialog_finish_row)
    val btnFinish: View = root.findViewById(R.id.result_dialog_finish)
    val llResultButton: View = root.findViewById(R.id.result_dialog_result_row)
    val btnResultShow: View = root.findViewById(R.id.result_dialog_result)
    val llRangeButton: View = root.findViewById(R.id.result_dialog_replay_row)
    val btnRange: View = root.findViewById(R.id.result_dialog_replay)
    val llSaveFinishButton: View = root.findViewById(R.id.result_dialog_save_finish_row)
    val btnSaveFinish: View = root.findViewById(R.id.result_dialog_save_finish)
    val llFinishContinuousButton: View = root.findViewById(R.id.result_dialog_finish_continuous_row)
    val btnFinishContinuous: View = root.findViewById(R.id.result_dialog_finish_continuous)
    val llFinishContinuousWithoutSaveButton: View = root.findViewById(R.id.result_dialog_finish_continuous_without_save_row)
    val btnFinishContinuousWithoutSave: View = root.findViewById(R.id.result_dialog_finish_continuous_without_save)
    val llNextSongButton: View = root.findViewById(R.id.result_dialog_next_song_row)
    val btnNextSong: View = root.findViewById(R.id.result_dialog_next_song)
    val llNextSongWithoutSaveButton: View = root.findViewById(R.id.result_dialog_next_song_without_save_row)
    val btnNextSongWithoutSave: View = root.findViewById(R.id.result_dialog_next_song_without_save)
    val llSaveSongButton: View = root.findViewById(R.id.result_dialog_save_song_row)
    val btnSaveSong: View = root.findViewById(R.id.result_dialog_save_song)
    val llFinishWithoutSaveButton: View = root.findViewById(R.id.result_dialog_finish_without_save_row)
    val btnFinishWithoutSave: View = root.findViewById(R.id.result_dialog_finish_without_save)

    companion object {
        // @JvmStatic lets Java callers write ResultDialogBinding.inflate(...). The layout is
        // inflated with attachToRoot false, so container, which may be null, only supplies layout
        // parameters. The caller must place root itself, for example as a dialog's content view.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): ResultDialogBinding =
            ResultDialogBinding(inflater.inflate(R.layout.result_dialog, container, false))
    }
}
