package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.LoginResult;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;
import lormezo.sxtw.com.myyunweixitongapp.utils.SpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.Strings;
import lormezo.sxtw.com.myyunweixitongapp.utils.ToastUtil;

/**
 * 登录: on success stores the user's id, name and phone and opens MainActivity with the login
 * result; otherwise shows the server's message and stays.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etUsername;
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        etUsername = findView(R.id.et_login_username);
        etPassword = findView(R.id.et_login_password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListner() {
        findViewById(R.id.bt_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        new LoginTask(etUsername.getText().toString().trim(), etPassword.getText().toString()).execute();
    }

    public class LoginTask extends AsyncTask<String, Integer, String> {
        String username;
        String password;

        public LoginTask(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            map.put("username", username);
            map.put("password", password);
            Response response = OkHttpUtil.getInstance().post(Url.login, map);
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
                LoginResult loginResult = JSON.parseObject(result, LoginResult.class);
                if (loginResult.getErrcode() == 0) {
                    SpUtil.put(getApplicationContext(), Strings.RECEIVER_ID, loginResult.getData().getRECEIVER_ID());
                    SpUtil.put(getApplicationContext(), Strings.USERNAME, loginResult.getData().getUSERNAME());
                    SpUtil.put(getApplicationContext(), Strings.TELLEPHONE, loginResult.getData().getTELEPHONE());
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra(Strings.loginResult, loginResult);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast(getApplicationContext(), loginResult.getErrmsg());
                }
            }
            super.onPostExecute(result);
        }
    }
}
