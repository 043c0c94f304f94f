package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.adapter.LvZhuandanAdapter;
import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.GongdanInfo;
import lormezo.sxtw.com.myyunweixitongapp.bean.JujueResult;
import lormezo.sxtw.com.myyunweixitongapp.bean.ZhuandanUser;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;
import lormezo.sxtw.com.myyunweixitongapp.utils.ToastUtil;

/**
 * 转单: lists the maintenance users; tapping one hands the order to that user. XiezhuActivity
 * asks the tapped user for help instead, through getApplyUrl.
 */
public class ZhuadanActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lvZhuandan;
    private List<ZhuandanUser.DataBean> list;
    private GongdanInfo.DataBean gongdaninfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuandan;
    }

    @Override
    public void initView() {
        lvZhuandan = findView(R.id.lv_zhuandan);
    }

    @Override
    protected void initData() {
        gongdaninfo = (GongdanInfo.DataBean) getIntent().getExtras().getSerializable("gongdandetails");
        new GetUsersTask().execute();
    }

    @Override
    protected void initListner() {
        lvZhuandan.setOnItemClickListener(this);
    }

    protected String getApplyUrl() {
        return Url.zhudan;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new ApplyTask(list.get(position).getRECEIVER_ID()).execute();
    }

    public class GetUsersTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            Response response = OkHttpUtil.getInstance().post(Url.zhudanxinxi, new HashMap<String, Object>());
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
            if (result != null) {
                list = JSON.parseObject(result, ZhuandanUser.class).getData();
                lvZhuandan.setAdapter(new LvZhuandanAdapter(getApplicationContext(), list));
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts the order id and the chosen user's RECEIVER_ID; on success shows the reply and
     * finishes, otherwise shows the server's message and stays on the list.
     */
    public class ApplyTask extends AsyncTask<String, Integer, String> {
        String receiverId;

        public ApplyTask(String receiverId) {
            this.receiverId = receiverId;
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("workOrderId", gongdaninfo.getID());
            map.put("RECEIVER_ID", receiverId);
            Response response = OkHttpUtil.getInstance().post(getApplyUrl(), map);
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
            if (result != null) {
                JujueResult jujueResult = JSON.parseObject(result, JujueResult.class);
                if (jujueResult.getErrcode() == 0) {
                    ToastUtil.showToast(getApplicationContext(), jujueResult.getData().getLoginType());
                    finish();
                } else {
                    ToastUtil.showToast(getApplicationContext(), jujueResult.getErrmsg());
                }
            }
            super.onPostExecute(result);
        }
    }
}
