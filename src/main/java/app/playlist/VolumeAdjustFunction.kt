/*
 * Steps a part's volume by one, with kind choosing the target and direction. Kind 0 raises and 1
 * lowers through VolumeSettingDialogFragment.volumeMap and setPartVolume; 2 raises and any other
 * kind lowers through VolumeSettingFragment.volumes and setVolume. The Boolean result tells the
 * caller whether anything changed.
 */
package app.playlist

import app.karaoke.model.VolumeChannel

class VolumeAdjustFunction(
    private val kind: Int,
    private val boundFragment: Any
) : (VolumeChannel) -> Boolean {
    override fun invoke(p0: VolumeChannel): Boolean {
        // Volumes are kept within 0..100; returns whether a step was applied.
        when (kind) {
            0 -> {
                val gaugeBinder = boundFragment as VolumeSettingDialogFragment
                // The item must already be in the map, since a missing entry throws at !!. At 100
                // nothing is set and false is returned, while 57 becomes 58.
                val currentValue = gaugeBinder.volumeMap[p0]!!
                if (currentValue >= 100) return false
                gaugeBinder.setPartVolume(p0, currentValue + 1)
                return true
            }
            1 -> {
                val gaugeBinder = boundFragment as VolumeSettingDialogFragment
                val currentValue = gaugeBinder.volumeMap[p0]!!
                // At 0 the step is refused, so repeated calls at the floor keep returning false.
                if (currentValue <= 0) return false
                gaugeBinder.setPartVolume(p0, currentValue - 1)
                return true
            }
            // Same rule for VolumeSettingFragment, moved there (stepVolume): 100 and 0 stay.
            2 -> return (boundFragment as VolumeSettingFragment).stepVolume(p0, 1)
            else -> return (boundFragment as VolumeSettingFragment).stepVolume(p0, -1)
        }
    }
}
