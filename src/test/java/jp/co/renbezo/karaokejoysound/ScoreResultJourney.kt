package jp.co.renbezo.karaokejoysound

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.karaoke.playback.ScoreResultFragment
import app.model.KaraokeStatus
import app.model.ScoreResult
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo
import jp.co.renbezo.karaokeplus.R
import org.robolectric.Robolectric

/**
 * Test helper: a song sung from its detail (opened by the app's show_song link, Sing and the
 * earphone notice tapped), and its score result handed on with the arguments ScoreResultActivity
 * builds from KaraokeActivity's intent, in a plain host while both activities wait (README).
 */
class ScoreResultJourney(val screens: Screens) {

    /** Sing on song [songNo]'s detail; returns the session's KaraokeInfo from the intent Sing starts. */
    fun sing(songNo: String): KaraokeInfo {
        val run = FirstRun(screens)
        run.showMain(run.toMain())
        val main = PlansJourney(screens).openLink("jkr://show_song?slc=$songNo", MainActivity::class.java) as MainActivity
        val detail = DetailJourney(run, screens, main)
        screens.waitFor("the song detail") { detail.shown()?.view != null && detail.text(R.id.music_detail_header_title).isNotEmpty() }
        return detail.sing().getSerializableExtra("karaoke_info") as KaraokeInfo
    }

    /** The result fragment with the arguments ScoreResultActivity puts, in a plain host activity. */
    fun open(result: ScoreResult, status: KaraokeStatus, info: KaraokeInfo?): Pair<AppCompatActivity, ScoreResultFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ScoreResultFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("SCORE_RESULT", result)
            putSerializable("KARAOKE_STATUS", status)
            putSerializable("KARAOKE_INFO", info)
            putString("SONG_FILE_PATH", null)
            putString("EVENT_DATA_URI", null)
        }
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return host to fragment
    }
}
