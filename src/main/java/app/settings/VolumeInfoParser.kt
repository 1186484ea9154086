/*
 * Reads the saved volume settings, a JSON object from channel name to level such as
 * {"GUIDE":50,"ECHO":50,"MIC":0,"ACCOMPANIMENT":50}, into a VolumeInfo. With nothing saved, or a
 * channel missing, the level is 50, the value the volume dialogs start from.
 */
package app.settings

import app.karaoke.model.VolumeChannel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.renbezo.karaokejoysound.entity.VolumeInfo

object VolumeInfoParser {

    /**
     * Converts a channel-to-level map to and from the saved JSON; KeyValueStore.putMap writes with
     * it.
     */
    @JvmField
    val volumeMapAdapter: JsonAdapter<Map<VolumeChannel, Int>> = Moshi.Builder().build().adapter(
        Types.newParameterizedType(Map::class.java, VolumeChannel::class.java, Int::class.javaObjectType)
    )

    @JvmStatic
    fun parse(json: String?): VolumeInfo {
        val volumes = json?.let { volumeMapAdapter.fromJson(it) }.orEmpty()
        return VolumeInfo(
            volumes[VolumeChannel.GUIDE] ?: 50,
            volumes[VolumeChannel.ECHO] ?: 50,
            volumes[VolumeChannel.MIC] ?: 50,
            volumes[VolumeChannel.ACCOMPANIMENT] ?: 50
        )
    }
}
