/*
 * Connects SearchAdapter.ViewHolder5 to an inflated course row. bind resolves five required ids
 * and casts each to its field's type, and unbind nulls them again. itemImageClass is taken from
 * item_image_ad_big, the id SearchAdapter uses as this holder's tag key.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class SearchAdapter$ViewHolder5$$ViewBinder<T extends com.garrinia.www.adapter.SearchAdapter.ViewHolder5> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Called with the holder being released. Afterwards every bound field of that holder is null
   * until bind runs on it again.
   */
  @Override public void unbind(T target) {
    target.itemTvTitle = null;
    target.itemImageClass = null;
    target.homeItemClass = null;
    target.price = null;
    target.peopleCount = null;
  }
}
