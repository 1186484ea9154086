/*
 * Keeps the row binding and hands its root view, from binding.e(), to the base holder.
 */
package app.mypage.scoring;

import com.google.android.gms.internal.ads.os;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class ScoringRecordViewHolder extends ViewHolder {
   public final os binding;

   public ScoringRecordViewHolder(os binding) {
      super(binding.e());
      this.binding = binding;
   }
}
