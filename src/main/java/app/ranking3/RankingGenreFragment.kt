/*
 * Shows one genre's song ranking in a list, backed by a view model that holds a repository, a
 * database helper and a state handle. onCreateView opens the helper for the ranking type from the
 * arguments and builds the binding by hand. onViewCreated loads songs on the IO dispatcher, using
 * rows already in the database when flagged and otherwise fetching from the network, then saves
 * fresh results. Results reach the screen through uiState. onDestroyView resets the state, closes
 * the helper and drops the adapter and binding, so each created view must be paired with one
 * destroy.
 */
package app.ranking3

import adapters.ObserverAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.MusicSearchServiceHolder
import callbacks.ViewCallback
import com.google.android.gms.internal.play_billing.f3_2
import app.ranking.CommunicationErrorBinding
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokejoysound.entity.RankingList
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.data.fromList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jp.co.renbezo.karaokeplus.databinding.FragmentRankingGenreBinding
import music.MusicDbManager
import jp.co.renbezo.karaokejoysound.ui.ranking.genre.RankingGenreViewModel
import app.karaoke.model.SearchSongListResponse
import app.remote.RankingRepository
import app.model.ErrorResult
import app.model.SuccessResult
import app.ranking2.SongClickListener
import androidx.navigation.fragment.NavHostFragment
import app.playback.AnalyticsEvents
import directions.NavActions
import app.ranking2.SongListAdapter

class RankingGenreFragment : Fragment() {

    internal var binding: FragmentRankingGenreBinding? = null

    internal val viewModel: RankingGenreViewModel by viewModels()

    /**
     * Handed to the adapter; as a fragment field it outlives a single view, unlike the binding.
     */
    internal val adapterItems = ArrayList<Song>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // リポジトリオブジェクト生成
        viewModel.repository = RankingRepository(MusicSearchServiceHolder.musicSearchService)

        // DBオープン
        val context = requireContext()
        val rankingType = requireArguments().getSerializable("RANKING_GENRE_BUNDLE_KEY") as RankingType
        // A new helper is opened for every created view and replaces the one closed in
        // onDestroyView.
        val dbManager = MusicDbManager(rankingType)
        dbManager.open(context)
        viewModel.dbManager = dbManager

        val view = inflater.inflate(R.layout.fragment_ranking_genre, container, false)
        // 必須ビューを順に取得し、見つからなければそのIDで例外を投げる
        var missingId = R.id.ranking_genre_error
        val errorView = ViewBindings.findChildViewById<View>(view, R.id.ranking_genre_error)
        if (errorView != null) {
            val errorBinding = CommunicationErrorBinding.bind(errorView)
            missingId = R.id.ranking_genre_error_layout
            val errorLayout = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.ranking_genre_error_layout)
            if (errorLayout != null) {
                missingId = R.id.ranking_genre_music_list
                val musicList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.ranking_genre_music_list)
                if (musicList != null) {
                    // The root is cast to ConstraintLayout, so the layout's top-level view must be
                    // one.
                    val newBinding = FragmentRankingGenreBinding.bind(view)
                    binding = newBinding
                    // アダプター設定
                    musicList.adapter = SongListAdapter(
                        viewLifecycleOwner,
                        adapterItems,
                        SongClickListener { openSongDetail(it) },
                        null)
                    // クリックリスナー設定
                    newBinding.rankingGenreError.reloadButton.setOnClickListener { reloadRanking() }
                    return newBinding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 値クリアとDBクローズ
        viewModel.uiState.value = SearchSongListResponse()
        viewModel.dbManager.close()
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // holds it.
        binding!!.rankingGenreMusicList.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model = viewModel
        val rankingType = requireArguments().getSerializable("RANKING_GENRE_BUNDLE_KEY") as RankingType
        model.viewModelScope.launch {
            // Set only on a network success, so lists served from the database, and failed loads,
            // skip the save step below.
            var isFetched = false
            withContext(Dispatchers.IO) {
                // DBに保存済みのリストがあればそれを使い、なければランキングを取得する
                val isUsedDb = model.stateHandle.get<Boolean>("IS_USED_DB")
                if (isUsedDb != null && isUsedDb) {
                    // Falls through to the network fetch when the table is empty or loading yields
                    // no songs, even though the flag is set.
                    if (model.dbManager.count() > 0) {
                        val songList = MusicDbManager.loadSongs(model.dbManager)
                        if (songList.isNotEmpty()) {
                            val hitCount = model.stateHandle.get<Int>("HIT_COUNT")
                            model.uiState.postValue(
                                SearchSongListResponse(isListUpdated = true, hitCount = hitCount!!, songList = songList)
                            )
                            return@withContext
                        }
                    }
                }
                // A result that is neither SuccessResult nor ErrorResult posts nothing.
                val result = model.repository.fetchDailyRanking(rankingType.genre)
                if (result is SuccessResult) {
                    isFetched = true
                    val rankingList = result.data as RankingList
                    model.uiState.postValue(
                        SearchSongListResponse(
                            isListUpdated = true,
                            hitCount = rankingList.hitCount.toInt(),
                            songList = Song.fromList(rankingList.contentsList)
                        )
                    )
                } else if (result is ErrorResult) {
                    model.uiState.postValue(SearchSongListResponse(isError = true))
                }
            }
            // Runs only after the first block returns, since both run in order in the same
            // coroutine.
            withContext(Dispatchers.IO) {
                // 新たに取得した結果をDBに保存する
                val state = model.uiState.value
                if (state != null && isFetched) {
                    // The flag and hit count are kept so that a later onViewCreated, e.g. when the
                    // view is recreated, can rebuild the list without a request.
                    model.stateHandle["IS_USED_DB"] = true
                    model.stateHandle["HIT_COUNT"] = state.hitCount
                    // Clearing before inserting leaves only the latest ranking in the table, so a
                    // later load returns no old rows.
                    model.dbManager.clear()
                    MusicDbManager.insertSongs(model.dbManager, state.songList)
                }
            }
        }
        // Bound to viewLifecycleOwner, so updates stop once onDestroyView has run.
        viewModel.uiState.observe(viewLifecycleOwner, ObserverAdapter(24, ViewCallback(9, this)))

    }

    /** A tapped song of the list (SearchCallbacks 0): logs the tap and opens the song's detail. */
    fun openSongDetail(song: Song) {
        // The genre is read from the arguments under RANKING_GENRE_BUNDLE_KEY. A missing
        // or differently typed value makes the cast throw. Logging happens before
        // navigation, so songs with no selSongNo are still logged.
        f3_2.w(requireActivity())?.logEvent(
            AnalyticsEvents.tapRankingSong,
            mapOf(
                "ranking_category" to
                    (requireArguments()
                        .getSerializable("RANKING_GENRE_BUNDLE_KEY") as RankingType).genre.genreName
            )
        )
        // Songs whose selSongNo is null are logged but not opened.
        song.selSongNo?.let {
            NavHostFragment.findNavController(this).navigate(
                NavActions.searchMusicDetail(it)
            )
        }
    }

    /** The error view's reload button (l_2 17): fetches this tab's ranking again. */
    fun reloadRanking() {
        // The cast throws if the RANKING_GENRE_BUNDLE_KEY argument is missing or of another type.
        val type = requireArguments().getSerializable("RANKING_GENRE_BUNDLE_KEY") as RankingType

        // The load runs in the view model's scope, so it outlives this fragment's view and
        // is cancelled with the view model.
        viewModel.viewModelScope.launch(block = LoadRankingCoroutine(viewModel, type))
    }
}
