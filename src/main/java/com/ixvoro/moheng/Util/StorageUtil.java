package com.ixvoro.moheng.Util;

import com.ixvoro.moheng.App;

public class StorageUtil {

    /**
     * The app's cache folder, without a trailing "/".
     */
    public static String getTempDir() {
        // Callers append "/name", e.g. "<cache>/avatar_crop.jpg". The system may clear this folder
        // when storage runs low.
        return App.getContext().getCacheDir().getAbsolutePath();
    }
}
