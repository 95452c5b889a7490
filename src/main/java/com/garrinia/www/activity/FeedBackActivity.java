/*
 * Collects a suggestion, a contact string and up to five photos, and posts them to the server as
 * one multipart form. imgPathList drives the photo grid. It holds the chosen file paths plus a
 * trailing "add" entry for the add slot, which the item click handler, onActivityResult and
 * commitFeedback each keep in step or skip. Tapping the add slot opens the image selector, and the
 * selector's result replaces the list. Submitting compresses each photo, sends the form
 * asynchronously and shows the server's message on the UI thread, closing the screen when status
 * is "1".
 */
package com.garrinia.www.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.adapter.RecycleViewAdapter;
import com.garrinia.www.utils.CommonUtils;
import com.garrinia.www.utils.GlideLoader;
import com.garrinia.www.utils.PictureUtils;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class FeedBackActivity extends Activity implements View.OnClickListener {
    /**
     * commitFeedback posts the multipart form to this endpoint.
     */
    private static final String URL_COMMIT_FEEDBACK = "http://edu.example/interface/rest/app/member/memberFeedback";
    private static final String TAG = "FeedBackActivity";
    /**
     * Passed to the image selector and matched in onActivityResult to recognise the selector's
     * result.
     */
    private static final int REQUEST_PHOTO_CODE = 206;
    @Bind(R.id.iv_feedback_back)
    ImageView ivFeedbackBack;
    @Bind(R.id.et_suggestion)
    EditText etSuggestion;
    @Bind(R.id.et_contact_way)
    TextView etContactWay;
    @Bind(R.id.btn_feedback)
    Button btnFeedback;
    @Bind(R.id.rv_feedback_photo)
    RecyclerView rvFeedbackPhoto;

    /**
     * Holds the real photo paths in order, followed by the "add" entry whenever fewer than five
     * photos are chosen. The adapter is built over this list object, so changes are made in place
     * and followed by notifyDataSetChanged.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();
    private String content = "";
    private String contactWay = "";
    private RecycleViewAdapter recycleViewAdapter;
    /**
     * Shown before a submit and dismissed in both network callbacks.
     */
    private ProgressDialog progressDialog;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initListener();
        // Starts with just the add slot, so an empty grid still offers a way to pick photos.
        imgPathList.add(String.valueOf("add"));
        // Lays the photos out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvFeedbackPhoto.setLayoutManager(gridLayoutManager);
        recycleViewAdapter = new RecycleViewAdapter(FeedBackActivity.this, imgPathList);
        rvFeedbackPhoto.setAdapter(recycleViewAdapter);
        recycleViewAdapter.setOnRecyclerItemClickListener(new RecycleViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When the delete icon is tapped and the add slot exists, removing the photo is
                // enough. Otherwise the list held five photos and no add slot, so the slot is
                // restored once four remain: for example, 5 paths become 4 paths plus "add".
                if (view.getId() == R.id.iv_delete_photo) {
                    if (imgPathList.contains("add")) {
                        imgPathList.remove(position);
                    } else {
                        imgPathList.remove(position);
                        if (imgPathList.size() == 4) {
                            imgPathList.add(String.valueOf("add"));
                        }
                    }
                    recycleViewAdapter.notifyDataSetChanged();
                } else {
                    // The selector opens only when the tapped entry is the last one and equals
                    // "add". That entry is removed first so that pathList gives the selector only
                    // real paths as its preselection, and onActivityResult puts the slot back.
                    if (position == imgPathList.size()-1 && imgPathList.get(position).equals("add")) {
                        imgPathList.remove(position);
                        // Multi-select is capped at five, matching the five-photo limit kept by
                        // the delete branch and onActivityResult. Results come back under
                        // REQUEST_PHOTO_CODE.
                        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                                .steepToolBarColor(getResources().getColor(R.color.edit_hint_color))
                                .titleBgColor(getResources().getColor(R.color.edit_hint_color))
                                .titleSubmitTextColor(getResources().getColor(R.color.white))
                                .titleTextColor(getResources().getColor(R.color.white))
                                .mutiSelect()
                                .mutiSelectMaxSize(5)
                                .showCamera()
                                .pathList(imgPathList)
                                .filePath("/ImageSelector/Pictures")
                                .requestCode(REQUEST_PHOTO_CODE)
                                .build();
                        ImageSelector.open(FeedBackActivity.this, imageConfig);
                    }
                }
            }
        });
    }

    private void initListener() {
        ivFeedbackBack.setOnClickListener(this);
        btnFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback_back:
                finish();
                break;
            case R.id.btn_feedback:
                // Submission is refused only when both fields are empty; either field alone is
                // enough to send.
                content = etSuggestion.getText().toString();
                contactWay = etContactWay.getText().toString();
                if (content.equals("") && contactWay.equals("")) {
                    ToastUtils.showMsg(this, "提交内容不能为空");
                } else {
                    // The dialog is kept in a field so the network callbacks can dismiss it.
                    progressDialog = CommonUtils.showProgressDialog(this);
                    commitFeedback();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick replaces the whole list with the returned paths. The add slot goes
        // back only if fewer than five were chosen, e.g. 3 paths become 3 paths plus "add".
        if (requestCode == REQUEST_PHOTO_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList =  data.getStringArrayListExtra("select_result");
            imgPathList.clear();
            imgPathList.addAll(pathList);
            if (pathList.size() < 5) {
                imgPathList.add(String.valueOf("add"));
            }
            recycleViewAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_PHOTO_CODE && !imgPathList.contains("add")) {
            // 取消选择时放回添加按钮
            imgPathList.add(String.valueOf("add"));
            recycleViewAdapter.notifyDataSetChanged();
        }
    }

    private void commitFeedback() {
        // Builds a new client for each submit.
        OkHttpClient httpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The index i names each compressed copy, so photo 0 becomes 0.jpg at the external storage
        // root, and a later submit writes to the same files.
        for (int i = 0; i < imgPathList.size(); i++) {
            if(!imgPathList.get(i).equals("add")) {
                File file = new File(imgPathList.get(i));
                String saveFilePath = Environment.getExternalStorageDirectory().getPath()+"/"+i+".jpg";
                // Each photo is compressed into saveFilePath with the value 60, and the path that
                // compressImage returns is the file that gets uploaded.
                String savePicture = PictureUtils.compressImage(file.getPath(),saveFilePath,60);
                File picture = new File(savePicture);
                if(picture != null){
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"),picture);
                    // Every photo uses the part name "img", so the server receives them as
                    // repeated fields in list order.
                    builder.addFormDataPart("img", picture.getName(), fileBody);
                }
            }
        }
        // The text fields follow the images; memberId is read through SPUtils under the key
        // "member".
        builder.addFormDataPart("contactWay", contactWay)
                .addFormDataPart("content",content)
                .addFormDataPart("memberId",SPUtils.getString(getApplicationContext(),"member"));
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(URL_COMMIT_FEEDBACK)
                .post(requestBody)
                .build();
        // enqueue returns at once, and OkHttp runs the callbacks on a background thread, which is
        // why the toasts are posted with runOnUiThread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection and I/O errors land here, and the user gets a retry toast.
                progressDialog.dismiss();
                Log.i(TAG,"onFailure"+e.toString());
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMsg(getApplicationContext(), "提交失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                progressDialog.dismiss();
                // A response outside the 2xx range only dismisses the dialog and shows no toast.
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject resultJson = new JSONObject(result);
                        // JSONObject.get throws when a key is absent; that exception lands in the
                        // catch below, as does a body that is not valid JSON.
                        String status = resultJson.get("status") == null ? "" : resultJson.get("status").toString();
                        final String msg = resultJson.get("msg") == null ? "" : resultJson.get("msg").toString();
                        // Status "1" shows the server's msg and closes the screen. Any other
                        // status shows msg and keeps the form open for another try.
                        if (status.equals("1")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMsg(getApplicationContext(), msg);
                                }
                            });
                            finish();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMsg(getApplicationContext(), msg);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super clears the view fields that the binder set.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
