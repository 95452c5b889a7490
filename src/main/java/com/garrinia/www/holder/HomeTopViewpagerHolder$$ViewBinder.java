/*
 * Connects HomeTopViewpagerHolder to its layout. bind looks up the required views with ids
 * viewpager and top_page_container in the given source and casts them into mViewPager and
 * topPageContainer, and unbind sets both fields back to null.
 */
package com.garrinia.www.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.view.ClipViewPager;

public class HomeTopViewpagerHolder$$ViewBinder<T extends HomeTopViewpagerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.top_page_container, "field 'topPageContainer'");
    target.topPageContainer = finder.castView(view, R.id.top_page_container, "field 'topPageContainer'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.topPageContainer = null;
  }
}
