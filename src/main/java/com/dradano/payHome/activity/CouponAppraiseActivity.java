/*
 * Lets the user rate and review a purchased coupon with a star bar, a text comment and up to three
 * photos, then posts it through CouponBC. Picked photos come back from PhotoPickerActivity, are
 * uploaded one by one to OSS, and each success appends to three static lists kept in step:
 * psendUrl (remote URLs sent with the review), pThisUrl (local paths shown in the grid) and
 * mPickedPhotoList (picked paths for the full-size preview). Upload callbacks report through
 * MyHandler, which refreshes the grid adapter. The static delete dialog edits the same lists, and
 * onDestroy clears them and the "UPOPEN" cache directory.
 */
package com.dradano.payHome.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.adapter.wallet.ShopPictureAdapter;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bc.callBacks.CouponBC;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.payHome.bean.CouponBean;
import com.dradano.payHome.view.RatingBarView;
import com.dradano.setting.APPRelease;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DataCallback;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.MyGridView;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品评论
 */
public class CouponAppraiseActivity extends BaseActivity implements RatingBarView.OnRatingChangeListener {

    public RatingBarView rationgbar_rv;  //星星
    public TextView shopName; //店铺名称
    public ImageView imageView; //商品图片
    public TextView validTime; //有效期
    public TextView content;  //商品内容
    public EditText content_et;  //评论内容
    public CouponBean resultBean; //数据实体类
    public TextView mSpecification_tv;  //规格化

    public MyGridView gridView;

    /**
     * Copied from the launching intent and forwarded unchanged to CouponInfoActivity after a
     * successful review.
     */
    public int indicator;  //评价成功后传给详情页的来源标记

    /**
     * Starts as the star bar's child count, so submitting without touching the bar sends that
     * value; onRatingChange overwrites it with the chosen whole-star rating.
     */
    public int iScore;  //标记星级

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and may touch views.
     */
    public MyHandler mHandler = new MyHandler();
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Static so the static delete method can inflate and show its dialog; set in setView and
     * cleared in onDestroy only by the same instance.
     */
    public static CouponAppraiseActivity activity;
    public static ShopPictureAdapter appraiseAdapter;

    public static ArrayList<String> pThisUrl = new ArrayList<String>();
    public static ArrayList<String> psendUrl = new ArrayList<String>();
    /**
     * Picked paths of uploaded images, in the same order as pThisUrl. The item index and the
     * preview both rely on it.
     */
    public static ArrayList<String> mPickedPhotoList;
    /**
     * Screen width in pixels, read in setView and used only to size the delete dialog.
     */
    public static int mWidth = 0;
    public boolean mGvIdle;
    /**
     * Set in onDestroy; upload callbacks that finish later check it and drop their result instead
     * of refilling the static lists.
     */
    private volatile boolean mDestroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_appraise);
        setNavTitle("评价");
        resultBean = (CouponBean) getIntent().getSerializableExtra("conponBean");
        indicator = getIntent().getIntExtra("indicator", 0);
        // A fresh list per creation, while pThisUrl and psendUrl are static and rely on onDestroy
        // having emptied them.
        mPickedPhotoList = new ArrayList<String>();
        setView();
    }

    private void setView() {
        shopName = (TextView) $(R.id.name_type_coupon_tv);
        rationgbar_rv = (RatingBarView) $(R.id.rationgbar_rv);
        imageView = (ImageView) $(R.id.coupon_shop_title_iv);
        validTime = (TextView) $(R.id.valid_coupon_tv);
        content = (TextView) $(R.id.coupon_shop_content_tv);
        content_et = (EditText) $(R.id.content_et);
        gridView = (MyGridView) $(R.id.evaluate_detail_photo);
        mSpecification_tv = (TextView) $(R.id.coupon_shop_specification_tv);

        rationgbar_rv.setStepSize(RatingBarView.StepSize.Full);
        rationgbar_rv.setOnRatingChangeListener(this);
        // Full steps make ratings whole numbers, so the int cast in onRatingChange loses nothing.
        iScore = rationgbar_rv.getChildCount();

        if (resultBean != null) {
            shopName.setText(resultBean.getShopName());
            validTime.setText("有效期至:" + resultBean.getExpireTime());
            content.setText(resultBean.getName());
            String url = resultBean.getPicLink();

            if (!TextUtils.isEmpty(resultBean.getSpecification())) {
                mSpecification_tv.setVisibility(View.VISIBLE);
                mSpecification_tv.setText(resultBean.getSpecification());
            } else {
                mSpecification_tv.setVisibility(View.GONE);
            }
            BaseUtil.PicassoLoad(this, url, imageView);
        }

        appraiseAdapter = new ShopPictureAdapter(this);
        appraiseAdapter.addData(pThisUrl, 3, 6);
        gridView.setAdapter(appraiseAdapter);
        // 点击已选图片浏览大图，点击空位选择图片
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Grid cells below the number of picked photos are existing images and open the
                // preview; any later cell is the add slot and opens the picker.
                if (position < mPickedPhotoList.size()) {
                    showPhoto(position);
                } else {
                    setPhoto();
                }
            }
        });

        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        activity = this;
        mWidth = getWindowManager().getDefaultDisplay().getWidth();
    }


    /*
    * 发布
    * */
    public void sendIssue(View v) {
        String content = content_et.getText().toString().trim();
        String headImage = userLoginInfoCACHE.getUserPic();
        String headName = userLoginInfoCACHE.getNickName();
        String id = userLoginInfoCACHE.getUserId();
        // Sends psendUrl, the remote URLs of finished uploads; photos still uploading at this
        // moment are not included.
        CouponBC.appraiseCoupon("" + resultBean.getIdPlatform(), iScore, id, headImage, headName, content, psendUrl, "" + resultBean.getIdProduct(), resultBean.getOrderNo(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap<String, Object> map = (HashMap<String, Object>) object;
                // State "0" means success: opens CouponInfoActivity with state 8, isperson "0",
                // the indicator and the order number, then closes. Any other state shows "评论失败"
                // and also closes.
                if (map.get("state").toString().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 8);
                    bundle.putString("isperson", "0");
                    bundle.putInt("indicator", indicator);
                    bundle.putString("orderNo", resultBean.getOrderNo());
                    readyGo(CouponInfoActivity.class, bundle);
                    finish();
                } else {
                    CommonUtil.showToast(CouponAppraiseActivity.this, "评论失败");
                    finish();
                }
            }

            @Override
            public void RequestFail(String err) {
                // On a request failure the screen stays open, so the user can send again.
                CommonUtil.showToast(CouponAppraiseActivity.this, err);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code setPhoto uses for the picker.
        if (resultCode == RESULT_OK && requestCode == 111) {
            // 获取返回的图片列表
            ArrayList<String> paths = data.getStringArrayListExtra("picker_result");
            upPhoto(paths);
            CommonUtil.showToast(this, "上传中，请稍候");
        }

    }

    // 上传图片到oss
    private void upPhoto(ArrayList<String> shoplocalurls) {
        OSSDownLoadAndUploadFile1 ossAsyncTask = null;
        // Each path gets its own upload task, so completions can arrive in any order and the three
        // lists grow in completion order, not pick order.
        for (int i = 0; i < shoplocalurls.size(); i++) {
            final String sSaveSamllName = getname(shoplocalurls.get(i));
            final String path = TTDImageManagerUtil.backImgPath(shoplocalurls.get(i), sSaveSamllName);
            final String pickedPath = shoplocalurls.get(i);
            // An empty compressed path shows a toast and returns, so the remaining paths of that
            // batch are not uploaded.
            if (!(path.equals(""))) {
                ossAsyncTask = new OSSDownLoadAndUploadFile1(this);
                ossAsyncTask.asyncPutObjectFromLocalFile(path, sSaveSamllName, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String objectKey) {
                        String sNewHeadIconUrl = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                        if (mDestroyed) {
                            return;
                        }
                        psendUrl.add(sNewHeadIconUrl);
                        pThisUrl.add(path);
                        mPickedPhotoList.add(pickedPath);
                        // Success is what 2 and arg1 2; failure below is what 2 and arg1 1.
                        sendmsg(2, 2);
                    }

                    @Override
                    public void onFailed(String desc, String simpledesc) {
                        sendmsg(1, 2);
                    }
                });
            } else {
                CommonUtil.showToast(getApplicationContext(), "请选择有效图片！");
                return;
            }
        }
    }

    /**
     * 获取上传图片的名字（用户id+系统时间）
     */
    private String getname(String string) {
        final String userPicName = userLoginInfoCACHE.getUserId();
        String sOriFileType = string;
        // Keeps the text after the last dot without the dot; with no dot lastIndexOf gives -1, so
        // the whole path is kept.
        sOriFileType = sOriFileType.substring(sOriFileType.lastIndexOf(".") + 1, sOriFileType.length());
        // Example: user id "42", time 1700000000000 and "/sdcard/a.jpg" give "421700000000000jpg";
        // spaces are removed from the result.
        String sSaveSamllName = (userPicName + System.currentTimeMillis() + sOriFileType).replace(" ", "");
        return sSaveSamllName;
    }


    /**
     * 确认后删除图片
     */
    public static void delete(final ArrayList<String> pThisUrl, final int position) {

        // Requires activity to be non-null, so it works only while an instance created by setView
        // is alive.
        RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(
                R.layout.show_dialog, null);
        TextView test = (TextView) dialogLayout.findViewById(R.id.dialog_text);
        test.setText("确定要删除吗？");
        final Dialog dia = new AlertDialog.Builder(activity).create();
        // The content view is replaced after show() because AlertDialog builds its own layout when
        // first shown.
        dia.show();
        final WindowManager.LayoutParams params = dia.getWindow().getAttributes();
        // With a 1080-pixel screen this is 900, and the setLayout call below passes 720.
        params.width = mWidth - mWidth / 6;//dialog宽度;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dia.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        dia.getWindow().setAttributes(params);
        dia.getWindow().setContentView(dialogLayout);
        dia.setCancelable(true);


        TextView btnCancel = (TextView) dialogLayout.findViewById(R.id.tV_cancle);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.cancel();
            }
        });
        TextView btnOK = (TextView) dialogLayout.findViewById(R.id.tV_delete);
        btnOK.setText("删除");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.cancel();
                try {
                    String s = pThisUrl.get(position);
                    // Uses the last segment of the local path as a substring key to find the
                    // matching remote URL in psendUrl.
                    s = s.substring(s.lastIndexOf("/") + 1, s.length());
                    for (int i = 0; i < psendUrl.size(); i++) {
                        if (psendUrl.get(i).contains(s)) {
                            psendUrl.remove(i);
                        }
                    }
                    // Removing the same index from pThisUrl and mPickedPhotoList keeps them
                    // aligned for the grid and preview; a bad index is caught below and nothing is
                    // removed from those two lists.
                    pThisUrl.remove(position);
                    mPickedPhotoList.remove(position);
                    appraiseAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    int x = msg.arg1;
                    if (x == 1) {
                        CommonUtil.showToast(CouponAppraiseActivity.this, "上传失败, 请重新上传");
                    } else if (x == 2 && appraiseAdapter != null) {
                        // Hands the updated pThisUrl to the adapter again so the new image appears
                        // in the grid.
                        appraiseAdapter.addData(pThisUrl, 3, 6);
                        appraiseAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * 发送msg
     */
    private void sendmsg(int i, int type) {
        Message message = mHandler.obtainMessage();
        message.what = type;
        message.arg1 = i;
        mHandler.sendMessage(message);
    }

    /**
     * 选择图片
     */
    private void setPhoto() {
        // Allows only the remaining slots: with one upload finished the picker accepts 2 more,
        // with three it accepts 0.
        int maxNum = 3 - psendUrl.size();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_camera", true);
        bundle.putInt("select_mode", 1);        // 选择模式
        bundle.putInt("max_num", maxNum);    // 选择的最大数
        readyGoForResult(PhotoPickerActivity.class, 111, bundle);
    }

    /**
     * 浏览大图
     */
    private void showPhoto(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", i);
        // Passes the picked paths, whose order matches pThisUrl, so the clicked grid position
        // opens the same image.
        bundle.putStringArrayList("image_urls", mPickedPhotoList);
        bundle.putBoolean("no_save",true);
        readyGo(ShowMultiplePicActivity.class, bundle);
    }

    @Override
    public void onRatingChange(float ratingCount) {
        iScore = (int) ratingCount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        // Only the instance that owns the statics clears them, so a newer instance's activity and
        // adapter are not nulled.
        if (activity == this) {
            activity = null;
            appraiseAdapter = null;
        }
        String wjj = CommonUtil.getSDCardDir("UPOPEN");
        File dirFile = new File(wjj);  //目录转化成文件夹
        // Deletes the files inside the directory tree recursively; the directories themselves are
        // left.
        deleteFile(dirFile);  //删除目录下的文件
        if (psendUrl.size() > 0) {
            // Emptying the static lists lets the next opening start with no photos and a full
            // three-photo limit.
            psendUrl.removeAll(psendUrl);
        }
        if (pThisUrl.size() > 0) {
            pThisUrl.removeAll(pThisUrl);
        }

    }

    // 删除所有缓存文件
    private void deleteFile(File dirFile) {
        if (!dirFile.exists()) {
            return;
        }
        // Files are deleted; directories are recursed into; a null listing (unreadable directory)
        // is skipped.
        if (dirFile.isFile()) {
            dirFile.delete();
        } else if (dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
        }
    }

}
