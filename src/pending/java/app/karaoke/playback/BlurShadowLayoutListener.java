/*
 * Layout listener that, once the anchor view has been measured, schedules a delayed action and
 * replaces the source image with a copy that carries a blurred shadow. The source view is rendered
 * into a bitmap, its alpha is blurred into a shadow layer, and that layer is drawn back onto the
 * captured bitmap shifted down by 13 dp. The result is shown in the target view while the source
 * is hidden. The shift is converted through the host fragment's layoutChangeUtil, which must be
 * set before layout completes.
 */
package app.karaoke.playback;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.sync2.DelayedAction;

import v3.LayoutChangeUtil;

import kotlin.jvm.internal.Intrinsics;

public final class BlurShadowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View anchorView;
    public final ImageView sourceImage;
    public final ScoreResultFragment host;
    public final ImageView targetImage;

    public BlurShadowLayoutListener(AppCompatImageView imageView, AppCompatImageView imageView3, ScoreResultFragment scoreResultFragment, AppCompatImageView imageView4) {
        this.anchorView = imageView;
        this.sourceImage = imageView3;
        this.host = scoreResultFragment;
        this.targetImage = imageView4;
    }

    @Override
    public void onGlobalLayout() {
        View view = this.anchorView;
        // Runs on every layout pass while the listener is registered; nothing happens until the
        // anchor has a nonzero measured size.
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            // The DelayedAction, built from the anchor, this listener and 21, runs on the main
            // thread one second later, whether or not the shadow below can be built.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(view, this, 21), 1000L);
            ImageView imageView = (ImageView) view;
            ImageView imageView2 = this.sourceImage;
            // Checks the source's laid-out size, not its measured size; a zero-sized source skips
            // the shadow, but the delayed action stays scheduled.
            if (imageView2.getWidth() > 0 && imageView2.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(imageView2.getWidth(), imageView2.getHeight(), Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");

                // Captures the source view's current drawing at the source's own size.
                imageView2.draw(new Canvas(bitmap));
                int[] array = {0, 0};
                Paint paint = new Paint();
                paint.setColor(-3355444);
                paint.setAlpha(252);
                // The radius-5 normal blur spreads the alpha past the original edges, so
                // extractAlpha returns a larger bitmap and writes into array the offset at which
                // it must be drawn to line up with the source.
                paint.setMaskFilter(new BlurMaskFilter(5.0F, BlurMaskFilter.Blur.NORMAL));
                Bitmap bitmap2 = bitmap.extractAlpha(paint, array);
                Intrinsics.checkNotNullExpressionValue(bitmap2, "extractAlpha(...)");
                Bitmap bitmap4 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmap4, "createBitmap(...)");
                // Drawing the alpha-only bitmap with paint tints it with paint's colour and alpha;
                // the layer keeps the source's size, so blur that spreads past the edges is
                // clipped.
                new Canvas(bitmap4).drawBitmap(bitmap2, (float) array[0], (float) array[1], paint);
                LayoutChangeUtil layoutChangeUtil = this.host.layoutChangeUtil;
                if (layoutChangeUtil != null) {
                    Bitmap bitmap5 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    // Unit 1 is dips: on a display with density 2.0, 13 dp becomes 26 px.
                    int pixelSize = (int) TypedValue.applyDimension(1, 13.0F, layoutChangeUtil.displayMetrics);
                    Canvas canvas = new Canvas(bitmap5);
                    // The shadow layer is painted first, moved down by that many pixels, so its
                    // lowest rows fall outside the bitmap and are cut off; the captured image is
                    // then drawn over it.
                    canvas.drawBitmap(bitmap4, 0.0F, (float) pixelSize, null);
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                    // 8 and 0 are GONE and VISIBLE: the source leaves the layout and the target
                    // takes its place with the composed bitmap.
                    imageView2.setVisibility(8);
                    ImageView imageView4 = this.targetImage;
                    imageView4.setVisibility(0);
                    imageView4.setImageBitmap(bitmap5);
                } else {
                    // A null layoutChangeUtil is reported through Intrinsics.throwUninitializedPropertyAccessException, and the throw makes sure
                    // this branch never returns normally.
                    Intrinsics.throwUninitializedPropertyAccessException("layoutChangeUtil");
                    throw null;
                }
            }
        }
    }
}
