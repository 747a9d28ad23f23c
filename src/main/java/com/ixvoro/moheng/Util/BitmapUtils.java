package com.ixvoro.moheng.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Loads the image scaled down so that its longer side is at most 800 px.
     */
    public static Bitmap getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without decoding pixels.
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inSampleSize = 1;
        // The sample size stays a power of two and doubles until the longer side fits. A 3000 px
        // side gives 4, which loads it at 750 px.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 800) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Saves the bitmap as a JPEG in the cache folder and returns its path, or null on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The file is written to the cache directory, which the system may clear.
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
