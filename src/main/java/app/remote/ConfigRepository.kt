/*
 * Holds the CDN config service (/Common/GetConfig) for the startup checks; requests go through
 * safeApiCall like the other repositories.
 */
package app.remote

import api.ConfigService
import app.base.BaseRepository

class ConfigRepository(val configApi: ConfigService) : BaseRepository()
