/*
 * Wraps android.util.Log behind the isDebug switch, so setting that constant to false silences all
 * four methods; the Object overloads use the caller's simple class name as the tag.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

import android.util.Log;

public class LogUtil {
    private static final boolean isDebug = true;

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void i(Object obj, String msg) {
        if (isDebug) {
            Log.i(obj.getClass().getSimpleName(), msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void e(Object obj, String msg) {
        if (isDebug) {
            Log.e(obj.getClass().getSimpleName(), msg);
        }
    }
}
