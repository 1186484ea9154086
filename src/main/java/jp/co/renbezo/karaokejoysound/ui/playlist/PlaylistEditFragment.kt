/*
 * Edits a playlist's name and song order. onCreateView builds the binding after checking each
 * required view, then hands the adapter the shared songs list. It attaches an ItemTouchHelper
 * built on that same adapter, and routes the cancel, complete and reload clicks through
 * PlaylistEditClickListener using codes 0 to 2. Each onResume sets the view model's load status to
 * REQUESTING and launches LoadStateLauncher for the playlist id. onViewCreated registers
 * PlaylistEditObserver instances with codes 0 to 3 on four view-model LiveData streams. isModified
 * compares songs with originalSongs position by position. The binding is held only between
 * onCreateView and onDestroyView.
 */
package jp.co.renbezo.karaokejoysound.ui.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.lockstate.StartupAdFragment
import com.google.android.gms.internal.play_billing.f3_2
import app.ranking.CommunicationErrorBinding
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.launch
import ui.delayedvisibility.ProgressIndicator
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding
import app.entry.LoadEvent
import databinding.PlaylistFragmentBinding
import playlist.ui.PlaylistEditClickListener
import playlist.ui.PlaylistEditFragmentArgs
import playlist.ui.PlaylistEditObserver
import playlist.ui.PlaylistSongViewModel
import playlist.ui.PlaylistSongEditAdapter
import playlist.ui.IndexedHolder
import playlist.ui.BindingHolder
import playlist.ui.LoadStateLauncher

class PlaylistEditFragment :StartupAdFragment() {

    /**
     * This is non-null only while the view exists; onDestroyView clears it so the destroyed view
     * hierarchy is not kept alive.
     */
    @JvmField
    var binding: PlaylistFragmentBinding? = null
    lateinit var progress: ProgressIndicator
    /**
     * This is set in onCreateView from the navigation arguments. onResume reads its id, which is
     * safe because onCreateView always runs before onResume.
     */
    lateinit var playlistItem: PlaylistItem
    /**
     * The adapter receives this same list instance, so the adapter and isModified both see the
     * current order.
     */
    @JvmField
    val songs = ArrayList<PlaylistSongItem>()
    /**
     * This is the baseline for isModified. The reference never changes; only its contents are
     * compared.
     */
    val originalSongs = ArrayList<PlaylistSongItem>()
    val viewModel: PlaylistSongViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args: PlaylistEditFragmentArgs by navArgs()
        playlistItem = args.item
        val root = inflater.inflate(R.layout.fragment_playlist_edit, container, false)
        // Id of the required view being looked up, reported if it is missing
        var missingId = R.id.communication_error
        val communicationError = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.communication_error)
        if (communicationError != null) {
            missingId = R.id.playlist_cancel_button
            val cancelButton = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.playlist_cancel_button)
            if (cancelButton != null) {
                missingId = R.id.playlist_complete_button
                val completeButton = ViewBindings.findChildViewById<Button>(root, R.id.playlist_complete_button)
                if (completeButton != null) {
                    missingId = R.id.playlist_edit_container
                    val editContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.playlist_edit_container)
                    if (editContainer != null) {
                        missingId = R.id.playlist_name_edittext
                        val nameEdittext = ViewBindings.findChildViewById<EditText>(root, R.id.playlist_name_edittext)
                        if (nameEdittext != null) {
                            missingId = R.id.playlist_song_count_text
                            val songCountText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.playlist_song_count_text)
                            if (songCountText != null) {
                                missingId = R.id.playlist_song_list
                                val songList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.playlist_song_list)
                                if (songList != null) {
                                    missingId = R.id.view_communication_error
                                    val communicationErrorView = ViewBindings.findChildViewById<View>(root, R.id.view_communication_error)
                                    if (communicationErrorView != null) {
                                        val communicationErrorBinding = CommunicationErrorBinding.bind(communicationErrorView)
                                        missingId = R.id.view_progress_compat
                                        val progressRoot = ViewBindings.findChildViewById<View>(root, R.id.view_progress_compat)
                                        if (progressRoot != null) {
                                            // The progress view must be a ConstraintLayout; any
                                            // other type throws ClassCastException here.
                                            val progressBinding = ViewProgressCompatBinding.bind(progressRoot as ConstraintLayout)
                                            val binding = PlaylistFragmentBinding(
                                                root as ConstraintLayout,
                                                communicationError,
                                                cancelButton,
                                                completeButton,
                                                editContainer,
                                                nameEdittext,
                                                songCountText,
                                                songList,
                                                communicationErrorBinding,
                                                progressBinding
                                            )

                                            this.binding = binding
                                            progress = ProgressIndicator(progressBinding, R.color.smoke_white)
                                            // The adapter gets the view lifecycle owner, the
                                            // shared songs list, and a BindingHolder
                                            // bound to this binding.
                                            binding.playlistSongList.adapter = PlaylistSongEditAdapter(viewLifecycleOwner,songs, BindingHolder(binding))
                                            ItemTouchHelper(
                                             IndexedHolder(binding.playlistSongList.adapter as PlaylistSongEditAdapter)
                                            )
                                             .run { attachToRecyclerView(binding.playlistSongList) }
                                            // The integer tells PlaylistEditClickListener which
                                            // button fired: 0 for cancel, 1 for complete, and 2
                                            // for reload on the communication error view.
                                            binding.playlistCancelButton.setOnClickListener(PlaylistEditClickListener(this, 0))
                                            binding.playlistCompleteButton.setOnClickListener(PlaylistEditClickListener(this, 1))
                                            binding.viewCommunicationError.reloadButton.setOnClickListener(PlaylistEditClickListener(this, 2))
                                            // The name field starts out holding the playlist's
                                            // current name.
                                            binding.playlistNameEdittext.setText(playlistItem.name)

                                            // If the fragment is not attached to an activity, or
                                            // the lookup returns null, no screen view is tracked.
                                            // Otherwise the screen is tagged with
                                            // mypagePlaylistEdit and the binding's simple class
                                            // name.
                                            activity?.also {
                                                f3_2.w(it)?.trackScreen(ScreenType.mypagePlaylistEdit,
                                                PlaylistFragmentBinding::class.java.simpleName)
                                            }

                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of missingId, which is the first required view whose
        // lookup returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        val id = playlistItem.id
        // This runs on every resume, so the songs are requested again whenever the user returns to
        // this screen.
        model.status.value = LoadEvent.REQUESTING
        // The coroutine runs in the view model's scope, so it outlives the view and is cancelled
        // only when the view model is cleared.
        model.viewModelScope.launch { model.LoadStateLauncher(id) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // Codes 0 to 3 map to statusState, songListView, requestStateView and requestStatusView in
        // that order.
        viewModel.statusState.observe(viewLifecycleOwner, Observer(PlaylistEditObserver(this, 0)))
        viewModel.songListView.observe(viewLifecycleOwner, Observer(PlaylistEditObserver(this, 1)))
        viewModel.requestStateView.observe(viewLifecycleOwner, Observer(PlaylistEditObserver(this, 2)))
        viewModel.requestStatusView.observe(viewLifecycleOwner, Observer(PlaylistEditObserver(this, 3)))
    }

    /**
     * A difference in size returns true at once. Otherwise zip pairs the lists by index and
     * compares only selSongNo. For example, songs with selSongNo 1, 2, 3 against originals 1, 3, 2 gives true at
     * the second pair. Two empty lists give false, and the name field is never checked.
     */
    fun isModified() = songs.size != originalSongs.size || songs.zip(originalSongs).any { 
        (song, original) -> song.selSongNo != original.selSongNo 
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after super.onDestroyView, and the view is not used again until
        // the next onCreateView.
        binding = null
    }

    companion object {
        /** The constant the decompiled listeners read before each branch. */
        const val INITIAL_VALUE = 0
    }
}
