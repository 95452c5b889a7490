/*
 * Binds the single-course row held by ContentAdapter.ViewHolder5: the title, big image, tag label,
 * price label and learner count. Each id is required in source and cast to the holder's field
 * type, and unbind releases the five views.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ContentAdapter$ViewHolder5$$ViewBinder<T extends ContentAdapter.ViewHolder5> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'itemTvTitle'");
    target.itemTvTitle = finder.castView(view, R.id.item_tv_title, "field 'itemTvTitle'");
    // The big image comes from R.id.item_image_ad_big, which is also the key the adapter uses to
    // store and fetch this holder with setTag and getTag.
    view = finder.findRequiredView(source, R.id.item_image_ad_big, "field 'itemImageClass'");
    target.itemImageClass = finder.castView(view, R.id.item_image_ad_big, "field 'itemImageClass'");
    view = finder.findRequiredView(source, R.id.home_item_class, "field 'homeItemClass'");
    target.homeItemClass = finder.castView(view, R.id.home_item_class, "field 'homeItemClass'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.peopleCount, "field 'peopleCount'");
    target.peopleCount = finder.castView(view, R.id.peopleCount, "field 'peopleCount'");
  }

  @Override public void unbind(T target) {
    target.itemTvTitle = null;
    target.itemImageClass = null;
    target.homeItemClass = null;
    target.price = null;
    target.peopleCount = null;
  }
}
