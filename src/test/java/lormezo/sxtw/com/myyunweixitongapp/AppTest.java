package lormezo.sxtw.com.myyunweixitongapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.prirorix.myyunweixitongapp.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import lormezo.sxtw.com.myyunweixitongapp.activity.LoginActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.MainActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.SearchResultActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.GongdanInfo;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;
import lormezo.sxtw.com.myyunweixitongapp.utils.SpUtil;
import standin.StandInBackend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stand-in backend, which every test finds freshly seeded.
 * The stand-in answers one request at a time, and none while a test holds it (synchronized).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static StandInBackend backend;
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void seedBackend() throws Exception {
        if (backend == null) {
            backend = StandInBackend.start(0);
            System.setProperty("yunwei.baseUrl", backend.address());
            System.setProperty("yunwei.imgHost", backend.address());
        }
        backend.reset();
        controllers.clear();
        SpUtil.clear(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the steps while the stand-in is down, as a phone without a connection finds the backend.
     */
    protected static void offline(Steps steps) throws Exception {
        int port = URI.create(backend.address()).getPort();
        backend.stop();
        try {
            steps.run();
        } finally {
            backend = StandInBackend.start(port);
        }
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /**
     * Lets the main looper and the app's background requests run until the condition holds.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Waits until none of the app's background requests has run for a while, and their results
     * have reached the screen.
     */
    protected static void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0, quiet = 0; i < 400 && quiet < 5; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            quiet = pool.getActiveCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * What drives the activity through its lifecycle, as Android would.
     */
    protected static ActivityController<?> controller(Activity activity) {
        return controllers.get(activity);
    }

    /**
     * Waits for the activity to start another one and starts it as Android would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }

    protected static LoginActivity typeLogin(String username, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    protected static MainActivity login(String username) throws Exception {
        return next(typeLogin(username, "123456"), MainActivity.class);
    }

    /**
     * Chooses the main screen's tab and returns its fragment.
     */
    protected static Fragment tab(MainActivity main, int tabId) throws Exception {
        main.findViewById(tabId).performClick();
        shadowOf(getMainLooper()).idle();
        return shown(main);
    }

    /**
     * The one tab the main screen shows.
     */
    protected static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull("two tabs shown", shown);
                shown = fragment;
            }
        }
        assertNotNull("no tab shown", shown);
        return shown;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The text of the app's latest toast, "" while there is none.
     */
    protected static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        return latest == null ? "" : ((TextView) latest.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /**
     * Searches car parks from the home tab and waits for the new results.
     */
    protected static ListView search(View home, String name) throws Exception {
        ListView results = home.findViewById(R.id.lv_shouye_search);
        Object before = results.getAdapter();
        ((EditText) home.findViewById(R.id.et_shouye_search)).setText(name);
        home.findViewById(R.id.imb_shouye_search).performClick();
        waitUntil(() -> results.getAdapter() != before);
        return results;
    }

    /**
     * Opens the details of the first car park the search finds.
     */
    protected static SearchResultActivity openPark(MainActivity main, String name) throws Exception {
        ListView results = search(main.getSupportFragmentManager().getFragments().get(0).getView(), name);
        results.performItemClick(null, 0, 0);
        return next(main, SearchResultActivity.class);
    }

    /**
     * Answers the gallery picker that the activity started with a picture of one colour.
     */
    protected static void answerPicker(Activity activity, int color) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + color);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Posts to the stand-in as another user's phone would, the keys and values in turn.
     */
    protected static String post(String url, Object... keysAndValues) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return OkHttpUtil.getInstance().post(url, map).body().string();
    }

    /**
     * The order as the stand-in now lists it among the receiver's, or null when it is not theirs.
     */
    protected static GongdanInfo.DataBean storedOrder(String receiverId, int orderId) throws Exception {
        String reply = post(Url.gongdanXinxi, "RECEIVER_ID", receiverId,
                "WORK_ORDER_STATUS", new int[]{2, 3, 4, 5, 6, 7, 8}, "pageNum", 1, "pageSize", 100);
        for (GongdanInfo.DataBean order : JSON.parseObject(reply, GongdanInfo.class).getData()) {
            if (order.getID() == orderId) {
                return order;
            }
        }
        return null;
    }

    /**
     * The row at position, once the list has scrolled to it and laid it out.
     */
    protected static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
