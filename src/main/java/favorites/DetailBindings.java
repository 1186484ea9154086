package favorites;

import androidx.navigation.fragment.NavHostFragment;
import app.nav.ActionMypageToSearchMusicDetail;
import app.nav.ActionMypageToSearchMusicList;
import jp.co.renbezo.karaokejoysound.ui.data.Artist;
import jp.co.renbezo.karaokejoysound.ui.search.music.ArtistSearchType;
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListDatabaseManager;
import jp.co.renbezo.karaokeplus.databinding.FragmentMyPageFavoriteBinding;

/**
 * Holds a FragmentMyPageFavoriteBinding and a MyPageFavoriteFragment together as given, with no null
 * checks.
 */
public final class DetailBindings {
    public final FragmentMyPageFavoriteBinding binding;
    public final MyPageFavoriteFragment holder;

    public DetailBindings(FragmentMyPageFavoriteBinding playlistFragmentBinding, MyPageFavoriteFragment myPageFavoriteFragment) {
        this.binding = playlistFragmentBinding;
        this.holder = myPageFavoriteFragment;
    }

    /** The row at position in the list the favorites adapter shows. */
    private BaseParcelable item(int position) {
        return ((FavoriteListAdapter) this.binding.myPageFavoriteList.getAdapter()).getItems().get(position);
    }

    /** A song row opens that song's detail screen. */
    public final void onClickSong(int position) {
        SongInfo songInfo = (SongInfo) item(position);
        NavHostFragment.findNavController(this.holder).navigate(new ActionMypageToSearchMusicDetail(songInfo.selSongNo, null));
    }

    /** An artist header opens the song list of that artist. */
    public final void onClickArtist(int position) {
        ArtistInfo2 artistInfo = (ArtistInfo2) item(position);
        ArtistSearchType searchType = new ArtistSearchType(new Artist(artistInfo.artistId, artistInfo.artistName), artistInfo.artistName, false);
        NavHostFragment.findNavController(this.holder).navigate(new ActionMypageToSearchMusicList(searchType, SearchMusicListDatabaseManager.From.MY_PAGE, null));
    }

    /** The remove button of a song that is no longer offered deletes that favorite. */
    public final void onClickUnsubscribe(int position) {
        this.holder.deleteFavorite(((SongInfo) item(position)).selSongNo);
    }
}
