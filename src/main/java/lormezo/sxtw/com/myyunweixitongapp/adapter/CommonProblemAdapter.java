/*
 * Feeds a list widget from the caller's list of CommmonproblemInfo.DataBean.DatasBean items, one
 * row per item. getCount, getItem and getView all read that same list reference, so they always
 * agree on which entries exist. Each row shows only the item's getDESCRIPTION() text.
 */
package lormezo.sxtw.com.myyunweixitongapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirorix.myyunweixitongapp.R;

import java.util.List;

import lormezo.sxtw.com.myyunweixitongapp.bean.CommmonproblemInfo;

public class CommonProblemAdapter extends BaseAdapter {
    private Context context;
    private List<CommmonproblemInfo.DataBean.DatasBean> list;

    public CommonProblemAdapter(Context context, List<CommmonproblemInfo.DataBean.DatasBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommmonproblemInfo.DataBean.DatasBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so an id names the same item only while the list order
        // is unchanged.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A row is inflated only when no recycled view is passed in; either way it gets the text
        // of the item at i.
        if (view == null) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied; the list widget gives the row default params instead.
            view = inflater.inflate(R.layout.item_commmon_problem, null);
        }
        TextView tvMiaoshuName = (TextView) view.findViewById(R.id.tv_miaoshu_name);
        TextView tvJiejueName = (TextView) view.findViewById(R.id.tv_jiejue_name);
        tvMiaoshuName.setText(list.get(i).getDESCRIPTION());
        return view;
    }
}
