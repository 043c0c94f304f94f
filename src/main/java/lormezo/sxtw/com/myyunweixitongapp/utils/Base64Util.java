/*
 * Converts bitmaps to Base64 text as JPEG at quality 90, and Base64 text back to a bitmap.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Util {
        public static String bitmapToBase64(Bitmap bitmap) {

        // Left empty, not null, when the bitmap is null or compression throws.
        String result = "";
        ByteArrayOutputStream baos = null;
        try {
                if (bitmap != null) {
                        baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

                        baos.flush();
                        baos.close();

                        byte[] bitmapBytes = baos.toByteArray();
                        result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                }
        } catch (Exception e) {
          e.printStackTrace();
        }
                return result;
                }

        public static Bitmap base64ToBitmap(String base64Data) {
        // DEFAULT flags match the encoder's, which breaks long output into lines; decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
}
