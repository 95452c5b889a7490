/*
 * Lists the second-level sort entries of one category as plain text rows, with one entry
 * highlighted. The caller's list is kept as given. setCheckItem records the selection and
 * refreshes the list. getView reuses convertView, finds the single text view by hand once, and
 * keeps it in the tag. fillValue then sets the name and the colors.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrinia.www.R;
import com.garrinia.www.bean.ComprehensiveSortBean;

import java.util.List;

public class CourselistComprehensiveMidAdapter extends BaseAdapter {


    private static final String TAG = "CourselistComprehensiveMidAdapter";
    private final Context context;
    private final List<ComprehensiveSortBean.DataBeanX.DataBean> strings;
    /**
     * Starts at 0, so the first entry shows as highlighted before any setCheckItem call.
     */
    private int checkItemPosition=0;

    public CourselistComprehensiveMidAdapter(Context context,List<ComprehensiveSortBean.DataBeanX.DataBean> allTitle) {
        this.context = context;
        strings = allTitle;
    }

    public void setCheckItem(int position){
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return strings!=null?strings.size():0;
    }

    @Override
    public Object getItem(int position) {
        return strings!=null?strings.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView!=null){
            holder =(ViewHolder) convertView.getTag();
        }else {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_list_item_middle, null);
             holder = new ViewHolder();
            holder.text_title2 = (TextView) convertView.findViewById(R.id.text_title2);
            convertView.setTag(holder);
        }
        fillValue(position,holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.text_title2.setText( strings.get(position).getName());
        // When the selection is -1 no color is set, so rows keep the colors they last had, or the
        // layout defaults for new rows.
        if (checkItemPosition!=-1){
            if (checkItemPosition==position){
                holder.text_title2.setTextColor(Color.parseColor("#c61186"));
                holder.text_title2.setBackgroundColor(Color.parseColor("#e7e7e7"));
            }else {
                holder.text_title2.setTextColor(Color.parseColor("#191919"));
                holder.text_title2.setBackgroundColor(Color.parseColor("#f4f4f4"));
            }

        }
    }

    /**
     * Caches the row's text view so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        public TextView text_title2;
    }
}
