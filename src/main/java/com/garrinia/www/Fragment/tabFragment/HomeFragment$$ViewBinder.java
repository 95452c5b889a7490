/*
 * Wires the seven HomeFragment view fields to views in an inflated layout and clears them again.
 * bind looks up each id in source through the finder, which fails when a required view is absent.
 * It then casts the view to the field's type; the quoted field name is used only in that failure
 * message. unbind nulls the same fields, and the fragment's delayed refresh tasks check for that
 * before touching its views.
 */
package com.garrinia.www.Fragment.tabFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.R;

public class HomeFragment$$ViewBinder<T extends com.garrinia.www.Fragment.tabFragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in declaration order. A missing id stops the bind at that field, so later
   * fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
    target.listItem = finder.castView(view, R.id.list_item, "field 'listItem'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
    view = finder.findRequiredView(source, R.id.iv_home_top_bg, "field 'ivHomeTopBg'");
    target.ivHomeTopBg = finder.castView(view, R.id.iv_home_top_bg, "field 'ivHomeTopBg'");
    view = finder.findRequiredView(source, R.id.iv_home_top_more, "field 'ivHomeTopMore'");
    target.ivHomeTopMore = finder.castView(view, R.id.iv_home_top_more, "field 'ivHomeTopMore'");
    view = finder.findRequiredView(source, R.id.et_home_top_search, "field 'etHomeTopSearch'");
    target.etHomeTopSearch = finder.castView(view, R.id.et_home_top_search, "field 'etHomeTopSearch'");
    view = finder.findRequiredView(source, R.id.ll_home_top_search, "field 'llHomeTopSearch'");
    target.llHomeTopSearch = finder.castView(view, R.id.ll_home_top_search, "field 'llHomeTopSearch'");
    view = finder.findRequiredView(source, R.id.iv_center_home_top_icon, "field 'ivCenterHomeTopIcon'");
    target.ivCenterHomeTopIcon = finder.castView(view, R.id.iv_center_home_top_icon, "field 'ivCenterHomeTopIcon'");
  }

  /**
   * Clears every field that bind filled, so the fragment stops holding the torn-down views.
   */
  @Override public void unbind(T target) {
    target.listItem = null;
    target.springview = null;
    target.ivHomeTopBg = null;
    target.ivHomeTopMore = null;
    target.etHomeTopSearch = null;
    target.llHomeTopSearch = null;
    target.ivCenterHomeTopIcon = null;
  }
}
