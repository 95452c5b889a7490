/*
 * Supplies a ListView with rows for a mixed feed of articles, videos and courses, each drawn in
 * one of eight row layouts. setAdapterData replaces or extends mlist and triggers a refresh.
 * getItemViewType turns an item's type and styleType strings into a TYPE constant. getView
 * inflates the matching layout and stores its holder under an id-keyed tag, or takes the holder
 * back from a recycled row, then copies the item's fields into it. Text is set directly, while
 * images load through Picasso with a placeholder.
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

public class ContentAdapter extends BaseAdapter {
    private static final String TAG = "ContentAdapter";
    /**
     * mlist is the only data source for getCount, getItemViewType, getItem and getView. It is
     * public, and setAdapterData is the path here that pairs each change with
     * notifyDataSetChanged.
     */
    public List<HomeRecommendReadingBean.DataBean> mlist = new ArrayList<>();
    /**
     * Used only to inflate row layouts; image loading takes UIUtils.getContext() instead.
     */
    private final Context context;
    private View convertView;

    public ContentAdapter(Context baseContext) {
        context = baseContext;
    }

    // page 1 replaces the current items, later pages are appended
    public void setAdapterData(List<HomeRecommendReadingBean.DataBean> list, int pager) {
        // Example: with items a and b shown, a new list c and pager 1 gives just c, while pager 2
        // gives a, b, c. Any pager other than 1 appends, so a repeated page adds its items a
        // second time.
        if (pager == 1) {
            mlist.clear();
        }
        // A null list makes addAll throw NullPointerException, after a page-1 clear has already
        // emptied mlist.
        mlist.addAll(list);
        // Makes the list view ask again for getCount and getView, so the new rows appear.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  mlist == null ? 0 :mlist.size();
    }

    /**
     * The nine row-type codes run from 0 to 8 with no gaps. The list view needs getItemViewType to
     * stay within 0 to getViewTypeCount() - 1, so every code must stay below 9.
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

    @Override
    public int getViewTypeCount() {
        // Must match the number of TYPE constants. A code of 9 or more would fall outside the
        // range the list view keeps recycled rows for.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // type arrives as a string and is parsed on every call, so a null or non-numeric value
        // throws NumberFormatException. For example, type 1 with styleType 1 gives TYPE_VIDEO2,
        // type 4 with styleType 2 gives TYPE_ARTICLE2, and type 5 reaches the TYPE_ARTICLE1 return
        // after the switch.
        int nowType = Integer.parseInt(mlist.get(position).getType());
        switch (nowType) {
            case 1:
                // styleType is the receiver of equals, so a null styleType throws
                // NullPointerException for types 1, 3, 4 and 6.
                if (mlist.get(position).getStyleType().equals("1")) {
                    return TYPE_VIDEO2;
                } else {
                    return TYPE_VIDEO1;
                }
            case 2:
                // 问答没有自己的行布局，和未列出的类型一样用第一种文章布局
                return TYPE_ARTICLE1;
            case 3:
                // Style 1 picks the single-course row, and any other style picks the rated course
                // row.
                if (mlist.get(position).getStyleType().equals("1")) {
                    return TYPE_COURSE1;
                } else {
                    return TYPE_COURSE2;
                }
            case 4:
                if (mlist.get(position).getStyleType().equals("1")) {
                    return TYPE_ARTICLE1;
                } else if (mlist.get(position).getStyleType().equals("2")) {
                    return TYPE_ARTICLE2;
                } else {
                    return TYPE_ARTICLE3;
                }
            case 6:
                // Here style 3, not the else branch, picks the rated course row. Style 2 or any
                // other value lands on the three-image course row.
                if (mlist.get(position).getStyleType().equals("1")) {
                    return TYPE_COURSE1;
                } else if (mlist.get(position).getStyleType().equals("3")) {
                    return TYPE_COURSE2;
                } else {
                    return TYPE_COURSE3;
                }
        }
        return TYPE_ARTICLE1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself; an out-of-range position throws IndexOutOfBoundsException.
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when page 1 replaces the list and do not follow an
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder matching itemViewType is assigned below. The other seven stay null and
        // are not read in this call.
        ViewHolder0 viewHolder0 = null;
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        ViewHolder4 viewHolder4 = null;
        ViewHolder5 viewHolder5 = null;
        ViewHolder6 viewHolder6 = null;
        ViewHolder7 viewHolder7 = null;
        // The type is computed once and drives all three switches, so the inflated layout, the tag
        // key and the fields written all refer to the same row kind.
        int itemViewType = getItemViewType(position);
        // A null convertView means the list view has no recycled row of this type, so a layout is
        // inflated and its holder created. Otherwise the row came from an earlier call with the
        // same view type, and its holder is read back from the tag.
        if (convertView == null) {
            switch (itemViewType) {
                case TYPE_ARTICLE1:
                    convertView = View.inflate(context, R.layout.item_read1, null);
                    // Constructing the holder runs ButterKnife.bind, which fills its fields
                    // through ContentAdapter$ViewHolder0$$ViewBinder and fails if a required id is
                    // missing from item_read1.
                    viewHolder0 = new ViewHolder0(convertView);
                    // The key passed to setTag must be a resource id, and the matching getTag in
                    // the else branch must use the same key.
                    convertView.setTag(R.id.image_acticl, viewHolder0);
                    break;
                case TYPE_ARTICLE2:
                    convertView = View.inflate(context, R.layout.item_read4, null);
                    viewHolder1 = new ViewHolder1(convertView);
                    convertView.setTag(R.id.tv_test_acticl, viewHolder1);
                    break;
                case TYPE_ARTICLE3:
                    convertView = View.inflate(context, R.layout.item_read2, null);
                    viewHolder2 = new ViewHolder2(convertView);
                    convertView.setTag(R.id.image1_acticl, viewHolder2);
                    break;
                case TYPE_VIDEO1:
                    convertView = View.inflate(context, R.layout.item_read3, null);
                    viewHolder3 = new ViewHolder3(convertView);
                    convertView.setTag(R.id.video1, viewHolder3);
                    break;
                case TYPE_VIDEO2:
                    convertView = View.inflate(context, R.layout.item_read_video, null);
                    viewHolder4 = new ViewHolder4(convertView);
                    convertView.setTag(R.id.video2_big, viewHolder4);
                    break;
                case TYPE_COURSE1:
                    convertView = View.inflate(context, R.layout.home_item_class, null);
                    viewHolder5 = new ViewHolder5(convertView);
                    convertView.setTag(R.id.item_image_ad_big, viewHolder5);
                    break;
                case TYPE_COURSE2:
                    convertView = View.inflate(context, R.layout.item_couse, null);
                    viewHolder6 = new ViewHolder6(convertView);
                    // COURSE2 and COURSE3 both store their holders under R.id.image1_course; the
                    // key only needs to be a resource id, not a view in the row. The cast on reuse
                    // still holds because the list view hands back rows only of the same view
                    // type.
                    convertView.setTag(R.id.image1_course, viewHolder6);
                    break;
                case TYPE_COURSE3:
                    convertView = View.inflate(context, R.layout.item_read_course, null);
                    viewHolder7 = new ViewHolder7(convertView);
                    convertView.setTag(R.id.image1_course, viewHolder7);
                    break;
                case TYPE_ANSWER1:
                    break;
            }
        } else {
            // Each cast relies on the row having been built by the matching case above. A
            // different key would return null, and the first field write would then fail.
            switch (itemViewType) {
                case TYPE_ARTICLE1:
                    viewHolder0 = (ViewHolder0) convertView.getTag(R.id.image_acticl);
                    break;
                case TYPE_ARTICLE2:
                    viewHolder1 = (ViewHolder1) convertView.getTag(R.id.tv_test_acticl);
                    break;
                case TYPE_ARTICLE3:
                    viewHolder2 = (ViewHolder2) convertView.getTag(R.id.image1_acticl);
                    break;
                case TYPE_VIDEO1:
                    viewHolder3 = (ViewHolder3) convertView.getTag(R.id.video1);
                    break;
                case TYPE_VIDEO2:
                    viewHolder4 = (ViewHolder4) convertView.getTag(R.id.video2_big);
                    break;
                case TYPE_COURSE1:
                    viewHolder5 = (ViewHolder5) convertView.getTag(R.id.item_image_ad_big);
                    break;
                case TYPE_COURSE2:
                    viewHolder6 = (ViewHolder6) convertView.getTag(R.id.image1_course);
                    break;
                case TYPE_COURSE3:
                    viewHolder7 = (ViewHolder7) convertView.getTag(R.id.image1_course);
                    break;
                case TYPE_ANSWER1:
                    break;
            }
        }
        // Fills the holder from the item at position. Every branch that sets views reads
        // getImgPath().get(0), so those items need at least one image path.
        switch (itemViewType) {
            case TYPE_ARTICLE1:
                viewHolder0.tv1.setText(mlist.get(position).getTitle());
                // The read count is joined with the suffix 人已看, so a count of 120 shows as 120人已看.
                viewHolder0.lookPeople.setText(mlist.get(position).getReadnumber() + "人已看");
                viewHolder0.tvTime.setText(mlist.get(position).getTimeAgo());
                viewHolder0.authorArticl.setText(mlist.get(position).getTutor());
                // Picasso loads asynchronously. A new request into the same ImageView replaces the
                // earlier one, so a reused row ends up showing this item's image.
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.pic_lun).error(R.drawable.pic_lun).into(viewHolder0.image);
                break;
            case TYPE_ARTICLE2:
                viewHolder1.tv1.setText(mlist.get(position).getTitle());
                viewHolder1.lookPeople.setText(mlist.get(position).getReadnumber() + "人已看");
                viewHolder1.authorArticl.setText(mlist.get(position).getTutor());
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(viewHolder1.image);
                break;
            case TYPE_ARTICLE3:
                viewHolder2.title.setText(mlist.get(position).getTitle());
                viewHolder2.authorArticl.setText(mlist.get(position).getTutor());
                viewHolder2.lookPeople.setText(mlist.get(position).getReadnumber() + "人已看");
                viewHolder2.tvTime.setText(mlist.get(position).getTimeAgo());
                Log.i("acticl1", mlist.get(position).getImgPath().get(0));
                // Resets the three images before loading. A reused row whose new item has fewer
                // than three paths then shows no stale picture.
                viewHolder2.image1.setImageResource(R.drawable.ic_pic3);
                viewHolder2.image2.setImageResource(R.drawable.ic_pic3);
                viewHolder2.image3.setImageResource(R.drawable.ic_pic3);
                // The three images load only with three or more paths.
                if (mlist.get(position).getImgPath().size() >= 3) {
                    Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(viewHolder2.image1);

                    Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(1)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(viewHolder2.image2);
                    Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(2)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(viewHolder2.image3);
                }
                break;
            case TYPE_VIDEO1:
                viewHolder3.tv1.setText(mlist.get(position).getTitle());
                viewHolder3.authorArticl.setText(mlist.get(position).getTutor());
                viewHolder3.tvTime.setText(mlist.get(position).getTimeAgo());
                // getTime fills the play-time label, while getTimeAgo above fills the time-ago
                // text.
                viewHolder3.playTime.setText(mlist.get(position).getTime());
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(viewHolder3.image);
                break;
            case TYPE_VIDEO2:
                viewHolder4.tvTitle.setText(mlist.get(position).getTitle());
                viewHolder4.authorArticl.setText(mlist.get(position).getTutor());
                viewHolder4.tvTime.setText(mlist.get(position).getTimeAgo());
                viewHolder4.play_sum_time.setText(mlist.get(position).getTime());
                // setUp gives the player the video path, the list screen layout and a single-space
                // title. The thumbnail is then stretched with FIT_XY before the cover image is
                // loaded into it.
                viewHolder4.videoImage.setUp(mlist.get(position).getVideoPath(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, " ");
                viewHolder4.videoImage.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(viewHolder4.videoImage.thumbImageView);//显示截取的一帧
                break;
            case TYPE_COURSE1:
                viewHolder5.itemTvTitle.setText(mlist.get(position).getTitle());//课程标题
                // The learner count gets the suffix 人已学习, so 35 shows as 35人已学习.
                viewHolder5.peopleCount.setText(mlist.get(position).getLearnPeo() + "人已学习");//人数
                viewHolder5.price.setText(mlist.get(position).getTutor());//价格
                viewHolder5.homeItemClass.setText(mlist.get(position).getRealName());//标签
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(viewHolder5.itemImageClass);
                break;
            case TYPE_COURSE2:
                viewHolder6.itemTitle.setText(mlist.get(position).getTitle());
                viewHolder6.itemStudiedPeople.setText(mlist.get(position).getLearnPeo() + "人已学习");
                // The real price is prefixed with "¥: " and the list price with "原价 ¥: ", so
                // prices 99 and 199 show as ¥: 99 and 原价 ¥: 199.
                viewHolder6.itemPrice.setText("¥: " + mlist.get(position).getRealPrice());
                viewHolder6.itemOriginalPrice.setText("原价 ¥: " + mlist.get(position).getPrice());
                // Sets the strike-through flag on the original-price paint, so the list price is
                // drawn crossed out.
                viewHolder6.itemOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // star is parsed twice, once for the StarView and once for the label. A value of 4
                // gives setStarNum(4) and the text 4星, and a non-numeric value throws
                // NumberFormatException.
                viewHolder6.starView.setStarNum(Integer.parseInt(mlist.get(position).getStar()));
                viewHolder6.starNum.setText(Integer.parseInt(mlist.get(position).getStar()) + "星");
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(viewHolder6.couseItemImg);
                break;
            case TYPE_ANSWER1:
                break;
            case TYPE_COURSE3:
                viewHolder7.title.setText(mlist.get(position).getTitle());
                viewHolder7.authorArticl.setText(mlist.get(position).getTutor());
                viewHolder7.lookPeople.setText(mlist.get(position).getLearnPeo() + "人已学习");
                // getRealName fills the course label here, as it fills the tag label in the
                // single-course row.
                viewHolder7.tvCourse.setText(mlist.get(position).getRealName());
                Log.i("tupian", mlist.get(position).getImgPath().get(0));

                // As in the article layout, the three images are reset first, so with fewer than
                // three paths no view keeps an earlier picture.
                viewHolder7.image1Course.setImageResource(R.drawable.ic_course_single);
                viewHolder7.image2.setImageResource(R.drawable.ic_course_single);
                viewHolder7.image3.setImageResource(R.drawable.ic_course_single);
                if (mlist.get(position).getImgPath().size() >= 3) {
                    Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(viewHolder7.image1Course);
                    Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(1)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(viewHolder7.image2);
                    Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(2)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(viewHolder7.image3);
                }
                break;
        }
        return convertView;
    }

    /**
     * Holds the five views of the item_read1 article row. The fields are package-private so that
     * ContentAdapter$ViewHolder0$$ViewBinder, in the same package, can assign them.
     */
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
            // ButterKnife.bind fills every @Bind field from view, and it must run before getView
            // writes into the fields.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the item_read4 article row, which has a single image and no time text.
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
     * Holder for the item_read2 article row, whose three images getView resets and then loads.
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

    static class ViewHolder3 {
        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.author_articl)
        TextView authorArticl;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.video1)
        ImageView image;
        @Bind(R.id.play_time)
        TextView playTime;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the item_read_video row; the cover image goes into videoImage's thumbImageView.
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
     * Holder for the item_read_course row, which has three course images.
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
            ButterKnife.bind(this, view);
        }
    }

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
     * Holder for the item_couse row used by TYPE_COURSE2, including the StarView rating and both
     * prices.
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
}
