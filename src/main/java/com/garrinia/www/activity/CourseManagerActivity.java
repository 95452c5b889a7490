/*
 * Hosts the member's course management web page in a WebView and exposes native actions to its
 * scripts. onCreate reads the member id from SPUtils. With an empty id it opens LoginActivity and
 * closes; otherwise it appends the id to the page address, configures the WebView and loads the
 * page. Scripts call the object registered as "forward" to open login, close the screen or open a
 * share panel. The back key steps through the WebView's history first.
 */
package com.garrinia.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class CourseManagerActivity extends Activity {
    private String url = "https://edu.example/h5/serlvet/MemberController?method=toCourseMamanger&memberId=";
    private WebSettings settings;

    @Bind(R.id.wv_course_manager)
    WebView wvCourseManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_manager);
        ButterKnife.bind(this);
        String memId = SPUtils.getString(this, "member");
        if(memId.equals("")){
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
            finish();
            // Returning here skips initSetting and loadUrl, so no page is loaded when the member
            // id is empty.
            return;
        }else {
            // The id becomes the memberId query value, so for id 42 the address ends in
            // memberId=42.
            url = url+memId;
        }

        initSetting();
        wvCourseManager.loadUrl(url);
    }


    private void initSetting() {
        // Registered before loadUrl so the page can reach the forward object as soon as its
        // scripts run. Only methods marked with JavascriptInterface are exposed.
        wvCourseManager.addJavascriptInterface(new CourseJavaScriptInterface(), "forward");
        settings = wvCourseManager.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setSupportMultipleWindows(true);
        wvCourseManager.resumeTimers();
        wvCourseManager.setDrawingCacheEnabled(true);
        wvCourseManager.buildDrawingCache();
        wvCourseManager.buildLayer();

        wvCourseManager.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the WebView has history. On the first page this
                // returns false, so the activity handles back and closes.
                if (keyCode == KeyEvent.KEYCODE_BACK && wvCourseManager.canGoBack()) {
                    wvCourseManager.goBack();
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * JavascriptInterface methods run on a WebView background thread, not the UI thread, which is
     * why share posts its UI work through runOnUiThread.
     */
    class CourseJavaScriptInterface{

        @JavascriptInterface
        public void login_buy(String courseId, String memberId) {

        }
        @JavascriptInterface
        public void login_app() {
            // 登录
            Intent intent = new Intent(CourseManagerActivity.this,LoginActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void back() {
            // 退出
            finish();

        }
        @JavascriptInterface
        public void share(String id) {
            // 分享
            ToastUtils.CenterShow(id);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UMShareListener umShareListener = new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    };

                    // Opens the share panel with fixed text and the listed platforms. The id sent
                    // by the page is only shown in a centered toast and is not part of what gets
                    // shared.
                    new ShareAction(CourseManagerActivity.this)
                            .withText("示例APP")
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                            .setCallback(umShareListener)
                            .open();

                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView field through the generated unbind once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
