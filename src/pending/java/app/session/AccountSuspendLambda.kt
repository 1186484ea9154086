/*
 * Suspend function object that ignores its scope argument and returns whatever the holder's client
 * returns for the stored request.
 */
package app.session

import app.http.HttpRequest
import kotlinx.coroutines.CoroutineScope

class AccountSuspendLambda(val holder: AccountHolder, val request: HttpRequest) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        return holder.client.execute(request)
    }
}
