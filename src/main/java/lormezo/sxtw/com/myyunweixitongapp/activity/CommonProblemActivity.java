/*
 * Fetches a list of common problems from the server and shows them in a ListView that a search box
 * filters as the user types. GetChangjianwentiTask posts to Url.changjianwenti on a worker thread,
 * parses the reply with fastjson on the main thread, and keeps the full result in list and a
 * filtered copy in shown. The adapter is given shown. Each text change posts eChanged to a
 * main-thread Handler, which refills shown with the items whose description contains the typed
 * text. set_eSearch_TextChanged must run before any filtering, because it is what assigns tv_top.
 */
package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.adapter.CommonProblemAdapter;
import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.CommmonproblemInfo;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.LogUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

public class CommonProblemActivity extends BaseActivity {

    private ListView rv_problem;
    private CommonProblemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    public void initView() {
        rv_problem = (ListView) findViewById(R.id.rv_problem);
        // This starts a first fetch. initData and onResume start more, and each reply that carries
        // data rebuilds list, shown and the adapter.
        new GetChangjianwentiTask().execute();
        // This must follow the view lookup and come before any filtering, since eChanged reads
        // tv_top, which is assigned only here.
        set_eSearch_TextChanged();
    }

    @Override
    protected void initData() {
        new GetChangjianwentiTask().execute();
    }

    @Override
    public void onResume() {
        // Calling initData here reloads the problems each time the screen returns to the front.
        initData();
        super.onResume();
    }

    @Override
    protected void initListner() {

    }

    /**
     * doInBackground runs on a worker thread and returns the raw body text or null. onPostExecute
     * runs on the main thread, where it may touch the ListView.
     */
    public class GetChangjianwentiTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            Map<String, Object> param = new HashMap<>();
            param.put("", "");
            Response result = OkHttpUtil.getInstance().post(Url.changjianwenti, param);

            String jsonData = null;
            try {
                // A null response gives null. A failed body read also leaves jsonData null, and
                // onPostExecute then changes nothing.
                jsonData = result == null ? null : result.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return jsonData;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null) {
                LogUtil.e("消息信息,------------", s);
                CommmonproblemInfo commonProblemInfo = JSON.parseObject(s, CommmonproblemInfo.class);
                list = commonProblemInfo.getData().getDatas();

                // An empty or null list leaves any earlier adapter and shown list on screen.
                if (list != null && list.size() > 0) {
                    // shown starts as a copy of list, so the filter can clear and refill it while
                    // list keeps the full set.
                    adapter = new CommonProblemAdapter(CommonProblemActivity.this, shown = new ArrayList<>(list));
                    rv_problem.setAdapter(adapter);
                }
            }
            super.onPostExecute(s);
        }
    }

    /**
     * list and adapter stay null until a reply with data has arrived. list is every problem
     * loaded; shown is the part of it that the adapter shows.
     */
    List<CommmonproblemInfo.DataBean.DatasBean> list, shown;

    private EditText tv_top;

    private void set_eSearch_TextChanged() {

        tv_top = (EditText) findViewById(R.id.tv_top);

        tv_top.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posting runs the filter later on the main looper, after the edit has been
                // applied, instead of inside the watcher callback.
                myhandler.post(eChanged);
            }
        });
    }

    /**
     * The Handler is built with the activity on the main thread, so eChanged runs on that thread,
     * where the adapter may be changed.
     */
    Handler myhandler = new Handler();

    Runnable eChanged = new Runnable() {
        @Override
        public void run() {
            // Until a reply with data has arrived there is nothing to filter.
            if (list == null || adapter == null) {
                return;
            }
            String key = tv_top.getText().toString();
            // The same list object is cleared and refilled, so the adapter still points at it and
            // notifyDataSetChanged is enough to redraw.
            shown.clear();
            getmDataSub(shown, key);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * The parameter list shadows the field: this.list is the full source and list is the target.
     * Matching uses String.contains, which is case-sensitive, and an empty key matches every item.
     * For example, key "网" with descriptions "网络断开" and "打印" adds only the first.
     */
    private void getmDataSub(List<CommmonproblemInfo.DataBean.DatasBean> list, String key) {
        int size = this.list.size();
        for (int i = 0; i < size; i++) {
            if (this.list.get(i).getDESCRIPTION().contains(key)) {
                list.add(this.list.get(i));
            }
        }
    }
}
