/*
 * Shows the song list for a category passed in the fragment arguments. onCreateView opens a
 * database manager for that category and stores it in the view model before onViewCreated starts a
 * load, so the manager must already exist when the load runs. The load posts a response to the
 * view model's LiveData, and the observer copies its songs into the list the adapter shares.
 * onDestroyView saves the list, hit count and scroll position, so the next load can restore them
 * from the database without a network request.
 */
package zennezo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.karaoke.model.ScreenDataStore
import app.karaoke.model.SearchSongListResponse
import app.ranking.FragmentSearchResultListBinding
import app.ranking2.SongClickListener
import app.ranking2.SongListAdapter
import androidx.navigation.fragment.NavHostFragment
import directions.NavActions
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.data.Song
import kotlinx.coroutines.launch
import music.MusicDbManager

class ZenneZoFragment() : Fragment() {

    companion object {

        /**
         * Used only when the list has no LinearLayoutManager.
         */
        const val DEFAULT_POSITION = 0

    }

    private val zenneZoViewModel: ZenneZoViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks must check it.
     */
    private var binding: FragmentSearchResultListBinding? = null

    /**
     * The adapter holds this same instance, so it is changed in place and never replaced.
     */
    private var songList: ArrayList<Song> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val context = requireContext()
        // Throws if the arguments are missing or the value is not a ZenneZoCategory.
        val category = requireArguments().getSerializable("SEARCH_NEWLY_SONGS_CATEGORY_BUNDLE_KEY") as ZenneZoCategory
        // Opened every time the view is created and closed in onDestroyView, so it is open only
        // while the view exists.
        zenneZoViewModel.dbManager = ZenneZoDbManager(category).apply {
            open(context)
        }

        binding = FragmentSearchResultListBinding.inflateMusicList(inflater, container).apply {

            fixedHeader.root.visibility = View.GONE

            resultList.adapter = SongListAdapter(
                viewLifecycleOwner,
                songList,
                SongClickListener { openSongDetail(it) },
                null,
            )

            // Retry runs the whole load again, including the check for a saved database copy.
            communicationError.reloadButton.setOnClickListener {
                loadSongs()
            }

        }

        return binding?.root

    }

    override fun onDestroyView() {

        super.onDestroyView()

        // Read before the binding is cleared below; for example, if item 12 is the first one
        // visible, 12 is saved and scrolled to when the list is restored.
        val position = (binding!!.resultList.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: DEFAULT_POSITION

        // Keep the loaded list in the database so it can be restored without another request
        val response = zenneZoViewModel.songListLiveData.value
        if (response != null && songList.isNotEmpty()) {
            // Tells the loader to read this database copy on its next run instead of calling the
            // repository.
            zenneZoViewModel.savedStateHandle["IS_USED_DB"] = true
            zenneZoViewModel.savedStateHandle["HIT_COUNT"] = response.hitCount
            zenneZoViewModel.savedStateHandle["SCROLL_TO_POSITION"] = position
            // Clearing first leaves the database with only the latest list.
            zenneZoViewModel.dbManager.deleteAll()
            MusicDbManager.insertSongs(zenneZoViewModel.dbManager, songList)
        }
        // Replaces the held response, so an observer attached to the next view does not at once
        // receive and redraw the old list.
        zenneZoViewModel.songListLiveData.value = SearchSongListResponse()
        zenneZoViewModel.dbManager.close()

        // Detaching the adapter lets the RecyclerView release it before the binding is dropped.
        binding!!.resultList.adapter = null
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        loadSongs()

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        zenneZoViewModel.songListLiveData.observe(viewLifecycleOwner, ::onLoadSongListApi)

    }

    fun loadSongs() {

        val viewModel = zenneZoViewModel
        val repository = (requireActivity().application as JoysoundPlusApp).searchRepository
        requireArguments().getSerializable("SEARCH_NEWLY_SONGS_CATEGORY_BUNDLE_KEY") as ZenneZoCategory

        // Runs in the view model's scope, so a load can finish after the view is gone; its result
        // still goes to the LiveData.
        viewModel.viewModelScope.launch {
            ZenneZoWorker(viewModel, repository).run()
        }

    }

    private fun onLoadSongListApi(response: SearchSongListResponse) {

        // A response can arrive after onDestroyView has cleared the binding.
        val binding = binding ?: return

        binding.communicationError.root.visibility = if (response.isError) View.VISIBLE else View.GONE

        // Non-success responses, such as the reset one, leave the current list unchanged.
        if (!response.isListUpdated) return

        songList.clear()
        @Suppress("UNCHECKED_CAST")
        songList.addAll(response.songList as List<Song>)
        binding.resultList.adapter?.notifyDataSetChanged()
        // For a fresh fetch this is the response's default position; for a restored list it is the
        // saved one.
        binding.resultList.scrollToPosition(response.scrollToPosition)

    }

    /**
     * A tapped song (SearchCallbacks 2): in MainActivity it opens the song's detail; songs
     * without selSongNo, and other hosts, navigate nowhere.
     */
    fun openSongDetail(song: Song) {
        val songNo = song.selSongNo ?: return
        if (requireActivity() is MainActivity) {
            NavHostFragment.findNavController(this).navigate(NavActions.searchMusicDetail(songNo))
        }
    }

}
