/*
 * Feeds a list of sort categories, where each row shows an icon and a name and one selected row is
 * marked by color. The caller's list is kept as given, not copied. setCheckItem stores the chosen
 * position and refreshes, so fillValue recolors every visible row. Rows reuse convertView, so
 * fillValue sets both text color and background on every call to clear a recycled row's highlight.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.bean.ComprehensiveSortBean;
import com.garrinia.www.utils.UIUtils;

import java.util.List;

public class CourselistComprehensiveAdapter extends BaseAdapter {


    private static final String TAG = "CourselistComprehensiveAdapter";
    private final Context context;
    private final List<ComprehensiveSortBean.DataBeanX> all;
    /**
     * -1 means nothing is selected, and every row then uses the plain colors.
     */
    private int checkItemPosition=-1;

    public CourselistComprehensiveAdapter(Context context,List<ComprehensiveSortBean.DataBeanX> all) {
        this.context = context;
        this.all = all;
    }

    public void setCheckItem(int position){
        checkItemPosition = position;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return all!=null?all.size():0;
    }

    @Override
    public Object getItem(int position) {
        return all!=null?all.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A recycled view already carries its holder in the tag set when it was first inflated.
        if (convertView!=null){
            holder = (ViewHolder) convertView.getTag();
        }else {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_list_item_left, null);
             holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position,holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.textTitle.setText(all.get(position).getName());
        // Picasso is asked to load only when the entry has an image path.
        if (all.get(position).getImg()!=null){
            Picasso.with(UIUtils.getContext()).load(all.get(position).getImg()).into(holder.imagTag);
        }
        // Example: after setCheckItem(2), row 2 gets the accent text on the darker background and
        // rows 0, 1 and 3 get the plain pair.
        if (checkItemPosition!=-1){
            if (checkItemPosition==position){
                holder.textTitle.setTextColor(Color.parseColor("#c61186"));
                holder.contain.setBackgroundColor(Color.parseColor("#dbdbdb"));
            }else {
                holder.textTitle.setTextColor(Color.parseColor("#191919"));
                holder.contain.setBackgroundColor(Color.parseColor("#ebebeb"));
            }
        }else {
            holder.textTitle.setTextColor(Color.parseColor("#191919"));
            holder.contain.setBackgroundColor(Color.parseColor("#ebebeb"));

        }
    }


    static class ViewHolder {


        @Bind(R.id.imag_tag)
        ImageView imagTag;
        @Bind(R.id.text_title)
        TextView textTitle;
        @Bind(R.id.contain)
        LinearLayout contain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
