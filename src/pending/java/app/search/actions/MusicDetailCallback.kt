/*
 * Binds the music detail fragment's views and reacts to its value updates through one callback
 * object, where callbackIndex picks which job a given instance does. Index 0 receives the view
 * binding and wires every click and check listener. The indexes 1 to 12 and above each receive one
 * kind of value, such as a request state, countdown time, song number, detail or favorite
 * response, score, flag, progress state or key. They push it into the fragment's views, saved
 * state or view model. onFlagChanged and onScoreChanged switch on callbackIndex again, so the
 * index that reaches them decides which of their branches runs. The progress branch gathers the
 * chosen settings into a KaraokeInfo and starts the karaoke screen.
 */
package app.search.actions

import android.app.ActivityOptions
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog.Builder as do0
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.obvovan.rex.components.a_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig
import jp.co.renbezo.karaokejoysound.entity.VolumeInfo
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey
import app.karaoke.model.SongSetKeys
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment
import jp.co.renbezo.karaokeplus.R
import app.ranking.SongSetViewBinding
import app.model.ScoreGrade
import app.model.ErrorCode
import app.model.PlanType
import app.model.KaraokeEventType
import app.model.KaraokeStatus
import app.model.ResultMode
import app.karaoke.model.ContentsDetailResponse
import app.karaoke.model.FavoriteResponse
import app.songset.ScoringSetting
import app.karaoke.model.ServiceError2
import app.songset.SongRequestState
import app.songset.SongSettingItemKey
import app.nav.DialogClickListener
import app.history.PlayHistoryHelper
import app.heartbeat.AndroidHelpers
import app.mypage.nav.BonusTimeCallback
import app.playback.AnalyticsEvents
import app.playback.AppStorage
import app.playback.PlaylistController
import app.playback.SongSettingStorage
import app.playback.UserGroups
import app.session.StreamUtil
import app.countdown.CountdownView
import wire.codec.ArtistCompanion
import app.score.ScoreUtils
import app.scoring.AverageScoreClickListener
import favorites.RadioCheckedListener
import kotlin.jvm.internal.Lambda

/**
 * Click, check and result callbacks of the music detail screen, selected by callbackIndex.
 */
class MusicDetailCallback(val fragment: SearchMusicDetailFragment, val callbackIndex: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Handles boolean updates for indexes 3, 4 and every other index that reaches it (9 from
     * invoke). The index 3 and else branches unwrap the value with !!, so a null value there
     * throws a NullPointerException.
     */
    fun onFlagChanged(value: Boolean?) {
        val b1 = this.fragment
        when (this.callbackIndex) {
            3 -> {
                // The header may be absent when the view is gone, so nothing happens then; true
                // shows the view and false keeps its space but hides it.
                b1.binding?.header?.let { header ->
                    header.d.visibility = if (value!!) View.VISIBLE else View.INVISIBLE
                }
            }

            // Refreshes the song state only when a song number is set, the flag turns false and
            // PlayHistoryHelper allows adding play history for that song; a null flag also skips
            // the refresh.
            4 -> {
                val songNo = b1.args.getSongNo()
                if (songNo != null && value == false && PlayHistoryHelper.canAddPlayHistory(songNo)) {
                    SearchMusicDetailFragment.refreshSongState(b1, true)
                }
            }

            else -> {
                // Used for index 9: true shows the ranking scoring block, false removes it from
                // layout with GONE.
                val isVisible = value!!
                b1.binding?.rankingScoring?.let { rankingScoring ->
                    if (isVisible) {
                        rankingScoring.rankingScoringContainer.visibility = View.VISIBLE
                        val contentsMain = rankingScoring.rankingScoringContentsMain
                        // The follow-up work is queued with View.post, so it runs later on the UI
                        // thread rather than inside this call.
                        contentsMain.post(a_2(contentsMain, 24, b1))
                    } else {
                        rankingScoring.rankingScoringContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Handles float score updates; index 8 writes the average score text, and every other index
     * that reaches it (10 from invoke) picks a medal image from the score.
     */
    fun onScoreChanged(value: Float?) {
        val b1 = this.fragment
        when (this.callbackIndex) {
            8 -> {
                b1.binding?.rankingScoring?.rankingScoringAverage?.let { averageText ->
                    val scoreText = if (value != null) {
                        // The second argument false is passed unchanged to ScoreUtils.formatScore
                        // for the average display.
                        ScoreUtils.formatScore(value, false)
                    } else {
                        b1.resources.getString(R.string.default_no_value)
                    }
                    // Nests two formatted strings: the score or placeholder goes into
                    // unit_score_args, and that result goes into ranking_scoring_average.
                    averageText.text = b1.resources.getString(
                        R.string.ranking_scoring_average,
                        b1.resources.getString(R.string.unit_score_args, scoreText)
                    )
                    // The end drawable is the reload icon only when value is null; 0 clears any
                    // icon set by an earlier update.
                    averageText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (value == null) R.drawable.icon16_reload_wh else 0, 0)
                    // A new listener is attached on every update, so it always holds the latest
                    // value, including null.
                    averageText.setOnClickListener(AverageScoreClickListener(value, 24, b1))
                }
            }

            else -> {
                // A null score leaves the current medal and ranking content unchanged.
                if (value != null) {
                    // ScoreGrade.fromScore maps the score to a grade; grades without their own
                    // case fall to the gray medal.
                    val grade = ScoreGrade.fromScore(value)
                    // The medal: SearchMusicDetailFragment.onBestScoreChanged.
                    b1.onBestScoreChanged(value)
                    b1.binding?.let { binding ->
                        val contentsMain = binding.rankingScoring.rankingScoringContentsMain
                        // The grade is passed into the posted task so the ranking content can use
                        // the same grade as the medal.
                        contentsMain.post(a_2(contentsMain, 25, grade))
                    }
                }
            }
        }
    }

    /**
     * Dispatches on callbackIndex and casts the argument to the type that index expects, so a
     * mismatched argument throws a ClassCastException. The result is always Unit.
     */
    override fun invoke(it: Any?): Any? {
        val b1 = this.fragment
        when (this.callbackIndex) {
            // Index 0 runs once with the view binding and attaches the listeners; every
            // DetailClickListener gets its own index so one listener class can serve each control.
            0 -> {
                val binding = it as SongSetViewBinding
                with(binding.header) {
                    c.setOnClickListener(DetailClickListener(b1, 0))
                    // True only when no PLAYLIST_PLAY_CONFIG is saved; during playlist play this
                    // control gets no click listener, gray text and no drawables.
                    val isOnline = b1.args.savedState.get("PLAYLIST_PLAY_CONFIG") as PlaylistPlayConfig? == null
                    b.apply {
                        if (isOnline) {
                            setOnClickListener(DetailClickListener(b1, 9))
                        } else {
                            setTextColor(ContextCompat.getColor(b1.requireContext(), R.color.gray))
                            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                    l.setOnClickListener(DetailClickListener(b1, 10))
                    e.setOnClickListener(DetailClickListener(b1, 11))
                    n.setOnClickListener(DetailClickListener(b1, 12))
                    m.setOnClickListener(DetailClickListener(b1, 13))
                }
                val errorBinding = binding.error
                errorBinding.reloadButton.setOnClickListener(DetailClickListener(b1, 14))
                errorBinding.errorText.setOnClickListener(DetailClickListener(b1, 15))

                with(binding.result) {
                    // The radio listener receives the result binding so it can read the other
                    // radios when the guide choice changes.
                    guideGroup.setOnCheckedChangeListener(RadioCheckedListener(b1, 1, this))
                    scoreToggle.setOnCheckedChangeListener(DetailCheckedListener(1, b1))
                }
                // Draws the key before its buttons are wired, so the key text shows the current
                // key from the first frame.
                b1.updateKeyDisplay()

                with(binding.result) {
                    prevButton.setOnClickListener(DetailClickListener(b1, 1))
                    nextButton.setOnClickListener(DetailClickListener(b1, 2))
                    keyText.apply {
                        text = b1.resources.getString(R.string.song_set_key_original, b1.resources.getString(R.string.default_no_value))
                        setOnClickListener(DetailClickListener(b1, 3))
                    }

                    keyDownText.setOnClickListener(DetailClickListener(b1, 4))
                }
                b1.updateTempoDisplay()

                with(binding.result) {
                    tempoUp.setOnClickListener(DetailClickListener(b1, 5))
                    tempoDown.setOnClickListener(DetailClickListener(b1, 6))
                    scoreSwitch.setOnCheckedChangeListener(DetailCheckedListener(0, b1))
                    bonusLayout.setOnClickListener(DetailClickListener(b1, 7))
                    // The score switch starts from the play history rule, so it is checked only
                    // when play history can be added for the selected song.
                    val songNo = b1.args.selectedSongNo.value
                    if (songNo != null) {
                        val canAdd = PlayHistoryHelper.canAddPlayHistory(songNo)
                        b1.binding?.result?.scoreSwitch?.isChecked = canAdd
                    }
                    songRow.setOnClickListener(DetailClickListener(b1, 8))
                }

                with(binding.bonusTime) {
                    // Index 0 creates the countdown here; indexes 1, 2 and 11 use it later, so
                    // index 0 must run before they do.
                    b1.bonusTime = CountdownView(root, bonusTimeMusicDetailRemaining, BonusTimeCallback(b1, 5))
                }

                val config = b1.args.savedState.get("PLAYLIST_PLAY_CONFIG") as PlaylistPlayConfig?
                if (config != null && config.isContinuous) {
                    errorBinding.errorText.apply {
                        SearchMusicDetailFragment.applyDefaultPadding(this)
                        setBackgroundResource(R.drawable.bg_continuous_button)
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        text = b1.getText(R.string.music_detail_footer_continuous_button)
                    }
                    binding.bonusTime.container.setBackgroundResource(R.drawable.bg_continuous_button)
                    binding.bonusTime.bonusTimeMusicDetailSong.apply {
                        SearchMusicDetailFragment.applyDefaultPadding(this)
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        text = b1.getText(R.string.music_detail_footer_continuous_button)
                    }
                }
            }

            // ACTIVE and STARTED refresh the screen and post message task 5; any other state, null
            // included, hides the countdown and posts task 6.
            1 -> {
                val requestState = it as SongRequestState?
                when (requestState) {
                    SongRequestState.ACTIVE, SongRequestState.STARTED -> {
                        b1.refreshIfReady()
                        // Posting to the main looper shows the message after the current update
                        // finishes, not during it.
                        Handler(Looper.getMainLooper()).post(SongSetMessageTask(b1, 5))
                    }

                    else -> {
                        b1.bonusTime.hide()
                        Handler(Looper.getMainLooper()).post(SongSetMessageTask(b1, 6))
                    }
                }
            }

            2 -> {
                // A remaining time starts or updates the countdown, and null hides it.
                val l = it as Long?
                if (l != null) {
                    b1.bonusTime.show(l)
                } else {
                    b1.bonusTime.hide()
                }
            }

            3 -> {
                onFlagChanged(it as Boolean?)
            }

            4 -> {
                onFlagChanged(it as Boolean?)
            }

            5 -> {
                // An empty song number is ignored; otherwise detail and favorite state load for it
                // and it becomes the selected song, which feeds later updates here.
                val songNo = it as String
                if (songNo.isNotEmpty()) {
                    val songViewModel = b1.viewModel
                    val application = b1.requireActivity().application as JoysoundPlusApp
                    songViewModel.loadSongDetail(application.songRepository, songNo)
                    b1.viewModel.loadFavoriteState(songNo, b1.getUserSession())
                    b1.setSelectedSongNo(songNo)
                }
            }

            6 -> {
                val contentsDetail = it as ContentsDetailResponse
                // On error only a toast is shown, and nothing is written to saved state or the
                // header.
                if (contentsDetail.isError) {
                    contentsDetail.error?.showToast(b1.requireContext())
                } else {
                    // Both guide key ranges are stored before the song is read, so they are saved
                    // even when the response has no song.
                    b1.args.savedState.put(contentsDetail.guideMelodySongKeyRange, "GUIDE_MELODY_SONG_KEY_RANGE")
                    b1.args.savedState.put(contentsDetail.guideVocalSongKeyRange, "GUIDE_VOCAL_SONG_KEY_RANGE")
                    contentsDetail.song?.let { song ->
                        b1.viewModel.savedState.put(song, "SONG")
                        b1.binding?.header?.let { header ->
                            val lifecycleOwner = b1.viewLifecycleOwner

                            header.h.let { imageView ->
                                var imageUrl1 = ""
                                // Any missing link in the outside URL chain leaves the empty
                                // string, and the jacket_empty drawable is passed to the loader
                                // alongside it.
                                song.outsideUrlInfo?.let { outsideUrlInfo ->
                                    outsideUrlInfo.amazonInfo?.let { amazonInfo ->
                                        amazonInfo.songImageUrl?.let { imageUrl2 ->
                                            imageUrl1 = imageUrl2
                                        }
                                    }
                                }
                                AndroidHelpers.loadImage(lifecycleOwner, imageView, imageUrl1, R.drawable.jacket_empty)
                            }
                            header.p.apply {
                                // Setting isSelected on these texts happens only when there is
                                // text to show, and here always for the song name.
                                isSelected = true
                                text = song.songName
                            }
                            header.b.apply {
                                var artistName: String? = null
                                // A missing artist info leaves artistName null, which clears the
                                // text and skips isSelected.
                                song.artistInfo?.let { artistInfo ->
                                    isSelected = true
                                    artistName = artistInfo.artistName
                                }
                                text = artistName
                            }

                            header.o.apply {
                                // an empty tie-up list shows an empty text, a missing one shows none
                                var tieUpName: String? = ""
                                val tieUpList = song.tieUpList
                                if (tieUpList != null) {
                                    if (tieUpList.isNotEmpty()) {
                                        isSelected = true
                                        tieUpName = tieUpList[0].tieUpName
                                    }
                                } else {
                                    tieUpName = null
                                }
                                text = tieUpName
                            }
                            header.j.apply {
                                text = song.lyricIntro
                            }
                            // The constants 0 and 4 are View.VISIBLE and View.INVISIBLE; only an
                            // explicit true shows the view, and null or false hide it.
                            header.d.visibility = if (b1.viewModel.headerIconVisible.value == true) 0 else 4
                        }
                        b1.isBonusTimeActive = song.isGuideMelodyAvailable
                        b1.isCommonGuideSet = song.isGuideVocalAvailable

                        // Defaults and stored settings are applied only on the first resume, so a
                        // later detail response keeps what the user changed. The order is reset,
                        // then saved defaults, then per-song settings, then a URL scheme key, and
                        // each later step overrides the earlier one.
                        if (b1.isFirstResume == true) {
                            with(b1.viewModel) {
                                setSongSetKey(SongSetKey.NORMAL.key)
                            }
                            b1.updateKeyDisplay()
                            with(b1.viewModel) {
                                setSongSetTempo(0)
                            }
                            b1.updateTempoDisplay()
                            b1.binding?.result?.let { result ->
                                result.guideGroup.check(result.originalRadio.id)
                                result.scoreToggle.isChecked = true
                            }

                            var isScoreOn = true

                            // Stored defaults and per-song settings are read only when the
                            // arguments hold a song number.
                            b1.args.getSongNo()?.let { songNo ->
                                val store = SongSettingStorage.store
                                val defaultSettings = store.getDefaultSettings(b1.requireContext())
                                b1.binding?.result?.let { result ->
                                    val guideValue = defaultSettings[SongSettingItemKey.GUIDE] as Int?
                                    if (guideValue != null) {
                                        with(result.guideGroup) {
                                            check(
                                                when (SongSetGuide.entries[guideValue]) {
                                                    SongSetGuide.NOTHING -> result.originalRadio.id
                                                    SongSetGuide.MELODY -> {
                                                        when {
                                                            b1.isBonusTimeActive -> result.guideRadio1.id
                                                            b1.isCommonGuideSet -> result.guideRadio2.id
                                                            else -> result.originalRadio.id
                                                        }
                                                    }
                                                    SongSetGuide.VOCAL -> {
                                                        when {
                                                            b1.isCommonGuideSet -> result.guideRadio2.id
                                                            b1.isBonusTimeActive -> result.guideRadio1.id
                                                            else -> result.originalRadio.id
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                    }
                                    val scoreMode = defaultSettings[SongSettingItemKey.SCORING_MODE] as Int?
                                    if (scoreMode != null) {
                                        // The stored mode is an ordinal into ScoringSetting; a
                                        // saved playlist config then overrides it with its own
                                        // isScore. Without a stored mode, isScoreOn stays true.
                                        isScoreOn = ScoringSetting.entries.toTypedArray()[scoreMode] == ScoringSetting.ON

                                        val config = b1.args.savedState.get("PLAYLIST_PLAY_CONFIG") as PlaylistPlayConfig?
                                        if (config != null) {
                                            isScoreOn = config.isScore
                                        }
                                        result.scoreToggle.isChecked = isScoreOn
                                    }
                                }

                                // A null settings list skips this step. Every entry with a
                                // matching song number is applied in order, so with duplicates the
                                // last one wins.
                                store.listSongSettings(b1.requireContext())?.forEach { songSetting ->
                                    if (songSetting.selSongNo == songNo) {
                                        songSetting.setting[SongSettingItemKey.KEY]?.let { key ->
                                            val songSetKey = key as Int
                                            b1.viewModel.setSongSetKey(songSetKey)
                                            b1.updateKeyDisplay()
                                        }
                                        songSetting.setting[SongSettingItemKey.TEMPO]?.let { tempo ->
                                            val songSetTempo = tempo as Int
                                            // scoring only runs at the normal tempo
                                            if (isScoreOn) {
                                                // For example, a stored tempo of 2 with scoring on
                                                // becomes 0, and message task 3 is posted; with
                                                // scoring off the stored tempo is kept.
                                                if (songSetTempo != 0) {
                                                    b1.viewModel.setSongSetTempo(0)
                                                    Handler(Looper.getMainLooper()).post(SongSetMessageTask(b1, 3))
                                                } else {
                                                    b1.viewModel.setSongSetTempo(songSetTempo)
                                                }
                                            } else {
                                                b1.viewModel.setSongSetTempo(songSetTempo)
                                            }
                                            b1.updateTempoDisplay()
                                        }
                                    }
                                }
                            }

                            (b1.args.savedState.get("KEY_FROM_URL_SCHEME") as String?)?.let { intentData ->
                                b1.viewModel.setSongSetKey(Integer.parseInt(intentData))
                                b1.updateKeyDisplay()
                                b1.args.savedState.put(null, "KEY_FROM_URL_SCHEME")
                            }
                        }

                        b1.binding?.result?.let { result ->
                            val isBonusTimeActive: Boolean = b1.isBonusTimeActive
                            // Radios for guides the song lacks are removed from layout, whatever
                            // was checked above.
                            result.guideRadio1.visibility = if (isBonusTimeActive) View.VISIBLE else View.GONE
                            val isCommonGuideSet: Boolean = b1.isCommonGuideSet
                            result.guideRadio2.visibility = if (isCommonGuideSet) View.VISIBLE else View.GONE

                            val originalKey = song.originalKey
                            // A missing original key is stored as 0, while the label uses
                            // SongSetKeys.findSongSetKey with the raw value.
                            b1.viewModel.savedState.put(originalKey ?: 0, "SONG_SET_ORIGINAL_KEY")
                            result.keyText.text = b1.resources.getString(R.string.song_set_key_original, SongSetKeys.findSongSetKey(originalKey).keyName)
                        }
                    }
                }
            }

            7 -> {
                // Errors are reported first; the favorite flag is still applied afterwards
                // whenever the response carries one, even on error.
                val favoriteResponse = it as FavoriteResponse
                if (favoriteResponse.isError) {
                    favoriteResponse.error?.let { serviceError ->
                        if (serviceError.type == ErrorCode.FAVORITE_SONGS_EXCEEDED_THE_LIMIT) {
                            val builder = do0(b1.requireContext())
                            builder.setTitle(R.string.music_detail_favorite_alert_title)
                            builder.setMessage(R.string.music_detail_favorite_upper_limit_alert_message)
                            builder.setPositiveButton(R.string.ok, DialogClickListener(13))
                            builder.create().also { alertDialog ->
                                alertDialog.setCanceledOnTouchOutside(false)
                                alertDialog.show()
                            }
                        } else {
                            serviceError.showToast(b1.requireContext())
                        }
                    }
                }
                val bool = favoriteResponse.isFavorite
                if (bool != null) {
                    val isFavorite = bool
                    b1.binding?.header?.let { header ->
                        header.f?.isSelected = isFavorite
                    }
                }
            }

            8 -> {
                onScoreChanged(it as Float?)
            }

            9 -> {
                onFlagChanged(it as Boolean?)
            }

            10 -> {
                onScoreChanged(it as Float?)
            }

            11 -> {
                // The sing state; SearchMusicDetailFragment.onSingState, where this branch runs,
                // says which poster posts which value.
                b1.onSingState(it)
            }

            12 -> {
                // A null error is ignored; otherwise it is shown as a toast.
                val error = it as ServiceError2?

                if (error != null) {
                    val context = b1.requireContext()
                    error.showToast(context)
                }
            }

            else -> {
                val intValue = it as Int?
                b1.isSinglePlay = true
                b1.viewModel.setSongSetKey(intValue!!)
                b1.updateKeyDisplay()
            }
        }
        return Unit
    }
}
