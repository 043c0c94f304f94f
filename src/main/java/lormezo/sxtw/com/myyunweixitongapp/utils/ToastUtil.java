/*
 * Shows custom toasts by text or by string resource id, obtaining a MyToast from CreateMyToast on
 * first use and caching it in a static field for later calls.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

import android.content.Context;

public class ToastUtil {
    private static MyToast myToast;

    public static void showToast(Context context, String text) {
        if (myToast == null) {
            myToast = MyToast.CreateMyToast();
        }
        myToast.showMyToast(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        if (myToast == null) {
            myToast = MyToast.CreateMyToast();
        }
        myToast.showMyToast(context, context.getString(resId));
    }

}
