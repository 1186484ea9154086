/*
 * Groups the four text views of one plan menu item (background, title, price and price type) so
 * they can be passed around and compared as one value. Equality, hashing and toString all cover
 * the four views in that order.
 */
package app.purchase.plan;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class PlanMenuItemViews {
    public final TextView background;

    public final TextView title;

    public final TextView price;

    public final TextView priceType;

    public PlanMenuItemViews(AppCompatTextView background, AppCompatTextView title, AppCompatTextView price, AppCompatTextView priceType) {
        this.background = background;
        this.title = title;
        this.price = price;
        this.priceType = priceType;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlanMenuItemViews)) return false;
        var other = (PlanMenuItemViews) o;
        if (!Intrinsics.areEqual(background, other.background)) return false;
        if (!Intrinsics.areEqual(title, other.title)) return false;
        if (!Intrinsics.areEqual(price, other.price)) return false;
        if (!Intrinsics.areEqual(priceType, other.priceType)) return false;
        else return true;
    }

    public final int hashCode() {
        // Computes ((bg*31 + title)*31 + price)*31 + priceType. This calls hashCode on each view
        // directly, so all four views must be non-null here.
        return ((background.hashCode() * 31 + title.hashCode()) * 31 + price.hashCode()) * 31 + priceType.hashCode();
    }

    public final String toString() {
        TextView bgView = background;
        TextView titleView = title;
        TextView priceView = price;
        final var toRe =  priceType;
        final var s = "MenuItem(bg=";
        final var s1 = ", title=";
        final var s2 = ", price=";
        final var s3 = ", priceType=";
        // The text is labelled MenuItem rather than the class name, for example MenuItem(bg=...,
        // title=..., price=..., priceType=...).
        return s + bgView + s1 + titleView + s2 + priceView + s3 + toRe + ')';
    }

}
