/*
 * Grid adapter for course cells, each showing a cover image, a title, a free tag or price, and a
 * learner count, from a list of course beans held by reference. A null list gives zero cells.
 * getView inflates fragment_course_grid_item only for a new cell, lets ButterKnife fill a
 * ViewHolder kept in the view's tag, and binds the bean at that position on every call.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.bean.CourseListViewBean;
import com.garrinia.www.utils.UIUtils;

import java.util.List;

public class CourseGrideAdapter extends BaseAdapter {

    private final LayoutInflater inflate;
    private final Context context;
    private final List<CourseListViewBean.DataBeanXX.DataBeanX.DataBean> mdata;

    public CourseGrideAdapter(Context context, List<CourseListViewBean.DataBeanXX.DataBeanX.DataBean> data) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        mdata = data;
    }

    @Override
    public int getCount() {
        return mdata != null ? mdata.size() : 0;

    }

    @Override
    public Object getItem(int i) {
        return mdata != null ? mdata.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHold;
        if (view == null) {
            view = inflate.inflate(R.layout.fragment_course_grid_item, null);
            viewHold = new ViewHolder(view);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHolder) view.getTag();
        }
        // pic_lun serves as both the placeholder and the error image, so a failed load still
        // leaves a picture in the cell.
        Picasso.with(UIUtils.getContext()).load(mdata.get(i).getImgPath()).placeholder(R.drawable.pic_lun).error(R.drawable.pic_lun).into(viewHold.icImage1);
        // Calling equals on the literal lets a null pay type count as paid instead of throwing. A
        // "免费" (free) course shows that word in the home_item_class color; any other course shows
        // its real price, for example "¥: 99".
        if ("免费".equals(mdata.get(i).getPayType())){
            viewHold.freeTag1.setTextColor(context.getResources().getColor(R.color.home_item_class));
            viewHold.freeTag1.setText(mdata.get(i).getPayType());
        }else {
            viewHold.freeTag1.setText("¥: "+mdata.get(i).getRealPrice());
        }
        // Shows the learner count followed by "人已学习" (people have studied), for example "120人已学习".
        viewHold.studyNum1.setText(mdata.get(i).getLearnPeo() + "人已学习");
        viewHold.videoTitle1.setText( mdata.get(i).getTitle());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.ic_image1)
        ImageView icImage1;
        @Bind(R.id.video_title1)
        TextView videoTitle1;
        @Bind(R.id.free_tag1)
        TextView freeTag1;
        @Bind(R.id.study_num1)
        TextView studyNum1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
