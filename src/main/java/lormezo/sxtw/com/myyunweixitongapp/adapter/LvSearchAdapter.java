package lormezo.sxtw.com.myyunweixitongapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirorix.myyunweixitongapp.R;

import java.util.List;

import lormezo.sxtw.com.myyunweixitongapp.bean.SearchInfoDetails;

public class LvSearchAdapter extends BaseAdapter {
    private Context context;
    private List<SearchInfoDetails> list;

    public LvSearchAdapter(Context context, List<SearchInfoDetails> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchInfoDetails getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they are not stable across reordering of the list.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A row is inflated only when no recycled view is passed in; either way both texts are
        // filled from the item at i.
        if (view == null) {
            view = inflater.inflate(R.layout.item_lv_shouye_search, null);
        }
        TextView tvName = (TextView) view.findViewById(R.id.tv_shouye_search_name);
        TextView tvId = (TextView) view.findViewById(R.id.tv_shouye_search_id);
        // String concatenation means a null object ID shows as the label followed by the text null
        // instead of throwing.
        tvId.setText("车场id: " + list.get(i).getID());
        tvName.setText(list.get(i).getNAME());
        return view;
    }
}
