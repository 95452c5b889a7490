/*
 * Shows a web page chosen from the launching intent in a WebView, lets that page's script call
 * into the app, and closes the activity on a fast rightward swipe. onCreate binds the views, shows
 * a loading dialog, installs a client that closes the dialog when a page finishes, and then calls
 * initview. initview configures the WebView and loads the first non-null URL extra, which also
 * becomes shareurl. shareurl sets which host myWebViewClient keeps inside the WebView, and it is
 * the link the share panel sends. Page script reaches the app through the object registered as
 * "forward", which handles login, closing, order lookup over HTTP and sharing.
 */
package com.garrinia.www.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrinia.www.R;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.ConfirmOrderBean;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import okhttp3.Call;

public class WebPlayVideoActivity extends BaseActivity {
    /**
     * The generated binder fills these four fields, so they must keep package access for it to
     * assign them. They are null again after onDestroy unbinds.
     */
    @Bind(R.id.video_fullView)
    FrameLayout videoFullView;
    @Bind(R.id.bu_reloading)
    Button buReloading;
    @Bind(R.id.contain_default)
    FrameLayout containDefault;
    @Bind(R.id.wv)
    WebView webView;

    private String title;//分享的标题
    /**
     * Starts empty and is set in initview to the URL that was loaded. The share panel uses it as
     * the link, and myWebViewClient compares link hosts against its host.
     */
    public  String shareurl="";//分享的网址链接


    private WebSettings ws;
    private int screenWidth;

    /**
     * Raw screen X positions of the finger at ACTION_DOWN and ACTION_UP. Their difference is the
     * swipe distance in pixels, positive when the finger moves right.
     */
    private float xDown;
    private float xMove;
    private Dialog progressDialog;
    /**
     * Created lazily by the first touch event of a gesture and recycled at ACTION_UP, so each
     * gesture starts with a fresh tracker.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Minimum horizontal speed, in pixels per second, because getScrollVelocity computes over 1000
     * ms.
     */
    private static final int X_SPEED_MIN = 200;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);


        // The dialog must exist before the client is built, because myWebViewClient keeps this
        // reference from its constructor and cancels it when a page finishes.
        ShowprogressDialog();
        webView.setWebViewClient(new myWebViewClient(progressDialog));
        // initview starts loading, so the client must already be set for the first page's finish
        // to reach it.
        initview();
        // 获取屏幕宽度
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 每次触屏都要添加VelocityTracker的movement数据
                createVelocityTracker(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xDown = event.getRawX();
                         break;
                    case MotionEvent.ACTION_UP:
                        xMove = event.getRawX();
                        // On a 1080-pixel-wide screen, a press at 100 and a release at 700 give a
                        // distance of 600, which is more than 540. With a speed of 250 (more than
                        // 200) the activity finishes with the slide-out animation. A slow drag
                        // over the same distance does not close it.
                        int distanceX = (int) (xMove - xDown);
                        // 获取瞬时速度,向右滑动超过半屏且速度足够时关闭页面
                        int xSpeed = getScrollVelocity();
                        if (distanceX > screenWidth / 2 && xSpeed > X_SPEED_MIN) {
                            finish();
                            overridePendingTransition(0,
                                    R.anim.webview_out_to_right);
                        }
                        // 回收资源
                        recycleVelocityTracker();
                        break;
                }
                // Returning false leaves every event to the WebView, so scrolling and taps keep
                // working while the swipe is only observed.
                return false;
            }

        });
    }

    /**
     * Checks course, acticl, video, collect, newsCenter, courseManager and attention in that order
     * and loads the first one that is non-null. It falls back to comment only when none of them is
     * set. initSetting runs first so JavaScript and the forward object are ready before any page
     * loads.
     */
    private void initview() {
        initSetting();
        Intent intent = getIntent();
        title=intent.getStringExtra("title");
        if (intent.getStringExtra("course")!=null){
            Log.i("Course",intent.getStringExtra("course"));
            shareurl=intent.getStringExtra("course");
            webView.loadUrl(intent.getStringExtra("course"));
            intent.putExtra("course","");

        }else if (intent.getStringExtra("acticl")!=null){
            webView.loadUrl(intent.getStringExtra("acticl"));
            shareurl=intent.getStringExtra("acticl");

        intent.putExtra("acticl","");
    }else {
            if (intent.getStringExtra("video")!=null){
                webView.loadUrl(intent.getStringExtra("video"));
                shareurl=intent.getStringExtra("video");

                intent.putExtra("video","");
            }else {
                if (intent.getStringExtra("collect")!=null){
                    webView.loadUrl(intent.getStringExtra("collect"));
                    shareurl=intent.getStringExtra("collect");
                }else {
                    if (intent.getStringExtra("newsCenter")!=null){
                        webView.loadUrl(intent.getStringExtra("newsCenter"));
                        shareurl=intent.getStringExtra("newsCenter");
                    }else {
                        if (intent.getStringExtra("courseManager")!=null){
                            webView.loadUrl(intent.getStringExtra("courseManager"));
                            shareurl=intent.getStringExtra("courseManager");
                        }else {
                            if (intent.getStringExtra("attention")!=null){
                                webView.loadUrl(intent.getStringExtra("attention"));
                                shareurl=intent.getStringExtra("attention");
                            }else {
                                // Reached only when none of the earlier extras is present.
                                webView.loadUrl(intent.getStringExtra("comment"));
                                shareurl=intent.getStringExtra("comment");
                                intent.putExtra("comment","");
                            }
                        }
                    }
                }
            }
    }



    }

    /**
     * Registers the "forward" object and enables JavaScript and DOM storage so loaded pages can
     * call into the app. The wide viewport together with overview mode makes a page fit the screen
     * width when it first opens.
     */
    private void initSetting() {
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "forward");
        ws = webView.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(true);



        // WebView timers are paused for the whole process in onPause, so they are started again
        // here before the first load.
        webView.resumeTimers();// 恢复执行js
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        webView.buildLayer();
        // Back first moves through the WebView's history. Only when there is no earlier page does
        // it return false, letting the activity handle Back and close.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                    return true;
                }
                return false;
            }

        });
    }
    /**
     * 显示加载弹出框
     */
    public void ShowprogressDialog() {
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.load_progress_dialog);
        // The user can dismiss it with Back. Otherwise onPageFinished cancels it.
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        progressDialog.show();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the four view fields back to null, so nothing may touch webView after this.
        ButterKnife.unbind(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Pauses this WebView and the process-wide JavaScript timers. onResume reverses both.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the Umeng share SDK so that replies from the apps used for sharing
        // reach the share listener.
        UMShareAPI.get(this ).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        webView.onResume();
        webView.resumeTimers();
        // Keeps landscape if it was requested and otherwise forces portrait.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 创建VelocityTracker对象，并将触摸屏动作添加到VelocityTracker当中。
     *
     * @param event
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event of the gesture is added, so the velocity measured at ACTION_UP reflects the
        // whole movement.
        mVelocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker对象。
     */
    private void recycleVelocityTracker() {
        // Requires a tracker to exist. It is only called at ACTION_UP, right after
        // createVelocityTracker has made sure of that.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * 获取手指在content界面滑动的速度。
     *
     * @return 滑动速度，以每秒钟移动了多少像素值为单位。
     */
    private int getScrollVelocity() {
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        // The absolute value ignores direction; the positive distance check in onTouch is what
        // requires a rightward swipe.
        return Math.abs(velocity);
    }


    // 以forward对象注入网页，供网页中的js调用
    class MyJavaScriptInterface implements BasePost.CallBack {

        /**
         * Methods marked JavascriptInterface can be called from page script as forward.name(), and
         * they run on a WebView background thread, not the UI thread. login_app opens
         * LoginActivity with Return set to back.
         */
        @JavascriptInterface
        public void login_app() {
            Intent intent = new Intent(WebPlayVideoActivity.this,
                    com.garrinia.www.activity.LoginActivity.class);
            intent.putExtra("Return", "back");
            startActivity(intent);
        }

        @JavascriptInterface
        public void back() {
            finish();

        }

        /**
         * Stores the course id in shared preferences, then posts memberId and resourceId. Because
         * this object passes itself as the callback, the reply arrives in its own onResponse or
         * onError.
         */
        @JavascriptInterface
        public void login_buy(String courseId, String userId) {
            BasePost basePost = new BasePost();
            HashMap<String, Object> param = new HashMap<>();
            param.put("memberId", userId);
            param.put("resourceId",courseId);
            Log.i("WebActivity", userId);
            Log.i("WebActivity", courseId);
            SPUtils.putString(WebPlayVideoActivity.this,"course_id",courseId);
            basePost.loadData("https://edu.example/interface/rest/pay/OrderController/queryOrderInfo", param, this);

        }
        @JavascriptInterface
        public void more_course(String viewType) {
            // Closes the activity in the same way as back.
            finish();

        }


        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.CenterShow("操作失败");
        }

        @Override
        public void onResponse(String str, int id) {
            // Parses the JSON reply into ConfirmOrderBean. If it has a data part, ConfirmOrder
            // opens with the whole bean serialized into the extras; otherwise only a toast is
            // shown.
            Gson gson = new Gson();
            ConfirmOrderBean confirmOrderBean = gson.fromJson(str, ConfirmOrderBean.class);
            ConfirmOrderBean.DataBean data = confirmOrderBean.getData();
            if (data != null) {
                Intent intent = new Intent(WebPlayVideoActivity.this, ConfirmOrder.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ConfirmOrderBean", confirmOrderBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }else {
                ToastUtils.CenterShow("成功数据为空");
            }
        }

        @JavascriptInterface
        public void share(String id) {
          // Script calls arrive off the UI thread, so the share panel is built and opened on the
          // UI thread.
          runOnUiThread(new Runnable() {
              private UMWeb web;

              @Override
              public void run() {
                  UMShareListener umShareListener = new UMShareListener() {
                      @Override
                      public void onStart(SHARE_MEDIA share_media) {

                      }

                      @Override
                      public void onResult(SHARE_MEDIA share_media) {
                          // Compares by enum name so that saving to favourites shows a different
                          // toast from an ordinary share.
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
                    // Used when the intent carried no title. The value stays in the field for
                    // later shares.
                    if (title==null){
                        title="保爱";
                    }
                  UMImage image = new UMImage(WebPlayVideoActivity.this, R.drawable.ic_thumb);//资源文件
                  // The link is whatever shareurl holds when share is tapped: the URL loaded at
                  // start, not the page currently shown.
                  UMWeb web = new UMWeb(shareurl);
                  web.setTitle(title);//标题
                  web.setThumb(image);  //缩略图
                  web.setDescription("【保爱app】——中国最实用的两性情感资讯平台，为用户提供文章，视频等一站式两性情感内容服务，更有在线课程学习，专家导师咨询，即时烦恼倾诉，两性专业测评等特色功能，为你解决生活中各种情感问题。更有百万网友在平台上免费回答你的提问，与你一同成长！下载地址:");
                  //描述
                  new ShareAction(WebPlayVideoActivity.this).withMedia(web)
                          .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                          .setCallback(umShareListener)
                          .open();
              }
          })  ;

        }
    }

    public class myWebViewClient extends WebViewClient {

        /**
         * The same dialog shown in onCreate, cancelled when any page finishes.
         */
        private final Dialog progressDialog;

        public myWebViewClient(Dialog progressDialog) {
            this.progressDialog = progressDialog;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 本页（有 forward 接口）只打开应用自己的页面，即打开时那一页的主机；其他链接交给系统
            String host = Uri.parse(url).getHost();
            if (host != null && host.equals(Uri.parse(shareurl).getHost())) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 没有能打开它的应用
                }
            }
            // Returning true tells the WebView this method has handled the navigation. Same-host
            // links continue only through the loadUrl above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished page, including later same-host loads, so the dialog opened
            // in onCreate closes at the first one.
            progressDialog.cancel();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }
    }

}
