/*
 * Drives the logged-in app through its ranking tab, common-problems screen and messages tab, and
 * checks what each shows from the backend's replies. Every test logs in, reaches a screen by
 * clicking through the main activity, and waits for the asynchronous replies with settle or
 * waitUntil before it asserts on views. The ranking test switches three radio buttons and a
 * pause/resume cycle over one shared RecyclerView. The problem tests type into the search box and
 * wait for the adapter's count to match. The messages test posts to Url.zhudan and logs in again
 * to see the new message on top.
 */
package lormezo.sxtw.com.myyunweixitongapp;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prirorix.myyunweixitongapp.R;

import org.junit.Test;

import lormezo.sxtw.com.myyunweixitongapp.activity.CommonProblemActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.MainActivity;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PaimingWentiXiaoxiTest extends AppTest {

    /**
     * One RecyclerView serves every ranking button, so the same list object is checked after each
     * switch. The tv_one_* views follow whichever list is on screen.
     */
    @Test
    public void rankingTabsEachPutTheirLeaderOnTop() throws Exception {
        MainActivity main = login("zhangsan");
        View ranking = tab(main, R.id.rb_main_paiming).getView();
        RecyclerView list = ranking.findViewById(R.id.rv_paiming);
        // Each list is asked for twice, from onCreateView and onResume; the danliang reply redraws.
        settle();

        // Row 0 is the header.
        assertEquals("zhangsan", text(row(list, 1), R.id.tv_paiming_danliang_name));
        assertEquals("4", text(row(list, 1), R.id.tv_paiming_danliang_danliang));
        assertEquals("wangwu", text(row(list, 2), R.id.tv_paiming_danliang_name));
        // The top panel repeats the row-1 user, here zhangsan with id 1001.
        assertEquals("zhangsan", text(ranking, R.id.tv_one_name));
        assertEquals("1001", text(ranking, R.id.tv_one_id));

        // The assertions run straight after the click with no wait, so this list must already have
        // arrived during the earlier settle. wangwu leads with 3 and the panel switches to id
        // 1003.
        ranking.findViewById(R.id.rb_paiming_tianshu).performClick();
        assertEquals("wangwu", text(row(list, 1), R.id.tv_paiming_danliang_name));
        assertEquals("3", text(row(list, 1), R.id.tv_paiming_danliang_danliang));
        assertEquals("1003", text(ranking, R.id.tv_one_id));
        // Coming back to the screen reloads every list; the checked one stays shown.
        controller(main).pause().resume();
        settle();
        assertEquals("wangwu", text(row(list, 1), R.id.tv_paiming_danliang_name));
        assertEquals("1003", text(ranking, R.id.tv_one_id));

        // In the chechang list, lisi is first with rank 1, and rl_top is hidden instead of
        // repeating the leader.
        ranking.findViewById(R.id.rb_paiming_chechang).performClick();
        assertEquals("lisi", text(row(list, 1), R.id.tv_paiming_danliang_name));
        assertEquals("1", text(row(list, 1), R.id.tv_paiming_danliang_rank));
        assertEquals(View.GONE, ranking.findViewById(R.id.rl_top).getVisibility());
    }

    @Test
    public void commonProblemsListAndFilterByDescription() throws Exception {
        MainActivity main = login("zhangsan");
        tab(main, R.id.rb_main_wode).getView().findViewById(R.id.rl_changjianwenti).performClick();
        CommonProblemActivity problems = next(main, CommonProblemActivity.class);
        ListView list = problems.findViewById(R.id.rv_problem);
        // The screen asks three times: from initView, initData and onResume.
        settle();
        // The count stays 4 after all three replies, so each reply must replace the list rather
        // than add to it.
        assertEquals(4, list.getCount());
        View otherRow = list.getAdapter().getView(3, null, list);
        assertEquals("余位屏显示不准", text(otherRow, R.id.tv_miaoshu_name));

        ((EditText) problems.findViewById(R.id.tv_top)).setText("车牌识别失败");
        waitUntil(() -> list.getCount() == 1);
        ListAdapter filtered = list.getAdapter();
        // The earlier otherRow is passed as convertView. The row must be rebound to the filtered
        // item, not keep its old text.
        assertEquals("车牌识别失败", text(filtered.getView(0, otherRow, list), R.id.tv_miaoshu_name));

        ((EditText) problems.findViewById(R.id.tv_top)).setText("道闸不抬杆");
        // This reads through the adapter saved after the first filter. A second filter that
        // installed a fresh adapter would leave this one showing the old text, and the wait would
        // time out.
        waitUntil(() -> list.getCount() == 1 && text(filtered.getView(0, null, list), R.id.tv_miaoshu_name).equals("道闸不抬杆"));
    }

    @Test
    public void typingBeforeTheProblemsArriveThenFilteringAndClearing() throws Exception {
        MainActivity main = login("zhangsan");
        tab(main, R.id.rb_main_wode).getView().findViewById(R.id.rl_changjianwenti).performClick();
        CommonProblemActivity problems;
        // Holding backend's monitor makes any request handling that synchronizes on it wait. The
        // screen therefore opens and the text is typed before any problem has arrived. Idling the
        // looper inside the block runs the text-change work in that window.
        synchronized (backend) {
            problems = next(main, CommonProblemActivity.class);
            ((EditText) problems.findViewById(R.id.tv_top)).setText("道闸");
            shadowOf(getMainLooper()).idle();
        }
        // Leaving the block lets the held replies through, and settle waits for them. The later
        // filters then work on data that came after the text was set.
        settle();
        ListView list = problems.findViewById(R.id.rv_problem);

        ((EditText) problems.findViewById(R.id.tv_top)).setText("识别");
        waitUntil(() -> list.getCount() == 1);
        ((EditText) problems.findViewById(R.id.tv_top)).setText("");
        // Clearing the text brings back all four problems, so the full list is kept and not only
        // the last filtered subset.
        waitUntil(() -> list.getCount() == 4);
    }

    @Test
    public void messagesListTheUsersOwnAndNewTransfers() throws Exception {
        RecyclerView list = messages(login("zhangsan"), 2);
        assertEquals("系统维护通知", text(row(list, 0), R.id.tv_xiaoxiitem_leixing));
        // Only the length is checked: yyyy-MM-dd HH:mm:ss is 4+1+2+1+2+1+2+1+2+1+2 = 19
        // characters, and the value depends on when the data was loaded.
        assertEquals(19, text(row(list, 0), R.id.tv_xiaoxiitem_time).length());

        // The post adds a message for 1001 (zhangsan's id). Logging in again makes the tab fetch
        // anew: three rows, with the newest on top.
        post(Url.zhudan, "workOrderId", 10, "RECEIVER_ID", "1001");
        assertEquals("wangwu 转给你工单 10", text(row(messages(login("zhangsan"), 3), 0), R.id.tv_xiaoxiitem_leixing));
    }

    /**
     * The fragment's root view is itself the RecyclerView. The wait needs both an adapter and
     * exactly the expected row count, so a half-loaded list is never returned.
     */
    private static RecyclerView messages(MainActivity main, int rows) throws Exception {
        Fragment messages = tab(main, R.id.rb_main_xiaoxi);
        RecyclerView list = (RecyclerView) messages.getView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }
}
