/*
 * Handles every tap on the song detail screen through one listener whose action number, fixed at
 * construction, picks the behaviour. Most branches first check that the fragment's binding is
 * non-null, so taps that arrive after the view is gone do nothing. The key and tempo branches
 * change values read through the view model's saved state and then ask the fragment to redraw.
 * They also raise the fragment's isFooterVisible or isHeaderVisible flag, which the default branch
 * reads to log the final key or tempo once. Other branches log analytics, navigate, or open
 * dialogs that get a FragmentHolder so they can reach back to the fragment.
 */
package app.search.actions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.gms.internal.play_billing.f3_2;
import com.google.android.material.snackbar.Snackbar;

import app.countdown.CountdownView;
import app.error.ErrorMapper;
import app.karaoke.model.SongSetKeys;
import app.model.PlanType;
import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.playback.PrefKey;
import app.playback.PreferenceStore;
import app.playlist.EarphoneStatusDialog;
import app.playlist.MusicDetailMenuDialog;
import app.ranking.SongSetViewBinding;
import app.remote.ContentService;

import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig;
import jp.co.renbezo.karaokejoysound.ui.data.AmazonInfo;
import jp.co.renbezo.karaokejoysound.ui.data.OutsideUrlInfo;
import jp.co.renbezo.karaokejoysound.ui.data.Song;
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide;
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey;
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;
import jp.co.renbezo.karaokeplus.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DetailClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 14 have their own cases, and any other value runs
     * the default branch.
     */
    public final int action;
    public final SearchMusicDetailFragment fragment;

    public DetailClickListener(SearchMusicDetailFragment searchMusicDetailFragment, int i) {
        this.action = i;
        this.fragment = searchMusicDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        // i2 is reused: as the fallback original key of 0 in case 3, and as a 0/1 flag in cases 4
        // and 13.
        int i2 = 0;
        // Stays null in case 13 unless the selected song has outside URL info, so the menu dialog
        // may receive a null Amazon entry.
        AmazonInfo amazonInfo = null;
        SearchMusicDetailFragment fragment = this.fragment;
        switch (i) {
            // Finishes the whole hosting activity, not just this fragment; if the fragment is
            // detached, getActivity returns null and nothing happens.
            case 0:
                if (fragment.binding != null) {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                return;
            // Key steps and the original key: SearchMusicDetailFragment.stepKey and resetKey.
            case 1:
                fragment.stepKey(1);
                return;
            case 2:
                fragment.stepKey(-1);
                return;
            case 3:
                fragment.resetKey();
                return;
            case 4:
                // Your best key: the branch is SearchMusicDetailFragment.openYourBestKey.
                fragment.openYourBestKey();
                return;
            // Tempo steps: SearchMusicDetailFragment.stepTempo.
            case 5:
                fragment.stepTempo(1);
                return;
            case 6:
                fragment.stepTempo(-1);
                return;
            case 7:
                SongSetViewBinding songSetViewBinding3 = fragment.binding == null ? null : fragment.binding.getViewSongSet();
                // Reacts only on the FREE or LITE plan; for any other plan a tap here does nothing
                // in this listener.
                if (songSetViewBinding3 != null && (fragment.getFavoriteRepository().getCurrentPlan() == PlanType.FREE || fragment.getFavoriteRepository().getCurrentPlan() == PlanType.LITE)) {
                    String string = fragment.getString(R.string.song_set_ghost_plan_message);
                    // Duration -1 is Snackbar.LENGTH_SHORT; the plan message string is shown on
                    // the binding's root view.
                    Snackbar.make(songSetViewBinding3.getRoot(), string, -1).show();
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        AnalyticsTracker tracker2 = f3_2.w(activity);
                        if (tracker2 != null) {
                            // The ghost-mode error event carries a fixed string under the key
                            // "error".
                            tracker2.logScreenView(AnalyticsEvents.ghostModeError, BundleKt.bundleOf(new Pair("error", "スタンダード以外")));
                        }
                        return;
                    }
                    return;
                }
                return;
            case 8:
                if (fragment.binding != null) {
                    AnalyticsTracker tracker3 = f3_2.w(fragment.requireActivity());
                    if (tracker3 != null) {
                        tracker3.logScreenView(AnalyticsEvents.helpGhost, null);
                    }
                    // This branch and case 10 both log their own help event, then navigate to
                    // directions built by ErrorMapper.of from a title string and a URL string
                    // resource.
                    NavController findNavController2 = FragmentKt.findNavController(fragment);
                    String string2 = fragment.getResources().getString(R.string.music_detail_header_ghost_use_title);
                    String string3 = fragment.getResources().getString(R.string.url_about_ghost);
                    findNavController2.navigate(ErrorMapper.of(string2, string3));
                    return;
                }
                return;
            case 9:
                if (fragment.binding != null) {
                    // Always passes false, so this control only switches ghost mode off, never on.
                    fragment.onGhostModeChanged(false);
                    return;
                }
                return;
            case 10:
                if (fragment.binding != null) {
                    AnalyticsTracker tracker4 = f3_2.w(fragment.requireActivity());
                    if (tracker4 != null) {
                        tracker4.logScreenView(AnalyticsEvents.helpMedal, null);
                    }
                    NavController findNavController3 = FragmentKt.findNavController(fragment);
                    String string4 = fragment.getResources().getString(R.string.music_detail_header_medal_use_title);
                    String string5 = fragment.getResources().getString(R.string.url_about_song_medal);
                    findNavController3.navigate(ErrorMapper.of(string4, string5));
                    return;
                }
                return;
            case 11:
                if (fragment.binding != null) {
                    // Always passes false to toggleFavorite.
                    fragment.toggleFavorite(false);
                    return;
                }
                return;
            case 12:
                if (fragment.binding != null) {
                    fragment.showPlaylistDialog();
                    return;
                }
                return;
            case 13:
                // The menu: the branch is SearchMusicDetailFragment.showMenu.
                fragment.showMenu();
                return;
            case 14:
                // The volume dialog: the branch is SearchMusicDetailFragment.openVolumeSetting.
                fragment.openVolumeSetting();
                return;
            default:
                // Sing: the branch is SearchMusicDetailFragment.onSingClick.
                fragment.onSingClick();
                return;
        }
    }
}
