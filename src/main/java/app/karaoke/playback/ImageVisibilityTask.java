/*
 * Drives two image views of KaraokeFragment from a nullable Integer. Mode 0 shows a single level
 * image chosen by that value. Any other mode loads the value as a drawable resource id into
 * playImageView. The mode is fixed at construction, and run dispatches on it each time the task is
 * posted.
 */
package app.karaoke.playback;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.internal.ads.q7_2;

public final class ImageVisibilityTask implements Runnable {
    public final int mode;
    public final KaraokeFragment fragment;
    public final Integer state;

    /**
     * The caller passes the mode: 0 for the level images, anything else for the play image.
     */
    public ImageVisibilityTask(KaraokeFragment playerFragment, Integer num, int i) {
        this.mode = i;
        this.fragment = playerFragment;
        this.state = num;
    }

    // Hides every level image, then shows the one matching the state (1 to 10).
    private final void showLevelImage() {
        Object target;
        KaraokeFragment playerFragment = this.fragment;
        int i = KaraokeFragment.ZERO;
        // All ten image fields of the levelIndicator binding are reset first, so at most one is
        // visible after a run.
        q7_2 binding = (q7_2) playerFragment.getBinding().levelIndicator;
        ((AppCompatImageView) binding.c).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) binding.e).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) binding.f).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) binding.g).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) binding.h).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) binding.i).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) binding.j).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) binding.k).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) binding.l).setVisibility(View.INVISIBLE);
        ((AppCompatImageView) binding.d).setVisibility(View.INVISIBLE);
        // Values map in order: 1 to c, 2 to e, 3 to f, 4 to g, 5 to h, 6 to i, 7 to j, 8 to k, 9
        // to l, and 10 to d.
        Integer num2 = this.state;
        if (num2 == null || num2.intValue() != 1) {
            if (num2 == null || num2.intValue() != 2) {
                if (num2 == null || num2.intValue() != 3) {
                    if (num2 == null || num2.intValue() != 4) {
                        if (num2 == null || num2.intValue() != 5) {
                            if (num2 == null || num2.intValue() != 6) {
                                if (num2 == null || num2.intValue() != 7) {
                                    if (num2 == null || num2.intValue() != 8) {
                                        if (num2 == null || num2.intValue() != 9) {
                                            if (num2 == null || num2.intValue() != 10) {
                                                // A null state, or any value outside 1..10, returns
                                                // here and leaves every level image hidden.
                                                return;
                                            }
                                            target = binding.d;
                                        } else {
                                            target = binding.l;
                                        }
                                    } else {
                                        target = binding.k;
                                    }
                                } else {
                                    target = binding.j;
                                }
                            } else {
                                target = binding.i;
                            }
                        } else {
                            target = binding.h;
                        }
                    } else {
                        target = binding.g;
                    }
                } else {
                    target = binding.f;
                }
            } else {
                target = binding.e;
            }
        } else {
            target = binding.c;
        }
        // This cast is reached only when one of the ten branches matched, so target is always
        // assigned here.
        AppCompatImageView compatImageView = (AppCompatImageView) target;
        compatImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void run() {
        int i = this.mode;
        KaraokeFragment playerFragment = this.fragment;
        switch (i) {
            case 0:
                showLevelImage();
                break;
            default:
                Integer num = this.state;
                int i2 = KaraokeFragment.ZERO;
                ImageView imageView = playerFragment.getBinding().playImageView;
                // A null state clears the current drawable instead of being unboxed, so
                // setImageResource never receives null.
                if (num == null) {
                    imageView.setImageDrawable(null);
                    break;
                } else {
                    imageView.setImageResource(num.intValue());
                    break;
                }
        }
    }
}
