/*
 * Holds the navigation action to the startup screen, along with its screen type and title
 * arguments.
 */
package app.entry

import android.os.Bundle
import android.os.Parcelable
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragment.ScreenType
import jp.co.renbezo.karaokeplus.R
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * A class that describes a navigation event.
 *
 * The event can be dispatched from an object, typically a
 * [android.view.View] using the [androidx.navigation.Navigation] class or
 * for more complex navigation, a [androidx.navigation.NavController].
 *
 * @param screenType Type: ScreenType
 * @param title Type: String
 */
public data class ActionEntryToStartup(
    val screenType: ScreenType,
    val title: String,
) : NavDirections {
    override val actionId: Int = R.id.action_entry_to_startup

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read, so editing one returned bundle does not affect
            // later reads.
            val result = Bundle()
            // Screen type is stored as Parcelable when its class implements that interface,
            // otherwise as Serializable, which every enum is. The test is on the class, so every
            // read takes the same branch. A class with neither interface throws on each read.
            if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
                result.putParcelable("screenType", this.screenType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                result.putSerializable("screenType", this.screenType as Serializable)
            } else {
                throw UnsupportedOperationException(ScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("title", this.title)
            return result
        }
}
