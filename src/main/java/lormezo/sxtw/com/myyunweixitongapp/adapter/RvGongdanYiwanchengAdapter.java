/*
 * Binds GongdanInfo.DataBean work orders into item_gongdan_yiwancheng rows showing the labelled
 * ID, park name, park address and create time, plus a status text derived from getAssignType().
 * Only the details text is clickable. Its click sends the row's layout position to an optional
 * OnMsgListener registered through setOnMsgListener, and nothing happens when none is registered.
 */
package lormezo.sxtw.com.myyunweixitongapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirorix.myyunweixitongapp.R;

import java.util.List;

import lormezo.sxtw.com.myyunweixitongapp.bean.GongdanInfo;

public class RvGongdanYiwanchengAdapter extends RecyclerView.Adapter<RvGongdanYiwanchengAdapter.GongdanYiwanchengHolder> {
    private List<GongdanInfo.DataBean> list;
    private Context context;

    public RvGongdanYiwanchengAdapter(List<GongdanInfo.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public GongdanYiwanchengHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GongdanYiwanchengHolder(LayoutInflater.from(context).inflate(R.layout.item_gongdan_yiwancheng, parent, false));
    }

    @Override
    public void onBindViewHolder(GongdanYiwanchengHolder holder, int position) {
        holder.tvBianhao.setText("工单编号: " + list.get(position).getID());
        holder.tvName.setText(list.get(position).getPARK_NAME());
        holder.tvAddress.setText(list.get(position).getPARK_ADDRESS());
        holder.tvData.setText(list.get(position).getCREATE_TIME());
        // The assign type must be non-null here, because equals is called on it directly.
        String assignType = list.get(position).getAssignType();
        if (assignType.equals("systemAssigned")) {
            holder.tv_zhaungtai.setText("系统派单");
        } else if (assignType.equals("receiverReplaced")) {
            holder.tv_zhaungtai.setText("他人转单");
        } else {
            // Any value other than the two literals lands here, so an unknown type gets the same
            // third label.
            holder.tv_zhaungtai.setText("协助工单");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's text views at creation so onBindViewHolder only sets text.
     */
    public class GongdanYiwanchengHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvBianhao;
        private TextView tvName;
        private TextView tvAddress;
        private TextView tvData;
        private TextView tv_chankanxiangqing;
        private TextView tv_zhaungtai;

        public GongdanYiwanchengHolder(View itemView) {
            super(itemView);
            tvBianhao = (TextView) itemView.findViewById(R.id.tv_gongdan_yiwancheng_bianhao);
            tvName = (TextView) itemView.findViewById(R.id.tv_gongdan_yiwancheng_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_gongdan_yiwancheng_address);
            tvData = (TextView) itemView.findViewById(R.id.tv_gongdan_yiwancheng_data);
            tv_chankanxiangqing = (TextView) itemView.findViewById(R.id.tv_chankanxiangqing);
            // Only the details text gets the holder as its click listener, so onClick handles just
            // that id.
            tv_chankanxiangqing.setOnClickListener(this);
            tv_zhaungtai = (TextView) itemView.findViewById(R.id.tv_zhaungtai);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_chankanxiangqing:
                    if (listener != null) {
                        // The layout position is reported so the caller can look up the matching
                        // list entry.
                        listener.OnMsg(getLayoutPosition());
                    }
                    break;
            }
        }
    }

    public interface OnMsgListener {
        void OnMsg(int position);
    }

    /**
     * Null until setOnMsgListener is called, and details clicks are dropped while it is null.
     */
    private OnMsgListener listener;

    public void setOnMsgListener(OnMsgListener listener) {
        this.listener = listener;
    }
}
