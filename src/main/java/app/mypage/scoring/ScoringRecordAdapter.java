/*
 * Shows a list of MDSong scoring records in a RecyclerView. g inflates the row layout, looks up
 * every required child view, wraps them in an os binding and a ScoringRecordViewHolder, and
 * attaches a ClickHandler to the row. f then fills that holder for one position with the medal
 * frame, jacket image, song name, score and rank, or only reveals binding.j when the record has no
 * song. a reports the count straight from the shared list.
 */
package app.mypage.scoring;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.os;

import app.util.DateFormatter;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.heartbeat.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import jp.co.renbezo.karaokejoysound.ui.data.AmazonInfo;
import jp.co.renbezo.karaokejoysound.ui.data.MDSong;
import jp.co.renbezo.karaokejoysound.ui.data.OutsideUrlInfo;
import jp.co.renbezo.karaokejoysound.ui.data.Song;
import jp.co.renbezo.karaokeplus.R;

import app.model.ScoreGrade;

import app.ranking2.ClickHandler;

public final class ScoringRecordAdapter extends Adapter {
   public final ScoringRecordCallbacks clickListener;
   /**
    * Kept by reference as passed in, so a and f read the caller's list as it changes; the caller
    * must notify the adapter after changing it.
    */
   public final List scoringRecordList;
   /**
    * Passed to every AndroidHelpers.loadImage call as its first argument.
    */
   public final LifecycleOwner lifecycleObserver;

   public ScoringRecordAdapter(LifecycleOwner lifecycleObserver, ArrayList scoringRecordList, ScoringRecordCallbacks clickListener) {
      super();
      this.lifecycleObserver = lifecycleObserver;
      this.scoringRecordList = scoringRecordList;
      this.clickListener = clickListener;
   }

   public final int getItemCount() {
      return this.scoringRecordList.size();
   }

   public final void onBindViewHolder(ViewHolder holder, int position) {
      ScoringRecordViewHolder viewHolder = (ScoringRecordViewHolder) holder;
      MDSong mdSong = (MDSong) this.scoringRecordList.get(position);
      LifecycleOwner observer = this.lifecycleObserver;
      Song song = mdSong.getSong();
      os binding = viewHolder.binding;
      // 0 is View.VISIBLE and 8 is View.GONE. A record without a song makes binding.j visible and
      // updates nothing else, so the other views keep whatever a recycled holder last showed.
      if (song == null) {
         ((ConstraintLayout) binding.j).setVisibility(0);
      } else {
         ((ConstraintLayout) binding.j).setVisibility(8);
         AppCompatImageView frameView = (AppCompatImageView) binding.h;
         int frameResource;
         ScoreGrade medal = mdSong.getMedal();
         // A null medal and any grade not listed below both use img_rankback_none; RAINBOW maps to
         // the premium frame.
         if (medal == null) {
            frameResource = R.drawable.img_rankback_none;
         } else {
            switch (medal) {
               case RAINBOW:
                  frameResource = R.drawable.img_rankback_premium;
                  break;
               case GOLD:
                  frameResource = R.drawable.img_rankback_gold;
                  break;
               case SILVER:
                  frameResource = R.drawable.img_rankback_silver;
                  break;
               case BRONZE:
                  frameResource = R.drawable.img_rankback_bronze;
                  break;
               default:
                  frameResource = R.drawable.img_rankback_none;
                  break;
            }
         }

         frameView.setImageResource(frameResource);
         AppCompatImageView jacketView = (AppCompatImageView) binding.i;
         OutsideUrlInfo urlInfo = song.getOutsideUrlInfo();
         String imageUrl;
         // The jacket URL comes from outsideUrlInfo.amazonInfo.getSongImageUrl() only when both of
         // those are non-null; otherwise the second branch below binds the same texts with an
         // empty URL.
         if (urlInfo != null) {
            AmazonInfo amazonInfo = urlInfo.getAmazonInfo();
            if (amazonInfo != null) {
               imageUrl = amazonInfo.getSongImageUrl();
               String jacketUrl = imageUrl;
               if (imageUrl == null) {
                  // A null URL is replaced by the empty string before loadImage, which also
                  // receives jacket_empty.
                  jacketUrl = "";
               }

               ImageLoader.loadImage(observer, jacketView, jacketUrl, R.drawable.jacket_empty);
               ((AppCompatTextView) binding.d).setText(song.getSongName());
               TextView scoreView = (AppCompatTextView) binding.f;
               Resources resources = binding.e().getResources();
               Number score = mdSong.getScore();
               Object[] args;
               // When score is null the text is cleared, so a recycled row does not keep the score
               // of the record it showed before.
               if (score != null) {
                  // formatScore receives the score as a float with true as its second argument,
                  // and its result fills the single placeholder of
                  // my_page_scoring_record_list_score.
                  args = new Object[]{DateFormatter.formatScore(score.floatValue(), true)};
                  scoreView.setText(resources.getString(R.string.my_page_scoring_record_list_score, args));
               } else {
                  scoreView.setText("");
               }

               TextView rankView = (AppCompatTextView) binding.e;
               resources = binding.e().getResources();
               Number rank = mdSong.getRank();
               if (rank != null) {
                  // rank.intValue() drops any fractional part, so a rank of 3.7 becomes 3 before
                  // formatRank.
                  args = new Object[]{DateFormatter.formatRank(rank.intValue())};
                  rankView.setText(resources.getString(R.string.unit_rank_args, args));
               } else {
                  rankView.setText("");
               }

               // Returning here skips the duplicate binding code that handles the case without
               // amazonInfo.
               return;
            }
         }

         // Reached when outsideUrlInfo or its amazonInfo is null, so the jacket always loads with
         // an empty URL here.
         imageUrl = null;
         String jacketUrl = imageUrl;
         if (imageUrl == null) {
            jacketUrl = "";
         }

         ImageLoader.loadImage(observer, jacketView, jacketUrl, R.drawable.jacket_empty);
         ((AppCompatTextView) binding.d).setText(song.getSongName());
         TextView scoreView = (AppCompatTextView) binding.f;
         Resources resources = binding.e().getResources();
         Number score = mdSong.getScore();
         Object[] args;
         if (score != null) {
            args = new Object[]{DateFormatter.formatScore(score.floatValue(), true)};
            scoreView.setText(resources.getString(R.string.my_page_scoring_record_list_score, args));
         } else {
            scoreView.setText("");
         }

         TextView rankView = (AppCompatTextView) binding.e;
         resources = binding.e().getResources();
         Number rank = mdSong.getRank();
         // As in the branch above, a null rank clears the text.
         if (rank != null) {
            args = new Object[]{DateFormatter.formatRank(rank.intValue())};
            rankView.setText(resources.getString(R.string.unit_rank_args, args));
         } else {
            rankView.setText("");
         }
      }

   }

   public final ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_scoring_record_list_item, parent, false);
      // missingId always holds the ID being looked up, so the first lookup that returns null skips
      // the remaining nested checks and reaches the throw naming that view; a layout without the
      // jacket image, for example, reports scoring_record_list_item_jacket_image.
      int missingId = R.id.scoring_record_list_item_info;
      ConstraintLayout info = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (info != null) {
         missingId = R.id.scoring_record_list_item_info_music_title;
         AppCompatTextView musicTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
         if (musicTitle != null) {
            missingId = R.id.scoring_record_list_item_info_rank;
            AppCompatTextView rank = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (rank != null) {
               missingId = R.id.scoring_record_list_item_info_score;
               AppCompatTextView score = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
               if (score != null) {
                  missingId = R.id.scoring_record_list_item_jacket;
                  CardView jacket = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                  if (jacket != null) {
                     missingId = R.id.scoring_record_list_item_jacket_frame;
                     AppCompatImageView jacketFrame = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                     if (jacketFrame != null) {
                        missingId = R.id.scoring_record_list_item_jacket_image;
                        AppCompatImageView jacketImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                        if (jacketImage != null) {
                           missingId = R.id.scoring_record_list_item_unsubscribe;
                           ConstraintLayout unsubscribe = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                           if (unsubscribe != null) {
                              os binding = new os((ConstraintLayout) view, info, musicTitle, rank, score, jacket, jacketFrame, jacketImage, unsubscribe, 14);
                              ScoringRecordViewHolder holder = new ScoringRecordViewHolder(binding);
                              // The ClickHandler gets this adapter, 20 and the holder, and it is
                              // set on the row root, so the whole row reacts to taps.
                              binding.e().setOnClickListener(new ClickHandler(this, 20, holder));
                              return holder;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      // Only reached when a lookup fails; the message ends with the full resource name of
      // missingId.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
