/*
 * Shows three rankings fetched from one endpoint, with a RadioGroup choosing which one is on
 * screen. Each of three AsyncTasks posts a different flag to Url.paiming, parses the reply into
 * PaimingInfo and stores the list in its own field. onCheckedChanged builds a RecyclerView adapter
 * from the list for the checked tab, adds a header for that tab, and for the first two tabs shows
 * the top entry in rlTop. Requests start from onCreateView and again from every onResume, and a
 * task draws only when its own tab is the checked one.
 */
package lormezo.sxtw.com.myyunweixitongapp.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.adapter.RvPaimingdanliangAdapter;
import lormezo.sxtw.com.myyunweixitongapp.bean.PaimingInfo;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.LogUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

public class Fragment_paiming extends Fragment implements RadioGroup.OnCheckedChangeListener {
    private RecyclerView rvPaiming;
    private RadioGroup rgPaiming;
    private RelativeLayout rlTop;
    private TextView tvOneName;
    private TextView tvOneId;

    /**
     * Each list stays null until its task gets errcode 0, and a later successful reply replaces
     * it. A null body or a non-zero errcode leaves the earlier list in place.
     */
    private List<PaimingInfo.DataBeanX.DataBean> danliangList;
    private List<PaimingInfo.DataBeanX.DataBean> tianshuList;
    private List<PaimingInfo.DataBeanX.DataBean> chechangList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first, because initListener and the tasks' onPostExecute use the
        // fields it fills.
        View view = inflater.inflate(R.layout.fragment_paiming, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    public void initView(View view) {
        rvPaiming = (RecyclerView) view.findViewById(R.id.rv_paiming);
        rgPaiming = (RadioGroup) view.findViewById(R.id.rg_paiming);
        rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);
        tvOneName = (TextView) view.findViewById(R.id.tv_one_name);
        tvOneId = (TextView) view.findViewById(R.id.tv_one_id);
    }

    public void initListener() {
        rgPaiming.setOnCheckedChangeListener(this);
        // The layout manager is set here, before any task or tab change attaches an adapter.
        rvPaiming.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
    }

    /**
     * The three requests run in parallel and may finish in any order. Each stores its list and
     * fills the RecyclerView only when its own tab is checked.
     */
    public void initData() {
        new GetDanliangTask().execute();
        new GetTianshuTask().execute();
        new GetChechangTask().execute();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Every branch builds a new adapter rather than swapping data into the current one. An
        // empty or still-null list skips the branch body, so the previous tab's adapter and top
        // entry stay on screen.
        switch (checkedId) {
            case R.id.rb_paiming_danliang:
                rlTop.setVisibility(View.VISIBLE);
                if (danliangList != null && danliangList.size() > 0) {
                    RvPaimingdanliangAdapter rvPaimingdanliangAdapter = new RvPaimingdanliangAdapter(danliangList, getActivity().getApplicationContext());
                    rvPaimingdanliangAdapter.setHeaderView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_paiming_danliang_header, rvPaiming, false));
                    rvPaiming.setAdapter(rvPaimingdanliangAdapter);
                    // Entry 0 is the one shown in rlTop, and the size check above guarantees it
                    // exists.
                    tvOneName.setText(danliangList.get(0).getGROUP_NAME());
                    tvOneId.setText(danliangList.get(0).getGROUP_ID());
                }
                break;
            case R.id.rb_paiming_tianshu:
                rlTop.setVisibility(View.VISIBLE);
                if (tianshuList != null && tianshuList.size() > 0) {
                    RvPaimingdanliangAdapter rvPaimingdanliangAdapter = new RvPaimingdanliangAdapter(tianshuList, getActivity().getApplicationContext());
                    rvPaimingdanliangAdapter.setHeaderView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_paiming_tianshu_header, rvPaiming, false));
                    rvPaiming.setAdapter(rvPaimingdanliangAdapter);
                    tvOneName.setText(tianshuList.get(0).getGROUP_NAME());
                    tvOneId.setText(tianshuList.get(0).getGROUP_ID());
                }
                break;
            case R.id.rb_paiming_chechang:
                // This tab hides rlTop and leaves tvOneName and tvOneId untouched.
                rlTop.setVisibility(View.GONE);
                if (chechangList != null && chechangList.size() > 0) {
                    RvPaimingdanliangAdapter rvPaimingdanliangAdapter = new RvPaimingdanliangAdapter(chechangList, getActivity().getApplicationContext());
                    rvPaimingdanliangAdapter.setHeaderView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_paiming_tianshu_header, rvPaiming, false));
                    rvPaiming.setAdapter(rvPaimingdanliangAdapter);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-sends all three requests. On first display onCreateView has already
        // started them, so each list may arrive and be drawn twice.
        initData();
    }

    /**
     * Fetches the ranking for flag 1. Unlike the other two tasks, it repeats the tab-1 drawing
     * inline instead of calling onCheckedChanged.
     */
    public class GetDanliangTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("flag", 1);
            // A null Response from OkHttpUtil and an IOException while reading the body both end
            // as a null result, which onPostExecute ignores.
            Response response = OkHttpUtil.getInstance().post(Url.paiming, map);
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
            if (result != null && isAdded()) {
                LogUtil.e("单量排名信息",result);
                PaimingInfo paimingInfo = JSON.parseObject(result, PaimingInfo.class);
                // A non-zero errcode keeps the old danliangList.
                if (paimingInfo.getErrcode() == 0) {
                    danliangList = paimingInfo.getData().getData();
                    // If this tab is not checked, the list is only stored, and onCheckedChanged
                    // draws it when the user switches here. getCheckedRadioButtonId returns -1
                    // when no button is checked, so nothing is drawn until a tab is picked.
                    if (danliangList != null && danliangList.size() > 0 && rgPaiming.getCheckedRadioButtonId() == R.id.rb_paiming_danliang) {
                        RvPaimingdanliangAdapter rvPaimingdanliangAdapter = new RvPaimingdanliangAdapter(danliangList, getActivity().getApplicationContext());
                        rvPaimingdanliangAdapter.setHeaderView(LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_paiming_danliang_header, rvPaiming, false));
                        rvPaiming.setAdapter(rvPaimingdanliangAdapter);
                        tvOneName.setText(danliangList.get(0).getGROUP_NAME());
                        tvOneId.setText(danliangList.get(0).getGROUP_ID());
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches the ranking for flag 2. It stores the list and draws it through onCheckedChanged,
     * passing the id the group already reports as checked.
     */
    public class GetTianshuTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("flag", 2);
            Response response = OkHttpUtil.getInstance().post(Url.paiming, map);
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
            if (result != null && isAdded()) {
                LogUtil.e("天数排名信息",result);
                PaimingInfo paimingInfo = JSON.parseObject(result, PaimingInfo.class);
                if (paimingInfo.getErrcode() == 0) {
                    tianshuList = paimingInfo.getData().getData();
                    // The check runs when the reply arrives, so the list is drawn only if this tab
                    // is still the checked one at that moment.
                    if (rgPaiming.getCheckedRadioButtonId() == R.id.rb_paiming_tianshu) {
                        onCheckedChanged(rgPaiming, R.id.rb_paiming_tianshu);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches the ranking for flag 3 and follows the same pattern as GetTianshuTask, using the
     * third list and tab.
     */
    public class GetChechangTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("flag", 3);
            Response response = OkHttpUtil.getInstance().post(Url.paiming, map);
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
            if (result != null && isAdded()) {
                LogUtil.e("车场排名信息",result);
                PaimingInfo paimingInfo = JSON.parseObject(result, PaimingInfo.class);
                if (paimingInfo.getErrcode() == 0) {
                    chechangList = paimingInfo.getData().getData();
                    if (rgPaiming.getCheckedRadioButtonId() == R.id.rb_paiming_chechang) {
                        onCheckedChanged(rgPaiming, R.id.rb_paiming_chechang);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }
}
