/*
 * Turns the plain URI strings into arrays of texture sources once, at construction, so each
 * background group is held as TextureSource entries under its own JsonProperty name.
 */
package jp.co.obvovan.rex.rexplayer.reource

import com.fasterxml.jackson.annotation.JsonProperty
class RexPlayerResourceConstants(
        @field:JsonProperty("audio_uri")
        val audioUri: String,
        @field:JsonProperty("lyrics_uri")
        val lyricsUri: String,
        backgroundBaseUri: String,
        backgroundBasePatternUri: String,
        backgroundImageUri: String,
        backgroundSlideshowUris: Array<String>
) {
    /**
     * The base texture comes first with no wrap, and the pattern texture follows with wrap set to
     * repeat.
     */
    @field:JsonProperty("background_base_sources")
    val backgroundBaseSources = arrayOf(
            TextureSource(backgroundBaseUri),
            TextureSource(backgroundBasePatternUri, "repeat")
    )

    @field:JsonProperty("background_image_sources")
    val backgroundImageSources = arrayOf(
            TextureSource(backgroundImageUri)
    )

    /**
     * Keeps the slideshow order, and an empty URI array gives an empty source array.
     */
    @field:JsonProperty("background_slideshow_sources")
    val backgroundSlideshowSources = backgroundSlideshowUris.map {
        TextureSource(it)
    }.toTypedArray()

    data class TextureSource(
            val uri: String,
            val wrap: String? = null
    )
}
