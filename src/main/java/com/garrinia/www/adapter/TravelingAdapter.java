/*
 * Fills a list of teacher cards from TeacherActivityBean.DataBean entries, each showing a photo
 * loaded by Picasso plus name, label, specialty, rating, student count and location. getView
 * reuses a recycled row when it is a LinearLayout and keeps its looked-up child views in a
 * ViewHolder stored as the view's tag, so each later bind only sets text and the image. A null
 * list is reported as zero rows.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.bean.TeacherActivityBean;
import com.garrinia.www.utils.UIUtils;

import java.util.List;

public class TravelingAdapter extends BaseAdapter {
    private final Context context;
    private final List<TeacherActivityBean.DataBean> travelinglist;

    public TravelingAdapter(Context context, List<TeacherActivityBean.DataBean> twCourseList) {
        this.context = context;
        this.travelinglist = twCourseList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view; getItem has no such check and expects a list
        // whenever it is called.
        return travelinglist!=null ?travelinglist.size():0 ;
    }

    @Override
    public Object getItem(int i) {
        return travelinglist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a LinearLayout is accepted as a recycled row, which assumes the inflated layout's
        // root is one; any other convertView gets a fresh inflate, so the getTag cast below never
        // meets a row this adapter did not tag.
        if (convertView == null || !(convertView instanceof LinearLayout)) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.iteme_famous_teacher, null);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
            holder.author = (TextView) convertView.findViewById(R.id.author);
            holder.itemTile = (TextView) convertView.findViewById(R.id.item_tile);
            holder.teacherFocus = (ImageView) convertView.findViewById(R.id.teacher_focus);
            holder.imageTag = (ImageView) convertView.findViewById(R.id.image_tag);
            holder.tvGoodAtTag = (TextView) convertView.findViewById(R.id.tv_good_at_tag);
            holder.smileFace = (TextView) convertView.findViewById(R.id.smile_face);
            holder.courseNum = (TextView) convertView.findViewById(R.id.course_num);
            holder.courseStudtyNum = (TextView) convertView.findViewById(R.id.course_studty_num);
            // Storing the holder lets later calls skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder shows until the photo loads and covers the image left on a recycled row.
        Picasso.with(UIUtils.getContext())
                .load(travelinglist.get(position).getTutorImg())
                .placeholder(R.drawable.pic_lun)
                .into(holder.itemImage);
        holder.tvGoodAtTag.setText(travelinglist.get(position).getGoodFields());//擅长
        holder.courseNum.setText(travelinglist.get(position).getPraiseRate());//好评率
        // String.valueOf makes the count show as text; an int passed straight to setText would be
        // read as a string resource id.
        holder.courseStudtyNum.setText(String.valueOf(travelinglist.get(position).getStudentNum()));//学生数
        holder.smileFace.setText(travelinglist.get(position).getResidence());//地方
        holder.author.setText(travelinglist.get(position).getRealName());
        holder.itemTile.setText(travelinglist.get(position).getTutorLabel());
        return convertView;
    }

    static class ViewHolder {
        public ImageView itemImage;
        public TextView author;
        public TextView itemTile;
        public ImageView imageTag;
        public TextView courseNum;
        public TextView courseStudtyNum;
        public ImageView teacherFocus;
        public TextView tvGoodAtTag;
        public TextView smileFace;

    }
}
