/*
 * A paged fragment that shows the user's play history as song rows grouped under date headers.
 * Each page request goes to the view model, whose two LiveData streams feed HistoryEventHandler
 * instances. Those handlers call back into addItems, showEmptyState and the items list here. The
 * items list is the same instance the adapter reads, so every change to it is followed by a
 * notifyDataSetChanged call. On each resume, paging is reset and loading starts again from the
 * first page.
 */
package app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.remote.SongRemoteRepository
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import app.karaoke.model.DeleteResponse
import app.ranking2.PagingFragment
import app.ranking2.StickyDateHeaderDecoration
import app.util.DateFormatter
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.FragmentMyPageHistoryBinding
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import ui.delayedvisibility.ProgressIndicator
import app.history.InfoBase

/**
 * マイページ／履歴
 */
class MyPageHistoryFragment : PagingFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access depends on that
     * window.
     */
    internal var binding: FragmentMyPageHistoryBinding? = null

    private val viewModel: HistoryViewModel by viewModels()

    /**
     * Assigned in onCreateView, which runs before onViewCreated first reads it.
     */
    internal lateinit var progress: ProgressIndicator

    override fun loadPage(page: Int) {
        val app = requireActivity().application as JoysoundPlusApp
        viewModel.fetchPlayHistory(app.userRepository, page)
    }

    /**
     * Counts only song rows, so date headers never add to the total.
     */
    override val totalCount: Int get() {
        return items.count { it is MusicInfo }
    }

    override val recyclerView: RecyclerView get() {
        return binding!!.myPageHistoryList
    }

    internal val items = ArrayList<InfoBase>()

    /**
     * The page number of the last fetched result plus one, or null while no result has arrived.
     */
    override val pageCount: Int? get() {
        return (viewModel.resultLiveData.value as FetchHistoriesResponse?)?.page?.let { it + 1 }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMyPageHistoryBinding.inflate(inflater, container, false)
        this.binding = binding

        // The adapter receives this fragment's items list itself, not a copy, so in-place edits
        // show up once it is notified.
        binding.myPageHistoryList.adapter =
            HistoryListAdapter(
                viewLifecycleOwner,
                items,
                PickerLauncher(this)
            )
        binding.myPageHistoryList.addItemDecoration(
            StickyDateHeaderDecoration(binding.myPageHistoryList.adapter as HistoryListAdapter)
        )

        // The retry button shows the spinner, then restarts paging and requests the next page.
        binding.viewCommunicationError.reloadButton.setOnClickListener {
            progress.isShown = true
            restart()
            requestNextPage()
        }

        progress = ProgressIndicator(binding.viewProgressCompat, R.color.smoke_white)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both streams are reset to empty responses, so observers attached to a recreated view
        // receive these instead of the last fetch or deletion again.
        viewModel.resultLiveData.value = FetchHistoriesResponse(false, false, 0, null, null, 31)

        viewModel.loadingLiveData.value = DeleteResponse(false, null, null, null, 15)

        // The adapter is detached before binding is cleared, because getRecyclerView reads
        // binding.
        recyclerView.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Reloads from the start each time the screen comes back, so deletions made elsewhere are
        // picked up.
        resetPaging()

        requestNextPage()

        f3_2.w(requireActivity())
            ?.trackScreen(ScreenType.mypageHistory, MyPageHistoryFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progress.isShown = true

        viewModel.resultLiveData.observe(
            viewLifecycleOwner,
            Observer(HistoryEventHandler(this, 0))
        )

        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            Observer(HistoryEventHandler(this, 1))
        )
    }

    /**
     * Each of these three methods makes exactly one of the list, the empty view and the
     * communication-error view visible.
     */
    override fun showEmptyState() {
        binding!!.myPageHistoryEmpty.isVisible = true
        binding!!.myPageHistoryList.isVisible = false
        binding!!.myPageHistoryCommunicationError.isVisible = false
    }

    /**
     * Used when paging clears the list, which here means showing the communication-error view.
     */
    override fun clearList() {
        binding!!.myPageHistoryCommunicationError.isVisible = true
        binding!!.myPageHistoryList.isVisible = false
        binding!!.myPageHistoryEmpty.isVisible = false
    }

    override fun notifyListChanged() {
        binding!!.myPageHistoryList.isVisible = true
        binding!!.myPageHistoryEmpty.isVisible = false
        binding!!.myPageHistoryCommunicationError.isVisible = false
    }

    /**
     * With clear set, earlier rows are dropped and the list scrolls back to the top before the new
     * page is appended.
     */
    override fun addItems(list: List<*>, clear: Boolean) {
        val infos = this@MyPageHistoryFragment.items
        if (clear) {
            infos.clear()
            recyclerView.scrollToPosition(0)
        }
        // Songs grouped by their play date, in the order received
        val map = LinkedHashMap<String?, ArrayList<MDSong>>()
        for (item in list) {
            val song = item as MDSong
            // Each timestamp in the "yyyy-MM-dd'T'HH:mm:ssX" form becomes a "yyyy/MM/dd" day key.
            // A missing timestamp gives the key null.
            val format = song.datetime?.let {
                DateFormatter.format(it, "yyyy-MM-dd'T'HH:mm:ssX", "yyyy/MM/dd")
            }
            // Songs from one day share a single group even if other days come between them in the
            // input.
            val group = map[format] ?: ArrayList<MDSong>().also { map[format] = it }
            group.add(song)
        }
        for ((date, songs) in map) {
            // Songs with no parsable day key are never shown.
            if (date != null) {
                if (infos.isEmpty()) {
                    infos.add(DateInfo(date))
                } else {
                    // A header is added only when the day differs from the last row already
                    // present, so a day that spans two pages gets one header.
                    when (val last = infos.last()) {
                        is MusicInfo -> {
                            val datetime = last.mdSong.datetime
                            if (datetime != null &&
                                date != DateFormatter.format(datetime, "yyyy-MM-dd'T'HH:mm:ssX", "yyyy/MM/dd")
                            ) {
                                infos.add(DateInfo(date))
                            }
                        }
                        is DateInfo -> {
                            if (date != last.date) {
                                infos.add(DateInfo(date))
                            }
                        }
                    }
                }
                for (mdSong in songs) {
                    infos.add(MusicInfo(mdSong))
                }
            }
        }
        // The whole list is redrawn after appending, since headers may have been inserted between
        // new rows.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /** Deletes the row at position from the server's play history; the reply arrives on loadingLiveData. */
    fun removeHistory(position: Int) {
        val song = (items[position] as MusicInfo).mdSong
        val app = requireActivity().application as JoysoundPlusApp
        viewModel.viewModelScope.launch {
            loadPlayHistory(song, app.userRepository as SongRemoteRepository, viewModel, position)
        }
    }

    override fun setCountLabel(label: String) {

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
