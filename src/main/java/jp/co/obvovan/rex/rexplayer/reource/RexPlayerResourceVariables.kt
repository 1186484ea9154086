/*
 * Holds playback and display settings in mutable fields, so callers can change them after
 * construction.
 */
package jp.co.obvovan.rex.rexplayer.reource

import jp.co.obvovan.rex.rexplayer.Viewport

import com.fasterxml.jackson.annotation.JsonProperty
/**
 * Volumes start at 1.0 and the key at 0, while the nullable flags and viewports start as null.
 */
data class RexPlayerResourceVariables(
        @field:JsonProperty("accompaniment_volume")
        var accompanimentVolume: Double = 1.0,
        @field:JsonProperty("guide_melody_volume")
        var guideMelodyVolume: Double = 1.0,
        @field:JsonProperty("audio_key")
        var audioKey: Int = 0,
        @field:JsonProperty("background_white_enabled")
        var backgroundWhiteEnabled: Boolean? = null,
        @field:JsonProperty("background_image_enabled")
        var backgroundImageEnabled: Boolean? = null,
        @field:JsonProperty("background_slideshow_enabled")
        var backgroundSlideshowEnabled: Boolean? = null,
        @field:JsonProperty("background_viewport")
        var backgroundViewport: Viewport? = null,
        @field:JsonProperty("lyrics_viewport")
        var lyricsViewport: Viewport? = null
)
