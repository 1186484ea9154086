/*
 * Binds one music list row by checking eighteen child ids in a fixed order and keeping fifteen of
 * them, plus the root, in public final fields. Because of the nesting, each lookup runs only when
 * every earlier one found a view, so the exception reports the first missing view in that order.
 * Three lookups, for the row container, the guideline and the recording-data unit, only decide
 * success and are not stored. Each found view is cast to a fixed widget type, so a layout that
 * changes a view's class fails with ClassCastException rather than the missing-view message.
 */
package app.ranking;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import jp.co.renbezo.karaokeplus.R;

import androidx.viewbinding.ViewBindings;
public final class MusicListItemBinding {
    /**
     * Always the rootView given to bind, cast to ConstraintLayout, rather than the view found
     * under music_list_item.
     */
    public final ConstraintLayout root;

    public final AppCompatTextView artist;

    public final AppCompatTextView guideVocal;

    public final AppCompatImageView jacketImage;

    public final AppCompatImageView menu;

    public final AppCompatTextView musicTitle;

    /**
     * Playlist control, held as a CardView.
     */
    public final CardView playlist;

    /**
     * Container for the rank; its image and text children are kept in their own fields.
     */
    public final ConstraintLayout rank;

    public final AppCompatImageView rankImage;

    public final AppCompatTextView rankText;

    /**
     * Container for recording data; its text child is kept separately, and its unit child is
     * checked but not kept.
     */
    public final ConstraintLayout recordingData;

    public final AppCompatTextView recordingDataText;

    public final AppCompatTextView startDate;

    public final AppCompatTextView tieUp;

    /**
     * The check and plus playlist-add icons are both required for binding to succeed.
     */
    public final AppCompatImageView addIconCheck;

    public final AppCompatImageView addIconPlus;

    /**
     * Stores each view as given without null checks; only bind guarantees that every field is
     * non-null.
     */
    public MusicListItemBinding(ConstraintLayout root, AppCompatTextView artist,
            AppCompatTextView guideVocal, AppCompatImageView jacketImage, AppCompatImageView menu,
            AppCompatTextView musicTitle, CardView playlist, ConstraintLayout rank,
            AppCompatImageView rankImage, AppCompatTextView rankText,
            ConstraintLayout recordingData, AppCompatTextView recordingDataText,
            AppCompatTextView startDate, AppCompatTextView tieUp, AppCompatImageView addIconCheck,
            AppCompatImageView addIconPlus) {
        this.root = root;
        this.artist = artist;
        this.guideVocal = guideVocal;
        this.jacketImage = jacketImage;
        this.menu = menu;
        this.musicTitle = musicTitle;
        this.playlist = playlist;
        this.rank = rank;
        this.rankImage = rankImage;
        this.rankText = rankText;
        this.recordingData = recordingData;
        this.recordingDataText = recordingDataText;
        this.startDate = startDate;
        this.tieUp = tieUp;
        this.addIconCheck = addIconCheck;
        this.addIconPlus = addIconPlus;
    }

    /**
     * Walks the ids from music_list_item to playlist_add_icon_plus. For example, if every view up
     * to rank_text exists but recording_data is absent, the chain stops there, the exception
     * reports music_list_item_recording_data, and later ids are never checked.
     */
    public static MusicListItemBinding bind(View rootView) {
        int id = R.id.music_list_item;
        // The row container must be present, but this result is only tested for null, and the
        // holder keeps rootView as root.
        ConstraintLayout root = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (root != null) {
            id = R.id.music_list_item_artist;
            AppCompatTextView artist = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (artist != null) {
                id = R.id.music_list_item_guide_line;
                // The guideline only gates the chain; it has no field.
                Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (guideLine != null) {
                    id = R.id.music_list_item_guide_vocal;
                    AppCompatTextView guideVocal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (guideVocal != null) {
                        id = R.id.music_list_item_jacket_image;
                        AppCompatImageView jacketImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (jacketImage != null) {
                            id = R.id.music_list_item_menu;
                            AppCompatImageView menu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (menu != null) {
                                id = R.id.music_list_item_music_title;
                                AppCompatTextView musicTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (musicTitle != null) {
                                    id = R.id.music_list_item_playlist;
                                    CardView playlist = (CardView) ViewBindings.findChildViewById(rootView, id);
                                    if (playlist != null) {
                                        id = R.id.music_list_item_rank;
                                        ConstraintLayout rank = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (rank != null) {
                                            id = R.id.music_list_item_rank_image;
                                            AppCompatImageView rankImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (rankImage != null) {
                                                id = R.id.music_list_item_rank_text;
                                                AppCompatTextView rankText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (rankText != null) {
                                                    id = R.id.music_list_item_recording_data;
                                                    ConstraintLayout recordingData = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (recordingData != null) {
                                                        id = R.id.music_list_item_recording_data_text;
                                                        AppCompatTextView recordingDataText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (recordingDataText != null) {
                                                            id = R.id.music_list_item_recording_data_unit;
                                                            // The unit text is required even though it is not
                                                            // kept, so a layout without it fails to bind.
                                                            AppCompatTextView recordingDataUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (recordingDataUnit != null) {
                                                                id = R.id.music_list_item_start_date;
                                                                AppCompatTextView startDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (startDate != null) {
                                                                    id = R.id.music_list_item_tie_up;
                                                                    AppCompatTextView tieUp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tieUp != null) {
                                                                        id = R.id.playlist_add_icon_check;
                                                                        AppCompatImageView addIconCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (addIconCheck != null) {
                                                                            id = R.id.playlist_add_icon_plus;
                                                                            AppCompatImageView addIconPlus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (addIconPlus != null) {
                                                                                // Arguments must follow the constructor's parameter
                                                                                // order. Several neighbours share a type, such as
                                                                                // the AppCompatTextView run from recordingDataText
                                                                                // to tieUp, so swapping two of them would still
                                                                                // compile.
                                                                                return new MusicListItemBinding((ConstraintLayout) rootView, artist, guideVocal, jacketImage, menu, musicTitle, playlist, rank, rankImage, rankText, recordingData, recordingDataText, startDate, tieUp, addIconCheck, addIconPlus);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; id holds the first missing one, which is turned into its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
