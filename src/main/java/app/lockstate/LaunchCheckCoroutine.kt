/*
 * Decides the startup screen from the launch_check entry of the remote app config and posts the
 * result to the view model. A successful fetch yields, in order of priority, a force-update
 * screen, a maintenance screen or a refresh event. An unusable entry yields OtherError. A failed
 * fetch yields NetworkError for connection errors and OtherError otherwise. Every outcome is
 * posted as a OneShotValue so each is handled once.
 */
package app.lockstate

import jp.co.renbezo.karaokejoysound.entity.LaunchCheckData
import jp.co.renbezo.karaokejoysound.entity.SPCAppConfigResponse
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragment
import com.squareup.moshi.Moshi as JsonMapper
import com.squareup.moshi.internal.Util as JsonUtil
import app.model.ErrorCode
import app.model.ErrorResult
import app.model.SuccessResult
import app.playback.OneShotValue
import com.squareup.moshi.Moshi.Builder as PolicyBuilder
import settings.AppSettingsManager

suspend fun launchCheckCoroutine(viewModel: BaseStartupViewModel) {
    val appConfigResult = viewModel.configRepository.fetchAppConfig()
    var isHandled = false
    when (appConfigResult) {
        is SuccessResult -> {
            val appConfigResponse = appConfigResult.data as SPCAppConfigResponse
            // first throws NoSuchElementException when the config has no launch_check key, so that
            // entry must be present.
            val launchCheckConfig = appConfigResponse.config.first {
                "launch_check" == it.key
            }
            val raw = launchCheckConfig.value
            val launchCheck = if (raw != null) PolicyBuilder().build().adapter<LaunchCheckData>(
                LaunchCheckData::class.java,
                JsonUtil.NO_ANNOTATIONS,
                null
            ).fromJson(raw) else null
            if (launchCheck != null) {
                // Only the text true, in any letter case, turns maintenance on.
                val maintenanceMode = launchCheck.isMaintenanceStr.toBoolean()
                val requiredVersion = launchCheck.minimumAppVersion
                try {
                    // If the remote version string cannot be parsed,
                    // the app will not be forced into an update.
                    val minimumVersion = AppSettingsManager.parseVersion(requiredVersion)
                    // The current version is fixed at 3.3.8. The update screen is posted only when
                    // the required version compares above it, and isHandled then skips the
                    // maintenance check.
                    val currentVersion = AppSettingsManager.parseVersion("3.3.8")
                    if (minimumVersion.compareTo(currentVersion) > 0) {
                        viewModel.navigation.postValue(
                            OneShotValue(
                                Pair(
                                    StartupFragment.ScreenType.NeedsForceUpdate,
                                    launchCheck.forceUpdateText
                                )
                            )
                        )
                        isHandled = true
                    }
                } catch (e: IllegalArgumentException) {
                    // Do nothing here, see comment above.
                }
                // Reached when no update is forced or the version failed to parse; maintenance
                // shows its screen, otherwise a refresh event is posted.
                if (!isHandled) {
                    if (maintenanceMode) {
                        viewModel.navigation.postValue(
                            OneShotValue(
                                Pair(
                                    StartupFragment.ScreenType.Maintenance,
                                    launchCheck.maintenanceText
                                )
                            )
                        )
                    } else {
                        viewModel.refreshEvent.postValue(OneShotValue(Unit))
                    }
                    isHandled = true
                }
            }
            // Still unhandled only when the launch_check value was null or parsed to null.
            if (!isHandled) {
                viewModel.navigation.postValue(
                    OneShotValue(Pair(StartupFragment.ScreenType.OtherError, ""))
                )
            }
        }
        is ErrorResult -> {
            val error = appConfigResult.error
            val hasNetworkError =
                error.type === ErrorCode.INTERNET_CONNECTION_ERROR
            val navigateToScreen =
                if (hasNetworkError) StartupFragment.ScreenType.NetworkError else StartupFragment.ScreenType.OtherError
            viewModel.navigation.postValue(
                OneShotValue(
                    Pair(navigateToScreen, "")
                )
            )
        }
    }
}
