/*
 * Shows the user's favorite songs in one RecyclerView that can switch between registration order
 * and an artist-grouped view. onResume asks the view model to load favorites. The favoriteSongs
 * observer then rebuilds two prepared lists, songItems and artistsItems, and showItems copies
 * whichever one the radio group selects into favoriteItems, the list the adapter reads. The errors
 * observer shows a toast on failure and otherwise reloads. binding is non-null only between
 * onCreateView and onDestroyView, and a pending deep link is used once in onCreateView to
 * preselect the order.
 */
package favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.playback.DeepLinkAction
import app.playback.DeepLinkParams
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.FragmentMyPageFavoriteBinding
import favorites.BaseParcelable
import ui.delayedvisibility.ProgressIndicator

/**
 * マイページのお気に入り
 */
class MyPageFavoriteFragment : Fragment() {

    private var binding: FragmentMyPageFavoriteBinding? = null
    private val viewModel: FavoritesViewModel by viewModels()

    /**
     * The adapter holds this same list object, so it must be changed in place, as showItems does,
     * rather than replaced; songItems and artistsItems are never given to the adapter.
     */
    private val favoriteItems: ArrayList<BaseParcelable> = ArrayList()  // 表示しているアイテム
    val songItems: ArrayList<BaseParcelable> = ArrayList()
    val artistsItems: ArrayList<BaseParcelable> = ArrayList()

    internal lateinit var progress: ProgressIndicator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyPageFavoriteBinding.inflate(inflater, container, false)
        return binding!!.let { binding ->
            binding.myPageFavoriteOrder.setOnCheckedChangeListener { _, checkedId: Int ->
                if (checkedId == binding.myPageFavoriteOrderRegistration.id) {
                    showItems(songItems)
                } else if (checkedId == binding.myPageFavoriteOrderArtist.id) {
                    showItems(artistsItems)
                }
            }
            binding.myPageFavoriteList.adapter =
                FavoriteListAdapter(
                    favoriteItems,
                    DetailBindings(binding, this)
                )
            binding.viewCommunicationError.reloadButton.setOnClickListener {
                loadFavorites()
            }
            progress = ProgressIndicator(
                binding.viewProgressCompat,
                R.color.smoke_white
            )
            val app = JoysoundPlusApp.instance!!
            // Maps the deep-link action to the radio button to check; any other action gives null
            // and leaves the current selection as it is.
            val deepLinkChecked: Int? = app.pendingDeepLinkParams?.let { params: DeepLinkParams ->
                when (params.action) {
                    DeepLinkAction.MY_PAGE_FAVORITE_ARTIST -> {
                        binding.myPageFavoriteOrderArtist.id
                    }

                    DeepLinkAction.MY_PAGE_FAVORITE_DATE -> {
                        binding.myPageFavoriteOrderRegistration.id
                    }

                    else -> {
                        null
                    }
                }
            }
            // Cleared at once so the deep link applies only to this view creation, not to later
            // recreations of the view.
            app.pendingDeepLinkParams = null
            // check() fires the listener above, so showItems runs here on whatever the prepared
            // lists hold now; the favoriteSongs observer shows the list again once data arrives.
            deepLinkChecked?.let { checkedId ->
                binding.myPageFavoriteOrder.check(checkedId)
            }
            binding.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter before dropping the binding; after this every binding!! in the
        // class would throw, which is why the observers are tied to viewLifecycleOwner.
        binding!!.myPageFavoriteList.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen fetches the list again.
        loadFavorites()
        requireActivity().let { activity ->
            f3_2.w(activity)?.trackScreen(
                AnalyticsHelper.ScreenType.mypageFavorite,
                MyPageFavoriteFragment::class.java.simpleName,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indicator stays up until the first favoriteSongs emission, whether it is a success
        // or an error.
        progress.isShown = true
        (viewModel.favoriteSongs as androidx.lifecycle.LiveData<FavoriteSongsResponse>).observe(viewLifecycleOwner) { result ->
            binding!!.let { binding ->
                if (result.isError) {
                    // On failure the error view replaces both the list and the empty view, while
                    // the prepared lists keep their previous contents.
                    binding.myPageFavoriteCommunicationError.visibility = View.VISIBLE
                    binding.myPageFavoriteList.visibility = View.GONE
                    binding.myPageFavoriteEmpty.visibility = View.GONE
                } else {
                    songItems.clear()
                    (result.songList as List<app.karaoke.model.FavoriteSong2>).forEach { berry ->
                        songItems.add(
                            SongInfo(
                                berry.selSongNo,
                                berry.song
                            )
                        )
                    }
                    // Songs are sorted by artist name before grouping because groupBy keeps
                    // first-appearance order, so the groups come out ordered by name, with null
                    // names first. Songs with a null artistId are dropped. Example: A (artist 1,
                    // Beta), B (artist 2, Alpha) and C (artist 1, Beta) sort to B, A, C and give:
                    // Alpha header (1), B, Beta header (2), A, C.
                    artistsItems.clear()
                    // アーティストごとにまとめる
                    (result.songList as List<app.karaoke.model.FavoriteSong2>).sortedBy { it.song?.artistName }
                        .groupBy { it.song?.artistId }
                        .forEach { (artistId, songBerries) ->
                            if (artistId != null) {
                                // The header comes from the group's first entry; if that entry has
                                // no song, the whole group is skipped. The count passed is the
                                // group size, which includes entries whose song is null.
                                val song = songBerries[0].song
                                if (song != null) {
                                    song.artistName?.let { artistName ->
                                        artistsItems.add(
                                            ArtistInfo2(
                                                songBerries.size,
                                                artistId,
                                                artistName
                                            )
                                        )
                                    }
                                    songBerries.forEach { songBerry ->
                                        songBerry.song?.let { berrySong ->
                                            artistsItems.add(
                                                SongInfo(
                                                    songBerry.selSongNo,
                                                    berrySong,
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    // Shows whichever order is checked at this moment.
                    if (binding.myPageFavoriteOrder.checkedRadioButtonId == binding.myPageFavoriteOrderRegistration.id) {
                        showItems(songItems)
                    } else if (binding.myPageFavoriteOrder.checkedRadioButtonId == binding.myPageFavoriteOrderArtist.id) {
                        showItems(artistsItems)
                    }
                }
            }
            progress.isShown = false
        }
        // A non-error result means a change went through, so the list is fetched again.
        (viewModel.errors as androidx.lifecycle.LiveData<app.karaoke.model.FavoriteResponse>).observe(viewLifecycleOwner) { result ->
            if (result.error) {
                result.serviceError?.showToast(requireContext())
            } else {
                loadFavorites()
            }
        }
    }

    /** Asks for one favorite to be removed; the errors observer reloads the list once it is gone. */
    fun deleteFavorite(selSongNo: String) {
        viewModel.deleteFavoriteSong((requireActivity().application as JoysoundPlusApp).userRepository, selSongNo)
    }

    internal fun loadFavorites() {
        viewModel.loadFavoriteSongs(
            (requireActivity().application as JoysoundPlusApp).userRepository
        )
    }

    /**
     * アイテムを表示する
     */
    fun showItems(items: ArrayList<BaseParcelable>) {
        // Clears and refills instead of reassigning, since the adapter keeps a reference to
        // favoriteItems.
        favoriteItems.clear()
        items.forEach { item ->
            favoriteItems.add(item)
        }
        binding!!.let { binding ->
            binding.myPageFavoriteList.adapter?.notifyDataSetChanged()
            if (favoriteItems.isEmpty()) {
                binding.myPageFavoriteEmpty.visibility = View.VISIBLE
                binding.myPageFavoriteList.visibility = View.GONE
            } else {
                binding.myPageFavoriteList.visibility = View.VISIBLE
                binding.myPageFavoriteEmpty.visibility = View.GONE
            }
            // Any successful display also hides the communication error view.
            binding.myPageFavoriteCommunicationError.visibility = View.GONE
        }
    }

    companion object {
        /** The marker the merged listeners read before their branch. */
        const val DEFAULT_CODE = 0
    }
}
