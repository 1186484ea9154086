/*
 * Shows the remaining bonus time as day, hour and minute text inside a container, and re-posts a
 * tick on a main-thread handler every second. show() is the entry point: it cancels any pending
 * tick and stores the value. It then either renders the text and schedules updateTask, or, for a
 * negative value, calls the owning screen's target to reload its bonus-time data instead of
 * rendering (the screens' reload branches that R8 merged here are in BonusTimeExpiredListener). hide() and cancelTick() remove the pending tick, so nothing more is posted after the
 * view is hidden.
 */
package app.countdown

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ranking2.ClickHandler
import jp.co.renbezo.karaokejoysound.MainActivity
import androidx.navigation.NavController
/**
 * ボーナスタイムの残り時間を表示し、1 秒ごとに更新する。
 * 残り時間が負になったときは画面ごとの再取得処理を行う。
 */
class CountdownView(
    container: ConstraintLayout,
    textView: AppCompatTextView,
    target: () -> Unit,
) {
    /**
     * Last value passed to show(), stored even when it is negative; it is a plain field so other
     * code can read it.
     */
    @JvmField
    var remainingMillis: Long = 0L

    @JvmField
    val container: View = container

    @JvmField
    val textView: TextView = textView

    @JvmField
    val target: () -> Unit = target

    /**
     * Bound to the main looper so the posted tick runs on the UI thread, where the TextView may be
     * touched.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * removeCallbacks matches by instance, so this single val is what both posting and cancelling
     * refer to.
     */
    @JvmField
    val updateTask = Runnable { show(remainingMillis - 1000L) }

    fun hide() {
        cancelTick()
        container.visibility = View.GONE
    }

    fun show(millis: Long) {
        // Cancelling first keeps at most one tick pending on this handler even when show() is
        // called repeatedly.
        cancelTick()
        remainingMillis = millis
        // A negative value means the bonus time has ended: no text is set, no tick is posted, and
        // the owning screen is asked to refresh through its target.
        if (millis < 0L) {
            target()
            return
        }
        // Integer division truncates at each step: 90061000 ms gives 90061 s, 1501 min, 25 h and 1
        // day, shown as 1 day, 1 hour and 1 minute, with the leftover second dropped.
        val seconds = millis / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24

        // The check below treats an empty result from format as an absent part, so only parts with
        // text are joined.
        val daysStr = DurationFormatter.format(days, "日")
        val hoursStr = DurationFormatter.format(hours % 24, "時間")
        val minutesStr = DurationFormatter.format(minutes % 60, "分")

        // Falls back to the total seconds only when no day, hour or minute text came back.
        val text = if (daysStr.isNotEmpty() || hoursStr.isNotEmpty() || minutesStr.isNotEmpty()) {
            daysStr + hoursStr + minutesStr
        } else {
            "%d秒".format(seconds)
        }
        textView.setText(text)
        container.setVisibility(View.VISIBLE)
        // Zero also reaches this point, because only negative values take the refresh path, so a
        // value of 0 still schedules a tick.
        handler.postDelayed(updateTask, 1000L)
    }

    fun cancelTick() {
        handler.removeCallbacks(updateTask)
    }

    /**
     * Only a MainActivity host gets a click listener; for any other activity, or null, the
     * container keeps whatever listener it already had.
     */
    fun setNavigationClick(activity: FragmentActivity?, navController: NavController) {
        if (activity is MainActivity) {
            container.setOnClickListener(ClickHandler(activity, 3, navController))
        }
    }
}
