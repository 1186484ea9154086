/*
 * Backs the search home banner carousel: one row per BannerInfo, each sized on bind to a fraction
 * of the screen width and showing the banner image; a tap goes to the BannerListener through
 * ClickHandler 23.
 */
package banner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import java.util.ArrayList;
import java.util.List;

import jp.co.renbezo.karaokeplus.R;

import app.heartbeat.ImageLoader;
import app.karaoke.model.BannerInfo;
import app.ranking2.ClickHandler;
import jp.co.renbezo.karaokeplus.databinding.ViewBannerListItemBinding;
import listeners.BannerListener;

public final class BannerListAdapter extends Adapter {
    public final List items;
    public final Object context;
    public final Object listener;
    public BannerListAdapter(LifecycleOwner lifecycleObserver, ArrayList<BannerInfo> arrayList, BannerListener listener) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "bannerInfoList");
        this.context = lifecycleObserver;
        this.items = arrayList;
        this.listener = listener;
    }
    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_banner_list_item, viewGroup, false);
        // i2 always holds the id currently being looked up, so a failed lookup names that
        // view. For example, a missing image view reports banner_list_item_banner_image.
        int i2 = R.id.banner_list_item_banner;
        CardView appCompatTextView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.banner_list_item_banner);
        if (appCompatTextView != null) {
            i2 = R.id.banner_list_item_banner_image;
            AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.banner_list_item_banner_image);
            if (appCompatImageView != null) {
                // The root is cast to ConstraintLayout, so the banner layout's top view
                // must be of that type.
                ViewBannerListItemBinding bannerBinding = ViewBannerListItemBinding.bind(inflate);
                BannerViewHolder bannerViewHolder = new BannerViewHolder(bannerBinding);
                // Banner clicks use the code 23, which separates them from the playlist
                // code 2 within the same ClickHandler class.
                bannerBinding.getRoot().setOnClickListener(new ClickHandler(this, 23, bannerViewHolder));
                return bannerViewHolder;
            }
        }
        // This point is reached only when a lookup returned null, because the success path
        // returns before it.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        BannerViewHolder bannerViewHolder2 = (BannerViewHolder) holder;
        LifecycleOwner observer = (LifecycleOwner) this.context;
        BannerInfo bannerInfo = (BannerInfo) this.items.get(i);
        Intrinsics.checkNotNullParameter(observer, "lifecycleObserver");
        Intrinsics.checkNotNullParameter(bannerInfo, "bannerInfo");
        ViewBannerListItemBinding bannerItemBinding = bannerViewHolder2.binding;
        Context context2 = bannerItemBinding.getRoot().getContext();
        Resources resources;
        DisplayMetrics it;
        int i2;
        // If the context, resources or display metrics are missing, the width falls back
        // to 0, and the banner is then set to 0 pixels wide.
        if (context2 != null && (resources = context2.getResources()) != null && (it = resources.getDisplayMetrics()) != null) {
            i2 = it.widthPixels;
        } else {
            i2 = 0;
        }
        // The banner width is a fraction of the screen width.
        ViewGroup.LayoutParams layoutParams = ((CardView) bannerItemBinding.bannerListItemBanner).getLayoutParams();
        TypedValue typedValue = new TypedValue();
        Resources resources2 = bannerItemBinding.getRoot().getResources();
        if (resources2 != null) {
            resources2.getValue(R.dimen.banner_width_percent, typedValue, true);
        }
        // The dimension is used directly as a fraction, not divided by 100. A 1080-pixel
        // screen with a value of 0.9 gives 972 pixels, and the int cast drops any
        // fractional pixel.
        layoutParams.width = (int) (typedValue.getFloat() * ((float) i2));
        AppCompatImageView appCompatImageView = (AppCompatImageView) bannerItemBinding.bannerListItemBannerImage;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "bannerListItemBannerImage");
        // The banner URL is passed to loadImage with dummy_image_empty as the drawable
        // argument.
        ImageLoader.loadImage(observer, appCompatImageView, bannerInfo.imageUrl, R.drawable.dummy_image_empty);
    }
}
