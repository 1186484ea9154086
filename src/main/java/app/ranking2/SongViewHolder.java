/*
 * Fills one music list row from a Song with a jacket image, title, rank badge, artist, first
 * tie-up, guide vocal marker, start date and optional playlist icons. Most optional parts set
 * their view to VISIBLE (0) or GONE (8) on every bind, so a reused row does not keep another
 * song's text when the new song lacks it. bindDefault resolves a mask of default arguments and
 * delegates to bind.
 */
package app.ranking2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.List;

import jp.co.renbezo.karaokejoysound.ui.data.AmazonInfo;
import jp.co.renbezo.karaokejoysound.ui.data.OutsideUrlInfo;
import jp.co.renbezo.karaokejoysound.ui.data.Song;
import jp.co.renbezo.karaokejoysound.ui.data.TieUp;
import jp.co.renbezo.karaokeplus.R;

import app.ranking.MusicListItemBinding;
import app.heartbeat.ImageLoader;
import app.util.DateFormatter;

public final class SongViewHolder extends ViewHolder {
    public final MusicListItemBinding binding;
    public SongViewHolder(MusicListItemBinding musicListItemBinding) {
        super(musicListItemBinding.root);
        Intrinsics.checkNotNullParameter(musicListItemBinding, "binding");
        this.binding = musicListItemBinding;
    }

    // Default-argument bridge: bit 4 of the mask resets showMenu to false; no playlist state.
    public static void bindDefault(SongViewHolder songViewHolder, LifecycleOwner lifecycleObserver, Song song, boolean showMenu, int i) {
        boolean z2;
        if ((i & 4) != 0) {
            z2 = false;
        } else {
            z2 = showMenu;
        }
        songViewHolder.bind(lifecycleObserver, song, z2, (Boolean) null);
    }

    public void bind(LifecycleOwner lifecycleObserver, Song song, boolean showMenu, Boolean bool) {
        String str;
        Unit unit;
        Intrinsics.checkNotNullParameter(lifecycleObserver, "lifecycleObserver");
        Intrinsics.checkNotNullParameter(song, "song");

        MusicListItemBinding bind = this.binding;

        // musicListItemJacketImage
        AppCompatImageView appCompatImageView = bind.jacketImage;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "musicListItemJacketImage");

        OutsideUrlInfo outsideUrlInfo = song.getOutsideUrlInfo();
        AmazonInfo amazonInfo;
        // A missing outsideUrlInfo, amazonInfo or songImageUrl gives an empty URL, and
        // jacket_empty is passed to loadImage alongside it.
        if (outsideUrlInfo == null || (amazonInfo = outsideUrlInfo.getAmazonInfo()) == null || (str = amazonInfo.getSongImageUrl()) == null) {
            str = "";
        }
        ImageLoader.loadImage(lifecycleObserver, appCompatImageView, str, R.drawable.jacket_empty);
        bind.musicTitle.setText(song.getSongName());

        int i = showMenu ? 0 : 8;
        bind.menu.setVisibility(i);

        AppCompatTextView appCompatTextView = bind.rankText;

        AppCompatImageView appCompatImageView2 = bind.rankImage;

        View view3 = bind.rank;

        // Ranks 1 to 3 show an icon, other ranks show the number.
        String str3 = song.getCurrRank();
        if (str3 != null) {
            boolean z3 = true;
            view3.setVisibility(0);
            // currRank must parse as a decimal integer, because Integer.parseInt throws
            // NumberFormatException on non-numeric text. Rank "2" shows the icon, while "15", "0"
            // or a negative value show as text.
            int intValue = Integer.parseInt(str3);
            if (1 <= intValue && 3 >= intValue) {
                z3 = false;
            }
            if (z3) {
                appCompatTextView.setText(str3);
                appCompatTextView.setVisibility(0);
                appCompatImageView2.setVisibility(8);
            } else {
                List createListBuilder = kotlin.collections.CollectionsKt.listOf(new Integer[]{R.drawable.icon_rank1, R.drawable.icon_rank2, R.drawable.icon_rank3});
                // The index is the rank minus one, so rank 1 picks icon_rank1 and rank 3 picks
                // icon_rank3. The 1 to 3 check above keeps the index within the three icons.
                appCompatImageView2.setImageResource(((Number) createListBuilder.get(Integer.parseInt(str3) - 1)).intValue());
                appCompatImageView2.setVisibility(0);
                appCompatTextView.setVisibility(8);
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // A null currRank hides the rank container together with both its text and its image.
        if (unit == null) {
            view3.setVisibility(8);
            appCompatImageView2.setVisibility(8);
            appCompatTextView.setVisibility(8);
        }

        AppCompatTextView appCompatTextView3 = bind.artist;

        String str4 = song.getArtistName();
        // Null and empty artist names are treated alike and collapse the view.
        if (!(str4 == null || str4.length() == 0)) {
            appCompatTextView3.setText(str4);
            appCompatTextView3.setVisibility(0);
        } else {
            appCompatTextView3.setVisibility(8);
        }

        List<TieUp> list2 = song.getTieUpList();
        List<TieUp> collection = list2;

        AppCompatTextView appCompatTextView4 = bind.tieUp;

        // Only the first tie-up is shown, even when the song has several.
        if (collection != null && !collection.isEmpty()) {
            appCompatTextView4.setText(((TieUp) list2.get(0)).getTieUpName());
            appCompatTextView4.setVisibility(0);
        } else {
            appCompatTextView4.setVisibility(8);
        }

        int i2 = 0;
        if (song.isGuideVocalAvailable()) {
            i2 = 0;
        } else {
            i2 = 8;
        }
        bind.guideVocal.setVisibility(i2);

        AppCompatTextView appCompatTextView5 = bind.startDate;

        String str5 = song.getStartDate();
        if (str5 != null && str5.length() != 0) {
            appCompatTextView5.setVisibility(0);
            // startDate goes to DateFormatter.reformat with the source pattern yyyyMMdd and the
            // target pattern yyyy/MM/dd, and the result fills the string resource.
            appCompatTextView5.setText(bind.root.getResources().getString(R.string.music_list_item_start_date, DateFormatter.format(str5, "yyyyMMdd", "yyyy/MM/dd")));
        } else {
            appCompatTextView5.setVisibility(8);
        }
        // recordingData is hidden on every bind, whatever the song holds.
        bind.recordingData.setVisibility(8);

        // Playlist state: a check when the song is in the playlist, a plus otherwise.
        if (bool != null) {
            // When the flag is null, this block is skipped and the playlist area keeps whatever
            // visibility it had before.
            bind.playlist.setVisibility(0);
            if (bool) {
                bind.addIconCheck.setVisibility(0);
            } else {
                // Hidden icons use INVISIBLE (4), not GONE, so the unused icon keeps its layout
                // space.
                bind.addIconCheck.setVisibility(4);
            }
            if (bool) {
                bind.addIconPlus.setVisibility(4);
            } else {
                bind.addIconPlus.setVisibility(0);
            }
        }
    }
}
