/*
 * Manages a RecyclerView of PaimingInfo.DataBeanX.DataBean entries with an optional single header
 * added through addHeaderView. haveHeaderView and isHeaderView are the shared checks: getItemCount
 * adds one slot for the header, and getItemViewType returns TYPE_HEADER only for position 0 when a
 * header exists. onCreateViewHolder wraps the stored header view for that type and otherwise
 * inflates item_paiming_danliangpaiming. MyHolder only keeps the row view and caches no child
 * views.
 */
package lormezo.sxtw.com.myyunweixitongapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirorix.myyunweixitongapp.R;

import java.util.List;

import lormezo.sxtw.com.myyunweixitongapp.bean.PaimingInfo;

public class RvPaimingtianshuAdapter extends RecyclerView.Adapter<RvPaimingtianshuAdapter.MyHolder> {
    private RecyclerView mRecyclerView;
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;

    List<PaimingInfo.DataBeanX.DataBean> list;
    Context context;
    private View VIEW_HEADER;

    public RvPaimingtianshuAdapter(List<PaimingInfo.DataBeanX.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new MyHolder(VIEW_HEADER);
        }
        return new MyHolder(getLayout(parent, R.layout.item_paiming_danliangpaiming));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (!isHeaderView(position)) {
            if (haveHeaderView()) {
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items; example: 5 entries plus a header give 6 positions.
        int begin = (list == null) ? 0 : list.size();
        if (VIEW_HEADER != null)
            begin++;
        return begin;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            // With no header, position 0 is an ordinary row.
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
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

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean isHeaderView(int position) {
        // Both conditions are needed, because without a header position 0 belongs to the first
        // entry.
        return haveHeaderView() && position == 0;
    }

    private View getLayout(ViewGroup parent, int id) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving the RecyclerView to attach the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }

    public void addHeaderView(View headerView) {
        if (haveHeaderView()) {
            // A second header is refused, so addHeaderView can succeed at most once per adapter.
            throw new IllegalStateException("hearview has already exists!");
        } else {
            // The header fills the list's width and wraps its height, set before the view is
            // stored and shown.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            // Signals a new item at 0 so existing rows shift down by one.
            notifyItemInserted(0);
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

}
