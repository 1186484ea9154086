/*
 * Holds the CDN config service (/Common/GetConfig) for the startup checks; requests go through
 * safeApiCall like the other repositories.
 */
package app.remote

import api.ConfigService
import app.base.BaseRepository
import app.model.ApiResult

class ConfigRepository(val configApi: ConfigService) : BaseRepository() {

    /**
     * Fetches, bypassing caches, the config entries the startup reads: the launch check and the
     * banners.
     */
    suspend fun fetchAppConfig(): ApiResult =
        safeApiCall { configApi.getConfig("1", "launch_check,top_banner_header", "1", 1) }
}
