/*
 * Navigation arguments of the startup screen: the screen type and the text the launch check gave
 * for it (empty for the error screens). fromBundle reads the keys that ActionEntryToStartup and
 * BaseStartupActivity write.
 */
package jp.co.renbezo.karaokejoysound.ui.startup

import android.os.Bundle
import androidx.navigation.NavArgs

data class StartupFragmentArgs(
    val screenType: StartupFragment.ScreenType,
    val title: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartupFragmentArgs {
            bundle.classLoader = StartupFragmentArgs::class.java.classLoader
            val screenType = bundle.getSerializable("screenType") as StartupFragment.ScreenType?
                ?: throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            return StartupFragmentArgs(screenType, title)
        }
    }
}
