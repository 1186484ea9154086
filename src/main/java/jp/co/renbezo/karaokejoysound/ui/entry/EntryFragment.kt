/*
 * First screen of the entry graph. While the encryption key was reinitialized it only shows the
 * alert whose button clears the flag and ends the app (closeAfterKeyReinitialized). Otherwise each
 * READY of the view model's entryState asks for the notification permission (EntryResultHandler 0)
 * and then starts the entry flow (startEntry). The other observers move the flow on: registration, launch
 * check, data migration check, billing check and the results that the startup and data migration
 * screens leave on this screen's back stack entry.
 */
package jp.co.renbezo.karaokejoysound.ui.entry

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.datamigration.MigrationEvent
import app.entry.ClickHandler
import app.entry.EntryResultHandler
import app.entry.EntryStartupHandler
import app.entry.EntryViewModel
import app.entry.LoadEvent
import app.lockstate.StartupBaseFragment
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragment
import jp.co.renbezo.karaokeplus.R

class EntryFragment : StartupBaseFragment() {

    @get:JvmName("viewModel")
    val viewModel: EntryViewModel by viewModels()

    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { proceed() }

    fun getViewModel(): EntryViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<ProgressBar>(R.id.entry_progress)
        viewModel.loading.observe(viewLifecycleOwner) { progress.visibility = if (it) View.VISIBLE else View.INVISIBLE }
        if ((requireActivity().application as JoysoundPlusApp).isKeyReinitialized()) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.encrypted_prefs_reinitialized_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, ClickHandler(this, 0))
                .show()
            return
        }
        viewModel.entryState.observe(viewLifecycleOwner, EntryResultHandler(0, this))
        viewModel.userState.observe(viewLifecycleOwner, EntryResultHandler(1, this))
        viewModel.billingState.observe(viewLifecycleOwner, EntryResultHandler(2, this))
        viewModel.loadState.observe(viewLifecycleOwner, EntryResultHandler(3, this))
        viewModel.refreshEvent.observe(viewLifecycleOwner, EntryResultHandler(4, this))
        viewModel.navigation.observe(viewLifecycleOwner, EntryStartupHandler(this))
        val savedStateHandle = findNavController().currentBackStackEntry!!.savedStateHandle
        // A result is cleared once handled, so a later return to this screen does not repeat it.
        savedStateHandle.getLiveData<StartupFragment.StartupResult?>("RESULT_STARTUP").observe(viewLifecycleOwner) {
            EntryResultHandler(5, this)(it)
            if (it != null) savedStateHandle["RESULT_STARTUP"] = null
        }
        savedStateHandle.getLiveData<MigrationEvent?>("RESULT_DATA_MIGRATION").observe(viewLifecycleOwner) {
            EntryResultHandler(6, this)(it)
            if (it != null) savedStateHandle["RESULT_DATA_MIGRATION"] = null
        }
    }

    /**
     * Runs the entry flow once for the current READY: the state is cleared first, so coming back
     * to this screen does not run it again.
     */
    fun proceed() {
        viewModel.entryState.value = LoadEvent.NONE
        startEntry()
    }

    /**
     * Also run by UiTask 0. Without a stored user the terms of service come first; otherwise the launch check
     * starts with the app's config and billing repositories.
     */
    fun startEntry() {
        val fragment = this
        val application = fragment.requireActivity().application
        // Nothing happens while the key is flagged as reinitialized.
        if ((application as JoysoundPlusApp).isKeyReinitialized()) return
        val viewModel = fragment.getViewModel()
        val userRepository = JoysoundPlusApp.instance!!.userRepository as SongRemoteRepository
        // A user with no stored record is sent to the terms of service. Otherwise the
        // config and billing repositories are assigned to the view model before start() is
        // called.
        if (userRepository.getStoredUser() == null) {
            fragment.getViewModel().loading.value = true
            NavHostFragment.findNavController(fragment).navigate(ActionOnlyNavDirections(R.id.action_entry_to_terms_of_service))
        } else {
            fragment.getViewModel().loading.value = true
            val app = fragment.requireActivity().application as JoysoundPlusApp
            val configRepository = app.configRepository
            viewModel.configRepository = configRepository
            val entryViewModel = fragment.getViewModel()
            val repository = (fragment.requireActivity().application as JoysoundPlusApp).billingRepository
            entryViewModel.billingRepository = repository
            fragment.getViewModel().start()
        }
    }

    /** Also run by ClickHandler 0: the key-reinitialized alert's button clears the flag and ends the app. */
    fun closeAfterKeyReinitialized(dialog: DialogInterface) {
        val fragment = this
        val application = fragment.requireActivity().application
        val preferences = (application as JoysoundPlusApp).getSharedPreferences("encrypted_prefs_alert", 0)
        val editor = preferences.edit()
        editor.remove("key_reinitialized")
        // commit writes synchronously, which matters because the process is killed two
        // lines later; an asynchronous write could be lost.
        editor.commit()
        dialog.dismiss()
        // finishAffinity closes this task's activity stack first, and killProcess then
        // ends the process itself.
        fragment.requireActivity().finishAffinity()
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
