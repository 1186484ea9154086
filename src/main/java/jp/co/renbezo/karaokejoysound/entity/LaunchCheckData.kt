/*
 * Four-string record in which even the maintenance indicator is kept as a String, and Moshi maps
 * each field to a snake_case key.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LaunchCheckData(
        @Json(name = "maintenance")
        val isMaintenanceStr: String,
        @Json(name = "maintenance_text")
        val maintenanceText: String,
        @Json(name = "force_update_appver")
        val minimumAppVersion: String,
        @Json(name = "force_update_appver_text")
        val forceUpdateText: String
)
