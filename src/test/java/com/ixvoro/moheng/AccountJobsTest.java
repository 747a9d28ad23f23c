/*
 * Robolectric tests that run the sign-in, registration, WeChat binding, profile, settings and
 * logout screens end to end. Each test drives the screens through a Host instance (start an
 * activity, tap or type into a view found by id and index, go back). Static Host helpers and
 * Host.server() set up members and answer requests. Results are checked through toasts, the top
 * activity, values saved in SpUtil and the profile the server returns from /app/member/info.
 */
package com.ixvoro.moheng;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.BindPhoneFragment;
import com.ixvoro.moheng.View.FinishLoginActivity;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.LoginActivity;
import com.ixvoro.moheng.View.RegistActivity;
import com.ixvoro.moheng.View.activity.WebActivity;
import com.ixvoro.moheng.View.fragment.mine.MyAccountActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Shared by the tests of a run, so each call to newPhone gets a different tail.
     */
    private static int phones;
    private final Host host = new Host();

    /**
     * Resets the WeChat test identity after each test, since several tests set one.
     */
    @After
    public void noWechat() {
        UMShareAPI.setTestIdentity(null);
    }

    /**
     * Joins 135, the last six digits of nanoTime and a counter starting at 10: nanoTime ending in
     * 000042 on the first call gives 13500004210. The tail has two digits for the first 90 calls.
     */
    private static String newPhone() {
        return "135" + String.format("%06d", System.nanoTime() % 1000000L) + (10 + phones++);
    }
    /**
     * Takes keys and values in turn; a later duplicate key replaces the earlier value, and an odd
     * count throws at the last key.
     */
    private static Map<String, String> form(String... kv) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            form.put(kv[i], kv[i + 1]);
        }
        return form;
    }

    /** The profile the server keeps for the signed-in member. */
    private static JsonObject info() {
        // Sends the saved token, or an empty string if none is saved, and returns the
        // resultContent object of the reply.
        String reply = Host.server().call("/app/member/info", form("token", SpUtil.getString("token", ""), "memberId", "0"));
        return new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("resultContent");
    }

    private String text(String id) {
        return ((TextView) host.find(id, 0)).getText().toString();
    }

    /** Mine tab, its login button, then phone and a fresh SMS code on the login screen. */
    private void logIn(String mobile) {
        host.start(Main2Activity.class);
        host.tap("rb_mine_main2", 0);
        host.tap("btn_login_mine", 0);
        host.type("et_phone_login", mobile);
        host.tap("tv_get_sms", 0);
        // The code is read from the server's record of the last SMS sent to that number, so it
        // must come after the tap on tv_get_sms.
        host.type("et_sms_login", Host.server().lastSmsCode(mobile));
        host.tap("button", 0);
    }

    @Test
    public void logsInWithPhoneAndSmsCode() {
        String mobile = Host.newMember();
        Host.signIn(mobile);
        Host.server().call("/app/member/update", form("token", SpUtil.getString("token", ""),
                "username", "u" + mobile, "headImg", "x.png", "nickName", "小林"));
        SpUtil.putString("token", "");
        host.start(Main2Activity.class);
        host.tap("rb_mine_main2", 0);
        host.tap("btn_login_mine", 0);
        host.tap("button", 0);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        host.type("et_phone_login", mobile);
        host.tap("tv_get_sms", 0);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(host.find("tv_get_sms", 0).isEnabled());
        String code = Host.server().lastSmsCode(mobile);
        // Picks a code that can't be the one sent: 000001 if the server sent 000000, otherwise
        // 000000.
        host.type("et_sms_login", code.equals("000000") ? "000001" : "000000");
        host.tap("button", 0);
        assertTrue(host.top() instanceof LoginActivity);
        assertTrue("a refused code leaves the button usable", host.find("button", 0).isClickable());
        host.type("et_sms_login", code);
        host.tap("button", 0);
        assertTrue(host.top() instanceof Main2Activity);
        assertEquals(mobile, info().get("phone").getAsString());
        assertEquals(mobile, SpUtil.getString("phone", ""));
        // Asks the server for nearby areas with an empty token and a fixed point; the reply has to
        // name the signed-in member.
        String areas = Host.server().call("/app/member/ore/around", form("token", "", "lat", "30.259", "lng", "120.15"));
        // (?s) lets the dot cross line breaks, and the trailing \D stops a longer id from
        // matching: with id 12 the reply must hold "memberId":12 followed by a non-digit, so
        // "memberId":123 does not count.
        assertTrue("position sent", areas.matches("(?s).*\"memberId\":" + SpUtil.getLong("memberId", 0L) + "\\D.*"));
        host.tap("rb_mine_main2", 0);
        // The nickname set through /app/member/update shows on the mine tab.
        assertEquals("小林", text("tv_name_mine"));
    }

    @Test
    public void registersFromTheLoginScreen() {
        String mobile = newPhone();
        host.start(Main2Activity.class);
        host.tap("rb_mine_main2", 0);
        host.tap("btn_login_mine", 0);
        host.tap("tv_type_login", 0);
        assertTrue(host.top() instanceof RegistActivity);
        host.type("et_phone_regist", mobile);
        host.tap("btn_regist", 0);
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());
        host.tap("tv_get_sms_regist", 0);
        String code = Host.server().lastSmsCode(mobile);
        host.type("et_sms_regist", code.equals("000000") ? "000001" : "000000");
        host.tap("btn_regist", 0);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        host.type("et_sms_regist", code);
        host.type("et_invate_regist", "MH0001");
        host.tap("btn_regist", 0);
        assertTrue(host.top() instanceof Main2Activity);
        assertEquals(mobile, info().get("phone").getAsString());
        host.tap("rb_mine_main2", 0);
        assertFalse(host.top().findViewById(R.id.ll_login_mine).isShown());
    }

    @Test
    public void wechatSignInBindsAPhoneOnceThenSignsIn() {
        String openid = "wx-" + newPhone();
        Map<String, String> wechat = new HashMap<>();
        wechat.put("openid", openid);
        wechat.put("name", "微信用户");
        wechat.put("iconurl", "http://img.example/wx.png");
        // The name in this map is the nickname the server is expected to hold after binding.
        UMShareAPI.setTestIdentity(wechat);
        host.start(Main2Activity.class);
        host.tap("rb_mine_main2", 0);
        host.tap("btn_login_mine", 0);
        host.tap("ll_wechat_login", 0);
        assertTrue(((FrgActivity) host.top()).getSupportFragmentManager().getFragments().get(0) instanceof BindPhoneFragment);
        String mobile = newPhone();
        host.type("et_phone_bind", mobile);
        host.tap("tv_get_sms_bind", 0);
        host.type("et_sms_bind", Host.server().lastSmsCode(mobile));
        host.tap("btn_bind", 0);
        assertTrue(host.top() instanceof Main2Activity);
        // Saved to compare with the member id after the second WeChat sign-in.
        long memberId = SpUtil.getLong("memberId", 0L);
        assertEquals(mobile, info().get("phone").getAsString());
        assertEquals("微信用户", info().get("nickName").getAsString());

        SpUtil.putString("token", "");
        SpUtil.putLong("memberId", 0L);
        host.start(LoginActivity.class);
        host.tap("ll_wechat_login", 0);
        assertTrue(host.top() instanceof Main2Activity);
        assertEquals(memberId, SpUtil.getLong("memberId", 0L));
    }

    @Test
    public void firstLoginCompletesTheProfile() {
        String mobile = Host.newMember();
        logIn(mobile);
        assertTrue(host.top() instanceof FinishLoginActivity);
        host.tap("btn_finish_finishlog", 0);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        Map<String, String> wechat = new HashMap<>();
        wechat.put("name", "阿四");
        wechat.put("iconurl", "http://img.example/a4.png");
        UMShareAPI.setTestIdentity(wechat);
        // Tapping the WeChat option copies the identity's name into the nickname field.
        host.tap("tv_wechat_finishlog", 0);
        assertEquals("阿四", text("et_name_finishlog"));
        host.tap("btn_finish_finishlog", 0);
        assertTrue(host.top() instanceof Main2Activity);
        JsonObject info = info();
        assertEquals("阿四", info.get("nickName").getAsString());
        assertEquals("http://img.example/a4.png", info.get("headImg").getAsString());

        SpUtil.putString("token", "");
        logIn(mobile);
        assertTrue("a complete profile goes straight to the main screen", host.top() instanceof Main2Activity);
    }

    @Test
    public void editsTheAccountWithAnUploadedAvatar() throws Exception {
        Host.signIn(Host.newMember());
        host.start(Main2Activity.class);
        host.tap("rb_mine_main2", 0);
        host.tap("iv_icon_mine", 0);
        Activity account = host.top();
        assertTrue(account instanceof MyAccountActivity);
        host.type("tv_nick_myaccount", "四哥");
        host.type("tv_name_myaccount", "李四");
        ((RadioButton) host.find("rb_nan_myaccount", 0)).setChecked(true);
        host.tap("iv_icon_mine", 0);
        // On the account screen iv_icon_mine opens a choice list. Entry 1 is picked here, while
        // entry 0 leads to the camera permission request checked in the next test.
        host.tap("text1", 1);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.photo(photo);
        host.tap("btn_change_myaccount", 0);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject info = info();
        assertEquals("四哥", info.get("nickName").getAsString());
        assertEquals("李四", info.get("name").getAsString());
        // Checking rb_nan_myaccount is saved as "boy".
        assertEquals("boy", info.get("sex").getAsString());
        // headImg holds a full URL; stripping the host prefix built from SPACE leaves the path,
        // and the file must exist at upyun/SPACE plus that path in the temp folder.
        String path = info.get("headImg").getAsString().replace("http://" + MyAccountActivity.SPACE + ".b0.upaiyun.com", "");
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "upyun/" + MyAccountActivity.SPACE + path).isFile());
        host.back();
        assertEquals("四哥", text("tv_name_mine"));
    }

    @Test
    public void accountAsksForTheCameraAgainAndShowsAnotherMembersSex() {
        Host.signIn(Host.newMember());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        host.start(MyAccountActivity.class);
        host.tap("iv_icon_mine", 0);
        host.tap("text1", 0);
        assertEquals("拍照需要相机权限", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(host.top()).getLastRequestedPermission();
        // A missing request is compared as null instead of throwing, so the assertion fails with a
        // readable message.
        assertEquals(Manifest.permission.CAMERA, asked == null ? null : asked.requestedPermissions[0]);
        // 阿峰 (member 2) is stored as "boy".
        host.start(new Intent(app, MyAccountActivity.class).putExtra("memberId", "2").putExtra("type", "view"));
        assertTrue(((RadioButton) host.find("rb_nan_myaccount", 0)).isChecked());
    }

    @Test
    public void settingsShowTheAboutPageAndLogOut() {
        Host.signIn(Host.newMember());
        host.start(Main2Activity.class);
        host.tap("rb_mine_main2", 0);
        host.tap("ib_set_mine", 0);
        host.tap("ll_aboutus_set", 0);
        assertTrue(host.top() instanceof WebActivity);
        WebView web = host.top().findViewById(R.id.wv_web);
        assertEquals("http://site.example/app/article/63", shadowOf(web).getLastLoadedUrl());
        host.back();
        host.tap("btn_logout_set", 0);
        host.tap("tv_negative_custom_alert", 0);
        assertFalse(SpUtil.getString("token", "").isEmpty());
        host.tap("btn_logout_set", 0);
        host.tap("tv_positive_custom_alert", 0);
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("", SpUtil.getString("token", ""));
        host.tap("tv_cancel_login", 0);
        host.tap("rb_mine_main2", 0);
        assertTrue(host.top().findViewById(R.id.ll_login_mine).isShown());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsToLogin() {
        SpUtil.putString("token", "no-such-token");
        SpUtil.putString("nickName", "旧昵称");
        host.start(Main2Activity.class);
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getString("token", ""));
        assertEquals("", SpUtil.getString("nickName", ""));
    }
}
