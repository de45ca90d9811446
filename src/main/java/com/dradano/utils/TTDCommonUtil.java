/*
 * Helpers for the wallet and pay screens, each standing alone. The wrong-password dialog is the
 * one shared path: the three deletedialog variants wrap their view's cleanpsw in a Runnable for
 * wrongPassword, which runs it on either button. The network and validation checks pass straight
 * through to CommonUtil, and the region list is read from text kept by CityLocationUtils.
 * getPatternDetected is the only instance method.
 */
package com.dradano.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dradano.location.CityLocationUtils;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.wallet.Wallet_PasswordView;
import com.dradano.wallet.Wallet_PasswordView2;
import com.dradano.wallet.Wallet_PasswordView3;
import com.dradano.widget.gesturepassward.LockPatternView;
import com.dradano.widget.selectprovincecity.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the wallet and pay screens: location set-up, amount fields, the region list and the
 * wrong-password dialog.
 */
public class TTDCommonUtil {

    public static boolean isNetworkAvailable(Context context) {
        return CommonUtil.isNetworkAvailable(context);
    }

    public static boolean isVerification(String value, String type) {
        return CommonUtil.isVerification(value, type);
    }

    /** Starts one high-accuracy fix that also gives the address. */
    public static void setlocation(AMapLocationClient locationClient) {
        // Replaces any earlier options on the client. Because setOnceLocation is set, the client
        // stops after one result, which goes to whatever listener the caller registered.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    /** An amount field: at most two decimals, and a leading point becomes "0.". */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText triggers this method again. On that second pass the text is already
                // corrected, so the equals check ends the loop. ".5" becomes "0.5" and "12.345"
                // becomes "12.34", with the cursor moved to the end.
                String text = s.toString();
                String fixed = text;
                if (text.startsWith(".")) {
                    fixed = "0" + text;
                }
                int point = fixed.indexOf('.');
                if (point >= 0 && fixed.length() - point - 1 > 2) {
                    fixed = fixed.substring(0, point + 3);
                }
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name counts, so other processes of the
            // app are ignored.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /** The provinces with their cities, from the region list CityLocationUtils keeps; empty when it has none. */
    public static List<CityBean.Data> getassetinfo(Context context) {
        // The context argument plays no part; the list comes from the text that CityLocationUtils
        // returns for the file name ttdCityLocation.txt. Null or empty text gives a new empty
        // list, and anything else is parsed by fastjson.
        String text = CityLocationUtils.getInstance().readTextSdCard("ttdCityLocation.txt");
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<CityBean.Data>();
        }
        return JSON.parseArray(text, CityBean.Data.class);
    }

    /** Offers to call the number. */
    public static void callPhoneShowDialog(Activity activity, String phone) {
        OtherUtils.callPhone(phone, activity.getLayoutInflater(), activity, activity.getWindowManager());
    }

    /** True for a web link. */
    public static boolean getUrl(String text) {
        return text != null && text.matches("^(?i)(https?://|www\\.).*");
    }

    public static void deletedialog(Context context, final Wallet_PasswordView passwordView) {
        wrongPassword(context, new Runnable() {
            @Override
            public void run() {
                passwordView.cleanpsw();
            }
        });
    }

    public static void deletedialog2(Context context, final Wallet_PasswordView2 passwordView) {
        wrongPassword(context, new Runnable() {
            @Override
            public void run() {
                passwordView.cleanpsw();
            }
        });
    }

    /**
     * This compiles only because Wallet_PasswordView3 is a Wallet_PasswordView2, so it goes
     * through the same path.
     */
    public static void deletedialog3(Context context, Wallet_PasswordView3 passwordView) {
        deletedialog2(context, passwordView);
    }

    /** A gesture as the cell numbers 0-8 in drawing order, e.g. an "L" is "0367". */
    public String getPatternDetected(List<LockPatternView.Cell> pattern) {
        StringBuilder cells = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            // Assumes a 3×3 grid, so every cell is a single digit and the string length equals the
            // cell count; an empty pattern gives "".
            cells.append(cell.getRow() * 3 + cell.getColumn());
        }
        return cells.toString();
    }

    /** The pay password was wrong: enter it again, or go and reset it. */
    private static void wrongPassword(final Context context, final Runnable retry) {
        // The dialog cannot be cancelled, so one button must be tapped. Both clear the typed
        // password first, and "忘记密码" then opens the reset screen through BaseUtil.readyGo.
        new AlertDialog.Builder(context)
                .setMessage("支付密码错误，请重试")
                .setCancelable(false)
                .setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retry.run();
                        BaseUtil.readyGo(context, Wallet_ForgetToPayThePasswordActivity.class);
                    }
                })
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retry.run();
                    }
                })
                .show();
    }
}
