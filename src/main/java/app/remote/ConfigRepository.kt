/*
 * Holds the CDN config service (/Common/GetConfig) for the startup checks; requests go through
 * safeApiCall like the other repositories. The last config fetched is kept as appConfig, which the
 * score result's share reads its text format from (sns_share_text_format).
 */
package app.remote

import api.ConfigService
import app.base.BaseRepository
import app.model.ApiResult
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.entity.SPCAppConfigResponse

class ConfigRepository(val configApi: ConfigService) : BaseRepository() {

    var appConfig: SPCAppConfigResponse? = null

    /**
     * Fetches, bypassing caches, the config entries the app reads: the launch check, the banners
     * and the share text format.
     */
    suspend fun fetchAppConfig(): ApiResult =
        safeApiCall { configApi.getConfig("1", "launch_check,top_banner_header,sns_share_text_format", "1", 1) }
            .also { if (it is SuccessResult) appConfig = it.data as SPCAppConfigResponse }
}
