/*
 * Shows a karaoke settings dialog for changing channel volumes, key and tempo while recording, or
 * volumes and a mic timing offset during replay, and forwards each change at once to the first
 * KaraokeFragment found in the activity. onCreateView reads the starting key and tempo from the
 * arguments and loads the stored volumes for the current mode. It then wires every button and
 * slider to listener objects that call back into the apply and set methods here. updateConstraints
 * rearranges the rows for the current orientation and mode, and runs again on each configuration
 * change. onDestroyView compares final values with the initial snapshots, logs what changed, and
 * then saves volumes and the mic offset; an instance rebuilt from saved state skips all of this
 * and dismisses itself.
 */
package app.playlist

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.playback.AnalyticsEvents
import app.playback.PreferenceStores
import app.playback.PrefKey
import app.playback.PreferenceStore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.karaoke.model.SongSetTempo
import app.karaoke.model.VolumeChannel
import app.karaoke.playback.KaraokeFragment
import app.logger.Log2
import app.model.KaraokeStatus
import app.ranking.VolumeItemBinding
import session.PendingResults
import app.widget.StepItemBinding
import com.google.android.gms.internal.ads.y50
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey
import app.karaoke.model.SongSetKeys
import jp.co.renbezo.karaokeplus.R
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Every view access goes through binding!!, so any method that touches views may run only between
 * onCreateView and onDestroyView. The letter-named binding members are cast to their concrete view
 * or binding types at each use.
 */
class VolumeSettingDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument keys for the starting key and tempo. getInt yields 0 for a missing entry, so
         * the !! in onCreateView fails only when the fragment has no arguments at all.
         */
        private const val KEY = "KEY"
        private const val TEMPO = "TEMPO"
        /**
         * Recording and replay use separate storage keys, so each mode keeps its own volume set.
         * loadVolumeSettings and saveSettings both choose the key from karaokeStatus, so one
         * dialog always reads and writes the same set.
         */
        private const val VOLUME_SETTING_KEY_RECORDING = "VOLUME_SETTING_KEY"
        private const val VOLUME_SETTING_KEY_REPLAY = "VOLUME_SETTING_KEY_REPLAY"
        const val DEFAULT = 0
    }

    /**
     * Inflated in onCreateView and set back to null as the last step of onDestroyView.
     */
    var binding: y50? = null
    /**
     * Current volume per channel. LinkedHashMap keeps insertion order, so iteration follows
     * VolumeChannel.values(). Every channel starts at 50, and loadVolumeSettings overwrites the
     * channels it finds in storage; this whole map is what gets saved and sent to the player.
     */
    @JvmField val volumeMap = LinkedHashMap<VolumeChannel, Int>().apply {
        VolumeChannel.values().forEach { put(it, 50) }
    }
    /**
     * Live key and tempo, set through applyKey and applyTempo. onDestroyView compares them with
     * initialKey and initialTempo to decide what to log.
     */
    @JvmField var keyValue: Int = 0
    @JvmField var tempoValue: Int = 0
    /**
     * Snapshots taken once in onCreateView and used only for the change log in onDestroyView.
     */
    var initialKey: Int = 0
    var initialTempo: Int = 0
    /**
     * Mic timing offset in milliseconds, read from PreferenceStore with 0 as the fallback.
     * updateOffsetDisplay shows it, applyMicOffset sends it to the player in seconds, and
     * onDestroyView writes it back; initialMicOffset decides whether a timing change gets logged.
     */
    @JvmField var micOffset: Int = 0
    var initialMicOffset: Int = 0
    // Process death時に破棄を防ぐフラグ
    var restored = false
    /**
     * Set only when the song has guide off. saveSettings writes it back so the stored guide volume
     * survives the 0 forced on the map.
     */
    var guideSavedValue = 50  // ガイドオフ時に退避したガイド音量
    /**
     * Compared per channel with volumeMap in onDestroyView. On guide-off songs it is set to 0,
     * matching the forced map entry, so an untouched guide never counts as changed.
     */
    var guideValue = 50      // ガイド音量の初期値
    var echoValue = 50       // エコー音量の初期値
    var micValue = 50        // マイク音量の初期値
    var accompanimentValue = 50 // 伴奏音量の初期値

    /**
     * Stores the key, mirrors it into PendingResults.songSetKey, refreshes the key row and
     * forwards the key to the player's view model. The raise button is enabled only below
     * SongSetKey.SHAPE_6.key and the lower button only above SongSetKey.FLAT_6.key, so the buttons
     * stop at those ends while the value itself is not clamped here. With no KaraokeFragment
     * present, only the stored value and the row change.
     */
    fun applyKey(value: Int) {
        keyValue = value
        PendingResults.songSetKey = value
        // Throws if called after onDestroyView has cleared the binding.
        val b = binding!!
        val keyItem = b.h as StepItemBinding
        (keyItem.valueText as AppCompatTextView).text = SongSetKeys.findSongSetKey(keyValue).keyName
        (keyItem.raiseButton as AppCompatImageView).isEnabled = keyValue < SongSetKey.SHAPE_6.key
        (keyItem.lowerButton as AppCompatImageView).isEnabled = keyValue > SongSetKey.FLAT_6.key
        playerFragment?.let { fragment ->
            val key = keyValue
            Log2.debug()
            fragment.viewModel3.setKey(key)
        }
    }

    /**
     * Same flow as applyKey, for tempo, with the step buttons bounded to -5..5. At 5 raise is
     * disabled, at -5 lower is disabled, and at 0 both stay enabled.
     */
    fun applyTempo(value: Int) {
        tempoValue = value
        PendingResults.songSetTempo = value
        val b = binding!!
        val tempoItem = b.i as StepItemBinding
        (tempoItem.valueText as AppCompatTextView).text = SongSetTempo.fromValue(tempoValue).label
        (tempoItem.raiseButton as AppCompatImageView).isEnabled = tempoValue < 5
        (tempoItem.lowerButton as AppCompatImageView).isEnabled = tempoValue > -5
        playerFragment?.let { fragment ->
            val tempo = tempoValue
            Log2.debug()
            fragment.viewModel3.setTempo(tempo)
        }
    }

    /**
     * Supplies a BottomSheetDialog built on the current context as this fragment's dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext())

    /** The title bar's tap closes the dialog. */
    fun close() = dismiss()

    /**
     * Rewires the rows inside the root ConstraintLayout for the current orientation and for
     * recording versus replay. Each block clones the layout's current constraints, edits one view
     * and applies the result, so every block starts from what the previous one left. The order of
     * blocks matters wherever a view is connected to one placed earlier.
     */
    fun updateConstraints() {
        // One ConstraintSet object is reused throughout. Each clone replaces its contents with the
        // layout's current constraints, so nothing left in the set from the previous block carries
        // into the next.
        val constraintSet = ConstraintSet()
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            constraintSet.apply {
                // Drops every constraint of the title container in portrait. In landscape the
                // container keeps its constraints and gets a fixed 56dp height instead.
                clone(binding!!.a as ConstraintLayout)
                clear((binding!!.o_3 as ConstraintLayout).id)
                applyTo(binding!!.a as ConstraintLayout)
            }

            // タイトルの文字列の位置のカスタマイズ
            (binding!!.n as AppCompatTextView).setTitlePadding(16f, 24f)

            // 録音中はキー・テンポを縦に並べる
            if (karaokeStatus == KaraokeStatus.RECORDING) {
                constraintSet.apply {
                    clone(binding!!.a as ConstraintLayout)
                    clear((binding!!.h as StepItemBinding).root.id, ConstraintSet.TOP)
                    clear((binding!!.h as StepItemBinding).root.id, ConstraintSet.START)
                    clear((binding!!.h as StepItemBinding).root.id, ConstraintSet.END)
                    clear((binding!!.h as StepItemBinding).root.id, ConstraintSet.BOTTOM)
                    constraintSet.connect((binding!!.h as StepItemBinding).root.id, ConstraintSet.TOP, (binding!!.o_3 as ConstraintLayout).id, ConstraintSet.BOTTOM)
                    constraintSet.connect((binding!!.h as StepItemBinding).root.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.connect((binding!!.h as StepItemBinding).root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect((binding!!.h as StepItemBinding).root.id, ConstraintSet.BOTTOM, (binding!!.i as StepItemBinding).root.id, ConstraintSet.TOP)
                    applyTo(binding!!.a as ConstraintLayout)
                }
                (binding!!.h as StepItemBinding).root.setBottomMargin(0f)

                constraintSet.apply {
                    clone(binding!!.a as ConstraintLayout)
                    clear((binding!!.i as StepItemBinding).root.id, ConstraintSet.TOP)
                    clear((binding!!.i as StepItemBinding).root.id, ConstraintSet.START)
                    clear((binding!!.i as StepItemBinding).root.id, ConstraintSet.END)
                    clear((binding!!.i as StepItemBinding).root.id, ConstraintSet.BOTTOM)
                    constraintSet.connect((binding!!.i as StepItemBinding).root.id, ConstraintSet.TOP, (binding!!.h as StepItemBinding).root.id, ConstraintSet.BOTTOM)
                    constraintSet.connect((binding!!.i as StepItemBinding).root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect((binding!!.i as StepItemBinding).root.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.connect((binding!!.i as StepItemBinding).root.id, ConstraintSet.BOTTOM, (binding!!.l as VolumeItemBinding).root.id, ConstraintSet.TOP)
                    applyTo(binding!!.a as ConstraintLayout)
                }
                (binding!!.i as StepItemBinding).root.setBottomMargin(0f)
            }

            // ガイド
            constraintSet.apply {
                clone(binding!!.a as ConstraintLayout)
                clear((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.TOP)
                clear((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.START)
                clear((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.END)
                clear((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)

                val guideTopConnectedId =
                    if (karaokeStatus == KaraokeStatus.RECORDING) (binding!!.i as StepItemBinding).root.id else (binding!!.e as LinearLayoutCompat).id
                constraintSet.connect((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.TOP, guideTopConnectedId, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.BOTTOM, (binding!!.k as VolumeItemBinding).root.id, ConstraintSet.TOP)
                applyTo(binding!!.a as ConstraintLayout)
            }
            // エコー
            constraintSet.apply {
                clone(binding!!.a as ConstraintLayout)
                clear((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.TOP)
                clear((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.START)
                clear((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.END)
                clear((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.TOP, (binding!!.l as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.BOTTOM, (binding!!.m as VolumeItemBinding).root.id, ConstraintSet.TOP)
                applyTo(binding!!.a as ConstraintLayout)
            }
            // マイク
            constraintSet.apply {
                clone(binding!!.a as ConstraintLayout)
                clear((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.TOP)
                clear((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.START)
                clear((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.END)
                clear((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.TOP, (binding!!.k as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.BOTTOM, (binding!!.j as VolumeItemBinding).root.id, ConstraintSet.TOP)
                applyTo(binding!!.a as ConstraintLayout)
            }
            (binding!!.m as VolumeItemBinding).root.setBottomMargin(0f)
            // 伴奏
            constraintSet.apply {
                clone(binding!!.a as ConstraintLayout)
                clear((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.TOP)
                clear((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.START)
                clear((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.END)
                clear((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.TOP, (binding!!.m as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(binding!!.a as ConstraintLayout)
            }
            // AccompanimentVolumeを下の余白をとるようにする
            (binding!!.j as VolumeItemBinding).root.setBottomMargin(24f)
        } else {
            // 薄いタイトルの高さのカスタマイズ
            (binding!!.o_3 as ConstraintLayout).layoutParams.height = dpToPx(56f)

            // タイトルの文字列の位置のカスタマイズ
            (binding!!.n as AppCompatTextView).setTitlePadding(18f, 18f)

            // 録音中はキー・テンポを横に並べる
            if (karaokeStatus == KaraokeStatus.RECORDING) {
                // Key row on the left and tempo row on the right, both under the title container.
                // Because the key's END connects to the tempo's START and the reverse, the two
                // form a horizontal chain between the parent edges, each 48dp high with a 24dp
                // bottom margin.
                constraintSet.apply {
                    clone(binding!!.a as ConstraintLayout)
                    clear((binding!!.h as StepItemBinding).root.id, ConstraintSet.TOP)
                    clear((binding!!.h as StepItemBinding).root.id, ConstraintSet.START)
                    clear((binding!!.h as StepItemBinding).root.id, ConstraintSet.END)
                    clear((binding!!.h as StepItemBinding).root.id, ConstraintSet.BOTTOM)
                    constraintSet.connect((binding!!.h as StepItemBinding).root.id, ConstraintSet.TOP, (binding!!.o_3 as ConstraintLayout).id, ConstraintSet.BOTTOM)
                    constraintSet.connect((binding!!.h as StepItemBinding).root.id, ConstraintSet.END, (binding!!.i as StepItemBinding).root.id, ConstraintSet.START)
                    constraintSet.connect((binding!!.h as StepItemBinding).root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect((binding!!.h as StepItemBinding).root.id, ConstraintSet.BOTTOM, (binding!!.l as VolumeItemBinding).root.id, ConstraintSet.TOP)
                    applyTo(binding!!.a as ConstraintLayout)
                }
                (binding!!.h as StepItemBinding).root.setBottomMargin(24f)
                (binding!!.h as StepItemBinding).root.layoutParams.height = dpToPx(48f)

                constraintSet.apply {
                    clone(binding!!.a as ConstraintLayout)
                    clear((binding!!.i as StepItemBinding).root.id, ConstraintSet.TOP)
                    clear((binding!!.i as StepItemBinding).root.id, ConstraintSet.START)
                    clear((binding!!.i as StepItemBinding).root.id, ConstraintSet.END)
                    clear((binding!!.i as StepItemBinding).root.id, ConstraintSet.BOTTOM)
                    // Tempo shares the key row's top. Its bottom attaches to the echo row while
                    // the key's bottom attaches to the guide row, which keeps the vertical chain
                    // of each column separate.
                    constraintSet.connect((binding!!.i as StepItemBinding).root.id, ConstraintSet.TOP, (binding!!.o_3 as ConstraintLayout).id, ConstraintSet.BOTTOM)
                    constraintSet.connect((binding!!.i as StepItemBinding).root.id, ConstraintSet.START, (binding!!.h as StepItemBinding).root.id, ConstraintSet.END)
                    constraintSet.connect((binding!!.i as StepItemBinding).root.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.connect((binding!!.i as StepItemBinding).root.id, ConstraintSet.BOTTOM, (binding!!.k as VolumeItemBinding).root.id, ConstraintSet.TOP)
                    applyTo(binding!!.a as ConstraintLayout)
                }
                (binding!!.i as StepItemBinding).root.setBottomMargin(24f)
                (binding!!.i as StepItemBinding).root.layoutParams.height = dpToPx(48f)
            }

            // ガイド
            constraintSet.apply {
                clone(binding!!.a as ConstraintLayout)
                clear((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.TOP)
                clear((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.START)
                clear((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.END)
                clear((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)

                // Guide sits under the key row when recording and under the replay panel
                // otherwise, because the key and tempo rows are hidden outside recording. The echo
                // block below makes the matching choice with the tempo row, so both columns start
                // at the same height.
                val guideTopConnectedId =
                    if (karaokeStatus == KaraokeStatus.RECORDING) (binding!!.h as StepItemBinding).root.id else (binding!!.e as LinearLayoutCompat).id
                constraintSet.connect((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.TOP, guideTopConnectedId, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.END, (binding!!.k as VolumeItemBinding).root.id, ConstraintSet.START)
                constraintSet.connect((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect((binding!!.l as VolumeItemBinding).root.id, ConstraintSet.BOTTOM, (binding!!.m as VolumeItemBinding).root.id, ConstraintSet.TOP)
                applyTo(binding!!.a as ConstraintLayout)
            }
            (binding!!.l as VolumeItemBinding).root.layoutParams.height = dpToPx(48f)

            // エコー
            constraintSet.apply {
                clone(binding!!.a as ConstraintLayout)
                clear((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.TOP)
                clear((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.START)
                clear((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.END)
                clear((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)

                val echoTopConnectedId =
                    if (karaokeStatus == KaraokeStatus.RECORDING) (binding!!.i as StepItemBinding).root.id else (binding!!.e as LinearLayoutCompat).id
                constraintSet.connect((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.TOP, echoTopConnectedId, ConstraintSet.BOTTOM)
                // Echo and guide point at each other's edges, forming a second two-column chain
                // below the key and tempo row.
                constraintSet.connect((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.START, (binding!!.l as VolumeItemBinding).root.id, ConstraintSet.END)
                constraintSet.connect((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect((binding!!.k as VolumeItemBinding).root.id, ConstraintSet.BOTTOM, (binding!!.j as VolumeItemBinding).root.id, ConstraintSet.TOP)
                applyTo(binding!!.a as ConstraintLayout)
            }
            (binding!!.k as VolumeItemBinding).root.layoutParams.height = dpToPx(48f)

            // マイク
            constraintSet.apply {
                clone(binding!!.a as ConstraintLayout)
                clear((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.TOP)
                clear((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.START)
                clear((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.END)
                clear((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)
                // Bottom row: mic sits under guide and is chained with accompaniment, and both are
                // pinned to the parent bottom with a 16dp bottom margin.
                constraintSet.connect((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.TOP, (binding!!.l as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.END, (binding!!.j as VolumeItemBinding).root.id, ConstraintSet.START)
                constraintSet.connect((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect((binding!!.m as VolumeItemBinding).root.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(binding!!.a as ConstraintLayout)
            }
            (binding!!.m as VolumeItemBinding).root.setBottomMargin(16f)
            (binding!!.m as VolumeItemBinding).root.layoutParams.height = dpToPx(48f)

            // 伴奏
            constraintSet.apply {
                clone(binding!!.a as ConstraintLayout)
                clear((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.TOP)
                clear((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.START)
                clear((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.END)
                clear((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.TOP, (binding!!.k as VolumeItemBinding).root.id, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.START, (binding!!.m as VolumeItemBinding).root.id, ConstraintSet.END)
                constraintSet.connect((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraintSet.connect((binding!!.j as VolumeItemBinding).root.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(binding!!.a as ConstraintLayout)
            }
            (binding!!.j as VolumeItemBinding).root.setBottomMargin(16f)
            (binding!!.j as VolumeItemBinding).root.layoutParams.height = dpToPx(48f)
        }
    }

    /**
     * Read from the arguments on every access rather than cached. The cast to a non-null type
     * throws if the entry or the arguments are missing.
     */
    val karaokeInfo: KaraokeInfo get() = arguments?.getSerializable("KARAOKE_INFO") as KaraokeInfo

    /**
     * Same reading as karaokeInfo. It selects recording or replay for layout, storage key, button
     * wiring and logging.
     */
    val karaokeStatus: KaraokeStatus get() = arguments?.getSerializable("KARAOKE_STATUS") as KaraokeStatus

    /**
     * Reruns updateConstraints so the rows match the new orientation. It needs a live binding,
     * because updateConstraints uses binding!!.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateConstraints()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fresh creation: load state and wire the views. On recreation from saved state none of
        // these fields were saved, so only an empty binding is inflated and the instance is marked
        // restored; onViewCreated then dismisses it.
        if (savedInstanceState == null) {
            // Key and tempo from the arguments become both the live values and the initial values
            // for the change log.
            keyValue = arguments?.getInt(KEY)!!
            val tempo = arguments?.getInt(TEMPO)!!.also { tempoValue = it }
            initialKey = keyValue
            initialTempo = tempo
            // Fills volumeMap and the initial per-channel fields before the loop below copies
            // volumeMap into the rows.
            loadVolumeSettings(if (karaokeStatus == KaraokeStatus.RECORDING) VOLUME_SETTING_KEY_RECORDING else VOLUME_SETTING_KEY_REPLAY)

            binding = y50.a(inflater, container)

            // 初期値（マイクオフセット）の設定
            (requireActivity().application as JoysoundPlusApp).appSettingsRepository
            // マイクオフセット値を取得
            micOffset = PreferenceStore().getIntValue(PrefKey.MIC_OFFSET) ?: 0
            // Snapshot that decides in onDestroyView whether a timing change is logged.
            initialMicOffset = micOffset

            (binding!!.o_3 as ConstraintLayout).setOnClickListener(
                ValueStepClickListener(this@VolumeSettingDialogFragment, 0)
            )
            // Rows are paired with channels by position: the n-th entry of VolumeChannel.values()
            // drives the n-th row here. setPartVolume relies on the same order, so this list and
            // the enum must stay in step, and more than four channels would run past the list.
            val items = listOf(
                binding!!.l as VolumeItemBinding,
                binding!!.k as VolumeItemBinding,
                binding!!.m as VolumeItemBinding,
                binding!!.j as VolumeItemBinding
            )
            var itemIndex = 0
            VolumeChannel.values().forEach { channel ->
                val itemBinding = items[itemIndex++]
                itemBinding.label.setText(channel.getTextResId())
                // The text and the slider both start from volumeMap. Every channel was put into
                // the map at construction, so the !! below cannot fail.
                itemBinding.valueText.text = volumeMap[channel].toString()
                itemBinding.slider.value = volumeMap[channel]!!.toFloat()
                // The slider listener gets the channel and its row binding, so slider drags are
                // attributed to the right channel.
                itemBinding.slider.addOnChangeListener(
                    SliderValueListener(
                        this@VolumeSettingDialogFragment, channel, itemBinding, 0
                    )
                )
                // A short tap steps the volume once. Minus passes 0 and plus passes 1, the same
                // codes given to VolumeAdjustFunction for long presses.
                itemBinding.minusButton.setOnClickListener(
                    ItemStepClickListener(
                        this@VolumeSettingDialogFragment, channel, 0
                    )
                )
                // 長押し中の連続変更を長押しとタッチで共有する
                val minusRepeating = Ref.BooleanRef()
                // A long press starts repeated changes through VolumeAdjustFunction. The touch
                // listener on the same button receives the same BooleanRef, so both see one repeat
                // flag.
                itemBinding.minusButton.setOnLongClickListener(
                    RepeatStartLongClickListener(
                        minusRepeating,
                        VolumeAdjustFunction(0, this@VolumeSettingDialogFragment),
                        channel,
                        0
                    )
                )
                itemBinding.minusButton.setOnTouchListener(
                    OptionTouchListener(
                        minusRepeating, this@VolumeSettingDialogFragment, 0
                    )
                )
                itemBinding.plusButton.setOnClickListener(
                    ItemStepClickListener(
                        this@VolumeSettingDialogFragment, channel, 1
                    )
                )
                // Plus gets its own BooleanRef, so the repeat states of minus and plus never
                // interfere.
                val plusRepeating = Ref.BooleanRef()
                itemBinding.plusButton.setOnLongClickListener(
                    RepeatStartLongClickListener(
                        plusRepeating,
                        VolumeAdjustFunction(1, this@VolumeSettingDialogFragment),
                        channel,
                        0
                    )
                )
                itemBinding.plusButton.setOnTouchListener(
                    OptionTouchListener(
                        plusRepeating, this@VolumeSettingDialogFragment, 0
                    )
                )
            }
            // The key row always shows its title and the current key name.
            val key = binding!!.h as StepItemBinding
            (key.title as AppCompatTextView).text = getString(R.string.karaoke_key)
            (key.valueText as AppCompatTextView).text = SongSetKeys.findSongSetKey(keyValue).keyName
            // Step buttons get click listeners only while recording a song without scoring;
            // otherwise tapping them does nothing. The tempo row below follows the same rule.
            if (karaokeStatus == KaraokeStatus.RECORDING && !karaokeInfo.scoring) {
                (key.raiseButton as AppCompatImageView).setOnClickListener(ValueStepClickListener(
                    this@VolumeSettingDialogFragment, 2
                )
                )
                (key.lowerButton as AppCompatImageView).setOnClickListener(ValueStepClickListener(
                    this@VolumeSettingDialogFragment, 3
                )
                )
            }
            val tempoItem = binding!!.i as StepItemBinding
            (tempoItem.title as AppCompatTextView).text = getString(R.string.karaoke_tempo)
            (tempoItem.valueText as AppCompatTextView).text = SongSetTempo.fromValue(tempoValue).label
            if (karaokeStatus == KaraokeStatus.RECORDING && !karaokeInfo.scoring) {
                (tempoItem.raiseButton as AppCompatImageView).setOnClickListener(ValueStepClickListener(
                    this@VolumeSettingDialogFragment, 4
                )
                )
                (tempoItem.lowerButton as AppCompatImageView).setOnClickListener(ValueStepClickListener(
                    this@VolumeSettingDialogFragment, 5
                )
                )
            }
            // 遅延の位置調整ボタン
            (binding!!.c as AppCompatButton).setOnClickListener(ValueStepClickListener(
                this@VolumeSettingDialogFragment, 6
            )
            )
            // The delay and advance buttons each use their own BooleanRef, shared between their
            // LongClickHandler and RepeatStopTouchListener. LatencyAdjustFunction gets 0 for the
            // delay button and 1 for the advance button; taps go through ValueStepClickListener
            // with codes 6 and 7.
            val delayRepeating = Ref.BooleanRef()
            (binding!!.c as AppCompatButton).setOnLongClickListener(
                LongClickHandler(
                    delayRepeating, 0, LatencyAdjustFunction(0, this@VolumeSettingDialogFragment)
                )
            )
            (binding!!.c as AppCompatButton).setOnTouchListener(
                RepeatStopTouchListener(delayRepeating, 0)
            )
            // 進行の位置調整ボタン
            (binding!!.d as AppCompatButton).setOnClickListener(ValueStepClickListener(
                this@VolumeSettingDialogFragment, 7
            )
            )
            // Separate flag for the advance button, so holding one button never stops or starts
            // repeats on the other.
            val hurryRepeating = Ref.BooleanRef()
            (binding!!.d as AppCompatButton).setOnLongClickListener(
                LongClickHandler(
                    hurryRepeating, 0, LatencyAdjustFunction(1, this@VolumeSettingDialogFragment)
                )
            )
            (binding!!.d as AppCompatButton).setOnTouchListener(
                RepeatStopTouchListener(hurryRepeating, 0)
            )
            // 閉じるボタン
            (binding!!.f as AppCompatButton).setOnClickListener(ValueStepClickListener(
                this@VolumeSettingDialogFragment, 1
            )
            )
            // If dialog is null at this point, no show listener is installed.
            dialog?.setOnShowListener(SheetShowListener(this@VolumeSettingDialogFragment))

            // Replay and any non-recording status: retitle, hide key and tempo, and show the
            // offset panel.
            if (karaokeStatus != KaraokeStatus.RECORDING) {
                // タイトルの文言を変更する
                (binding!!.n as AppCompatTextView).text = getString(R.string.karaoke_volume_position_setting)
                // GONE removes the key and tempo rows from layout, which is why updateConstraints
                // attaches the volume rows to the replay panel outside recording.
                key.root.visibility = View.GONE
                tempoItem.root.visibility = View.GONE
                // リプレイUIを表示
                (binding!!.e as LinearLayoutCompat).visibility = View.VISIBLE

                // ConstraintSetを使用してタイトル部の下端をリプレイUIの上端に合わせる
                val constraintSet = ConstraintSet()
                // Hooks the title's bottom to the replay panel's top so the panel sits directly
                // under the title.
                constraintSet.clone(binding!!.a as ConstraintLayout)
                constraintSet.clear((binding!!.o_3 as ConstraintLayout).id, ConstraintSet.BOTTOM)
                constraintSet.connect((binding!!.o_3 as ConstraintLayout).id, ConstraintSet.BOTTOM, (binding!!.e as LinearLayoutCompat).id, ConstraintSet.TOP)
                constraintSet.applyTo(binding!!.a as ConstraintLayout)

                // Fills the offset text and sets the limit state of the two adjustment buttons for
                // the loaded micOffset.
                updateOffsetDisplay()
            }
            // Runs after the visibility changes above, in both modes, so the layout matches the
            // first orientation shown.
            updateConstraints()
        } else {
            // Process deathからの復帰時
            restored = true
            // Only an empty view is inflated; no values are loaded and no listeners are attached.
            binding = y50.a(inflater, container)
        }

        // The root ConstraintLayout is returned as the fragment's view.
        return binding!!.a as ConstraintLayout
    }

    /**
     * A restored instance skips everything below. Its fields never held loaded values, so the
     * defaults are neither logged nor written over stored settings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Process death時は保存しない
        if (!restored) {
            // 音量変更のログ
            val changeSettings = mutableListOf<String>().apply {
                if (initialKey != keyValue) add("キー")
                if (initialTempo != tempoValue) add("テンポ")
                // This runs before saveSettings, which may put guideSavedValue back into the guide
                // entry. Here the guide entry still holds the forced 0, so an untouched guide on a
                // guide-off song is not logged as changed.
                volumeMap.forEach { (channel, value) ->
                    when (channel) { // 各チャンネルに対する比較
                        VolumeChannel.GUIDE -> if (guideValue != value) {
                            add("ガイド")
                        }
                        VolumeChannel.ECHO -> if (echoValue != value) {
                            add("エコー")
                        }
                        VolumeChannel.MIC -> if (micValue != value) {
                            add("マイク")
                        }
                        VolumeChannel.ACCOMPANIMENT -> if (accompanimentValue != value) {
                            add("伴奏")
                        }
                        else -> {}
                    }
                }
            }
            // An event is sent only when at least one setting changed, and it is dropped when
            // f3_2.w returns null.
            if (changeSettings.isNotEmpty()) {
                f3_2.w(requireActivity())?.logEvent(AnalyticsEvents.changeKaraokeSetting, mapOf("setting" to changeSettings.joinToString(",")))
            }
            // マイク音補正値変更ログ
            if (initialMicOffset != micOffset) {
                // Any status other than REPLAY is reported with the recording label.
                val adjustmentPart = if (karaokeStatus == KaraokeStatus.REPLAY) "リプレイ" else "録音"
                // The sign is written explicitly: -150 gives "-150ms", 200 gives "+200ms", and 0
                // gives "0ms".
                val adjustmentDetails = when {
                    micOffset == 0 -> "0ms"
                    micOffset < 0 -> "-%dms".format(abs(micOffset))
                    else -> "+%dms".format(abs(micOffset))
                }
                // Includes the song and artist names from karaokeInfo alongside the part and the
                // formatted offset.
                f3_2.w(requireActivity())?.logEvent(
                    AnalyticsEvents.soundGapAdjustment,
                    mapOf(
                        "adjustment_part" to adjustmentPart,
                        "adjustment_details" to adjustmentDetails,
                        "song" to karaokeInfo.songName,
                        "artist" to karaokeInfo.artistName
                    )
                )
            }
            // 音量設定の保存
            saveSettings(if (karaokeStatus == KaraokeStatus.RECORDING) VOLUME_SETTING_KEY_RECORDING else VOLUME_SETTING_KEY_REPLAY)
            // マイク音補正値の保存
            (requireActivity().application as JoysoundPlusApp).appSettingsRepository
            // Written on every non-restored close, even when the offset did not change.
            PreferenceStore().putIntValue(PrefKey.MIC_OFFSET, micOffset)
        }
        // Cleared last so the saving above still had access to everything it read. Any later call
        // to applyKey, applyTempo, setPartVolume or updateOffsetDisplay would fail on binding!!.
        binding = null
    }

    /**
     * Handles both creation paths: a fresh dialog gets its guide-off adjustment here, and a
     * restored one is dismissed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(savedInstanceState == null){
            // On guide-off songs, loadVolumeSettings forced that channel to 0. The first volume
            // row, paired with the first VolumeChannel in onCreateView, has its slider and both
            // buttons disabled so the value cannot change.
            if (karaokeInfo.guideOff == true) {
                (binding!!.l as VolumeItemBinding).apply {
                    slider.isEnabled = false
                    plusButton.isEnabled = false
                    minusButton.isEnabled = false
                }
            }
        } else {
            // A restored instance has no filled-in views or loaded values, so it closes
            // immediately.
            dismiss()
        }
    }

    /**
     * The result is truncated toward zero: at density 2.625, 18dp is 47.25px and becomes 47, while
     * 48dp is exactly 126px.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }
    /**
     * Requires MarginLayoutParams, which children of the root ConstraintLayout have. With null the
     * margin stays as it is, but layoutParams are still reassigned, which requests a new layout.
     */
    fun ConstraintLayout.setBottomMargin(dp: Float?) {
        // bottomMarginを調整
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        dp?.let{ layoutParams.bottomMargin = dpToPx(dp) } // bottom margin設定
        this.layoutParams = layoutParams
    }
    /**
     * start sets the top padding and end sets the bottom padding, both in dp, while left and right
     * padding are kept. A null argument keeps that side's current padding.
     */
    fun AppCompatTextView.setTitlePadding(start: Float? = null, end: Float? = null) {
        // setPaddingでpadding設定
        setPadding(
            this.paddingLeft,
            start?.let{ dpToPx(start) } ?: this.paddingTop, // top padding設定
            this.paddingRight,
            end?.let{ dpToPx(end) } ?: this.paddingBottom // bottom padding設定
        )
    }

    /**
     * The first KaraokeFragment among the activity's top-level fragments, looked up again on each
     * access. It is null when none is attached, which makes the apply and set methods change only
     * this dialog's state.
     */
    val playerFragment: KaraokeFragment?
        get() = requireActivity().supportFragmentManager.fragments.filterIsInstance<KaraokeFragment>()
            .firstOrNull()

    /**
     * Copies stored volumes into volumeMap and records each as that channel's initial value. If
     * storage returns null, nothing changes and the map keeps 50 for every channel.
     */
    fun loadVolumeSettings(key: String) {
        PreferenceStores.settings.getMap(requireContext(), key)?.forEach { (channel, value) ->
            volumeMap[channel] = value
            when (channel) {
                // Guide-off songs move the stored guide volume aside. For example, a stored 70
                // gives a map entry of 0, guideValue 0 and guideSavedValue 70.
                VolumeChannel.GUIDE -> if (karaokeInfo.guideOff == true) {
                    // ガイドオフの曲では保存値を退避して0にする
                    volumeMap[VolumeChannel.GUIDE] = 0
                    guideSavedValue = value
                    guideValue = 0
                } else {
                    guideValue = value
                }
                VolumeChannel.ECHO -> echoValue = value
                VolumeChannel.MIC -> micValue = value
                VolumeChannel.ACCOMPANIMENT -> accompanimentValue = value
                else -> {}
            }
        }
    }

    /**
     * Writes the whole volumeMap under the given mode key. It mutates the guide entry first in one
     * case, so onDestroyView calls it after building the change log.
     */
    fun saveSettings(key: String) {
        // For a guide-off song the guide entry is reset to guideSavedValue, so the
        // stored value (70 in the example above) is kept instead of 0.
        if (karaokeInfo.guideOff == true) {
            volumeMap[VolumeChannel.GUIDE] = guideSavedValue // 保存用のguideSavedValueでリストア
        }
        PreferenceStores.settings.putMap(requireContext(), key, volumeMap)
    }

    /**
     * Sends micOffset to the player engine only while a KaraokeFragment exists and its view model
     * has a playbackSession. Otherwise nothing reaches the player, though onDestroyView still
     * saves the value.
     */
    fun applyMicOffset() {
        playerFragment?.let { fragment ->
            val offset = micOffset
            Log2.debug()
            val viewModel = fragment.viewModel3
            // Milliseconds become seconds through float division; for example, -250 becomes
            // -0.25f.
            if (viewModel.playbackSession != null) {
                Log2.debug()
                // ミリ秒を秒に変換してプレイヤーに設定
                viewModel._karaokePlayerEngine.setOffset(offset / 1000f)
            }
        }
    }

    /**
     * Stores the value and moves the slider of the matching row, then sends the full map to the
     * player so every channel is applied together.
     */
    fun setPartVolume(channel: VolumeChannel, value: Int) {
        channel.toString()
        volumeMap[channel] = value
        val items = listOf(
            binding!!.l as VolumeItemBinding,
            binding!!.k as VolumeItemBinding,
            binding!!.m as VolumeItemBinding,
            binding!!.j as VolumeItemBinding,
        )
        // The channel's position in VolumeChannel.values() selects the row, the same pairing
        // onCreateView uses.
        val index = VolumeChannel.values().indexOf(channel)
        items[index].slider.value = value.toFloat()
        // With no KaraokeFragment present, the new value stays only in volumeMap until
        // onDestroyView saves it.
        playerFragment?.updateVolumes(volumeMap)
    }

    /**
     * Refreshes the offset text and the limit state of the adjustment buttons, with limits at
     * ±2000 ms. At 2000 or more the advance button is disabled, at -2000 or less the delay button
     * is disabled, and in between both are enabled; for example, 1990 leaves both on and 2000
     * turns the advance button off.
     */
    fun updateOffsetDisplay() {
        (binding!!.g as TextView).text = getString(R.string.karaoke_position_value, micOffset)
        val lBtn = binding!!.c as AppCompatButton
        val rBtn = binding!!.d as AppCompatButton
        // ±2000msを上限としてボタンを無効化する
        if (micOffset >= 2000) {
            lBtn.isEnabled = true
            rBtn.isEnabled = false
        } else if (micOffset <= -2000) {
            lBtn.isEnabled = false
            rBtn.isEnabled = true
        } else {
            lBtn.isEnabled = true
            rBtn.isEnabled = true
        }
    }
}
