/*
 * Lets a member review an order. Clicks arrive in onClick: the back area finishes, the photo
 * button opens the album, and any other click submits. Picked photos come back through
 * onActivityResult to PhotoUtil with two temp paths. The cropped file is saved again as a bitmap
 * and uploaded, and each uploaded URL is appended to images. Submitting sends the rating, text and
 * those URLs in one request and closes the screen on success.
 */
package com.ixvoro.moheng.View.activity.recommend;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.BitmapUtils;
import com.ixvoro.moheng.Util.BusinessUtil;
import com.ixvoro.moheng.Util.PhotoUtil;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.StorageUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.BaseActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Review of the order in the "sneve" extra: a star level, a text and up to three album photos,
 * each uploaded like the avatar (BusinessUtil.uploadImage) and sent as image1 to image3.
 */
public class WxDemoActivity extends BaseActivity implements View.OnClickListener {
    private RatingBar rbWxDemo;
    private EditText etContentWxDemo;
    private ViewGroup llPhotosWxDemo;
    /**
     * URLs of uploaded photos in upload order. Its size also picks the next thumbnail slot.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * These are fixed names in the temp dir, so each new pick overwrites the previous pick's
     * files.
     */
    private String tempPickPath = StorageUtil.getTempDir() + "/review_picked.jpg";
    private String tempCropPath = StorageUtil.getTempDir() + "/review_crop.jpg";

    @Override
    public int intiLayout() {
        return R.layout.activity_wx_demo;
    }

    @Override
    public void initView() {
        rbWxDemo = findViewById(R.id.rb_wx_demo);
        etContentWxDemo = findViewById(R.id.et_content_wx_demo);
        llPhotosWxDemo = findViewById(R.id.ll_photos_wx_demo);
        findViewById(R.id.tv_photo_wx_demo).setOnClickListener(this);
        findViewById(R.id.btn_submit_wx_demo).setOnClickListener(this);
        findViewById(R.id.ll_back_wx_demo).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back_wx_demo) {
            finish();
            return;
        }
        if (v.getId() == R.id.tv_photo_wx_demo) {
            PhotoUtil.selectAlbums(this);
            return;
        }
        // Reaching here means the submit button. An empty text stops the request with a prompt.
        if (TextUtils.isEmpty(etContentWxDemo.getText())) {
            ToastUtil.toast("请输入评价内容");
            return;
        }
        // A TreeMap keeps the parameters sorted by key.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token", ""));
        // When nothing is stored, the token is empty and the member id is 0.
        map.put("memberId", SpUtil.getLong("memberId", 0) + "");
        map.put("sn", getIntent().getStringExtra("sneve"));
        // The rating is cut to a whole number: 3.5 stars is sent as "3".
        map.put("level", (int) rbWxDemo.getRating() + "");
        map.put("content", etContentWxDemo.getText().toString());
        // Photos become image1 to image3 in the order they finished uploading. With no photos, no
        // image key is sent.
        for (int i = 0; i < images.size(); i++) {
            map.put("image" + (i + 1), images.get(i));
        }
        RequestBuilder.execute(RequestBuilder.getNetService().evaluateEvaluate(map), TAG, new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                ToastUtil.toast(bean.getResultMsg());
                // The screen closes only on success. On a business failure it stays open and shows
                // the message.
                finish();
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
                ToastUtil.toast(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoUtil handles the result with the two temp paths, and upload() reads the cropped
        // image from tempCropPath.
        PhotoUtil.onActivityResult(this, tempPickPath, tempCropPath, requestCode, resultCode, data,
                new PhotoUtil.UploadListener() {
                    @Override
                    public void upload() {
                        // The crop is decoded and saved again through BitmapUtils, and the path of
                        // that saved file is what gets uploaded.
                        uploadPhoto(BitmapUtils.saveBitmap(WxDemoActivity.this, BitmapUtils.getimage(tempCropPath)));
                    }
                });
    }

    /**
     * Uploads the photo; once stored, its URL is kept and it fills the next free slot. The add
     * button goes with the third.
     */
    private void uploadPhoto(final String path) {
        File file = new File(path);
        BusinessUtil.uploadImage(file, "/review/" + file.getName(), "图片上传失败", new BusinessUtil.UploadedListener() {
            @Override
            public void onUploaded(String url) {
                // The slot index is read before the add, so the first URL fills child 0 and the
                // second fills child 1.
                ImageView photo = (ImageView) llPhotosWxDemo.getChildAt(images.size());
                images.add(url);
                photo.setVisibility(View.VISIBLE);
                Glide.with(WxDemoActivity.this).load(new File(path)).into(photo);
                // After the third photo the add button hides, so no fourth can be picked.
                if (images.size() == 3) {
                    findViewById(R.id.tv_photo_wx_demo).setVisibility(View.GONE);
                }
            }
        });
    }
}
