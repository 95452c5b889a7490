/*
 * Fills the five view fields of ManagerMarriagePagerFragment from a view tree and clears them
 * again. bind looks up each view by id in source and casts it to the field's type. unbind sets the
 * same fields back to null, and the fragment checks springview for null to tell that its view is
 * gone.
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

// Generated code from Butter Knife. Do not modify!
public class ManagerMarriagePagerFragment$$ViewBinder<T extends ManagerMarriagePagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted field description
   * goes into the message. The cast follows the declared type of each target field, so a layout
   * view of another type fails here.
   */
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
   * Every field that bind set is nulled here, and in the same order.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.springview = null;
    target.ivSearchNone = null;
    target.tvSearchNone = null;
    target.llSearchNone = null;
  }
}
