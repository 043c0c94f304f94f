/*
 * Checks the home tab of the logged-in app and the car-park screens reached from its search. Each
 * test takes the home fragment as the first fragment of the main activity, acts through its views,
 * and waits for backend replies before asserting. The tests cover finished-order counts, the start
 * and stop buttons for taking orders, search results and row reuse, the park details screen with
 * its map, and the navigation button. The order status is read back through a fresh login's
 * result. Location and installed packages come from Robolectric shadows set within the tests.
 */
package lormezo.sxtw.com.myyunweixitongapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.prirorix.myyunweixitongapp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import lormezo.sxtw.com.myyunweixitongapp.activity.SearchResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShouyeTest extends AppTest {

    @Test
    public void homeTabShowsTheUsersFinishedOrders() throws Exception {
        View home = login("zhangsan").getSupportFragmentManager().getFragments().get(0).getView();

        // The day count starts empty and is filled by the reply. The week and month counts are
        // then asserted without another wait, so one reply must fill all three.
        waitUntil(() -> !text(home, R.id.tv_shouye_jinriwancheng).isEmpty());
        // Three orders were finished today, one 40 days ago.
        assertEquals("3", text(home, R.id.tv_shouye_jinriwancheng));
        // The week and month counts are also 3, because the 40-day-old order falls outside both
        // ranges.
        assertEquals("3", text(home, R.id.tv_shouye_benzhouwancheng));
        assertEquals("3", text(home, R.id.tv_shouye_benyuewancheng));
    }

    @Test
    public void stopAndStartTakingOrders() throws Exception {
        View home = login("zhangsan").getSupportFragmentManager().getFragments().get(0).getView();
        View start = home.findViewById(R.id.imb_shouye_kaishijiedan);
        View stop = home.findViewById(R.id.imb_shouye_tingzhijiedan);
        assertEquals(View.VISIBLE, stop.getVisibility());

        stop.performClick();
        waitUntil(() -> start.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stop.getVisibility());
        // A fresh login reads the stored status: 0 after stopping and, below, 1 after starting.
        assertEquals(0, login("zhangsan").getLoginResult().getData().getORDER_STATUS());

        start.performClick();
        waitUntil(() -> stop.getVisibility() == View.VISIBLE);
        assertEquals(1, login("zhangsan").getLoginResult().getData().getORDER_STATUS());

        // A second tap before the first reply: both replies say the same.
        stop.performClick();
        stop.performClick();
        // Two stop taps must not act as a toggle. After both replies, start is shown and the
        // stored status is still 0.
        settle();
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(0, login("zhangsan").getLoginResult().getData().getORDER_STATUS());
    }

    @Test
    public void searchListsTheMatchingParks() throws Exception {
        View home = login("lisi").getSupportFragmentManager().getFragments().get(0).getView();
        ListView results = search(home, "城");

        assertEquals(2, results.getCount());
        assertEquals("城西停车场", text(results.getAdapter().getView(0, null, results), R.id.tv_shouye_search_name));
        assertEquals("车场id: 2", text(results.getAdapter().getView(1, null, results), R.id.tv_shouye_search_id));
        // A term matching no park must leave the same list empty instead of keeping the earlier
        // two results.
        assertEquals(0, search(home, "机场").getCount());
    }

    @Test
    public void aReusedRowShowsItsOwnPark() throws Exception {
        View home = login("lisi").getSupportFragmentManager().getFragments().get(0).getView();
        ListView results = search(home, "停车场");

        // Row 0's view is handed back as convertView for position 3, as a scrolling ListView does.
        View reused = results.getAdapter().getView(0, null, results);
        assertEquals("人民医院停车场", text(results.getAdapter().getView(3, reused, results), R.id.tv_shouye_search_name));
        // The id is read from reused itself. This asserts that getView rebinds the passed-in view,
        // so no text from row 0 is left behind.
        assertEquals("车场id: 4", text(reused, R.id.tv_shouye_search_id));
    }

    @Test
    public void parkDetailsShowTheParkAndItsConstruction() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE));
        // A last known GPS fix is set before the park screen opens. It later shows up as the map's
        // location data, and its requests can be checked after destroy.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SearchResultActivity park = openPark(login("zhangsan"), "城西");
        View root = park.getWindow().getDecorView();

        // The wait keys on the construction field, which is filled by a second request after the
        // park's own details.
        waitUntil(() -> !text(root, R.id.tv_changshang).isEmpty());
        assertEquals("城西停车场", text(root, R.id.tv_searchdetails_name));
        assertEquals("车场id: 1", text(root, R.id.tv_searchdetails_id));
        assertEquals("文一西路 18 号", text(root, R.id.tv_searchdetails_address));
        assertEquals("车场已经开通巷庄泊车", text(root, R.id.tv_searchdetails_chechangstate));
        assertEquals("华创智能", text(root, R.id.tv_changshang));
        assertEquals("是", text(root, R.id.tv_lianwang));
        assertEquals("出口靠右", text(root, R.id.tv_beizhu));
        BaiduMap map = ((MapView) root.findViewById(R.id.bmapView)).getMap();
        // The map is centred on the park's coordinates, while the location layer carries the
        // device fix of 30.27 set above.
        assertEquals(30.2741, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(120.1551, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(30.27, map.getLocationData().latitude, 1e-9);

        // Running the full pause, stop and destroy sequence must leave no GPS location request
        // registered.
        controller(park).pause().stop().destroy();
        assertTrue("still locating", gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void navigationNeedsAMapApp() throws Exception {
        SearchResultActivity park = openPark(login("zhangsan"), "城东");

        park.findViewById(R.id.imb_searchresult_guid).performClick();
        // With no map app installed, the button only shows a toast and starts nothing.
        assertEquals("请下载百度地图...", toast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing a package under the map app's name is enough for the same button to start
        // navigation.
        shadowOf(park.getPackageManager()).installPackage(baidu);
        park.findViewById(R.id.imb_searchresult_guid).performClick();
        Intent navigation = shadowOf(park).getNextStartedActivity();
        // The park name is URI-encoded, and the park's latitude and longitude follow after latlng.
        assertEquals("baidumap://map/direction?destination=name:" + Uri.encode("城东停车场") + "|latlng:30.2802,120.1902&mode=driving&sy=0&index=0&target=1",
                navigation.getData().toString());
    }
}
