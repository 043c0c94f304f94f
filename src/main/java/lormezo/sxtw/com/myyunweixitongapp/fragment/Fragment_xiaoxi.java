package lormezo.sxtw.com.myyunweixitongapp.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.activity.MainActivity;
import lormezo.sxtw.com.myyunweixitongapp.adapter.RvXiaoxiAdapter;
import lormezo.sxtw.com.myyunweixitongapp.bean.Message;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;
import lormezo.sxtw.com.myyunweixitongapp.utils.LogUtil;

/**
 * 消息: the user's messages, loaded each time the screen is created or resumed.
 */
public class Fragment_xiaoxi extends Fragment {
    private RecyclerView rvXiaoxi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rvXiaoxi = (RecyclerView) inflater.inflate(R.layout.fragment_xiaoxi, container, false);
        rvXiaoxi.setLayoutManager(new LinearLayoutManager(getContext()));
        return rvXiaoxi;
    }

    @Override
    public void onResume() {
        super.onResume();
        new GetXiaoxiTask(((MainActivity) getActivity()).RECEIVER_ID).execute();
    }

    public class GetXiaoxiTask extends AsyncTask<String, Integer, String> {
        String receiverId;

        public GetXiaoxiTask(String receiverId) {
            this.receiverId = receiverId;
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("RECEIVER_ID", receiverId);
            Response response = OkHttpUtil.getInstance().post(Url.message, map);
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
                LogUtil.e("消息列表", result);
                Message message = JSON.parseObject(result, Message.class);
                rvXiaoxi.setAdapter(new RvXiaoxiAdapter(getActivity(), message.getData().getDatas()));
            }
            super.onPostExecute(result);
        }
    }
}
