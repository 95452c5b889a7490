/*
 * Binds the five fields of CopyContentAdapter.ViewHolder5, the first course row, to views in its
 * layout, and nulls them in unbind.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrinia.www.R;

public class CopyContentAdapter$ViewHolder5$$ViewBinder<T extends CopyContentAdapter.ViewHolder5> implements ViewBinder<T> {
  /**
   * The image field comes from item_image_ad_big, the same ID the adapter uses as the tag key for
   * this holder. The text fields come from item_tv_title, home_item_class, price and peopleCount.
   * Any absent ID makes bind throw before the later fields are set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'itemTvTitle'");
    target.itemTvTitle = finder.castView(view, R.id.item_tv_title, "field 'itemTvTitle'");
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
