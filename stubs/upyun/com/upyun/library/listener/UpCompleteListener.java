// Stand-in for the Upyun upload-complete callback (fed by the UploadEngine stand-in).
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
