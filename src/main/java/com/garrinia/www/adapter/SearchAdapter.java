/*
 * Feeds an Android list of search results (articles, videos and courses) held in mlist, which
 * setAdapterData pages into and deleteAdapterData empties. getItemViewType maps each item's
 * numeric type and styleType strings to a layout code from 0 to 8. getView inflates that layout
 * once and keeps its ButterKnife-bound holder as a keyed tag on the row. On reuse it takes the
 * holder back from the tag, then copies the item's title, author, counts, times and prices into
 * it. Images load asynchronously through Picasso from the item's path list. The list recycles a
 * row only for an item with the same code, so the tag casts in getView hold.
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
import com.garrinia.www.bean.SearchBean;
import com.garrinia.www.utils.UIUtils;
import com.garrinia.www.view.StarView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private static final String TAG = "ContentAdapter";
    /**
     * Rows in display order, indexed directly by the position arguments of getItem,
     * getItemViewType and getView. getCount treats a null list as empty, but the other methods do
     * not check for null.
     */
    public List<SearchBean.DataBean> mlist = new ArrayList<>();
    /**
     * Used only to inflate row layouts; images are loaded with the context from UIUtils instead.
     */
    private final Context context;
    private View convertView;
    /**
     * Layout codes must lie in the range 0 to getViewTypeCount() - 1, the only values the list
     * accepts from getItemViewType.
     */
    private static final int TYPE_ARTICLE1         = 0;
    private static final int TYPE_ARTICLE2         = 1;
    private static final int TYPE_ARTICLE3         = 2;
    private static final int TYPE_VIDEO1           = 3;
    private static final int TYPE_VIDEO2           = 4;
    private static final int TYPE_COURSE1          = 5;
    private static final int TYPE_COURSE2          = 6;
    private static final int TYPE_ANSWER1          = 7;
    private static final int TYPE_COURSE3          = 8;


    /**
     * Keeps the context for inflating rows; the row list starts empty.
     */
    public SearchAdapter( Context context) {
        this.context = context;
    }

    /**
     * Loads a batch of results: currentItem 1 replaces everything, and any other value appends.
     * For example, with 10 rows shown, a call with currentItem 2 and 10 new items gives 20 rows,
     * while currentItem 1 leaves only the new 10. A null list makes addAll throw a
     * NullPointerException. notifyDataSetChanged then makes the list redraw.
     */
    public void setAdapterData(List<SearchBean.DataBean> list, int currentItem) {
        if (currentItem == 1) {
            mlist.clear();
        }
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the results and redraws, so getCount drops to 0.
     */
    public void deleteAdapterData() {
        mlist.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist == null? 0 : mlist.size();
    }

    /**
     * Nine slots, 0 through 8, cover every TYPE_ constant. Raising a constant above 8 without
     * raising this count would put its code outside the range the list allows.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }


    /**
     * Parses the item's type string as an integer. For types 1, 3, 4 and 6 it then compares
     * styleType to choose the layout; any number without a case, such as 5, keeps the initial
     * TYPE_ARTICLE1. A type that is not a whole number makes parseInt throw a
     * NumberFormatException, and a null styleType on a branch that reads it throws a
     * NullPointerException. Example: type "6" with styleType "2" is neither "1" nor "3", so the
     * row gets TYPE_COURSE3, code 8.
     */
    @Override
    public int getItemViewType(int position) {
        int tempType = TYPE_ARTICLE1;
        switch(Integer.parseInt(mlist.get(position).getType())) {
            //文章type是4
            case 1:
                // Type 1: styleType "1" picks TYPE_VIDEO2, the row with an inline video player.
                // Any other value picks TYPE_VIDEO1, which shows only a thumbnail image.
                if (mlist.get(position).getStyleType().equals("1")) {
                    tempType = TYPE_VIDEO2;
                } else {
                    tempType = TYPE_VIDEO1;
                }
                break;
            case 2:
                // 问答没有自己的行布局，和未列出的类型一样用第一种文章布局
                tempType = TYPE_ARTICLE1;
                break;
            // Type 4: styleType "1" and "2" map to the first two article layouts, and any other
            // value, including an unexpected one, gets the three-image TYPE_ARTICLE3 row.
            case 4:
                if (mlist.get(position).getStyleType().equals("1")) {
                    tempType = TYPE_ARTICLE1;
                } else if (mlist.get(position).getStyleType().equals("2")) {
                    tempType = TYPE_ARTICLE2;
                } else {
                    tempType = TYPE_ARTICLE3;
                }
                break;
            // Type 3 has only two outcomes: "1" gives TYPE_COURSE1, and everything else gives
            // TYPE_COURSE2.
            case 3:

                if (mlist.get(position).getStyleType().equals("1")) {
                    tempType = TYPE_COURSE1;
                } else {

                    tempType = TYPE_COURSE2;
                }
                break;
            // Type 6 checks "1" and then "3". Here it is "3", not the else branch, that gives
            // TYPE_COURSE2, and any other styleType gives the three-image TYPE_COURSE3.
            case 6:

                if (mlist.get(position).getStyleType().equals("1")) {
                    tempType = TYPE_COURSE1;
                } else if (mlist.get(position).getStyleType().equals("3")) {
                    tempType = TYPE_COURSE2;
                } else {
                    tempType = TYPE_COURSE3;
                }
                break;

        }
        return tempType;
    }

    /**
     * Returns the SearchBean.DataBean at position; a position outside 0 to getCount()-1 makes the
     * list throw.
     */
    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    /**
     * The id is just the position, so after setAdapterData replaces the list the same id names a
     * different item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses the row in two steps: first it obtains a holder for this row's type, then
     * it writes the item's fields into that holder. getItemViewType only returns codes that have a
     * case here, so exactly one of the eight holder locals is set, and only that one is read
     * afterwards.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder0 viewHolder0 = null;
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        ViewHolder4 viewHolder4 = null;
        ViewHolder5 viewHolder5 = null;
        ViewHolder6 viewHolder6 = null;
        ViewHolder7 viewHolder7 = null;


        // No row to reuse: inflate the layout for this type, let the holder's constructor bind its
        // views, and store the holder on the row under a type-specific id key.
        if (convertView == null) {
            switch (type) {
                case TYPE_ARTICLE1:
                    convertView = View.inflate(context, R.layout.item_read1, null);
                    viewHolder0 = new ViewHolder0(convertView);
                    convertView.setTag(R.id.image_acticl,viewHolder0);
                    break;
                case TYPE_ARTICLE2:
                    convertView = View.inflate(context, R.layout.item_read4, null);
                    viewHolder1 = new ViewHolder1(convertView);
                    convertView.setTag(R.id.tv_test_acticl,viewHolder1);
                    break;
                case TYPE_ARTICLE3:
                    convertView  = View.inflate(context,R.layout.item_read2, null);
                    viewHolder2 = new ViewHolder2(convertView);
                    convertView.setTag(R.id.image1_acticl,viewHolder2);
                    break;
                case TYPE_VIDEO1:
                    convertView  = View.inflate(context,R.layout.item_read3, null);
                    viewHolder3 = new ViewHolder3(convertView);
                    convertView.setTag(R.id.video1,viewHolder3);
                    break;
                case TYPE_VIDEO2:
                    convertView  = View.inflate(context,R.layout.item_read_video, null);
                    viewHolder4 = new ViewHolder4(convertView);
                    convertView.setTag(R.id.video2_big,viewHolder4);
                    break;
                case TYPE_COURSE1:
                    convertView = View.inflate(context, R.layout.home_item_class, null);
                    viewHolder5 = new ViewHolder5(convertView);
                    convertView.setTag(R.id.item_image_ad_big, viewHolder5);
                    break;
                case TYPE_COURSE2:
                    convertView = View.inflate(context, R.layout.item_couse, null);
                    viewHolder6 = new ViewHolder6(convertView);
                    // TYPE_COURSE2 and TYPE_COURSE3 share the key image1_course. A recycled row
                    // always carries the same type, so the cast on reuse still finds the right
                    // holder class.
                    convertView.setTag(R.id.image1_course, viewHolder6);
                    break;
                case TYPE_COURSE3:
                    convertView = View.inflate(context, R.layout.item_read_course, null);
                    viewHolder7= new ViewHolder7(convertView);
                    convertView.setTag(R.id.image1_course, viewHolder7);
                    break;
            }

        } else {
           // Reads the holder back with the same key used when the row was inflated. If a key
           // changed in one branch but not the other, getTag would return null and the fill step
           // would throw a NullPointerException.
           switch (type) {
               case TYPE_ARTICLE1:
                   viewHolder0 = (ViewHolder0)convertView.getTag(R.id.image_acticl);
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
           }
        }

        // Fill step: every case reads getImgPath().get(0) at least once, so an item with an empty
        // path list fails here.
        switch (type) {
            case TYPE_ARTICLE1:
                // A read number of 120 shows as "120人已看". Picasso's into replaces any earlier
                // request on the same ImageView, so a recycled row ends up with this item's
                // picture, not a late one from its previous item.
                viewHolder0.tv1.setText(mlist.get(position).getTitle());
                viewHolder0.lookPeople.setText(mlist.get(position).getReadnumber()+"人已看");
                viewHolder0.tvTime.setText(mlist.get(position).getTimeAgo());
                viewHolder0.authorArticl.setText(mlist.get(position).getTutor());
                //图片的集合  获取到第一个
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.pic_lun).error(R.drawable.pic_lun).into(viewHolder0.image);
                break;
            case TYPE_ARTICLE2:
                    viewHolder1.tv1.setText(mlist.get(position).getTitle());
                    viewHolder1.lookPeople.setText(mlist.get(position).getReadnumber()+"人已看");
                    viewHolder1.authorArticl.setText(mlist.get(position).getTutor());
                    //图片的集合  获取到第一个
                    Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(viewHolder1.image);
                break;
            case TYPE_ARTICLE3:
                viewHolder2.title.setText(mlist.get(position).getTitle());
                viewHolder2.authorArticl.setText(mlist.get(position).getTutor());
                viewHolder2.lookPeople.setText(mlist.get(position).getReadnumber()+"人已看");
                viewHolder2.tvTime.setText(mlist.get(position).getTimeAgo());
                // Logs the first path under the tag acticl1; this get(0) runs whatever the list
                // size is.
                Log.i("acticl1",mlist.get(position).getImgPath().get(0));
                // Resets the three images before the conditional load below. Otherwise a recycled
                // row with fewer than three paths would keep the previous item's pictures.
                viewHolder2.image1.setImageResource(R.drawable.ic_pic3);
                viewHolder2.image2.setImageResource(R.drawable.ic_pic3);
                viewHolder2.image3.setImageResource(R.drawable.ic_pic3);
                // The three images are loaded only when there are at least three paths.
                if (mlist.get(position).getImgPath().size() >= 3) {
                    // Paths beyond the third are not shown. With exactly two paths, all three
                    // slots keep the ic_pic3 image set above.
                    Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(viewHolder2.image1);
                    Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(1)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(viewHolder2.image2);
                    Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(2)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(viewHolder2.image3);
                }
                break;
            case TYPE_VIDEO1:
                // playTime shows getTime and tvTime shows getTimeAgo, two separate fields. The
                // picture is a plain image loaded into the bound ImageView.
                viewHolder3.tv1.setText(mlist.get(position).getTitle());
                viewHolder3.authorArticl.setText(mlist.get(position).getTutor());
                viewHolder3.tvTime.setText(mlist.get(position).getTimeAgo());
                viewHolder3.playTime.setText(mlist.get(position).getTime());
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_aticl_small).error(R.drawable.ic_aticl_small).into(viewHolder3.image);
                break;
            case TYPE_VIDEO2:
                viewHolder4.tvTitle.setText(mlist.get(position).getTitle());   //title
                viewHolder4.authorArticl.setText(mlist.get(position).getTutor());  //讲师名字
                viewHolder4.tvTime.setText(mlist.get(position).getTimeAgo());  //上传时间  几分钟前
                viewHolder4.play_sum_time.setText(mlist.get(position).getTime());    //视频总时长
                // Gives the player the item's video path in the player class's list-screen mode,
                // with " " as its extra argument. This runs on every bind, so a recycled player is
                // switched to the new path.
                viewHolder4.videoImage.setUp(mlist.get(position).getVideoPath(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, " ");  //播放路径
                //预览图拉伸铺满控件
                viewHolder4.videoImage.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Picasso draws the first path into the player's thumbImageView, which is scaled
                // by the FIT_XY set above.
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(viewHolder4.videoImage.thumbImageView);
                break;
            case TYPE_COURSE1:
                // A learner count of 35 shows as "35人已学习", and homeItemClass shows getRealName.
                viewHolder5.itemTvTitle.setText(mlist.get(position).getTitle());
                viewHolder5.peopleCount.setText(mlist.get(position).getLearnPeo() + "人已学习");
                viewHolder5.price.setText(mlist.get(position).getTutor());
                viewHolder5.homeItemClass.setText(mlist.get(position).getRealName());
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(viewHolder5.itemImageClass);
                break;
            case TYPE_COURSE2:
                viewHolder6.itemTitle.setText(mlist.get(position).getTitle());
                viewHolder6.itemStudiedPeople.setText(mlist.get(position).getLearnPeo() + "人已学习");
                // Only a zero such as "0" or "0.00" shows as free, while "9.9" or "0.5" shows
                // "¥: 9.9" with the original price struck through. An empty string clears both
                // texts, so a recycled row keeps no old price.
                String realPrice = mlist.get(position).getRealPrice();
                // getRealPrice must not be null, because equals is called on it.
                if (!realPrice.equals("")) {
                    if (realPrice.matches("0+(\\.0+)?")) {
                        viewHolder6.itemPrice.setText("免费");
                        viewHolder6.itemOriginalPrice.setText("");
                    } else {
                        viewHolder6.itemPrice.setText("¥: " + realPrice);
                        viewHolder6.itemOriginalPrice.setText("原价 ¥: " + mlist.get(position).getPrice());
                        // setFlags replaces the paint's whole flag set with the strike-through
                        // flag. The other branches only empty the text, so on a reused row the
                        // flag stays set but has no text to strike.
                        viewHolder6.itemOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    viewHolder6.itemPrice.setText("");
                    viewHolder6.itemOriginalPrice.setText("");
                }
                // getStar must be a whole-number string. For example, "4" gives four stars in
                // starView and the text "4星", while "4.5" makes parseInt throw a
                // NumberFormatException.
                viewHolder6.starView.setStarNum(Integer.parseInt(mlist.get(position).getStar()));
                viewHolder6.starNum.setText(Integer.parseInt(mlist.get(position).getStar()) +"星");
                Picasso.with(UIUtils.getContext()).load(mlist.get(position).getImgPath().get(0)).placeholder(R.drawable.ic_course_single).error(R.drawable.ic_course_single).into(viewHolder6.couseItemImg);
                break;
            case TYPE_COURSE3:
                viewHolder7.title.setText(mlist.get(position).getTitle());
                viewHolder7.authorArticl.setText(mlist.get(position).getTutor());
                viewHolder7.lookPeople.setText(mlist.get(position).getLearnPeo()+"人已学习");
                viewHolder7.tvCourse.setText(mlist.get(position).getRealName());
                // Logs the first path under the tag tupian; as in TYPE_ARTICLE3, this read needs
                // at least one path.
                Log.i("tupian",mlist.get(position).getImgPath().get(0));
                // As in TYPE_ARTICLE3, the images are reset first and load only when at least
                // three paths exist, so fewer paths leave none of the previous row's images.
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
        // Returns the same view it filled, whether newly inflated or reused, so the list can
        // recycle it for later items of this type.
        return convertView;
    }

    //图文一张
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


        /**
         * Binding happens once per inflated row; afterwards the holder lives in that row's tag and
         * is reused along with it.
         */
        ViewHolder0(View view) {
            ButterKnife.bind(this, view);
        }
    }
    //文章 小图
    static class ViewHolder1 {
        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.author_articl)
        TextView authorArticl;
        @Bind(R.id.look_people)
        TextView lookPeople;
        @Bind(R.id.tv_test_acticl)
        TextView tvTest;
        @Bind(R.id.image)
        ImageView image;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }
    //图文多图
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
    //视频小
    static class ViewHolder3 {
        @Bind(R.id.tv_1)
        TextView tv1;
        @Bind(R.id.author_articl)
        TextView authorArticl;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.play_time)
        TextView playTime;
        /**
         * Bound as a plain ImageView although its id is video1; this row type shows only a
         * thumbnail.
         */
        @Bind(R.id.video1)
        ImageView image;


        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }
    //视频大
    static class ViewHolder4 {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.author_articl)
        TextView authorArticl;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.play_sum_time)
        TextView play_sum_time;
        /**
         * The video player view; getView configures its path and loads its thumbnail on each bind.
         */
        @Bind(R.id.video2_big)
        JCVideoPlayerStandard videoImage;

        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }
    }
    //课程一张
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
    //课程 带价格和星级
    static class ViewHolder6 {
        @Bind(R.id.couse_item_img)
        ImageView couseItemImg;
        @Bind(R.id.item_title)
        TextView itemTitle;
        /**
         * getView sets the star count here with setStarNum from the parsed star string.
         */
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
    //课程多图
    static class ViewHolder7 {
        @Bind(R.id.title)
        TextView title;

        /**
         * image1_course is also the key under which getView stores this holder, and ViewHolder6 as
         * well.
         */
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
}
