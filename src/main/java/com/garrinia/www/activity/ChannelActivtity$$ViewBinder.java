/*
 * Wires each view of the channel screen into its ChannelActivtity field. bind looks up every id in
 * the source with findRequiredView, which requires the view to be present, then casts it to the
 * field's declared type. unbind nulls the same six fields so the activity stops holding those
 * views.
 */
package com.garrinia.www.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garrinia.www.R;

public class ChannelActivtity$$ViewBinder<T extends com.garrinia.www.activity.ChannelActivtity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup names the target field, so a missing or mistyped view is
   * reported against that field. Each field is assigned right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.mviewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.mviewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.edit_input, "field 'editInput'");
    target.editInput = finder.castView(view, R.id.edit_input, "field 'editInput'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_delete_search, "field 'tvDeleteSearch'");
    target.tvDeleteSearch = finder.castView(view, R.id.tv_delete_search, "field 'tvDeleteSearch'");
    view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack'");
    target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'");
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.mViewpager = null;
    target.editInput = null;
    target.ivSearch = null;
    target.tvDeleteSearch = null;
    target.icBack = null;
  }
}
