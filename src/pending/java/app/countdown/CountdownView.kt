/*
 * Shows the remaining bonus time as day, hour and minute text inside a container, and re-posts a
 * tick on a main-thread handler every second. show() is the entry point: it cancels any pending
 * tick and stores the value. It then either renders the text and schedules updateTask, or, for a
 * negative value, asks the screen that owns the listener to reload its bonus-time data instead of
 * rendering. hide() and cancelTick() remove the pending tick, so nothing more is posted after the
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
import app.bonustime.BonusTimeExpiredListener
import app.ranking2.ClickHandler
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.ui.mypage.MyPageFragment
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.scoringrecord.detail.MyPageScoringRecordDetailFragment
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment
import jp.co.renbezo.karaokejoysound.ui.search.SearchFragment
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsFragment
import androidx.navigation.NavController as b0_2
/**
 * ボーナスタイムの残り時間を表示し、1 秒ごとに更新する。
 * 残り時間が負になったときは画面ごとの再取得処理を行う。
 */
class CountdownView(
    container: ConstraintLayout,
    textView: AppCompatTextView,
    target: BonusTimeExpiredListener,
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
    val target: BonusTimeCallback = target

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
    val updateTask = androidx.activity.d_2(28, this)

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
        // the owning screen is asked to refresh according to listener.kind.
        if (millis < 0L) {
            val listener = target as BonusTimeExpiredListener
            // kind selects which fragment type the listener carries; each branch casts to that
            // type, so a kind that does not match its fragment throws ClassCastException.
            when (listener.kind) {
                0 -> {
                    val fragment = listener.fragment as MyPageFragment
                    val viewModel = fragment.bonusTimeViewModel.value as MyPageViewModel
                    val application = fragment.requireActivity().application as JoysoundPlusApp
                    viewModel.refresh(application.getBonusTimeRepository())
                }
                1 -> {
                    val fragment = listener.fragment as MyPageScoringRecordDetailFragment
                    // This screen also shows its progress indicator before starting the refresh.
                    fragment.progress.setShown(true)
                    val viewModel = fragment.bonusTimeViewModel.value as MyPageViewModel
                    val application = fragment.requireActivity().application as JoysoundPlusApp
                    viewModel.refresh(application.getBonusTimeRepository())
                }
                2 -> {
                    val fragment = listener.fragment as PlaylistSearchSongFragment
                    (fragment.bonusViewModel.value as MyPageViewModel).refresh(fragment.bonusTimeRepository())
                }
                3 -> {
                    PlaylistSongFragment.reload(listener.fragment as PlaylistSongFragment)
                }
                4 -> {
                    val fragment = listener.fragment as SearchFragment
                    val viewModel = fragment.bonusTimeViewModel.value as MyPageViewModel
                    val application = fragment.requireActivity().application as JoysoundPlusApp
                    viewModel.refresh(application.getBonusTimeRepository())
                }
                5 -> {
                    val fragment = listener.fragment as SearchMusicDetailFragment
                    // Refreshes only while the fragment still holds a binding; otherwise the
                    // expiry is ignored.
                    if (fragment.binding != null) fragment.refreshIfReady()
                }
                else -> {
                    // Any kind outside 0–5 is taken as the settings screen, which updates the plan
                    // from both the bonus-time and billing repositories.
                    val fragment = listener.fragment as SettingsFragment
                    val viewModel = fragment.getSettingsViewModel()
                    val application = fragment.requireActivity().application as JoysoundPlusApp
                    val bonusTimeRepository = application.getBonusTimeRepository()
                    val application1 = fragment.requireActivity().application as JoysoundPlusApp
                    viewModel.updatePlan(bonusTimeRepository, application1.getBillingRepository())
                }
            }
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
    fun setNavigationClick(activity: FragmentActivity?, navController: b0_2) {
        if (activity is MainActivity) {
            container.setOnClickListener(ClickHandler(activity, 3, navController))
        }
    }
}
