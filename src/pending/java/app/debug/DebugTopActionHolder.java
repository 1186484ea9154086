/*
 * Stores a DebugTopFragment and an integer type as an OptionListener; both are fixed at
 * construction.
 */
package app.debug;

import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment;

import widget.OptionListener;

public final class DebugTopActionHolder implements OptionListener {
    public final int type;
    public final DebugTopFragment frag;

    public DebugTopActionHolder(DebugTopFragment debugFragment, int type) {
        this.type = type;
        this.frag = debugFragment;
    }
}
