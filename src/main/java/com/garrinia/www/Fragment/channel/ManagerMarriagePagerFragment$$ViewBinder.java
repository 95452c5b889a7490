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
   * Every field is bound with findRequiredView, so a layout missing any of these ids fails at bind
   * time rather than later with a null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_item, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_item, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = (SpringView) finder.castView(view, R.id.springview, "field 'springview'");
    view = (View) finder.findRequiredView(source, R.id.iv_search_none, "field 'ivSearchNone'");
    target.ivSearchNone = (ImageView) finder.castView(view, R.id.iv_search_none, "field 'ivSearchNone'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_none, "field 'tvSearchNone'");
    target.tvSearchNone = (TextView) finder.castView(view, R.id.tv_search_none, "field 'tvSearchNone'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_none, "field 'llSearchNone'");
    target.llSearchNone = (LinearLayout) finder.castView(view, R.id.ll_search_none, "field 'llSearchNone'");
  }

  /**
   * Clears every bound view so the fragment does not hold the view tree after unbind; any later
   * access to these fields gets null.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.springview = null;
    target.ivSearchNone = null;
    target.tvSearchNone = null;
    target.llSearchNone = null;
  }
}
