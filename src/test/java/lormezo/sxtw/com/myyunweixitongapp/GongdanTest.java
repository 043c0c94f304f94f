/*
 * Robolectric tests of the work-order tab and its detail screens. Each test logs in through
 * AppTest, picks one of the tab's lists and acts on rows or detail activities against the freshly
 * seeded backend. Results are checked on screen and also by asking the backend directly through
 * storedOrder. The shared steps run in this order: orders waits for a list to reach its row count
 * and settle; openInProgress and openTransferred click a row's details link and start the activity
 * it launched; report fills MsgActivity and returns its result to the detail screen.
 */
package lormezo.sxtw.com.myyunweixitongapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.prirorix.myyunweixitongapp.R;

import org.junit.Test;

import lormezo.sxtw.com.myyunweixitongapp.activity.GongdanDetailsJiedanActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.GongdanDetailsJinxingzhongActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.GongdanDetailsYiWanChengActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.MainActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.MsgActivity;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GongdanTest extends AppTest {

    @Test
    public void inProgressTabListsStatusesTwoToSixAndRefreshes() throws Exception {
        MainActivity main = login("zhangsan");
        // User 1001 (zhangsan, as LoginTest checks) has four seeded in-progress rows; orders fails
        // by timeout if the count differs.
        RecyclerView list = orders(main, R.id.rb_gongdan_jinxingzhong, 4);

        // row scrolls to the position and waits for its holder, so each read gets a laid-out row.
        assertEquals("工单编号: 1", text(row(list, 0), R.id.tv_gongdan_jinxingzhong_bianhao));
        assertEquals("城西停车场", text(row(list, 0), R.id.tv_gongdan_jinxingzhong_name));
        assertEquals("系统派单", text(row(list, 0), R.id.tv_gongdan_jinxingzhong_state));

        // Both first loads (from onCreateView and onResume) are done before the data changes.
        settle();
        // Transferring order 10 to receiver 1001 adds one order, so the refreshed list should hold
        // five rows instead of four.
        post(Url.zhudan, "workOrderId", 10, "RECEIVER_ID", "1001");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swp_gongdan);
        // A refresh installs a new adapter, so comparing against this reference shows when the
        // reload has landed.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Setting the spinner by hand mirrors a real pull, and the wait below also needs the
        // refresh to clear it.
        swipe.setRefreshing(true);
        // What a pull hands the layout's listener.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The layout has no getter for this private field, so it is opened by reflection;
        // getDeclaredField throws if the support library names the field differently.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Either condition alone could pass too early, before the other half of the refresh has
        // reached the screen.
        waitUntil(() -> list.getAdapter() != before && !swipe.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void finishedTabListsStatusesSevenAndEight() throws Exception {
        // User 1001 has four finished orders, and row 0 is order 4.
        RecyclerView list = orders(login("zhangsan"), R.id.rb_gongdan_yiwancheng, 4);

        assertEquals("工单编号: 4", text(row(list, 0), R.id.tv_gongdan_yiwancheng_bianhao));
        // The finished row shows its status in tv_zhaungtai, and row 1 is expected to show this
        // status text.
        assertEquals("他人转单", text(row(list, 1), R.id.tv_zhaungtai));
    }

    @Test
    public void transferredTabListsWhatTheUserHandedOn() throws Exception {
        // This user has handed on exactly one order, order 9, and it is returned to receiver 1003
        // when withdrawn.
        RecyclerView list = orders(login("wangwu"), R.id.rb_gongdan_yizhuandan, 1);

        assertEquals("工单编号: 9", text(row(list, 0), R.id.tv_gongdan_yizhuandan_bianhao));
        // The withdraw button must be visible on this row, because the next test clicks it.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_gongdan_yizhuandan_chexiaozhuandan).getVisibility());
    }

    @Test
    public void withdrawingATransferBringsItBack() throws Exception {
        MainActivity main = login("wangwu");
        RecyclerView list = orders(main, R.id.rb_gongdan_yizhuandan, 1);
        settle();

        row(list, 0).findViewById(R.id.tv_gongdan_yizhuandan_chexiaozhuandan).performClick();
        // The row goes away only after the withdraw reply is handled and the list is rebuilt
        // empty.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("撤销成功", toast());
        // Asks the backend directly, so this proves the withdraw reached it: order 9 is back with
        // receiver 1003 at status 2.
        assertEquals(2, storedOrder("1003", 9).getWORK_ORDER_STATUS());
        main.findViewById(R.id.rb_gongdan_jinxingzhong).performClick();
        // The count is read straight after the click with no wait, so the in-progress rows must
        // show without a new request finishing first.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void repliesArrivingAfterTheMainScreenClosed() throws Exception {
        MainActivity main = login("wangwu");
        View withdraw = row(orders(main, R.id.rb_gongdan_yizhuandan, 1), 0).findViewById(R.id.tv_gongdan_yizhuandan_chexiaozhuandan);
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();

        // Holding the backend's monitor stalls every request it would answer, so the withdraw, the
        // search and any load the ranking tab starts all stay pending until the main screen is
        // destroyed.
        synchronized (backend) {
            withdraw.performClick();
            ((EditText) home.findViewById(R.id.et_shouye_search)).setText("城");
            home.findViewById(R.id.imb_shouye_search).performClick();
            tab(main, R.id.rb_main_paiming);
            // The replies then arrive for a closed screen; settle delivers them, and an exception
            // raised while handling them on the main looper fails the test.
            controller(main).pause().stop().destroy();
        }
        settle();
        // The withdraw still took effect on the backend even though its reply found no screen.
        assertEquals(2, storedOrder("1003", 9).getWORK_ORDER_STATUS());
    }

    @Test
    public void aReusedOrderRowShowsItsOwnButtons() throws Exception {
        // Before login, a help request puts order 1 into receiver 1002's list, and order 9 is set
        // to status 4, the status a taken transfer reaches. lisi's in-progress list therefore
        // holds three rows.
        post(Url.xiezhu, "workOrderId", 1, "RECEIVER_ID", "1002");
        post(Url.setgongdanstatus, "workOrderId", 9, "status", 4);
        RecyclerView list = orders(login("lisi"), R.id.rb_gongdan_jinxingzhong, 3);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is created and then bound again and again, as RecyclerView does when it
        // recycles a row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);

        // Row 0 is the help request, which hides both buttons; 1 is assigned by the system, 2 taken from a transfer.
        for (int position = 1; position < 3; position++) {
            // Binding the help-request row first hides both buttons in this holder, so the next
            // bind must set them back to VISIBLE itself for the assertions to hold.
            adapter.onBindViewHolder(holder, 0);
            adapter.onBindViewHolder(holder, position);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.imb_jinxingzhong_zhuandan).getVisibility());
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.imb_gongdandetails_jinxingzhong_xiezhu).getVisibility());
        }
    }

    @Test
    public void takingATransferredOrder() throws Exception {
        GongdanDetailsJiedanActivity details = openTransferred();

        details.findViewById(R.id.bt_jiedan).performClick();
        waitUntil(details::isFinishing);
        // Taking the order moves order 9 to status 4 under receiver 1002.
        assertEquals(4, storedOrder("1002", 9).getWORK_ORDER_STATUS());
    }

    @Test
    public void takingAnOrderWithdrawnMeanwhileSaysWhy() throws Exception {
        GongdanDetailsJiedanActivity details = openTransferred();
        // Changing order 9 on the backend before the click means the later status change to 4 is
        // rejected.
        post(Url.jujuejiedan, "workOrderId", 9);

        details.findViewById(R.id.bt_jiedan).performClick();
        waitUntil(details::isFinishing);
        // The screen still finishes, and it shows the backend's rejection message as the toast
        // text.
        assertEquals("工单当前状态不能改为 4", toast());
    }

    @Test
    public void refusingATransferredOrderHandsItBack() throws Exception {
        GongdanDetailsJiedanActivity details = openTransferred();

        details.findViewById(R.id.bt_judan).performClick();
        waitUntil(details::isFinishing);
        // Refusing removes order 9 from receiver 1002 and returns it to 1003, marked
        // systemAssigned.
        assertNull(storedOrder("1002", 9));
        assertEquals("systemAssigned", storedOrder("1003", 9).getAssignType());
    }

    @Test
    public void arrivedSendsTheDescriptionAndPhoto() throws Exception {
        // Row 0 is order 1, whose detail screen offers only the arrived step.
        GongdanDetailsJinxingzhongActivity details = openInProgress(0);
        View arrived = details.findViewById(R.id.imb_gongdandetails_yidaoda);
        assertEquals(View.VISIBLE, arrived.getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.imb_gongdandetails_yifaxian).getVisibility());

        arrived.performClick();
        report(details, "道闸电机烧坏", Color.GREEN);

        ImageView photo = details.findViewById(R.id.iv_chechang);
        // The photo appears only once the reply to the report has been handled, so this wait marks
        // the step as done before the button checks.
        waitUntil(() -> photo.getDrawable() != null);
        assertEquals(View.GONE, arrived.getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.imb_gongdandetails_yifaxian).getVisibility());
        assertEquals("道闸电机烧坏", text(details.getWindow().getDecorView(), R.id.tv_miaoshu));
        // Arrived moves order 1 to status 5 and stores the typed description.
        assertEquals(5, storedOrder("1001", 1).getWORK_ORDER_STATUS());
        assertEquals("道闸电机烧坏", storedOrder("1001", 1).getARRIVE_DESCRIPTION());
    }

    @Test
    public void problemFoundFromTheArrivedStep() throws Exception {
        // Row 2 is order 3, already past arrival; the found button is checked only after the
        // stored arrival photo has loaded.
        GongdanDetailsJinxingzhongActivity details = openInProgress(2);
        View found = details.findViewById(R.id.imb_gongdandetails_yifaxian);
        waitUntil(() -> ((ImageView) details.findViewById(R.id.iv_chechang)).getDrawable() != null);
        assertEquals(View.VISIBLE, found.getVisibility());

        // This step opens no MsgActivity, so the click alone sends the change, and then the
        // resolved button appears.
        found.performClick();
        View resolved = details.findViewById(R.id.imb_gongdandetails_yijiejue);
        waitUntil(() -> resolved.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, found.getVisibility());
        // Found moves order 3 to status 6.
        assertEquals(6, storedOrder("1001", 3).getWORK_ORDER_STATUS());
    }

    @Test
    public void resolvedFinishesTheOrder() throws Exception {
        // Row 3 is order 16, already at the found step.
        GongdanDetailsJinxingzhongActivity details = openInProgress(3);
        View resolved = details.findViewById(R.id.imb_gongdandetails_yijiejue);
        assertEquals(View.VISIBLE, resolved.getVisibility());

        resolved.performClick();
        report(details, "更换电源适配器", Color.YELLOW);

        // Resolved ends with the button INVISIBLE, not GONE.
        waitUntil(() -> resolved.getVisibility() == View.INVISIBLE);
        // Resolving moves order 16 to status 7 and stores the description.
        assertEquals(7, storedOrder("1001", 16).getWORK_ORDER_STATUS());
        assertEquals("更换电源适配器", storedOrder("1001", 16).getACHIEVE_DESCRIPTION());
        // A fresh login must show the finished list grown from four rows to five.
        orders(login("zhangsan"), R.id.rb_gongdan_yiwancheng, 5);
    }

    @Test
    public void finishedOrderDetailsShowBothStepsAndPhotos() throws Exception {
        MainActivity main = login("zhangsan");
        RecyclerView list = orders(main, R.id.rb_gongdan_yiwancheng, 4);

        // Row 0 of the finished list is order 4.
        row(list, 0).findViewById(R.id.tv_chankanxiangqing).performClick();
        GongdanDetailsYiWanChengActivity details = next(main, GongdanDetailsYiWanChengActivity.class);
        View root = details.getWindow().getDecorView();
        assertEquals("工单编号: 4", text(root, R.id.tv_gongdandeteils_id));
        assertEquals("地感线圈断线", text(root, R.id.tv_yiwancheng_daoda_miaoshu));
        assertEquals("已重新熔接线圈", text(root, R.id.tv_yiwancheng_wancheng_miaoshu));
        // The completion time must be formatted as yyyy-MM-dd HH:mm:ss.
        assertTrue(text(root, R.id.tv_yiwancheng_wancheng_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Both photos load on their own, so the test waits for both; waitUntil fails it if either
        // is still missing after its limit.
        waitUntil(() -> ((ImageView) root.findViewById(R.id.iv_yiwancheng_daoda)).getDrawable() != null
                && ((ImageView) root.findViewById(R.id.iv_yiwancheng_wancheng)).getDrawable() != null);
    }

    @Test
    public void aStatusChangeTheStandInRefusesLeavesTheStep() throws Exception {
        GongdanDetailsJinxingzhongActivity details = openInProgress(0);
        // Meanwhile the order is transferred away, so it can no longer be marked arrived.
        post(Url.zhudan, "workOrderId", 1, "RECEIVER_ID", "1002");

        details.findViewById(R.id.imb_gongdandetails_yidaoda).performClick();
        report(details, "到了", Color.GREEN);
        // A refused step changes nothing on screen to wait for, so settle just lets the reply
        // arrive and be handled.
        settle();
        // The arrived button stays visible and no photo shows, so the screen stays on the same
        // step.
        assertEquals(View.VISIBLE, details.findViewById(R.id.imb_gongdandetails_yidaoda).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.iv_chechang).getVisibility());
        // Under its new receiver 1002 the order reads status 3, not 5, so the arrived change was
        // not stored.
        assertEquals(3, storedOrder("1002", 1).getWORK_ORDER_STATUS());
    }

    /**
     * Shows the main screen's work-order tab on one of its lists, once it holds that many rows and
     * the tab's second load, whose new adapter would undo a scroll, has finished too.
     */
    static RecyclerView orders(MainActivity main, int list, int rows) throws Exception {
        tab(main, R.id.rb_main_gongdan);
        main.findViewById(list).performClick();
        RecyclerView view = main.findViewById(R.id.rv_gongdan);
        // The first of the tab's loads can already reach this count.
        waitUntil(() -> view.getAdapter() != null && view.getAdapter().getItemCount() == rows);
        // Without this, a row fetched by position could be detached when the later load replaces
        // the adapter.
        settle();
        return view;
    }

    private static GongdanDetailsJinxingzhongActivity openInProgress(int position) throws Exception {
        MainActivity main = login("zhangsan");
        // Callers choose the order by position: 0 is order 1, 2 is order 3 and 3 is order 16, as
        // their storedOrder checks show.
        row(orders(main, R.id.rb_gongdan_jinxingzhong, 4), position).findViewById(R.id.tv_chankanxiangqing).performClick();
        return next(main, GongdanDetailsJinxingzhongActivity.class);
    }

    private static GongdanDetailsJiedanActivity openTransferred() throws Exception {
        MainActivity main = login("lisi");
        // For lisi the in-progress list has two rows, and row 1 is the transferred order 9, which
        // opens the take-or-refuse screen.
        row(orders(main, R.id.rb_gongdan_jinxingzhong, 2), 1).findViewById(R.id.tv_chankanxiangqing).performClick();
        return next(main, GongdanDetailsJiedanActivity.class);
    }

    /**
     * Fills in MsgActivity, which the step button opened, and hands its result back.
     */
    private static void report(Activity details, String description, int color) throws Exception {
        // The request is only peeked here because next consumes it, and receiveResult must be
        // handed the same intent the detail screen started for a result.
        Intent request = shadowOf(details).peekNextStartedActivityForResult().intent;
        MsgActivity msg = next(details, MsgActivity.class);
        ((EditText) msg.findViewById(R.id.et_msg)).setText(description);
        // The gallery button starts an ACTION_GET_CONTENT picker, which answerPicker answers with
        // a one-colour PNG.
        msg.findViewById(R.id.bt_msg_xiangce).performClick();
        answerPicker(msg, color);
        // A filled preview shows the picked picture was read and decoded before submitting.
        assertNotNull(((ImageView) msg.findViewById(R.id.iv_msg_photo)).getDrawable());
        msg.findViewById(R.id.bt_msg_tijiao).performClick();
        assertTrue(msg.isFinishing());
        // MsgActivity must finish with result code 2; that code and its result intent go unchanged
        // to the detail screen's onActivityResult.
        assertEquals(2, shadowOf(msg).getResultCode());
        shadowOf(details).receiveResult(request, shadowOf(msg).getResultCode(), shadowOf(msg).getResultIntent());
    }
}
