/*
 * Launcher activity: hosts the entry graph (entry, terms of service, startup and data migration
 * screens), which ends by opening MainActivity. As a BaseStartupActivity it offers back first to
 * the current screen (the terms of service screen closes the app on back) and, once a user is
 * stored, runs the startup check on resume.
 */
package jp.co.renbezo.karaokejoysound.ui.entry

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.lockstate.BaseStartupActivity
import jp.co.renbezo.karaokeplus.R

class EntryActivity : BaseStartupActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entry)
    }

    override val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.entry_nav_host) as NavHostFragment
}
