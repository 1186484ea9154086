/*
 * Shows one dialog whose visible panel depends on `type`: a list for adding a song to a playlist,
 * a form for creating a playlist, a three-item action menu, or a delete confirmation. onCreateView
 * inflates one layout that holds all four panels and wraps their views in binding objects. It then
 * shows only the panel for `type`, wires that panel's listeners, and reports a screen view for
 * every type except DELETE_PLAYLIST. onViewCreated then connects the view model: for ADD_SONG it
 * mirrors progress events into the progress indicator and copies playlist data into `songs`, and
 * for the create types it focuses the name field. `type` and any titles must be set before the
 * view is created, and showWithCallback stores the listener before showing.
 */
package app.playlist

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.renbezo.karaokeplus.databinding.LayoutPlaylistDeleteConfirmBinding
import jp.co.renbezo.karaokeplus.databinding.LayoutPlaylistMenuBinding
import jp.co.renbezo.karaokeplus.databinding.FragmentPlaylistDialogBinding
import app.playlist.PlaylistActionListener
import app.model.PlanType
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding
import jp.co.renbezo.karaokeplus.databinding.ViewFreePlanCoverBinding
import app.ranking.CommunicationErrorBinding
import app.ranking2.PlaylistBannerAdapter
import app.remote.SubscriptionManager
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokejoysound.util.NonScrollableLayoutManager
import jp.co.renbezo.karaokeplus.R
import androidx.viewbinding.ViewBindings
import ui.delayedvisibility.ProgressIndicator

/**
 * Every panel's views are found and bound on each onCreateView, including the three panels that
 * stay hidden for the current type.
 */
class PlaylistDialogFragment : DialogFragment() {
    companion object {
        const val DEFAULT_INDEX: Int = 0

        /**
         * A dialog of the given type; the name is the playlist's (or the song's, for a song
         * deletion) and the subtitle the menu's second title.
         */
        @JvmStatic
        fun createPlaylistMenu(type: AddSongType, playlistName: String?, subtitle: String?): PlaylistDialogFragment =
            PlaylistDialogFragment().also {
                it.type = type
                it.playlistName = playlistName
                it.subtitle = subtitle
            }
    }

    /**
     * Stored by showWithCallback just before show, so it is in place by the time the dialog's
     * views exist.
     */
    @JvmField var callback: PlaylistActionListener? = null
    /**
     * Root binding: assigned in onCreateView, read with !! in onViewCreated for the create types,
     * and set back to null in onDestroy.
     */
    @JvmField var binding: FragmentPlaylistDialogBinding? = null
    /**
     * Chooses the panel, the listeners and the analytics screen; it must be assigned before
     * onCreateView runs, or reading this lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var type: AddSongType
    @JvmField var songTitle: String? = null
    /**
     * Shown as the menu's first title and formatted into the delete confirmation message.
     */
    var playlistName: String? = null
    /**
     * Only a non-null subtitle fills and reveals the menu's second title.
     */
    var subtitle: String? = null
    /**
     * Created only for ADD_SONG, so the progress observer reaches it through safe calls.
     */
    var progressTint: ProgressIndicator? = null
    /**
     * Handed by reference to the add-song adapter and refilled in place by the playlistsView
     * observer, so both share one list instance.
     */
    val songs: ArrayList<PlaylistItem> = arrayListOf()

    /**
     * Scoped to this fragment through viewModels(), so it outlives the fragment's view and lasts
     * as long as the fragment.
     */
    val viewModel: PlaylistSortViewModel by viewModels()

    /**
     * A dialog made again after recreation keeps its type, to build its view, and closes: its
     * callback can't be saved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            type = savedInstanceState.getSerializable("type") as AddSongType
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("type", type)
    }

    /**
     * Resizes the window for the keyboard and asks for the keyboard to be shown at once, which
     * suits the name field in the create panels.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    /**
     * Read from the application object on each access; requireActivity throws if the fragment is
     * not attached to an activity.
     */
    val appComponent: SubscriptionManager
        get() = (requireActivity().application as JoysoundPlusApp).billingRepository

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        val root = inflater.inflate(R.layout.fragment_playlist_dialog, container, false)

        // Bind the dialog layout by hand, failing on the first required view that is missing.
        val closeButton = ViewBindings.findChildViewById(root, R.id.close_button) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.close_button))

        // The add-song panel's children are looked up inside addSongView, not root, because the
        // menu panel reuses the playlist_recycler_view id.
        val addSongView = ViewBindings.findChildViewById<View>(root, R.id.layout_playlist_add_song)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout_playlist_add_song))
        val addSongTitle = ViewBindings.findChildViewById(addSongView, R.id.playlist_add_song_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + addSongView.resources.getResourceName(R.id.playlist_add_song_title))
        val addSongRecycler = ViewBindings.findChildViewById(addSongView, R.id.playlist_recycler_view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + addSongView.resources.getResourceName(R.id.playlist_recycler_view))
        val communicationErrorView = ViewBindings.findChildViewById<View>(addSongView, R.id.view_communication_error)
            ?: throw NullPointerException("Missing required view with ID: " + addSongView.resources.getResourceName(R.id.view_communication_error))
        val communicationError = CommunicationErrorBinding.bind(communicationErrorView)
        val freePlanCoverView = ViewBindings.findChildViewById<View>(addSongView, R.id.view_free_plan_cover)
            ?: throw NullPointerException("Missing required view with ID: " + addSongView.resources.getResourceName(R.id.view_free_plan_cover))
        val freePlanCover = ViewFreePlanCoverBinding.bind(freePlanCoverView)
        val progressCompatView = ViewBindings.findChildViewById<View>(addSongView, R.id.view_progress_compat)
            ?: throw NullPointerException("Missing required view with ID: " + addSongView.resources.getResourceName(R.id.view_progress_compat))
        val progressCompat = ViewProgressCompatBinding.bind(progressCompatView as ConstraintLayout)
        // Groups the add-song panel's views, while the ADD_SONG branch below works through the
        // same locals directly.
        val playlistBanner = jp.co.renbezo.karaokeplus.databinding.LayoutPlaylistAddSongBinding.bind(
            addSongView
        )

        val deleteConfirmView = ViewBindings.findChildViewById<View>(root, R.id.layout_playlist_delete_confirm)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout_playlist_delete_confirm))
        val cancelButton = ViewBindings.findChildViewById(deleteConfirmView, R.id.playlist_cancel_button) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + deleteConfirmView.resources.getResourceName(R.id.playlist_cancel_button))
        val deleteButton = ViewBindings.findChildViewById(deleteConfirmView, R.id.playlist_delete_button) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + deleteConfirmView.resources.getResourceName(R.id.playlist_delete_button))
        val deleteMessage = ViewBindings.findChildViewById(deleteConfirmView, R.id.playlist_message) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + deleteConfirmView.resources.getResourceName(R.id.playlist_message))
        val deleteConfirm = LayoutPlaylistDeleteConfirmBinding.bind(
            deleteConfirmView
        )

        val menuView = ViewBindings.findChildViewById<View>(root, R.id.layout_playlist_menu)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout_playlist_menu))
        // Scoped to menuView, so this finds the menu's own list rather than the add-song list with
        // the same id.
        val menuRecycler = ViewBindings.findChildViewById(menuView, R.id.playlist_recycler_view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + menuView.resources.getResourceName(R.id.playlist_recycler_view))
        val menuTitle1 = ViewBindings.findChildViewById(menuView, R.id.playlist_title_1) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + menuView.resources.getResourceName(R.id.playlist_title_1))
        val menuTitle2 = ViewBindings.findChildViewById(menuView, R.id.playlist_title_2) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + menuView.resources.getResourceName(R.id.playlist_title_2))
        val menu = LayoutPlaylistMenuBinding.bind(menuView)

        val newPlaylistView = ViewBindings.findChildViewById<View>(root, R.id.layout_playlist_new)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout_playlist_new))
        val freeLiteMessage = ViewBindings.findChildViewById(newPlaylistView, R.id.playlist_free_lite_message) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + newPlaylistView.resources.getResourceName(R.id.playlist_free_lite_message))
        val nameEditText = ViewBindings.findChildViewById(newPlaylistView, R.id.playlist_name_edittext) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + newPlaylistView.resources.getResourceName(R.id.playlist_name_edittext))
        val newTitle = ViewBindings.findChildViewById(newPlaylistView, R.id.playlist_new_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + newPlaylistView.resources.getResourceName(R.id.playlist_new_title))
        val saveButton = ViewBindings.findChildViewById(newPlaylistView, R.id.playlist_save_button) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + newPlaylistView.resources.getResourceName(R.id.playlist_save_button))
        val newPlaylist = jp.co.renbezo.karaokeplus.databinding.LayoutPlaylistNewBinding.bind(
            newPlaylistView
        )

        // The root binding nests the four panel bindings and is kept in the field so onViewCreated
        // can reach newPlaylist.
        val binding = FragmentPlaylistDialogBinding.bind(root)
        this.binding = binding
        // Each listener gets this fragment and a distinct number from 0 to 5, one per button wired
        // in this method.
        closeButton.setOnClickListener(DialogButtonClickListener(this, 0))

        // Only the panel for the current type is set to VISIBLE here; the other three keep
        // whatever visibility the layout gives them.
        when (type) {
            AddSongType.ADD_SONG -> {
                playlistBanner.root.visibility = View.VISIBLE
                // Wraps the add-song panel's progress view and is driven later by the events
                // observer.
                progressTint = ProgressIndicator(progressCompat, R.color.smoke_white)

                val context = requireContext()
                // The adapter gets `songs` itself, so it starts empty and holds whatever the
                // playlistsView observer puts in later.
                addSongRecycler.adapter = PlaylistBannerAdapter(context, songs, DialogOwnerRef(this))
                communicationError.reloadButton
                    .setOnClickListener(DialogButtonClickListener(this, 1))
                // FREE and LITE plans get a NonScrollableLayoutManager and a click handler on the
                // free-plan cover; other plans get neither here.
                if (appComponent.getCurrentPlan() == PlanType.FREE || appComponent.getCurrentPlan() == PlanType.LITE) {
                    addSongRecycler.layoutManager = NonScrollableLayoutManager(context, LinearLayoutManager.VERTICAL)
                    freePlanCover.freePlanCoverTrial
                        .setOnClickListener(DialogButtonClickListener(this, 2))
                }
            }

            // Both create types are handled identically throughout this class, including the
            // analytics screen.
            AddSongType.CREATE_PLAYLIST, AddSongType.CREATE_PLAYLIST_FROM_MENU -> {
                val layout = newPlaylist

                layout.root.visibility = View.VISIBLE

                layout.playlistNameEdittext.addTextChangedListener(
                    NameTextWatcher(1, layout)
                )

                layout.playlistSaveButton.setOnClickListener(
                    DialogButtonClickListener(
                        this,
                        3
                    )
                )

                // INVISIBLE, unlike GONE, keeps the view's space, so the panel's layout does not
                // shift between plans.
                if (appComponent.getCurrentPlan() == PlanType.FREE || appComponent.getCurrentPlan() == PlanType.LITE) {
                    layout.playlistFreeLiteMessage.visibility = View.VISIBLE
                } else {
                    layout.playlistFreeLiteMessage.visibility = View.INVISIBLE
                }
            }

            AddSongType.MENU_FREE_SEARCH, AddSongType.MENU_PLAYLIST -> {
                val layout = menu

                layout.root.visibility = View.VISIBLE

                // For example, MENU_PLAYLIST lists ADD_SONG, PLAYLIST_EDIT and PLAYLIST_DELETE,
                // while MENU_FREE_SEARCH lists PLAY, DELETE_SONG and ARTIST_SEARCH, each in that
                // order.
                val selections =
                    if (type == AddSongType.MENU_PLAYLIST) {
                        listOf(
                            PlaylistSelection.ADD_SONG,
                            PlaylistSelection.PLAYLIST_EDIT,
                            PlaylistSelection.PLAYLIST_DELETE
                        )
                    } else {
                        listOf(
                            PlaylistSelection.PLAY,
                            PlaylistSelection.DELETE_SONG,
                            PlaylistSelection.ARTIST_SEARCH
                        )
                    }

                // A null playlistName leaves the first title empty.
                layout.playlistTitle1.text = playlistName
                subtitle?.let {
                    layout.playlistTitle2.text = it
                    layout.playlistTitle2.visibility = View.VISIBLE
                }

                layout.playlistRecyclerView.adapter = PlaylistSelectionAdapter(selections, DialogOwnerRef(this))
            }

            AddSongType.DELETE_PLAYLIST -> {
                val layout = deleteConfirm

                layout.root.visibility = View.VISIBLE

                // playlistName fills the format argument of the confirmation string.
                layout.playlistMessage.text =
                    getString(R.string.playlist_dialog_delete_confirm_title, playlistName)

                // Cancel uses listener number 4 and delete uses 5.
                layout.playlistCancelButton.setOnClickListener(
                    DialogButtonClickListener(
                        this,
                        4
                    )
                )
                layout.playlistDeleteButton.setOnClickListener(
                    DialogButtonClickListener(
                        this,
                        5
                    )
                )
            }
        }

        // DELETE_PLAYLIST falls to else, so that panel reports no screen view.
        val screenType = when (type) {
            AddSongType.CREATE_PLAYLIST, AddSongType.CREATE_PLAYLIST_FROM_MENU -> {
                AnalyticsHelper.ScreenType.playlistDialogCreate
            }

            AddSongType.ADD_SONG -> {
                AnalyticsHelper.ScreenType.playlistDialogAddSong
            }

            AddSongType.MENU_PLAYLIST -> AnalyticsHelper.ScreenType.playlistDialogMenu
            AddSongType.MENU_FREE_SEARCH -> AnalyticsHelper.ScreenType.playlistDialogMenuSong

            else -> null
        }
        if (screenType != null) {
            // Tracking is skipped when the fragment has no activity.
            val activity = activity
            if (activity != null) {
                // trackScreen runs only if f3_2.w returns non-null for the activity, and
                // FragmentPlaylistDialogBinding's simple class name is passed as the second argument.
                f3_2.w(activity)?.trackScreen(screenType, FragmentPlaylistDialogBinding::class.java.simpleName)
            }
        }
        // The root view is returned for the dialog to host.
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropping the reference lets the view tree be collected once the fragment is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
        // again for a new view.
        when (type) {
            AddSongType.ADD_SONG -> {
                // A request in flight shows the progress indicator and any other state hides it.
                viewModel.requestStateView.observe(
                    viewLifecycleOwner,
                    Observer<Any?> { event ->
                        (event == app.entry.LoadEvent.REQUESTING).let {
                            if (it) {
                                progressTint?.setShown(true)
                            } else {
                                progressTint?.setShown(false)
                            }
                        }
                    })

                // The list is refilled in place rather than reassigned, because the adapter holds
                // this exact instance: the new-playlist row and the playlists, by plan.
                viewModel.playlistsView.observe(viewLifecycleOwner, Observer<Any?>(PlaylistItemHandler(this, 3)))
                // Feeds the view model's current sortOrder back into setSortOrder without changing
                // the order.
                viewModel.setSortOrder(viewModel.sortOrder)
            }

            AddSongType.CREATE_PLAYLIST, AddSongType.CREATE_PLAYLIST_FROM_MENU -> {
                val layout = binding!!.layoutPlaylistNew
                // post defers requestFocus until the view is attached and laid out, so the name
                // field gets focus once the dialog is on screen.
                layout.playlistNameEdittext.post { layout.playlistNameEdittext.requestFocus() }
            }

            else -> {
                /* no op */
            }
        }
        // Error messages are shown for every type; a null value is ignored, and otherwise the
        // message is shown as a short toast.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { callback ->
                if (callback == null) {
                    return@Observer
                }

                val message = callback
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Adds the song (songTitle holds its number) to a playlist tapped in the add-song list; once
     * the server has it, the listener hears of the playlist on the main thread and the dialog
     * closes. A failure's message shows through errorMessage and the dialog stays.
     */
    fun addSong(playlist: PlaylistItem) {
        val context = requireContext()
        viewModel.viewModelScope.launch {
            addSongLauncherCoroutine(viewModel, playlist, songTitle!!, { added ->
                Handler(Looper.getMainLooper()).post {
                    callback?.onItemAdded(added)
                    if (isAdded) dismissAllowingStateLoss()
                }
            }, context)
        }
    }

    /**
     * Stores the callback first so it is set before the dialog is created, then shows the dialog
     * under this fragment's own tag.
     */
    fun showWithCallback(manager: FragmentManager, callback: PlaylistActionListener) {
        this.callback = callback
        show(manager, tag)
    }
}
