/*
 * requestPermission answers onGranted at once when the permission is already held. Otherwise it
 * may toast an explanation and call onExplain, then asks the system through a RequestFragment.
 * That fragment removes itself when the answer arrives and maps the first grant result to
 * onGranted or onReject on the generator it was given.
 */
package com.ixvoro.moheng.Util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * Asks for one permission and reports the answer. The request goes through a view-less fragment
 * added to the activity, so the result comes back here without the activity's help.
 */
public class PermissionGenerator {
    /**
     * Passed unchanged to the system request.
     */
    private int requestCode;
    private String permission;
    private OnPermissionResponse response;

    public interface OnPermissionResponse {
        void onGranted();

        void onReject();

        void onExplain();
    }

    public PermissionGenerator(int requestCode, String permission, OnPermissionResponse response) {
        this.requestCode = requestCode;
        this.permission = permission;
        this.response = response;
    }

    /**
     * explain, when not empty, is shown if the user has refused this permission before.
     */
    public void requestPermission(Activity activity, String explain) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            response.onGranted();
            return;
        }
        // onExplain does not stop the flow; the request is still made right after it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            if (!TextUtils.isEmpty(explain)) {
                ToastUtil.toast(explain);
            }
            response.onExplain();
        }
        // activity must be a FragmentActivity, or the cast below throws ClassCastException.
        RequestFragment fragment = new RequestFragment();
        fragment.generator = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        // commitNow has already attached the fragment at this point, which requestPermissions
        // needs, because a fragment with no host cannot ask.
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    public static class RequestFragment extends Fragment {
        PermissionGenerator generator;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself first so it does not linger. Allowing state loss lets
            // the removal go through even if the answer arrives after the activity saved its
            // state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // generator is a plain field, so a fragment the system recreates has none and gives no
            // callback.
            if (generator == null) {
                return;
            }
            // An empty result, as when the request is cancelled, counts as a rejection.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                generator.response.onGranted();
            } else {
                generator.response.onReject();
            }
        }
    }
}
