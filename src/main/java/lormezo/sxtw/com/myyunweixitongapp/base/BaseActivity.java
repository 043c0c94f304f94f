/*
 * Fixes the startup order for every subclass screen. onCreate first loads the stored RECEIVER_ID,
 * which is an empty string when none is saved. It then sets the layout from getLayoutId and calls
 * initView, initData and initListner in that order, so views are found before data or listeners
 * use them.
 */
package lormezo.sxtw.com.myyunweixitongapp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lormezo.sxtw.com.myyunweixitongapp.utils.SpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.Strings;

public abstract class BaseActivity extends AppCompatActivity {
    public String RECEIVER_ID;
    //初始化布局
    protected abstract int getLayoutId();

    public abstract void  initView();

    protected abstract void  initData();

    protected abstract void initListner();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RECEIVER_ID =(String) SpUtil.get(this, Strings.RECEIVER_ID, "");
        setContentView(getLayoutId());
        initView();
        initData();
        initListner();
    }
    /**
     * This is an unchecked cast, so a wrong target type fails where the result is assigned, not
     * here.
     */
    protected <T> T findView(int id){
        return (T) findViewById(id);
    }

}
