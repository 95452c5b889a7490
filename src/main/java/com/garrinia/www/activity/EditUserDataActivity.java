/*
 * Lets the user edit a nickname and a head image, both kept in SharedPreferences through SPUtils.
 * The head is picked with ImageSelector, and the result comes back through onActivityResult into
 * headImage. Saving writes the nickname, and the head only if a new one was picked, then returns
 * the nickname to the caller as the "msg" extra.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garrinia.www.R;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.GlideLoader;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.List;

/**
 * 编辑资料: 昵称和头像只保存在本机
 */
public class EditUserDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to the image selector and checked in onActivityResult, so results for
     * other requests are ignored.
     */
    private static final int REQUEST_HEAD_IMAGE = 206;
    private EditText etNickName;
    private ImageView ivHead;
    /**
     * 新选的头像, 保存时写入 SP
     */
    private String headImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_data);
        etNickName = (EditText) findViewById(R.id.et_nick_name);
        ivHead = (ImageView) findViewById(R.id.iv_edit_head);
        etNickName.setText(SPUtils.getString(this, Config.NICKNAME));
        showHead(SPUtils.getString(this, Config.HEAD_IMAGE));
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        ivHead.setOnClickListener(this);
    }

    /**
     * An empty url leaves the layout's default image. Otherwise Picasso shows head_image while
     * loading and also when loading fails.
     */
    private void showHead(String url) {
        if (!url.equals("")) {
            Picasso.with(this).load(url).placeholder(R.drawable.head_image).error(R.drawable.head_image).into(ivHead);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.iv_edit_head:
                // Multi-select mode limited to one picture, so exactly one path comes back, and
                // the result is delivered to onActivityResult under REQUEST_HEAD_IMAGE.
                ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.edit_hint_color))
                        .titleBgColor(getResources().getColor(R.color.edit_hint_color))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelect()
                        .mutiSelectMaxSize(1)
                        .filePath("/ImageSelector/Pictures")
                        .requestCode(REQUEST_HEAD_IMAGE)
                        .build();
                ImageSelector.open(this, imageConfig);
                break;
            case R.id.tv_save:
                // The text is trimmed first, so a nickname made only of spaces is rejected as
                // empty.
                String nickName = etNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showMsg(this, "昵称不能为空");
                    return;
                }
                SPUtils.putString(this, Config.NICKNAME, nickName);
                // Without a new pick the stored head image is left unchanged.
                if (!headImage.equals("")) {
                    SPUtils.putString(this, Config.HEAD_IMAGE, headImage);
                }
                // The caller gets the new nickname directly, without reading preferences again.
                Intent intent = new Intent();
                intent.putExtra("msg", nickName);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data null check covers a cancelled picker and other requests.
        if (requestCode == REQUEST_HEAD_IMAGE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (!pathList.isEmpty()) {
                headImage = "file://" + pathList.get(0);
                showHead(headImage);
            }
        }
    }
}
