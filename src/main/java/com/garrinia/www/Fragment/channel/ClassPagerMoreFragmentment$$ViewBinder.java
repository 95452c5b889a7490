/*
 * Connects ClassPagerMoreFragmentment's five view fields to the inflated layout and later
 * disconnects them. bind looks up each id in the source with findRequiredView, which makes
 * ButterKnife throw when the id is absent, and then casts the view to the field's type. unbind
 * sets the same five fields back to null, and the fragment's springview == null checks rely on
 * that to skip work once its view is gone.
 */
package com.garrinia.www.Fragment.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.R;

public class ClassPagerMoreFragmentment$$ViewBinder<T extends com.garrinia.www.Fragment.channel.ClassPagerMoreFragmentment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup before its cast result is stored.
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
    // Clearing these drops the fragment's references to the old view tree.
    target.listView = null;
    target.springview = null;
    target.ivSearchNone = null;
    target.tvSearchNone = null;
    target.llSearchNone = null;
  }
}
