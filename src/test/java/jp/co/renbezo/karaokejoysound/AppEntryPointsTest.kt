/*
 * Tests three ways Android can start the app without the launcher: a view link opened in
 * InteractionLaunchActivity, a push handed to MyFirebaseMessagingService, and the favourites
 * content provider. Each test drives the real component under Robolectric, then checks what it
 * left behind: the app's pending link parameters and started activities, the queued work and shown
 * notification, or the provider's row counts.
 */
package jp.co.renbezo.karaokejoysound

import android.app.NotificationManager
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.playback.DeepLinkAction
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.firebase.messaging.RemoteMessage
import ig.FavoriteDbHelper
import jp.co.renbezo.karaokejoysound.ui.entry.EntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The entry points that Android starts besides the launcher: links, pushes and the old providers. */
@RunWith(RobolectricTestRunner::class)
class AppEntryPointsTest {
    companion object {
        /**
         * Runs once for the class, before any test's application context is used.
         */
        @BeforeClass @JvmStatic
        fun prepare() {
            TestStart.prepare()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<JoysoundPlusApp>()

    /**
     * setup() runs create, start and resume, so the activity has handled the link before get()
     * returns it.
     */
    private fun openLink(link: String) =
        Robolectric.buildActivity(InteractionLaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun linksAreParsedAndReopenTheEntryScreen() {
        // The query's planId becomes params.planId and its planType becomes params.planOption.
        val activity = openLink("jkr://plan?planId=standard&planType=yearly")
        val params = app.pendingDeepLinkParams!!
        assertEquals(DeepLinkAction.PLAN_TYPE, params.action)
        assertEquals("standard", params.planId)
        assertEquals("yearly", params.planOption)
        // nextStartedActivity takes the recorded intent off the shadow's queue.
        assertEquals(EntryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Cleared so the null check below shows the unknown link set nothing, rather than seeing
        // the plan link's leftover parameters.
        app.pendingDeepLinkParams = null
        val unknown = openLink("jkr://no_such_screen")
        assertNull(app.pendingDeepLinkParams)
        assertNull(shadowOf(unknown).nextStartedActivity)
        // An unknown host stores nothing, starts nothing and closes the activity.
        assertTrue(unknown.isFinishing)
    }

    @Test
    fun pushNotificationIsShownAndItsDataHandedToTheWorker() {
        // RemoteMessage reads the notification's title and body from the gcm.n. keys; campaign
        // stays a plain data entry for the worker.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New songs")
            putString("gcm.n.body", "20 songs added")
            putString("campaign", "spring")
        })
        // Android creates the manifest's startup provider with the process; Robolectric leaves it to us.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "jp.co.renbezo.karaokeplus.androidx-startup")
        // The service is created and its callback called directly, as a delivered push would call
        // it.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(message)
        // Every state is queried, so the request is found whether it is still queued, running or
        // finished.
        val work = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values().toList())).get()
        // single() also requires that exactly one request was enqueued; it carries the worker's
        // class name as a tag.
        assertTrue(work.single().tags.contains(MyFirebaseMessagingService.MyWorker::class.java.name))
        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("New songs", shadowOf(shown).contentTitle)
        assertEquals("20 songs added", shadowOf(shown).contentText)
        // A tap on it opens the main screen.
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun oldFavoritesAreReadAndDeletedThroughTheProvider() {
        // Writes two rows straight into favorite.db at version 3; use closes the database before
        // the provider reads the file.
        FavoriteDbHelper(app, "favorite.db", null, 3).writableDatabase.use { db ->
            listOf("100001", "100005").forEach { db.insert("song", null, ContentValues().apply { put("slc", it) }) }
        }
        val songs = Uri.parse("content://jp.co.renbezo.karaokeplus.favorite/songs/")
        val resolver = app.contentResolver
        // The songs URI lists both rows.
        assertEquals(2, resolver.query(songs, null, null, null, null)!!.use { it.count })
        val bySong = Uri.parse("content://jp.co.renbezo.karaokeplus.favorite/songs/song/100005")
        // The song/<number> URI matches only the row with that slc.
        assertEquals(1, resolver.query(bySong, null, null, null, null)!!.use { it.count })
        assertEquals(1, resolver.delete(bySong, null, null))
        // After the delete, only 100001 remains.
        assertEquals(1, resolver.query(songs, null, null, null, null)!!.use { it.count })
    }
}
