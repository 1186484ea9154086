/*
 * Checks User's Moshi adapter: it must be the generated one, so its toString names
 * GeneratedJsonAdapter(User). It reads keys in any order and skips unknown ones, and it writes
 * user_id, uuid, pin in that order. A missing required key throws JsonDataException naming it, and
 * a null one also throws.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import jp.co.renbezo.karaokejoysound.TestStart
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntityJsonTest {
    companion object {
        @BeforeClass @JvmStatic
        fun prepare() {
            TestStart.prepare()
        }
    }

    private val moshi = Moshi.Builder().build()

    @Test
    fun userIsReadAndWrittenByItsGeneratedAdapter() {
        val adapter = moshi.adapter(User::class.java)
        assertTrue(adapter.toString().contains("GeneratedJsonAdapter(User)"))
        // The keys are out of order, and "extra" is unknown and is skipped.
        val user = adapter.fromJson("""{"pin":"1234","extra":1,"user_id":"u-1","uuid":"abc"}""")!!
        assertEquals(User("u-1", "abc", "1234"), user)
        assertEquals("""{"user_id":"u-1","uuid":"abc","pin":"1234"}""", adapter.toJson(user))
    }

    @Test
    fun missingOrNullKeysAreRejected() {
        val adapter = moshi.adapter(User::class.java)
        val missing = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"uuid":"a","pin":"b"}""") }
        assertTrue(missing.message!!.contains("user_id"))
        // The key is present but null, which is rejected like a missing one.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"user_id":null,"uuid":"a","pin":"b"}""") }
    }
}
