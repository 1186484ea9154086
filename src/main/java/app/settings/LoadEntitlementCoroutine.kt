/*
 * Checks bonus time through the repository and posts the success data to errorLive; any other
 * result posts nothing.
 */
package app.settings

import app.remote.BonusTimeRepositoryImpl

internal suspend fun loadEntitlement(repository: BonusTimeRepositoryImpl, presenter: SettingsViewModel2) {
    when (val result = repository.checkBonusTime()) {
        is app.model.SuccessResult -> {
            presenter.errorLive.postValue(result.data)
        }

        else -> {
        }
    }
}
