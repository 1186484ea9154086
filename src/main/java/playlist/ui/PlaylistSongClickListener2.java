/*
 * Handles clicks on the playlist song screen, with one listener class serving every button and
 * actionId choosing the action. Most actions read or flip state on the fragment's
 * PlaylistSongViewModel2, whose Boolean holders are seeded non-null so they can be unboxed here.
 * Other actions open a PlaylistDialogFragment, navigate to the edit screen, or post a
 * PlaylistSongDelayedAction. Actions that need the fragment's playlistItem end in a
 * NullPointerException from throw null when it is unset.
 */
package playlist.ui;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.internal.play_billing.f3_2;

import app.model.RepeatMode;
import app.nav.ActionMypageToPlaylistEdit;
import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.playlist.AddSongType;
import app.playlist.PlaylistDialogFragment;

import jp.co.renbezo.karaokejoysound.MainActivity;
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment;

public final class PlaylistSongClickListener2 implements View.OnClickListener {
    /**
     * Values 0 to 10 select the cases below; any other value falls to the default branch, which
     * flips scoringEnabled.
     */
    public final int actionId;
    public final PlaylistSongFragment fragment;

    public PlaylistSongClickListener2(PlaylistSongFragment playlistSongFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = playlistSongFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.actionId;
        MainActivity mainActivity = null;
        PlaylistSongFragment playlistSongFragment = this.fragment;
        switch (action) {
            case 0: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                androidx.navigation.fragment.NavHostFragment.findNavController(playlistSongFragment).popBackStack();
                return;
            }
            case 1: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                PlaylistItem playlistItem = playlistSongFragment._playlistItem;
                // The item must be set before this button works; when it is null, Intrinsics.throwUninitializedPropertyAccessException
                // receives the field name and throw null raises a NullPointerException.
                if (playlistItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_playlistItem");
                    throw null;
                }
                int defaultIndex = PlaylistDialogFragment.DEFAULT_INDEX;
                // The dialog is built with AddSongType.MENU_PLAYLIST and the playlist's name, and
                // its callback is a PlaylistItemListener given the same item and mode 1.
                PlaylistDialogFragment newInstance = PlaylistDialogFragment.createPlaylistMenu(AddSongType.MENU_PLAYLIST, playlistItem.getName(), null);
                FragmentManager supportFragmentManager = playlistSongFragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                newInstance.showWithCallback(supportFragmentManager, new PlaylistItemListener(playlistSongFragment, playlistItem, 1));
                return;
            }
            case 2: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                // Cases 2 and 4 both call addSong and differ only in passing an empty string here
                // and null there.
                playlistSongFragment.addSong("");
                return;
            }
            case 3: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                PlaylistSongViewModel2 songViewModel = playlistSongFragment.getSongViewModel();
                PlaylistItem playlistItem = playlistSongFragment._playlistItem;
                if (playlistItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_playlistItem");
                    throw null;
                }
                // loadPage sets requestStatus to REQUESTING and then launches the fetch for this
                // playlist's id.
                songViewModel.loadPage(playlistItem.getId());
                return;
            }
            case 4: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                playlistSongFragment.addSong(null);
                return;
            }
            case 5: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                FragmentActivity requireActivity = playlistSongFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                AnalyticsTracker analyticsTracker = f3_2.w(requireActivity);
                // When no tracker is returned, logging is skipped but navigation below still
                // happens.
                if (analyticsTracker != null) {
                    analyticsTracker.logScreenView(AnalyticsEvents.playlistEdit, MapsKt.mapOf(new Pair("edit_from", "アイコン")));
                }
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(playlistSongFragment);
                PlaylistItem playlistItem2 = playlistSongFragment._playlistItem;
                // The item is checked only after logging, so a missing item still logs the screen
                // view before throwing.
                if (playlistItem2 != null) {
                    navController.navigate(new ActionMypageToPlaylistEdit(playlistItem2));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("_playlistItem");
                    throw null;
                }
            }
            case 6: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                FragmentActivity activity = playlistSongFragment.getActivity();
                // Only a MainActivity host receives setMode(0); with any other host the delayed action
                // is still posted.
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                }
                if (mainActivity != null) {
                    mainActivity.setMode(0);
                }
                // Posts action 0 of PlaylistSongDelayedAction to the main thread after 200 ms;
                // that action re-checks isResumed because the fragment can pause during the delay.
                new Handler(Looper.getMainLooper()).postDelayed(new PlaylistSongDelayedAction(playlistSongFragment, 0), 200L);
                return;
            }
            case 7: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                MutableLiveData autoScroll = playlistSongFragment.getSongViewModel().isAutoScroll;
                // The cast and negation need a non-null value; isAutoScroll starts TRUE, so the
                // first click stores FALSE and the next stores TRUE.
                Object current = autoScroll.getValue();
                Intrinsics.checkNotNull(current);
                autoScroll.setValue(Boolean.valueOf(!((Boolean) current).booleanValue()));
                return;
            }
            case 8: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                MutableLiveData repeatModeData = playlistSongFragment.getSongViewModel().repeatMode;
                // Index 1 gives ONE, index 3 gives ALL, and any other index or a null value gives
                // OFF; RepeatModeSwitchMap fixes which constants yield 1 and 3.
                RepeatMode repeatMode = (RepeatMode) repeatModeData.getValue();
                RepeatMode nextMode = RepeatMode.OFF;
                if (repeatMode != null) {
                    int index = RepeatModeSwitchMap.$SwitchMap$app$model$RepeatMode[repeatMode.ordinal()];
                    if (index == 1) {
                        nextMode = RepeatMode.ONE;
                    } else if (index == 3) {
                        nextMode = RepeatMode.ALL;
                    }
                }
                repeatModeData.setValue(nextMode);
                return;
            }
            case 9: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                MutableLiveData scoring = playlistSongFragment.getSongViewModel().isScoring;
                Object current = scoring.getValue();
                Intrinsics.checkNotNull(current);
                scoring.setValue(Boolean.valueOf(!((Boolean) current).booleanValue()));
                return;
            }
            case 10: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                MutableLiveData repeatEnabled = playlistSongFragment.getSongViewModel().repeatEnabled;
                // repeatEnabled starts FALSE and is separate from the repeatMode value cycled in
                // case 8.
                Object current = repeatEnabled.getValue();
                Intrinsics.checkNotNull(current);
                repeatEnabled.setValue(Boolean.valueOf(!((Boolean) current).booleanValue()));
                return;
            }
            default: {
                int zero = PlaylistSongFragment.ZERO;
                Intrinsics.checkNotNullParameter(playlistSongFragment, "this$0");
                MutableLiveData scoringEnabled = playlistSongFragment.getSongViewModel().scoringEnabled;
                // scoringEnabled starts TRUE, so the first click turns it off;
                // PlaylistSongDelayedAction reads this same holder through scoringEnabledView for
                // its "scoring" extra.
                Object current = scoringEnabled.getValue();
                Intrinsics.checkNotNull(current);
                scoringEnabled.setValue(Boolean.valueOf(!((Boolean) current).booleanValue()));
                return;
            }
        }
    }
}
