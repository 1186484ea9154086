/*
 * Robolectric tests of the home tab's ranking lists at two levels. At the storage level,
 * MusicDbManager keeps the songs of each RankingType apart and counts and loads rows by screen id.
 * At the display level, SongListAdapter binds each Song to a row's rank, tie-up, artist, date and
 * playlist icon. Every song comes from one helper with fixed fields, so each case changes only the
 * number, the rank, the artist and the tie-ups.
 */
package jp.co.renbezo.karaokejoysound

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.ranking2.SongListAdapter
import app.ranking2.SongViewHolder
import app.ranking3.RankingType
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.data.TieUp
import music.MusicDbManager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under the home tab's ranking lists: each tab's saved table, and how a song row shows. */
@RunWith(RobolectricTestRunner::class)
class HomeListsTest {
    companion object {
        /**
         * Runs once before any test in the class, so both tests share what TestStart.prepare sets
         * up.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    /**
     * Builds a Song through its positional constructor. The number becomes selSongNo, the rank is
     * a nullable string, and the last argument is an eight-digit yyyyMMdd string that the row
     * shows with slashes.
     */
    private fun song(no: String, rank: String?, artist: String? = "ソラノワ", tieUps: List<TieUp>? = null) =
        Song(no, null, "曲$no", null, null, null, artist, null, null, tieUps, null, rank, false, true, null, null, "20240410")

    @Test
    fun eachRankingTabKeepsItsOwnSavedSongs() {
        val context = ApplicationProvider.getApplicationContext<JoysoundPlusApp>()
        // Two managers for different ranking types are opened on the same context; each must be
        // opened before use and is closed at the end of the test.
        val anime = MusicDbManager(RankingType.ANIME).apply { open(context) }
        val enka = MusicDbManager(RankingType.ENKA).apply { open(context) }
        MusicDbManager.insertSongs(anime, listOf(song("1", "1"), song("2", "2")))
        MusicDbManager.insertSongs(anime, listOf(song("3", "3")))
        anime.saveItems(listOf(song("9", "9")), Song::class.java, "other")
        // Rows, not songs, are counted; "default" joins its two lists, another screen id is left out.
        assertEquals(3, anime.count())
        // loadSongs keeps insertion order across both insertSongs calls, which shows that the
        // second call appends rather than replaces.
        assertEquals(listOf("1", "2", "3"), MusicDbManager.loadSongs(anime).map { it.selSongNo })
        // The ENKA manager sees none of the ANIME rows, so each ranking type's table is separate.
        assertEquals(0, enka.count())
        anime.clear()
        // After clear, loadSongs gives an empty list rather than null.
        assertEquals(emptyList<Song>(), MusicDbManager.loadSongs(anime))
        anime.close()
        enka.close()
    }

    @Test
    fun songRowsShowTopRanksAsIconsAndMarkPlaylistSongs() {
        val context = ApplicationProvider.getApplicationContext<JoysoundPlusApp>()
        val owner = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread checks; the owner is already RESUMED,
            // so anything the adapter observes through it is active at once.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // Three cases: rank 2 with two tie-ups, rank 15 with an empty artist, and no rank at all.
        val songs = arrayListOf(song("1", "2", tieUps = listOf(TieUp("t1", "アニメ「A」"), TieUp("t2", "B"))), song("2", "15", artist = ""), song("3", null))
        // The playlist holds only song 2, so only the second row should show the check icon.
        val playlist = PlaylistItem(1, "Drive", listOf(PlaylistSongItem(selSongNo = "2")))
        val adapter = SongListAdapter(owner, songs, { }, playlist)
        // Each position gets its own holder, created in a bare FrameLayout with view type 0 and
        // then bound, so the rows do not share views.
        val rows = (0 until 3).map { i ->
            (adapter.onCreateViewHolder(FrameLayout(context), 0) as SongViewHolder).also { adapter.onBindViewHolder(it, i) }.binding
        }
        // Rank 2 is an icon; rank 15 is a number; no rank hides the rank area.
        assertEquals(View.VISIBLE, rows[0].rankImage.visibility)
        assertEquals(View.GONE, rows[0].rankText.visibility)
        assertEquals("15", rows[1].rankText.text.toString())
        assertEquals(View.GONE, rows[1].rankImage.visibility)
        assertEquals(View.GONE, rows[2].rank.visibility)
        // Only the first tie-up; an empty artist collapses; the date is shown as yyyy/MM/dd.
        assertEquals("アニメ「A」", rows[0].tieUp.text.toString())
        assertEquals(View.GONE, rows[1].artist.visibility)
        // The expected text is built from the same string resource, so the test keeps passing if
        // the resource's wording changes.
        assertEquals(context.getString(jp.co.renbezo.karaokeplus.R.string.music_list_item_start_date, "2024/04/10"), rows[0].startDate.text.toString())
        // Song 2 is in the playlist (check), song 1 is not (plus).
        assertEquals(View.VISIBLE, rows[1].addIconCheck.visibility)
        // INVISIBLE, not GONE: the plus and check icons swap in place and keep their space.
        assertEquals(View.INVISIBLE, rows[1].addIconPlus.visibility)
        assertEquals(View.INVISIBLE, rows[0].addIconCheck.visibility)
        assertEquals(View.VISIBLE, rows[0].addIconPlus.visibility)
    }
}
