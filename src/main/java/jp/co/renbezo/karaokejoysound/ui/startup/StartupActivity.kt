/*
 * Hosts the startup screen that BaseStartupActivity opens when its launch check stops the app.
 * The intent extras (screen type and title) become the arguments of the graph's start screen.
 */
package jp.co.renbezo.karaokejoysound.ui.startup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import jp.co.renbezo.karaokeplus.R

class StartupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)
        if (savedInstanceState == null) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.startup_nav_host) as NavHostFragment
            navHostFragment.navController.setGraph(R.navigation.startup_navigation, intent.extras)
        }
    }

    override fun onBackPressed() {
        finish()
    }
}
