/*
 * Connects the views of an inflated class-center layout to the seventeen @Bind fields of
 * HomeClassCenterHolder, and later clears them. ButterKnife.bind(holder, view) passes the root
 * view in as source. bind resolves every id against that view, and unbind drops the same
 * references, so both methods must list the same fields.
 */
package com.garrinia.www.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.view.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The bound T extends HomeClassCenterHolder lets the binder assign the package-private fields
 * directly, including on a subclass of the holder.
 */
public class HomeClassCenterHolder$$ViewBinder<T extends HomeClassCenterHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView looks the id up under source and throws if it
     * is absent, naming the field by the quoted text, so a layout missing any of these ids fails
     * here instead of leaving a null field. castView then casts the found view to the field's
     * declared type, so R.id.video_image must be a JCVideoPlayerStandard and R.id.author_image a
     * CircleImageView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
        target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
        view = finder.findRequiredView(source, R.id.tv_class1, "field 'tvClass1'");
        target.tvClass1 = finder.castView(view, R.id.tv_class1, "field 'tvClass1'");
        view = finder.findRequiredView(source, R.id.tv_class2, "field 'tvClass2'");
        target.tvClass2 = finder.castView(view, R.id.tv_class2, "field 'tvClass2'");
        view = finder.findRequiredView(source, R.id.tv_class3, "field 'tvClass3'");
        target.tvClass3 = finder.castView(view, R.id.tv_class3, "field 'tvClass3'");
        view = finder.findRequiredView(source, R.id.tv_class4, "field 'tvClass4'");
        target.tvClass4 = finder.castView(view, R.id.tv_class4, "field 'tvClass4'");
        view = finder.findRequiredView(source, R.id.reservation_specialist, "field 'reservationSpecialist'");
        target.reservationSpecialist = finder.castView(view, R.id.reservation_specialist, "field 'reservationSpecialist'");
        view = finder.findRequiredView(source, R.id.love_answer, "field 'loveAnswer'");
        target.loveAnswer = finder.castView(view, R.id.love_answer, "field 'loveAnswer'");
        view = finder.findRequiredView(source, R.id.video, "field 'video'");
        target.video = finder.castView(view, R.id.video, "field 'video'");
        view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
        target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
        view = finder.findRequiredView(source, R.id.tv_day_title, "field 'tvDayTitle'");
        target.tvDayTitle = finder.castView(view, R.id.tv_day_title, "field 'tvDayTitle'");
        view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
        target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
        view = finder.findRequiredView(source, R.id.thumbs_up, "field 'thumbsUp'");
        target.thumbsUp = finder.castView(view, R.id.thumbs_up, "field 'thumbsUp'");
        view = finder.findRequiredView(source, R.id.farword, "field 'farword'");
        target.farword = finder.castView(view, R.id.farword, "field 'farword'");
        // The player type matters because the holder later calls setUp on this field and reads its
        // thumbImageView.
        view = finder.findRequiredView(source, R.id.video_image, "field 'videoImage'");
        target.videoImage = finder.castView(view, R.id.video_image, "field 'videoImage'");
        view = finder.findRequiredView(source, R.id.author_image, "field 'authorImage'");
        target.authorImage = finder.castView(view, R.id.author_image, "field 'authorImage'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
        view = finder.findRequiredView(source, R.id.tv_recommend_read, "field 'tvRecommendRead'");
        target.tvRecommendRead = finder.castView(view, R.id.tv_recommend_read, "field 'tvRecommendRead'");
    }

    /**
     * Nulls every field set in bind, so the holder stops holding on to the views; a field added to
     * bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.tvClass = null;
        target.tvClass1 = null;
        target.tvClass2 = null;
        target.tvClass3 = null;
        target.tvClass4 = null;
        target.reservationSpecialist = null;
        target.loveAnswer = null;
        target.video = null;
        target.tvDay = null;
        target.tvDayTitle = null;
        target.tvTeacherName = null;
        target.thumbsUp = null;
        target.farword = null;
        target.videoImage = null;
        target.authorImage = null;
        target.tvMore = null;
        target.tvRecommendRead = null;
    }
}
