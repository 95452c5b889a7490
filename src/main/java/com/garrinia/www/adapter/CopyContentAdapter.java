/*
 * Feeds an AdapterView such as a ListView with mixed feed rows: articles, videos and courses, held
 * as HomeRecommendReadingBean.DataBean items in mlist. setAdapterData and deleteAdapterData change
 * mlist and call notifyDataSetChanged, after which the list asks getCount, getItemViewType and
 * getView. getItemViewType maps each item's numeric type string and style string to one of eight
 * row kinds. getView inflates or reuses the matching layout, caches a ButterKnife-bound holder as
 * a view tag, and fills it from the item. Images load through Picasso, and the large video row
 * also sets up a JCVideoPlayerStandard.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.bean.HomeRecommendReadingBean;
import com.garrinia.www.utils.UIUtils;
import com.garrinia.www.view.StarView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class CopyContentAdapter extends BaseAdapter {

    private static final String TAG = "ContentAdapter";
    /**
     * Row kinds returned by getItemViewType. They double as indices into the list's per-type
     * recycler, so they must stay distinct and below the 9 returned by getViewTypeCount.
     */
    private static final int TYPE_ARTICLE1 = 0;
    private static final int TYPE_ARTICLE2 = 1;
    private static final int TYPE_ARTICLE3 = 2;
    private static final int TYPE_VIDEO1 = 3;
    private static final int TYPE_VIDEO2 = 4;
    private static final int TYPE_COURSE1 = 5;
    private static final int TYPE_COURSE2 = 6;
    private static final int TYPE_ANSWER1 = 7;
    private static final int TYPE_COURSE3 = 8;
    private View convertView;
    /**
     * Used only to inflate row layouts; image loads take their context from UIUtils instead.
     */
    private final Context context;
    /**
     * Public and mutable, so code outside the adapter can change it. The list only refreshes after
     * notifyDataSetChanged, which setAdapterData and deleteAdapterData call.
     */
    public List<HomeRecommendReadingBean.DataBean> mlist = new ArrayList<>();

    public CopyContentAdapter(Context context) {
        this.context = context;
    }
    //更新列表
    public void setAdapterData(List<HomeRecommendReadingBean.DataBean> datas, int page) {
        // Page 1 replaces the contents and any other page number appends. Example: with 10 rows
        // shown, page 2 carrying 10 items gives 20 rows, while page 1 carrying 10 gives 10. datas
        // must be non-null, because ArrayList.addAll throws on null.
        if (page == 1) {
            mlist.clear();
        }
        mlist.addAll(datas);
        // Notifying after the change makes the list query getCount again and rebuild the visible
        // rows.
        notifyDataSetChanged();
    }
    //清空列表内容
    public void deleteAdapterData() {
        mlist.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The null check covers mlist being set to null from outside, since the field is public;
        // the list then shows no rows.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public int getViewTypeCount() {
        // The list keeps a separate recycle pool per type, so this must exceed the largest value
        // getItemViewType returns, which is 8.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {

        // getType must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException and the exception leaves getView.
        int type1 = Integer.parseInt(mlist.get(position).getType());
        String type2;
        switch (type1) {
            // Type 1 with style "1" gives the large video row, TYPE_VIDEO2; any other style gives
            // the small one. getStyleType must be non-null here and in cases 3, 4 and 6, because
            // equals and a String switch are called on it.
            case 1:
                type2 = mlist.get(position).getStyleType();
                if (type2.equals("1")) {
                    return TYPE_VIDEO2;
                } else {
                    return TYPE_VIDEO1;
                }
            case 2:
                // 问答没有自己的行布局，和未知类型一样用第一种文章布局
                return TYPE_ARTICLE1;
            // Type 3: style "1" gives the home course row, and anything else gives the priced,
            // rated course row.
            case 3:
                type2 = mlist.get(position).getStyleType();
                if (type2.equals("1")) {
                    return TYPE_COURSE1;
                } else {
                    return TYPE_COURSE2;
                }
            // Type 4 traced: style "2" returns TYPE_ARTICLE2, which is 1, and getView inflates
            // item_read4 for it. Any style other than "1" or "2" gives the three-image article
            // row.
            case 4:
                type2 = mlist.get(position).getStyleType();
                switch (type2) {
                    case "1":
                        return TYPE_ARTICLE1;
                    case "2":
                        return TYPE_ARTICLE2;
                    default:
                        return TYPE_ARTICLE3;
                }
            // Type 6 splits three ways. Styles "1" and "3" reuse the two course rows of type 3,
            // and every other style, including "2", gives TYPE_COURSE3, the three-image course
            // row.
            case 6:
                type2 = mlist.get(position).getStyleType();
                switch (type2) {
                    case "1":
                        return TYPE_COURSE1;
                    case "3":
                        return TYPE_COURSE2;
                    default:
                        return TYPE_COURSE3;
                }


            // Type 5, 0, negatives and any other unlisted number fall back to the first article
            // row.
            default:
                return TYPE_ARTICLE1;

        }
    }

    @Override
    public Object getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the ID, so an ID refers to whatever item currently sits at that
        // index after a reload.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Only the holder matching this row's type gets assigned. The others stay null and are
        // never read, because the fill switch below branches on the same type.
        ViewHolder0 holder0 = null;
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        ViewHolder4 holder4 = null;
        ViewHolder5 holder5 = null;
        ViewHolder6 holder6 = null;
        ViewHolder7 holder7 = null;
        int type = getItemViewType(i);
        // A null convertView means no recycled row of this type is available. The layout is then
        // inflated without a parent, and a new holder binds to it.
        if (convertView == null) {
            switch (type) {
                case TYPE_ARTICLE1:
                    convertView = View.inflate(context, R.layout.item_read1, null);
                    holder0 = new ViewHolder0(convertView);
                    // The holder is stored with setTag(int, Object), which Android requires to be
                    // keyed by a resource ID. The key chosen for each type must match the one read
                    // back in the else branch.
                    convertView.setTag(R.id.image_acticl, holder0);
                    break;
                case TYPE_ARTICLE2:
                    convertView = View.inflate(context, R.layout.item_read4, null);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(R.id.tv_test_acticl, holder1);
                    break;
                case TYPE_ARTICLE3:
                    convertView = View.inflate(context, R.layout.item_read2, null);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(R.id.image1_acticl, holder2);
                    break;
                case TYPE_VIDEO1:
                    convertView = View.inflate(context, R.layout.item_read3, null);
                    holder3 = new ViewHolder3(convertView);
                    convertView.setTag(R.id.video1, holder3);
                    break;
                case TYPE_VIDEO2:
                    convertView = View.inflate(context, R.layout.item_read_video, null);
                    holder4 = new ViewHolder4(convertView);
                    convertView.setTag(R.id.video2_big, holder4);
                    break;
                case TYPE_COURSE1:
                    convertView = View.inflate(context, R.layout.home_item_class, null);
                    holder5 = new ViewHolder5(convertView);
                    convertView.setTag(R.id.item_image_ad_big, holder5);
                    break;
                case TYPE_COURSE2:
                    convertView = View.inflate(context, R.layout.item_couse, null);
                    holder6 = new ViewHolder6(convertView);
                    // TYPE_COURSE2 and TYPE_COURSE3 share the image1_course key. This holds
                    // because the list reuses a row only for the same view type, so a TYPE_COURSE2
                    // row never reaches the TYPE_COURSE3 read.
                    convertView.setTag(R.id.image1_course, holder6);
                    break;

                case TYPE_COURSE3:
                    convertView = View.inflate(context, R.layout.item_read_course, null);
                    holder7 = new ViewHolder7(convertView);
                    convertView.setTag(R.id.image1_course, holder7);
                    break;

            }
        } else {
            // convertView here was produced earlier for this same type, because the list hands
            // back recycled rows per getItemViewType value. The cast to that type's holder
            // therefore matches what was stored.
            switch (type) {
                case TYPE_ARTICLE1:
                    holder0 = (ViewHolder0) convertView.getTag(R.id.image_acticl);
                    break;
                case TYPE_ARTICLE2:
                    holder1 = (ViewHolder1) convertView.getTag(R.id.tv_test_acticl);
                    break;
                case TYPE_ARTICLE3:
                    holder2 = (ViewHolder2) convertView.getTag(R.id.image1_acticl);
                    break;
                case TYPE_VIDEO1:
                    holder3 = (ViewHolder3) convertView.getTag(R.id.video1);
                    break;
                case TYPE_VIDEO2:
                    holder4 = (ViewHolder4) convertView.getTag(R.id.video2_big);
                    break;
                case TYPE_COURSE1:
                    holder5 = (ViewHolder5) convertView.getTag(R.id.item_image_ad_big);
                    break;
                case TYPE_COURSE2:
                    holder6 = (ViewHolder6) convertView.getTag(R.id.image1_course);
                    break;
                case TYPE_COURSE3:
                    holder7 = (ViewHolder7) convertView.getTag(R.id.image1_course);
                    break;
            }
        }
        // The fill step runs for new and recycled rows alike, overwriting the texts and images
        // left from an earlier item.
        switch (type) {
            case TYPE_ARTICLE1:
                holder0.tv1.setText(mlist.get(i).getTitle());
                // Example: a readnumber of 120 shows as "120人已看".
                holder0.lookPeople.setText(mlist.get(i).getReadnumber() + "人已看");
                holder0.tvTime.setText(mlist.get(i).getTimeAgo());
                holder0.authorArticl.setText(mlist.get(i).getTutor());
                // getImgPath must hold at least one entry, since get(0) is read without a size
                // check; the same holds in every branch below. Picasso shows pic_lun while loading
                // and on failure. A new into() on a recycled ImageView replaces any request still
                // pending for it.
                Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(0)).placeholder(R.drawable.pic_lun).error(R.drawable.pic_lun).into(holder0.image);
                break;
            case TYPE_ARTICLE2:
                holder1.tv1.setText(mlist.get(i).getTitle());
                holder1.lookPeople.setText(mlist.get(i).getReadnumber() + "人已看");
                holder1.authorArticl.setText(mlist.get(i).getTutor());
                Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(0)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(holder1.image);
                break;
            case TYPE_ARTICLE3:
                holder2.title.setText(mlist.get(i).getTitle());
                holder2.authorArticl.setText(mlist.get(i).getTutor());
                holder2.lookPeople.setText(mlist.get(i).getReadnumber() + "人已看");
                holder2.tvTime.setText(mlist.get(i).getTimeAgo());
                // The first path is logged before the size check below, so this branch still needs
                // at least one path. Example: with two paths, the first is logged, all three
                // images reset to ic_pic3, and nothing loads, since 2 < 3.
                Log.i("acticl1", mlist.get(i).getImgPath().get(0));
                // It resets the three images to a default first, so with fewer than three paths
                // none keeps a recycled row's picture.
                holder2.image1.setImageResource(R.drawable.ic_pic3);
                holder2.image2.setImageResource(R.drawable.ic_pic3);
                holder2.image3.setImageResource(R.drawable.ic_pic3);
                if (mlist.get(i).getImgPath().size() >= 3) {
                    Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(0)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(holder2.image1);
                    Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(1)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(holder2.image2);
                    Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(2)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(holder2.image3);
                }
                break;
            case TYPE_VIDEO1:
                holder3.tv1.setText(mlist.get(i).getTitle());
                holder3.authorArticl.setText(mlist.get(i).getTutor());
                holder3.tvTime.setText(mlist.get(i).getTimeAgo());
                // getTime fills the play time label as given, with no formatting applied.
                holder3.playTime.setText(mlist.get(i).getTime());
                Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(0)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(holder3.image);
                break;
            case TYPE_VIDEO2:
                holder4.tvTitle.setText(mlist.get(i).getTitle());
                holder4.authorArticl.setText(mlist.get(i).getTutor());
                holder4.tvTime.setText(mlist.get(i).getTimeAgo());
                holder4.play_sum_time.setText(mlist.get(i).getTime());
                // The player gets the video URL, the list screen layout and a single-space title.
                // setUp runs on every bind, so a recycled player takes the new item's video.
                holder4.videoImage.setUp(mlist.get(i).getVideoPath(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, " ");
                // FIT_XY stretches the thumbnail to fill the player area before Picasso loads into
                // thumbImageView.
                holder4.videoImage.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(holder4.videoImage.thumbImageView);
                break;
            case TYPE_COURSE1:
                holder5.itemTvTitle.setText(mlist.get(i).getTitle());
                // Example: a learnPeo of 35 shows as "35人已学习".
                holder5.peopleCount.setText(mlist.get(i).getLearnPeo() + "人已学习");
                holder5.price.setText(mlist.get(i).getTutor());
                holder5.homeItemClass.setText(mlist.get(i).getRealName());
                Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(holder5.itemImageClass);
                break;
            case TYPE_COURSE2:
                holder6.itemTitle.setText(mlist.get(i).getTitle());
                holder6.itemStudiedPeople.setText(mlist.get(i).getLearnPeo() + "人已学习");
                // Example: a realPrice of 99 and a price of 199 show as "¥: 99" and "原价 ¥: 199".
                holder6.itemPrice.setText("¥: " + mlist.get(i).getRealPrice());
                holder6.itemOriginalPrice.setText("原价 ¥: " + mlist.get(i).getPrice());
                // Draws the original price struck through.
                holder6.itemOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // getStar must parse as an integer. It is parsed twice, once for the StarView
                // count and once for the label; for example, "4" gives a star count of 4 and the
                // text "4星".
                holder6.starView.setStarNum(Integer.parseInt(mlist.get(i).getStar()));
                holder6.starNum.setText(Integer.parseInt(mlist.get(i).getStar()) + "星");
                Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(holder6.couseItemImg);
                break;
            case TYPE_COURSE3:
                holder7.title.setText(mlist.get(i).getTitle());
                holder7.authorArticl.setText(mlist.get(i).getTutor());
                // lookPeople here shows the learner count, learnPeo, not readnumber.
                holder7.lookPeople.setText(mlist.get(i).getLearnPeo() + "人已学习");
                holder7.tvCourse.setText(mlist.get(i).getRealName());
                // As in the three-image article row, the first path is logged before the size
                // check, so at least one path is required.
                Log.i("tupian", mlist.get(i).getImgPath().get(0));

                // Images load only with three or more paths; all three are reset first, so a
                // recycled row keeps none of its pictures.
                holder7.image1Course.setImageResource(R.drawable.ic_course_single);
                holder7.image2.setImageResource(R.drawable.ic_course_single);
                holder7.image3.setImageResource(R.drawable.ic_course_single);
                if (mlist.get(i).getImgPath().size() >= 3) {
                    Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(holder7.image1Course);
                    Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(1)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(holder7.image2);
                    Picasso.with(UIUtils.getContext()).load(mlist.get(i).getImgPath().get(2)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(holder7.image3);
                }
                break;
        }
        // Returns the new or recycled row, which the list may later hand back for another position
        // of the same type.
        return convertView;
    }
    static class ViewHolder0 {
        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.author_articl)
        TextView authorArticl;
        @Bind(R.id.look_people)
        TextView lookPeople;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.image_acticl)
        ImageView image;

        ViewHolder0(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of the item_read4 row, bound by the ViewHolder1 binder when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder1 {
        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.tv_test_acticl)
        TextView tvTest;
        @Bind(R.id.author_articl)
        TextView authorArticl;
        @Bind(R.id.look_people)
        TextView lookPeople;
        @Bind(R.id.image)
        ImageView image;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of the item_read2 row: a title, three image slots and three text labels.
     */
    static class ViewHolder2 {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image1_acticl)
        ImageView image1;
        @Bind(R.id.image2)
        ImageView image2;
        @Bind(R.id.image3)
        ImageView image3;
        @Bind(R.id.author_articl)
        TextView authorArticl;
        @Bind(R.id.look_people)
        TextView lookPeople;
        @Bind(R.id.tv_time)
        TextView tvTime;


        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of the item_read3 row. The video1 view is bound as an ImageView and only receives a
     * thumbnail from Picasso.
     */
    static class ViewHolder3 {
        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.video1)
        ImageView image;
        @Bind(R.id.author_articl)
        TextView authorArticl;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.play_time)
        TextView playTime;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of the item_read_video row. videoImage is the player that getView sets up with the
     * item's video path.
     */
    static class ViewHolder4 {
        @Bind(R.id.author_articl)
        TextView authorArticl;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.play_sum_time)
        TextView play_sum_time;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.video2_big)
        JCVideoPlayerStandard videoImage;

        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of the home_item_class row.
     */
    static class ViewHolder5 {
        @Bind(R.id.item_tv_title)
        TextView itemTvTitle;
        @Bind(R.id.item_image_ad_big)
        ImageView itemImageClass;
        @Bind(R.id.home_item_class)
        TextView homeItemClass;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.peopleCount)
        TextView peopleCount;

        ViewHolder5(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of the item_couse row, including the StarView rating and both price labels.
     */
    static class ViewHolder6 {
        @Bind(R.id.couse_item_img)
        ImageView couseItemImg;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.app_detail_info_rb_star)
        StarView starView;
        @Bind(R.id.star_num)
        TextView starNum;
        @Bind(R.id.item_studied_people)
        TextView itemStudiedPeople;
        @Bind(R.id.item_price)
        TextView itemPrice;
        @Bind(R.id.item_original_price)
        TextView itemOriginalPrice;

        ViewHolder6(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of the item_read_course row. It uses the same image2 and image3 IDs as ViewHolder2,
     * plus a course label.
     */
    static class ViewHolder7 {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image1_course)
        ImageView image1Course;
        @Bind(R.id.image2)
        ImageView image2;
        @Bind(R.id.image3)
        ImageView image3;
        @Bind(R.id.tv_course)
        TextView tvCourse;
        @Bind(R.id.author_articl)
        TextView authorArticl;
        @Bind(R.id.look_people)
        TextView lookPeople;



        ViewHolder7(View view) {
            // ButterKnife.bind throws if any @Bind ID is missing from view, so a holder only
            // exists for a fully bound row.
            ButterKnife.bind(this, view);
        }
    }
}
