/*
 * Shows the signed-in user's collected stores in a vertical list and lets the user remove one
 * after a yes/no dialog. initView builds the list with an empty adapter and registers this
 * fragment as the adapter's ICollectionStore callback. initData then requests the collection with
 * the cached token and user id, and either fills the adapter or shows the empty placeholder. A row
 * tap arrives in isCollectionStoreItem, and confirming calls deleteStore. That removes the item
 * from collectionStoreModelList and tells the adapter which index went away.
 */
package com.dradano.activity.ttdMall.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.fragment.BaseTabFragment;
import com.dradano.adapter.ttdMall.CollectionStoreAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.CollectionStoreModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * 我的收藏 - 店铺
 */
public class EnshrineStoreFragment extends BaseTabFragment implements CollectionStoreAdapter.ICollectionStore {
    /**
     * Set in onAttach and used for the cache, layout manager, dialogs and toasts;
     * isCollectionStoreItem casts it to Activity, so the host must be an Activity.
     */
    public Context mContext;
    public RecyclerView rcvCollectionStore;                //我收藏的店铺列表
    public CollectionStoreAdapter collectionStoreAdapter;
    /**
     * Null until initData gets state "0"; isCollectionStoreItem indexes it by adapter position, so
     * the adapter's rows must come from this list.
     */
    public List<CollectionStoreModel> collectionStoreModelList;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public LinearLayout llNoCollectionStore;               //没有收藏店铺显示

    public EnshrineStoreFragment() {
    }

    public static EnshrineStoreFragment newInstance() {
        return new EnshrineStoreFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_enshrine_store, container, false);
        rcvCollectionStore = (RecyclerView) $(layoutView, R.id.rV_CollectionStore);
        llNoCollectionStore = (LinearLayout) $(layoutView, R.id.lL_NoCollectionStore);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        rcvCollectionStore.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive later through setNewData in initData.
        collectionStoreAdapter = new CollectionStoreAdapter(null);
        // Without this registration, taps on a row never reach isCollectionStoreItem.
        collectionStoreAdapter.setiCollectionStore(this);
        rcvCollectionStore.setAdapter(collectionStoreAdapter);
        return layoutView;
    }

    @Override
    public void initData() {
        // Shown before the request; onSuccess and onError both dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        MallBc.getEnshrineStore(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    String state = jsonObject.getString("state");
                    // Any other state changes no view and shows no message.
                    if ("0".equals(state)) {
                        // If the "result" array is missing or malformed, an exception is thrown
                        // and the catch below only prints it, leaving the views as they were.
                        collectionStoreModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), CollectionStoreModel.class);
                        // A null or empty list hides the list and shows the placeholder; the
                        // adapter keeps whatever rows it had before.
                        if (collectionStoreModelList != null && collectionStoreModelList.size() > 0) {
                            collectionStoreAdapter.setNewData(collectionStoreModelList);
                            rcvCollectionStore.setVisibility(View.VISIBLE);
                            llNoCollectionStore.setVisibility(View.GONE);
                        } else {
                            rcvCollectionStore.setVisibility(View.GONE);
                            llNoCollectionStore.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                // The error text from the request layer is shown to the user as is.
                CommonUtil.showToast(mContext, err);
            }

            // Cached responses are ignored, so only a live response updates the list.
            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    @Override
    public void isCollectionStoreItem(final int position, final long lCollectionId) {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        // The item is captured now, and deleteStore looks it up again with indexOf. So if
        // positions shift before the user confirms, the removal still targets this row.
        final CollectionStoreModel item = collectionStoreModelList.get(position);
        // The layout's texts are overwritten below: the question, the hidden mTvStr view and the
        // yes/no captions.
        final View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否取消收藏？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("是");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                deleteStore(item, lCollectionId);
            }
        });
        Button mBtnCanCleCall = (Button) view.findViewById(R.id.mBtnCanCleCall);
        mBtnCanCleCall.setText("否");
        mBtnCanCleCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        // The window sizing below comes after show().
        mDialog.show();
        int mWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Integer division: on a 1080-pixel display params.width is 1080 - 180 = 900, while
        // setLayout below asks for 1080 - 360 = 720.
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    // 删除收藏
    private void deleteStore(final CollectionStoreModel item, long lCollectionId) {
        // No loading dialog is shown for this request.
        MallBc.deleteEnshrineStore(userLoginInfoCACHE.getToken(), lCollectionId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // "result" holds the message text, shown as a toast whether or not the delete
                    // succeeded.
                    String result = jsonObject.getString("result");
                    String state = jsonObject.getString("state");
                    if ("0".equals(state)) {
                        // The row is removed locally at its current position, so the list is not
                        // reloaded from the server. This happens only when state is "0".
                        int index = collectionStoreModelList.indexOf(item);
                        // indexOf returns -1 when the item is no longer in the list, and then only
                        // the toast appears.
                        if (index >= 0) {
                            collectionStoreModelList.remove(index);
                            collectionStoreAdapter.notifyItemRemoved(index);
                        }
                        CommonUtil.showToast(mContext, result);
                    } else {
                        CommonUtil.showToast(mContext, result);
                    }
                } catch (Exception e) {
                    // A parse failure shows no toast, so the user gets no feedback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                // The list is left unchanged when the request fails.
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }
}
