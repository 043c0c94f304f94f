/*
 * Home screen with three counts, a name search and a toggle for taking orders. initData reads
 * ORDER_STATUS from the login result held by MainActivity to pick which of two toggle buttons is
 * visible, then starts GetYuangongxinxiTask to fill the counts. SearchTask posts the typed text
 * and fills lvSearch, keeping the parsed list so a tapped row can be passed to
 * SearchResultActivity. KaishijiedanTask posts the chosen receiving state and, on success, updates
 * the buttons and MainActivity's ORDER_STATUS, which the next initData reads back. The host
 * activity must be MainActivity, since initData casts it.
 */
package lormezo.sxtw.com.myyunweixitongapp.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.activity.MainActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.SearchResultActivity;
import lormezo.sxtw.com.myyunweixitongapp.adapter.LvSearchAdapter;
import lormezo.sxtw.com.myyunweixitongapp.bean.LoginResult;
import lormezo.sxtw.com.myyunweixitongapp.bean.SearchInfo;
import lormezo.sxtw.com.myyunweixitongapp.bean.SearchInfoDetails;
import lormezo.sxtw.com.myyunweixitongapp.bean.ShouyeInfo;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.LogUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

public class Fragment_shouye extends Fragment implements View.OnClickListener {
    /**
     * Tracks the toggle and is true while the stop button is the visible one. initData sets it,
     * and so does KaishijiedanTask after a successful change.
     */
    private boolean isJiedan = true;
    private TextView tvJinriwancheng;
    private TextView tvBenzhouwancheng;
    private TextView tvBenyuewancheng;
    private EditText etSearch;
    private ListView lvSearch;
    /**
     * Holds the last parsed search result and backs lvSearch's adapter, so a row position indexes
     * straight into it. A failed search leaves it unchanged.
     */
    private List<SearchInfoDetails> list;
    private ImageView ivSearchNo;
    private ImageButton imbKaishijiedan;
    private ImageButton imbTingzhijiedan;
    /**
     * Assigned in initData. The tasks read RECEIVER_ID and the login result through it, so it must
     * be set before any task starts.
     */
    MainActivity mainActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shouye, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    public void initView(View view) {
        tvJinriwancheng = (TextView) view.findViewById(R.id.tv_shouye_jinriwancheng);
        tvBenzhouwancheng = (TextView) view.findViewById(R.id.tv_shouye_benzhouwancheng);
        tvBenyuewancheng = (TextView) view.findViewById(R.id.tv_shouye_benyuewancheng);

        // imbSearch is needed only for its listener, so it stays a local View instead of a field.
        View imbSearch = view.findViewById(R.id.imb_shouye_search);
        imbSearch.setOnClickListener(this);
        etSearch = (EditText) view.findViewById(R.id.et_shouye_search);
        lvSearch = (ListView) view.findViewById(R.id.lv_shouye_search);
        ivSearchNo = (ImageView) view.findViewById(R.id.iv_search_no);

        imbKaishijiedan = (ImageButton) view.findViewById(R.id.imb_shouye_kaishijiedan);
        imbKaishijiedan.setOnClickListener(this);
        imbTingzhijiedan = (ImageButton) view.findViewById(R.id.imb_shouye_tingzhijiedan);
        imbTingzhijiedan.setOnClickListener(this);
    }

    public void initListener() {
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry goes as a Serializable extra under the key parkinfo, and
                // SearchResultActivity must read that same key.
                Intent intent = new Intent(getActivity().getApplicationContext(), SearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("parkinfo", list.get(position));
                LogUtil.e("传递数据", list.get(position).getADDRESS());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    public void initData() {
        mainActivity = (MainActivity) getActivity();
        // Reads the login result kept by MainActivity. KaishijiedanTask writes the new status
        // there, so a later onResume shows the same state.
        if (1 == mainActivity.getLoginResult().getData().getORDER_STATUS()) {
            LogUtil.e("设置接单状态", "sssssssssssssssss");
            isJiedan = true;
            imbTingzhijiedan.setVisibility(View.VISIBLE);
            imbKaishijiedan.setVisibility(View.INVISIBLE);
        } else {
            isJiedan = false;
            imbTingzhijiedan.setVisibility(View.INVISIBLE);
            imbKaishijiedan.setVisibility(View.VISIBLE);
        }
        // The counts are fetched again on each call to initData, so they refresh on every resume.
        new GetYuangongxinxiTask().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_shouye_search:
                // trim() drops surrounding spaces, so a blank entry is sent as an empty NAME.
                String searchInfo = etSearch.getText().toString().trim();
                if (searchInfo != null) {
                    new SearchTask(searchInfo).execute();
                }
                break;
            case R.id.imb_shouye_kaishijiedan:
                // true asks the server to start taking orders and false asks it to stop. The
                // buttons change only after a successful reply.
                new KaishijiedanTask(true).execute();
                break;
            case R.id.imb_shouye_tingzhijiedan:
                new KaishijiedanTask(false).execute();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {

        // initData runs before super.onResume. It also runs from onCreateView, so the first
        // display starts GetYuangongxinxiTask twice.
        initData();
        super.onResume();
    }

    public class SearchTask extends AsyncTask<String, Integer, String> {
        String searchInfo;

        public SearchTask(String searchInfo) {
            this.searchInfo = searchInfo;
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("NAME", searchInfo);
            Response response = OkHttpUtil.getInstance().post(Url.search, map);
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
            // A fragment that has left its activity has nothing to show the result in.
            if (!isAdded()) {
                return;
            }
            if (result != null) {
                ivSearchNo.setVisibility(View.INVISIBLE);
                LogUtil.e("查询结果", result);
                SearchInfo searchInfo = JSON.parseObject(result, SearchInfo.class);
                // The datas field of the reply is itself JSON text, so it is parsed a second time
                // into a list of SearchInfoDetails.
                list = JSON.parseArray(searchInfo.getData().getDatas(), SearchInfoDetails.class);
                lvSearch.setAdapter(new LvSearchAdapter(getActivity().getApplicationContext(), list));
            } else {
                ivSearchNo.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(result);
        }
    }

    public class KaishijiedanTask extends AsyncTask<String, Integer, String> {
        boolean state;

        public KaishijiedanTask(boolean state) {
            this.state = state;
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            // isReceiving carries the boolean of the button that was pressed, and userId is the
            // same RECEIVER_ID that GetYuangongxinxiTask sends.
            map.put("userId", mainActivity.RECEIVER_ID);
            map.put("isReceiving", state);
            Response response = OkHttpUtil.getInstance().post(Url.kaishijiedan, map);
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
                LogUtil.e("改变结果",result);
                LoginResult loginResult = JSON.parseObject(result, LoginResult.class);
                // Success means the reply's data has a loginType equal to success. A missing data
                // object or any other value leaves the screen and ORDER_STATUS unchanged.
                if (loginResult != null && loginResult.getData() != null && "success".equals(loginResult.getData().getLoginType())) {
                    // The buttons follow the state that was sent, so two replies for the same
                    // request leave the screen matching the server.
                    if (!state) {
                        // The hidden button becomes GONE here and gives up its space, whereas
                        // initData uses INVISIBLE.
                        imbTingzhijiedan.setVisibility(View.GONE);
                        imbKaishijiedan.setVisibility(View.VISIBLE);
                        // ORDER_STATUS is written into MainActivity's login result, so the next
                        // initData (on resume, for example) shows the same button.
                        mainActivity.getLoginResult().getData().setORDER_STATUS(0);
                    } else {
                        imbTingzhijiedan.setVisibility(View.VISIBLE);
                        imbKaishijiedan.setVisibility(View.GONE);
                        mainActivity.getLoginResult().getData().setORDER_STATUS(1);
                    }
                    // Set only after the buttons and ORDER_STATUS are updated, keeping all three
                    // in step.
                    isJiedan = state;
                }
            }

            super.onPostExecute(result);
        }
    }

    public class GetYuangongxinxiTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            // The id is read from MainActivity.RECEIVER_ID on the background thread.
            map.put("RECEIVER_ID", mainActivity.RECEIVER_ID);
            LogUtil.e("首页传递数据", mainActivity.RECEIVER_ID);
            Response response = OkHttpUtil.getInstance().post(Url.yuangongtongji, map);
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
                LogUtil.e("首页返回信息",result);
                ShouyeInfo shouyeInfo = JSON.parseObject(result, ShouyeInfo.class);
                // Both nested data levels are checked, so a reply without counts leaves the
                // previous numbers shown.
                if (shouyeInfo.getData() != null && shouyeInfo.getData().getData() != null) {
                    // Appending an empty string turns the count into text. setText then shows the
                    // value itself, rather than reading a number as a string resource id.
                    tvJinriwancheng.setText(shouyeInfo.getData().getData().getDayCount() + "");
                    tvBenzhouwancheng.setText(shouyeInfo.getData().getData().getWorkCount() + "");
                    tvBenyuewancheng.setText(shouyeInfo.getData().getData().getMonCount() + "");
                }
            }else {
                LogUtil.e("首页接口调用失败","ssssssssss");
            }
            super.onPostExecute(result);
        }
    }
}
