/*
 * Supplies the rows of a side menu with five fixed entries, each an icon and a label taken from
 * two parallel resource arrays by position. getCount reads the label array, so both arrays must
 * keep the same length and order, or getView will pair the wrong icon or run past the end of the
 * icon array.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrinia.www.R;

/**
 * 首页左划菜单
 */
public class SlidingMenuAdapter extends BaseAdapter {

    private ViewHolder holder;
    private Context context;
    private Resources res;
    private LayoutInflater mInflater;

    /**
     * String resource ids of the menu labels; index i pairs with imgResId[i].
     */
    private int[] nameResId = new int[]{
            R.string.menu_main, R.string.menu_course,R.string.menu_video ,R.string.menu_article ,R.string.menu_my

    };
    private int[] imgResId = new int[]{
            R.drawable.tab_main_sel,
            R.drawable.tab_class_sel,
            R.drawable.tab_video_sel,
            R.drawable.tab_article_sel,
            R.drawable.tab_mine_sel
    };

    public SlidingMenuAdapter(Context context) {
        this.context = context;
        res = context.getResources();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return nameResId.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label's string resource id boxed as an Integer, not the text itself.
        return nameResId[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call with no parent, so convertView is not used.
        View view = mInflater.inflate(R.layout.slidingmenu_list_item, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_img);
        TextView tv = (TextView) view.findViewById(R.id.tv_page_name);
        img.setImageResource(imgResId[position]);
        tv.setText(nameResId[position]);
        return view;
    }

    static class ViewHolder {
        ImageView img;
        TextView tv;
    }
}
