/*
 * Loads the user profile and copies its nickname into the view model's nameFlow.
 */
package app.settings

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingProfile

internal suspend fun fetchRankingProfile(repository: SongRemoteRepository, presenter: SettingsViewModel) {
    when (val result = repository.fetchUserProfile()) {
        is SuccessResult -> {
            // A null nickname or any non-success result leaves nameFlow unchanged.
            (result.data as ScoreRankingProfile).nickname?.let { presenter.nameFlow.value = it }
        }

        is ErrorResult -> {
        }

        else -> {
        }
    }
}
