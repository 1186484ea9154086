/*
 * The held delay (kind 0) or advance (kind 1) button of the karaoke dialog: moves the mic offset
 * by 10 ms within ±2000 ms, as a tap does (ValueStepClickListener 6 and 7).
 */
package app.playlist

class LatencyAdjustFunction(
    private val kind: Int,
    private val fragment: VolumeSettingDialogFragment
) : () -> Unit {
    override fun invoke() {
        val offset = fragment.micOffset
        if (kind == 0 && offset > -2000) fragment.micOffset = offset - 10
        if (kind == 1 && offset < 2000) fragment.micOffset = offset + 10
        fragment.updateOffsetDisplay()
    }
}
