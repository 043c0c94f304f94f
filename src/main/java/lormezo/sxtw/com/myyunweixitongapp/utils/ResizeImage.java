/*
 * Turns a Drawable into a Bitmap by drawing it onto a Canvas backed by a new bitmap of the
 * drawable's intrinsic size.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class ResizeImage {
    /**
     * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables with no intrinsic size report -1, which createBitmap rejects.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable's bounds start empty, so without this nothing would be drawn.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
