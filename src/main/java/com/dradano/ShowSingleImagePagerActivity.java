/*
 * Shows full-screen images one page each from a URL list passed in the intent. An indicator reads
 * "current/total", and the page index survives recreation through the saved state. The save button
 * opens a dialog; its save option downloads the image on the currently selected page and writes it
 * as a PNG to the root of external storage. The position field, updated on each page selection,
 * links the pager to the save path.
 */
package com.dradano;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.Ly_ImageRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.HackyViewPager;
import com.dradano.widget.LoadingViewDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 预览图片
 *
 */
public class ShowSingleImagePagerActivity extends BaseActivity {

    /**
     * Intent keys callers use to pass the starting page and the URL list.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    /**
     * Bundle key for the page index kept across recreation.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    private HackyViewPager mHackyViewPager;
    private TextView indicator;
    private Button saveBtn;

    /**
     * Start page, taken from the intent or, after recreation, from the saved state.
     */
    private int pagerPosition;
    /**
     * The page the user last selected; the save action uses it to pick the URL.
     */
    private int position = 0;

    private Ly_ImageRequest lyImageRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_pager);

        initUI(savedInstanceState);
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    private void initUI(Bundle savedInstanceState) {

        ((TextView) $(R.id.mTvTitleBar)).setText("预览图片");
        mHackyViewPager = (HackyViewPager) $(R.id.mHackyViewPager);
        indicator = (TextView) $(R.id.indicator);
        saveBtn = (Button) $(R.id.saveBtn);

        saveBtn.setVisibility(View.VISIBLE);

        /** 获取数据 */
        Intent intent = getIntent();
        // A missing index starts at page 0.
        pagerPosition = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // This may be null, in which case the adapter reports zero pages.
        final List<String> evaluateImagesUrlList = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS);

        /** 填充适配器 */
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), evaluateImagesUrlList);
        mHackyViewPager.setAdapter(mAdapter);

        /** 初始化指示器 */
        CharSequence text = getString(R.string.viewpager_indicator, 1, mHackyViewPager.getAdapter().getCount());
        indicator.setText(text);

        lyImageRequest = new Ly_ImageRequest(this);

        /** 对滑动操作做监听 */
        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The shown number is one-based, so index 2 of 5 pages reads as 3 of 5, formatted
                // through the string resource's two arguments.
                CharSequence text = getString(R.string.viewpager_indicator, position + 1, mHackyViewPager.getAdapter().getCount());
                indicator.setText(text);
                // The qualifier writes the activity field, which the parameter of the same name
                // would otherwise hide.
                ShowSingleImagePagerActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (savedInstanceState != null) {
            // A saved index overrides the one from the intent.
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        mHackyViewPager.setCurrentItem(pagerPosition);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The URL list is handed on, and the actual URL is picked only when save is
                // tapped.
                showSaveDialog(evaluateImagesUrlList);
            }
        });
    }

    /**
     * 保存弹窗
     */
    private void showSaveDialog(final List<String> evaluateImagesUrlList) {
        final Dialog mDialog = new Dialog(ShowSingleImagePagerActivity.this, R.style.MyDialog);
        mDialog.setContentView(R.layout.save_pic_product_dialog_item);
        mDialog.setCanceledOnTouchOutside(true);

        WindowManager mWindowManager = getWindowManager();
        Display mDisplay = mWindowManager.getDefaultDisplay();
        // The dialog takes 65% of the display width.
        int width = (int) (mDisplay.getWidth() * 0.65);
        mDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout mLlLookAtBeforePic = (LinearLayout) mDialog
                .findViewById(R.id.mLlLookAtBeforePic);
        mLlLookAtBeforePic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This option only closes the dialog.
                mDialog.dismiss();
            }
        });

        LinearLayout mLlSavePic = (LinearLayout) mDialog.findViewById(R.id.mLlSavePic);
        mLlSavePic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The position is read at click time, so whichever page is showing then is saved.
                doSavePic(evaluateImagesUrlList.get(position));
            }
        });

        mDialog.show();
    }

    /**
     * 保存图片
     *
     * @param sPicUrl
     */
    private void doSavePic(String sPicUrl) {
        // An empty URL disables the save button and downloads nothing.
        if(TextUtils.isEmpty(sPicUrl)){
            saveBtn.setClickable(false);
        }else{
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {   //先判断网络是否可用
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(this, "网络未连接, 请检查");
                return;
            } else {

                // The image is fetched as a Bitmap through the image request helper.
                lyImageRequest.get(sPicUrl, new Ly_CallBackListener<Bitmap>() {

                    @Override
                    public void onSuccessResponse(Bitmap response) {
                        if(null != response){
                            try {
                                if (null != loadingViewDialog) {
                                    loadingViewDialog.dismiss();
                                }
                                // The file name is the current time in milliseconds plus ".png",
                                // placed directly in the external storage root.
                                File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
                                FileOutputStream outputStream = null;
                                try {
                                    outputStream = new FileOutputStream(file);
                                    // PNG is lossless, so the quality value of 100 has no effect
                                    // on the output.
                                    response.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                    // The toast shows the full path of the written file.
                                    Toast.makeText(ShowSingleImagePagerActivity.this, "保存成功[" + file.getPath(), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    //保存失败
                                    e.printStackTrace();
                                    CommonUtil.showToast(ShowSingleImagePagerActivity.this, "保存失败");
                                } finally {
                                    // The stream is closed again here so it is released even when
                                    // compress or flush throws.
                                    if (null != outputStream) {
                                        try {
                                            outputStream.close();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (null != loadingViewDialog) {
                            loadingViewDialog.dismiss();
                        }
                        // A download failure shows the same message as a failed write.
                        CommonUtil.showToast(ShowSingleImagePagerActivity.this, "保存失败");
                    }
                });
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Besides the views' and fragments' state, the current page index is kept; the URL list
        // comes from the intent again.
        outState.putInt(STATE_POSITION, mHackyViewPager.getCurrentItem());
    }

    /**
     * 展示图片适配器
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The image URLs, one per page; this may be null.
         */
        private List<String> fileList;

        private ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list yields no pages.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            // Each page is a new fragment for its URL; the state adapter drops off-screen
            // fragments and keeps only their saved state.
            return ImageDetailFragment.newInstance(url);
        }

    }
}
