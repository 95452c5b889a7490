/*
 * Feeds the home page banner carousel: each page is a rounded image view loaded by Picasso from
 * the banner list, and a tap opens WebPlayVideoActivity with that banner's ad URI. The page count
 * is fixed very large and each page maps to a banner by position modulo the list size, so the
 * pager can keep scrolling through the banners in a loop. addAll replaces the list and refreshes
 * the pages.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.bean.CarouselFigureBean;
import com.garrinia.www.utils.UIUtils;
import com.garrinia.www.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

/***
 * Fragment首页轮播图适配器
 */
public class TubatuAdapter extends RecyclingPagerAdapter {

    /**
     * Starts empty so getView can test isEmpty before any banners arrive.
     */
    private List<CarouselFigureBean.DataBean> mList = new ArrayList<>();
    private Context mContext;

    public TubatuAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the banners, so a reload leaves one copy of each.
     */
    public void addAll(List<CarouselFigureBean.DataBean> l) {
        mList.clear();
        mList.addAll(l);
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        RoundRectImageView view;

        // Reused views are cast back to RoundRectImageView, since every page this adapter hands
        // out is one.
        if (convertView == null) {
            view = new RoundRectImageView(mContext);
        } else {
            view = (RoundRectImageView) convertView;
        }

        view.setTag(position);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Before banners load, each page shows the local placeholder picture.
        if (mList.isEmpty()) {
            Picasso.with(UIUtils.getContext()).load(R.drawable.pic_lun).into(view);
        } else {
            // The page index wraps onto the list, e.g. 3 banners at position 7 gives 7 % 3 = 1,
            // the second banner.
            Picasso.with(UIUtils.getContext()).load(mList.get(position % mList.size()).getImagePath()).placeholder(R.drawable.pic_lun).into(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing while the list is empty or the banner has no ad URI.
                if (!mList.isEmpty() && !TextUtils.isEmpty(mList.get(position % mList.size()).getAdUri())) {
                    Intent intent = new Intent(UIUtils.getContext(), WebPlayVideoActivity.class);
                    intent.putExtra("course", mList.get(position % mList.size()).getAdUri());
                    // Needed when an activity is started from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return (mList != null) ? 100000 : 0;
    }
}
