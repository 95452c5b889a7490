/*
 * Binds the eleven views of a video row, including the list-mode video player, to ViewHold2
 * fields, and clears them on unbind. Each step finds the view by id in the source through the
 * ButterKnife Finder, failing with the quoted field name if the layout lacks it, then casts it to
 * the field's type, so a layout view of a different type fails at bind time rather than later.
 * unbind nulls every field that bind sets, in the same order.
 */
package com.garrinia.www.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garrinia.www.R;
import com.garrinia.www.view.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoChannelAdapter$ViewHold2$$ViewBinder<T extends VideoChannelAdapter.ViewHold2> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The ids here do not follow the field names: the player comes from video_path and title from
    // title_video, so a layout change must keep these ids.
    view = finder.findRequiredView(source, R.id.video_path, "field 'jcVideoPlayer'");
    target.jcVideoPlayer = finder.castView(view, R.id.video_path, "field 'jcVideoPlayer'");
    view = finder.findRequiredView(source, R.id.title_video, "field 'title'");
    target.title = finder.castView(view, R.id.title_video, "field 'title'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.title_tag1, "field 'titleTag1'");
    target.titleTag1 = finder.castView(view, R.id.title_tag1, "field 'titleTag1'");
    view = finder.findRequiredView(source, R.id.title_tag2, "field 'titleTag2'");
    target.titleTag2 = finder.castView(view, R.id.title_tag2, "field 'titleTag2'");
    view = finder.findRequiredView(source, R.id.ic_colect, "field 'icColect'");
    target.icColect = finder.castView(view, R.id.ic_colect, "field 'icColect'");
    view = finder.findRequiredView(source, R.id.ic_farword, "field 'icFarword'");
    target.icFarword = finder.castView(view, R.id.ic_farword, "field 'icFarword'");
    view = finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.play_sum_time, "field 'playSumTime'");
    target.playSumTime = finder.castView(view, R.id.play_sum_time, "field 'playSumTime'");
    // flCommentTag is the container whose click the adapter uses to open the comment page, so
    // every video row layout must contain it or binding fails.
    view = finder.findRequiredView(source, R.id.fl_comment_tag, "field 'flCommentTag'");
    target.flCommentTag = finder.castView(view, R.id.fl_comment_tag, "field 'flCommentTag'");
  }

  @Override public void unbind(T target) {
    target.jcVideoPlayer = null;
    target.title = null;
    target.imageHead = null;
    target.tvAuthor = null;
    target.titleTag1 = null;
    target.titleTag2 = null;
    target.icColect = null;
    target.icFarword = null;
    target.commentNum = null;
    target.playSumTime = null;
    target.flCommentTag = null;
  }
}
