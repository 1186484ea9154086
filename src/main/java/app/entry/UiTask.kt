/*
 * Runs one of several UI actions, chosen by index, with owner cast to the type that action needs,
 * much like ClickHandler. Most branches are short: starting the entry flow, finishing an activity,
 * hiding a header, relaunching a replay, redrawing views, selecting a search category and showing
 * an error toast. The last branch is a long-running clock loop for a ReplayTrack. It advances the
 * playback time about once per millisecond and dispatches the track's events under the track's
 * lock until the thread is interrupted or the track is unloaded.
 */
package app.entry

import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import history.SearchHistoryType
import app.model.KaraokeStatus
import app.playback.PreferenceStores
import app.playback.ReplayClock
import app.playback.ReplayTrack
import app.ranking.RankingInfo
import app.remote.SongRemoteRepository
import androidx.navigation.fragment.NavHostFragment
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.entry.EntryFragment
import jp.co.renbezo.karaokejoysound.ui.information.AppInfoFragment
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity
import jp.co.renbezo.karaokejoysound.ui.karaoke.view.PentagonView2
import jp.co.renbezo.karaokejoysound.ui.karaoke.view.ElriVikView
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.SearchLyricFragment
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import androidx.navigation.ActionOnlyNavDirections
import search.SearchPlaylistFragment
import app.settings.VolumeInfoParser

class UiTask(val index: Int, val owner: Any) : Runnable {
    override fun run() {
        when (index) {
            0 -> (this.owner as EntryFragment).startEntry()
            1 -> {
                val fragment = this.owner as AppInfoFragment
                val activity = fragment.getActivity()
                activity?.let {
                    it.finish()
                }
            }
            2 -> {
                (this.owner as RankingInfo).root.setVisibility(4)
            }
            3 -> {
                val activity = this.owner as ScoreResultActivity
                val info = activity.karaokeInfo
                // The saved replay volume setting is decoded into the info only when karaokeInfo
                // is present; the relaunch happens either way.
                if (info != null) {
                    val volumeSetting = PreferenceStores.settings.getString(activity, "VOLUME_SETTING_KEY_REPLAY")
                    info.volumeInfo = VolumeInfoParser.parse(volumeSetting)
                }
                val joysoundPlusApp = JoysoundPlusApp.instance!!
                val intent = Intent(joysoundPlusApp, KaraokeActivity::class.java)
                intent.putExtra("karaoke_info", activity.karaokeInfo)
                // KaraokeActivity is started in REPLAY mode with the same info, song file and
                // event data as this result screen.
                intent.putExtra("karaoke_status", KaraokeStatus.REPLAY)
                intent.putExtra("song_file_path", activity.songFilePath)
                intent.putExtra("event_data_uri", activity.eventDataUri)
                activity.startActivity(intent)
                activity.finish()
                // Calling this right after finish applies the open animations to the switch.
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
            }
            4 -> {
                (this.owner as PentagonView2).invalidate()
            }
            5 -> {
                (this.owner as ElriVikView).requestRender()
            }
            6 -> {
                val fragment = this.owner as SearchLyricFragment
                val overlay = fragment.overlayFragment
                if (overlay != null && overlay.isAdded()) {
                    overlay.select(SearchHistoryType.SEARCH_LYRIC)
                }
            }
            7 -> {
                val fragment = this.owner as SearchMusicListFragment
                // The binding must still exist when this runs; `!!` throws if it has been cleared.
                val binding = fragment.binding!!
                val adapter = (binding.searchMusicList as RecyclerView).adapter
                adapter?.notifyDataSetChanged()
            }
            8 -> {
                val fragment = this.owner as SearchPlaylistFragment
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.playlist_error_get_playlist_info), 0).show()
            }
            else -> ReplayClock(this.owner as ReplayTrack).run()
        }
    }
}
