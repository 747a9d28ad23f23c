// Stand-in for the Umeng platform list (for the UMShareAPI sign-in/share stand-in).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
