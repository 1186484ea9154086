/*
 * Derives an enabled flag for resultLabel from a processing state and one of the view model's busy
 * flags: echoEnabled when kind is 0, guideEnabled otherwise.
 */
package app.playlist

import androidx.lifecycle.MediatorLiveData

class EnabledStateObserver(
    private val resultLabel: MediatorLiveData<Boolean>,
    private val viewModel: KeyRangeViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val isProcessing = value as Boolean
        // Enabled only while neither source is busy; an unset value counts as busy.
        when (kind) {
            // For example, isProcessing false with echoEnabled false gives true; either one being
            // true gives false.
            0 -> resultLabel.value = !isProcessing && viewModel.echoEnabled.value == false
            else -> resultLabel.value = !isProcessing && viewModel.guideEnabled.value == false
        }
    }
}
