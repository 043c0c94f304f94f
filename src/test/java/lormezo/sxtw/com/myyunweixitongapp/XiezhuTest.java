/*
 * Tests handing a work order on to a colleague and asking one for help, starting from the orders
 * tab's in-progress list. pickFrom opens the user list behind an order's button, and choose clicks
 * a user by name. Results are checked on screen after logging in as the other user, and in the
 * stored order through storedOrder. For the accept and refuse tests, the help request is posted
 * straight to the backend, so those tests start from the helper's own list.
 */
package lormezo.sxtw.com.myyunweixitongapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.prirorix.myyunweixitongapp.R;

import org.junit.Test;

import lormezo.sxtw.com.myyunweixitongapp.activity.GongdanDetailsXiezhuActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.MainActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.XiezhuActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.ZhuadanActivity;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

import static lormezo.sxtw.com.myyunweixitongapp.GongdanTest.orders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class XiezhuTest extends AppTest {

    @Test
    public void transferToAColleague() throws Exception {
        ZhuadanActivity transfer = pickFrom(login("zhangsan"), 0, R.id.imb_jinxingzhong_zhuandan, ZhuadanActivity.class);

        choose(transfer, "lisi");
        waitUntil(transfer::isFinishing);
        assertEquals("success", toast());
        // zhangsan's handed-on list now holds exactly order 1, with
        // tv_gongdan_yizhuandan_chexiaozhuandan shown for it.
        RecyclerView handedOn = orders(login("zhangsan"), R.id.rb_gongdan_yizhuandan, 1);
        assertEquals("工单编号: 1", text(row(handedOn, 0), R.id.tv_gongdan_yizhuandan_bianhao));
        assertEquals(View.VISIBLE, row(handedOn, 0).findViewById(R.id.tv_gongdan_yizhuandan_chexiaozhuandan).getVisibility());
        // The order is stored under lisi's id 1002 with status 3. The assertion below shows lisi's
        // in-progress list growing to three rows, with this order first.
        assertEquals(3, storedOrder("1002", 1).getWORK_ORDER_STATUS());
        assertEquals("他人转单", text(row(orders(login("lisi"), R.id.rb_gongdan_jinxingzhong, 3), 0), R.id.tv_gongdan_jinxingzhong_state));
    }

    @Test
    public void transferToOneselfIsRefused() throws Exception {
        ZhuadanActivity transfer = pickFrom(login("zhangsan"), 0, R.id.imb_jinxingzhong_zhuandan, ZhuadanActivity.class);

        choose(transfer, "zhangsan");
        waitUntil(() -> "不能转给该用户".equals(toast()));
        // The refusal arrives only as a toast. The screen stays open, and the order keeps status 2
        // under 1001.
        assertFalse(transfer.isFinishing());
        assertEquals(2, storedOrder("1001", 1).getWORK_ORDER_STATUS());
    }

    @Test
    public void askAColleagueForHelp() throws Exception {
        // Row 1 is order 2. Its help button opens XiezhuActivity, which pickFrom accepts because T
        // only has to extend ZhuadanActivity.
        XiezhuActivity help = pickFrom(login("zhangsan"), 1, R.id.imb_gongdandetails_jinxingzhong_xiezhu, XiezhuActivity.class);

        choose(help, "zhaoliu");
        waitUntil(help::isFinishing);
        MainActivity helper = login("zhaoliu");
        // zhaoliu's in-progress list holds just order 2, marked as a help request.
        RecyclerView list = orders(helper, R.id.rb_gongdan_jinxingzhong, 1);
        assertEquals("工单编号: 2", text(row(list, 0), R.id.tv_gongdan_jinxingzhong_bianhao));
        assertEquals("他人求助", text(row(list, 0), R.id.tv_gongdan_jinxingzhong_state));
        // Both the list's first load and a change of list open the help screen.
        row(list, 0).findViewById(R.id.tv_chankanxiangqing).performClick();
        next(helper, GongdanDetailsXiezhuActivity.class);
        helper.findViewById(R.id.rb_gongdan_yiwancheng).performClick();
        helper.findViewById(R.id.rb_gongdan_jinxingzhong).performClick();
        row(list, 0).findViewById(R.id.tv_chankanxiangqing).performClick();
        next(helper, GongdanDetailsXiezhuActivity.class);
    }

    @Test
    public void helperAcceptsTheRequest() throws Exception {
        GongdanDetailsXiezhuActivity request = openHelpRequest();
        assertEquals("城东停车场", text(request.getWindow().getDecorView(), R.id.tv_gongdandeteils_name));

        request.findViewById(R.id.bt_xiezhu_jieshou).performClick();
        waitUntil(request::isFinishing);
        // Accepting marks the order as agreed under the helper's id 1004.
        assertTrue(storedOrder("1004", 2).isAGREED_HELP());
    }

    @Test
    public void helperRefusesTheRequest() throws Exception {
        GongdanDetailsXiezhuActivity request = openHelpRequest();

        request.findViewById(R.id.bt_xiezhu_jujue).performClick();
        waitUntil(request::isFinishing);
        // After a refusal, storedOrder finds nothing for 1004, and order 2 is left under 1001
        // marked refused.
        assertNull(storedOrder("1004", 2));
        assertTrue(storedOrder("1001", 2).isIsRefused());
    }

    private static <T extends ZhuadanActivity> T pickFrom(MainActivity main, int position, int button, Class<T> screen) throws Exception {
        // Both callers log in as zhangsan, whose in-progress list has four rows. Waiting for that
        // count makes sure the row at position exists.
        row(orders(main, R.id.rb_gongdan_jinxingzhong, 4), position).findViewById(button).performClick();
        T users = next(main, screen);
        ListView list = users.findViewById(R.id.lv_zhuandan);
        // All four users must be listed before returning, so that choose searches the whole list.
        waitUntil(() -> list.getAdapter() != null && list.getCount() == 4);
        return users;
    }

    /**
     * Finds the user's row, handing each row back for the next item as a scrolling ListView does.
     */
    private static void choose(ZhuadanActivity users, String username) {
        ListView list = users.findViewById(R.id.lv_zhuandan);
        View row = null;
        for (int i = 0; i < list.getCount(); i++) {
            row = list.getAdapter().getView(i, row, list);
            if (text(row, R.id.tv_zhundan_name).equals(username)) {
                // The click passes i as both the position and the id. No row view is given.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(username + " is not listed");
    }

    private static GongdanDetailsXiezhuActivity openHelpRequest() throws Exception {
        // The help request for order 2 goes to 1004, the id that zhaoliu logs in as. zhaoliu's
        // list then holds exactly that row.
        post(Url.xiezhu, "workOrderId", 2, "RECEIVER_ID", "1004");
        MainActivity helper = login("zhaoliu");
        row(orders(helper, R.id.rb_gongdan_jinxingzhong, 1), 0).findViewById(R.id.tv_chankanxiangqing).performClick();
        return next(helper, GongdanDetailsXiezhuActivity.class);
    }
}
