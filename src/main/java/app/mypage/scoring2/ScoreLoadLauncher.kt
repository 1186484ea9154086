/*
 * Moves the billing connection onto the IO dispatcher; the detail callback starts it in the view
 * model's scope when the selected type is FREE and there is no bonus time.
 */
package app.mypage.scoring2

import app.remote.SubscriptionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scoreLoadLauncher(signinRepository: SubscriptionManager, scoreRecord: ScoringRecordDetailViewModel) {
    withContext(Dispatchers.IO) {
        scoreLoadCoroutine(signinRepository, scoreRecord)
    }
}
