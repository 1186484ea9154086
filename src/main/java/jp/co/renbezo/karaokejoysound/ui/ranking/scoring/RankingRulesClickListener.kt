/*
 * The light scoring ranking list's rules mark (branch 18 of the merged l_2, moved out): logs the
 * help event, then opens the rules page in the web view by the host's graph.
 */
package jp.co.renbezo.karaokejoysound.ui.ranking.scoring

import android.view.View
import app.nav.ActionMainToWebView
import app.nav.ActionRankingBoardToWebView
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.ui.ranking.board.RankingBoardActivity
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R

class RankingRulesClickListener(private val obj: RankingScoringListLightFragment) : View.OnClickListener {
    override fun onClick(view: View) {

        val rulesTitle: String
        val uri: String

        rulesTitle = obj.resources.getString(R.string.ranking_scoring_use_title)

        uri = obj.resources.getString(R.string.url_explanation_of_rules)
        // The help event is logged before any navigation, even when no web-view action
        // applies below.
        val fa = f3_2.w(obj.requireActivity())
        fa?.logScreenView(
            AnalyticsEvents.helpRule,
            null
        )
        val activity = obj.requireActivity()
        // The web-view action depends on the host's navigation graph: MainActivity and
        // RankingBoardActivity each have their own, and any other host gives null, so the
        // click only logs analytics.
        val data = if (activity is MainActivity) {
            ActionMainToWebView(
                rulesTitle,
                uri,
                AnalyticsHelper.ScreenType.none
            )
        } else {
            if (activity is RankingBoardActivity) {
                ActionRankingBoardToWebView(
                    rulesTitle,
                    uri,
                    AnalyticsHelper.ScreenType.none
                )
            } else {
                null
            }
        }
        if (data != null) {
            androidx.navigation.fragment.NavHostFragment.findNavController(obj).navigate(data)
        }
    }
}
