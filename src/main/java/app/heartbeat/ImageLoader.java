/*
 * Shows an image from a URL in an image view: the placeholder at once, then the bitmap from the
 * shared memory cache or, on a miss, from an ImageLoadJob started in the owner's lifecycle scope.
 */
package app.heartbeat;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import android.graphics.Bitmap;

import app.playback.BitmapMemoryCache;
import app.playback.ImageLoadJob;
import jp.co.renbezo.karaokeplus.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ImageLoader {

    public static void loadImage(LifecycleOwner lifecycleObserver, AppCompatImageView view, String url, int placeholder) {
        Intrinsics.checkNotNullParameter(lifecycleObserver, "lifecycleObserver");
        Intrinsics.checkNotNullParameter(url, "url");
        // The view is tagged with the requested URL and shows the placeholder before any lookup;
        // placeholder 0 selects the default empty image. An empty URL leaves only the placeholder.
        view.setTag(url);
        view.setImageResource(placeholder == 0 ? R.drawable.dummy_image_empty : placeholder);
        if (url.length() > 0) {
            BitmapMemoryCache cache = BitmapMemoryCache.instance;
            if (cache == null) {
                // The shared cache takes an eighth of the maximum heap
                long maxSize = Runtime.getRuntime().maxMemory() / 8;
                cache = new BitmapMemoryCache((int) maxSize);
                BitmapMemoryCache.instance = cache;
            }
            // A cache hit is shown at once on the calling thread; a miss starts an ImageLoadJob in
            // the owner's lifecycle scope.
            Bitmap bitmap = (Bitmap) cache.get(url);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
                return;
            }
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleObserver), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageLoadJob(url, view));
        }
    }
}
