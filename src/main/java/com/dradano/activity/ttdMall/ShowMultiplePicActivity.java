/*
 * Shows a swipeable pager of images whose URLs, starting index and a flag that hides the save
 * button arrive in the launching intent's extras. onCreate builds one fragment per URL and keeps
 * the page indicator and the position field in step with the selected page. The page index
 * survives recreation through onSaveInstanceState. The save button opens a dialog, and choosing
 * save there downloads the currently selected URL with OkGo as a Bitmap and writes it as a PNG to
 * external storage, with a loading dialog shown while the request runs.
 */
package com.dradano.activity.ttdMall;

import android.app.Dialog;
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

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.dradano.ImageDetailFragment;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.HackyViewPager;
import com.dradano.widget.LoadingViewDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ShowMultiplePicActivity extends TTdMallBaseActivity
{
    @BindView(R.id.mBtn)
    public Button                           mBtn;
    @BindView(R.id.hackyViewPager)
    public HackyViewPager                   hackyViewPager;
    @BindView(R.id.tV_Indicator)
    public TextView  tV_Indicator;


    /**
     * Bundle key under which onSaveInstanceState stores the current page; onCreate reads it back
     * and lets it override the intent's starting index.
     */
    public static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_NO_SAVE = "no_save";    //不要显示保存按钮

    /**
     * Index of the selected page, written by onPageSelected and read by the save dialog to pick
     * which URL to download.
     */
    public int position=0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_multiple_pic);
        setNavTitle("预览图片");

        Bundle bundle=getIntent().getExtras();
        // Defaults to the first page when the extra is missing; a saved instance state replaces
        // this value further down.
        int pagerPosition = bundle.getInt(EXTRA_IMAGE_INDEX, 0);
        boolean bNoSave=bundle.getBoolean(EXTRA_NO_SAVE,false);

        // May be null, in which case the adapter reports zero pages and the save dialog skips the
        // download.
        final ArrayList<String> logoUrlList=bundle.getStringArrayList(EXTRA_IMAGE_URLS);

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), logoUrlList);
        hackyViewPager.setAdapter(mAdapter);

        // The initial indicator is built with page 1 against the total, for example 1 of 3 for
        // three URLs, until a page change rewrites it.
        CharSequence text = getString(R.string.viewpager_indicator, 1, hackyViewPager.getAdapter().getCount());
        tV_Indicator.setText(text);
        // 更新下标
        hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageSelected(int arg0)
            {
                // Page indices are zero-based, so selecting index 2 of three pages gives 3 of 3.
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, hackyViewPager.getAdapter()
                        .getCount());
                tV_Indicator.setText(text);
                position=arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });

        // After recreation the saved page wins over the index passed in the intent.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        hackyViewPager.setCurrentItem(pagerPosition);

        // When the no-save extra is true, the button keeps the text and visibility its layout
        // gives it and gets no click handler.
        if(!bNoSave) {
            mBtn.setText("保存");
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSaveDialog(logoUrlList);
                }
            });
        }

    }

    /**
     * Builds a dialog 65% of the display width wide (702 px on a 1080 px wide screen) with two
     * rows: one only dismisses, the other dismisses and saves the image at the current position;
     * the deprecated Display.getWidth call is why warnings are suppressed.
     */
    @SuppressWarnings("deprecation")
    private void showSaveDialog(final ArrayList<String> imagesUrlList)
    {
        final Dialog mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.save_pic_product_dialog_item);
        mDialog.setCanceledOnTouchOutside(true);

        WindowManager mWindowManager = getWindowManager();
        Display mDisplay = mWindowManager.getDefaultDisplay();
        int iDialogWidth = (int) (mDisplay.getWidth() * 0.65);

        assert mDialog.getWindow() != null;
        mDialog.getWindow().setLayout(iDialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        LinearLayout mLlLookAtBeforePic = (LinearLayout) mDialog.findViewById(R.id.mLlLookAtBeforePic);
        mLlLookAtBeforePic.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
            }
        });
        LinearLayout mLlSavePic = (LinearLayout) mDialog.findViewById(R.id.mLlSavePic);
        mLlSavePic.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
                if (imagesUrlList != null) {
                    // position is read when the row is tapped, not when the dialog was built.
                    savePic(imagesUrlList.get(position));
                }
            }
        });

        mDialog.show();

    }

    /**
     * 保存大图
     */
    private void savePic(String sPicUrl)
    {
        // An empty or null URL disables the button's clicks and returns before any loading dialog
        // is shown.
        if (TextUtils.isEmpty(sPicUrl))
        {
            mBtn.setClickable(false);
            return;
        }
        // Each exit below (offline, success, error) dismisses this loading dialog, so a new exit
        // path must do the same.
        final LoadingViewDialog loadingViewDialog=showNetWorkTips();

        if(!CommonUtil.isNetworkAvailable(mContext))
        {
            if(loadingViewDialog!=null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // NO_CACHE forces a fresh download each time; BitmapCallback hands onSuccess the decoded
        // Bitmap.
        OkGo.get(sPicUrl)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        if(loadingViewDialog!=null){
                            loadingViewDialog.dismiss();
                        }
                        try {
                            if (bitmap != null) {
                                // Names the file by the current time in milliseconds, in the root
                                // of external storage, so repeated saves create separate files
                                // unless two fall in the same millisecond.
                                File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
                                FileOutputStream fos = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                                fos.close();
                                // The bitmap is recycled once written, so it must not be used
                                // after this line.
                                bitmap.recycle();
                                CommonUtil.showToast(mContext, "保存成功[" + file.getPath());
                            } else {
                                CommonUtil.showToast(mContext, "保存失败");
                            }
                        } catch (Exception e) {
                            // A failure to open, write or close the file ends in the same failure
                            // toast as a null bitmap.
                            e.printStackTrace();
                            CommonUtil.showToast(mContext, "保存失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if(loadingViewDialog!=null){
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(mContext, "网络请求失败");
                    }
                });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's own current item rather than the position field.
        outState.putInt(STATE_POSITION, hackyViewPager.getCurrentItem());
    }

    /**
     * FragmentStatePagerAdapter can destroy off-screen fragments and later ask getItem again for
     * the same index, so each call builds a fresh ImageDetailFragment from the URL.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        private ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The ViewPager only asks for indices below getCount, which is 0 for a null list, so
            // the list is non-null here.
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }
}
