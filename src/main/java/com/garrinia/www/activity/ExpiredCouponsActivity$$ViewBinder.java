package com.garrinia.www.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.view.PagerListView;

public class ExpiredCouponsActivity$$ViewBinder<T extends ExpiredCouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.list_item, "field 'listView'");
    target.listView = (PagerListView) finder.castView(view, R.id.list_item, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.backIv = null;
    target.listView = null;
  }
}
