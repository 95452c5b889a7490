/*
 * Builds and drives the home screen's class-center panel. createrHomeView inflates the layout,
 * binds the views, registers click handling and starts two network loads. The learner-count reply
 * goes to the holder's own onResponse; the daily-video reply goes to an anonymous callback, which
 * stores the video in data and its like count in dianzanNum. The click handlers, sharing and the
 * like toggle read those fields later. onClick routes each click by view id to a tab switch, an
 * activity launch, the share panel, or a like request whose reply moves the shown count.
 */
package com.garrinia.www.holder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.R;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.activity.MoreVideoActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.EveryDayVideoBean;
import com.garrinia.www.bean.HomeScalBarHolderBean;
import com.garrinia.www.bean.ThumbsUpBean;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.garrinia.www.utils.UIUtils;
import com.garrinia.www.view.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the callback for the learner-count request (onError and onResponse below) and as the
 * single click listener for the views registered in initlistener; onClick tells the sources apart
 * by view id.
 */
public class HomeClassCenterHolder implements BasePost.CallBack, View.OnClickListener {

    /**
     * Serves as the context for inflation, Picasso, resources and the share panel; the tv_class
     * click casts it to MainActivity.
     */
    private final FragmentActivity fragmentActivity;
    private EveryDayVideoBean everyDayVideoBean;
    /**
     * Holds the like count shown on thumbsUp. The daily-video reply seeds it, and each confirmed
     * like or cancel moves it by one; the display is taken from this field, not from a new fetch,
     * so 7 becomes 8 after a like.
     */
    private int dianzanNum;

    @Bind(R.id.tv_class)
    ImageView tvClass;
    @Bind(R.id.tv_class1)
    TextView tvClass1;
    @Bind(R.id.tv_class2)
    TextView tvClass2;
    @Bind(R.id.tv_class3)
    TextView tvClass3;
    @Bind(R.id.tv_class4)
    TextView tvClass4;
    @Bind(R.id.reservation_specialist)
    ImageView reservationSpecialist;
    @Bind(R.id.love_answer)
    ImageView loveAnswer;
    @Bind(R.id.video)
    TextView video;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.tv_day_title)
    TextView tvDayTitle;
    @Bind(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @Bind(R.id.thumbs_up)
    TextView thumbsUp;
    @Bind(R.id.farword)
    TextView farword;
    @Bind(R.id.video_image)
    JCVideoPlayerStandard videoImage;
    @Bind(R.id.author_image)
    CircleImageView authorImage;

    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.tv_recommend_read)
    TextView tvRecommendRead;

    /**
     * Holds the daily video from the last reply. It stays null until a reply with data arrives,
     * and the title, teacher-name, share and like actions do nothing while it is null.
     */
    private EveryDayVideoBean.DataBean data;


    public HomeClassCenterHolder(FragmentActivity fragmentActivity) {
            this.fragmentActivity = fragmentActivity;
        }

    /**
     * Binding has to come before initContentView, because listener registration and both response
     * handlers touch the bound fields. Each call inflates a fresh view, rebinds the fields to it
     * and sends both requests again.
     */
    public View createrHomeView() {
        View homeClassHomeView = View.inflate(fragmentActivity, R.layout.home_class_center, null);
        ButterKnife.bind(this, homeClassHomeView);
        //加载数据
        if (homeClassHomeView != null) {
            initContentView();
        }
        return homeClassHomeView;
    }

    private void initContentView() {
        initlistener();
        initDate();
    }

    /**
     * Sends two requests through one BasePost: the learner-count request reports to this holder,
     * and the daily-video request reports to the anonymous callback below.
     */
    public void initDate(){
        ////----热门类----
        BasePost basePost = new BasePost();
        //访问网络数据
        basePost.loadData("http://edu.example/interface/rest/app/home/mainRoll",null,this);
        ////----每日一学----
        HashMap<String, Object> map = new HashMap<>();
        String member = SPUtils.getString(fragmentActivity, "member");
        // A missing or empty stored member becomes "0", so the daily-video request always carries
        // a memberId.
        if(member == null || "".equals(member)){
            member = "0";
        }
        map.put("memberId",member);

        basePost.loadData("http://edu.example/interface/rest/app/home/aQuarterOfADay",map,new BasePost.CallBack (){

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is only logged; the panel keeps what it already shows, and data stays
                // as it was.
                Log.e("HomeClassCenterHolder",e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // Each reply replaces everyDayVideoBean and data, so later clicks act on the
                // newest video.
                everyDayVideoBean = gson.fromJson(response, EveryDayVideoBean.class);
                data = everyDayVideoBean.getData();
                if(data != null){
                    tvDayTitle.setText(everyDayVideoBean.getData().getTitle());
                    tvTeacherName.setText(everyDayVideoBean.getData().getTutorName());
                    dianzanNum = everyDayVideoBean.getData().getDianzanNum();
                    // The int is joined to "" so that the String overload of setText runs;
                    // setText(int) would read the number as a string resource id.
                    thumbsUp.setText(""+everyDayVideoBean.getData().getDianzanNum());
                    farword.setText(""+everyDayVideoBean.getData().getForwardingNumber());
                    ////----视频播放----
                    if(everyDayVideoBean.getData().getVideoPath() != null){
                        videoImage.setUp(everyDayVideoBean.getData().getVideoPath(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL," ");
                    }
                    videoImage.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Picasso shows video_empt while loading and keeps it if loading fails; the
                    // tutor photo falls back to head_image the same way.
                    Picasso.with(fragmentActivity).load(everyDayVideoBean.getData().getImgPath()).placeholder(R.drawable.video_empt).error(R.drawable.video_empt).into(videoImage.thumbImageView);
                    Picasso.with(fragmentActivity).load(everyDayVideoBean.getData().getTutorImg()).placeholder(R.drawable.head_image).error(R.drawable.head_image).into(authorImage);
                }
                else{
                    // With no data the player gets an empty source, and the slot shows the
                    // placeholder thumbnail.
                    videoImage.setUp("", JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL," ");
                    videoImage.thumbImageView.setImageResource(R.drawable.video_empt);
                }

            }
        });

    }



    /**
     * Nine views get this holder as their listener; tvDay, tvClass1 to tvClass4, videoImage,
     * authorImage and tvRecommendRead get none here.
     */
    private void initlistener() {
        tvClass.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        video.setOnClickListener(this);
        reservationSpecialist.setOnClickListener(this);
        loveAnswer.setOnClickListener(this);
        thumbsUp.setOnClickListener(this);
        farword.setOnClickListener(this);
        tvDayTitle.setOnClickListener(this);
        tvTeacherName.setOnClickListener(this);
    }


    /**
     * A failed learner-count request is ignored, leaving the four counts as they were.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    /**
     * Fills tvClass1 to tvClass4 from learnPeo in order. For ["12", "5"] they read "12", "5", "0",
     * "0"; when the reply has no data, all four read "0".
     */
    @Override
    public void onResponse(String response, int id) {
        Gson gson = new Gson();
        HomeScalBarHolderBean scaleHolderBean = gson.fromJson(response, HomeScalBarHolderBean.class);
        if(scaleHolderBean.getData() != null){
            List<String> learnPeo = scaleHolderBean.getData().getLearnPeo();
            // A non-empty list fills the four counts, a missing entry showing "0"; an empty list
            // leaves the counts untouched.
            if(!learnPeo.isEmpty()){
                tvClass1.setText(learnPeo.get(0));
                tvClass2.setText(learnPeo.size() > 1 ? learnPeo.get(1) : "0");
                tvClass3.setText(learnPeo.size() > 2 ? learnPeo.get(2) : "0");
                tvClass4.setText(learnPeo.size() > 3 ? learnPeo.get(3) : "0");
            }
        }
        else{
            tvClass1.setText("0");
            tvClass2.setText("0");
            tvClass3.setText("0");
            tvClass4.setText("0");
        }

    }

    @Override
    public void onClick(View v) {
        // A null member becomes "", so the detail URL ends in "memberId=" rather than
        // "memberId=null".
        String member = SPUtils.getString(UIUtils.getContext(), "member");
        if(member == null){
            member = "";
        }
        switch (v.getId()) {
            // Switches MainActivity to the course tab; this cast needs fragmentActivity to be a
            // MainActivity.
            case R.id.tv_class:
                ((MainActivity) fragmentActivity).chooseMenu(FragmentFactory.FRAGMENT_COURSE);
                break;
            // Both of these entries only show the same centered notice and open nothing.
            case R.id.reservation_specialist:
                ToastUtils.CenterShow("后续开放");
                break;
            case R.id.love_answer:
                ToastUtils.CenterShow("后续开放");
                break;
            case R.id.video:

                Intent intent1 = new Intent(UIUtils.getContext(), MoreVideoActivity.class);
                // The intents from this entry and from tv_more differ only in this extra: "1"
                // here, "0" there.
                intent1.putExtra("video","1");
                //在activity之外使用
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent1);

                break;

            case R.id.tv_day_title:
                ////----视频详情----
                if (data != null) {
                    Intent intent2 = new Intent(UIUtils.getContext(), WebPlayVideoActivity.class);
                    intent2.putExtra("video",
                            Config.WEBVIDEODETAI + "videoId=" + data.getId() + "&memberId=" + member);
                    //在activity之外使用
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent2);
                }
                break;

            case R.id.farword:
                share();
                break;
            case R.id.thumbs_up:
                thumbsUp();
                break;
            case R.id.tv_teacher_name:
                ////----视频详情----
                if (data != null) {
                    Intent intent5 = new Intent(UIUtils.getContext(), WebPlayVideoActivity.class);
                    intent5.putExtra("video",
                            Config.WEBVIDEODETAI + "videoId=" + data.getId() + "&memberId=" + member);
                    //在activity之外使用
                    intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent5);
                }
                break;

            case R.id.tv_more:

                Intent intent6 = new Intent(UIUtils.getContext(), MoreVideoActivity.class);
                intent6.putExtra("video","0");
                //在activity之外使用
                intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent6);

                break;
        }
    }

    /**
     * Opens the share panel for the current video with six targets. The shared link is the same
     * detail URL onClick builds, with data's title, the ic_thumb picture and a fixed description.
     * Nothing opens while data is null.
     */
    private void share() {
        String member = SPUtils.getString(UIUtils.getContext(), "member");
        if(member == null){
            member = "";
        }
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                // Compares the enum constant's name, so a WeChat favorite is reported as saved
                // instead of shared.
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

        if(data != null){
            UMWeb web = new UMWeb(Config.WEBVIDEODETAI + "videoId=" + data.getId() + "&memberId=" + member);
            UMImage thumb = new UMImage(fragmentActivity, R.drawable.ic_thumb);
            web.setTitle(data.getTitle());//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription("【心语app】——中国最实用的两性情感资讯平台，为用户提供文章，视频等一站式两性情感内容服务，更有在线课程学习，专家导师咨询，即时烦恼倾诉，两性专业测评等特色功能，为你解决生活中各种情感问题。更有百万网友在平台上免费回答你的提问，与你一同成长！下载地址:");//描述
            new ShareAction(fragmentActivity)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                    .setCallback(umShareListener)
                    .open();
        }
    }


    /**
     * With no stored member (null or empty), it opens LoginActivity with Return set to "back" and
     * sends nothing. Otherwise it posts memberId, the video id as resourceId and type "1", and the
     * reply's msg decides the update. The cancel message lowers dianzanNum by one and shows
     * ic_thumbs_not; the like message raises it by one and shows ic_thumbs. Any other non-null msg
     * shows a failure toast, and a null msg changes nothing. With a count of 7, a cancel shows 6.
     */
    private void thumbsUp() {

        String member = SPUtils.getString(fragmentActivity, "member");
        if(member == null || "".equals(member)){
            Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
            //在activity之外使用
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Return", "back");
            UIUtils.getContext().startActivity(intent);
        }else {
            // If the user is logged in but the daily video has not arrived yet, the tap does
            // nothing.
            if(data != null) {
                BasePost basePost = new BasePost();
                //访问网络数据
                HashMap<String, Object> hashmap = new HashMap<>();
                hashmap.put("memberId", member);
                hashmap.put("resourceId", String.valueOf(data.getId()));
                hashmap.put("type", "1");
                basePost.loadData("http://edu.example/interface/rest/app/member/praise", hashmap, new BasePost.CallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("HomeClassCenterHolder", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("HomeClassCenterHolder", "======" + response);

                        Gson gson = new Gson();
                        ThumbsUpBean thumbsUpBean = gson.fromJson(response, ThumbsUpBean.class);
                        if (thumbsUpBean.getMsg() != null) {
                            if ("取消成功".equals(thumbsUpBean.getMsg())) {
                                dianzanNum = dianzanNum - 1;
                                thumbsUp.setText(dianzanNum+"");
                                Drawable drawable = fragmentActivity.getResources().getDrawable(R.drawable.ic_thumbs_not);
                                // setCompoundDrawables draws with the drawable's own bounds, so
                                // they are set to its minimum size; with empty bounds the icon
                                // would not show.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                thumbsUp.setCompoundDrawables(drawable, null, null, null);
                                thumbsUp.setText(dianzanNum+"");
                            } else if ("点赞成功".equals(thumbsUpBean.getMsg())) {
                                Drawable drawable = fragmentActivity.getResources().getDrawable(R.drawable.ic_thumbs);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                thumbsUp.setCompoundDrawables(drawable, null, null, null);
                                dianzanNum = dianzanNum + 1;
                                thumbsUp.setText(dianzanNum+"");
                            } else {
                                ToastUtils.ToastShow(fragmentActivity, null, "操作失败");
                            }
                        }
                    }
                });
            }
        }
    }
}
