/*
 * Shows a list of message entries in a RecyclerView, one row each with the entry's title, its
 * creation date and one of two icons picked by its status. The adapter is itself the click
 * listener of every row it inflates: onBindViewHolder stores the row's position in the row view's
 * tag, and onClick reads that tag back and passes view and position to the one registered item
 * listener. The constructor keeps the caller's list reference, so the caller must notify the
 * adapter after changing that list.
 */
package lormezo.sxtw.com.myyunweixitongapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirorix.myyunweixitongapp.R;

import java.util.List;

import lormezo.sxtw.com.myyunweixitongapp.bean.Message;

public class RvXiaoxiAdapter extends RecyclerView.Adapter<RvXiaoxiAdapter.XiaoxiHolder> implements View.OnClickListener {
    private Context mContext;
    private List<Message.DataBean.DatasBean> mList;

    public RvXiaoxiAdapter(Context context, List<Message.DataBean.DatasBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Stays null until setOnItemClickListner is called; onClick drops any click made before that.
     */
    private OnRecycleViewItemClickListner mOnItemClickListner = null;

    //创建点击事件接口
    public interface OnRecycleViewItemClickListner {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListner(OnRecycleViewItemClickListner listener) {
        this.mOnItemClickListner = listener;
    }

    //重写点击事件，让其变成可点击的
    @Override
    public void onClick(View v) {
        if (mOnItemClickListner != null) {
            // The cast expects the Integer position stored in onBindViewHolder; it is the position
            // from the last bind, not one re-read at click time.
            mOnItemClickListner.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public XiaoxiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_rv_xiaoxi, parent, false);
        XiaoxiHolder holder = new XiaoxiHolder(inflate);
        // One listener is shared by all rows, so only the tag tells the rows apart.
        inflate.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(XiaoxiHolder holder, int position) {
        //设置tag的位置
        holder.itemView.setTag(position);
        holder.tvXiaoxileixing.setText(mList.get(position).getTITLE());
        holder.tvTime.setText(mList.get(position).getCREATE_DATE());
        // Status 1 shows the zhuandan icon; every other status value shows the xitong icon.
        if (1 == mList.get(position).getSTATUS()) {
            holder.ivXiaoxi.setBackgroundResource(R.mipmap.iv_xiaoxi_zhuandan);
        } else {
            holder.ivXiaoxi.setBackgroundResource(R.mipmap.iv_xiaoxi_xitong);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class XiaoxiHolder extends RecyclerView.ViewHolder {

        TextView tvXiaoxileixing;
        TextView tvTime;
        ImageView ivXiaoxi;

        public XiaoxiHolder(View itemView) {
            super(itemView);
            tvXiaoxileixing = (TextView) itemView.findViewById(R.id.tv_xiaoxiitem_leixing);
            tvTime = (TextView) itemView.findViewById(R.id.tv_xiaoxiitem_time);
            ivXiaoxi = (ImageView) itemView.findViewById(R.id.iv_xiaoxi);
        }
    }
}
