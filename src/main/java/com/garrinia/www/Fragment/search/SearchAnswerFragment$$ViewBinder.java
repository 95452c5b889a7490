package com.garrinia.www.Fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.R;

// Generated code from Butter Knife. Do not modify!
public class SearchAnswerFragment$$ViewBinder<T extends SearchAnswerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The same five required views as the channel fragment's binder; the layout must contain
   * list_item, springview, iv_search_none, tv_search_none and ll_search_none.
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
   * Fragment code that runs after onDestroyView, such as a delayed refresh, would find these
   * fields null.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.springview = null;
    target.ivSearchNone = null;
    target.tvSearchNone = null;
    target.llSearchNone = null;
  }
}
