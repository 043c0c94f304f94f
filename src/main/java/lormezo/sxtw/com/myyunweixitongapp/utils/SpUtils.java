/*
 * Keeps one process-wide SharedPreferences wrapper, created on the first getInstance call with
 * that call's context; contexts passed to later calls are ignored.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SpUtils instance;
    private SharedPreferences sp;
    private String TAG;
    private SpUtils(Context context) {
        sp = context.getSharedPreferences(TAG,Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context){
        if(instance == null){
            instance = new SpUtils(context);
        }
        return instance;
    }

    public void setString(String key,String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key,value);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit();
    }

    public String getString(String key){
        // Missing keys come back as an empty string.
        return sp.getString(key,"");
    }

    public SharedPreferences getSp() {
        return sp;
    }
}
