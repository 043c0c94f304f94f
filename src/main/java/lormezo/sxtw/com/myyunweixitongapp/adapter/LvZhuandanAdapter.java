package lormezo.sxtw.com.myyunweixitongapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirorix.myyunweixitongapp.R;

import java.util.List;

import lormezo.sxtw.com.myyunweixitongapp.bean.ZhuandanUser;

public class LvZhuandanAdapter extends BaseAdapter {
    private Context context;
    private List<ZhuandanUser.DataBean> list;

    public LvZhuandanAdapter(Context context, List<ZhuandanUser.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ZhuandanUser.DataBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids follow list order rather than the entries themselves.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The row is created only when no recycled view is passed in; either way it gets the name
        // of the item at i.
        if (view == null) {
            view = inflater.inflate(R.layout.item_zhuandan, null);
        }
        // Each call looks the text view up again because no holder is cached on the row.
        TextView tvName = (TextView) view.findViewById(R.id.tv_zhundan_name);
        tvName.setText(list.get(i).getUSERNAME());
        return view;
    }
}
