/*
 * Shows a swipeable pager of chat images passed in the launching intent and lets the user save the
 * current one to the gallery. initUI reads the list of maps (keys sLocalImg, sContent, sKey) and
 * the start index, builds ImagePagerAdapter, and tracks the selected page in position. The save
 * button opens a dialog whose save option calls doSavePic with the entry at position. A readable
 * local file is saved directly; otherwise setimg downloads sContent and posts message 10 or 13 to
 * MyHandler. On success MyHandler records the downloaded path in the chat database and saves the
 * bitmap to the gallery.
 */
package com.dradano.chat;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.HackyViewPager;
import com.dradano.widget.LoadingViewDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ShowChatSingleImagePagerActivity extends BaseActivity {
    /**
     * Filled from the EXTRA_IMAGE_URLS extra; each map is read for sLocalImg, sContent and sKey,
     * and the pager, the save dialog and MyHandler all index into this same list.
     */
    public List<HashMap> evaluateImagesUrlList;
    public static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public HackyViewPager mHackyViewPager;
    public TextView indicator;
    /**
     * Page to open first: taken from EXTRA_IMAGE_INDEX, then replaced by STATE_POSITION when the
     * activity is recreated.
     */
    public int pagerPosition;
    public Button saveBtn;
    /**
     * Currently selected page; written by the page listener and read when the save option is
     * clicked and when a download starts.
     */
    public int position = 0;
    public String userid;
    /**
     * Created with the activity, so it is bound to the main thread's looper and download results
     * are handled there as messages.
     */
    public Handler mHandler = new MyHandler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_pager);
        initUI(savedInstanceState);
    }

    /**
     * Binds views, reads the intent extras, wires the pager and its indicator, then restores the
     * page and hooks up the save button. The adapter must be set before the indicator text reads
     * its count.
     */
    private void initUI(Bundle savedInstanceState) {
        TextView mTvTitleBar = (TextView) $(R.id.mTvTitleBar);
        mTvTitleBar.setText("查看图片");
        mHackyViewPager = (HackyViewPager) $(R.id.mHackyViewPager);
        indicator = (TextView) $(R.id.indicator);
        saveBtn = (Button) $(R.id.saveBtn);
        saveBtn.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        pagerPosition = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);
        evaluateImagesUrlList = (List<HashMap>) intent.getSerializableExtra(EXTRA_IMAGE_URLS);
        ShowChatSingleImagePagerActivity.ImagePagerAdapter mAdapter = new ShowChatSingleImagePagerActivity.ImagePagerAdapter(getSupportFragmentManager(), evaluateImagesUrlList);
        mHackyViewPager.setAdapter(mAdapter);
        // 更新实时指示标签
        CharSequence text = getString(R.string.viewpager_indicator, 1, mHackyViewPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mHackyViewPager.getAdapter().getCount());
                indicator.setText(text);
                // Read by the save dialog to pick the entry to save.
                position = arg0;
                // Re-enables saving, which doSavePic disables for an entry with neither a URL nor
                // a local path.
                saveBtn.setClickable(true);
            }
        });
        // Saved state wins over the intent index, so a recreated activity returns to the page the
        // user was on.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mHackyViewPager.setCurrentItem(pagerPosition);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog(evaluateImagesUrlList);
            }
        });
    }


    /**
     * The parameter is the same list as evaluateImagesUrlList; the entry to save is read at click
     * time, not when the dialog opens.
     */
    private void showSaveDialog(final List<HashMap> evaluateImagesUrlList) {
        final Dialog mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(R.layout.save_pic_product_dialog_item);
        mDialog.setCanceledOnTouchOutside(true);
        //设置宽度
        WindowManager mWindowManager = getWindowManager();
        Display mDisplay = mWindowManager.getDefaultDisplay();
        // The dialog is 65% of the screen width, e.g. 1080 px gives 702 px; its height wraps its
        // content.
        int width = (int) (mDisplay.getWidth() * 0.65);
        assert mDialog.getWindow() != null;
        mDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This option only closes the dialog.
        LinearLayout mLlLookAtBeforePic = (LinearLayout) mDialog.findViewById(R.id.mLlLookAtBeforePic);
        mLlLookAtBeforePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        LinearLayout mLlSavePic = (LinearLayout) mDialog.findViewById(R.id.mLlSavePic);
        mLlSavePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before saving starts, so the loading dialog shown by doSavePic
                // is not hidden behind it.
                mDialog.dismiss();
                doSavePic(evaluateImagesUrlList.get(position));
            }
        });
        mDialog.show();
    }


    /**
     * Uses the local file if it still exists, otherwise downloads from sContent. If both fields
     * are empty, nothing is saved and the save button stops responding until another page is selected.
     */
    private void doSavePic(HashMap hs) {
        if (TextUtils.isEmpty(hs.get("sContent").toString()) && TextUtils.isEmpty(hs.get("sLocalImg").toString())) {
            saveBtn.setClickable(false);
        } else {
            // Shown for every attempted save; each branch below dismisses it, and setimg does so
            // in both of its callbacks.
            LoadingViewDialog loadingViewDialog = showNetWorkTips();
            // Offline saving is refused only when no local file is on disk.
            if (!CommonUtil.isNetworkAvailable(this) && (TextUtils.isEmpty((String) hs.get("sLocalImg")) || !CommonUtilChat.isFileExists(new File((String) hs.get("sLocalImg"))))) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(this, "网络未连接, 请检查");
            } else {
                String sLocalImg = (String) hs.get("sLocalImg");
                if (sLocalImg == null || sLocalImg.equals("")) {
                    setimg(hs, loadingViewDialog);
                } else {
                    if (CommonUtilChat.isFileExists(new File(sLocalImg))) {
                        Bitmap bt = CommonUtilChat.getDiskBitmap(sLocalImg);
                        // The gallery name drops everything from the first "-thumer" onward, e.g.
                        // "a-thumer.jpg" becomes "a" before getNameNoID.
                        String sSaveSamllName = CommonUtilChat.getNameNoID(sLocalImg.split("-thumer")[0]);
                        CommonUtilChat.saveImageToGallery(ShowChatSingleImagePagerActivity.this, bt, sSaveSamllName);
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                    } else {
                        setimg(hs, loadingViewDialog);
                    }
                }
            }
        }
    }

    /**
     * Starts an asynchronous download of sContent for this user; results are forwarded to mHandler
     * instead of being handled in the callback.
     */
    private void setimg(HashMap hs, final LoadingViewDialog loadingViewDialog) {
        // Downloads always use sContent, also when sLocalImg was set but its file is missing.
        String path = hs.get("sContent").toString();
        // Captured now so the result is applied to the entry that started the download even if the
        // user swipes meanwhile.
        final int index = position;
        ChatCallBack.downOssImg1(ShowChatSingleImagePagerActivity.this, path, userid, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                Message message = mHandler.obtainMessage();
                // Code 10 carries the downloaded file path in obj and the entry index in arg1.
                message.what = 10;
                message.arg1 = index;
                message.obj = object;
                mHandler.sendMessage(message);
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                Message message = mHandler.obtainMessage();
                // Code 13 carries nothing; it only leads to the failure toast.
                message.what = 13;
                mHandler.sendMessage(message);
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the visible page so initUI can restore it.
        outState.putInt(STATE_POSITION, mHackyViewPager.getCurrentItem());
    }

    public class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<HashMap> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<HashMap> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            HashMap hs = fileList.get(position);
            // Type 1 means url is a local file; type 2 means it is the remote sContent, used when
            // the local path is empty or its file is missing.
            int type = 1;
            String url = (String) hs.get("sLocalImg");
            if (TextUtils.isEmpty(url) || !CommonUtilChat.isFileExists(new File(url))) {
                url = (String) hs.get("sContent");
                type = 2;
            }
            // String concatenation turns the key into text, giving "null" when sKey is absent.
            return ChatImageDetailFragment.newInstance(url, type, hs.get("sKey") + "", userid);
        }

    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10: {
                    try {
                        String object = (String) msg.obj;
                        // The entry is looked up by the position selected when the download
                        // started.
                        HashMap hs = evaluateImagesUrlList.get(msg.arg1);
                        Bitmap bt = CommonUtilChat.getDiskBitmap(object + "");
                        if (bt != null) {
                            // Here the gallery name comes from the remote sContent, not from the
                            // local path as in doSavePic.
                            String sSaveSamllName = CommonUtilChat.getNameNoID(hs.get("sContent").toString());
                            // Stores the downloaded path as the chat's local image so a record
                            // read from the database afterwards points at the file; the in-memory
                            // list is not updated.
                            ChatBean chatbean = ChatDao.getChat(hs.get("sKey").toString());
                            if (chatbean != null) {
                                chatbean.setSLocalImg(object + "");
                                ChatDao.updateChat(chatbean.getSKey(), chatbean);
                            }
                            CommonUtilChat.saveImageToGallery(ShowChatSingleImagePagerActivity.this, bt, sSaveSamllName);
                        } else {
                            CommonUtil.showToast(ShowChatSingleImagePagerActivity.this, "保存失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtil.showToast(ShowChatSingleImagePagerActivity.this, "保存失败");
                    }
                }
                break;
                case 13:
                    CommonUtil.showToast(ShowChatSingleImagePagerActivity.this, "保存失败");
                    break;
                default:
                    break;
            }
        }
    }


}
