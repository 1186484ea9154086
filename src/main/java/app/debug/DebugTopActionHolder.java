/*
 * Stores a DebugTopFragment and an integer type as an OptionListener; both are fixed at
 * construction. The debug menu's plan buttons (type 0 to 3, the PlanType in that order): the
 * checked one becomes the stored debug plan.
 */
package app.debug;

import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment;

import com.google.android.material.button.MaterialButton;

import app.model.PlanType;

public final class DebugTopActionHolder implements MaterialButton.OnCheckedChangeListener {
    public final int type;
    public final DebugTopFragment frag;

    public DebugTopActionHolder(DebugTopFragment debugFragment, int type) {
        this.type = type;
        this.frag = debugFragment;
    }

    @Override
    public void onCheckedChanged(MaterialButton button, boolean isChecked) {
        if (isChecked) {
            this.frag.getViewModel().setPlan(PlanType.values()[this.type]);
        }
    }
}
