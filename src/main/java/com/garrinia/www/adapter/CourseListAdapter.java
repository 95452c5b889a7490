/*
 * Lists courses from a list that setAdapterData fills page by page: page 1 replaces it and later
 * pages append. getView binds each row through a ViewHolder with title, learner count, sale and
 * struck-through original price, star rating and cover image. The public mlist is the same list
 * the rows are drawn from, so positions match.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.bean.CourseListBean;
import com.garrinia.www.view.StarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表(分类下的课程)，行布局 item_couse
 */
public class CourseListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * 已加载的全部课程，点击时按位置取
     */
    public List<CourseListBean.DataBeanX.DataBean> mlist = new ArrayList<>();

    public CourseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 第 1 页替换列表，之后的页追加
     */
    public void setAdapterData(List<CourseListBean.DataBeanX.DataBean> data, int pageIndex) {
        if (pageIndex == 1) {
            mlist.clear();
        }
        if (data != null) {
            mlist.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, for example before a new search.
     */
    public void deleteAdapterData() {
        mlist.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when none is recycled, and its views are found once and
        // cached in the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_couse, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseListBean.DataBeanX.DataBean bean = mlist.get(position);
        holder.itemTitle.setText(bean.getCourseTitile());
        // The learner count is shown with the "人已学习" suffix, for example 12 becomes "12人已学习".
        holder.itemStudiedPeople.setText(bean.getLearnPeo() + "人已学习");
        holder.itemPrice.setText("¥: " + bean.getRealPrice());
        holder.itemOriginalPrice.setText("原价 ¥: " + bean.getPrice());
        // Draws the original price with a strike-through, setting the flag on every bind since
        // rows are reused.
        holder.itemOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The star value must be a decimal integer string; null or non-numeric text throws
        // NumberFormatException. The same number drives both the star view and the text, so "4"
        // gives four stars and "4星".
        int star = Integer.parseInt(bean.getStar());
        holder.starView.setStarNum(star);
        holder.starNum.setText(star + "星");
        // An empty image path becomes null, so Picasso shows ic_course_single instead of rejecting
        // an empty path.
        Picasso.with(mContext).load(TextUtils.isEmpty(bean.getImgPath()) ? null : bean.getImgPath())
                .placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single)
                .into(holder.couseItemImg);
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is inflated.
     */
    static class ViewHolder {
        ImageView couseItemImg;
        TextView itemTitle;
        StarView starView;
        TextView starNum;
        TextView itemStudiedPeople;
        TextView itemPrice;
        TextView itemOriginalPrice;

        ViewHolder(View view) {
            couseItemImg = (ImageView) view.findViewById(R.id.couse_item_img);
            itemTitle = (TextView) view.findViewById(R.id.item_title);
            starView = (StarView) view.findViewById(R.id.app_detail_info_rb_star);
            starNum = (TextView) view.findViewById(R.id.star_num);
            itemStudiedPeople = (TextView) view.findViewById(R.id.item_studied_people);
            itemPrice = (TextView) view.findViewById(R.id.item_price);
            itemOriginalPrice = (TextView) view.findViewById(R.id.item_original_price);
        }
    }
}
