/*
 * Banner row holder: keeps the banner row binding so the adapter can size and fill it.
 */
package banner;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import jp.co.renbezo.karaokeplus.databinding.ViewBannerListItemBinding;

public final class BannerViewHolder extends ViewHolder {
    public final ViewBannerListItemBinding binding;

    public BannerViewHolder(ViewBannerListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
