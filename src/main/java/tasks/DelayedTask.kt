/*
 * Work posted to run a little later on the main thread, chosen by the index given at
 * construction. Index 1 follows the deletion of the stored user identity: it opens the launcher
 * screen again in a fresh task and ends the process, so the app starts over without the identity
 * that its repositories may still hold in memory.
 */
package tasks

import android.content.Intent
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp

class DelayedTask(val index: Int) : Runnable {
    override fun run() {
        when (index) {
            1 -> {
                val app = JoysoundPlusApp.instance!!
                val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    app.startActivity(intent)
                }
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
    }
}
