package lormezo.sxtw.com.myyunweixitongapp.activity;

import lormezo.sxtw.com.myyunweixitongapp.url.Url;

/**
 * 协助: the transfer screen, asking the tapped user for help with the order instead.
 */
public class XiezhuActivity extends ZhuadanActivity {
    @Override
    protected String getApplyUrl() {
        return Url.xiezhu;
    }
}
