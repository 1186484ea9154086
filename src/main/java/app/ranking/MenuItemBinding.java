/*
 * Binds a menu row, an icon plus a text label, into a small immutable holder.
 */
package app.ranking;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.renbezo.karaokeplus.R;

import androidx.viewbinding.ViewBindings;
public final class MenuItemBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final AppCompatTextView text;

    public MenuItemBinding(ConstraintLayout root, AppCompatImageView icon, AppCompatTextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    /**
     * Requires menu_item_icon and then menu_item_text under rootView; if the icon is missing, the
     * text is never looked up and the exception names the icon id.
     */
    public static MenuItemBinding bind(View rootView) {
        int id = R.id.menu_item_icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.menu_item_text;
            AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                // rootView becomes root through a cast, so it must itself be a ConstraintLayout.
                return new MenuItemBinding((ConstraintLayout) rootView, icon, text);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
