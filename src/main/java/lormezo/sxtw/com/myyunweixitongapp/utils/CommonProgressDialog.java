/*
 * Shows one blocking progress dialog at a time through a shared static field; Close dismisses
 * whichever dialog the latest Show created, so Show and Close calls must pair up.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class CommonProgressDialog {
        private static ProgressDialog progressDialog;

        public static void Show(Context context, String title, String text) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(title);
            progressDialog.setMessage(text);

            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);//点击屏幕不消失
        }

        public static void Close() {
        if (progressDialog != null)
            progressDialog.dismiss();
        }
}
