/*
 * Recorded song row of the recordings page: jacket, title, artist and the recording count line.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds the recordings page row: jacket, title, artist and count views.
 */
public final class ViewMyPageRecordingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView recordingListItemJacket;
  @NonNull
  public final AppCompatTextView recordingListItemTitle;
  @NonNull
  public final AppCompatTextView recordingListItemArtist;
  @NonNull
  public final AppCompatTextView recordingListItemCount;

  /**
   * Each child is found with findViewById on the root, which searches the root and all its
   * descendants, and the result is stored as returned.
   */
  private ViewMyPageRecordingListItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.recordingListItemJacket = rootView.findViewById(R.id.recording_list_item_jacket);
    this.recordingListItemTitle = rootView.findViewById(R.id.recording_list_item_title);
    this.recordingListItemArtist = rootView.findViewById(R.id.recording_list_item_artist);
    this.recordingListItemCount = rootView.findViewById(R.id.recording_list_item_count);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory; the parent is used just for layout params, and attachToParent true requires
   * a non-null parent.
   */
  @NonNull
  public static ViewMyPageRecordingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_page_recording_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires a ConstraintLayout root; the constructor then runs all four lookups on it.
    return new ViewMyPageRecordingListItemBinding((ConstraintLayout) root);
  }
}
