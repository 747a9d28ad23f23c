// Stand-in for the Umeng sign-in service. There is no WeChat here, so a sign-in answers with an
// error; only a test's own call to setTestIdentity gives it a signed-in identity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static Map<String, String> testIdentity;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    // For tests only: the profile ("openid", "name", "iconurl") sign-ins answer with; null for none.
    public static void setTestIdentity(Map<String, String> identity) {
        testIdentity = identity;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> identity = testIdentity == null ? null : new HashMap<>(testIdentity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (identity != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, identity);
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable("WeChat is not installed"));
                }
            }
        });
    }

    // No platform screen is ever started, so no result comes back here.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
