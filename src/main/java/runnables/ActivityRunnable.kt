/*
 * Work that KaraokeActivity.postToUi hands to the UI thread: for kind 4, the message with the given
 * string resource is shown as a toast over the activity.
 */
package runnables

import android.app.Activity
import android.widget.Toast

class ActivityRunnable(val activity: Activity, val resId: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
        }
    }
}
