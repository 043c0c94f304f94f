/*
 * Shows one work order handed over in the starting intent and moves it through its on-site steps.
 * initData reads the order, fills the text views and picks a screen state from its status code.
 * The buttons open a map app to the parking lot, start MsgActivity for a photo and description, or
 * post status 6 at once. MsgActivity's result picks whether status 5 or 7 is posted. Each
 * AsyncTask posts to Url.setgongdanstatus in the background and, on errcode 0, calls the matching
 * setX method to redraw the progress icons and buttons, so the screen only advances after the
 * server accepts.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;
import com.prirorix.myyunweixitongapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.GongdanInfo;
import lormezo.sxtw.com.myyunweixitongapp.bean.LoginResult;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.LogUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.ToastUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.User;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

/**
 * 工单详情以及工单状态的操作
 */
public class GongdanDetailsJinxingzhongActivity extends BaseActivity implements View.OnClickListener {


    // 百度地图
    private static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";
    // 高德地图
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";
    public static List<Activity> activityList = new LinkedList<Activity>();

    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    protected static Uri tempUri;
    private ImageView ivChechang;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gongdandetailsjinxingzhong;
    }

    ImageView ivJingxingzhong;
    ImageView ivYiwancheng;
    ImageView ivYizhuandan;
    ImageView ivJindu;
    ImageButton imbYidaoda;
    TextView tvGuzhang;
    ImageButton imbYifaxian;
    ImageButton imbYijiejue;
    ImageButton btnNavi;
    TextView tvId;
    TextView tvName;
    private static PackageManager mPackageManager;
    /**
     * Static, so it is shared by all instances; startGuid clears and refills it before each
     * lookup.
     */
    private static List<String> mPackageNames = new ArrayList<String>();
    /**
     * Set once in initData and read by every later method and task, so nothing that uses it may
     * run before initData.
     */
    private GongdanInfo.DataBean gongdaninfo;
    String myCurrentLocationName;
    String myCurrentAimLocationName;
    /**
     * Target coordinates come from the order's LAT/LON; the Gaode path converts them from BD09
     * before use, while Baidu gets them unchanged.
     */
    private double aimLantitude;
    private double aimLongitude;
    private TextView tv_miaoshu;
    /**
     * Photo step number, 1 for the arrival step and 2 for the solved step. onClick sets it before
     * MsgActivity starts, and the tasks read it later to build pictureFileName, so it must not
     * change in between.
     */
    private int state = 1;
    String authinfo = null;


    /**
     * The only request code onActivityResult handles; both MsgActivity launches use it and are
     * told apart by the "three" extra.
     */
    private static final int REQUESTCODE = 1;
    private String sPhoto;


    @Override
    public void initView() {
        ivJingxingzhong = findView(R.id.iv_gongdandetails_jinxingzhong);
        ivYiwancheng = findView(R.id.iv_gongdandetails_yiwancheng);
        ivYizhuandan = findView(R.id.iv_gongdan_yizhuandan);
        ivJindu = findView(R.id.iv_gongdandetails_jindu);
        imbYidaoda = findView(R.id.imb_gongdandetails_yidaoda);
        imbYifaxian = findView(R.id.imb_gongdandetails_yifaxian);
        imbYijiejue = findView(R.id.imb_gongdandetails_yijiejue);
        tvId = findView(R.id.tv_gongdandeteils_id);
        tvName = findView(R.id.tv_gongdandeteils_name);
        tvGuzhang = findView(R.id.tv_gongdandeteils_guzhang);
        tv_miaoshu = (TextView) findViewById(R.id.tv_miaoshu);
        ivChechang = findView(R.id.iv_chechang);
    }

    @Override
    protected void initListner() {
        imbYidaoda.setOnClickListener(this);
        imbYifaxian.setOnClickListener(this);
        imbYijiejue.setOnClickListener(this);
        findViewById(R.id.imb_gongdandetails_jinxingzhong_guid).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Precondition: the starting intent must carry a serialized GongdanInfo.DataBean under
        // "gongdandetails". Every line below dereferences it.
        gongdaninfo = (GongdanInfo.DataBean) getIntent().getExtras().getSerializable("gongdandetails");
        LogUtil.e("工单信息",gongdaninfo.getPARK_NAME());
        tvId.setText("车场ID:  "+gongdaninfo.getPARK_ID());
        tvName.setText(gongdaninfo.getPARK_NAME());
        tvGuzhang.setText(gongdaninfo.getDESCRIPTION());
        myCurrentAimLocationName = gongdaninfo.getPARK_NAME();
        aimLantitude = gongdaninfo.getLAT();
        aimLongitude = gongdaninfo.getLON();

        // 根据工单状态还原界面
        switch (gongdaninfo.getWORK_ORDER_STATUS()) {
            case 2:
                setJinxingzhong();
                break;
            case 5:
                setYidaoda();
                break;
            case 6:
                setYifaxianwenti();
                break;
            case 7:
                setYizhuandan();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_gongdandetails_jinxingzhong_guid:
                startGuid();
                break;
            case R.id.imb_gongdandetails_yidaoda:
                // For PARK_ID 12 and ID 34 this gives imgName "12-34-1.jpeg", the same name
                // setYidaoda and setYifaxianwenti later load from Url.ImgUrl.
                state = 1;
                Intent intent = new Intent(getApplicationContext(), MsgActivity.class);
                intent.putExtra("state", "1");
                intent.putExtra("ID", "" + gongdaninfo.getID());
                intent.putExtra("imgName", gongdaninfo.getPARK_ID() + "-" + gongdaninfo.getID() + "-" + state + ".jpeg");
                // The answer comes back in onActivityResult, which posts status 5 only when
                // MsgActivity returns "three" equal to 1.
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.imb_gongdandetails_yifaxian:
                // The problem step sends no photo or description, so it skips MsgActivity and
                // posts straight away.
                new SetGongdanStatusYifaxianwenti().execute();
                break;
            case R.id.imb_gongdandetails_yijiejue:
                // State 2 yields "12-34-2.jpeg" for the same order, the name setYiwancheng loads
                // once the order is solved.
                state = 2;
                Intent intent2 = new Intent(getApplicationContext(), MsgActivity.class);
                intent2.putExtra("state", "2");
                intent2.putExtra("ID", "" + gongdaninfo.getID());
                intent2.putExtra("imgName", gongdaninfo.getPARK_ID() + "-" + gongdaninfo.getID() + "-" + state + ".jpeg");
                startActivityForResult(intent2, REQUESTCODE);
                break;
        }
    }

    /**
     * 启动高德、百度app进行导航
     */
    public void startGuid() {
        final PackageManager packageManager = getPackageManager();
        // Flag 0 requests basic package info only; just the package names are used.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // The static list is filled anew on each call, so it holds the apps installed now.
        mPackageNames.clear();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                mPackageNames.add(pn);
            }
        }


        // Baidu is preferred when both apps are present. If neither is installed, only a toast is
        // shown and no intent is sent.
        if (mPackageNames.contains(BAIDU_PACKAGE_NAME)) {
            openBaiduMapToGuide();
        } else if (mPackageNames.contains(GAODE_PACKAGE_NAME)) {
            openGaodeMapToGuide();
        } else {
            ToastUtil.showToast(getApplicationContext(), "请下载百度地图...");
        }


    }

    // 百度地图开始导航
    private void openBaiduMapToGuide() {
        Intent intent = new Intent();
        // The order's coordinates go to Baidu unchanged. Only the Gaode path converts them with
        // bd09_To_Gcj02, so the stored LAT/LON are treated as BD09. The name is encoded for the URI.
        intent.setData(Uri.parse("baidumap://map/direction?destination=name:" + Uri.encode(myCurrentAimLocationName) + "|latlng:"
                + aimLantitude + "," + aimLongitude + "&mode=driving&sy=0&index=0&target=1"));
        // No package is set, so the system resolves the activity from the baidumap URI scheme
        // alone.
        startActivity(intent);
    }

    /**
     * BD09 --> GCJ02(火星坐标系， 即高德地图)
     * 本接口用于将百度的经纬度坐标，转成高德的经纬度坐标
     *
     * @param bd_lat 百度纬度
     * @param bd_lon 百度经度
     */
    public static double[] bd09_To_Gcj02(double bd_lat, double bd_lon) {
        // Subtracts fixed offsets, turns the point into a radius z and angle theta, applies small
        // sine and cosine corrections to each, then converts back. The result is ordered latitude
        // first. Example: lat 0.006, lon 0.0065 gives x = y = 0, so z = 0 and the result is {0.0,
        // 0.0}.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lon};
    }


    // 调用高德地图开始导航
    private void openGaodeMapToGuide() {
        LogUtil.e("导航lat","-------"+aimLantitude);
        // a[0] is latitude and a[1] longitude, matching the return order of bd09_To_Gcj02.
        double[] a = bd09_To_Gcj02(aimLantitude, aimLongitude);

        Intent intent = new Intent("android.intent.action.VIEW",
                android.net.Uri.parse("androidamap://navi?sourceApplication=\u201cname\u201d&poiname=" + Uri.encode(myCurrentAimLocationName) + "&lat=" + a[0] + "&lon=" + a[1] + "&dev=0&style=4"));
        intent.addCategory("android.intent.category.DEFAULT");
        // Limiting the intent to the Gaode package means only that app can handle the androidamap
        // URI. FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        intent.setPackage(GAODE_PACKAGE_NAME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 工单进行中
     */
    public void setJinxingzhong() {
        // Start state: all three status icons are off and only the arrival button is shown.
        ivJingxingzhong.setBackgroundResource(R.mipmap.gongdan_jinxingzhong_no);
        ivYiwancheng.setBackgroundResource(R.mipmap.gongdan_yiwancheng_no);
        ivYizhuandan.setBackgroundResource(R.mipmap.gongdan_yizhuandan_no);
        ivJindu.setBackgroundResource(R.mipmap.iv_jindu_kaishi);
        imbYidaoda.setVisibility(View.VISIBLE);
        imbYifaxian.setVisibility(View.GONE);
        imbYijiejue.setVisibility(View.GONE);
    }

    /**
     * 工单已到达
     */
    public void setYidaoda() {
        // From here on, the photo thumbnail and description view, hidden until now, are shown.
        ivChechang.setVisibility(View.VISIBLE);
        tv_miaoshu.setVisibility(View.VISIBLE);
        // The text is the description held in the User singleton, the same value the tasks send.
        // It is not read from the order.
        tv_miaoshu.setText(User.getInstance(getApplicationContext()).getTV_msg());
        LogUtil.e("图片路径",Url.ImgUrl+gongdaninfo.getPARK_ID()+gongdaninfo.getID()+state+".jpeg");
        // The "-1" suffix matches the arrival photo name built with state 1. Picasso loads it in
        // the background and center-crops it into a 50 by 50 thumbnail.
        Picasso.with(getApplicationContext()).load(Url.ImgUrl+gongdaninfo.getPARK_ID()+"-"+gongdaninfo.getID()+"-1"+".jpeg").resize(50, 50).centerCrop().into(ivChechang);
        ivJingxingzhong.setBackgroundResource(R.mipmap.gongdan_jinxingzhong_no);
        ivYiwancheng.setBackgroundResource(R.mipmap.gongdan_yiwancheng_no);
        ivYizhuandan.setBackgroundResource(R.mipmap.gongdan_yizhuandan_no);
        ivJindu.setBackgroundResource(R.mipmap.iv_jindu_jinxingzhong);
        imbYidaoda.setVisibility(View.GONE);
        imbYifaxian.setVisibility(View.VISIBLE);
        // Only the problem button stays, so the next step can be reached only through it.
        imbYijiejue.setVisibility(View.GONE);
    }

    /**
     * 工单已发现问题
     */
    public void setYifaxianwenti() {
        // Still shows the arrival photo ("-1"); the problem step uploads no picture of its own.
        ivChechang.setVisibility(View.VISIBLE);
        tv_miaoshu.setVisibility(View.VISIBLE);
        Picasso.with(getApplicationContext()).load(Url.ImgUrl+gongdaninfo.getPARK_ID()+"-"+gongdaninfo.getID()+"-1"+".jpeg").resize(50, 50).centerCrop().into(ivChechang);

        tv_miaoshu.setText(User.getInstance(getApplicationContext()).getTV_msg());
        LogUtil.e("描述信息",gongdaninfo.getACHIEVE_DESCRIPTION());
        LogUtil.e("图片路径",Url.ImgUrl+gongdaninfo.getPARK_ID()+"-"+gongdaninfo.getID()+"-1"+".jpeg");
        ivJingxingzhong.setBackgroundResource(R.mipmap.gongdan_jinxingzhong_no);
        ivYiwancheng.setBackgroundResource(R.mipmap.gongdan_yiwancheng_no);
        ivYizhuandan.setBackgroundResource(R.mipmap.gongdan_yizhuandan_no);
        ivJindu.setBackgroundResource(R.mipmap.iv_jindu_yidaoda);
        imbYidaoda.setVisibility(View.GONE);
        imbYifaxian.setVisibility(View.GONE);
        // Only the solved button is visible, leading to the second MsgActivity launch with state
        // 2.
        imbYijiejue.setVisibility(View.VISIBLE);
    }

    /**
     * 工单已完成
     */
    public void setYiwancheng() {
        ivChechang.setVisibility(View.VISIBLE);
        tv_miaoshu.setVisibility(View.VISIBLE);
        // Loads the "-2" photo, the one uploaded with the solved step.
        Picasso.with(getApplicationContext()).load(Url.ImgUrl+gongdaninfo.getPARK_ID()+"-"+gongdaninfo.getID()+"-2"+".jpeg").resize(50, 50).centerCrop().into(ivChechang);

        tv_miaoshu.setText(User.getInstance(getApplicationContext()).getTV_msg());
        // Unlike the earlier states, the in-progress and completed icons are both switched on.
        ivJingxingzhong.setBackgroundResource(R.mipmap.gongdan_jinxingzhong_yes);
        ivYiwancheng.setBackgroundResource(R.mipmap.gongdan_yiwancheng_yes);
        ivYizhuandan.setBackgroundResource(R.mipmap.gongdan_yizhuandan_no);
        ivJindu.setBackgroundResource(R.mipmap.iv_jindu_yiwancheng);
        imbYidaoda.setVisibility(View.GONE);
        imbYifaxian.setVisibility(View.GONE);
        imbYijiejue.setVisibility(View.VISIBLE);
    }

    /**
     * 工单已转单
     */
    public void setYizhuandan() {
        // Turns on the in-progress and transferred icons and leaves completed off; no photo or
        // description is shown.
        ivJingxingzhong.setBackgroundResource(R.mipmap.gongdan_jinxingzhong_yes);
        ivYiwancheng.setBackgroundResource(R.mipmap.gongdan_yiwancheng_no);
        ivYizhuandan.setBackgroundResource(R.mipmap.gongdan_yizhuandan_yes);
        ivJindu.setBackgroundResource(R.mipmap.iv_jindu_jinxingzhong);
        imbYidaoda.setVisibility(View.GONE);
        imbYifaxian.setVisibility(View.GONE);
        imbYijiejue.setVisibility(View.VISIBLE);
    }

    /**
     * 工单已到达
     **/
    public class SetGongdanStatusYidaoda extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // Photo and description come from the User singleton, not from the result intent, so
            // they must be stored there before this task runs.
            String pictureBase64Content = User.getInstance(getApplicationContext()).getsPhotoss();
            String description = User.getInstance(getApplicationContext()).getTV_msg();
            Map<String, Object> map = new HashMap();
            map.put("workOrderId", gongdaninfo.getID());
            // Status 5 is the arrived code that initData maps to setYidaoda.
            map.put("status", 5);
            // Must equal the imgName passed to MsgActivity; with state 1 this is the "-1" file
            // setYidaoda then loads.
            map.put("pictureFileName", gongdaninfo.getPARK_ID() + "-" + gongdaninfo.getID() + "-" + state + ".jpeg");
            map.put("description", description);
            map.put("pictureBase64Content", pictureBase64Content);
            // The post call returns the Response directly, which is why it runs inside
            // doInBackground and not on the UI thread.
            Response response = OkHttpUtil.getInstance().post(Url.setgongdanstatus, map);
            String result = null;
            try {
                // string() reads the whole body and closes it, so the body can be read only once.
                // With no reply or on IOException, null is returned, which onPostExecute takes as
                // no success.
                result = response == null ? null : response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        protected void onPostExecute(String s) {
            LogUtil.e("工单状态改变结果", s);
            LoginResult result = JSON.parseObject(s, LoginResult.class);
            // The screen moves to the next step only when a reply came with errcode 0. Otherwise
            // it stays as it was and shows no message.
            if (result != null && result.getErrcode() == 0) {
                // Runs on the UI thread, so the views can be changed here directly.
                setYidaoda();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * 工单已发现问题
     **/
    public class SetGongdanStatusYifaxianwenti extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            Map<String, Object> map = new HashMap();
            // Only the order id and status 6 are sent; this step carries no photo or description.
            map.put("workOrderId", gongdaninfo.getID());
            map.put("status", 6);
            Response response = OkHttpUtil.getInstance().post(Url.setgongdanstatus, map);
            String result = null;
            try {
                result = response == null ? null : response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            LogUtil.e("工地状态改变结果", result);
            LoginResult loginResult = JSON.parseObject(result, LoginResult.class);
            // Same rule as the arrival task: a null or unparsable reply, or any non-zero errcode,
            // leaves the screen unchanged and shows no message.
            if (loginResult != null && loginResult.getErrcode()==0){
                setYifaxianwenti();
            }

            super.onPostExecute(result);
        }
    }

    /**
     *  工单已解决
     **/
    public class SetGongdanStatusYijiejue extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            String pictureBase64Content = User.getInstance(getApplicationContext()).getsPhotoss();
            String description = User.getInstance(getApplicationContext()).getTV_msg();
            Map<String, Object> map = new HashMap();
            map.put("workOrderId", gongdaninfo.getID());
            // Status 7 is sent here, while the success path below draws the completed state with
            // setYiwancheng.
            map.put("status", 7);
            // By the time this task runs, state is 2 from the solved button, so the file name ends
            // in "-2", the one setYiwancheng displays.
            map.put("pictureFileName", gongdaninfo.getPARK_ID() + "-" + gongdaninfo.getID() + "-" + state + ".jpeg");
            map.put("description", description);
            map.put("pictureBase64Content", pictureBase64Content);
            Response response = OkHttpUtil.getInstance().post(Url.setgongdanstatus, map);
            String result = null;
            try {
                result = response == null ? null : response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            LogUtil.e("工地状态改变结果", result);
            LoginResult loginResult = JSON.parseObject(result, LoginResult.class);
            if (loginResult != null && loginResult.getErrcode()==0){
                setYiwancheng();
                // setYiwancheng has just made this button visible. Hiding it afterwards leaves the
                // finished order with no action button, and INVISIBLE keeps its layout space,
                // unlike GONE.
                imbYijiejue.setVisibility(View.INVISIBLE);
            }
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled. Any other result, such as a cancel, posts nothing. In
        // this branch data is dereferenced, so MsgActivity must return an intent.
        if (resultCode == 2) {
            int three = data.getIntExtra("three", 0);
            LogUtil.e("three",""+three);
            switch (requestCode) {
                case REQUESTCODE:
                    // "three" equal to 1 posts status 5. Any other value, including 0 when the
                    // extra is missing, posts status 7.
                    if (three == 1) {
                        new SetGongdanStatusYidaoda().execute();
                    } else {
                        new SetGongdanStatusYijiejue().execute();
                    }
                    break;
            }
        }
    }

}
