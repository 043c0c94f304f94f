package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.prirorix.myyunweixitongapp.R;

import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.utils.Base64Util;
import lormezo.sxtw.com.myyunweixitongapp.utils.LogUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.User;

/**
 * Takes the description and one photo for a step of a work order ("state" 1 arrived, 2 resolved).
 * Submit stores both in User and finishes with result code 2 and the state as the int extra
 * "three".
 */
public class MsgActivity extends BaseActivity implements View.OnClickListener {
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private EditText etMsg;
    private ImageView ivPhoto;
    private Bitmap photo;
    private String state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void initView() {
        etMsg = findView(R.id.et_msg);
        ivPhoto = findView(R.id.iv_msg_photo);
    }

    @Override
    protected void initData() {
        state = getIntent().getStringExtra("state");
        LogUtil.e("图片名称", getIntent().getStringExtra("imgName"));
    }

    @Override
    protected void initListner() {
        findViewById(R.id.bt_msg_xiangce).setOnClickListener(this);
        findViewById(R.id.bt_msg_paizhao).setOnClickListener(this);
        findViewById(R.id.bt_msg_tijiao).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_msg_xiangce:
                Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                openAlbumIntent.setType("image/*");
                startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                break;
            case R.id.bt_msg_paizhao:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
                break;
            case R.id.bt_msg_tijiao:
                User.getInstance(getApplicationContext()).saveTV_msg(etMsg.getText().toString());
                User.getInstance(getApplicationContext()).savesPhotoss(Base64Util.bitmapToBase64(photo));
                Intent data = new Intent();
                data.putExtra("three", Integer.parseInt(state));
                setResult(2, data);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == CHOOSE_PICTURE) {
                    photo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                } else {
                    // Without EXTRA_OUTPUT the camera hands back its picture as the "data" extra.
                    photo = (Bitmap) data.getExtras().get("data");
                }
                ivPhoto.setImageBitmap(photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
