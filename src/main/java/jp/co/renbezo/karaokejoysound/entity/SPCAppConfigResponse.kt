/*
 * Wraps the list of config entries and exposes one entry's value parsed as a BannerList.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * If that entry's value is null, bannerList is null, and each access builds a new Moshi.
 */
@JsonClass(generateAdapter = true)
data class SPCAppConfigResponse(val config: List<SPCAppConfig>) {
    // Parses the JSON value of the "top_banner_header" entry; throws if the entry is absent.
    val bannerList: BannerList?
        get() = config
            .first { it.key == "top_banner_header" }
            .value?.let { Moshi.Builder().build().adapter(BannerList::class.java).fromJson(it) }
}
