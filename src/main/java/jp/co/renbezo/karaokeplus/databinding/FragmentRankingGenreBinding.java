/*
 * Genre ranking page: song list and the communication error shown in its scroll view.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ranking.CommunicationErrorBinding;
import jp.co.renbezo.karaokeplus.R;

/**
 * Holds typed references to the genre ranking page's song list, its error scroll view and the
 * communication-error content inside it, all taken from fragment_ranking_genre. inflate builds the
 * tree and delegates to bind, which resolves the three IDs in order and only then constructs the
 * instance, so every public field is non-null.
 */
public final class FragmentRankingGenreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rankingGenreMusicList;

  @NonNull
  public final NestedScrollView rankingGenreErrorLayout;

  /**
   * A nested binding, so the views inside the error content are reached through it rather than
   * through this class.
   */
  @NonNull
  public final CommunicationErrorBinding rankingGenreError;

  private FragmentRankingGenreBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rankingGenreMusicList, @NonNull NestedScrollView rankingGenreErrorLayout, @NonNull CommunicationErrorBinding rankingGenreError) {
    this.rootView = rootView;
    this.rankingGenreMusicList = rankingGenreMusicList;
    this.rankingGenreErrorLayout = rankingGenreErrorLayout;
    this.rankingGenreError = rankingGenreError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied; use the
    // three-argument form when placing the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while the root itself is returned; attaching is
    // done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingGenreBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.ranking_genre_music_list;
      RecyclerView rankingGenreMusicList = ViewBindings.findChildViewById(rootView, id);
      if (rankingGenreMusicList == null) {
        break missingId;
      }

      // findChildViewById searches the root's whole subtree, so the scroll view and the error view
      // inside it are both found from the root regardless of nesting.
      id = R.id.ranking_genre_error_layout;
      NestedScrollView rankingGenreErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingGenreErrorLayout == null) {
        break missingId;
      }

      id = R.id.ranking_genre_error;
      View rankingGenreError = ViewBindings.findChildViewById(rootView, id);
      if (rankingGenreError == null) {
        break missingId;
      }
      // Anything the nested bind throws is not caught here and leaves this method unchanged.
      CommunicationErrorBinding binding_rankingGenreError = CommunicationErrorBinding.bind(rankingGenreError);

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new FragmentRankingGenreBinding((ConstraintLayout) rootView, rankingGenreMusicList, rankingGenreErrorLayout, binding_rankingGenreError);
    }
    // The name comes in package:type/name form, for example ending in
    // id/ranking_genre_error_layout when the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
