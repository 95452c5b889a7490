/*
 * Binds five views from the inflated layout to the fragment's fields by resource id, and clears
 * those fields again on unbind; the quoted field names are only used to describe a view that
 * cannot be found or cast.
 */
package com.garrinia.www.Fragment.video;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

/**
 * The fragment's bound fields must be at least package-visible, because they are assigned directly
 * here.
 */
public class VideoSaveLoveFragment$$ViewBinder<T extends com.garrinia.www.Fragment.video.VideoSaveLoveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Nulling springview here is what makes the fragment's springview null checks skip late
   * responses and delayed pulls.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.springview = null;
    target.ivSearchNone = null;
    target.tvSearchNone = null;
    target.llSearchNone = null;
  }
}
