package lormezo.sxtw.com.myyunweixitongapp.utils;

import android.content.Context;

/**
 * Static access to the preferences that SpUtils opens, so one store holds the user's values.
 */
public class SpUtil {

    /**
     * Returns the stored value, or defaultObject when the key is missing.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        Object value = SpUtils.getInstance(context).getSp().getAll().get(key);
        return value == null ? defaultObject : value;
    }

    public static void put(Context context, String key, String value) {
        SpUtils.getInstance(context).setString(key, value);
    }

    public static void clear(Context context) {
        SpUtils.getInstance(context).getSp().edit().clear().commit();
    }
}
