package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
 * and shown, so its requests finish on an attached fragment. When the activity is recreated, the
 * tabs Android restores are found again by their tags.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private static final int[] TAB_IDS = {R.id.rb_main_shouye, R.id.rb_main_gongdan, R.id.rb_main_paiming,
            R.id.rb_main_xiaoxi, R.id.rb_main_wode};
    private Fragment[] fragments = new Fragment[TAB_IDS.length];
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
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int j = 0; j < TAB_IDS.length; j++) {
            if (fragments[j] == null) {
                fragments[j] = manager.findFragmentByTag(String.valueOf(j));
            }
            if (fragments[j] != null && j != i) {
                transaction.hide(fragments[j]);
            }
        }
        if (fragments[i] == null) {
            fragments[i] = newTab(i);
            transaction.add(R.id.fl_main, fragments[i], String.valueOf(i));
        } else {
            transaction.show(fragments[i]);
        }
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
