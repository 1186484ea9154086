package jp.co.renbezo.karaokejoysound

import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokeplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestStart.prepare()
        }
    }

    @Test
    fun freshInstallRegistersAndOpensTheMainScreen() {
        val app = JoysoundPlusApp.instance!!
        val repository = app.userRepository as SongRemoteRepository
        assertEquals(null, repository.getStoredUser())
        val intent = FirstRun(Screens(null)).toMain()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val user = repository.getStoredUser()!!
        assertTrue(user.userId.matches(Regex("\\d+")))
    }
}
