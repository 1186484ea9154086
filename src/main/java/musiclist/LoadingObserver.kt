/*
 * Follows the song list's fetch state: while a page is loading the fragment asks for no other.
 */
package musiclist

import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment

class LoadingObserver(private val fragment: SearchMusicListFragment) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        if (loading == true) fragment.isLoading = true
    }
}
