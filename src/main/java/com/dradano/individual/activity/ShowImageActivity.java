/*
 * Shows one image whose location arrives in the "fileUri" intent extra. A value starting with
 * "http" is loaded by Picasso, with the activity as its callback. Any other value is treated as a
 * file path and decoded on a background thread, then handed back to the main thread through
 * MainHandler. A loading dialog opens before either path starts and is dismissed on success, on
 * error or when decoding finishes.
 */
package com.dradano.individual.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

public class ShowImageActivity extends BaseActivity implements com.squareup.picasso.Callback {

    public static final int DECODE_FINISH = 1;
    public ImageView mImageView;
    public Context mContext;
    public String mFileUri;
    public LoadingViewDialog mLoadingDialog;
    public Bitmap mBitmap;
    public MainHandler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        mContext = this;
        mHandler = new MainHandler();
        
        // The intent must carry extras; a missing key gives an empty string, which fails the
        // "http" test and takes the local-file branch.
        mFileUri = getIntent().getExtras().getString("fileUri", "");
        mImageView = (ImageView) findViewById(R.id.iv);
        initImageView();
    }

    private void initImageView() {
        // The dialog is created before loading starts so that each completion path below can
        // dismiss it.
        mLoadingDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
        // Only the prefix is checked, so both http and https addresses go to Picasso.
        if (mFileUri.startsWith("http")) {
            Picasso.with(this).load(mFileUri).into(mImageView, this);
        } else {
            // Local files are decoded off the main thread with a sample size to limit memory use
            new Thread(
                    new Runnable() {
                        public void run() {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // First pass reads only the image dimensions into options, allocating
                            // no pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(mFileUri, options);
                            int simapleSize = CommonUtil.calculateInSampleSize(options);
                            // A factor of 4 decodes a 4000x3000 file as 1000x750.
                            options.inSampleSize = simapleSize;
                            options.inJustDecodeBounds = false;
                            // decodeFile returns null if the file cannot be decoded, and that null
                            // is then set on the view.
                            mBitmap = BitmapFactory.decodeFile(mFileUri, options);
                            // Views may only be touched on the main thread, so completion is
                            // posted to the handler rather than setting the bitmap here.
                            mHandler.sendEmptyMessage(DECODE_FINISH);
                        }
                    }
            ).start();
        }
    }

    @Override
    public void onSuccess() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // A Picasso failure also shows an error toast; only the remote path reaches this.
        CommonUtil.showToast(mContext, "图片加载失败，请稍后重试");
    }
    
    /**
     * Built in onCreate on the main thread, so it runs decode completion on the main looper.
     */
    public class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DECODE_FINISH) {
                mImageView.setImageBitmap(mBitmap);
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        }
    }
}
