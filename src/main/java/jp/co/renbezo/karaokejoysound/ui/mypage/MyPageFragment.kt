/*
 * Builds the my-page screen from a bonus-time banner and a five-tab pager. It picks the first tab
 * from any pending deep link held by the application. The bonus banner's visibility and countdown
 * follow viewModel7's isCompleteBonus and countDown LiveData. The binding exists only from
 * onCreateView to onDestroyView. bonusTime is created in onCreateView, runs its timer while the
 * countdown is active, and is torn down in onPause and whenever the countdown stops qualifying.
 */
package jp.co.renbezo.karaokejoysound.ui.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.countdown.CountdownView
import app.countdown.MyPageViewModel
import app.karaoke.model.CustomerType
import app.mypage.nav.MyPageBonusHandler
import jp.co.renbezo.karaokeplus.databinding.ViewBonusTimeBinding
import jp.co.renbezo.karaokeplus.databinding.FragmentMypageBinding
import app.playback.DeepLinkAction
import androidx.navigation.fragment.NavHostFragment
import app.lockstate.UnlockedFragment
import jp.co.renbezo.karaokeplus.databinding.ViewPagerBinding
import androidx.viewpager2.widget.ViewPager2
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import androidx.lifecycle.MutableLiveData
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokeplus.R
import androidx.viewbinding.ViewBindings
import tabs.MyPagePagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
class MyPageFragment : UnlockedFragment() {
    val viewModel7: MyPageViewModel by viewModels()

    /** Whether the bonus-time banner shows, as MyPageBonusHandler last left it. */
    val pendingTab = MutableLiveData<Boolean?>(null)

    /**
     * Whether the pages show their bonus-time notes: true while no bonus time runs, null until the
     * bonus state is known. The recordings page's free-plan cover observes it.
     */
    val bonusTimeNotesVisible = MutableLiveData<Boolean?>(null)

    private var binding: FragmentMypageBinding? = null

    lateinit var bonusTime: CountdownView

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * 戻るボタンが押下された際のイベントの処理をします
     */
    override fun isBackHandled(): Boolean {
        // While attached, Back closes the whole activity and reports the event as handled. When
        // detached, it returns false so the caller handles Back.
        val currentActivity = activity
        return if (currentActivity != null) {
            currentActivity.finish()
            true
        } else {
            false
        }
    }

    override fun getRootLayout(): ConstraintLayout
        {
            // This is only valid between onCreateView and onDestroyView. Outside that window
            // binding is null and this throws.
            return binding!!.root
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mypage, container, false)
        // 見つからなかった場合に報告するビューID
        var missingId = R.id.view_bonus_time
        val bonusTimeView: View? = ViewBindings.findChildViewById(view, R.id.view_bonus_time)
        if (bonusTimeView != null) {
            val bonusTimeBinding = ViewBonusTimeBinding.bind(bonusTimeView)
            val pagerView: View? = ViewBindings.findChildViewById(view, R.id.view_pager)
            if (pagerView != null) {
                val pagerBinding = ViewPagerBinding.bind(pagerView)
                val myPageBinding = FragmentMypageBinding(view as ConstraintLayout, bonusTimeBinding, pagerBinding)
                binding = myPageBinding

                // タブを開くイベントを受け取る
                pagerBinding.viewPager.apply {
                    // NOTE: 隣のタブも事前に生成しておく
                    offscreenPageLimit = 1
                    // Titles are set only for positions 0–4. Any other position keeps the tab's
                    // existing text.
                    adapter = MyPagePagerAdapter(this@MyPageFragment)
                    TabLayoutMediator(pagerBinding.tabLayout, this) { tab, position ->
                        when (position) {
                            0 ->
                                tab.text = getString(R.string.karaoke_score)
                            1 ->
                                tab.text = getString(R.string.mypage_recent_song)
                            2 ->
                                tab.text = getString(R.string.mypage_totalrecord)
                            3 ->
                                tab.text = getString(R.string.mypage_favorite_song)
                            4 ->
                                tab.text = getString(R.string.mypage_playlist)
                        }
                    }.attach()

                    // Score, history and record links clear the pending link once their tab is
                    // chosen. Favourite and playlist links pick tab 3 or 4 but leave it pending.
                    // Example: MY_PAGE_RECORD selects tab 2 and sets the pending value to null.
                    val tab = when (JoysoundPlusApp.instance!!.pendingDeepLinkParams?.action) {
                        DeepLinkAction.MY_PAGE_SCORE -> {
                            JoysoundPlusApp.instance!!.pendingDeepLinkParams = null
                            0
                        }
                        DeepLinkAction.MY_PAGE_HISTORY -> {
                            JoysoundPlusApp.instance!!.pendingDeepLinkParams = null
                            1
                        }
                        DeepLinkAction.MY_PAGE_RECORD -> {
                            JoysoundPlusApp.instance!!.pendingDeepLinkParams = null
                            2
                        }
                        DeepLinkAction.MY_PAGE_FAVORITE_DATE, DeepLinkAction.MY_PAGE_FAVORITE_ARTIST -> {
                            3
                        }
                        DeepLinkAction.MY_PAGE_PLAYLIST -> {
                            4
                        }
                        else -> {
                            null
                        }
                    }

                    // With no matching link, the pager stays on its first page.
                    tab?.let {
                        setCurrentItem(it)
                    }
                }

                pagerBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        logPageSelected(position)
                    }
                })

                val bonusTimeLayout = myPageBinding.viewBonusTime as ViewBonusTimeBinding
                bonusTime = CountdownView(
                    bonusTimeLayout.root,
                    bonusTimeLayout.bonusTimeRemaining as AppCompatTextView,
                ) {
                    // When the countdown runs out, the bonus state is fetched again.
                    reloadBonusTime()
                }.apply {
                    setNavigationClick(requireActivity(), NavHostFragment.findNavController(this@MyPageFragment))
                }

                return myPageBinding.root
            }
            missingId = R.id.view_pager
        }
        // Reached only when a required child view is absent. The fragment then fails instead of
        // returning a partial layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel7.onViewDestroyed()

        pendingTab.setValue(null)

        // Clearing the binding makes later rootLayout and observer access throw until the view is
        // created again.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the bonus state is reloaded after returning from other
        // screens; only a free or Lite plan has bonus time, a Standard plan hides the banner.
        reloadBonusTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The banner is visible only while the bonus is complete. A false or missing state hides
        // it.
        viewModel7.isCompleteBonus.observe(viewLifecycleOwner) {
            if (it) {
                (binding!!.viewBonusTime as ViewBonusTimeBinding).root.setVisibility(View.VISIBLE)
            } else {
                (binding!!.viewBonusTime as ViewBonusTimeBinding).root.setVisibility(View.GONE)
            }
        }
        viewModel7.countDown.observe(viewLifecycleOwner) {
            // The timer runs only when both conditions hold. Example: complete with countDown 120
            // calls startTimer, while countDown 0 calls destroy. The pause flag is then the
            // opposite of isCompleteBonus, and it is skipped while that value is null.
            if (viewModel7.isCompleteBonus.value == true
                && it > 0
            ) {
                bonusTime.show(viewModel7.endBonusTime)
            } else {
                bonusTime.hide()
            }

            // ボーナス中の状態を画面に反映する
            viewModel7.isCompleteBonus.value?.let { isCompleted ->
                dispatchBonusTimePause(!isCompleted)
            }
        }
    }

    /** ボーナス中の状態を各ページに伝える: the bonus-time notes show while no bonus time runs. */
    private fun dispatchBonusTimePause(paused: Boolean) {
        bonusTimeNotesVisible.value = paused
    }

    fun reloadBonusTime() {
        val plan = (requireActivity().application as JoysoundPlusApp).billingRepository.getCurrentPlan()
        MyPageBonusHandler(0, this)(CustomerType.fromPlan(plan))
    }

    /**
     * Positions map to tabs in this order: 0 scoring, 1 history, 2 recording, 3 favourite, 4
     * playlist. For example, selecting position 3 logs the favourite event, and any position above
     * 4 logs nothing.
     */
    fun logPageSelected(position: Int) {
        val event = when (position) {
            0 -> AnalyticsEvents.appearMyPageScoring
            1 -> AnalyticsEvents.appearMyPageHistory
            2 -> AnalyticsEvents.appearMyPageRecording
            3 -> AnalyticsEvents.appearMyPageFavorite
            4 -> AnalyticsEvents.appearMyPagePlaylist
            else -> return
        }
        f3_2.w(requireActivity())?.logScreenView(event, null)
    }

    override fun onPause() {
        super.onPause()

        // The countdown is stopped on every pause. It restarts only when countDown emits again
        // with the bonus complete.
        bonusTime.cancelTick()
    }
}
