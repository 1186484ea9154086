/*
 * Click handler for the voice-range settings screen, with the action picked by the constructor's
 * mode. One action pops the navigation back stack. Another builds a yes/no dialog whose positive
 * button passes the work to a ClickHandler on the fragment. The rest launch
 * VoiceRangeFlagLoaderLauncher in the ToggleStateViewModel's scope, using the fragment's services.
 */
package app.settings;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import androidx.appcompat.app.AlertDialog.Builder;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsVoiceRangeFragment;
import jp.co.renbezo.karaokeplus.R;

import app.entry.ClickHandler;
import app.nav.DialogClickListener;
import androidx.navigation.fragment.NavHostFragment;
import app.remote.ContentService;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VoiceRangeClickListener implements View.OnClickListener {

    public final int mode;

    public final SettingsVoiceRangeFragment fragment;

    public VoiceRangeClickListener(SettingsVoiceRangeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // mode: 0 = back, 1 = reset confirmation, other = reload
    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0: {
                VoiceRangeClickListener voiceRangeClickListener = this;
                NavHostFragment.findNavController(voiceRangeClickListener.fragment).popBackStack();

                return;
            }
            case 1: {
                VoiceRangeClickListener voiceRangeClickListener = this;
                Builder builder = new Builder(voiceRangeClickListener.fragment.requireContext());
                builder.setTitle(R.string.settings_voice_range_reset_confirm_title);
                builder.setMessage(R.string.settings_voice_range_reset_confirm_message);
                // Nothing is reset by this click; the reset is left to the ClickHandler and runs
                // only if the user taps yes.
                builder.setPositiveButton(R.string.yes, new ClickHandler(voiceRangeClickListener.fragment, 3));
                builder.setNegativeButton(R.string.no, new DialogClickListener(16));
                builder.create().show();

                return;
            }
            default: {
                VoiceRangeClickListener voiceRangeClickListener = this;
                ToggleStateViewModel viewModel = voiceRangeClickListener.fragment.getVoiceRangeViewModel();
                ContentService contentService = voiceRangeClickListener.fragment.getAppServices();
                // Launched in viewModelScope, so the load outlives the fragment's view and is
                // cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoiceRangeFlagLoaderLauncher(contentService, viewModel, null));

                return;
            }
        }
    }
}
