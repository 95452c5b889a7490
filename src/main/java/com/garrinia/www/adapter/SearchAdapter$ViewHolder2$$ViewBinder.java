/*
 * Connects SearchAdapter.ViewHolder2 to an inflated multi-image row. bind resolves seven required
 * ids (a title, three image views and three texts) and casts each to its field's type, and unbind
 * nulls all seven. Field image1 comes from image1_acticl, which SearchAdapter also uses as this
 * holder's tag key. image2 and image3 use plain ids that ViewHolder7's binder reads as well.
 */
package com.garrinia.www.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class SearchAdapter$ViewHolder2$$ViewBinder<T extends com.garrinia.www.adapter.SearchAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and stop at the first id missing from source, because the Finder
   * throws there and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image1_acticl, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1_acticl, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.author_articl, "field 'authorArticl'");
    target.authorArticl = finder.castView(view, R.id.author_articl, "field 'authorArticl'");
    view = finder.findRequiredView(source, R.id.look_people, "field 'lookPeople'");
    target.lookPeople = finder.castView(view, R.id.look_people, "field 'lookPeople'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.authorArticl = null;
    target.lookPeople = null;
    target.tvTime = null;
  }
}
