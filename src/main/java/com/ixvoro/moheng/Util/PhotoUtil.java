/*
 * Starts the camera or the gallery picker and turns the returned image into a square JPEG for the
 * caller to upload. capture and selectAlbums each launch an activity with their own request code,
 * and the host activity must pass its onActivityResult here with the same capturePath it gave
 * capture. A picked album image is first copied to capturePath, so both sources decode one file.
 * That file is cropped to its centre square, scaled to at most CROP_SIZE pixels a side and written
 * to cropPath, and then the listener is called.
 */
package com.ixvoro.moheng.Util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the album, then crops it to a centred square at cropPath.
 */
public class PhotoUtil {
    /**
     * The request codes are private, so onActivityResult can tell its own results apart and return
     * early on any other code before decoding anything.
     */
    private static final int REQUEST_CAPTURE = 101;
    private static final int REQUEST_ALBUM = 102;
    private static final int CROP_SIZE = 400;

    public interface UploadListener {
        void upload();
    }

    /**
     * The camera writes to outPath through the app's FileProvider ("<package>.fileprovider").
     */
    public static void capture(Activity activity, String outPath) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    public static void selectAlbums(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void onActivityResult(Activity activity, String capturePath, String cropPath, int requestCode,
                                        int resultCode, Intent data, UploadListener listener) {
        // A cancelled or failed launch returns here, and the listener is never called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            if (data == null || data.getData() == null) {
                return;
            }
            // The picked image is copied to capturePath, so both sources are read the same way.
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(capturePath)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                ToastUtil.toast("图片读取失败");
                return;
            }
        } else if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Bitmap source = BitmapUtils.getimage(capturePath);
        if (source == null) {
            return;
        }
        // Example: a 3000x4000 source gives size 3000, a crop starting at (0, 500) and a 400x400
        // output. A 300x200 source gives a 200x200 crop at (50, 0), which stays 200 because
        // Math.min never scales up.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap cropped = Bitmap.createScaledBitmap(square, Math.min(size, CROP_SIZE), Math.min(size, CROP_SIZE), true);
        try (FileOutputStream out = new FileOutputStream(cropPath)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.toast("图片保存失败");
            return;
        }
        // This is reached only after cropPath has been fully written and closed, so the listener
        // can read that file.
        listener.upload();
    }
}
