/*
 * Binds GongdanInfo.DataBean work orders into item_gongdan_yizhuandan rows showing the labelled
 * ID, park name, park address and create time. The tvChexiaozhuandan text is shown only for orders
 * whose WORK_ORDER_STATUS is 3. Tapping it reports the row's layout position to an optional
 * OnChexiaoClickLisetener set through setOnChexiaoClickLisetener.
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

public class RvGongdanYizhuandanAdapter extends RecyclerView.Adapter<RvGongdanYizhuandanAdapter.GongdanYizhuandanHolder> {
    private List<GongdanInfo.DataBean> list;
    private Context context;

    public RvGongdanYizhuandanAdapter(List<GongdanInfo.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public GongdanYizhuandanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GongdanYizhuandanHolder(LayoutInflater.from(context).inflate(R.layout.item_gongdan_yizhuandan, parent, false));
    }

    @Override
    public void onBindViewHolder(GongdanYizhuandanHolder holder, int position) {
        holder.tvBianhao.setText("工单编号: " + list.get(position).getID());
        holder.tvName.setText(list.get(position).getPARK_NAME());
        holder.tvAddress.setText(list.get(position).getPARK_ADDRESS());
        holder.tvData.setText(list.get(position).getCREATE_TIME());
        // Both branches set visibility because a recycled holder keeps its last state: a row first
        // bound with status 3 and later rebound with status 4 must hide the text again, and
        // INVISIBLE keeps its space in the layout.
        if (list.get(position).getWORK_ORDER_STATUS() == 3) {
            holder.tvChexiaozhuandan.setVisibility(View.VISIBLE);
        } else {
            holder.tvChexiaozhuandan.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class GongdanYizhuandanHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvBianhao;
        private TextView tvName;
        private TextView tvAddress;
        private TextView tvData;
        private TextView tvChexiaozhuandan;

        public GongdanYizhuandanHolder(View itemView) {
            super(itemView);
            tvBianhao = (TextView) itemView.findViewById(R.id.tv_gongdan_yizhuandan_bianhao);
            tvName = (TextView) itemView.findViewById(R.id.tv_gongdan_yizhuandan_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_gongdan_yizhuandan_address);
            tvData = (TextView) itemView.findViewById(R.id.tv_gongdan_yizhuandan_data);
            tvChexiaozhuandan = (TextView) itemView.findViewById(R.id.tv_gongdan_yizhuandan_chexiaozhuandan);
            // The holder listens only to this text, so the switch below handles one id.
            tvChexiaozhuandan.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_gongdan_yizhuandan_chexiaozhuandan:
                    // The click is dropped when no listener is set; otherwise the current layout
                    // position is passed on.
                    if (onChexiaoClickLisetener != null) {
                        onChexiaoClickLisetener.OnChexiaoClick(getLayoutPosition());
                    }
                    break;
            }
        }
    }

    public interface OnChexiaoClickLisetener {
        void OnChexiaoClick(int position);
    }

    /**
     * Null until setOnChexiaoClickLisetener is called; holders read it at click time.
     */
    private OnChexiaoClickLisetener onChexiaoClickLisetener;

    public void setOnChexiaoClickLisetener(OnChexiaoClickLisetener onChexiaoClickLisetener) {
        this.onChexiaoClickLisetener = onChexiaoClickLisetener;
    }
}
