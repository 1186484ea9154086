package jp.co.renbezo.karaokejoysound

import android.widget.EditText
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageRestoreFragment
import jp.co.renbezo.karaokeplus.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Test helper for the restore, performance and nickname-dialog jobs, reached by the app's own taps. */
class Settings3Journey(private val screens: Screens) {
    private val run = FirstRun(screens)
    private val settings = SettingsJourney(run, screens)

    /** Another device's registration on the server replacement, named [nickname]; returns its account ID and PIN. */
    fun secondRegistration(nickname: String): Pair<String, String> {
        val base = System.getProperty(StubServer.URL_PROPERTY)!!.trimEnd('/')
        val json = "application/json".toMediaType()
        val client = OkHttpClient()
        val user = client.newCall(Request.Builder().url("$base/v1/users")
            .post("""{"device_name":"second device"}""".toRequestBody(json)).build()).execute().use { JSONObject(it.body!!.string()) }
        client.newCall(Request.Builder().url("$base/v1/users/nickname").header("X-UserId", user.getString("user_id"))
            .put(JSONObject().put("nickname", nickname).toString().toRequestBody(json)).build()).execute().close()
        return user.getString("user_id") to user.getString("pin")
    }

    /** Settings tab, Restore account: [id] and [pin] typed and sent; waits for the answer (the dialog or the snackbar). */
    fun restore(main: MainActivity, id: String, pin: String): SettingsMypageRestoreFragment {
        settings.openSettings(main)
        settings.tap(main, R.id.mypage_restore_view)
        screens.waitFor("the restore screen") { run.shownFragment(main) is SettingsMypageRestoreFragment }
        val fragment = run.shownFragment(main) as SettingsMypageRestoreFragment
        main.findViewById<EditText>(R.id.mypage_id_text).setText(id)
        main.findViewById<EditText>(R.id.mypage_password_text).setText(pin)
        screens.save(main, "restore")
        settings.tap(main, R.id.restore_button)
        screens.waitFor("the restore answer") {
            ShadowDialog.getLatestDialog()?.isShowing == true || fragment.binding?.progressLayout?.visibility == android.view.View.GONE
        }
        screens.save(main, "restore-answer")
        return fragment
    }
}
