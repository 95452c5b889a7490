/*
 * Single-choice list of option strings. The chosen row shows a checked box and the selected text
 * color, and every other row hides its box and uses the normal color. setCheckItem stores the
 * position and calls notifyDataSetChanged, so every visible row is repainted. getView takes a
 * ViewHolder from a recycled view's tag or from a fresh inflation, then hands the binding to
 * fillValue.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garrinia.www.R;

/**
 * 综合适配器
 */
public class ComprehensivelistAdapter extends BaseAdapter {
    private static final String TAG ="ComprehensivelistAdapter" ;
    private final String[] strings;
    private final Context context;
    /**
     * Starts at 0, so the first option shows as chosen before any call to setCheckItem.
     */
    private int checkItemPosition = 0; // 选中项

    public ComprehensivelistAdapter(Context context, String[] comprehensivelist) {
        this.context = context;
        this.strings = comprehensivelist;
    }

    /**
     * A position that matches no row leaves every row unchecked.
     */
    public void  setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return strings != null ? strings.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return strings[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.comprehensivelist_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvtitle = (TextView) view.findViewById(R.id.tvtitle);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            view.setTag(viewHolder);
        }
        fillValue(i, viewHolder);

        return view;
    }
    private void fillValue(int position, ViewHolder viewHolder) {
        viewHolder.tvtitle.setText(strings[position]);
        // With -1, only the title is set, and the check box and text color keep whatever the
        // recycled view last had. After setCheckItem(2), row 2 gets the checked box and the other
        // rows the normal color.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setChecked(true);
                viewHolder.tvtitle.setTextColor(context.getResources().getColor(R.color.selectedtext));
            } else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.tvtitle.setTextColor(context.getResources().getColor(R.color.textnormo));
            }
        }
    }

    static class ViewHolder {
        public TextView tvtitle;
        public CheckBox checkBox;

    }
}
