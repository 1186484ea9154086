/*
 * Steps a part's volume by one, with kind choosing the target and direction. Kind 0 raises and 1
 * lowers through VolumeSettingDialogFragment.volumeMap and setPartVolume; 2 raises and any other
 * kind lowers through VolumeSettingFragment.volumes and setVolume. The Boolean result tells the
 * caller whether anything changed.
 */
package app.playlist

import jp.co.renbezo.karaokejoysound.ui.data.VolumeSettingItem

class VolumeAdjustFunction(
    private val kind: Int,
    private val boundFragment: Any
) : (VolumeSettingItem) -> Boolean {
    override fun invoke(p0: VolumeSettingItem): Boolean {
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
            2 -> {
                val gaugeBinder = boundFragment as VolumeSettingFragment
                val currentValue = gaugeBinder.volumes[p0]!!
                if (currentValue >= 100) return false
                gaugeBinder.setVolume(p0, currentValue + 1)
                return true
            }
            else -> {
                val gaugeBinder = boundFragment as VolumeSettingFragment
                val currentValue = gaugeBinder.volumes[p0]!!
                // Same floor rule for VolumeSettingFragment: 0 stays 0, and 40 becomes 39.
                if (currentValue <= 0) return false
                gaugeBinder.setVolume(p0, currentValue - 1)
                return true
            }
        }
    }
}
