package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.prirorix.myyunweixitongapp.R;

import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.LoginResult;
import lormezo.sxtw.com.myyunweixitongapp.fragment.Fragment_gongdan;
import lormezo.sxtw.com.myyunweixitongapp.fragment.Fragment_paiming;
import lormezo.sxtw.com.myyunweixitongapp.fragment.Fragment_shouye;
import lormezo.sxtw.com.myyunweixitongapp.fragment.Fragment_wode;
import lormezo.sxtw.com.myyunweixitongapp.fragment.Fragment_xiaoxi;
import lormezo.sxtw.com.myyunweixitongapp.utils.Strings;

/**
 * Holds the tabs. Each tab's fragment is added the first time it is chosen and then only hidden
 * and shown, so its requests finish on an attached fragment.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private static final int[] TAB_IDS = {R.id.rb_main_shouye, R.id.rb_main_gongdan, R.id.rb_main_paiming,
            R.id.rb_main_xiaoxi, R.id.rb_main_wode};
    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    private Fragment current;
    private LoginResult loginResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        loginResult = (LoginResult) getIntent().getSerializableExtra(Strings.loginResult);
    }

    @Override
    protected void initData() {
        onCheckedChanged(null, R.id.rb_main_shouye);
    }

    @Override
    protected void initListner() {
        ((RadioGroup) findView(R.id.rg_main)).setOnCheckedChangeListener(this);
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int i = 0;
        while (TAB_IDS[i] != checkedId) {
            i++;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragments[i] == null) {
            fragments[i] = newTab(i);
            transaction.add(R.id.fl_main, fragments[i]);
        } else {
            transaction.show(fragments[i]);
        }
        current = fragments[i];
        transaction.commit();
    }

    private Fragment newTab(int i) {
        switch (i) {
            case 0:
                return new Fragment_shouye();
            case 1:
                return new Fragment_gongdan();
            case 2:
                return new Fragment_paiming();
            case 3:
                return new Fragment_xiaoxi();
            default:
                return new Fragment_wode();
        }
    }
}
