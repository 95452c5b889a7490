/*
 * Shows the settings screen and handles its rows: account binding, password change, message
 * settings, sharing, cache cleaning, update check, about, and login or logout. onCreate binds the
 * views, picks the login or logout label from the stored member id, and starts two asynchronous
 * OkHttp requests: one for the third-party binding state and one for the latest version. Those
 * callbacks run off the main thread, store their results in fields that onClick later reads, and
 * post back to the UI thread for any view work. When a newer version exists, its download URL is
 * recorded. downloadApk then saves the package, deletes it unless its package name and signatures
 * match this app, and hands it to the system installer.
 */
package com.garrinia.www.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.utils.CommonUtils;
import com.garrinia.www.utils.DataCleanManager;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.garrinia.www.utils.UIUtils;
import com.garrinia.www.view.UpdateAppDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 设置界面
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SettingsActivity";

    /**
     * getThirdAccountBindState posts the stored member id to this endpoint.
     */
    private static final String URL_GET_THREE_ACCOUNT_BIND_STATE = "http://edu.app-host.example/interface/rest/app/member/accountBindingState";//获取三方帐号绑定状态
    /**
     * checkNewVersion queries this endpoint with a plain GET each time the screen is created.
     */
    private static final String URL_CHECK_VERSION = "http://edu.app-host.example/interface/rest/app/version/chackeVersion";


    /**
     * Filled by the ViewBinder during ButterKnife.bind and nulled again in onDestroy, so callbacks
     * that can outlive the screen must check for null first.
     */
    @Bind(R.id.iv_settings_back)
    ImageView ivSettingsBack;
    @Bind(R.id.tv_settings_bind_info)
    TextView tvSettingsBindInfo;
    @Bind(R.id.rl_setting_bind)
    RelativeLayout rlSettingBind;
    @Bind(R.id.rl_setting_modify_pwd)
    RelativeLayout rlSettingModifyPwd;
    @Bind(R.id.rl_setting_news_toast)
    RelativeLayout rlSettingNewsToast;
    @Bind(R.id.rl_setting_share)
    RelativeLayout rlSettingShare;
    @Bind(R.id.tv_settings_cache)
    TextView tvSettingsCache;
    @Bind(R.id.rl_setting_clean_cache)
    RelativeLayout rlSettingCleanCache;
    @Bind(R.id.tv_settings_version)
    TextView tvSettingsVersion;
    @Bind(R.id.rl_setting_check)
    RelativeLayout rlSettingCheck;
    @Bind(R.id.rl_setting_about)
    RelativeLayout rlSettingAbout;
    @Bind(R.id.btn_logout)
    Button btnLogout;

    /**
     * One client serves all three requests in this screen; each call is enqueued, so its callback
     * runs on an OkHttp worker thread, not the main thread.
     */
    private OkHttpClient httpClient = new OkHttpClient();
    /**
     * Recreated on every click of the cache row; the popup's button listener reads this field to
     * dismiss it.
     */
    private PopupWindow cachePopupWindow;

    private List<String> itemList = new ArrayList<>();

    private String phoneNumber = "";//绑定的电话号码
    private String bindWX = "";//绑定的微信号，未绑定时为空
    private String bindWB = "";//绑定的微博号，未绑定时为空
    private String bindQQ = "";//绑定的QQ号，未绑定时为空
    /**
     * Stays empty until checkNewVersion finds a newer server version; while empty, both the update
     * dialog's button and the check row do nothing.
     */
    private String apkDownloadUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // An empty stored member id means nobody is logged in; the label chosen here is what
        // onClick later compares against to choose between login and logout.
        if (SPUtils.getString(this, "member").equals("")) {
            btnLogout.setText(getString(R.string.login));
        } else {
            btnLogout.setText(getString(R.string.logout_account));
        }

        // Both requests are asynchronous, so the lines below run before either one answers.
        getThirdAccountBindState();//获取三方帐号绑定状态
        checkNewVersion();//在线更新
        tvSettingsVersion.setText("V" + CommonUtils.getVersionName(this, this.getPackageName()));//初始化设置版本号
        // The cache size is computed synchronously on the main thread, and it is read again after
        // a clean.
        tvSettingsCache.setText(DataCleanManager.getTotalCacheSize(this));//初始化手机缓存

        // Every clickable row shares the single onClick below, which dispatches on the view id.
        ivSettingsBack.setOnClickListener(this);
        rlSettingBind.setOnClickListener(this);
        rlSettingModifyPwd.setOnClickListener(this);
        rlSettingNewsToast.setOnClickListener(this);
        rlSettingShare.setOnClickListener(this);
        rlSettingCleanCache.setOnClickListener(this);
        rlSettingCheck.setOnClickListener(this);
        rlSettingAbout.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    /**
     * 获取三方帐号绑定状态
     */
    private void getThirdAccountBindState() {
        // The member id is posted as stored; when nobody is logged in, it is the empty string.
        RequestBody requestBody = new FormBody.Builder()
                .add("memberId", SPUtils.getString(getApplicationContext(), "member"))//账号的ID
                .build();
        Request request = new Request.Builder()
                .url(URL_GET_THREE_ACCOUNT_BIND_STATE)
                .post(requestBody)
                .build();
        // enqueue returns at once; a network failure is only logged and leaves the bind fields at
        // their empty defaults.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx response and any status other than "1" are both ignored without a
                    // message.
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        JSONObject resultJson = new JSONObject(result);
                        // JSONObject.get throws JSONException for an absent key rather than
                        // returning null, so a reply missing any of these keys ends in the catch
                        // below. Fields already assigned before the throw keep their new values.
                        String status = resultJson.get("status") == null ? "" : resultJson.get("status").toString();
                        if (status.equals("1")) {
                            JSONObject dataJson = resultJson.getJSONObject("data");
                            phoneNumber = dataJson.get("mobilePhone") == null ? "" : dataJson.get("mobilePhone").toString();
                            bindWX = dataJson.get("bangdingWX") == null ? "" : dataJson.get("bangdingWX").toString();
                            bindWB = dataJson.get("bangdingWB") == null ? "" : dataJson.get("bangdingWB").toString();
                            bindQQ = dataJson.get("bangdingQQ") == null ? "" : dataJson.get("bangdingQQ").toString();
                            // Stored under the same preference key that logout clears.
                            SPUtils.putString(SettingsActivity.this, "phoneNumber", phoneNumber);
                            // View changes must happen on the main thread, because this callback
                            // runs on an OkHttp worker.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply may arrive after the activity was destroyed and
                                    // ButterKnife.unbind has nulled the views.
                                    if (tvSettingsBindInfo == null) {
                                        return; // 页面已离开，视图已解绑
                                    }
                                    // With no bound phone, the change-password row is hidden;
                                    // otherwise the number is shown as formatted by
                                    // UIUtils.showPhoneNum.
                                    if (phoneNumber.equals("")) {
                                        tvSettingsBindInfo.setText("");
                                        rlSettingModifyPwd.setVisibility(View.GONE);
                                    } else {
                                        tvSettingsBindInfo.setText(UIUtils.showPhoneNum(phoneNumber));
                                        rlSettingModifyPwd.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 在线更新
     */
    private void checkNewVersion() {
        Request request = new Request.Builder()
                .url(URL_CHECK_VERSION)
                .get()
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request shows a toast through showSettingsMSg, which posts to the main
                // thread because this callback does not run there.
                Log.i(TAG, "onFailure" + e.toString());
                e.printStackTrace();
                showSettingsMSg("服务器异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        JSONObject resultJson = new JSONObject(result);
                        String status = resultJson.get("status") == null ? "" : resultJson.get("status").toString();
                        if (status.equals("1")) {
                            JSONObject dataJson = resultJson.getJSONObject("data");
                            final String versionCode = dataJson.get("version") == null ? "" : dataJson.get("version").toString();
                            final String info = dataJson.get("describe") == null ? "" : dataJson.get("describe").toString();
                            // Both version codes are parsed as integers; a non-numeric value
                            // throws NumberFormatException, which is caught below, and no dialog
                            // appears.
                            String appVersionCode = CommonUtils.getVersionCode(SettingsActivity.this, getPackageName());
                            // For example, app code "3" against server "5" gives 3 < 5, so the URL
                            // is kept and the dialog shown. "5" against "5" does neither, leaving
                            // apkDownloadUrl empty.
                            if (Integer.parseInt(appVersionCode) < Integer.parseInt(versionCode)) {
                                //只有新版本才记下载地址
                                apkDownloadUrl = dataJson.get("url") == null ? "" : dataJson.get("url").toString();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The request may finish after the user has left, so no
                                        // dialog is shown on a finishing activity.
                                        if (isFinishing()) {
                                            return; // 页面已离开，不再弹窗
                                        }
                                        UpdateAppDialog updateAppDialog = new UpdateAppDialog(SettingsActivity.this, info, false, new UpdateAppDialog.OnUpdateAppListener() {
                                            @Override
                                            public void updateApp() {
                                                // The dialog's button follows the same path as the
                                                // check row in onClick: check for an active network,
                                                // then download.
                                                if (!apkDownloadUrl.equals("")) {
                                                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                                                    NetworkInfo infoNet = cm.getActiveNetworkInfo();
                                                    if (infoNet == null) {
                                                        showSettingsMSg("请检查网络");
                                                    } else {
                                                        showSettingsMSg("正在下载最新版本");
                                                        downloadApk(apkDownloadUrl);//下载APK
                                                    }
                                                }
                                            }
                                        });
                                        updateAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
                                        updateAppDialog.setCancelable(false);//点击弹窗以外的区域不作响应
                                        updateAppDialog.show();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; each case matches a row or button wired in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_settings_back:
                SettingsActivity.this.finish();
                break;
            case R.id.rl_setting_bind:
                Intent bindIntent = new Intent(SettingsActivity.this, BindAccountActivity.class);
                Bundle bundle = new Bundle();
                // Passes the bind state last fetched by getThirdAccountBindState; if that reply
                // has not arrived or failed, these extras are empty strings.
                bundle.putString("phone", phoneNumber);
                bundle.putString("bindWX", bindWX);
                bundle.putString("bindWB", bindWB);
                bundle.putString("bindQQ", bindQQ);
                bindIntent.putExtras(bundle);
                startActivity(bindIntent);
                break;
            case R.id.rl_setting_modify_pwd:
                Intent modifyPwdIntent = new Intent(SettingsActivity.this, ModifyPwdActivity.class);
                startActivity(modifyPwdIntent);
                break;
            case R.id.rl_setting_news_toast:
                Intent messageToastIntent = new Intent(SettingsActivity.this, MessageToastActivity.class);
                startActivity(messageToastIntent);
                break;
            case R.id.rl_setting_share:
                // Builds a web-link card with a title, thumbnail and description. It then opens
                // the share panel limited to six targets, whose outcomes arrive in
                // umShareListener.
                UMWeb umWeb = new UMWeb("http://www.app-host.example/");
                UMImage thumb = new UMImage(this, R.drawable.ic_thumb);
                umWeb.setTitle("示例");//标题
                umWeb.setThumb(thumb);  //缩略图
                umWeb.setDescription("【示例app】——中国最实用的两性情感资讯平台，" +
                        "为用户提供文章，视频等一站式两性情感内容服务，更有在线课程学习，专家导师咨询，即时烦恼倾诉，两性专业测评等特色功能，为你解决生活中各种情感问题。更有百万网友在平台上免费回答你的提问，与你一同成长！下载地址:");
                new ShareAction(SettingsActivity.this).withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(umShareListener).open();
                break;
            case R.id.rl_setting_clean_cache:
                showCachePopWindow();//弹出popWindow选择清除缓存
                break;
            case R.id.rl_setting_check:
                // Does nothing when no newer version was found or the version check has not
                // finished.
                if (!apkDownloadUrl.equals("")) {
                    // getActiveNetworkInfo returns null when no network is connected, and that is
                    // the only case rejected here.
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo infoNet = cm.getActiveNetworkInfo();
                    if (infoNet == null) {
                        showSettingsMSg("请检查网络");
                    } else {
                        showSettingsMSg("正在下载最新版本");
                        downloadApk(apkDownloadUrl);//下载APK
                    }
                }
                break;
            case R.id.rl_setting_about:
                Intent aboutIntent = new Intent(SettingsActivity.this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.btn_logout:
                // The label set in onCreate decides the branch; this screen does not change the
                // label after logout.
                if (btnLogout.getText().toString().equals(getString(R.string.login))) {
                    Intent loginIntent = new Intent(SettingsActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    // Logout writes empty strings to five stored keys, which makes onCreate treat
                    // the user as logged out, then opens MainActivity without finishing this
                    // screen.
                    SPUtils.putString(SettingsActivity.this, "member", "");
                    SPUtils.putString(SettingsActivity.this, "head_image", "");
                    SPUtils.putString(SettingsActivity.this, "phoneNumber", "");
                    SPUtils.putString(SettingsActivity.this, "nickName", "");
                    SPUtils.putString(SettingsActivity.this, "orderNo", "");
                    Intent settingsIntent = new Intent(SettingsActivity.this, MainActivity.class);
                    startActivity(settingsIntent);
                }
                break;
        }
    }

    /**
     * 选择清除缓存
     */
    private void showCachePopWindow() {
        // Reuses the photo-picker popup layout: its choose-photo text becomes the clean-cache
        // action, its take-photo text becomes cancel, and its own cancel text is hidden.
        final View inflate = getLayoutInflater().inflate(R.layout.popup_take_photo, null);
        TextView cleanCachePop = (TextView) inflate.findViewById(R.id.tv_choose_photo);
        TextView cancelCachePop = (TextView) inflate.findViewById(R.id.tv_take_photo);
        TextView oldCancelCachePop = (TextView) inflate.findViewById(R.id.tv_photo_cancel);
        cleanCachePop.setText(getString(R.string.clean_cache));
        cancelCachePop.setText(getString(R.string.cancel));
        oldCancelCachePop.setVisibility(View.GONE);

        // Wraps its content on both axes and is anchored to the bottom centre of the window when
        // shown below.
        cachePopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cachePopupWindow.setAnimationStyle(R.style.photo_pop_anim);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it, which also runs the dismiss listener.
        cachePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        cachePopupWindow.setFocusable(true);
        cachePopupWindow.setOutsideTouchable(true);
        //设置popWindow成功覆盖屏幕，背景半透明
        CommonUtils.setBackgroundAlpha(this, 0.5f);

        // Each dismissal, whether from a button or an outside tap, passes through here, so the
        // dimming set above is undone.
        cachePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                CommonUtils.setBackgroundAlpha(SettingsActivity.this, 1.0f);
            }
        });

        View.OnClickListener popCacheOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons dismiss first. Only the clean-cache view then clears the cache and
                // re-reads its size; cancel falls through to default.
                cachePopupWindow.dismiss();
                switch (view.getId()) {
                    case R.id.tv_choose_photo:
                        DataCleanManager.clearAllCache(getApplicationContext());
                        tvSettingsCache.setText(DataCleanManager.getTotalCacheSize(SettingsActivity.this));
                        break;
                    default:
                        break;
                }
            }
        };

        cleanCachePop.setOnClickListener(popCacheOnClickListener);
        cancelCachePop.setOnClickListener(popCacheOnClickListener);
        //显示cachePopupWindow，相对tvSettingsBindInfo，位置是正中下
        cachePopupWindow.showAtLocation(tvSettingsBindInfo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 下载APK
     */
    private void downloadApk(final String apkDownloadUrl) {
        // Plain GET of the recorded URL; the body is streamed into a file at the root of external
        // storage.
        Request request = new Request.Builder()
                .url(apkDownloadUrl)
                .build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onFailure" + e.toString());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An unsuccessful response gives no toast and writes no file.
                if (response.isSuccessful()) {
                    InputStream is = null;
                    // Copied in 2048-byte chunks until read returns -1 at the end of the stream.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    // 储存下载文件的目录
                    String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    try {
                        is = response.body().byteStream();
                        // Named after the last URL path segment, so a file of the same name there
                        // is overwritten.
                        File file = new File(SDPath, getFileName(apkDownloadUrl));
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // Installation happens only if the archive has this app's package name and
                        // signature set; otherwise the file is deleted. The finally block still
                        // closes both streams after this return.
                        if (!hasSameSignatureAsApp(file.getAbsolutePath())) {
                            file.delete();
                            showSettingsMSg("下载失败，请重新下载");
                            return;
                        }
                        // 下载完成，提示安装
                        showSettingsMSg("下载成功，正在安装");
                        installApk(file.getAbsolutePath());//注意下载完成再安装
                    } catch (IOException e) {
                        // Any open, read or write error ends here with a failure toast.
                        showSettingsMSg("下载失败，请重新下载");
                    } finally {
                        // Each stream closes in its own try, so a failure closing one still lets
                        // the other close.
                        try {
                            if (is != null) is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null) fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 分享返回的结果
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // WEIXIN_FAVORITE saves rather than shares, so it gets its own success text; the
            // platform's name is prefixed to each toast.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK, so it can finish share flows that return to this
        // activity through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据URL获得文件名
     */
    private String getFileName(String path) {
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }

    /**
     * 校验APK的包名与签名是否与当前应用一致
     */
    private boolean hasSameSignatureAsApp(String apkFilePath) {
        try {
            PackageManager pm = getPackageManager();
            // Reads the package name and signatures straight from the downloaded file; null means
            // the archive could not be parsed.
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            // The archive's signatures are compared against those of the installed app itself.
            PackageInfo appInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (appInfo.signatures == null || appInfo.signatures.length == 0) {
                return false;
            }
            // Set comparison ignores order and duplicates: installed {A} against archive {A}
            // passes, while archive {A, B} or {B} fails.
            return new HashSet<Signature>(Arrays.asList(appInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (Exception e) {
            // Any exception, such as this app's own package not being found, counts as a mismatch.
            return false;
        }
    }

    /**
     * 安装apk
     */
    private void installApk(String apkFilePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Builds a file URI from the absolute path and hands it to the system installer through
        // the package-archive MIME type.
        Uri uri = Uri.parse("file://" + apkFilePath);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 主线程弹出吐丝
     */
    private void showSettingsMSg(final String msg) {
        // Can be called from any thread; the toast is shown on the main thread with the
        // application context.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showMsg(SettingsActivity.this.getApplicationContext(), msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound views, which the bind-state callback checks before touching
        // them.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
