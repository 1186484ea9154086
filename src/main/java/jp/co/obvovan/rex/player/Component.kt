/*
 * Base class for player components, where every hook is a no-op or returns a neutral default that
 * subclasses override. The player passes itself as RexPlayerApi to the push and lifecycle hooks,
 * and passes per-frame Properties to the update and render hooks. The default onUpdate relies on
 * playableRange, so overriding one usually means overriding the other.
 */
package jp.co.obvovan.rex.player

import org.json.JSONException

public open class Component {

    public open fun onPush(rexPlayer: RexPlayerApi, tag: String, message: String) {}

    public open fun onPush(rexPlayer: RexPlayerApi, tag: String, binMessage: ByteArray) {}

    @Throws(JSONException::class)
    public open fun onGet(): String {
        // Defaults to an empty JSON object.
        return "{}"
    }

    public open fun onPatch(jsonString: String) {}

    public open fun canUpdatePlayTime(
        currentTime: PlayTime,
        nextTime: PlayTime): Boolean
    {
        return true
    }

    public open fun feedbackPlayTime(actualTimeNs: Long): PlayTime {
        return PlayTime()
    }

    public open fun playableRange(): DoubleArray {
        return doubleArrayOf(0.0, 0.0)
    }

    public open fun onStart(rexPlayer: RexPlayerApi, props: Properties) {}
    public open fun onEnable(rexPlayer: RexPlayerApi) {}
    public open fun onDisable(rexPlayer: RexPlayerApi) {}
    public open fun onDestroy(rexPlayer: RexPlayerApi) {}

    public open fun onUpdate(rexPlayer: RexPlayerApi, props: Properties): PlayState {
        // The range's second element is the end. With the default range of 0.0 to 0.0, a time of
        // 0.0 gives Ended, so an unmodified component never reports Ready for non-negative times.
        return if (props.playTime.time < playableRange()[1])
            PlayState.Ready else PlayState.Ended
    }

    public open fun onPreRender(props: Properties) {}

    public open fun onRender(props: Properties) {}

    public open fun onPostRender(props: Properties) {}

    private var nativePointer: Long = 0L
}
