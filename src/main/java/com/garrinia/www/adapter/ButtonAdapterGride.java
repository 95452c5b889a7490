/*
 * Grid adapter for course category buttons. Each cell inflates or reuses item_course_button, sets
 * the bean's title and loads its icon URL with Picasso, with pic_lun as placeholder and fallback.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.bean.CourseButtonBean;

import java.util.List;

/**
 * 课程页分类按钮(图标 + 标题)；最后一格是"全部分类"
 */
public class ButtonAdapterGride extends BaseAdapter {

    private final Context mContext;
    private final List<CourseButtonBean.DataBean> mList;

    public ButtonAdapterGride(Context context, List<CourseButtonBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are reused, so every field is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_button, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_button_icon);
        TextView title = (TextView) convertView.findViewById(R.id.tv_button_title);
        CourseButtonBean.DataBean bean = mList.get(position);
        title.setText(bean.getTitle());
        // An empty icon string is turned into null, because Picasso rejects an empty path but
        // treats a null one as no image and shows the error drawable.
        Picasso.with(mContext).load(TextUtils.isEmpty(bean.getIcon()) ? null : bean.getIcon())
                .placeholder(R.drawable.pic_lun).error(R.drawable.pic_lun).into(icon);
        return convertView;
    }
}
