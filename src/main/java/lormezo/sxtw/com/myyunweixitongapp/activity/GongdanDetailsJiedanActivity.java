/*
 * Shows one work order passed in the starting intent and lets the user accept it, refuse it, or
 * navigate to its parking lot. initData reads the order and copies its name and coordinates into
 * fields, so it must run before any click. Accept and refuse each post the order ID from an
 * AsyncTask, show the server's answer as a toast and close the screen. Navigation scans the
 * installed apps and opens Baidu Map by its URI scheme, or else Amap, converting the coordinates
 * to GCJ-02 first.
 */
package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.GongdanInfo;
import lormezo.sxtw.com.myyunweixitongapp.bean.JujueResult;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.LogUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.ToastUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

public class GongdanDetailsJiedanActivity extends BaseActivity implements View.OnClickListener {

    TextView tvId, tvName, tvGuzhang;
    String authinfo = null;
    ImageButton btnNavi;


    public static List<Activity> activityList = new LinkedList<Activity>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gongdandetailsjiedan;
    }

    @Override
    public void initView() {
        tvId = findView(R.id.tv_gongdandeteils_id);
        tvName = findView(R.id.tv_gongdandeteils_name);
        tvGuzhang = findView(R.id.tv_gongdandeteils_guzhang);
    }

    private GongdanInfo.DataBean gongdaninfo;

    @Override
    protected void initData() {
        // The starting intent must carry a Serializable GongdanInfo.DataBean under
        // "gongdandetails". With no extras at all, getExtras returns null and this line throws.
        gongdaninfo = (GongdanInfo.DataBean) getIntent().getExtras().getSerializable("gongdandetails");

        LogUtil.e("工单信息", gongdaninfo.getPARK_NAME());

        // The name and coordinates are kept for both navigation paths. They are used as BD-09
        // values, since only the Amap path converts them.
        myCurrentAimLocationName = gongdaninfo.getPARK_NAME();
        aimLantitude = gongdaninfo.getLAT();
        aimLongitude = gongdaninfo.getLON();

        tvId.setText("车场ID:  " + gongdaninfo.getID());
        tvName.setText(gongdaninfo.getPARK_NAME());
        tvGuzhang.setText(gongdaninfo.getDESCRIPTION());
    }

    @Override
    protected void initListner() {
        findViewById(R.id.bt_jiedan).setOnClickListener(this);
        findViewById(R.id.bt_judan).setOnClickListener(this);
        findViewById(R.id.imb_gongdandetails_guid).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The view ID picks the action: accept, refuse or navigate.
        switch (v.getId()) {
            case R.id.bt_jiedan:
                new JiedanTask().execute();
                break;
            case R.id.bt_judan:
                new JujueJiedanTask().execute();
                break;
            case R.id.imb_gongdandetails_guid:
                startGuid();
                break;
        }
    }

    private static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";

    private static PackageManager mPackageManager;
    /**
     * The list is static, so every instance shares it.
     */
    private static List<String> mPackageNames = new ArrayList<String>();

    /**
     * Baidu Map wins when both map apps are installed. When neither is installed, a toast asks the
     * user to download Baidu Map and nothing opens.
     */
    public void startGuid() {
        PackageManager packageManager = this.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // The static list is filled anew on each call, so it holds the apps installed now.
        mPackageNames.clear();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                mPackageNames.add(packageInfos.get(i).packageName);
            }
        }
        if (mPackageNames.contains(BAIDU_PACKAGE_NAME)) {
            openBaiduMapToGuide();
        } else if (mPackageNames.contains(GAODE_PACKAGE_NAME)) {
            openGaodeMapToGuide();
        } else {
            ToastUtil.showToast(getApplicationContext(), "请下载百度地图...");
        }
    }

    String myCurrentAimLocationName;
    private double aimLantitude;
    private double aimLongitude;

    //百度导航去哪儿
    private void openBaiduMapToGuide() {
        Intent toBdMapNaviIntent = new Intent();

        // The destination name is URL-encoded, but the BD-09 latitude and longitude are joined in
        // as plain numbers after "latlng:", separated by a comma.
        toBdMapNaviIntent.setData(Uri
                .parse("baidumap://map/" + "direction" + "?"
                        + "destination=name:" +
                        Uri.encode(myCurrentAimLocationName)//终点名称
                        + "|latlng:"

                        + aimLantitude //纬度lat
                        + ","
                        + aimLongitude//经度lon
                        + "&mode=driving&sy=0&index=0&target=1"));//mode是导航模式，这里是驾车模式，需要不同导航模式把它替换就行

        startActivity(toBdMapNaviIntent);
    }


    /**
     * Undoes the BD-09 offset. It subtracts the fixed shift (0.0065 from longitude, 0.006 from
     * latitude), then adjusts the radius and angle by small sine and cosine terms and returns
     * {lat, lon}. For example, (39.915, 116.404) shifts to (39.909, 116.3975) before the
     * correction, and the trig terms move it by well under 0.001 degrees.
     */
    public static double[] bd09_To_Gcj02(double bd_lat, double bd_lon) {
        double[] gcj = new double[2];
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        gcj[0] = gg_lat;
        gcj[1] = gg_lon;
        return gcj;

    }

    //高德导航去哪儿
    private void openGaodeMapToGuide() {
        LogUtil.e("导航lat", "-------" + aimLantitude);
        // The arguments go in latitude first, matching the order of the returned array.
        double[] result = bd09_To_Gcj02(aimLantitude, aimLongitude);//将百度的gps地址转成高德的gps

        // result[0] is the latitude and result[1] the longitude. Only the POI name is encoded.
        Intent toGDMapNaiviIntent = new Intent("android.intent.action.VIEW",
                android.net.Uri.parse("androidamap://navi?sourceApplication=“name”&poiname="
                        + Uri.encode(myCurrentAimLocationName)
                        + "&lat="
                        + result[0]                      //latitude 纬度
                        + "&lon="
                        + result[1]                       //longitude 经度
                        + "&dev=0&style=4"
                )
        );
        toGDMapNaiviIntent.addCategory("android.intent.category.DEFAULT");
        // setPackage limits the intent to Amap, which startGuid has already found installed.
        // NEW_TASK starts it in its own task.
        toGDMapNaiviIntent.setPackage(GAODE_PACKAGE_NAME);
        toGDMapNaiviIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(toGDMapNaiviIntent);
    }


    //接单
    public class JiedanTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            Map<String, Object> param = new HashMap<>();
            param.put("workOrderId", gongdaninfo.getID());
            param.put("status", 4);
            Response result = OkHttpUtil.getInstance().post(Url.setgongdanstatus, param);

            String jsonData = null;
            try {
                // A null response or a failed body read both yield null.
                jsonData = result == null ? null : result.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return jsonData;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null body, from a failed read, leaves the screen open and shows nothing. A refusal
            // shows the server's message.
            if (s != null) {
                LogUtil.e("接单返回", s);
                JujueResult result = JSON.parseObject(s, JujueResult.class);
                // On errcode 0 the toast shows data.loginType. After any parsed reply the screen
                // closes.
                ToastUtil.showToast(getApplicationContext(), result.getErrcode() == 0 ? result.getData().getLoginType() : result.getErrmsg());
                finish();
            }
            super.onPostExecute(s);
        }
    }

    //拒绝接单
    public class JujueJiedanTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            Map<String, Object> param = new HashMap<>();
            param.put("workOrderId", gongdaninfo.getID());
            Response result = OkHttpUtil.getInstance().post(Url.jujuejiedan, param);

            String jsonData = null;
            try {
                jsonData = result == null ? null : result.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return jsonData;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null body keeps the screen open and shows no message. A parsed reply toasts either
            // loginType or errmsg and then closes the screen.
            if (s != null) {
                LogUtil.e("拒单返回", s);
                JujueResult result = JSON.parseObject(s, JujueResult.class);
                ToastUtil.showToast(getApplicationContext(), result.getErrcode() == 0 ? result.getData().getLoginType() : result.getErrmsg());
                finish();
            }
            super.onPostExecute(s);
        }
    }
}
