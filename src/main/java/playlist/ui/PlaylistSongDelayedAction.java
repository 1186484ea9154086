/*
 * Runs deferred actions for the playlist song screen, with actionId choosing the action. Action 0
 * is scheduled by PlaylistSongClickListener2 200 ms after a click and loads song info only if the
 * fragment is still resumed. Actions 1 and 2 both open PlanModalActivity with purchase-plan
 * arguments, and any other id calls setMode(4) on a MainActivity host.
 */
package playlist.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import app.purchase.plan.PlanModalActivityArgs;
import app.remote.ContentService;

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import jp.co.renbezo.karaokejoysound.MainActivity;
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem;
import jp.co.renbezo.karaokejoysound.ui.plan.PlanModalActivity;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;

public final class PlaylistSongDelayedAction implements Runnable {
    public final int actionId;
    public final PlaylistSongFragment fragment;

    public PlaylistSongDelayedAction(PlaylistSongFragment playlistSongFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = playlistSongFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.actionId;
        MainActivity mainActivity = null;
        PlaylistSongFragment playlistSongFragment = this.fragment;
        switch (action) {
            case 0: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                // The fragment may have paused during the delay; when it is not resumed, this
                // action does nothing.
                if (playlistSongFragment.isResumed()) {
                    PlaylistSongViewModel2 songViewModel = playlistSongFragment.getSongViewModel();
                    ContentService contentService = playlistSongFragment.getLocalRepository();
                    // The song number comes from the PlaylistSongItem that CollectionsKt.first takes from
                    // songList, and it is passed together with the fragment's ContentService.
                    songViewModel.loadSongInfo(((PlaylistSongItem) CollectionsKt.first(playlistSongFragment.getSongList())).getSelSongNo(), contentService);
                    return;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                JoysoundPlusApp joysoundPlusApp = JoysoundPlusApp.instance;
                Intrinsics.checkNotNull(joysoundPlusApp);
                // The intent's Context is JoysoundPlusApp.instance, while startActivity is still
                // called on the fragment.
                Intent intent = new Intent(joysoundPlusApp, (Class<?>) PlanModalActivity.class);
                int zero = PlaylistSongFragment.ZERO;
                // The "scoring" extra is the result of Intrinsics.areEqual applied to the current d() value
                // of scoringEnabledView and Boolean.TRUE; scoringEnabledView shares its holder
                // with scoringEnabled.
                intent.putExtra("scoring", Intrinsics.areEqual(playlistSongFragment.getSongViewModel().scoringEnabledView.getValue(), Boolean.TRUE));
                // The plan arguments carry the AD_LIMIT_OVER_DIALOG transition and a null second
                // value, and toBundle merges them into the intent's extras.
                intent.putExtras(new PlanModalActivityArgs(AnalyticsHelper.PurchaseTransition.AD_LIMIT_OVER_DIALOG, null).toBundle());
                playlistSongFragment.startActivity(intent);
                return;
            }
            case 2: {
                // Action 2 is identical to action 1: both open the same screen with the same
                // extras.
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                JoysoundPlusApp joysoundPlusApp2 = JoysoundPlusApp.instance;
                Intrinsics.checkNotNull(joysoundPlusApp2);
                Intent intent2 = new Intent(joysoundPlusApp2, (Class<?>) PlanModalActivity.class);
                int zero = PlaylistSongFragment.ZERO;
                intent2.putExtra("scoring", Intrinsics.areEqual(playlistSongFragment.getSongViewModel().scoringEnabledView.getValue(), Boolean.TRUE));
                intent2.putExtras(new PlanModalActivityArgs(AnalyticsHelper.PurchaseTransition.AD_LIMIT_OVER_DIALOG, null).toBundle());
                playlistSongFragment.startActivity(intent2);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                FragmentActivity activity = playlistSongFragment.getActivity();
                // A null activity fails the instanceof test, as does any non-MainActivity host, so
                // in both cases this action does nothing.
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                }
                if (mainActivity != null) {
                    mainActivity.setMode(4);
                    return;
                }
                return;
            }
        }
    }
}
