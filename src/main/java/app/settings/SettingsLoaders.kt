/*
 * The coroutines that SettingsViewModel2 launches in its viewModelScope: the profile load behind
 * the ranking toggles, the join/leave request, and the bonus-time check for a non-Standard plan.
 */
package app.settings

import app.remote.BonusTimeRepositoryImpl
import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope

class JoinRankingLoader(
    private val contentService: ContentService,
    private val viewModel: SettingsViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAccountState(contentService, viewModel)
}

class JoinRankingUpdater(
    private val contentService: ContentService,
    private val join: Boolean,
    private val viewModel: SettingsViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateAccountFlag(contentService, join, viewModel)
}

class BonusTimeLoader(
    private val repository: BonusTimeRepositoryImpl,
    private val viewModel: SettingsViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launchLoadEntitlement(repository, viewModel)
}
