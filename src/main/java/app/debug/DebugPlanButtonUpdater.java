/*
 * Reflects the current PlanType on DebugTopFragment's plan controls. create stores the value on a
 * new instance bound to the same fragment, and invoke runs it at once. invokeSuspend unchecks
 * debugPlanToggle for null; otherwise it checks debugPlanToggle and then the button matching the plan's
 * ordinal.
 */
package app.debug;

import com.google.android.material.button.MaterialButton;

import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment;

import app.model.PlanType;
import jp.co.renbezo.karaokeplus.databinding.FragmentDebugTopBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class DebugPlanButtonUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object plan;
    public final DebugTopFragment fragment;

    public DebugPlanButtonUpdater(DebugTopFragment debugFragment, Continuation cont) {
        super(2, cont);
        this.fragment = debugFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        DebugPlanButtonUpdater updater = new DebugPlanButtonUpdater(this.fragment, cont);
        updater.plan = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((DebugPlanButtonUpdater)this.create((PlanType)value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PlanType planType = (PlanType)this.plan;

        // A null plan means no plan is chosen. Only the toggle is cleared, and the plan buttons
        // keep whatever state they had.
        if (planType == null) {
            DebugTopFragment frag = this.fragment;
            FragmentDebugTopBinding binding = frag.binding;
            Intrinsics.checkNotNull(binding);
            boolean checked = false;
            binding.debugPlanToggle.setChecked(checked);

        } else {
            DebugTopFragment frag = this.fragment;
            FragmentDebugTopBinding binding = frag.binding;
            Intrinsics.checkNotNull(binding);
            binding.debugPlanToggle.setChecked(true);

            FragmentDebugTopBinding planBinding = frag.binding;
            Intrinsics.checkNotNull(planBinding);

            MaterialButton planButton;

            // Ordinals 0 to 3 map to the free, lite, standard-month and standard-year buttons; e.g. ordinal
            // 2 checks planStandardMonthButton. Any higher ordinal leaves all four buttons as they were while
            // the toggle stays checked. Buttons for other plans are not unchecked here.
            switch(planType.ordinal()) {
                case 0:
                    planButton = planBinding.planFreeButton;
                    planButton.setChecked(true);
                    break;
                case 1:
                    planButton = planBinding.planLiteButton;
                    planButton.setChecked(true);
                    break;
                case 2:
                    planButton = planBinding.planStandardMonthButton;
                    planButton.setChecked(true);
                    break;
                case 3:
                    planButton = planBinding.planStandardYearButton;
                    planButton.setChecked(true);
                    break;
            }
        }

        return Unit.INSTANCE;
    }
}
