/*
 * Assigns SearchTeacherFragment's five @Bind fields from its inflated layout and resets them to
 * null on unbind. The fragment's initView triggers bind through ButterKnife.bind, and its
 * onDestroy triggers unbind through ButterKnife.unbind.
 */
package com.garrinia.www.Fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.R;

public class SearchTeacherFragment$$ViewBinder<T extends SearchTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not in the layout, findRequiredView throws with the quoted field name in the
    // message. castView converts the view to the type of the field it is assigned to.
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
    // Clearing these fields is how the fragment's delayed tasks and late replies see, through
    // springview == null, that the view is gone.
    target.listView = null;
    target.springview = null;
    target.ivSearchNone = null;
    target.tvSearchNone = null;
    target.llSearchNone = null;
  }
}
