/*
 * Builds a web-link card with a title, description and thumbnail, sends it to WeChat through the
 * UMeng share API, and reports success, failure or cancel with a short toast. The context must be
 * an Activity because ShareAction is built from it.
 */
package com.ixvoro.moheng.Util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link card to WeChat through UMeng and toasts the outcome.
 */
public class ShareUtils {

    public static void showShare(Context context, String title, String text, String url, UMImage image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(image);
        // The cast throws ClassCastException if context is not an Activity, for example the
        // application context.
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.toast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.toast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.toast("分享取消");
                    }
                }).share();
    }
}
