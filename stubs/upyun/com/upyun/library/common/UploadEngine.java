// Stand-in for the Upyun cloud storage form upload: stores the file locally, under
// <java.io.tmpdir>/upyun/<bucket><save-key>, and answers on the main thread with Upyun's JSON
// ({"code":200,"message":"ok","url":"<save-key>"}) or with the error message.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class UploadEngine {
    private static final UploadEngine INSTANCE = new UploadEngine();

    public static UploadEngine getInstance() {
        return INSTANCE;
    }

    // No cloud account here, so operator and password are not checked.
    public void formUpload(final File file, final Map<String, Object> params, String operator, String password,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                String result;
                try {
                    String key = (String) params.get("save-key");
                    key = key.startsWith("/") ? key : "/" + key;
                    Object md5 = params.get("content-md5");
                    if (md5 != null && !md5.equals(UpYunUtils.md5Hex(file))) {
                        throw new IOException("content-md5 does not match the file");
                    }
                    File dest = new File(System.getProperty("java.io.tmpdir"), "upyun/" + params.get("bucket") + key);
                    dest.getParentFile().mkdirs();
                    try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(dest)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    result = new JSONObject().put("code", 200).put("message", "ok").put("url", key).toString();
                    success = true;
                } catch (Exception e) {
                    result = String.valueOf(e.getMessage());
                    success = false;
                }
                final boolean ok = success;
                final String answer = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is reported only once, as the full length after success,
                        // whereas the Upyun library reports it as the upload proceeds.
                        if (ok && progressListener != null) {
                            progressListener.onRequestProgress(file.length(), file.length());
                        }
                        completeListener.onComplete(ok, answer);
                    }
                });
            }
        }).start();
    }
}
