/*
 * Shows and edits a member profile screen. initView fills the avatar, name, ID number, nickname
 * and sex from values cached in SpUtil, and when the launching intent carries a memberId,
 * getOtherInfo overwrites the avatar, name, nickname and sex with the server's answer. Tapping the
 * avatar opens a two-item SelectDialog that starts a camera capture after a runtime permission
 * check, or album selection. onActivityResult hands the image to PhotoUtil, whose upload callback
 * runs uploadCrop and then upload, which sends the file to UpYun and keeps the returned address in
 * iconurl. The change button calls update, which posts the current fields with iconurl and, on
 * success, writes them back to the same SpUtil keys that initView reads.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.BitmapUtils;
import com.ixvoro.moheng.Util.GlideCircleTransform;
import com.ixvoro.moheng.Util.PhotoUtil;
import com.ixvoro.moheng.Util.SelectDialog;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.StorageUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.BaseActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.InfoBean;
import com.bumptech.glide.Glide;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions for the camera; onRequestPermissionsResult
     * compares against it to tell that a reply belongs to this flow.
     */
    private static final int CAMERA = 9;
    @BindView(R.id.fl_back_myaccount)
    FrameLayout flBackMyaccount;
    @BindView(R.id.iv_right_myaccount)
    ImageView ivRightMyaccount;
    @BindView(R.id.iv_icon_mine)
    ImageView ivIconMine;
    @BindView(R.id.tv_name_myaccount)
    TextView tvNameMyaccount;
    @BindView(R.id.rb_nan_myaccount)
    RadioButton rbNanMyaccount;
    @BindView(R.id.rb_nv_myaccount)
    RadioButton rbNvMyaccount;
    @BindView(R.id.tv_id_myaccount)
    TextView tvIdMyaccount;
    private EditText etNick;
    /**
     * The camera writes the photo here; the same path goes to PhotoUtil.capture and
     * PhotoUtil.onActivityResult so both sides agree on where the capture lands.
     */
    private String tempCapturePath = StorageUtil.getTempDir() + "/avatar_captured.jpg";
    /**
     * Avatar address sent by update; it starts as the cached headImg and is replaced only when an
     * upload completes and its JSON result parses.
     */
    private String iconurl;
    /**
     * Crop output read by uploadCrop; it ends in a literal file name, so it is never empty.
     */
    private String tempCropPath = StorageUtil.getTempDir() + "/avatar_crop.jpg";
    /**
     * Operator name passed to formUpload; PASSWORD is sent as its MD5 hash, and SPACE is both the
     * bucket and the host prefix of the returned avatar address.
     */
    public static String OPERATER = "YOUR_OPERATOR";
    public static String PASSWORD = "YOUR_PASSWORD";
    public static String SPACE = "your-bucket";
    @Override
    public int intiLayout() {
        return R.layout.fragment_myaccount;
    }

    @Override
    public void initView() {

        // A type of "view" makes the screen read-only below, and a non-empty memberId triggers a
        // server lookup.
        Intent intent = getActivity().getIntent();
        String type = intent.getStringExtra("type");
        String memberId = intent.getStringExtra("memberId");

        etNick = findViewById(R.id.tv_nick_myaccount);

        // Cached profile fields are shown first; getOtherInfo may replace them later when a
        // memberId is given.
        Glide.with(this).load(SpUtil.getString("headImg", ""))
              .error(R.mipmap.ic_default)
                .placeholder(R.mipmap.ic_default)
                .bitmapTransform(new GlideCircleTransform(this))
                .into(ivIconMine);

        tvNameMyaccount.setText(SpUtil.getString("name", ""));
        tvIdMyaccount.setText(SpUtil.getString("identityNumber", ""));
        etNick.setText(SpUtil.getString("nickName", ""));
        // Any value other than the Chinese male label or "boy", including the empty default,
        // checks the female button, so one of the two is always checked.
        String sex = SpUtil.getString("sex", "");
        if (sex.equals("男") || sex.equals("boy")) {
            rbNanMyaccount.setChecked(true);
            rbNanMyaccount.setSelected(true);
        } else {
            rbNvMyaccount.setChecked(true);
            rbNvMyaccount.setSelected(true);
        }
        // Seeding iconurl with the cached avatar lets update resend the current one when no new
        // photo was uploaded.
        iconurl = SpUtil.getString("headImg", "");
        etNick = findViewById(R.id.tv_nick_myaccount);

        findViewById(R.id.btn_change_myaccount).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                update();
            }
        });

        // initPhoto must run before the read-only branch: setOnClickListener marks the view
        // clickable, so setClickable(false) only holds when applied afterwards.
        initPhoto();
        // Read-only mode disables avatar, nickname and sex editing and hides the ID row and the
        // save button, so update cannot be triggered.
        if("view".equals(type)){
            ivIconMine.setClickable(false);
            tvNameMyaccount.setFocusable(false);
            etNick.setFocusable(false);
            rbNvMyaccount.setEnabled(false);
            rbNanMyaccount.setEnabled(false);
            findViewById(R.id.ll_id_myaccount).setVisibility(View.GONE);
            findViewById(R.id.btn_change_myaccount).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.tv_title_myaccount)).setText("信息");
        }

        // The cached values stay on screen until the response arrives; the ID number is not
        // touched by that response and keeps its cached value.
        if(!TextUtils.isEmpty(memberId)){
            getOtherInfo(memberId);
        }

    }

    /**
     * Loads another member's profile; only avatar, name, nickname and sex are applied.
     */
    private void getOtherInfo(String memberId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token",""));
        map.put("memberId", memberId);

        // onEmpty and onFinalResponse only defer to the base class, so an empty answer leaves the
        // cached values shown.
        RequestBuilder.execute(RequestBuilder.getNetService().info(map),"MyAccount", new QuShuiCallback<InfoBean>() {
            @Override
            public void onSuccess(InfoBean infoBean) {
                super.onSuccess(infoBean);

                Glide.with(MyAccountActivity.this).load(infoBean.resultContent.headImg)
                        .error(R.mipmap.ic_default)
                        .placeholder(R.mipmap.ic_default)
                        .bitmapTransform(new GlideCircleTransform(MyAccountActivity.this))
                        .into(ivIconMine);
                tvNameMyaccount.setText(infoBean.resultContent.name);
                etNick.setText(infoBean.resultContent.nickName);

                // As in initView, the Chinese label and "boy" both count as male.
                if("男".equals(infoBean.resultContent.sex) || "boy".equals(infoBean.resultContent.sex)){
                    rbNanMyaccount.setChecked(true);
                    rbNanMyaccount.setSelected(true);
                }else{
                    rbNvMyaccount.setChecked(true);
                    rbNvMyaccount.setSelected(true);
                }

            }

            @Override
            public void onEmpty(InfoBean infoBean) {
                super.onEmpty(infoBean);
            }

            @Override
            public void onFinalResponse(boolean hasData) {
                super.onFinalResponse(hasData);

            }
        });
    }

    private void initPhoto() {

        // Item order matters: the dialog reports a position, where 0 is the first label and starts
        // the camera, and 1 is the second and opens the album.
        List<String> strings = new ArrayList<>();
        strings.add("拍照");
        strings.add("相册");

        ivIconMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        switch (position) {
                            case 0:

                                // Without the camera grant, the capture is deferred to
                                // onRequestPermissionsResult, which calls PhotoUtil.capture with
                                // the same temp path once the permission is granted.
                                if (ContextCompat.checkSelfPermission(MyAccountActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    // When the system says a rationale should be shown, it is
                                    // shown before the permission is requested again.
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(MyAccountActivity.this,
                                            Manifest.permission.CAMERA)) {
                                        ToastUtil.toast("拍照需要相机权限");
                                    }
                                    ActivityCompat.requestPermissions(MyAccountActivity.this,
                                            new String[]{Manifest.permission.CAMERA},
                                            CAMERA);
                                } else {
                                    PhotoUtil.capture(MyAccountActivity.this, tempCapturePath);
                                }

                                break;
                            case 1:
                                // Album selection needs no runtime check here; its result also
                                // arrives in onActivityResult.
                                PhotoUtil.selectAlbums(getActivity());
                                break;
                            default:
                                break;
                        }
                    }
                }, strings);
            }
        });
    }

    /**
     * Builds the update from the widgets as they currently read, not from the cache; sex is sent
     * as "boy" or "girl" depending only on the male button.
     */
    private void update() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token",""));
        map.put("headImg", iconurl);
        if (rbNanMyaccount.isChecked()) {
            map.put("sex", "boy");
        } else {
            map.put("sex", "girl");
        }
        map.put("nickName", etNick.getText().toString());
        map.put("name", tvNameMyaccount.getText().toString());
        map.put("identityNumber", tvIdMyaccount.getText().toString());

        // The cache is written only in onSuccess, so a failed update leaves SpUtil unchanged and
        // the next initView shows the old values.
        RequestBuilder.execute(RequestBuilder.getNetService().update(map),this.getClass().getSimpleName(), new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                ToastUtil.toast(baseBean.getResultMsg());
                // Sex is stored as "boy" or "girl", and initView maps both back to the right
                // button.
                SpUtil.putString("headImg", iconurl);
                SpUtil.putString("name", tvNameMyaccount.getText().toString());
                SpUtil.putString("nickName", etNick.getText().toString());
                if (rbNanMyaccount.isChecked()) {
                    SpUtil.putString("sex", "boy");
                } else {
                    SpUtil.putString("sex", "girl");
                }
                SpUtil.putString("identityNumber", tvIdMyaccount.getText().toString());

            }
        });
    }


    @Override
    public void initData() {

    }

    /**
     * Every activity result goes to PhotoUtil together with both temp paths; uploadCrop runs only
     * if PhotoUtil invokes the listener's upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoUtil.onActivityResult(getActivity(), tempCapturePath,
                tempCropPath, requestCode, resultCode, data, new PhotoUtil.UploadListener() {
                    @Override
                    public void upload() {
                        uploadCrop();
                    }
                });
    }

    private void uploadCrop() {
        if (!TextUtils.isEmpty(tempCropPath)) {
            // The cropped file is reloaded with BitmapUtils.getimage and saved again with
            // saveBitmap, and the path saveBitmap returns is the one uploaded.
            String path = BitmapUtils.saveBitmap(this, BitmapUtils.getimage(tempCropPath));
            upload(path);
        }
    }

    /**
     * 通过表单 API 将头像文件上传到又拍云，成功后显示新头像。
     */
    private void upload(String savePath) {
        // savePath serves both as the local file and as the remote save-key, so the object's key
        // in the bucket mirrors the local path.
        final File file = new File(savePath);

        Map<String, Object> paramsMap = new HashMap<>();
        //上传空间
        paramsMap.put("bucket", SPACE);
        //保存路径
        paramsMap.put("save-key", savePath);
        //文件大小
        paramsMap.put("content-length", file.length());
        //文件 md5 值
        paramsMap.put("content-md5", UpYunUtils.md5Hex(file));

        //返回地址
        paramsMap.put("return-url", "httpbin.org/post");

        // isSuccess is only logged; the avatar changes only when result parses as JSON with a url
        // field, and a JSONException is printed and leaves iconurl as it was.
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                Log.e(TAG, isSuccess + ":" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The url field is a path appended to a host built from SPACE, so the stored
                    // address follows the bucket name.
                    String url = "http://" + SPACE + ".b0.upaiyun.com" + jsonObject.getString("url");
                    Log.e(TAG, url + ":");

                    // iconurl reaches the server only when update runs; an upload alone does not
                    // change the saved profile.
                    iconurl = url;
                    //加载头像
                    Glide.with(MyAccountActivity.this).load(url)
                            .transform(new GlideCircleTransform(MyAccountActivity.this))
                            .into(ivIconMine);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        //可选，处理任务，如缩略图，水印等。
        JSONArray tasks = new JSONArray();
        // One processing task rides along in the apps parameter; if filling it throws
        // JSONException, the exception is printed and the partly filled task is still added.
        JSONObject task = new JSONObject();
        try {
            task.put("name", "thumb");
            task.put("x-gmkerl-thumb", "/watermark/url/L2dta2VybC5qcGc=/align/center");
            task.put("save_as", "/path/to/wm_102.jpg");
            task.put("notify_url","http://httpbin.org/post");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tasks.put(task);
        paramsMap.put("apps", tasks);

        // formUpload receives the MD5 of PASSWORD rather than the password itself.
        UploadEngine.getInstance().formUpload(file, paramsMap, OPERATER, UpYunUtils.md5(PASSWORD), completeListener, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each permission granted in the reply starts a capture; since only CAMERA is requested,
        // that is at most one capture, and a denial does nothing further.
        if (requestCode == CAMERA) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtil.capture(this, tempCapturePath);
                }
            }
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is built, coloured and
     * returned either way; both item colours use the theme colour.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        dialog.setItemColor(ContextCompat.getColor(this, R.color.themeColor), ContextCompat.getColor(this, R.color.themeColor));
        dialog.setCancelable(true);
        return dialog;
    }
}
