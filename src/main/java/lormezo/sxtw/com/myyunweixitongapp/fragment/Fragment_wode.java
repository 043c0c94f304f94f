/*
 * Profile screen that shows the saved user name and phone, with rows for logging out and for
 * opening two information screens. initData reads both values from SpUtil, and onClick sends each
 * of the three listened views to its action.
 */
package lormezo.sxtw.com.myyunweixitongapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirorix.myyunweixitongapp.R;

import lormezo.sxtw.com.myyunweixitongapp.activity.BanbenxinxiActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.CommonProblemActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.LoginActivity;
import lormezo.sxtw.com.myyunweixitongapp.activity.MainActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.LoginResult;
import lormezo.sxtw.com.myyunweixitongapp.utils.SpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.Strings;

public class Fragment_wode extends Fragment implements View.OnClickListener {
    ImageButton imbUnregist;
    RelativeLayout rlBanbenxinxi;
    RelativeLayout rl_changjianwenti;
    TextView tvName;
    TextView tvPhone;
    /**
     * Read from SpUtil in initData with an empty-string default, so a missing value shows as a
     * blank field.
     */
    String username;
    String cellephone;
    LoginResult loginResult;
    MainActivity mainActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wode,container,false);
        initView(view);
        // initData runs after initView because it writes into tvName and tvPhone, and it runs
        // before initListener.
        initData();
        initListener();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imb_unregist:
                // SpUtil.clear runs before LoginActivity opens. finish() then closes the host
                // activity, so pressing back from the login screen does not return to it.
                SpUtil.clear(getActivity().getApplicationContext());
                startActivity(new Intent(getActivity().getApplicationContext(),LoginActivity.class));
                getActivity().finish();
                break;
            case R.id.rl_banbenxinxi:
                startActivity(new Intent(getActivity().getApplicationContext(),BanbenxinxiActivity.class));
                break;
            case R.id.rl_changjianwenti:
                startActivity(new Intent(getActivity().getApplicationContext(),CommonProblemActivity.class));
                break;
            default:
                break;
        }
    }

    public void initView(View view){
        imbUnregist = (ImageButton) view.findViewById(R.id.imb_unregist);
        rlBanbenxinxi = (RelativeLayout) view.findViewById(R.id.rl_banbenxinxi);
        rl_changjianwenti = (RelativeLayout) view.findViewById(R.id.rl_changjianwenti);
        tvName = (TextView) view.findViewById(R.id.tv_wode_name);
        tvPhone = (TextView) view.findViewById(R.id.tv_wode_phone);
    }

    public void initData(){
        mainActivity = (MainActivity) getActivity();
        username = (String) SpUtil.get(getActivity().getApplicationContext(), Strings.USERNAME, "");
        cellephone = (String) SpUtil.get(getActivity().getApplicationContext(), Strings.TELLEPHONE, "");
        tvName.setText(username);
        tvPhone.setText(cellephone);
    }

    public void initListener(){
        imbUnregist.setOnClickListener(this);
        rlBanbenxinxi.setOnClickListener(this);
        rl_changjianwenti.setOnClickListener(this);
    }

}
