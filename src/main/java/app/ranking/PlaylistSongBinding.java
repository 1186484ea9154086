/*
 * A playlist's songs screen (fragment_playlist_song): header with back, title and menu, bonus-time
 * banner, jacket, song count, play-all / add / edit buttons, the continuous, repeat, shuffle,
 * guide and scoring switches, the song list or its empty state, the communication error (which
 * the observer shows as progressLayout on a failed load), and the progress overlay. Written from
 * its callers (PlaylistSongFragment and PlaylistSongObserver),
 * which name some views twice: songRecycler is playlistSongList, playIcon is playlistPlayButton,
 * addSongButton is playlistAddButton, repeatButton and shuffleButton are the repeat and shuffle
 * switches, continuousLabel, repeatLabel and shuffleLabel the continuous, guide and scoring ones.
 */
package app.ranking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;
import jp.co.renbezo.karaokeplus.databinding.ViewBonusTimeBinding;
import jp.co.renbezo.karaokeplus.databinding.ViewPlaylistJacketBinding;
import jp.co.renbezo.karaokeplus.databinding.ViewProgressCompatBinding;

public final class PlaylistSongBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageButton titleHeaderBack;
    public final AppCompatTextView titleText;
    public final AppCompatImageButton playlistSongMenuButton;
    public final ViewBonusTimeBinding viewBonusTime;
    public final ViewPlaylistJacketBinding viewPlaylistJacket;
    public final AppCompatTextView countText;
    public final View playAllButton;
    public final AppCompatImageButton playlistPlayButton;
    public final AppCompatImageButton playIcon;
    public final AppCompatImageButton playlistAddButton;
    public final AppCompatImageButton addSongButton;
    public final AppCompatTextView playlistEditButton;
    public final AppCompatTextView playlistSongContinuousButton;
    public final AppCompatTextView continuousLabel;
    public final AppCompatImageButton playlistSongRepeatButton;
    public final AppCompatImageButton repeatButton;
    public final AppCompatImageButton playlistSongShuffleButton;
    public final AppCompatImageButton shuffleButton;
    public final AppCompatTextView playlistSongGuideButton;
    public final AppCompatTextView repeatLabel;
    public final AppCompatTextView playlistSongScoreButton;
    public final AppCompatTextView shuffleLabel;
    public final RecyclerView playlistSongList;
    public final RecyclerView songRecycler;
    public final View playlistSongEmpty;
    public final AppCompatTextView playlistSearchButton;
    public final CommunicationErrorBinding viewCommunicationError;
    public final View progressLayout;
    public final ViewProgressCompatBinding viewProgressCompat;

    private PlaylistSongBinding(ConstraintLayout root) {
        rootView = root;
        titleHeaderBack = find(root, R.id.title_header_back);
        titleText = find(root, R.id.playlist_title_text);
        playlistSongMenuButton = find(root, R.id.playlist_song_menu_button);
        viewBonusTime = ViewBonusTimeBinding.bind(find(root, R.id.view_bonus_time));
        viewPlaylistJacket = ViewPlaylistJacketBinding.bind(find(root, R.id.view_playlist_jacket));
        countText = find(root, R.id.playlist_song_count_text);
        playAllButton = find(root, R.id.playlist_play_all);
        playlistPlayButton = playIcon = find(root, R.id.playlist_play_button);
        playlistAddButton = addSongButton = find(root, R.id.playlist_add_button);
        playlistEditButton = find(root, R.id.playlist_edit_button);
        playlistSongContinuousButton = continuousLabel = find(root, R.id.playlist_song_continuous_button);
        playlistSongRepeatButton = repeatButton = find(root, R.id.playlist_song_repeat_button);
        playlistSongShuffleButton = shuffleButton = find(root, R.id.playlist_song_shuffle_button);
        playlistSongGuideButton = repeatLabel = find(root, R.id.playlist_song_guide_button);
        playlistSongScoreButton = shuffleLabel = find(root, R.id.playlist_song_score_button);
        playlistSongList = songRecycler = find(root, R.id.playlist_song_list);
        playlistSongEmpty = find(root, R.id.playlist_song_empty);
        playlistSearchButton = find(root, R.id.playlist_search_button);
        viewCommunicationError = CommunicationErrorBinding.bind(find(root, R.id.view_communication_error));
        progressLayout = viewCommunicationError.root;
        viewProgressCompat = ViewProgressCompatBinding.bind(find(root, R.id.view_progress_compat));
    }

    /** The view of the id, or the missing view's name in the exception. */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PlaylistSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_playlist_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PlaylistSongBinding((ConstraintLayout) root);
    }
}
