/*
 * Shows a user's work orders in one list, with radio tabs that switch between three lists.
 * initData starts a chain of three background requests to the same order endpoint, one per tab,
 * each with its own filter. Each task starts the next one in onPostExecute, and the last task
 * calls refresh, which puts the list for the checked tab into the RecyclerView. Switching tabs
 * only rebuilds an adapter from the lists already held; it does not call the server. Row actions
 * open detail or action screens with the chosen order attached, or send a cancel request that
 * reloads all three lists when it succeeds.
 */
package lormezo.sxtw.com.myyunweixitongapp.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.activity.GongdanDetailsJiedanActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.GongdanDetailsJinxingzhongActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.GongdanDetailsXiezhuActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.GongdanDetailsYiWanChengActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.MainActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.XiezhuActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.ZhuadanActivity;
import lormezo.sxtw.com.myyunweixitongapp.adapter.RvGongdanJinxingzhongAdapter;
import lormezo.sxtw.com.myyunweixitongapp.adapter.RvGongdanYiwanchengAdapter;
import lormezo.sxtw.com.myyunweixitongapp.adapter.RvGongdanYizhuandanAdapter;
import lormezo.sxtw.com.myyunweixitongapp.bean.GongdanInfo;
import lormezo.sxtw.com.myyunweixitongapp.bean.JujueResult;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.LogUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.ToastUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

public class Fragment_gongdan extends Fragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * The tab group; onCheckedChanged and refresh both read its checked id to decide which list to
     * show.
     */
    private RadioGroup rgGongdan;
    private RecyclerView rvGongdan;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in initData before any task runs, because every list request reads RECEIVER_ID from it
     * on the background thread.
     */
    MainActivity mainActivity;
    /**
     * Stays null until the first list request returns; a failed request leaves the previous value
     * in place rather than clearing it.
     */
    List<GongdanInfo.DataBean> listJinxingzhong;
    List<GongdanInfo.DataBean> listYiwancheng;
    /**
     * Filled by the third task with orders found through FIRST_RECEIVER_ID, not RECEIVER_ID like
     * the other two lists.
     */
    List<GongdanInfo.DataBean> listYizhuandan;

    /**
     * The order matters: initListner needs the views found by initView, and initData's chain ends
     * in refresh, which needs the layout manager that initListner sets.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_gongdan, container, false);
        initView(v);
        initListner();
        initData();
        return v;
    }

    public void initView(View v) {
        rgGongdan = (RadioGroup) v.findViewById(R.id.rg_gongdan);
        rvGongdan = (RecyclerView) v.findViewById(R.id.rv_gongdan);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swp_gongdan);
    }

    /**
     * Each call starts a new three-request chain. It runs from onCreateView, onResume, a swipe
     * refresh and a successful cancel, so on first display the calls from onCreateView and
     * onResume both start a chain.
     */
    public void initData() {
        mainActivity = (MainActivity) getActivity();
        new GetGongdanJinxingzhongTask().execute();

    }

    /**
     * Besides the listeners, this gives the RecyclerView its LinearLayoutManager, which every
     * adapter set later relies on.
     */
    public void initListner() {
        rgGongdan.setOnCheckedChangeListener(this);
        rvGongdan.setLayoutManager(new LinearLayoutManager(getContext()));
        // A pull-down reloads all three lists, not just the visible one; the spinner stops only
        // when the third task finishes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }


    /**
     * Rebuilds the adapter from a cached list each time a tab is picked. If that list is still
     * null because it has not loaded yet, nothing is changed and the RecyclerView keeps its
     * previous adapter.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int i) {
        switch (i) {
            case R.id.rb_gongdan_jinxingzhong:
                // A non-empty list gets a full adapter with three row listeners; each listener
                // looks up the position in the field at click time and sends that order under the
                // key "gongdandetails".
                if (listJinxingzhong != null && listJinxingzhong.size() > 0) {
                    final RvGongdanJinxingzhongAdapter jinxingzhongAdapter = new RvGongdanJinxingzhongAdapter(listJinxingzhong, getActivity().getApplicationContext());
                    rvGongdan.setAdapter(jinxingzhongAdapter);
                    jinxingzhongAdapter.setOndetailsClickListner(new RvGongdanJinxingzhongAdapter.OnRecycleDetailListner() {
                        @Override
                        public void onItemDetails(int position) {
                            // Assignment type is checked before status. For example, an order with
                            // assignType "applyHelp" and status 3 opens
                            // GongdanDetailsXiezhuActivity, while another order with status 3
                            // opens GongdanDetailsJiedanActivity, and one with status 5 opens
                            // GongdanDetailsJinxingzhongActivity.
                            if ("applyHelp".equals(listJinxingzhong.get(position).getAssignType())) {
                                Intent intent = new Intent(getActivity().getApplicationContext(), GongdanDetailsXiezhuActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("gongdandetails", listJinxingzhong.get(position));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                if (3 == listJinxingzhong.get(position).getWORK_ORDER_STATUS()) {
                                    Intent intent = new Intent(getActivity().getApplicationContext(), GongdanDetailsJiedanActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("gongdandetails", listJinxingzhong.get(position));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity().getApplicationContext(), GongdanDetailsJinxingzhongActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("gongdandetails", listJinxingzhong.get(position));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }

                        }
                    });
                    // This row action opens ZhuadanActivity with the selected order.
                    jinxingzhongAdapter.setOnRecycleZhuadanClickListner(new RvGongdanJinxingzhongAdapter.OnRecycleZhuandanListner() {
                        @Override
                        public void onItemZhuandan(int position) {
                            LogUtil.e("点击了第" + position + "个转单条目", "sssssssssssss");
                            Intent intent = new Intent(getActivity().getApplicationContext(), ZhuadanActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("gongdandetails", listJinxingzhong.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    // This row action opens XiezhuActivity with the selected order.
                    jinxingzhongAdapter.setOnRecycleXiezhunClickListner(new RvGongdanJinxingzhongAdapter.OnRecycleXiezhuListner() {
                        @Override
                        public void onItemXiezhu(int position) {
                            LogUtil.e("点击了第" + position + "个协助条目", "sssssssssssss");
                            Intent intent = new Intent(getActivity().getApplicationContext(), XiezhuActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("gongdandetails", listJinxingzhong.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else {
                    // An empty list is cleared and shown through a new adapter, so the rows of the
                    // previous tab are replaced by an empty list.
                    if (listJinxingzhong != null) {
                        listJinxingzhong.clear();
                        RvGongdanYizhuandanAdapter jinxingzhongAdapter = new RvGongdanYizhuandanAdapter(listJinxingzhong, getActivity().getApplicationContext());
                        rvGongdan.setAdapter(jinxingzhongAdapter);
                    }
                }

                break;
            case R.id.rb_gongdan_yiwancheng:
                // Completed orders have a single row action, which opens
                // GongdanDetailsYiWanChengActivity with the order.
                if (listYiwancheng != null && listYiwancheng.size() > 0) {
                    final RvGongdanYiwanchengAdapter yiwanchengAdapter = new RvGongdanYiwanchengAdapter(listYiwancheng, getActivity().getApplicationContext());
                    rvGongdan.setAdapter(yiwanchengAdapter);
                    yiwanchengAdapter.setOnMsgListener(new RvGongdanYiwanchengAdapter.OnMsgListener() {
                        @Override
                        public void OnMsg(int position) {
                            LogUtil.e("点击了第" + position + "个转单条目", "sssssssssssss");
                            Intent intent = new Intent(getActivity().getApplicationContext(), GongdanDetailsYiWanChengActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("gongdandetails", listYiwancheng.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Same empty-list handling as the first tab: the RecyclerView gets an adapter
                    // over the empty list.
                    if (listYiwancheng != null) {
                        listYiwancheng.clear();
                        RvGongdanYiwanchengAdapter yiwanchengAdapter = new RvGongdanYiwanchengAdapter(listYiwancheng, getActivity().getApplicationContext());
                        rvGongdan.setAdapter(yiwanchengAdapter);
                    }
                }

                break;
            case R.id.rb_gongdan_yizhuandan:
                // Rows in this list can only be cancelled; there is no detail screen for them
                // here.
                if (listYizhuandan != null && listYizhuandan.size() > 0) {
                    final RvGongdanYizhuandanAdapter yizhuandanAdapter = new RvGongdanYizhuandanAdapter(listYizhuandan, getActivity().getApplicationContext());
                    rvGongdan.setAdapter(yizhuandanAdapter);
                    yizhuandanAdapter.setOnChexiaoClickLisetener(new RvGongdanYizhuandanAdapter.OnChexiaoClickLisetener() {
                        @Override
                        public void OnChexiaoClick(int position) {
                            LogUtil.e("点击的撤销按钮", position + "----------");
                            // Sends only the order's ID. The list is not changed here; it changes
                            // only if the cancel succeeds and initData reloads it.
                            new ChexiaozhuandanTask(listYizhuandan.get(position).getID()).execute();
                        }
                    });
                } else {
                    // Same empty-list handling as the other tabs.
                    if (listYizhuandan != null) {
                        listYizhuandan.clear();
                        RvGongdanYizhuandanAdapter yizhuandanAdapter = new RvGongdanYizhuandanAdapter(listYizhuandan, getActivity().getApplicationContext());
                        rvGongdan.setAdapter(yizhuandanAdapter);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        // If no button is checked, the id is -1, no case matches, and nothing is shown.
        int checkId = rgGongdan.getCheckedRadioButtonId();
        switch (checkId) {
            case R.id.rb_gongdan_jinxingzhong:
                // These branches repeat those in onCheckedChanged for the same tab ids, so a
                // change to one list's adapter or routing must be made in both places.
                if (listJinxingzhong != null && listJinxingzhong.size() > 0) {
                    final RvGongdanJinxingzhongAdapter jinxingzhongAdapter = new RvGongdanJinxingzhongAdapter(listJinxingzhong, getActivity().getApplicationContext());
                    rvGongdan.setAdapter(jinxingzhongAdapter);
                    jinxingzhongAdapter.setOndetailsClickListner(new RvGongdanJinxingzhongAdapter.OnRecycleDetailListner() {
                        @Override
                        public void onItemDetails(int position) {
                            if ("applyHelp".equals(listJinxingzhong.get(position).getAssignType())) {
                                Intent intent = new Intent(getActivity().getApplicationContext(), GongdanDetailsXiezhuActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("gongdandetails", listJinxingzhong.get(position));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                if (3 == listJinxingzhong.get(position).getWORK_ORDER_STATUS()) {
                                    Intent intent = new Intent(getActivity().getApplicationContext(), GongdanDetailsJiedanActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("gongdandetails", listJinxingzhong.get(position));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity().getApplicationContext(), GongdanDetailsJinxingzhongActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("gongdandetails", listJinxingzhong.get(position));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }

                        }
                    });
                    jinxingzhongAdapter.setOnRecycleZhuadanClickListner(new RvGongdanJinxingzhongAdapter.OnRecycleZhuandanListner() {
                        @Override
                        public void onItemZhuandan(int position) {
                            LogUtil.e("点击了第" + position + "个转单条目", "sssssssssssss");
                            Intent intent = new Intent(getActivity().getApplicationContext(), ZhuadanActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("gongdandetails", listJinxingzhong.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    jinxingzhongAdapter.setOnRecycleXiezhunClickListner(new RvGongdanJinxingzhongAdapter.OnRecycleXiezhuListner() {
                        @Override
                        public void onItemXiezhu(int position) {
                            LogUtil.e("点击了第" + position + "个协助条目", "sssssssssssss");
                            Intent intent = new Intent(getActivity().getApplicationContext(), XiezhuActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("gongdandetails", listJinxingzhong.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else if (listJinxingzhong != null) {
                    // Reached when the list exists but is empty; the order and adapter choice
                    // match the tab-switch handler.
                    listJinxingzhong.clear();
                    RvGongdanYizhuandanAdapter jinxingzhongAdapter = new RvGongdanYizhuandanAdapter(listJinxingzhong, getActivity().getApplicationContext());
                    rvGongdan.setAdapter(jinxingzhongAdapter);

                }

                break;
            case R.id.rb_gongdan_yiwancheng:
                if (listYiwancheng != null && listYiwancheng.size() > 0) {
                    final RvGongdanYiwanchengAdapter yiwanchengAdapter = new RvGongdanYiwanchengAdapter(listYiwancheng, getActivity().getApplicationContext());
                    rvGongdan.setAdapter(yiwanchengAdapter);
                    yiwanchengAdapter.setOnMsgListener(new RvGongdanYiwanchengAdapter.OnMsgListener() {
                        @Override
                        public void OnMsg(int position) {
                            LogUtil.e("点击了第" + position + "个转单条目", "sssssssssssss");
                            Intent intent = new Intent(getActivity().getApplicationContext(), GongdanDetailsYiWanChengActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("gongdandetails", listYiwancheng.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else if (listYiwancheng != null) {

                    // Reached when the list exists but is empty, as in the tab-switch handler.
                    listYiwancheng.clear();
                    RvGongdanYiwanchengAdapter yiwanchengAdapter = new RvGongdanYiwanchengAdapter(listYiwancheng, getActivity().getApplicationContext());
                    rvGongdan.setAdapter(yiwanchengAdapter);

                }

                break;
            case R.id.rb_gongdan_yizhuandan:
                if (listYizhuandan != null && listYizhuandan.size() > 0) {
                    final RvGongdanYizhuandanAdapter yizhuandanAdapter = new RvGongdanYizhuandanAdapter(listYizhuandan, getActivity().getApplicationContext());
                    rvGongdan.setAdapter(yizhuandanAdapter);
                    yizhuandanAdapter.setOnChexiaoClickLisetener(new RvGongdanYizhuandanAdapter.OnChexiaoClickLisetener() {
                        @Override
                        public void OnChexiaoClick(int position) {
                            LogUtil.e("点击的撤销按钮", position + "----------");
                            new ChexiaozhuandanTask(listYizhuandan.get(position).getID()).execute();
                        }
                    });
                } else if (listYizhuandan != null) {

                    // Reached when the list exists but is empty, as in the tab-switch handler.
                    listYizhuandan.clear();
                    RvGongdanYizhuandanAdapter yizhuandanAdapter = new RvGongdanYizhuandanAdapter(listYizhuandan, getActivity().getApplicationContext());
                    rvGongdan.setAdapter(yizhuandanAdapter);

                }
                break;
            default:
                break;
        }
    }

    /**
     * initData runs before super.onResume, so returning from a detail or action screen reloads all
     * three lists.
     */
    @Override
    public void onResume() {

        initData();
        super.onResume();
    }

    /**
     * First step of the chain: loads orders received by the current user with status codes 2 to 6.
     */
    public class GetGongdanJinxingzhongTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            String result = null;
            // These statuses are sent as an int array under WORK_ORDER_STATUS, and the server
            // filters on them. Status 3 also appears in the third task's filter.
            int[] status = new int[]{2,3, 4, 5, 6};
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("RECEIVER_ID", mainActivity.RECEIVER_ID);
            map.put("WORK_ORDER_STATUS", status);
            // Always asks for page 1 with a page size of 100, so only that first page is ever
            // loaded into the list.
            map.put("pageNum", 1);
            map.put("pageSize", 100);
            // The post is synchronous and runs on the AsyncTask worker thread; a null Response
            // turns into a null result below.
            Response response = OkHttpUtil.getInstance().post(Url.gongdanXinxi, map);
            try {
                // ResponseBody.string reads the whole body and closes it. An IOException leaves
                // the result null, which onPostExecute treats as no data.
                result = response == null ? null : response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // The next task starts before this result is parsed, so the chain goes on even when
            // this request failed. Each list field is therefore assigned before the third task
            // calls refresh.
            new GetGongdanYiwanchengTask().execute();
            if (s != null) {
                LogUtil.e("工单信息进行中", s);
                // The whole body is parsed as GongdanInfo, and its data list replaces the field;
                // the tab is only redrawn later through refresh.
                GongdanInfo info = JSON.parseObject(s, GongdanInfo.class);
                listJinxingzhong = info.getData();

            }
            super.onPostExecute(s);
        }
    }

    /**
     * Second step of the chain: the same request as the first task, filtered on status codes 7 and
     * 8, for the completed-orders tab.
     */
    public class GetGongdanYiwanchengTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            String result = null;

            int[] status = new int[]{7, 8};
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("RECEIVER_ID", mainActivity.RECEIVER_ID);
            map.put("WORK_ORDER_STATUS", status);
            map.put("pageNum", 1);
            map.put("pageSize", 100);
            Response response = OkHttpUtil.getInstance().post(Url.gongdanXinxi, map);
            try {
                result = response == null ? null : response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // Starts the last task before parsing, for the same reason as in the first task.
            new GetGongdanYizhuandanTask().execute();
            if (s != null) {
                LogUtil.e("工单信息已完成", s);
                GongdanInfo info = JSON.parseObject(s, GongdanInfo.class);
                listYiwancheng = info.getData();
            }

            super.onPostExecute(s);
        }
    }

    /**
     * Last step of the chain: finds orders with status 3 or 4 through FIRST_RECEIVER_ID, and then
     * redraws the checked tab.
     */
    public class GetGongdanYizhuandanTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            String result = null;

            int[] status = new int[]{3, 4};
            Map<String, Object> map = new HashMap<String, Object>();
            // This key differs from the other two tasks, so the same user id is matched against a
            // different field of the order.
            map.put("FIRST_RECEIVER_ID", mainActivity.RECEIVER_ID);
            map.put("WORK_ORDER_STATUS", status);
            map.put("pageNum", 1);
            map.put("pageSize", 100);
            Response response = OkHttpUtil.getInstance().post(Url.gongdanXinxi, map);
            try {
                result = response == null ? null : response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null result keeps the previous list, and refresh below still redraws the tab from
            // whatever the three fields now hold.
            if (s != null) {
                LogUtil.e("工单信息已转单", s);
                GongdanInfo info = JSON.parseObject(s, GongdanInfo.class);
                listYizhuandan = info.getData();
            }
            // This is the only place the loaded lists reach the screen, so refresh() must stay
            // after all three assignments. A fragment that has left its activity shows nothing.
            if (isAdded()) {
                refresh();
            }
            // Stops the swipe spinner at the end of every chain, whether or not any request
            // succeeded.
            swipeRefreshLayout.setRefreshing(false);
            super.onPostExecute(s);

        }
    }

    /**
     * Cancels one order from the third tab by posting its id to Url.jujuejiedan, and on success
     * reloads all three lists through initData.
     */
    public class ChexiaozhuandanTask extends AsyncTask<String, Integer, String> {
        /**
         * The order ID is captured when the task is built, so later changes to listYizhuandan do
         * not affect which order is cancelled.
         */
        private int id;

        public ChexiaozhuandanTask(int id) {
            this.id = id;
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            Map<String, Object> map = new HashMap<String, Object>();
            // The endpoint expects the order ID under workOrderId, with no user id sent.
            map.put("workOrderId", id);
            Response response = OkHttpUtil.getInstance().post(Url.jujuejiedan, map);
            try {
                result = response == null ? null : response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // A fragment that has left its activity has nothing to show the result in.
            if (s != null && isAdded()) {
                LogUtil.e("撤销结果", s);
                JujueResult result = JSON.parseObject(s, JujueResult.class);
                // An errcode of 0 counts as success. Any other code shows only the failure toast
                // and leaves the lists as they are. A null result shows no toast at all.
                if (result.getErrcode() == 0) {
                    ToastUtil.showToast(getActivity().getApplicationContext(), "撤销成功");
                    // Reloads all three lists, because the cancelled order may move out of this
                    // tab into another one.
                    initData();
                } else {
                    ToastUtil.showToast(getActivity().getApplicationContext(), "撤销失败");
                }

            }
            super.onPostExecute(s);
        }
    }
}
