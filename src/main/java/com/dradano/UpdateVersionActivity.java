/*
 * Shows an upgrade prompt whose text and cancel behaviour depend on the "ret" extra, then
 * downloads an APK on a worker thread and hands it to the system installer. The confirm button
 * checks connectivity, swaps the prompt panel for the progress panel and starts mdownApkRunnable
 * through downloadApk. The worker writes the shared progress field and reads interceptFlag.
 * mHandler, created on the main thread, turns the worker's messages into progress-bar updates, the
 * install step, or a return to the prompt after a failure. When ret is 3, leaving through either
 * cancel button also finishes the other screens through doout.
 */
package com.dradano;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.fragment.EveryDayMainIndexActivity;
import com.dradano.fragment.EveryDayMyIndexActivity;
import com.dradano.fragment.WalletActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @props 升级页面
 */
@SuppressLint({"SdCardPath", "HandlerLeak", "InflateParams"})
public class UpdateVersionActivity extends BaseActivity {
    private LinearLayout ll_download;
    private LinearLayout ll_update;
    private TextView versionTips;
    // Prompt text used when ret is 2, both on start and when a failed download brings the prompt
    // back.
    private String updateMsg = "有最新的版本哦，亲，快更新吧~";
    private String apkUrl = "http://apk-downloads.example/DradaNo.apk";
    private Button upgrade_sure;
    private Button upgrade_cancel;
    private Button cancleBtn;//取消
    private NumberProgressBar bnp;
    // Percentage written by the download thread and read by mHandler on DOWN_UPDATE, so the bar
    // shows whatever value was last written when the message is handled.
    private int progress;// 进度条进度
    private Thread downLoadThread;// 下载线程
    private final static int DOWN_UPDATE = 1;// 更新进度条
    private final static int DOWN_OVER = 2;// 下载完成
    private static final int MESS_DOWN_IOEXEPTION = 3;//下载抛出IO异常
    private static final int MESS_DOWN_URLEXEPTION = 4;//下载抛出URL异常
    // Read from the "ret" extra, defaulting to 0; only 2 and 3 change the prompt text, and only 3
    // makes cancelling call doout, so any other value keeps the layout's own text.
    private int ret;//升级类型：2可取消，3取消即退出

    private String savePath = CommonUtil.getSDCardDir("abc");// 获取手机sd卡路径
    // Built by plain concatenation, so the path from getSDCardDir must end with a separator for
    // the APK to land inside that directory.
    private final String saveFileName = savePath + "DradaNo.apk";// 下载的apk文件的目录
    // Set by the in-download cancel button; the worker checks it after each chunk, so reading
    // stops at its next check rather than at once.
    private boolean interceptFlag = false;// 是否取消升级

    TTDCommonUtil tymCommonUtil = new TTDCommonUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.upgrade_layout);
        // Touches outside the window don't close it, which together with onKeyDown keeps the user
        // here until a button is pressed.
        setFinishOnTouchOutside(false);
        ll_download = $(R.id.ll_download);
        ll_update = $(R.id.ll_update);
        versionTips = $(R.id.version_tips);
        upgrade_sure = $(R.id.upgrade_sure);
        upgrade_cancel = $(R.id.upgrade_cancel);
        bnp = $(R.id.numberbar1);
        cancleBtn = $(R.id.cancel_version_change);

        Intent intent = getIntent();
        ret = intent.getIntExtra("ret", 0);
        if (ret == 2) {
            versionTips.setText(updateMsg);
            upgrade_cancel.setText("取消");
        } else if (ret == 3) {
            versionTips.setText("天天兑有新版本了，请更新！");
            upgrade_cancel.setText("退出");
        }

        // 确认更新按钮点击事件
        upgrade_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network only a toast appears and the prompt stays, so the user can
                // retry.
                if (!tymCommonUtil.isNetworkAvailable(UpdateVersionActivity.this)) {
                    CommonUtil.showToast(UpdateVersionActivity.this, "网络异常，请检查网络");
                } else {
                    // The progress panel is shown before the worker starts, so the first progress
                    // message has a visible bar.
                    ll_update.setVisibility(View.GONE);
                    ll_download.setVisibility(View.VISIBLE);
                    // 点击更新时，开始下载
                    downloadApk();
                }
            }
        });

        // 更新取消按钮点击事件
        upgrade_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // finish() runs first; for ret 3, doout also finishes the other tracked screens
                // and calls finish() again.
                finish();
                if (ret == 3) {
                    doout();
                }
            }
        });

        // 下载中取消按钮点击事件
        cancleBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Raised before finishing so the still-running worker leaves its loop at the next
                // check without posting DOWN_OVER, which means no install is started.
                interceptFlag = true;
                finish();
                if (ret == 3) {
                    doout();
                }
            }
        });

    }

    /**
     * @props 退出所有页面
     */
    private void doout() {
        // Each static reference is null-checked because the screen it points to may not exist, so
        // refusing a ret 3 upgrade leaves none of these screens open.
        if (WalletActivity.walletactivity != null) {
            WalletActivity.walletactivity.finish();
        }
        if (EveryDayMyIndexActivity.everyDayMyIndexActivity != null) {
            EveryDayMyIndexActivity.everyDayMyIndexActivity.finish();
        }
        if (EveryDayMainIndexActivity.everyDayMainIndexActivity != null) {
            EveryDayMainIndexActivity.everyDayMainIndexActivity.finish();
        }
        if (MySetActivity.mySetActivity != null) {
            MySetActivity.mySetActivity.finish();
        }
        finish();
    }

    // 处理下载的Handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 下载中
                case DOWN_UPDATE:
                    // Pushes the progress value last written by the worker.
                    bnp.setProgress(progress);
                    break;
                // 下载完毕
                case DOWN_OVER:
                    // Posted when a read returns zero or less, which the worker treats as the end
                    // of the download.
                    installApk();
                    break;
                case MESS_DOWN_IOEXEPTION:
                    CommonUtil.showToast(UpdateVersionActivity.this, "下载异常，请重新下载");
                    // The failure path returns to the prompt panel and restores the ret 2 or ret 3
                    // text, so the confirm button can start a fresh download.
                    ll_download.setVisibility(View.GONE);
                    ll_update.setVisibility(View.VISIBLE);
                    if (ret == 2) {
                        versionTips.setText(updateMsg);
                        upgrade_cancel.setText("取消");
                    } else if (ret == 3) {
                        versionTips.setText("天天兑有新版本了，请更新");
                        upgrade_cancel.setText("退出");
                    }
                    break;
                case MESS_DOWN_URLEXEPTION:
                    CommonUtil.showToast(UpdateVersionActivity.this, "下载异常，请重新下载");
                    ll_download.setVisibility(View.GONE);
                    ll_update.setVisibility(View.VISIBLE);
                    if (ret == 2) {
                        versionTips.setText(updateMsg);
                        upgrade_cancel.setText("取消");
                    } else if (ret == 3) {
                        versionTips.setText("天天兑有新版本了，请更新");
                        upgrade_cancel.setText("退出");
                    }
                    break;
                // Code 13 starts another download thread directly, leaving the panels as they are.
                case 13:
                    downloadApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 下载apk
     */
    private void downloadApk() {
        // Each call starts a new thread running the same Runnable, which rewrites the file from
        // its first byte.
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 下载的任务
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                long total = 0;// 起始位置
                long fileSize = 0;// 文件大小
                // A range starting at total (0) asks for the whole file; total stays 0, so it only
                // offsets the progress formula.
                conn.setRequestProperty("range", "bytes=" + total + "-");
                conn.connect();
                // Length from the response headers, or -1 when the server sends none.
                int totalSize = conn.getContentLength();// 总大小
                inputStream = conn.getInputStream();
                File file = new File(savePath);
                if (!file.exists()) {
                    // mkdir creates only the last path segment, so the parent directories must
                    // already exist.
                    file.mkdir();
                }
                String apkFile = saveFileName;
                File ApkFile = new File(apkFile);
                // Opening the stream truncates any earlier download at the same path.
                fos = new FileOutputStream(ApkFile);
                long count = 0;
                byte[] buffer = new byte[1024 * 20];
                while (true) {
                    int numread = inputStream.read(buffer);
                    count += numread;
                    fileSize += numread;
                    // 计算进度条的当前位置
                    progress = (int) (((float) (count + total) / (float) (totalSize + total)) * 100) + 1;
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // A positive count is written out; zero or less ends the loop and queues
                    // DOWN_OVER for the install step.
                    if (numread > 0) {
                        fos.write(buffer, 0, numread);
                    } else {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    // Adds 10 ms per chunk of up to 20 KB, which limits how fast progress messages
                    // reach the handler.
                    SystemClock.sleep(10);
                    // 点击取消就停止下载
                    if (interceptFlag)
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
                // MalformedURLException is an IOException, so a bad apkUrl lands here too,
                // alongside connection, read and write failures.
                mHandler.sendEmptyMessage(MESS_DOWN_IOEXEPTION);
            } finally {
                // Streams are closed and the connection dropped on every exit: completion, cancel
                // or error.
                VersionUpdateActivity.closeQuietly(fos);
                VersionUpdateActivity.closeQuietly(inputStream);
                if (conn != null) conn.disconnect();
            }
        }
    };

    /**
     * 安装应用
     */
    private void installApk() {
        File apkfile = new File(saveFileName);
        // A missing file makes the install step do nothing.
        if (!apkfile.exists()) {
            return;
        }
        // An APK whose signature doesn't match the installed app, per VersionUpdateActivity, is
        // deleted and reported as a download error, sending the user back to the prompt.
        if (!VersionUpdateActivity.hasSameSignatureAsInstalled(this, apkfile)) {
            apkfile.delete();
            mHandler.sendEmptyMessage(MESS_DOWN_IOEXEPTION);
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        startActivity(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling, so back does not
        // close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
