/*
 * Runs loadEntitlement on the IO dispatcher, suspending the caller until the bonus time check
 * completes.
 */
package app.settings

import app.remote.BonusTimeRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchLoadEntitlement(repository: BonusTimeRepositoryImpl, presenter: SettingsViewModel2) = withContext(Dispatchers.IO) {
    loadEntitlement(repository, presenter)
}
