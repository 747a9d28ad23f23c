package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the 0-based index into the images given to setImages. */
    void OnBannerClick(int position);
}
