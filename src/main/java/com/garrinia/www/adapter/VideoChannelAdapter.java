/*
 * Feeds a list of mixed rows: entries whose type is "1" render as video rows, and every other
 * entry as a course row, each with its own layout and a holder cached in the row's tags. Data
 * arrives in pages through setAdapterData, where page 1 replaces the rows and later pages append.
 * For video rows getView also wires click handlers: the comment area and share icon send users
 * without a stored member id to login and otherwise open a comment page or a share panel, and the
 * collect icon posts a collection toggle, then updates the item's state and, if the row still
 * shows that item, its icon.
 */
package com.garrinia.www.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.CollectedBean;
import com.garrinia.www.bean.VideoVideoBean;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.garrinia.www.view.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class VideoChannelAdapter extends BaseAdapter {
    /**
     * Rows in display order; the field is public, so code that changes it directly must call
     * notifyDataSetChanged itself.
     */
    public List<VideoVideoBean.DataBeanX> list = new ArrayList<>();

    private final Context context;

    public VideoChannelAdapter(Context context, FragmentActivity fragmentActivity) {
        this.context = context;
        this.fragmentActivity =fragmentActivity;
    }

    /**
     * Serves as the host for the share panel and the share thumbnail image, while context handles
     * inflation, image loading and starting activities.
     */
    private   final FragmentActivity fragmentActivity;
    /**
     * currentItem acts as a page number: 1 clears the rows before adding, so a refresh replaces
     * them, and any other value, including 0, appends. For example, page 1 with 10 items and then
     * page 2 with 10 items leaves 20 rows.
     */
    public void setAdapterData(List<VideoVideoBean.DataBeanX> data, int currentItem) {
        if (currentItem == 1) {
            list.clear();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Leaves the adapter with zero rows and redraws the list.
     */
    public void deleteData() {
        list.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return  list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so an id follows the slot, not the entry, when data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row kinds; the values must stay within 0 to getViewTypeCount() minus 1, because the list
     * uses them to choose which recycled views to hand back.
     */
    private static final int TYPE_COURSE = 0;
    private static final int TYPE_VIDEO = 1;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "1" selects a video row; any other value gives a course row, and a
        // null type throws.
        return list.get(position).getType().equals("1") ? TYPE_VIDEO : TYPE_COURSE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHold1 viewHolder1 = null;
        ViewHold2 viewHolder2 = null;
        // A recycled view always comes from the same row type, since getItemViewType keeps the
        // kinds apart, so the holder stored under that type's tag key is present.
        if (convertView != null) {
            switch (type) {
                case TYPE_COURSE:
                    viewHolder1 = (ViewHold1) convertView.getTag(R.id.home_item_class);
                    break;
                case TYPE_VIDEO:
                    viewHolder2 = (ViewHold2) convertView.getTag(R.id.title_tag2);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_COURSE:
                    convertView = View.inflate(context, R.layout.home_item_class, null);
                    viewHolder1 = new ViewHold1(convertView);
                    // The holder is stored under a view id key rather than with plain setTag, and
                    // reading it back requires the same key for that row type.
                    convertView.setTag(R.id.home_item_class, viewHolder1);
                    break;
                case TYPE_VIDEO:
                    convertView = View.inflate(context, R.layout.video_channel_item1, null);
                    viewHolder2 = new ViewHold2(convertView);
                    convertView.setTag(R.id.title_tag2, viewHolder2);
                    break;
            }
        }
        switch (type) {
            case TYPE_COURSE:
                viewHolder1.itemTvTitle.setText(list.get(position).getTitle());
                // Only the first image path is shown, so each course entry needs at least one
                // path.
                Picasso.with(context).load(list.get(position).getImgPath().get(0)).placeholder(R.drawable.pic_lun).into(viewHolder1.itemImageClass);
                // The label is a fixed prefix followed by the entry's real name.
                viewHolder1.homeItemClass.setText("免费" + list.get(position).getRealName());
                viewHolder1.peopleCount.setText(list.get(position).getLearnPeo() + "人已学习");
                break;
            case TYPE_VIDEO:
                // The first nested data entry decides the author line: type 2 shows its own name,
                // and any other type shows a fixed author label. Both branches load the same
                // avatar field.
                if (list.get(position).getData().get(0).getType() == 2) {
                    viewHolder2.tvAuthor.setText(list.get(position).getData().get(0).getCotuIdorName());
                    Picasso.with(context).load(list.get(position).getData().get(0).getCotuIdorImg()).placeholder(R.drawable.pic_lun).into(viewHolder2.imageHead);
                } else {
                    viewHolder2.tvAuthor.setText("示例TV");
                    Picasso.with(context).load(list.get(position).getData().get(0).getCotuIdorImg()).placeholder(R.drawable.pic_lun).into(viewHolder2.imageHead);
                }
                // The player is set to list layout with a blank title, so the row title comes only
                // from the title view.
                viewHolder2.jcVideoPlayer.setUp(list.get(position).getVideoPath(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, " ");
                viewHolder2.title.setText(list.get(position).getTitle());
                // Only the first channel label is shown.
                viewHolder2.titleTag1.setText(list.get(position).getChannleLabel().get(0));
                String state = list.get(position).getState();
                // A null state and "0" both show the not-collected icon; any other value shows the
                // collected icon.
                if (state != null) {
                    if ("0".equals(list.get(position).getState())) {
                        viewHolder2.icColect.setImageResource(R.drawable.ic_colect);
                    } else {
                        viewHolder2.icColect.setImageResource(R.drawable.ic_colecte_dot);
                    }
                } else {
                    viewHolder2.icColect.setImageResource(R.drawable.ic_colect);
                }

                // Clears any background on the second tag view, which matters because rows are
                // recycled between entries.
                viewHolder2.titleTag2.setBackgroundResource(0);
                // 记下这一行显示的条目，收藏的回复据此判断行是否已被复用
                viewHolder2.icColect.setTag(list.get(position));
                // The comment count arrives as a string and must be a decimal integer, or parseInt
                // throws. Zero hides the badge; for example 7 shows "7", and 100 or more shows
                // "99+".
                int tmpCommentNum = Integer.parseInt(list.get(position).getCommentNum());
                if (tmpCommentNum == 0) {
                    viewHolder2.commentNum.setVisibility(View.GONE);
                } else {
                    viewHolder2.commentNum.setVisibility(View.VISIBLE);
                    if (tmpCommentNum >= 100) {
                        viewHolder2.commentNum.setText("99+");
                    } else {
                        viewHolder2.commentNum.setText(list.get(position).getCommentNum());
                    }
                }
                // Listeners are replaced on every bind, so a recycled row always acts on the
                // position it currently shows.
                viewHolder2.flCommentTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty stored member id counts as logged out and leads to the login
                        // screen; otherwise the comment page address carries the member id and
                        // this item's id.
                        String member = SPUtils.getString(context, "member");
                        if ("".equals(member)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, WebPlayVideoActivity.class);
                            intent.putExtra("comment", "http://edu.example/h5/serlvet/CommentController?method=toDetail&memberId=" + member + "&resourceId=" + String.valueOf(list.get(position).getId()) + "&type=3&appFlag=1");
                            context.startActivity(intent);
                        }
                    }
                });

                // The duration is shown as received, without formatting.
                String videoTime = list.get(position).getVideoTime();
                viewHolder2.playSumTime.setText(videoTime);
                // FIT_XY stretches the cover to fill the player's thumbnail whatever its aspect
                // ratio.
                viewHolder2.jcVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(context).load(list.get(position).getVideoImg()).placeholder(R.drawable.video_empt).into(viewHolder2.jcVideoPlayer.thumbImageView);
                viewHolder2.icFarword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String member = SPUtils.getString(context, "member");
                        if ("".equals(member)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // The share callbacks only show toasts: the favorite target gets a
                            // collected message, other targets a shared message, and errors an
                            // error message, while start and cancel do nothing.
                            UMShareListener umShareListener = new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    if (share_media.name().equals("WEIXIN_FAVORITE")) {
                                        ToastUtils.CenterShow(share_media + "收藏成功了");
                                    } else {
                                        ToastUtils.CenterShow(share_media + "分享成功了");
                                    }
                                }
                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtils.CenterShow(share_media + "分享出错了");
                                }
                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                }
                            };
                            // The shared link appends the video id and the member id to the
                            // configured base address.
                            UMWeb umWeb = new UMWeb(Config.WEBVIDEODETAI+ "videoId=" + list.get(position).getId() + "&memberId=" + member);
                            UMImage umImage = new UMImage(fragmentActivity, R.drawable.ic_thumb);
                            umWeb.setTitle(list.get(position).getTitle());//标题
                            umWeb.setThumb(umImage);  //缩略图
                            umWeb.setDescription("【示例app】——中国最实用的两性情感资讯平台，为用户提供文章，视频等一站式两性情感内容服务，更有在线课程学习，专家导师咨询，即时烦恼倾诉，两性专业测评等特色功能，为你解决生活中各种情感问题。更有百万网友在平台上免费回答你的提问，与你一同成长！下载地址:");//描述

                            // Opens the share panel limited to six targets, with the listener
                            // above receiving the outcome.
                            new ShareAction(fragmentActivity).withMedia(umWeb)
                                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                    .setCallback(umShareListener)
                                    .open();
                        }
                    }
                });

                // This final copy lets the asynchronous callback update the same holder's icon
                // after the request returns, while the holder still shows the same item.
                final ViewHold2 finalViewHolder = viewHolder2;
                viewHolder2.icColect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other two handlers, a missing member id does not lead to
                        // login; null becomes an empty id and the request is still sent.
                        String member = SPUtils.getString(context, "member");
                        // The item is captured before the request, so the callback updates the
                        // entry that was tapped even if the row shows another entry by then.
                        final VideoVideoBean.DataBeanX item = list.get(position);
                        if (member == null) {
                            member = "";
                        }
                        BasePost basePost = new BasePost();
                        // The request body holds the member id, the item's id as a string and a
                        // fixed relation type of "1".
                        HashMap<String, Object> hashmap = new HashMap<>();
                        hashmap.put("memberId", member);
                        hashmap.put("relationId", String.valueOf(list.get(position).getId()));
                        hashmap.put("relationType", "1");
                        basePost.loadData("http://edu.example/interface/rest/app/member/memberCollection",
                                hashmap, new BasePost.CallBack() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.i("VideoChannelAdapter", e.toString());
                                        ToastUtils.ToastShow(context, null, "操作失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.i("VideoChannelAdapter", response);
                                        Gson gson = new Gson();
                                        // The response must be JSON that maps to CollectedBean;
                                        // malformed text makes Gson throw inside this callback.
                                        CollectedBean collectedBean = gson.fromJson(response, CollectedBean.class);
                                        ToastUtils.ToastShow(context, null, collectedBean.getMsg());
                                        // The icon is switched only by the exact success message.
                                        // Any other non-null message shows the not-collected icon,
                                        // and a null message only shows the failure toast. The
                                        // item keeps the state for a rebind; a row recycled for
                                        // another item keeps its own icon.
                                        if (collectedBean.getMsg() != null) {
                                            // Stores the values that getView reads back when the
                                            // row is bound again: "1" for collected and "0" for
                                            // not collected.
                                            item.setState(collectedBean.getMsg().equals("收藏成功") ? "1" : "0");
                                            // Compares by reference with the item stored in the
                                            // icon's tag at bind time; a mismatch means the row
                                            // now shows another entry.
                                            if (finalViewHolder.icColect.getTag() != item) {
                                                return;
                                            }
                                            if (collectedBean.getMsg().equals("收藏成功")) {
                                                finalViewHolder.icColect.setImageResource(R.drawable.ic_colecte_dot);
                                            } else {
                                                finalViewHolder.icColect.setImageResource(R.drawable.ic_colect);
                                            }
                                        } else {
                                            ToastUtils.ToastShow(context, null, "操作失败");
                                        }
                                    }
                                });
                    }
                });
                break;
        }
        // Returns the reused or newly inflated row, filled for this position.
        return convertView;
    }

    /**
     * Holds the views of a video row; the constructor binds them through the generated binder, so
     * the fields are set once for each inflated row and reused while it is recycled.
     */
    static class ViewHold2 {
        ViewHold2(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @Bind(R.id.play_sum_time)
        TextView playSumTime;


        @Bind(R.id.video_path)
        JCVideoPlayerStandard jcVideoPlayer;
        @Bind(R.id.title_video)
        TextView title;
        @Bind(R.id.image_head)
        CircleImageView imageHead;
        @Bind(R.id.tv_author)
        TextView tvAuthor;
        @Bind(R.id.title_tag1)
        TextView titleTag1;
        @Bind(R.id.title_tag2)
        TextView titleTag2;
        @Bind(R.id.ic_colect)
        ImageView icColect;
        @Bind(R.id.ic_farword)
        ImageView icFarword;
        @Bind(R.id.comment_num)
        TextView commentNum;
        @Bind(R.id.fl_comment_tag)
        FrameLayout flCommentTag;
    }


    /**
     * Holds the views of a course row, bound once when the row is inflated and reused while it is
     * recycled.
     */
    static class ViewHold1 {
        ViewHold1(View convertView) {
            ButterKnife.bind(this, convertView);
        }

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
    }
}
