/*
 * Launcher activity: hosts the entry graph (entry, terms of service, startup and data migration
 * screens), which ends by opening MainActivity. Back is offered first to the current screen, as
 * in BaseStartupActivity; the terms of service screen closes the app on back.
 */
package jp.co.renbezo.karaokejoysound.ui.entry

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.lockstate.StartupBaseFragment
import jp.co.renbezo.karaokeplus.R

class EntryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entry)
    }

    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.entry_nav_host) as NavHostFragment
        val fragment = navHostFragment.childFragmentManager.fragments.firstOrNull()
        if (fragment is StartupBaseFragment && fragment.isBackHandled()) return
        super.onBackPressed()
    }
}
