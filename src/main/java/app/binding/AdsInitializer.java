/*
 * View holder of the song detail's volume dialog (VolumeSettingFragment, which builds it with kind
 * 24): the root, a row per channel, the title and the title bar.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ranking.VolumeItemBinding;

public final class AdsInitializer {
    public final ConstraintLayout root;
    public final VolumeItemBinding accompanimentItem;
    public final VolumeItemBinding echoItem;
    public final VolumeItemBinding guideItem;
    public final VolumeItemBinding micItem;
    public final AppCompatTextView title;
    public final ConstraintLayout titleLayout;

    public AdsInitializer(ConstraintLayout root, VolumeItemBinding accompanimentItem, VolumeItemBinding echoItem,
            VolumeItemBinding guideItem, VolumeItemBinding micItem, AppCompatTextView title, ConstraintLayout titleLayout,
            int kind) {
        this.root = root;
        this.accompanimentItem = accompanimentItem;
        this.echoItem = echoItem;
        this.guideItem = guideItem;
        this.micItem = micItem;
        this.title = title;
        this.titleLayout = titleLayout;
    }
}
