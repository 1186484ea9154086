/*
 * Holds an immutable RGBA color as four floats, compared and hashed by value and printed as a
 * labelled tuple.
 */
package app.render;

import com.google.android.gms.internal.play_billing.i2_2;

/**
 * Immutable representation of an RGBA color.
 */
public final class Color2 {
    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    public Color2(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Color2)) {
            return false;
        }
        Color2 color2 = (Color2) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode, so equal colors hash alike.
        return Float.compare(this.red, color2.red) == 0 && Float.compare(this.green, color2.green) == 0 && Float.compare(this.blue, color2.blue) == 0 && Float.compare(this.alpha, color2.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds with red's hash times 31, passes green and then blue through i2_2.f with
        // 31, and adds alpha's hash last.
        return Float.hashCode(this.alpha) + i2_2.f(this.blue, i2_2.f(this.green, Float.hashCode(this.red) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "Color(r=" + this.red + ", g=" + this.green + ", b=" + this.blue + ", a=" + this.alpha + ")";
    }
}
