/*
 * Static helpers for account requests. Each puts its parameters in a TreeMap, sends them with
 * RequestBuilder.execute under one TAG and handles the reply in a QuShuiCallback. The sign-in
 * token and memberId are read from SpUtil, and the replies are written back into SpUtil.
 * updatePosition also reverse-geocodes the device position and broadcasts the city it finds, while
 * uploadImage goes to Upyun with MyAccountActivity's credentials and returns a URL through a
 * listener.
 */
package com.ixvoro.moheng.Util;

import android.content.Intent;
import android.location.Location;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixvoro.moheng.App;
import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.View.activity.hotel.LocationUtils;
import com.ixvoro.moheng.View.fragment.mine.MyAccountActivity;
import com.ixvoro.moheng.manager.BroadcastManager;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.InfoBean;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.utils.UpYunUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Account requests shared by several screens: SMS code, profile refresh, position upload and
 * image upload.
 */
public class BusinessUtil {
    /**
     * Passed as the tag of every request this class sends.
     */
    private static final String TAG = "BusinessUtil";

    /**
     * Asks the server to text a login code to phone; once sent, the button counts down 60 s
     * before it can ask again, and the code field takes the focus.
     */
    public static void getSmsCode(String phone, final TextView btn, final EditText codeField) {
        // A TreeMap keeps the parameters sorted by key, as in every request in this class.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", phone);
        RequestBuilder.execute(RequestBuilder.getNetService().getSms(map), TAG, new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                ToastUtil.toast(bean.getResultMsg());
                codeField.requestFocus();
                // Keeps the original label so onFinish can put it back after the countdown.
                final CharSequence text = btn.getText();
                // Disabled only after the server confirms the send. On failure the button stays
                // usable, because the countdown starts only in onSuccess.
                btn.setEnabled(false);
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up to whole seconds: 59001 ms shows 60s and 1 ms shows 1s, so the
                        // label never reads 0s while the countdown is still running.
                        btn.setText((millisUntilFinished + 999) / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        btn.setText(text);
                        btn.setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
                ToastUtil.toast(e.getMessage());
            }
        });
    }

    /**
     * Reloads the signed-in member's profile into SpUtil, under the keys MineFragment reads.
     */
    public static void getInfo() {
        // Without a saved token no request is sent, and the stored profile is left as it is.
        if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token", ""));
        // A missing memberId is sent as 0.
        map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0L)));
        RequestBuilder.execute(RequestBuilder.getNetService().info(map), TAG, new QuShuiCallback<InfoBean>() {
            @Override
            public void onSuccess(InfoBean resultBean) {
                super.onSuccess(resultBean);
                SpUtil.putString("phone", resultBean.resultContent.phone);
                SpUtil.putString("sex", resultBean.resultContent.sex);
                SpUtil.putString("username", resultBean.resultContent.username);
                SpUtil.putString("headImg", resultBean.resultContent.headImg);
                SpUtil.putString("nickName", resultBean.resultContent.nickName);
                SpUtil.putString("name", resultBean.resultContent.name);
                SpUtil.putString("inviteCode", resultBean.resultContent.inviteCode);
                SpUtil.putString("identityNumber", resultBean.resultContent.identityNumber);
                // energy is stored as text, so it is read back through getString like the other
                // fields.
                SpUtil.putString("energy", String.valueOf(resultBean.resultContent.energy));
            }
        });
    }

    /**
     * Sends the device position to the server when signed in, and stores the city it lies in
     * ("city" name, "code" city code) and announces it with "action_locate_finish". Without a
     * known position nothing happens.
     */
    public static void updatePosition() {
        // Without a known position this returns before either the server upload or the geocoding.
        Location location = LocationUtils.getInstance(App.getContext()).showLocation();
        if (location == null) {
            return;
        }
        // The position goes to the server only when signed in, but the city lookup below runs
        // either way.
        if (!TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("token", SpUtil.getString("token", ""));
            map.put("memberId", String.valueOf(SpUtil.getLong("memberId", 0L)));
            map.put("lng", String.valueOf(location.getLongitude()));
            map.put("lat", String.valueOf(location.getLatitude()));
            // The reply is ignored beyond whatever QuShuiCallback does by default.
            RequestBuilder.execute(RequestBuilder.getNetService().memberPosition(map), TAG, new QuShuiCallback<BaseBean>() {
            });
        }
        GeocodeSearch search = new GeocodeSearch(App.getContext());
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only rCode 1000 with an address carries on; anything else leaves the stored city
                // and code unchanged and sends no broadcast.
                if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress address = result.getRegeocodeAddress();
                SpUtil.putString("city", address.getCity());
                SpUtil.putString("code", address.getCityCode());
                // The broadcast carries the city name in the extra "city", alongside the copy
                // stored in SpUtil.
                BroadcastManager.getManager().sendBroadcast(new Intent("action_locate_finish").putExtra("city", address.getCity()));
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // The query is asynchronous and its answer arrives in onRegeocodeSearched above.
        // LatLonPoint takes latitude first, 500 is the search radius, and GeocodeSearch.AMAP is
        // the coordinate type.
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 500, GeocodeSearch.AMAP));
    }

    /**
     * True for an 11-digit mainland mobile number.
     */
    public static boolean isMobileNum(String text) {
        // Matches the whole string: 1, then a digit from 3 to 9, then nine more digits. For
        // example, 13812345678 passes, while 12812345678 or a 10-digit number fails.
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    /**
     * Hides the middle four digits: 13812345678 becomes 138****5678.
     */
    public static String formatePhone(String phone) {
        // Needs at least 7 characters; a shorter string makes substring throw
        // StringIndexOutOfBoundsException.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Receives the public URL of an image stored by uploadImage.
     */
    public interface UploadedListener {
        void onUploaded(String url);
    }

    /**
     * Stores file under saveKey in MyAccountActivity's Upyun space, the way its avatar upload
     * does, and hands on the file's public URL; an answer without one shows failure as a toast.
     */
    public static void uploadImage(File file, String saveKey, final String failure, final UploadedListener listener) {
        // Form upload parameters: the target space, the path to save the file under, and the
        // file's length and MD5, which let the server check the upload.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bucket", MyAccountActivity.SPACE);
        paramsMap.put("save-key", saveKey);
        paramsMap.put("content-length", file.length());
        paramsMap.put("content-md5", UpYunUtils.md5Hex(file));
        // The operator password is sent as its MD5 hash.
        UploadEngine.getInstance().formUpload(file, paramsMap, MyAccountActivity.OPERATER,
                UpYunUtils.md5(MyAccountActivity.PASSWORD), new UpCompleteListener() {
                    @Override
                    public void onComplete(boolean isSuccess, String result) {
                        String url;
                        try {
                            // The public URL joins the space's host with the url path from the
                            // JSON answer.
                            url = "http://" + MyAccountActivity.SPACE + ".b0.upaiyun.com" + new JSONObject(result).getString("url");
                        } catch (JSONException e) {
                            // Any answer that is not JSON with a url string ends here with the
                            // failure toast, and the listener is not called.
                            ToastUtil.toast(failure);
                            return;
                        }
                        listener.onUploaded(url);
                    }
                }, null);
    }
}
