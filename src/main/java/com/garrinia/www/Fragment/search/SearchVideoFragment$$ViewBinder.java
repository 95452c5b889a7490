/*
 * Binds the four views that SearchVideoFragment marks with @Bind to its fields, and clears them
 * again. ButterKnife calls bind when the fragment binds its inflated view, and unbind when the
 * fragment unbinds.
 */
package com.garrinia.www.Fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.R;

public class SearchVideoFragment$$ViewBinder<T extends SearchVideoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field type. findRequiredView fails when
   * an id is absent, and the quoted field name appears in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_item, "field 'listView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
    view = finder.findRequiredView(source, R.id.iv_search_none, "field 'ivSearchNone'");
    target.ivSearchNone = finder.castView(view, R.id.iv_search_none, "field 'ivSearchNone'");
    view = finder.findRequiredView(source, R.id.ll_search_none, "field 'llSearchNone'");
    target.llSearchNone = finder.castView(view, R.id.ll_search_none, "field 'llSearchNone'");
  }

  /**
   * The fragment's callbacks check springview for null to detect a torn-down view, and these nulls
   * are what they detect.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.springview = null;
    target.ivSearchNone = null;
    target.llSearchNone = null;
  }
}
