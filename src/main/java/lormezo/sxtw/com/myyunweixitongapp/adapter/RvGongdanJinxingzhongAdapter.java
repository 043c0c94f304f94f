/*
 * Binds GongdanInfo.DataBean work orders into RecyclerView rows showing the labelled ID, park
 * name, park address, create time and a status text chosen from getAssignType(). The assign type,
 * and for "receiverReplaced" also WORK_ORDER_STATUS, decides whether the Zhuandan and Xiezhu image
 * buttons are visible. The details text and both buttons share the holder's one onClick, which
 * passes the row's layout position to whichever of three listener fields is set. Each listener is
 * optional, and a click with none set does nothing.
 */
package lormezo.sxtw.com.myyunweixitongapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prirorix.myyunweixitongapp.R;

import java.util.List;

import lormezo.sxtw.com.myyunweixitongapp.bean.GongdanInfo;

public class RvGongdanJinxingzhongAdapter extends RecyclerView.Adapter<RvGongdanJinxingzhongAdapter.GongdanJinxingzhongHolder> {
    private List<GongdanInfo.DataBean> list;
    private Context context;

    public RvGongdanJinxingzhongAdapter(List<GongdanInfo.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public GongdanJinxingzhongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GongdanJinxingzhongHolder(LayoutInflater.from(context).inflate(R.layout.item_gongdan_jinxingzhong, parent, false));
    }

    @Override
    public void onBindViewHolder(GongdanJinxingzhongHolder holder, int position) {
        holder.tvBianhao.setText("工单编号: " + list.get(position).getID());
        holder.tvName.setText(list.get(position).getPARK_NAME());
        holder.tvAddress.setText(list.get(position).getPARK_ADDRESS());
        holder.tvData.setText(list.get(position).getCREATE_TIME());
        // Putting the literal first means a null assign type falls through to the final branch
        // instead of throwing.
        if ("systemAssigned".equals(list.get(position).getAssignType())) {
            // A reused row may come from a help request, which hid both buttons.
            holder.imbZhuandan.setVisibility(View.VISIBLE);
            holder.imbXiezhu.setVisibility(View.VISIBLE);
            holder.tvState.setText("系统派单");
        } else if ("receiverReplaced".equals(list.get(position).getAssignType())) {
            holder.tvState.setText("他人转单");
            // Example: a "receiverReplaced" order with status 4 keeps both buttons visible, while
            // status 3 or any other value hides them; INVISIBLE keeps their space so the row
            // layout does not shift.
            if (list.get(position).getWORK_ORDER_STATUS() != 4) {
                holder.imbZhuandan.setVisibility(View.INVISIBLE);
                holder.imbXiezhu.setVisibility(View.INVISIBLE);
            } else {
                holder.imbZhuandan.setVisibility(View.VISIBLE);
                holder.imbXiezhu.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached by any assign type other than the two literals, including null, and both
            // buttons are hidden.
            holder.tvState.setText("他人求助");
            holder.imbZhuandan.setVisibility(View.INVISIBLE);
            //协助状态为隐藏
            holder.imbXiezhu.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        // The row count is the list size with no extra header or footer slots.
        return list.size();
    }

    /**
     * Looks up every child view once when the row is created, so binding only sets text and
     * visibility, and acts as the click listener for the three clickable views.
     */
    public class GongdanJinxingzhongHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvBianhao;
        private TextView tvName;
        private TextView tvAddress;
        private TextView tvData;
        private TextView tvState;
        private TextView tvXiangqing;
        private ImageButton imbZhuandan;
        private ImageButton imbXiezhu;

        public GongdanJinxingzhongHolder(View itemView) {
            super(itemView);
            imbZhuandan = (ImageButton) itemView.findViewById(R.id.imb_jinxingzhong_zhuandan);
            tvXiangqing = (TextView) itemView.findViewById(R.id.tv_chankanxiangqing);
            tvBianhao = (TextView) itemView.findViewById(R.id.tv_gongdan_jinxingzhong_bianhao);
            tvName = (TextView) itemView.findViewById(R.id.tv_gongdan_jinxingzhong_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_gongdan_jinxingzhong_address);
            tvData = (TextView) itemView.findViewById(R.id.tv_gongdan_jinxingzhong_data);
            tvState = (TextView) itemView.findViewById(R.id.tv_gongdan_jinxingzhong_state);
            imbXiezhu = (ImageButton) itemView.findViewById(R.id.imb_gongdandetails_jinxingzhong_xiezhu);


            // Registering the holder itself means the one onClick below must tell the views apart
            // by id.
            tvXiangqing.setOnClickListener(this);
            imbZhuandan.setOnClickListener(this);
            imbXiezhu.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_chankanxiangqing:
                    if (onRecycleDetailsListner != null) {
                        // getLayoutPosition gives the row's position as currently laid out, which
                        // callers can use as an index into the list passed to the constructor.
                        onRecycleDetailsListner.onItemDetails(getLayoutPosition());
                    }
                    break;
                case R.id.imb_jinxingzhong_zhuandan:
                    if (onRecycleZhuandanListner != null) {
                        onRecycleZhuandanListner.onItemZhuandan(getLayoutPosition());
                    }
                    break;
                case R.id.imb_gongdandetails_jinxingzhong_xiezhu:
                    if (onRecycleXiezhuListner != null) {
                        onRecycleXiezhuListner.onItemXiezhu(getLayoutPosition());
                    }
                    break;
            }
        }
    }

    //协助按钮点击监听
    public interface OnRecycleXiezhuListner {
        void onItemXiezhu(int position);
    }

    /**
     * Stays null until set, and Xiezhu clicks are ignored until then.
     */
    private OnRecycleXiezhuListner onRecycleXiezhuListner;

    //转单按钮点击监听
    public interface OnRecycleZhuandanListner {
        void onItemZhuandan(int position);
    }

    /**
     * Stays null until set, and Zhuandan clicks are ignored until then.
     */
    private OnRecycleZhuandanListner onRecycleZhuandanListner;

    //查看详情按钮点击监听
    public interface OnRecycleDetailListner {
        void onItemDetails(int position);
    }

    /**
     * Stays null until set, and details clicks are ignored until then.
     */
    private OnRecycleDetailListner onRecycleDetailsListner;

    /**
     * Holders read the listener field at click time, so a listener set after rows are on screen
     * still receives their clicks.
     */
    public void setOndetailsClickListner(OnRecycleDetailListner onRecycleDetailsListner) {
        this.onRecycleDetailsListner = onRecycleDetailsListner;
    }

    public void setOnRecycleZhuadanClickListner(OnRecycleZhuandanListner onRecycleZhuandanListner) {
        this.onRecycleZhuandanListner = onRecycleZhuandanListner;
    }

    public void setOnRecycleXiezhunClickListner(OnRecycleXiezhuListner onRecycleXiezhuListner) {
        this.onRecycleXiezhuListner = onRecycleXiezhuListner;
    }

}
