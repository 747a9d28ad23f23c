// Stand-in for the Upyun upload-progress callback (fed by the UploadEngine stand-in).
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
