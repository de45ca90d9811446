/*
 * Shows an app-update screen that loads the latest version's notes, downloads a new APK on a
 * background thread when the user confirms, and hands the file to the system installer. onCreate
 * reads the "ret" extra to choose optional (2) or forced (3) mode, loads version info through
 * MyCallBack.appVersion and wires two click listeners; a storage-permission grant starts
 * downloadApk. The download Runnable writes to saveFileName and posts progress, completion and
 * failure codes to mHandler, which updates the views on the main thread and calls installApk once
 * the download ends. The text of tv_updatestate serves as the screen's state, which its click
 * listener switches on, and interceptFlag is shared between that listener and the download thread
 * to stop the copy loop.
 */
package com.dradano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.activity.ttdPersonal.SettingActivity;
import com.dradano.adapter.ttdPersonal.VersionInfosAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.model.VersionModel;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressLint({ "SdCardPath", "HandlerLeak", "InflateParams", "SetTextI18n" })
public class VersionUpdateActivity extends BaseActivity {

    // Message codes the download thread posts to mHandler; APK_SIZE announces a size taken from
    // the response's Content-Length.
    public static final int DOWN_UPDATE = 1;

    public static final int DOWN_OVER = 2;

    public static final int MESS_DOWN_IOEXEPTION = 3;

    public static final int MESS_DOWN_URLEXEPTION = 4;

    public static final int APK_SIZE = 11;

    public TTDSharedPreferencesUtil sharedPreferencesUtil;

    public TextView versionTips;

    public Button upgrade_sure;

    public RelativeLayout rl_speed_of_progress;

    public TextView tv_speed_of_progress;

    public TextView tv_apksize;

    public RecyclerView rV_VersionInstruct;

    public TextView tv_version;

    // Update mode from the launching intent: 2 lets the user postpone, 3 forces the update so
    // cancelling also closes the home and settings screens; 0 when the extra is absent.
    public int ret = 0;

    public TextView tv_updatestate;

    public String updateMsg = "发现新版本";

    public String apkUrl = "http://update.example/latest.ttdui";

    // Sizes in megabytes with two decimals, made by formetFileSize; apksize is written by
    // getapksize and by the download thread, downapksize holds the bytes received so far, and
    // mHandler reads both.
    public String apksize;
    public String downapksize;

    public String savePath = CommonUtil.getSDCardDir("abc");

    // Plain string concatenation, so the file name is joined to savePath without a separator being
    // added here.
    public final String saveFileName = savePath + "DradaNo.apk";

    public Thread downLoadThread;

    // Set true by the cancel action and checked by the download loop after each chunk; reset to
    // false on each permission grant so a retry can run.
    public boolean interceptFlag = false;

    // Percentage from 0 to 100 written by the download thread and read by mHandler.
    public int progress;

    // 进度条
    public ProgressBar updatebar;

    public TextView tv_apksizeall;

    public TextView tv_apksizedown;

    public VersionInfosAdapter versionInstructAdapter;
    public Activity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.upversion_layout);
        // Keeps the screen open when the user taps outside it.
        this.setFinishOnTouchOutside(false);
        mContext = this;
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        versionTips = $(R.id.tips_tv);
        upgrade_sure = $(R.id.upgrade_sure);
        rV_VersionInstruct = $(R.id.rV_VersionInstruct);

        rl_speed_of_progress = $(R.id.rl_speed_of_progress);
        updatebar = $(R.id.updatebar);
        tv_speed_of_progress = $(R.id.tv_speed_of_progress);
        tv_updatestate = $(R.id.tv_updatestate);
        tv_apksize = $(R.id.tv_apksize);
        tv_version = $(R.id.tv_version);
        tv_apksizeall = $(R.id.tv_apksizeall);
        tv_apksizedown = $(R.id.tv_apksizedown);

        // The adapter must exist before loadData, because its callback fills the adapter with the
        // release notes.
        setadapter();

        ret = this.getIntent().getIntExtra("ret", 0);
        if (ret == 2) {
            versionTips.setText(updateMsg);
            tv_updatestate.setText("暂不更新");
        } else if (ret == 3) { // 强制更新
            versionTips.setText(updateMsg);
            tv_updatestate.setVisibility(View.GONE);
        }

        loadData();

        // Shows an initial size before the download reports the server's Content-Length.
        getapksize();

        upgrade_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    setRequestPermission();
                } else {
                    CommonUtil.showToast(mContext, "网络异常，请检查网络");
                }
            }
        });

        tv_updatestate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the action: "取消升级" (cancel upgrade), "重新更新" (update again),
                // "更新成功"/"开始安装" (updated/start install) and "暂不更新" (not now). The labels must
                // match the texts set in mHandler and in the permission callback exactly.
                String state = tv_updatestate.getText().toString();
                if ("取消升级".equals(state)) {
                    // Stops the download loop after its current chunk; in forced mode doout also
                    // closes the home and settings screens.
                    interceptFlag = true;
                    if (ret == 3) {
                        doout();
                    } else {
                        VersionUpdateActivity.this.finish();
                    }
                } else if ("重新更新".equals(state)) {
                    setRequestPermission();
                } else if ("更新成功".equals(state) || "开始安装".equals(state)) {
                    installApk();
                } else if ("暂不更新".equals(state)) {
                    VersionUpdateActivity.this.finish();
                }
            }
        });
    }

    // Scans the installed applications for the entry whose package name equals the literal and
    // reads the length of its publicSourceDir file, e.g. 15,728,640 bytes gives "15.00". If no
    // entry matches, the fields and views keep their earlier values.
    private void getapksize() {
        int apksize;
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> installList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int i = 0; i < installList.size(); i++) {
            ApplicationInfo info = installList.get(i);
            String packageName = info.packageName;
            if ("com.dradano".equals(packageName)) {
                String publicSourceDir = info.publicSourceDir;
                File file = new File(publicSourceDir);
                apksize = (int) file.length();
                this.apksize = formetFileSize(apksize);
                tv_apksize.setText("更新包大小：" + this.apksize + "M");
                tv_apksizeall.setText(this.apksize + "M");
            }
        }
    }

    private void setadapter() {
        rV_VersionInstruct.setItemAnimator(new DefaultItemAnimator());
        rV_VersionInstruct.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no data; loadData supplies the list later.
        versionInstructAdapter = new VersionInfosAdapter(null);
        versionInstructAdapter.openLoadAnimation(546);
        rV_VersionInstruct.setAdapter(versionInstructAdapter);
    }

    // Shows a loading dialog and returns early, after dismissing it, when there is no network.
    // Every callback path dismisses the dialog.
    private void loadData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.appVersion(new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    // Success means "state" equals "0"; only the first element of the "result"
                    // array is shown.
                    JSONObject jsonObject = JSON.parseObject(object.toString());
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<VersionModel> versionModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), VersionModel.class);
                        if (versionModelList != null && versionModelList.size() > 0) {
                            VersionModel vm = versionModelList.get(0);
                            tv_version.setText("最新版本　：" + vm.getVersion());
                            tv_apksize.setVisibility(View.VISIBLE);
                            List<String> list = new ArrayList<String>();
                            try {
                                // The release notes are split on single spaces, one list item per
                                // word group, e.g. "Fix crash Add share" gives four items. If
                                // splitting throws, for example on a null content, the whole value
                                // is added as one item.
                                String[] d = vm.getContent().split(" ");
                                Collections.addAll(list, d);

                            } catch (Exception e) {
                                list.add(vm.getContent());
                            }
                            versionInstructAdapter.setNewData(list);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    // Requests storage access with request code 203. A grant resets interceptFlag, swaps the
    // confirm button for the progress area and starts a new download thread. A denial shows a
    // dialog whose intent is launched with request code 123, and onActivityResult asks again when
    // that returns RESULT_OK.
    private void setRequestPermission() {
        XPermissionUtils.requestPermissions(mContext, 203, Constant.pSTORAGE,
                new XPermissionUtils.OnPermissionListener() {

                    @Override
                    public void onPermissionGranted() {
                        interceptFlag = false;
                        upgrade_sure.setVisibility(View.GONE);
                        rl_speed_of_progress.setVisibility(View.VISIBLE);
                        tv_updatestate.setVisibility(View.VISIBLE);
                        downloadApk();
                        versionTips.setText("正在为您更新，\n请耐心等待...");
                        tv_updatestate.setText("取消升级");
                    }

                    @Override
                    public void onPermissionDenied() {
                        DialogUtil.showAlertDialog(mContext, "存储",
                                new DialogUtil.OnPermissionListener() {
                                    @Override
                                    public void onstartActivityForResult(Intent intent) {
                                        startActivityForResult(intent, 123);
                                    }
                                });
                    }
                });
    }

    // Finishes this screen and then the home and settings screens through their static references
    // when they are set; any exception is printed rather than thrown.
    private void doout() {
        try {
            this.finish();
            if (TTDMainHomeActivity.mTTDMainHomeActivityInstance != null) {
                TTDMainHomeActivity.mTTDMainHomeActivityInstance.finish();
            }
            if (SettingActivity.mContext != null) {
                SettingActivity.mContext.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Divides the byte count by 1,048,576 and keeps two decimals, e.g. 1,500,000 bytes gives
    // "1.43".
    public String formetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = df.format(fileS / (1024.0 * 1024));
        return fileSizeString;
    }

    // Created as a field of the activity, so its messages are handled on the main thread, where
    // the views can be changed.
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    updatebar.setProgress(progress);
                    tv_speed_of_progress.setText(progress + "%");
                    tv_apksizedown.setText(downapksize + "M");
                    break;
                // The label is set to "updated" and installApk runs, then the label becomes "start
                // install", so a later tap installs again without downloading.
                case DOWN_OVER:
                    versionTips.setText("更新成功，\n正在开始安装");
                    tv_updatestate.setText("更新成功");
                    installApk();
                    tv_updatestate.setText("开始安装");
                    break;
                case MESS_DOWN_IOEXEPTION:
                    versionTips.setText("更新失败，\n请尝试重新更新");
                    tv_updatestate.setText("重新更新");
                    break;
                case MESS_DOWN_URLEXEPTION:
                    versionTips.setText("更新失败，\n请尝试重新更新");
                    tv_updatestate.setText("重新更新");
                    break;
                case APK_SIZE:
                    tv_apksizeall.setText(apksize + "M");
                    tv_apksize.setText("更新包大小：" + apksize + "M");
                    break;
                case 13:
                    downloadApk();
                    break;
                default:
                    break;
            }
        }
    };

    // Runs on downLoadThread and talks to the UI only through mHandler messages.
    public Runnable mdownApkRunnable = new Runnable() {
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                long size = 0;
                // A range starting at byte 0 asks for the whole file.
                conn.setRequestProperty("range", "bytes=" + size + "-");
                conn.connect();
                // getContentLength is -1 when the server sends no length; progress then stays
                // unchanged, while downapksize still grows.
                int length = conn.getContentLength();
                if (length > 0) {
                    apksize = formetFileSize(length);
                    mHandler.sendEmptyMessage(APK_SIZE);
                }
                is = conn.getInputStream();

                File file = new File(savePath);
                if (!file.exists()) {
                    // mkdir creates only the last level of the directory path.
                    file.mkdir();
                }
                // Opening the stream replaces any file left by an earlier attempt.
                fos = new FileOutputStream(new File(saveFileName));

                long count = 0;
                byte buf[] = new byte[20 * 1024];

                // Each read adds to count, and progress is count*100/length plus 1, capped at 100;
                // e.g. length 2,000,000 and count 500,000 give 26. When read returns -1, one last
                // DOWN_UPDATE is sent, then DOWN_OVER.
                do {
                    int numread = is.read(buf);
                    if (numread > 0) {
                        count += numread;
                    }
                    downapksize = formetFileSize(count);
                    if (length > 0) {
                        progress = (int) Math.min(100, ((count * 100) / length) + 1);
                    }
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    if (numread <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                    // Sleeps 2 ms between chunks; the loop also ends without DOWN_OVER when
                    // interceptFlag is set.
                    SystemClock.sleep(2);
                } while (!interceptFlag);

                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(MESS_DOWN_IOEXEPTION);
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    };

    // Closes the stream if it is not null and only prints a failure to close.
    static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Each call starts a new thread running the same Runnable.
    final void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    // Returns silently when no downloaded file exists. A file that fails the signature check is
    // deleted and reported with the same code as a download error, so the user sees the "update
    // again" option.
    final void installApk() {
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }

        if (!hasSameSignatureAsInstalled(this, apkfile)) {
            apkfile.delete();
            mHandler.sendEmptyMessage(MESS_DOWN_IOEXEPTION);
            return;
        }

        // Clears the stored "version" value before starting the installer.
        sharedPreferencesUtil.setDataByName3("version", "");

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        startActivity(i);

    }

    // Returns false when the archive cannot be parsed, names a different package or has no
    // signatures. Otherwise both signature arrays must be equal element by element and in the same
    // order. Any exception, such as a missing package, also gives false.
    static boolean hasSameSignatureAsInstalled(Context context, File apkfile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return false without calling super.onKeyDown, so the default back handling
        // does not start here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Request 123 comes from the permission-denied dialog; returning with RESULT_OK asks for
    // storage access again.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                setRequestPermission();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
