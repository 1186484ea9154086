/*
 * The bonus-time reload of each screen that shows a CountdownView, merged by R8 into one listener
 * that kind selects (moved here out of CountdownView.show, which now calls its target). Nothing
 * creates it: each screen's CountdownView target runs its own branch.
 */
package app.bonustime

import androidx.fragment.app.Fragment
import app.countdown.MyPageViewModel
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.mypage.MyPageFragment
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.scoringrecord.detail.MyPageScoringRecordDetailFragment
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment
import jp.co.renbezo.karaokejoysound.ui.search.SearchFragment
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsFragment

class BonusTimeExpiredListener(val kind: Int, val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        val listener = this
        // kind selects which fragment type the listener carries; each branch casts to that
        // type, so a kind that does not match its fragment throws ClassCastException.
        when (listener.kind) {
            0 -> {
                (listener.fragment as MyPageFragment).reloadBonusTime()
            }
            1 -> {
                // This screen also shows its progress indicator before starting the refresh
                // (MyPageScoringRecordDetailFragment.onBonusTimeExpired).
                (listener.fragment as MyPageScoringRecordDetailFragment).onBonusTimeExpired()
            }
            2 -> {
                val fragment = listener.fragment as PlaylistSearchSongFragment
                (fragment.bonusViewModel as MyPageViewModel).refresh(fragment.bonusTimeRepository())
            }
            3 -> {
                PlaylistSongFragment.reload(listener.fragment as PlaylistSongFragment)
            }
            4 -> {
                val fragment = listener.fragment as SearchFragment
                val viewModel = fragment.bonusTimeViewModel as MyPageViewModel
                val application = fragment.requireActivity().application as JoysoundPlusApp
                viewModel.refresh(application.bonusTimeRepository)
            }
            // The song detail's branch is SearchMusicDetailFragment.onBonusTimeExpired.
            5 -> (listener.fragment as SearchMusicDetailFragment).onBonusTimeExpired()
            else -> {
                // Any kind outside 0–5 is taken as the settings screen, which updates the plan
                // from both the bonus-time and billing repositories.
                val fragment = listener.fragment as SettingsFragment
                val viewModel = fragment.getSettingsViewModel()
                val application = fragment.requireActivity().application as JoysoundPlusApp
                val bonusTimeRepository = application.bonusTimeRepository
                val application1 = fragment.requireActivity().application as JoysoundPlusApp
                viewModel.updatePlan(bonusTimeRepository, application1.billingRepository)
            }
        }
    }
}
