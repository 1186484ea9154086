/*
 * Builds a six-item menu dialog and hosts it in a BottomSheetDialog instead of the default dialog.
 * onCreateView looks up each item view in turn, binds it with MenuItemBinding and groups the
 * bindings in a FragmentHolder; a missing view aborts with an exception that names it. Each item
 * then takes its icon, title and click handler from MenuEntry.items by position. Last, the
 * arguments hide the Amazon item when there is no item URL, and hide the artist search item when
 * the dialog was opened from a playlist.
 */
package app.playlist

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Intent
import android.net.Uri
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ranking.MenuItemBinding
import app.ranking2.ClickHandler
import app.search.actions.FragmentHolder
import jp.co.renbezo.karaokejoysound.ui.data.AmazonInfo
import jp.co.renbezo.karaokeplus.R
import androidx.viewbinding.ViewBindings
class MusicDetailMenuDialog : BottomSheetDialogFragment() {
    /**
     * Public and nullable, so it stays null until the host assigns it.
     */
    var callback: FragmentHolder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Supplies a BottomSheetDialog built from the current context as this fragment's dialog.
        return BottomSheetDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_music_detail_menu, container, false)
        // 見つからなかったビューのID
        var missingId = R.id.music_detail_menu_item_add_to_favorite
        val addToFavoriteView = ViewBindings.findChildViewById<View>(view, R.id.music_detail_menu_item_add_to_favorite)
        if (addToFavoriteView != null) {
            val addToFavorite = MenuItemBinding.bind(addToFavoriteView)
            val addToPlaylistView = ViewBindings.findChildViewById<View>(view, R.id.music_detail_menu_item_add_to_playlist)
            if (addToPlaylistView != null) {
                val addToPlaylist = MenuItemBinding.bind(addToPlaylistView)
                missingId = R.id.music_detail_menu_item_cancel
                val cancelView = ViewBindings.findChildViewById<View>(view, R.id.music_detail_menu_item_cancel)
                if (cancelView != null) {
                    val cancel = MenuItemBinding.bind(cancelView)
                    missingId = R.id.music_detail_menu_item_dynamic_link
                    val dynamicLinkView = ViewBindings.findChildViewById<View>(view, R.id.music_detail_menu_item_dynamic_link)
                    if (dynamicLinkView != null) {
                        val dynamicLink = MenuItemBinding.bind(dynamicLinkView)
                        missingId = R.id.music_detail_menu_item_get_from_amazon
                        val getFromAmazonView = ViewBindings.findChildViewById<View>(view, R.id.music_detail_menu_item_get_from_amazon)
                        if (getFromAmazonView != null) {
                            val getFromAmazon = MenuItemBinding.bind(getFromAmazonView)
                            missingId = R.id.music_detail_menu_item_search_songs_by_artist
                            val searchSongsByArtistView =
                                ViewBindings.findChildViewById<View>(view, R.id.music_detail_menu_item_search_songs_by_artist)
                            if (searchSongsByArtistView != null) {
                                val searchSongsByArtist = MenuItemBinding.bind(searchSongsByArtistView)

                                val binding = FragmentHolder(
                                    view as ConstraintLayout,
                                    addToFavorite,
                                    addToPlaylist,
                                    cancel,
                                    dynamicLink,
                                    getFromAmazon,
                                    searchSongsByArtist,
                                    19
                                )
                                // This list's order differs from the lookup order, and
                                // MenuEntry.items is matched to it by index. Entry 0 configures
                                // add-to-playlist and entry 5 configures cancel. More than six
                                // entries would index past the end and throw, and fewer would
                                // leave the last items unconfigured.
                                val menuList = listOf(
                                    addToPlaylist,
                                    addToFavorite,
                                    dynamicLink,
                                    searchSongsByArtist,
                                    getFromAmazon,
                                    cancel
                                )
                                MenuEntry.items.forEachIndexed { index, menusInfo ->
                                    menuList[index].also { item ->
                                        item.icon.setImageResource(menusInfo.iconRes)
                                        item.text.setText(menusInfo.titleRes)
                                        // Each item gets a ClickHandler that carries this
                                        // fragment, the fixed value 9 and the item's own menu
                                        // entry.
                                        item.root.setOnClickListener(ClickHandler(this, 9, menusInfo))
                                    }
                                }
                                // A missing AmazonInfo, a null itemUrl and an empty itemUrl all
                                // hide the Amazon item. In each case the ?. chain yields null or
                                // empty text, and isNullOrEmpty returns true.
                                if (requireArguments().getParcelable<AmazonInfo>("AMAZON_INFO_BUNDLE_KEY")
                                        ?.itemUrl.isNullOrEmpty()
                                ) {
                                    binding.getFromAmazonItem.root.visibility = View.GONE
                                }
                                // getBoolean returns false when the key is absent, so the artist
                                // search item stays visible unless FROM_PLAYLIST_KEY is explicitly
                                // true.
                                if (requireArguments().getBoolean("FROM_PLAYLIST_KEY")) {
                                    binding.searchSongsByArtistItem.root.visibility = View.GONE
                                }
                                return binding.root
                            }
                        }
                    }
                }
            } else {
                // The add-to-playlist lookup failed, so the reported ID is switched from the
                // favorite item to this one before control falls through to the throw.
                missingId = R.id.music_detail_menu_item_add_to_playlist
            }
        }
        // Reached only when some lookup returned null, because the success path returns from
        // inside the innermost branch.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * A row (ClickHandler 9): the menu closes and the song detail that opened it (callback) does
     * the row's action; the share row's dynamic link is a service that is not rebuilt.
     */
    fun onMenuItemClick(entry: MenuEntry) {
        dismiss()
        val detail = callback?.fragment ?: return
        when (entry) {
            MenuEntry.ADD_TO_PLAYLIST -> detail.showPlaylistDialog()
            MenuEntry.ADD_TO_FAVORITE -> detail.toggleFavorite(true)
            MenuEntry.SEARCH_SONGS_BY_ARTIST -> detail.navigateToArtist(true)
            MenuEntry.GET_FROM_AMAZON -> requireArguments().getParcelable<AmazonInfo>("AMAZON_INFO_BUNDLE_KEY")?.let {
                detail.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.itemUrl)))
            }
            MenuEntry.DYNAMIC_LINK, MenuEntry.CANCEL -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
