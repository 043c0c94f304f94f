/*
 * Displays ranking rows from PaimingInfo.DataBeanX.DataBean items, with an optional header view
 * shown at position 0 before them. Once setHeaderView supplies a header, getItemCount adds one
 * slot, getItemViewType marks position 0 as TYPE_HEADER, and onCreateViewHolder wraps the header
 * view itself. getRealPosition then subtracts one so adapter positions map back to list indexes.
 * Data rows show RANK in two text views, GROUP_NAME and COUNT, and addDatas appends to the held
 * list and refreshes every row.
 */
package lormezo.sxtw.com.myyunweixitongapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirorix.myyunweixitongapp.R;

import java.util.ArrayList;
import java.util.List;

import lormezo.sxtw.com.myyunweixitongapp.bean.PaimingInfo;

public class RvPaimingdanliangAdapter extends RecyclerView.Adapter<RvPaimingdanliangAdapter.MyHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private RecyclerView mRecyclerView;
    List<PaimingInfo.DataBeanX.DataBean> list;
    Context context;
    private View VIEW_HEADER;
    private View mHeaderView;

    public RvPaimingdanliangAdapter(List<PaimingInfo.DataBeanX.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    //设置HeaderView
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports an insertion at 0 so the RecyclerView moves existing rows down by one to make
        // room for the header.
        notifyItemInserted(0);
    }

    //获取Header
    public View getHeaderView() {
        return mHeaderView;
    }

    //添加更多数据
    public void addDatas(ArrayList<PaimingInfo.DataBeanX.DataBean> newDatas) {
        // Appends to the list passed to the constructor, so that list must be mutable, and the
        // full refresh rebinds every visible row.
        list.addAll(newDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a normal row.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyHolder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paiming_danliangpaiming, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The header holds no list data, so nothing is bound for it.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header, layout position 3 maps to list index 2; without one it stays 3.
        final int pos = getRealPosition(holder);
        final PaimingInfo.DataBeanX.DataBean data = list.get(pos);
        if (holder instanceof MyHolder) {
            // Appending an empty string turns the numeric values into text, so setText is not
            // handed an int that it would read as a resource id.
            holder.tvRankRight.setText(data.getRANK() + "");
            holder.tvName.setText(data.getGROUP_NAME());
            holder.tvRankLeft.setText(data.getRANK() + "");
            holder.tvDanliang.setText(data.getCOUNT() + "");
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // Example: 10 list items give 11 positions once a header is set.
        return mHeaderView == null ? list.size() : list.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            if (mRecyclerView == null && mRecyclerView != recyclerView) {
                mRecyclerView = recyclerView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvRankLeft;
        private TextView tvName;
        private TextView tvId;
        private TextView tvDanliang;
        private TextView tvRankRight;

        public MyHolder(View itemView) {
            super(itemView);
            if (itemView == VIEW_HEADER) {
                return;
            }
            tvRankLeft = (TextView) itemView.findViewById(R.id.tv_paiming_danliang_rank);
            tvName = (TextView) itemView.findViewById(R.id.tv_paiming_danliang_name);
            tvId = (TextView) itemView.findViewById(R.id.tv_paiming_danliang_id);
            tvDanliang = (TextView) itemView.findViewById(R.id.tv_paiming_danliang_danliang);
            tvRankRight = (TextView) itemView.findViewById(R.id.tv_paiming_danliang_rank_right);
        }
    }

}
