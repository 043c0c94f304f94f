/*
 * Stores two string values, a photo entry and a message entry, in the preferences held by SpUtils.
 * getInstance must be called before the get and save methods, since it records the context they
 * pass to SpUtils; reading a value never saved returns an empty string.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

import android.content.Context;

public class User {
    private static final String sPhotoss = "sphotoss";
    private static final String TV_msg = "tv_msg";
    private static Context mContext;
    private static User instance = new User();

    private User() {
    }

    public static User getInstance(Context context) {
        mContext = context;
        return instance;
    }

    public void savesPhotoss(String photo) {
        SpUtils.getInstance(mContext).setString(sPhotoss, photo);
    }

    public String getsPhotoss() {
        return SpUtils.getInstance(mContext).getString(sPhotoss);
    }

    public void saveTV_msg(String msg) {
        SpUtils.getInstance(mContext).setString(TV_msg, msg);
    }

    public String getTV_msg() {
        return SpUtils.getInstance(mContext).getString(TV_msg);
    }
}
