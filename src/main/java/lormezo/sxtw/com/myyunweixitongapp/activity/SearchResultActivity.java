/*
 * Shows one parking lot's details on a Baidu map, fetches the lot's construction and after-sales
 * record from the server, and hands navigation off to an installed map app. The lot arrives as a
 * SearchInfoDetails intent extra. initData relies on initView having run, because it writes into
 * the text views and map that initView looks up. initData then starts a DingDanMsg task, whose
 * onPostExecute fills the remaining fields on the UI thread. A LocationClient puts the user's
 * position on the map about once a second until onDestroy stops it; the stored target coordinates
 * are BD-09, passed unchanged to the Baidu app and converted by bd09_To_Gcj02 for the other app.
 */
package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.DingdanInfo;
import lormezo.sxtw.com.myyunweixitongapp.bean.SearchInfoDetails;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.LogUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.ToastUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    ImageButton btnNavi;
    private TextView tvName,tvAddress,tvId,tvChechangState,tv_changshang,tv_daozhachangshang,tv_lianwang,
            tv_gognchenganzhuang,tv_shigongcailiao,tv_shigongrenyuan,tv_shigongshijian,tv_shouhourenyuan,tv_beizhu,tv_btn;
    public static final String TAG = "dddjjjccc";

    private BitmapDescriptor mMarker;
    private boolean isFirstLoc = true;

    String myCurrentLocationName, myCurrentAimLocationName;
    /**
     * Destination coordinates in BD-09, copied from the lot in initData and read by both
     * navigation methods; they stay 0.0 until initData runs.
     */
    private double aimLantitude, aimLongitude;

    private SearchInfoDetails searchInfoDetails;
    String authinfo = null;
    /**
     * Replaced as a whole by the server's list in DingDanMsg.onPostExecute; only its first entry
     * is ever shown.
     */
    List<DingdanInfo.DataBean.DatasBean> list = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        // The map SDK is initialized before the layout id is returned, so it is ready when a
        // layout holding the MapView is inflated with that id.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_searchresult;
    }

    @Override
    public void initView() {
        mMapView = findView(R.id.bmapView);
        tvName=findView(R.id.tv_searchdetails_name);
        tvAddress=findView(R.id.tv_searchdetails_address);
        tvId=findView(R.id.tv_searchdetails_id);
        tvChechangState=findView(R.id.tv_searchdetails_chechangstate);

        tv_changshang = (TextView)findViewById(R.id.tv_changshang);  //   1.1  工程--厂上
        tv_daozhachangshang = (TextView)findViewById(R.id.tv_daozhachangshang); //1.2 工程-厂商道闸
        tv_lianwang =(TextView) findViewById(R.id.tv_lianwang);  //1.3 工程-是否联网
        tv_gognchenganzhuang = (TextView)findViewById(R.id.tv_gognchenganzhuang);//1.4 工程-工程安装
        tv_shigongcailiao = (TextView)findViewById(R.id.tv_shigongcailiao);   //1.5 工程-施工材料
        tv_shigongrenyuan = (TextView)findViewById(R.id.tv_shigongrenyuan);   //1.6 工程-施工人员
        tv_shigongshijian = (TextView)findViewById(R.id.tv_shigongshijian);   //1.7 工程-停车开始时间
        tv_shouhourenyuan = (TextView)findViewById(R.id.tv_shouhourenyuan);  //2.1 售后-售后人员
        tv_beizhu = (TextView)findViewById(R.id.tv_beizhu);  //2.2 售后-备注

        tv_btn = (TextView)findViewById(R.id.tv_btn);
        tv_btn.setOnClickListener(this);

        mBaiduMap = mMapView.getMap();
        // The listener is registered and initLoc applied before start, so the options are in force
        // and every fix, from the first on, reaches mBDLocationListener; initLoc also needs
        // mBaiduMap, assigned just above.
        mLocationClient = new LocationClient(this);
        // 注册定位监听器
        mLocationClient.registerLocationListener(mBDLocationListener);
        // 方法配置
        initLoc();
        mLocationClient.start();
    }

    @Override
    protected void initData() {
        // The launching intent must carry a SearchInfoDetails under the key "parkinfo"; every
        // field set below is read from it.
        searchInfoDetails = (SearchInfoDetails) getIntent().getExtras().getSerializable("parkinfo");
        tvName.setText(searchInfoDetails.getNAME());
        tvId.setText("车场id: "+searchInfoDetails.getID());
        tvAddress.setText(searchInfoDetails.getADDRESS());

        // IS_WEIWOPARK equal to 1 gives the "opened" text in the primary colour; any other value
        // gives the "coming soon" text in the view's default colour.
        if (searchInfoDetails.getIS_WEIWOPARK() == 1) {
            tvChechangState.setText("车场已经开通巷庄泊车");
            tvChechangState.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvChechangState.setText("车场即将开通巷庄泊车");
        }

        myCurrentAimLocationName = searchInfoDetails.getNAME();
        aimLantitude = searchInfoDetails.getLAT();
        aimLongitude = searchInfoDetails.getLON();


        // Centres the map on the lot at zoom 18; the user's own position is drawn separately by
        // the location listener.
        LatLng latlng = new LatLng(searchInfoDetails.getLAT(), searchInfoDetails.getLON());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latlng).zoom(18.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        String PARK_ID = String.valueOf(searchInfoDetails.getID());
        // The lot id goes to the task as a string, e.g. id 42 becomes "42", and is posted as the
        // PARK_ID parameter.
        new DingDanMsg(PARK_ID).execute();
    }

    @Override
    protected void initListner() {
        findViewById(R.id.imb_searchresult_guid).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_searchresult_guid:
                startGuid();
                break;
            case R.id.tv_btn:
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // UploadingImageActivity receives the lot id as a string under the key "id", not
                // as a number.
                b.putString("id", searchInfoDetails.getID() + "");
                intent.putExtras(b);
                intent.setClass(this,UploadingImageActivity.class);
                startActivity(intent);
                break;
        }
    }
    private static PackageManager mPackageManager;
    private static List<String> mPackageNames = new ArrayList<String>();
    private static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";

    public static List<Activity> activityList = new LinkedList<Activity>();
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }


    public void startGuid() {
        // 优先使用百度地图，其次高德地图
        PackageManager mPackageManager = getPackageManager();
        // The static list is filled anew on each call, so it holds the apps installed now.
        List<PackageInfo> mPackageInfos = mPackageManager.getInstalledPackages(0);
        mPackageNames.clear();
        if (mPackageInfos != null) {
            for (int i = 0; i < mPackageInfos.size(); i++) {
                mPackageNames.add(mPackageInfos.get(i).packageName);
            }
        }
        // The Baidu app is checked first, so if both apps are installed the other one is never
        // used.
        if (mPackageNames.contains(BAIDU_PACKAGE_NAME) ) {
            openBaiduMapToGuide();
        } else if (mPackageNames.contains(GAODE_PACKAGE_NAME)) {
            openGaodeMapToGuide();
        } else {
            // Reached only when neither package name is among the installed packages.
            ToastUtil.showToast(getApplicationContext(), "请下载百度地图...");
        }
    }
    //跳转到百度地图
    private void openBaiduMapToGuide() {
        // The destination name is encoded for the URI, the BD-09 coordinates go in as they are,
        // and the route mode is driving.
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("baidumap://map/direction?destination=name:" + Uri.encode(myCurrentAimLocationName) + "|latlng:" +
                        aimLantitude + "," + aimLongitude + "&mode=driving&sy=0&index=0&target=1"));
        startActivity(intent);
    }

    // 百度坐标(BD-09)转换为火星坐标(GCJ-02)，返回 {纬度, 经度}
    public static double[] bd09_To_Gcj02(double bd_lat, double bd_lon) {
        // Undoes the BD-09 offset: shift back by 0.0065/0.006, then make small radius and angle
        // corrections in polar form. Example: BD (39.915, 116.404) gives x=116.3975, y=39.909 and
        // a radius of about 123.05; the radius correction is at most 0.00002, and the angle
        // correction is at most 0.000003 rad, or about 0.0004 degrees at that radius, so the
        // result stays near (39.909, 116.3975).
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lon};
    }

    private void openGaodeMapToGuide() {
        // The second app is given GCJ-02 coordinates, so the stored BD-09 pair is converted first;
        // index 0 is latitude and index 1 is longitude.
        double[] gcjLatlons = bd09_To_Gcj02(aimLantitude, aimLongitude);

        Intent NaviIntent = new Intent("android.intent.action.VIEW",
                android.net.Uri.parse("androidamap://navi?sourceApplication=“name”" + "&poiname=" + Uri.encode(myCurrentAimLocationName)
                        + "&lat=" + gcjLatlons[0] + "&lon=" + gcjLatlons[1] + "&dev=0&style=4"));
        NaviIntent.addCategory("android.intent.category.DEFAULT");
        // setPackage limits the intent to that one app, so no chooser appears and no other handler
        // can take it.
        NaviIntent.setPackage(GAODE_PACKAGE_NAME);
        NaviIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(NaviIntent);
    }


    /**   定位监听器  **/
    private BDLocationListener mBDLocationListener = new BDLocationListener() {

        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Called again for each fix at the 1000 ms scan span; every call replaces the shown
            // position and re-applies the same layer configuration. The fixed direction of 100 is
            // not drawn, because the configuration passes false for direction.
            Log.d(TAG, "SUCCESS: ");
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())   .longitude(location.getLongitude()) .direction(100).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            // 设置定位图层的配置(定位模式，是否允许方向信息，用户自定义定位图标)
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                    false, mMarker);
            mBaiduMap.setMyLocationConfiguration(config);
        }

    };

    /** 配置定位SDK参数  **/
    private void initLoc() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位的相关设置
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");// 初始化坐标系  ，设置返回的定位结果坐标系
        option.setScanSpan(1000);    // 发起响应的时间间隔。当设为0时，即为单次定位，大于等于1000时，设定有效。默认为0
        option.setIsNeedAddress(true);// 设置定位结果包含地址信息
        option.setOpenGps(true);// 设置启用gps
        option.setLocationNotify(true);// 设置当Gps有效时按照每秒1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true); // 设置地址信息包含所在地的语义化描述信息
        option.setIsNeedLocationPoiList(true);// 设置是否需要展示POI信息,默认不需要
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false); // 设置是否考虑卫星仿真，默认为false
        mLocationClient.setLocOption(option);
    }
    // 获取车场施工信息
    public class DingDanMsg extends AsyncTask<String,Integer,String> {
        /**
         * The lot id comes from the constructor; doInBackground ignores its varargs, which is why
         * execute() is called with no arguments.
         */
        String PARK_ID;
        public DingDanMsg(String PARK_ID){
            this.PARK_ID = PARK_ID;
        }
        @Override
        protected String doInBackground(String... strings) {
            Map<String,Object> params = new HashMap<>();
            params.put("PARK_ID",PARK_ID);
            // A null Response, or an IOException while reading the body, leaves result null, and
            // onPostExecute then changes nothing on screen.
            Response response = OkHttpUtil.getInstance().post(Url.dingdanmsg,params);
            String result = null;
            try {
                result = response == null ? null : response.body().string();
                LogUtil.e("返回結果",result);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
        @Override
        protected void onPostExecute(String s) {
            if (s!=null){
               DingdanInfo dingdanInfo= JSON.parseObject(s,DingdanInfo.class);
               // The parse expects data.datas in the JSON; an empty or missing list leaves every
               // detail view as it was.
               list = dingdanInfo.getData().getDatas();
                if (list!=null && list.size()>0){
                    tv_changshang.setText(list.get(0).getGRAB_FACTORY());  //   1.1  工程--厂上
                    tv_daozhachangshang.setText(list.get(0).getBARRIER_GATE()); //1.2 工程-厂商道闸
                    // TYPE "1" shows 是 (networked); any other string shows 否.
                    if(list.get(0).getTYPE().equals("1")){
                        tv_lianwang.setText("是");
                    }else{
                        tv_lianwang.setText("否");
                    }//1.3 工程-是否联网
                    tv_gognchenganzhuang.setText(list.get(0).getENGINEE_INSTALLATION());//1.4 工程-工程安装
                    tv_shigongcailiao.setText(list.get(0).getMATERIAL_CONSTRUCTION());   //1.5 工程-施工材料
                    tv_shigongrenyuan.setText(list.get(0).getCONSTRUCTORS());   //1.6 工程-施工人员
                    tv_shigongshijian.setText(list.get(0).getCREATE_DATE());   //1.7 工程-停车开始时间
                    tv_shouhourenyuan.setText(list.get(0).getAFTER_SALES());  //2.1 售后-售后人员
                    tv_beizhu.setText(list.get(0).getIO_REMARKS());  //2.2 售后-备注

                }
                super.onPostExecute(s);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activity 销毁时同时销毁地图控件，并停止定位
        mLocationClient.unRegisterLocationListener(mBDLocationListener);
        mLocationClient.stop();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activity 恢复时同时恢复地图控件
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        mMapView.onPause();
    }
}
