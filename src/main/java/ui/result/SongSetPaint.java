/*
 * Declares a Paint subtype that adds no members or behaviour of its own.
 */
package ui.result;

import android.graphics.Paint;

public final class SongSetPaint extends Paint {}
