/*
 * Returns the hosting Activity's Intent extras on each call, reading them again every time. A
 * missing Intent or missing extras throws IllegalStateException naming the activity.
 */
package app.purchase.plan

import android.app.Activity
import android.os.Bundle

/**
 * Activity の Intent の extras を返す。Intent または extras が無いときは例外を投げる。
 */
class ActivityExtrasProvider(
    val activity: Activity,
    val kind: Int,
) : () -> Bundle {
    val intentExtras: Bundle
        get() {
            val targetIntent = activity.intent
                ?: throw IllegalStateException("Activity $activity has a null Intent")
            return targetIntent.extras
                ?: throw IllegalStateException("Activity $activity has null extras in $targetIntent")
        }

    override fun invoke(): Bundle = intentExtras
}
