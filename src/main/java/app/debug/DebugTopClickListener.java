/*
 * Handles clicks on DebugTopFragment's buttons, with id selecting the action. Ids 0, 9 and the
 * default request debug data through DebugTopViewModel.fetchDebugData with amounts 10, 1 and 5.
 * Ids 1, 7 and 8 navigate by action id, and 2 writes false under an earphone dialog key. Ids 3 and
 * 4 reset ad songs or a cache and then show a fixed message, and 5 and 6 switch the SPC target.
 * Every case reads the fragment's repositories and view model at click time rather than at
 * construction.
 */
package app.debug;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment;
import jp.co.renbezo.karaokeplus.R;

import app.playback.PreferenceStore;
import app.playback.PrefKey;
import app.playback.TargetEnvironment;
import app.remote.BonusTimeRepositoryImpl;
import concurrent.CasHelper;
import androidx.navigation.fragment.NavHostFragment;
import preference.BonusTimeTargetFlagKt;
import app.history.PlayHistoryHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DebugTopClickListener implements View.OnClickListener {
    public final DebugTopFragment frag;
    /**
     * Fixed by whoever builds the listener; any value outside 0–9 runs the default fetch with
     * amount 5.
     */
    public final int id;

    public DebugTopClickListener(DebugTopFragment debugFragment, int i) {
        this.id = i;
        this.frag = debugFragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.id) {
            case 0: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                DebugTopViewModel viewModel = frag.getViewModel();
                // Passes amount 10 with the fragment's debugRepository and repository. The view
                // model starts the work in its own scope, so this click returns at once.
                int amount = 10;
                CasHelper debugRepository = frag.casHelper;
                BonusTimeRepositoryImpl repository = frag.bonusTimeRepository;
                viewModel.fetchDebugData(amount, debugRepository, repository);
                break;
            }
            case 1: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                int actionId = R.id.action_debug_top_to_billing;
                // Navigates with a null bundle and null options, so the destination gets no
                // arguments. The action id must be reachable from the current destination, or
                // navigate throws.
                NavHostFragment.findNavController(frag).navigate(actionId, null, null);
                break;
            }
            case 2: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                DebugTopViewModel viewModel = frag.getViewModel();
                viewModel.getClass();
                // The fragment's settingRepository is only checked for null here. The flag itself
                // is written through a new DefaultPreferenceStore as false under
                // PrefKey.HIDE_EARPHONE_STATUS_DIALOG.
                Intrinsics.checkNotNullParameter((Object)frag.dateFormatter, "repository");

                PreferenceStore store = new PreferenceStore();
                PrefKey key = PrefKey.HIDE_EARPHONE_STATUS_DIALOG;
                store.putBooleanValue(key, false);
                break;
            }
            case 3: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                JoysoundPlusApp app = JoysoundPlusApp.instance;
                Intrinsics.checkNotNull(app);
                LinkedHashMap emptySongs = new LinkedHashMap();
                // Resets the app's ad songs with an empty map and shows the message.
                // refreshAdSongs then re-reads the songs so adSongsState reflects the reset.
                PlayHistoryHelper.writeSongMap(app, emptySongs);
                String msg = "リセットしました";
                frag.showMessage(msg);

                // Must come after resetAdSongs; refreshing first would publish the old list again.
                frag.getViewModel().refreshAdSongs();
                break;
            }
            case 4: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                Context context = frag.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                boolean clearAll = true;
                // Passes true as clearAll. The message is shown only after the flag is set, so
                // it does not appear if the call throws.
                BonusTimeTargetFlagKt.setBonusTimeTargetFlag(context, clearAll);
                String msg = "リセットしました";
                frag.showMessage(msg);
                break;
            }
            case 5: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                DebugTopViewModel viewModel = frag.getViewModel();
                // DEV and STG both go through setSpcTarget, which stores target.value before
                // publishing the target.
                TargetEnvironment target = TargetEnvironment.SPC_TARGET_DEV;
                viewModel.setSpcTarget(target);
                break;
            }
            case 6: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                DebugTopViewModel viewModel = frag.getViewModel();
                TargetEnvironment target = TargetEnvironment.SPC_TARGET_STG;
                viewModel.setSpcTarget(target);
                break;
            }
            case 7: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                int actionId = R.id.action_debug_top_to_add_song_score;
                NavHostFragment.findNavController(frag).navigate(actionId, null, null);
                break;
            }
            case 8: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                int actionId = R.id.action_debug_top_to_add_voice_range;
                NavHostFragment.findNavController(frag).navigate(actionId, null, null);
                break;
            }
            case 9: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                DebugTopViewModel viewModel = frag.getViewModel();
                int amount = 1;
                CasHelper debugRepository = frag.casHelper;
                BonusTimeRepositoryImpl repository = frag.bonusTimeRepository;
                viewModel.fetchDebugData(amount, debugRepository, repository);
                break;
            }
            default: {
                DebugTopFragment frag = this.frag;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                DebugTopViewModel viewModel = frag.getViewModel();
                int amount = 5;
                CasHelper debugRepository = frag.casHelper;
                BonusTimeRepositoryImpl repository = frag.bonusTimeRepository;
                viewModel.fetchDebugData(amount, debugRepository, repository);
                break;
            }
        }
    }
}
