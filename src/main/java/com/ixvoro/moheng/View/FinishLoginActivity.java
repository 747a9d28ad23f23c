/*
 * Profile completion screen. It fills in the name and avatar URL from SpUtil and lets the user
 * replace the avatar with a photo, an album pick or the WeChat profile. Photo and album results
 * come back through onActivityResult. PhotoUtil crops them into tempCropPath, BitmapUtils saves
 * them again, and they are uploaded; the returned URL becomes iconurl. The finish button sends
 * iconurl and the name to update, which on success stores both locally and opens Main2Activity.
 * The camera runs only with the CAMERA permission, which is requested when needed and picked up
 * again in onRequestPermissionsResult.
 */
package com.ixvoro.moheng.View;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.Main2Activity;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.BitmapUtils;
import com.ixvoro.moheng.Util.BusinessUtil;
import com.ixvoro.moheng.Util.GlideCircleTransform;
import com.ixvoro.moheng.Util.PhotoUtil;
import com.ixvoro.moheng.Util.SelectDialog;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.StorageUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Profile completion after the first login: a name and an avatar (camera, album or WeChat),
 * saved through update, then the main screen.
 */
public class FinishLoginActivity extends BaseActivity {
    /**
     * Request code for the camera permission prompt. It is compared only in
     * onRequestPermissionsResult and is separate from PhotoUtil's activity request codes.
     */
    private static final int CAMERA = 9;
    @BindView(R.id.iv_head_finishlog)
    ImageView ivHeadFinishlog;
    @BindView(R.id.et_name_finishlog)
    EditText etNameFinishlog;
    @BindView(R.id.tv_wechat_finishlog)
    TextView tvWechatFinishlog;
    @BindView(R.id.btn_finish_finishlog)
    Button btnFinishFinishlog;
    /**
     * These names in the cache folder never change, so each new photo overwrites the last one. The
     * crop file is read back in the upload callback.
     */
    private String tempCapturePath = StorageUtil.getTempDir() + "/avatar_captured.jpg";
    private String tempCropPath = StorageUtil.getTempDir() + "/avatar_crop.jpg";
    /**
     * Current avatar URL: loaded from SpUtil at start, then replaced by the WeChat icon or the
     * uploaded file's URL. update sends this value.
     */
    private String iconurl;

    @Override
    public int intiLayout() {
        return R.layout.activity_finish_login;
    }

    @Override
    public void initView() {
        iconurl = SpUtil.getString("headImg", "");
        etNameFinishlog.setText(SpUtil.getString("username", ""));
        showHead();
    }

    @Override
    public void initData() {

    }

    /**
     * Glide shows ic_default while loading and when iconurl is empty or fails to load, and crops
     * the image to a circle.
     */
    private void showHead() {
        Glide.with(this).load(iconurl)
                .error(R.mipmap.ic_default)
                .placeholder(R.mipmap.ic_default)
                .bitmapTransform(new GlideCircleTransform(this))
                .into(ivHeadFinishlog);
    }

    @OnClick({R.id.iv_head_finishlog, R.id.tv_wechat_finishlog, R.id.btn_finish_finishlog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_finishlog:
                new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View row, int position, long id) {
                        // Positions follow the list passed below: 1 is the album entry, and
                        // anything else, that is 0, is the camera.
                        if (position == 1) {
                            PhotoUtil.selectAlbums(getActivity());
                        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            PhotoUtil.capture(getActivity(), tempCapturePath);
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA);
                        }
                    }
                }, Arrays.asList("拍照", "相册")).show();
                break;
            case R.id.tv_wechat_finishlog:
                // Fetches the WeChat profile. onComplete replaces both the avatar URL and the name
                // field, so a name the user already typed is overwritten.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // A missing key makes data.get return null, so iconurl becomes null and
                        // the default image is shown.
                        iconurl = data.get("iconurl");
                        etNameFinishlog.setText(data.get("name"));
                        showHead();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        ToastUtil.toast("微信授权失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                    }
                });
                break;
            case R.id.btn_finish_finishlog:
                // Only the name is required; the avatar may still be the empty string from SpUtil.
                if (TextUtils.isEmpty(etNameFinishlog.getText())) {
                    ToastUtil.toast("请输入昵称");
                    return;
                }
                update(etNameFinishlog.getText().toString());
                break;
        }
    }

    /**
     * Fills the two fields whose absence sent the user here (avatar and username); the name is
     * the nickname too.
     */
    private void update(final String name) {
        TreeMap<String, String> map = new TreeMap<>();
        // Uses the token saved when the user logged in or registered.
        map.put("token", SpUtil.getString("token", ""));
        map.put("headImg", iconurl);
        map.put("username", name);
        map.put("nickName", name);
        RequestBuilder.execute(RequestBuilder.getNetService().update(map), TAG, new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                // The local copies change only after the server accepts the update, so a failed
                // request leaves the old values in place.
                SpUtil.putString("headImg", iconurl);
                SpUtil.putString("username", name);
                SpUtil.putString("nickName", name);
                startActivity(new Intent(getActivity(), Main2Activity.class));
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
        // UMShareAPI gets every result for the WeChat authorisation. PhotoUtil ignores results
        // that are not OK and request codes that are not its own.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        PhotoUtil.onActivityResult(getActivity(), tempCapturePath, tempCropPath, requestCode, resultCode, data,
                new PhotoUtil.UploadListener() {
                    @Override
                    public void upload() {
                        // Decodes the crop again and saves it through BitmapUtils; the returned
                        // path is the file that gets uploaded.
                        uploadHead(BitmapUtils.saveBitmap(getActivity(), BitmapUtils.getimage(tempCropPath)));
                    }
                });
    }

    /**
     * Uploads the cropped avatar and shows it once stored.
     */
    private void uploadHead(String savePath) {
        // A successful upload only changes the avatar on screen. It reaches the profile when the
        // finish button calls update.
        BusinessUtil.uploadImage(new File(savePath), savePath, "上传失败", new BusinessUtil.UploadedListener() {
            @Override
            public void onUploaded(String url) {
                iconurl = url;
                showHead();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request code starts the camera. A denial does nothing, and the
        // user can tap the avatar again.
        if (requestCode == CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PhotoUtil.capture(this, tempCapturePath);
        }
    }
}
