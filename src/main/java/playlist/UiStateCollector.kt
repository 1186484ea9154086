/*
 * Applies the nickname register dialog's request state: the nickname sent (which fetchResult
 * reports as LoadingResponse) hides the progress and shows the registered panel; a refusal hides
 * the progress and shows the server's message, or the communication error, in a snackbar on root.
 */
package playlist

import android.view.View
import android.widget.FrameLayout
import app.model.ErrorResponse
import app.model.LoadingResponse
import com.google.android.material.snackbar.Snackbar
import jp.co.renbezo.karaokejoysound.ui.dialog.NicknameRegisterDialogFragment
import jp.co.renbezo.karaokeplus.R
import kotlin.coroutines.Continuation

class UiStateCollector(
    private val dialog: NicknameRegisterDialogFragment,
    private val root: View,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        when (state) {
            is LoadingResponse -> {
                (dialog.binding.m as FrameLayout).visibility = View.GONE
                dialog.updateViewState(ScoreCurvePoint.REGISTERED_NICKNAME)
            }
            is ErrorResponse -> {
                (dialog.binding.m as FrameLayout).visibility = View.GONE
                Snackbar.make(root, state.error.message ?: dialog.getString(R.string.communication_error), Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
