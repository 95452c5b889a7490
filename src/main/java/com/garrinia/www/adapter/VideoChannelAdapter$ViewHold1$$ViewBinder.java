/*
 * Binds the five views of a course row to the matching ViewHold1 fields and clears them again.
 * bind finds each id in the source through the ButterKnife Finder, which fails with the quoted
 * field description when the layout lacks that id, then casts the view to the field's declared
 * type; unbind nulls the same five fields so the holder no longer references the row's views.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrinia.www.R;

public class VideoChannelAdapter$ViewHold1$$ViewBinder<T extends VideoChannelAdapter.ViewHold1> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'itemTvTitle'");
    target.itemTvTitle = finder.castView(view, R.id.item_tv_title, "field 'itemTvTitle'");
    // The field itemImageClass is bound from the item_image_ad_big id, and the id does not follow
    // the field name, so renaming either side must keep the pair matched.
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
