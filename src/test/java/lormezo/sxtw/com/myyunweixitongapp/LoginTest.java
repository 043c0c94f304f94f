/*
 * Robolectric tests of login, the main screen's tabs, the mine tab's links and logout, and how the
 * screens behave with the backend down. Each test starts from AppTest's reseeded backend and
 * cleared preferences. Tests log in with typeLogin or login, move to new screens with next, pick
 * tabs with tab and check the visible one with shown.
 */
package lormezo.sxtw.com.myyunweixitongapp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.prirorix.myyunweixitongapp.R;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lormezo.sxtw.com.myyunweixitongapp.activity.BanbenxinxiActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.CommonProblemActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.LoginActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.MainActivity;
import lormezo.sxtw.com.myyunweixitongapp.fragment.Fragment_gongdan;
import lormezo.sxtw.com.myyunweixitongapp.fragment.Fragment_shouye;
import lormezo.sxtw.com.myyunweixitongapp.fragment.Fragment_wode;
import lormezo.sxtw.com.myyunweixitongapp.utils.Strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void loginLandsOnTheHomeTab() throws Exception {
        MainActivity main = login("zhangsan");

        // User zhangsan maps to receiver id 1001, which the order tests use to query the backend.
        assertEquals("1001", main.RECEIVER_ID);
        assertEquals("zhangsan", main.getLoginResult().getData().getUSERNAME());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof Fragment_shouye);
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStays() throws Exception {
        LoginActivity login = typeLogin("zhangsan", "wrong");

        // The backend's reason appears as a toast, while the login screen stays and starts
        // nothing.
        waitUntil(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void withoutAConnectionTheScreensStay() throws Exception {
        MainActivity main = login("zhangsan");
        View home = shown(main).getView();
        settle();
        // A request's background thread that throws would end the app on a phone.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The previous handler is kept so it can be put back, and in the meantime exceptions on
        // any thread are collected instead of ending the run.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Every action inside sends a request while the backend is stopped; offline restarts it on
        // the same port afterwards.
        offline(() -> {
            home.findViewById(R.id.imb_shouye_search).performClick();
            home.findViewById(R.id.imb_shouye_tingzhijiedan).performClick();
            for (int tab : new int[]{R.id.rb_main_gongdan, R.id.rb_main_paiming, R.id.rb_main_xiaoxi}) {
                tab(main, tab);
            }
            tab(main, R.id.rb_main_wode).getView().findViewById(R.id.rl_changjianwenti).performClick();
            next(main, CommonProblemActivity.class);
            LoginActivity login = typeLogin("zhangsan", "123456");
            settle();
            assertFalse(login.isFinishing());
            // The tingzhijiedan button is still visible, so its failed request changed nothing on
            // screen.
            assertEquals(View.VISIBLE, home.findViewById(R.id.imb_shouye_tingzhijiedan).getVisibility());
        });
        Thread.setDefaultUncaughtExceptionHandler(before);
        // Comparing the printed list shows any collected exceptions in the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void mineTabShowsTheUserAndLogsOut() throws Exception {
        MainActivity main = login("lisi");
        Fragment wode = tab(main, R.id.rb_main_wode);

        assertEquals("lisi", text(wode.getView(), R.id.tv_wode_name));
        assertEquals("13800000002", text(wode.getView(), R.id.tv_wode_phone));
        wode.getView().findViewById(R.id.rl_banbenxinxi).performClick();
        next(main, BanbenxinxiActivity.class);

        wode.getView().findViewById(R.id.imb_unregist).performClick();
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        MainActivity relaunched = start(MainActivity.class, new Intent().putExtra(Strings.loginResult, main.getLoginResult()));
        // A MainActivity started again with the old login result has an empty RECEIVER_ID, so the
        // intent's login result alone does not restore the id after logout.
        assertEquals("", relaunched.RECEIVER_ID);
    }

    @Test
    public void recreatedMainScreenShowsOnlyTheChosenTab() throws Exception {
        MainActivity before = login("zhangsan");
        tab(before, R.id.rb_main_wode);
        settle();

        // recreate destroys and rebuilds the activity as a configuration change would, and settle
        // lets both copies' loads finish.
        MainActivity main = (MainActivity) controller(before).recreate().get();
        settle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_wode)).isChecked());
        // shown asserts exactly one visible fragment, so restored tabs must not overlap.
        assertTrue(shown(main) instanceof Fragment_wode);
        // Switching tabs must still work with the restored fragments.
        assertTrue(tab(main, R.id.rb_main_gongdan) instanceof Fragment_gongdan);
    }
}
