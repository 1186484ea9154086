package jp.co.renbezo.karaokejoysound

import com.squareup.moshi.Moshi
import jp.co.renbezo.karaokejoysound.service.mycen.CreateBonusTimeRequestBody
import jp.co.renbezo.karaokejoysound.service.mycen.CreateBonusTimeResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.keystore.AndroidKeyStoreStandIn
import stubserver.StubServer

/**
 * Test helper: what the start does before Android creates the app. Every Robolectric test class
 * calls it first, because the app's service holders keep the base URL they see at their first use.
 */
object TestStart {
    /** Returns the server replacement's base URL. */
    fun prepare(): String {
        AndroidKeyStoreStandIn.install()
        return StubServer.start()
    }

    /** A ticket code from the server replacement's debug bonus-time create call, which alone issues them. */
    fun createBonusTicket(minutes: Int): String {
        val moshi = Moshi.Builder().build()
        val body = moshi.adapter(CreateBonusTimeRequestBody::class.java).toJson(CreateBonusTimeRequestBody(minutes))
        val request = Request.Builder().url(System.getProperty(StubServer.URL_PROPERTY)!!.trimEnd('/') + "/v1/debug/bonus_time_tickets")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val reply = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return moshi.adapter(CreateBonusTimeResponse::class.java).fromJson(reply)!!.code
    }
}
