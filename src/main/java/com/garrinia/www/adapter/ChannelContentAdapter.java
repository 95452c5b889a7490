/*
 * Shows channel course entries, each row with a title, a cover image loaded by Picasso, a fixed
 * "课程" label, the tutor name and the learner count. The list passed to the constructor is held by
 * reference, so changes made to it appear after notifyDataSetChanged, and a null list gives zero
 * rows. getView inflates home_item_class only for a new row and keeps its child views in a
 * ViewHolder stored in the view's tag.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.bean.ChannelPagerMoreBean;
import com.garrinia.www.utils.UIUtils;

import java.util.List;

/**
 * 频道内容的适配器
 */
public class ChannelContentAdapter extends BaseAdapter {
    private static final String TAG = "ContentAdapter";

    private final List<ChannelPagerMoreBean.DataBean> mlist;
    private View convertView;
    private final Context context;

    public ChannelContentAdapter(Context context,List<ChannelPagerMoreBean.DataBean> list) {
        this.mlist = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView draws nothing and getView is not asked
        // for any position.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewhold;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_item_class, null);
            viewhold = new ViewHolder();
            viewhold.title = (TextView) convertView.findViewById(R.id.item_tv_title);
            viewhold.image = (ImageView) convertView.findViewById(R.id.item_image_ad_big);
            viewhold.couse = (TextView) convertView.findViewById(R.id.home_item_class);
            viewhold.price = (TextView) convertView.findViewById(R.id.price);
            viewhold.peopleCount = (TextView) convertView.findViewById(R.id.peopleCount);
            convertView.setTag(viewhold);
        }else {
            viewhold = (ViewHolder) convertView.getTag();
        }
        viewhold.title.setText(mlist.get(i).getTitle());
        // Loads through the application context from UIUtils and shows pic_lun until the image
        // arrives; on a recycled row, Picasso replaces the earlier request for the same ImageView.
        Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath()).placeholder(R.drawable.pic_lun).into(viewhold.image);
        viewhold.couse.setText("课程");
        // The view with the id price receives the tutor name.
        viewhold.price.setText(mlist.get(i).getTutorName());
        // String.valueOf turns the learner count into text before it is shown.
        viewhold.peopleCount.setText(String.valueOf(mlist.get(i).getLearnPeo()));
        return convertView;
    }

    static class ViewHolder {
        public TextView title;
        public ImageView image;
        public TextView couse;
        public TextView price;
        public TextView peopleCount;

    }
}
