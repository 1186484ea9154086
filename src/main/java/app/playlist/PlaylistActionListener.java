/*
 * Callbacks a playlist dialog reports to its owner; DialogButtonClickListener calls onDismiss,
 * onConfirm and onCancel, each followed by dismissal.
 */
package app.playlist;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;

public interface PlaylistActionListener {
    void onCancel();

    void onClear();

    void onConfirm();

    void onDismiss();

    void onItemAdded(PlaylistItem item);

    void onItemRemoved(PlaylistItem item);

    void onNameEntered(String name);

    void onSelectionChanged(PlaylistSelection selection);
}
