/*
 * A review screen that shows the merchant name from the intent and collects a whole-star rating,
 * free text that quick-mark tags can add to, and up to three photos, then posts the review to the
 * server. Each picked photo is uploaded on its own; each success appends to three static lists and
 * posts a message to mHandler, which refreshes the photo grid. The static lists, adapter, width
 * and instance reference are shared with the static delete dialog. onDestroy empties them so the
 * next review starts clear. Leaving by back, home or a successful submit opens the main home
 * screen and finishes this one.
 */
package com.dradano.payHome.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.adapter.wallet.ShopPictureAdapter;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.PayBC;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.payHome.adapter.EvaluateMarkAdapter;
import com.dradano.payHome.bean.MarkBean;
import com.dradano.payHome.view.RatingBarView;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DataCallback;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.FlowLayoutManager;
import com.dradano.widget.MyGridView;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rating changes arrive through onRatingChange and update iScore; tapped quick marks arrive
 * through selectMark and are appended to the text box.
 */
public class ConsumeEvMainActivity extends BaseActivity implements RatingBarView.OnRatingChangeListener, EvaluateMarkAdapter.IMarkItem {
    public TextView shopNe;
    public EditText content_et;
    public RatingBarView rationgbar_rv;
    /**
     * Starts as the rating bar's child count and is then replaced by each rating change; this
     * value is sent with the review.
     */
    public int iScore;

    public MyGridView evPhoto;
    /**
     * evPhotoUrl holds the remote URLs that are sent with the review and that limit how many more
     * photos may be picked; pHotoUrl holds the compressed local paths that the grid adapter is
     * given.
     */
    public static ArrayList<String> evPhotoUrl = new ArrayList<>();// 评价的图片集合
    public static ArrayList<String> pHotoUrl = new ArrayList<>();// 评价的图片集合
    public static final int EV_PHOTO = 1;
    /**
     * Original picker paths, passed to the full-screen viewer; recreated in every onCreate.
     */
    public static ArrayList<String> mPickedPhotoList;
    /**
     * Screen width in pixels, stored statically so the static delete dialog can size itself.
     */
    public static int mWidth = 0;
    public static ShopPictureAdapter shopPictureAdapter;
    public String shopName;
    public String lplatformid;
    public RecyclerView ev_fast_mark_rl;
    public EvaluateMarkAdapter markAdapter;
    public String userId;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Context for the static delete dialog; onDestroy clears it only while it still points at that
     * instance, so a newer screen's reference survives.
     */
    public static ConsumeEvMainActivity evMainActivity;
    /**
     * Set in onDestroy and read by upload callbacks, which then return without touching the shared
     * lists.
     */
    private volatile boolean mDestroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_ev_main);
        setNavTitle("消费点评");
        mPickedPhotoList = new ArrayList<>();
        evMainActivity = this;
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like back: it opens the main home screen instead of only
        // closing this one.
        if (item.getItemId() == android.R.id.home) {
            readyGo(TTDMainHomeActivity.class);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//是否触发按键为back键
            readyGo(TTDMainHomeActivity.class);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initView() {
        shopName = getIntent().getStringExtra("merchantName");
        lplatformid = getIntent().getStringExtra("sQrCodeID");
        rationgbar_rv = $(R.id.rationgbar_rv);
        content_et = $(R.id.content_et);
        shopNe = $(R.id.shop_name_tv);
        evPhoto = $(R.id.evaluate_detail_photo);
        ev_fast_mark_rl = $(R.id.ev_fast_mark_rl);
        shopNe.setText(shopName);
        rationgbar_rv.setStepSize(RatingBarView.StepSize.Full);
        rationgbar_rv.setOnRatingChangeListener(this);
        // Until the user touches the bar, the score equals the bar's child count; for example,
        // five star views give 5.
        iScore = rationgbar_rv.getChildCount();

        evPhoto.setSelector(new ColorDrawable(Color.TRANSPARENT));
        shopPictureAdapter = new ShopPictureAdapter(this);

        //提交确认
        $(R.id.btn_CheckCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataCommit();
            }
        });

        evPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells below the photo count show a photo; the cell at or past it is the add
                // cell, so with two photos, position 2 opens the picker.
                if (position < mPickedPhotoList.size()) {
                    showPhoto(position);
                } else {
                    setPhoto();
                }
            }
        });

        this.mWidth = getWindowManager().getDefaultDisplay().getWidth();

        // The handler repeats this call after each successful upload.
        shopPictureAdapter.addData(pHotoUrl, 3, 5);
        evPhoto.setAdapter(shopPictureAdapter);

        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        userId = userLoginInfoCACHE.getUserId();
        ev_fast_mark_rl.setLayoutManager(new FlowLayoutManager(this));
        ev_fast_mark_rl.setHasFixedSize(true);
        // Starts with no data; getEvMark fills it when the server replies.
        markAdapter = new EvaluateMarkAdapter(null);
        markAdapter.setMarkselsect(this);
        ev_fast_mark_rl.setAdapter(markAdapter);

        getEvMark();
    }

    private void getEvMark() {
        PayCallBack.markEvaluate(userId, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap map = (HashMap) object;
                try {
                    // iRet "0" means success. Gson parses the map written as JSON; a missing key
                    // or a parse failure lands in the catch.
                    if (map.get("iRet").toString().equals("0")) {
                        MarkBean markBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(map), MarkBean.class);
                        markAdapter.setNewData(markBean.getList());

                    } else {
                        CommonUtil.showToast(ConsumeEvMainActivity.this, "没有数据");
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(ConsumeEvMainActivity.this, "解析错误");
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(ConsumeEvMainActivity.this, "网络错误");
            }
        });
    }

    private void dataCommit() {
        String context = content_et.getText().toString().trim();
        // The text is trimmed first, so input that is only whitespace is rejected before any
        // request is made.
        if (context.equals("")) {
            CommonUtil.showToast(this, "请输入评价内容.");
        } else {
            String sNickName = userLoginInfoCACHE.getNickName();
            // Only remote URLs of finished uploads are sent; local paths stay on the device.
            PayBC.evaluateBc(context, lplatformid, userId, userLoginInfoCACHE.getUserPic(), sNickName, iScore, evPhotoUrl, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    HashMap map = (HashMap) object;
                    // On "0" the screen goes home and finishes; any other code shows the server's
                    // sMsg text.
                    if ("0".equals(map.get("iRet").toString())) {
                        CommonUtil.showToast(ConsumeEvMainActivity.this, "评价成功");
                        readyGo(TTDMainHomeActivity.class);
                        finish();
                    } else {
                        CommonUtil.showToast(ConsumeEvMainActivity.this, map.get("sMsg").toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(ConsumeEvMainActivity.this, "网络请求错误");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == EV_PHOTO) {
                ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                // Picked paths are recorded as each upload succeeds, in the same order as pHotoUrl.
                upPhoto(result);
                //多张上传
                CommonUtil.showToast(this, "上传中，请稍候");
            }
        }
    }

    private void upPhoto(ArrayList<String> shoplocalurls) {
        // Each picked path gets a generated name, is compressed to a new local file by
        // backImgPath, and is uploaded on its own.
        for (int i = 0; i < shoplocalurls.size(); i++) {
            final String sSaveSamllName = getname(shoplocalurls.get(i));
            final String path = TTDImageManagerUtil.backImgPath(shoplocalurls.get(i), sSaveSamllName);
            final String pickedPath = shoplocalurls.get(i);

            // An empty compressed path stops the loop: uploads already started keep going, and
            // later photos are never tried.
            if (path.equals("")) {
                CommonUtil.showToast(getApplicationContext(), "请选择有效图片！");
                return;
            }

            new OSSDownLoadAndUploadFile1(this).asyncPutObjectFromLocalFile(path, sSaveSamllName, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // An upload that ends after the screen closed must not refill the lists that
                    // onDestroy emptied for the next review.
                    if (mDestroyed) {
                        return;
                    }
                    String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                    evPhotoUrl.add(url);
                    pHotoUrl.add(path);
                    mPickedPhotoList.add(pickedPath);
                    // arg1 2 marks success; posting to mHandler lets the adapter be refreshed by
                    // the handler instead of inside the upload callback.
                    sendmsg(2, 2);
                }

                @Override
                public void onFailed(String errCode, String errMsg) {
                    // arg1 1 marks failure, which the handler turns into a toast asking to upload
                    // again.
                    sendmsg(1, 2);
                }
            });
        }
    }

    // 由用户ID、时间戳和扩展名拼出上传文件名
    private String getname(String name) {
        String sSaveSamllName = userLoginInfoCACHE.getUserId();
        // Takes the text after the last dot. For example, user id "u1", time 123 and path
        // "/a/b.jpg" give "u1123jpg". Without a dot, lastIndexOf gives -1, so the whole path is
        // used.
        String s = name.substring(name.lastIndexOf(".") + 1, name.length());
        sSaveSamllName = (sSaveSamllName + System.currentTimeMillis() + s).replace(" ", "");

        return sSaveSamllName;
    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only what 2 is handled. The null check matters because onDestroy sets the adapter to
            // null.
            switch (msg.what) {
                case 2:
                    int x = msg.arg1;
                    if (x == 1) {
                        CommonUtil.showToast(ConsumeEvMainActivity.this, "上传失败, 请重新上传");
                    } else if (x == 2 && shopPictureAdapter != null) {
                        shopPictureAdapter.addData(pHotoUrl, 3, 5);
                        shopPictureAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    public MyHandler mHandler = new MyHandler();

    /**
     * The first argument becomes arg1 (the status) and the second becomes what.
     */
    private void sendmsg(int i, int type) {
        Message message = mHandler.obtainMessage();
        message.what = type;
        message.arg1 = i;
        mHandler.sendMessage(message);
    }

    @Override
    public void selectMark(String s) {
        // The tag text is added straight after the current text, with no separator.
        content_et.setText(content_et.getText() + s);
    }

    @Override
    public void onRatingChange(float RatingCount) {
        // With full step size the rating is whole, so the cast loses nothing.
        iScore = (int) RatingCount;
    }

    /**
     * 选择照片
     */
    private void setPhoto() {
        // Already uploaded photos count against the limit of three; for example, one uploaded URL
        // lets the picker return two more.
        int maxNum = 3 - evPhotoUrl.size();
        Bundle b = new Bundle();
        b.putBoolean("is_show_camera", true);
        b.putInt("select_mode", 1);
        b.putInt("max_num", maxNum);
        readyGoForResult(PhotoPickerActivity.class, EV_PHOTO, b);
    }

    private void showPhoto(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", position);
        // Viewer indexes match grid positions because mPickedPhotoList and pHotoUrl are appended
        // together.
        bundle.putStringArrayList("image_urls", mPickedPhotoList);
        bundle.putBoolean("no_save", true);
        readyGo(ShowMultiplePicActivity.class, bundle);
    }

    /**
     * 删除图片
     */
    public static void delete(final ArrayList<String> mPhotoUrl, final int position) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(evMainActivity).inflate(R.layout.show_dialog, null);
        ((TextView) layout.findViewById(R.id.dialog_text)).setText("确定要删除吗？");
        final Dialog dialog = new AlertDialog.Builder(evMainActivity).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width set by setLayout (two thirds of the screen) is replaced when these params are
        // applied afterwards, so the final width is five sixths; for example, 1080 gives 720 and
        // then 900.
        params.width = mWidth - (mWidth / 6);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setLayout(mWidth - (mWidth / 3), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(layout);
        dialog.setCancelable(true);
        TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        TextView btnOK = (TextView) layout.findViewById(R.id.tV_delete);
        btnOK.setText("删除");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                try {
                    String imgUrl = mPhotoUrl.get(position);
                    // Takes the last path segment of the chosen item and drops every remote URL
                    // that contains it.
                    String img = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
                    for (int i = 0; i < evPhotoUrl.size(); i++) {
                        if (evPhotoUrl.get(i).contains(img)) {
                            evPhotoUrl.remove(i);
                        }
                    }
                    // The same index is removed from the given list and from mPickedPhotoList so
                    // the grid and the viewer stay aligned.
                    mPhotoUrl.remove(position);
                    mPickedPhotoList.remove(position);
                    shopPictureAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the lists are emptied so late upload callbacks cannot refill them.
        mDestroyed = true;
        // Clears out files in the "UPOPEN" folder on the SD card.
        String wjj = CommonUtil.getSDCardDir("UPOPEN");
        File file = new File(wjj);
        deleteFile(file);
        if (pHotoUrl.size() > 0) {
            pHotoUrl.removeAll(pHotoUrl);
        }
        if (evPhotoUrl.size() > 0) {
            evPhotoUrl.removeAll(evPhotoUrl);
        }
        if (mPickedPhotoList.size() > 0) {
            mPickedPhotoList.clear();
        }
        // Only the instance that is still registered releases the shared instance reference and
        // the adapter.
        if (evMainActivity == this) {
            evMainActivity = null;
            shopPictureAdapter = null;
        }
    }

    /**
     * Deletes files recursively but keeps the directories themselves; a directory whose listFiles
     * returns null is skipped.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]);
                    }
                }
            }
        }
    }
}
