/*
 * Suspend lambda that draws a VoiceRange on the voice-range fragment. If the range is backed by at
 * least three songs, it renders the min-to-max span on the piano image through PianoKeyRenderer,
 * hides the insufficient-songs text and enables the action button. With fewer songs or an unknown
 * count, it shows a disabled piano image, reveals that text and disables the button. A null range
 * also shows the disabled image and disables the button, but leaves the text's visibility as it
 * was.
 */
package app.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import jp.co.renbezo.karaokejoysound.entity.VoiceRange;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsVoiceRangeFragment;
import jp.co.renbezo.karaokeplus.R;

import app.karaoke.model.SongKeyRange;
import app.karaoke.model.KeyRangeCountInfo;
import piano.KeyDisplayMode;
import piano.PianoKeyRenderer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VoiceRangeBinder extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object range;
    public final SettingsVoiceRangeFragment fragment;

    @Override
    public Object invoke(Object value, Object continuation) {
        return ((VoiceRangeBinder)this.create((VoiceRange)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // Each value gets its own instance sharing the fragment; only range is set.
        VoiceRangeBinder binder = new VoiceRangeBinder(this.fragment, continuation);
        binder.range = value;

        return binder;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        VoiceRange range = (VoiceRange)this.range;
        // Stays null until a non-null range has been handled, and drives the fallback below.
        Unit bound = null;
        SettingsVoiceRangeFragment fragment = this.fragment;
        Unit outcome;
        if (range != null) {
            Integer numberOfSongs = range.getNumberOfSongs();
            KeyRangeCountInfo songsNumber = new KeyRangeCountInfo(numberOfSongs);

            // Bundles the min and max voice range with the song info for the renderer.
            SongKeyRange songKeyRange = new SongKeyRange(range.getMinVoiceRange(), range.getMaxVoiceRange(), songsNumber);
            // Fewer than three songs (or none known) is not enough to show a range.
            boolean isShow = numberOfSongs != null && numberOfSongs.intValue() >= 3 ? false : true;

            // Example: numberOfSongs 2 or null makes isShow true and takes the disabled path,
            // while 3 makes it false and the range is drawn.
            if (isShow) {
                ((ImageView)fragment.binding.e)
                            .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.img_piano_disable2));

                ((TextView)fragment.binding.i).setVisibility(View.VISIBLE);

                ((Button)fragment.binding.j).setEnabled(false);
                outcome = Unit.INSTANCE;
            } else {
                PianoKeyRenderer pianoKeyRenderer =
                        fragment.pianoImage;

                ImageView imageView = (ImageView)fragment.binding.e;
                // Draws into the binding's image view in VOCAL_RANGE mode, using the fragment's
                // shared renderer.
                pianoKeyRenderer.drawKeyRange(imageView, KeyDisplayMode.VOCAL_RANGE,
                        songKeyRange, true);

                ((TextView)fragment.binding.i).setVisibility(View.GONE);

                ((Button)fragment.binding.j).setEnabled(true);
                outcome = Unit.INSTANCE;
            }

            // Marks the range as handled so the null fallback below is skipped.
            bound = outcome;
        }

        outcome = bound;
        // Reached only for a null range, because both non-null branches set bound.
        if (bound == null) {
            ((ImageView)fragment.binding.e)
                        .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.img_piano_disable2));

            ((Button)fragment.binding.j).setEnabled(false);
            outcome = Unit.INSTANCE;
        }

        // Always Unit.INSTANCE, since every path assigns it.
        return outcome;
    }

    public VoiceRangeBinder(SettingsVoiceRangeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

}
