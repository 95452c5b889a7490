/*
 * Binds ContentAdapter.ViewHolder6, the course row with a cover image, title, star rating, star
 * count, learner count and two prices. bind resolves each required id in source and casts it to
 * the field type, including the custom StarView. unbind sets all seven fields to null.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.view.StarView;

public class ContentAdapter$ViewHolder6$$ViewBinder<T extends ContentAdapter.ViewHolder6> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.couse_item_img, "field 'couseItemImg'");
    target.couseItemImg = finder.castView(view, R.id.couse_item_img, "field 'couseItemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    // The rating view at R.id.app_detail_info_rb_star must be a StarView, because the adapter
    // calls setStarNum on it with the parsed star value.
    view = finder.findRequiredView(source, R.id.app_detail_info_rb_star, "field 'starView'");
    target.starView = finder.castView(view, R.id.app_detail_info_rb_star, "field 'starView'");
    view = finder.findRequiredView(source, R.id.star_num, "field 'starNum'");
    target.starNum = finder.castView(view, R.id.star_num, "field 'starNum'");
    view = finder.findRequiredView(source, R.id.item_studied_people, "field 'itemStudiedPeople'");
    target.itemStudiedPeople = finder.castView(view, R.id.item_studied_people, "field 'itemStudiedPeople'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.item_price, "field 'itemPrice'");
    // This original-price text is the one the adapter later draws struck through, next to the real
    // price bound just above.
    view = finder.findRequiredView(source, R.id.item_original_price, "field 'itemOriginalPrice'");
    target.itemOriginalPrice = finder.castView(view, R.id.item_original_price, "field 'itemOriginalPrice'");
  }

  @Override public void unbind(T target) {
    target.couseItemImg = null;
    target.itemTitle = null;
    target.starView = null;
    target.starNum = null;
    target.itemStudiedPeople = null;
    target.itemPrice = null;
    target.itemOriginalPrice = null;
  }
}
