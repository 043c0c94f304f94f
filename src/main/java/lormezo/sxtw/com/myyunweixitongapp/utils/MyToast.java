/*
 * Shows a short toast whose view is inflated from mytoast_layout, with the text placed in its
 * tv_toast view. The private constructor leaves CreateMyToast as the only way to get an instance,
 * and showMyToast builds a new Toast on each call.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prirorix.myyunweixitongapp.R;

public class MyToast {
    private static MyToast myToast;
    private MyToast(){}
    public static MyToast CreateMyToast(){
        if (myToast == null){
            return new MyToast();
        }else {
            return myToast;
        }
    }
    public void showMyToast(Context context, String text){
        View view = LayoutInflater.from(context).inflate(R.layout.mytoast_layout,null);
        TextView tv_toast = (TextView) view.findViewById(R.id.tv_toast);
        tv_toast.setText(text);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        // CENTER_VERTICAL with a y offset of 500 pixels shifts the toast down from the vertical
        // centre.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 500);
        toast.show();
    }
}
