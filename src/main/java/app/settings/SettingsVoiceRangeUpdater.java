/*
 * Toggles the voice-range section of SettingsVoiceRangeFragment from a boolean emitted to it.
 * create copies the fragment into a fresh instance and stores the boolean in enabled. invoke does
 * the same and then runs invokeSuspend straight away, so each value is handled on its own instance
 * and the body never suspends. When enabled is true, the LinearLayout is shown, the TextView is
 * hidden, the Button is disabled and the ImageView gets img_piano_disable2. When it is false, only
 * the LinearLayout is hidden, and the other views keep whatever an earlier true run set.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.os;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import androidx.appcompat.content.res.AppCompatResources;
import app.service.ServiceNames;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsVoiceRangeFragment;
import jp.co.renbezo.karaokeplus.R;

public final class SettingsVoiceRangeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsVoiceRangeFragment fragment;
    /**
     * Set only by create from its boolean argument, and read once by invokeSuspend.
     */
    public boolean enabled;

    public SettingsVoiceRangeUpdater(SettingsVoiceRangeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SettingsVoiceRangeUpdater settingsVoiceRangeUpdater = new SettingsVoiceRangeUpdater(this.fragment, continuation);
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean, so
        // only Boolean values may be passed.
        settingsVoiceRangeUpdater.enabled = ((Boolean) obj).booleanValue();
        return settingsVoiceRangeUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is unboxed and boxed again, so a null value fails here before create runs.
        SettingsVoiceRangeUpdater settingsVoiceRangeUpdater = (SettingsVoiceRangeUpdater) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is dropped, and invoke always returns Unit.INSTANCE.
        settingsVoiceRangeUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.enabled) {
            os binding = this.fragment.binding;
            // fragment.binding is read again before each view change, and each read must be
            // non-null when this runs.
            Intrinsics.checkNotNull(binding);
            ((LinearLayout) binding.h).setVisibility(View.VISIBLE);
            os binding2 = this.fragment.binding;
            Intrinsics.checkNotNull(binding2);
            ((TextView) binding2.i).setVisibility(View.GONE);
            os binding3 = this.fragment.binding;
            Intrinsics.checkNotNull(binding3);
            ((Button) binding3.j).setEnabled(false);
            os binding4 = this.fragment.binding;
            Intrinsics.checkNotNull(binding4);
            ImageView imageView = (ImageView) binding4.e;
            // requireContext throws IllegalStateException if the fragment is not attached when a
            // true value arrives.
            Context requireContext = this.fragment.requireContext();
            Object serviceNames = ServiceNames.INSTANCE;
            imageView.setImageDrawable(AppCompatResources.getDrawable(requireContext, R.drawable.img_piano_disable2));
        } else {
            // The false branch only hides the layout and leaves the button and the image
            // unchanged.
            os binding5 = this.fragment.binding;
            Intrinsics.checkNotNull(binding5);
            ((LinearLayout) binding5.h).setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
