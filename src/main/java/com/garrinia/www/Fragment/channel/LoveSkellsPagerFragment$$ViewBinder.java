/*
 * Connects the fragment's five view fields to views in its layout and releases them again. bind
 * looks each view up by id with findRequiredView, which throws naming the quoted field when the id
 * is absent, then casts it to the field's type; unbind resets the same fields to null.
 */
package com.garrinia.www.Fragment.channel;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class LoveSkellsPagerFragment$$ViewBinder<T extends com.garrinia.www.Fragment.channel.LoveSkellsPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_item, "field 'listView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
    view = finder.findRequiredView(source, R.id.iv_search_none, "field 'ivSearchNone'");
    target.ivSearchNone = finder.castView(view, R.id.iv_search_none, "field 'ivSearchNone'");
    view = finder.findRequiredView(source, R.id.tv_search_none, "field 'tvSearchNone'");
    target.tvSearchNone = finder.castView(view, R.id.tv_search_none, "field 'tvSearchNone'");
    view = finder.findRequiredView(source, R.id.ll_search_none, "field 'llSearchNone'");
    target.llSearchNone = finder.castView(view, R.id.ll_search_none, "field 'llSearchNone'");
  }

  @Override
  public void unbind(T target) {
    // This nulling is what the fragment's springview == null guards detect once its view is gone.
    target.listView = null;
    target.springview = null;
    target.ivSearchNone = null;
    target.tvSearchNone = null;
    target.llSearchNone = null;
  }
}
