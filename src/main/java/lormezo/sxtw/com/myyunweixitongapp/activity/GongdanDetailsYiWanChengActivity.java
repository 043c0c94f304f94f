package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.prirorix.myyunweixitongapp.R;

import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.GongdanInfo;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

/**
 * A finished order: its number, park and fault, the arrival and completion descriptions and times,
 * and the two photos the server stored for them.
 */
public class GongdanDetailsYiWanChengActivity extends BaseActivity {
    private TextView tvId, tvName, tvGuzhang, tvDaodaMiaoshu, tvDaodaTime, tvWanchengMiaoshu, tvWanchengTime;
    private ImageView ivDaoda, ivWancheng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gongdandetailsyiwancheng;
    }

    @Override
    public void initView() {
        tvId = findView(R.id.tv_gongdandeteils_id);
        tvName = findView(R.id.tv_gongdandeteils_name);
        tvGuzhang = findView(R.id.tv_gongdandeteils_guzhang);
        tvDaodaMiaoshu = findView(R.id.tv_yiwancheng_daoda_miaoshu);
        tvDaodaTime = findView(R.id.tv_yiwancheng_daoda_time);
        ivDaoda = findView(R.id.iv_yiwancheng_daoda);
        tvWanchengMiaoshu = findView(R.id.tv_yiwancheng_wancheng_miaoshu);
        tvWanchengTime = findView(R.id.tv_yiwancheng_wancheng_time);
        ivWancheng = findView(R.id.iv_yiwancheng_wancheng);
    }

    @Override
    protected void initData() {
        GongdanInfo.DataBean gongdaninfo = (GongdanInfo.DataBean) getIntent().getExtras().getSerializable("gongdandetails");
        tvId.setText("工单编号: " + gongdaninfo.getID());
        tvName.setText(gongdaninfo.getPARK_NAME());
        tvGuzhang.setText(gongdaninfo.getDESCRIPTION());
        tvDaodaMiaoshu.setText(gongdaninfo.getARRIVE_DESCRIPTION());
        tvDaodaTime.setText(gongdaninfo.getARRIVE_PARK_TIME());
        tvWanchengMiaoshu.setText(gongdaninfo.getACHIEVE_DESCRIPTION());
        tvWanchengTime.setText(gongdaninfo.getDONE_TIME());
        Picasso.with(getApplicationContext()).load(Url.ImgUrl + gongdaninfo.getIMGFLOWARR()).into(ivDaoda);
        Picasso.with(getApplicationContext()).load(Url.ImgUrl + gongdaninfo.getIMGFLOWCOM()).into(ivWancheng);
    }

    @Override
    protected void initListner() {

    }
}
