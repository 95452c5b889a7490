/*
 * Connects each field of the course head row holder to its view in a row layout, and releases the
 * fields again. bind finds every id in the source through the finder, which fails with the quoted
 * field description if an id is absent. It then casts the view to the field's declared type.
 * unbind nulls the same ten fields so the holder no longer keeps the views.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.view.MyGrideView;

public class CourseHeadListAdapter$ViewHolder$$ViewBinder<T extends CourseHeadListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tag, "field 'titleTag'");
    target.titleTag = finder.castView(view, R.id.title_tag, "field 'titleTag'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvTitle3 = finder.castView(view, R.id.tv_title3, "field 'tvTitle3'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    // The id study_num fills the field studyNum3, and the description names the field rather than
    // the id, so a missing view is reported as 'studyNum3'.
    view = finder.findRequiredView(source, R.id.study_num, "field 'studyNum3'");
    target.studyNum3 = finder.castView(view, R.id.study_num, "field 'studyNum3'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.item_price, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.contain, "field 'contain'");
    target.contain = finder.castView(view, R.id.contain, "field 'contain'");
    view = finder.findRequiredView(source, R.id.gridlist, "field 'gridlist'");
    target.gridlist = finder.castView(view, R.id.gridlist, "field 'gridlist'");
    view = finder.findRequiredView(source, R.id.look_click, "field 'lookClick'");
    target.lookClick = finder.castView(view, R.id.look_click, "field 'lookClick'");
  }

  /**
   * Clears exactly the set of fields that bind fills; a field added to bind needs a matching line
   * here, or the holder keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleTag = null;
    target.image1 = null;
    target.tvTitle3 = null;
    target.imageHead = null;
    target.author = null;
    target.studyNum3 = null;
    target.itemPrice = null;
    target.contain = null;
    target.gridlist = null;
    target.lookClick = null;
  }
}
