package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.GongdanInfo;
import lormezo.sxtw.com.myyunweixitongapp.bean.JujueResult;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;
import lormezo.sxtw.com.myyunweixitongapp.utils.ToastUtil;

/**
 * An order a colleague asked help with: accept or refuse the request.
 */
public class GongdanDetailsXiezhuActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvId, tvName, tvGuzhang;
    private GongdanInfo.DataBean gongdaninfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gongdandetailsxiezhu;
    }

    @Override
    public void initView() {
        tvId = findView(R.id.tv_gongdandeteils_id);
        tvName = findView(R.id.tv_gongdandeteils_name);
        tvGuzhang = findView(R.id.tv_gongdandeteils_guzhang);
    }

    @Override
    protected void initData() {
        gongdaninfo = (GongdanInfo.DataBean) getIntent().getExtras().getSerializable("gongdandetails");
        tvId.setText("车场ID:  " + gongdaninfo.getPARK_ID());
        tvName.setText(gongdaninfo.getPARK_NAME());
        tvGuzhang.setText(gongdaninfo.getDESCRIPTION());
    }

    @Override
    protected void initListner() {
        findViewById(R.id.bt_xiezhu_jieshou).setOnClickListener(this);
        findViewById(R.id.bt_xiezhu_jujue).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        new AnswerTask(v.getId() == R.id.bt_xiezhu_jieshou ? Url.querenxiezhuen : Url.jujuexiezhu).execute();
    }

    public class AnswerTask extends AsyncTask<String, Integer, String> {
        String url;

        public AnswerTask(String url) {
            this.url = url;
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("workOrderId", gongdaninfo.getID());
            Response response = OkHttpUtil.getInstance().post(url, map);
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
                ToastUtil.showToast(getApplicationContext(), jujueResult.getErrcode() == 0 ? jujueResult.getData().getLoginType() : jujueResult.getErrmsg());
                finish();
            }
            super.onPostExecute(result);
        }
    }
}
