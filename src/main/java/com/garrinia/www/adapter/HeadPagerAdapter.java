/*
 * Pager adapter for a looping banner. It reports a very large count and maps each position onto
 * the image list with modulo, builds a new ImageView per page and loads the image with Picasso. A
 * click opens the item's adUri in WebPlayVideoActivity as the "course" extra. The ImageView itself
 * is the page key used by destroyItem and isViewFromObject.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.bean.CarouselFigureBean;

import java.util.List;

/**
 * 课程页头部的无限轮播图：位置对图片数取余；点击打开图片的 adUri
 */
public class HeadPagerAdapter extends PagerAdapter {

    private final List<CarouselFigureBean.DataBean> mList;

    public HeadPagerAdapter(List<CarouselFigureBean.DataBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // 足够大，从 5000 附近起可向两边滑
        return mList == null || mList.isEmpty() ? 0 : 100000;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Context context = container.getContext();
        // The modulo wraps any pager position onto the list; with 3 images, position 5003 gives
        // 5003 % 3 = 2, the third image. getCount returns 0 for an empty list, so this never
        // divides by zero.
        final CarouselFigureBean.DataBean bean = mList.get(position % mList.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // An empty path becomes null, so Picasso shows pic_lun instead of rejecting an empty
        // string.
        Picasso.with(context).load(TextUtils.isEmpty(bean.getImagePath()) ? null : bean.getImagePath())
                .placeholder(R.drawable.pic_lun).error(R.drawable.pic_lun).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items without an adUri do nothing when tapped.
                if (!TextUtils.isEmpty(bean.getAdUri())) {
                    Intent intent = new Intent(context, WebPlayVideoActivity.class);
                    intent.putExtra("course", bean.getAdUri());
                    // 头部用应用的 Context 加载
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        container.addView(imageView);
        // The returned view is the page key, which is why isViewFromObject compares by identity.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is dropped, not kept, because each page builds a new ImageView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
