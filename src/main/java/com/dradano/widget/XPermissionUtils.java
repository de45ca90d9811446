/*
 * Finds which requested runtime permissions are still missing, calls back at once when none are,
 * and otherwise asks the system for the missing ones only. The listener waits in a static map
 * under the request code until the page forwards the system's answer to
 * onRequestPermissionsResult, which removes it and reports granted or denied. The
 * PermissionListener form wraps an OnPermissionListener and, on denial, checks again which
 * permissions are still missing so it can report them.
 */
package com.dradano.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调，否则发起申请，结果由页面的
 * onRequestPermissionsResult 转交 {@link #onRequestPermissionsResult} 按请求码回调。
 */
public class XPermissionUtils {
    /**
     * Keyed by request code; a second request with the same code replaces the waiting listener,
     * and an entry leaves only when a result with its code arrives.
     */
    private static final SparseArray<OnPermissionListener> sListeners = new SparseArray<>();

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public interface PermissionListener {
        void onPermissionGranted(int requestCode);

        void onRequestNotPermission(int requestCode, String... deniedPermissions);
    }

    /**
     * The context must be an Activity because it is cast for the request; when nothing is missing,
     * the listener is called synchronously.
     */
    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        String[] denied = deniedPermissions(context, permissions);
        if (denied.length == 0) {
            listener.onPermissionGranted();
            return;
        }
        sListeners.put(requestCode, listener);
        ActivityCompat.requestPermissions((Activity) context, denied, requestCode);
    }

    /**
     * Checks against the fragment's activity but requests through the fragment, so the system
     * delivers the answer to the fragment's onRequestPermissionsResult.
     */
    public static void requestFPermissions(Fragment fragment, int requestCode, String[] permissions, OnPermissionListener listener) {
        String[] denied = deniedPermissions(fragment.getActivity(), permissions);
        if (denied.length == 0) {
            listener.onPermissionGranted();
            return;
        }
        sListeners.put(requestCode, listener);
        fragment.requestPermissions(denied, requestCode);
    }

    public static void requestPermissions(final Activity activity, final int requestCode, final String[] permissions, final PermissionListener listener) {
        requestPermissions(activity, requestCode, permissions, new OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                listener.onPermissionGranted(requestCode);
            }

            @Override
            public void onPermissionDenied() {
                listener.onRequestNotPermission(requestCode, deniedPermissions(activity, permissions));
            }
        });
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionListener listener = sListeners.get(requestCode);
        if (listener == null) {
            return;
        }
        // Removed before the callback, so each stored listener fires at most once.
        sListeners.remove(requestCode);
        // An empty result array counts as denied; otherwise every entry must be
        // PERMISSION_GRANTED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    private static String[] deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }
}
