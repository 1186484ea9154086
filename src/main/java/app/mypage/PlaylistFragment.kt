/*
 * Hosts the my page playlist tab by inflating the binding, wiring the adapter over the shared
 * playlistItems list and subscribing three PlaylistStateHandler instances to the view model's
 * status, list and delete streams. Posted data flows through those handlers into playlistItems and
 * the header label, and the handlers reach back through binding, progress and getAppSession, so
 * they rely on onCreateView having run.
 */
package app.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.playlist.AddSongType
import app.model.PlanType
import app.remote.SubscriptionManager
import app.playlist.PlaylistDialogFragment
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper.ScreenType
import jp.co.renbezo.karaokejoysound.util.NonScrollableLayoutManager
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokeplus.databinding.FragmentMyPagePlaylistBinding
import adapter.SortSpinnerAdapter
import app.mypage.PlaylistFragmentClickListener
import ui.delayedvisibility.ProgressIndicator

// Playlist tab of the my page screen
class PlaylistFragment : Fragment() {
	companion object {
		/** Position of the sort spinner's first entry, the order a new list starts in. */
		const val DEFAULT_SORT_INDEX = 0

		/** Opens the menu dialog for the given playlist. */
		@JvmStatic
		fun showPlaylistMenu(fragment: PlaylistFragment, item: PlaylistItem) {
			val dialog =
				PlaylistDialogFragment.createPlaylistMenu(
					AddSongType.MENU_PLAYLIST,
					item.name,
					null,
				)
			// PlaylistItemListener receives both the fragment and the chosen item for the dialog's
			// callbacks.
			dialog.showWithCallback(
				fragment.requireActivity().supportFragmentManager,
				PlaylistItemListener(fragment, item, 1),
			)
		}
	}

	/**
	 * Set in onCreateView and cleared in onDestroyView; the handlers and updateLayoutManager
	 * force-unwrap it, so they must run only while the view exists.
	 */
	var binding: FragmentMyPagePlaylistBinding? = null
	@get:JvmName("playlistViewModel") private val viewModel: PlaylistViewModel by viewModels()

	val sortListener = SortListener()

	lateinit var progress: ProgressIndicator

	/**
	 * The same list instance is handed to PlaylistAdapter and refilled in place by the type 1
	 * handler, so the adapter sees every refill.
	 */
	val playlistItems = arrayListOf<PlaylistItem>()

	/**
	 * Casts the application to JoysoundPlusApp and returns its billingRepository; requireActivity
	 * throws if the fragment is detached.
	 */
	fun getAppSession(): SubscriptionManager =
		(requireActivity().application as JoysoundPlusApp).billingRepository

	fun getViewModel(): PlaylistViewModel = viewModel

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		val binding =
			FragmentMyPagePlaylistBinding
				.inflate(inflater, container, false)
				.apply { this@PlaylistFragment.binding = this }
		progress =
			ProgressIndicator(
				binding.viewProgressCompat,
				R.color.smoke_white,
			)

		binding.myPagePlaylistList.adapter =
			PlaylistAdapter(
				viewLifecycleOwner,
				playlistItems,
				FragmentRef(this),
			)
		// The reload button and the free plan panel share PlaylistFragmentClickListener, told apart by the
		// second argument.
		binding.viewCommunicationError.reloadButton.setOnClickListener(PlaylistFragmentClickListener(this, 0))
		binding.myPagePlaylistSortSpinner.apply {
			context?.also {
				adapter = SortSpinnerAdapter(it, SearchResultItem.entries)
			}
			onItemSelectedListener = sortListener
		}
		binding.viewFreePlanCover.freePlanCoverTrial.setOnClickListener(PlaylistFragmentClickListener(this, 1))
		activity?.let { f3_2.w(it) }?.apply {
			trackScreen(ScreenType.mypagePlaylist, binding::class.java.simpleName)
		}
		// Applied on creation and again on resume, so the plan read at either point decides the
		// layout manager.
		updateLayoutManager()
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onResume() {
		super.onResume()
		updateLayoutManager()
		// On every resume, the view model is asked to sort again using its stored order.
		getViewModel().sortPlaylists(getViewModel().sortOrder)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		with(getViewModel()) {
			requestStatus.observe(
				viewLifecycleOwner,
				Observer(PlaylistStateHandler(this@PlaylistFragment, 0)),
			)

			sortState.observe(
				viewLifecycleOwner,
				Observer(PlaylistStateHandler(this@PlaylistFragment, 1)),
			)
			loadStatus.observe(
				viewLifecycleOwner,
				Observer(PlaylistStateHandler(this@PlaylistFragment, 2)),
			)
		}
	}

	/** スピナー選択時Listener */
	inner class SortListener : AdapterView.OnItemSelectedListener {
		override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
			val item = parent.adapter.getItem(position) as? SearchResultItem
			// Reselecting the current order does nothing; a selection that is not a
			// SearchResultItem falls back to ASC_YOMI.
			if (getViewModel().sortOrder == item) return
			getViewModel().changeSortOrder(item ?: SearchResultItem.ASC_YOMI)
		}

		override fun onNothingSelected(parent: AdapterView<*>?) {
			// do nothing
		}
	}

	/** Free and Lite plans show the list without scrolling. */
	fun updateLayoutManager() {
		val binding = binding!!
		// Other plans get back a regular scrolling vertical layout manager where the non-scrolling one was set.
		if (getAppSession().getCurrentPlan() == PlanType.FREE ||
			getAppSession().getCurrentPlan() == PlanType.LITE
		) {
			binding.myPagePlaylistList.layoutManager = NonScrollableLayoutManager(requireContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL)
		} else if (binding.myPagePlaylistList.layoutManager is NonScrollableLayoutManager) {
			binding.myPagePlaylistList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
		}
	}
}
