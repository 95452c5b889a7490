/*
 * Looks up the list and the SpringView in a VideoMaleFragment's layout by id and stores them in
 * its fields. unbind sets both back to null, which the fragment's delayed refresh and load-more
 * tasks check to tell that the view is gone.
 */
package com.garrinia.www.Fragment.video;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.R;

public class VideoMaleFragment$$ViewBinder<T extends VideoMaleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.list_item, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_item, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
    target.springview = finder.castView(view, R.id.springview, "field 'springview'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.springview = null;
  }
}
