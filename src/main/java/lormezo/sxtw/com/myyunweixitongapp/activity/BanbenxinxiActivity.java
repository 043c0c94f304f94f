/*
 * Supplies only a layout resource through getLayoutId; the view, data and listener hooks are left
 * empty, so the screen adds no behavior beyond that layout.
 */
package lormezo.sxtw.com.myyunweixitongapp.activity;

import com.prirorix.myyunweixitongapp.R;

import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;

public class BanbenxinxiActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_banbenxinxi;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListner() {

    }
}
