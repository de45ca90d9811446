/*
 * Builds non-cancelable alert dialogs saying that the permission named by `tip` is disabled, and
 * points the user to this app's system settings page. The positive button builds an app-details
 * settings intent for this package. It does not start that intent; it hands it to the caller's
 * `OnPermissionListener`, which decides how to launch it. `showAlertDialog2` differs only in
 * routing the negative button to an `OnDialogCancelListener`.
 */
package com.dradano.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.dradano.R;

public class DialogUtil {

  public static OnDialogCancelListener mOnDialogCancelListener;

  /**
   * 权限授予警告框
   */
  public static void showAlertDialog(final Context context, String tip, final OnPermissionListener onPermissionListener){
    // `setCancelable(false)` means the back key and outside touches cannot close the dialog, so
    // the two buttons are the only way out.
    new AlertDialog.Builder(context, R.style.AlertDialogCustom)
        .setTitle("获取"+tip+"权限被禁用")
        .setMessage("请在 设置-应用管理-" + context.getString(R.string.app_name)+"-权限管理 (将" + tip + "权限打开)")
        .setNegativeButton("取消", null)
        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The `package:` URI selects this app on the settings details screen.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // `onPermissionListener` must be non-null, or tapping the button throws a
            // `NullPointerException`.
            onPermissionListener.onstartActivityForResult(intent);
          }
        })
        .setCancelable(false)
        .show();
  }

  /**
   * Receives the ready-made settings intent so the caller can start it, for example with
   * `startActivityForResult`.
   */
  public interface OnPermissionListener{
    void onstartActivityForResult(Intent intent);
  }

  public interface OnDialogCancelListener{
    void onPermissionDialogCancel();
  }

  /**
   * Both listeners must be non-null, because each is called without a check when its button is
   * tapped.
   */
  public static void showAlertDialog2(final Context context, String tip, final OnPermissionListener onPermissionListener, final OnDialogCancelListener onDialogCancelListener){
    new AlertDialog.Builder(context, R.style.AlertDialogCustom)
        .setTitle("获取"+tip+"权限被禁用")
        .setMessage("请在 设置-应用管理-" + context.getString(R.string.app_name)+"-权限管理 (将" + tip + "权限打开)")
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              onDialogCancelListener.onPermissionDialogCancel();
          }
        })
        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            onPermissionListener.onstartActivityForResult(intent);
          }
        })
        .setCancelable(false)
        .show();
  }
}
