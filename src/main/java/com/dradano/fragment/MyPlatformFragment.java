/*
 * Shows the logged-in user's profile card (head picture, nickname, id) and two status images, all
 * read from a UserLoginInfoCACHE, and opens one of four activities when a row is tapped.
 * onCreateView builds the views in a fixed order: first initUIView binds the views and creates the
 * cache, then addListener wires the taps, then getisqudai picks the status images. onResume
 * reloads only the head picture from the same cache each time the fragment comes back to the
 * front.
 */
package com.dradano.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.FocusOnPlatformActivity;
import com.dradano.MyPersonInfoActivity;
import com.dradano.MyPlatformNoActivity;
import com.dradano.MySetActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.widget.CircleImageView;

/**
 * 我的
 */
public class MyPlatformFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "MyPlatformFragment";

    private CircleImageView mIvUserHeadPic;
    private TextView mTvUserName;
    private TextView mTvUserNumber;
    private ImageView iv_isqudai;
    private ImageView iV_isqudai2;

    private UserLoginInfoCACHE userLoginInfoCACHE;

    /**
     * 唯一实例
     */
    private static MyPlatformFragment mMyPlatformFragmentInstance;

    /**
     * 提供单例
     */
    public static MyPlatformFragment getInstance() {
        // Lazily creates the instance on the first call; every later call returns that same
        // object, so its fields persist between uses.
        if (mMyPlatformFragmentInstance == null) {
            mMyPlatformFragmentInstance = new MyPlatformFragment();
        }
        return mMyPlatformFragmentInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(R.layout.fragment_myplatform_layout, container, false);
        initUIView(view);
        addListener(view);
        // Must run after initUIView, which assigns userLoginInfoCACHE and both status image views
        // that getisqudai reads.
        getisqudai();
        return view;
    }

    private void initUIView(View view) {
        mIvUserHeadPic = (CircleImageView) view.findViewById(R.id.mIvUserHeadPic);
        mTvUserName = (TextView) view.findViewById(R.id.mTvUserName);
        mTvUserNumber = (TextView) view.findViewById(R.id.mTvUserNumber);
        iv_isqudai= (ImageView) view.findViewById(R.id.iv_isqudai);
        iV_isqudai2= (ImageView)view. findViewById(R.id.iV_isqudai2);
        // Kept in a field so that getisqudai and onResume reuse this cache instead of creating
        // their own.
        userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        String userPic = userLoginInfoCACHE.getUserPic();
        // A non-empty picture path is loaded through Picasso, which shows the default image until
        // the load ends and scales the result to the dp_50 size; an empty path sets the default
        // image directly.
        if (!"".equals(userPic)) {
            Picasso.with(getContext())
                    .load(userPic)
                    .placeholder(R.mipmap.tpjzsb_img_nor)
                    .resizeDimen(R.dimen.dp_50, R.dimen.dp_50)
                    .into(mIvUserHeadPic);
        } else {
            mIvUserHeadPic.setImageResource(R.mipmap.tpjzsb_img_nor);
        }
        mTvUserName.setText(userLoginInfoCACHE.getNickName());
        mTvUserNumber.setText("天天兑号:" + userLoginInfoCACHE.getUserId());
    }

    private void addListener(View view) {
        view.findViewById(R.id.mIvSetting).setOnClickListener(this);
        view.findViewById(R.id.mRPersonInfo).setOnClickListener(this);
        view.findViewById(R.id.mLMyFocusOnPlatform).setOnClickListener(this);
        view.findViewById(R.id.mLMyPlatformNo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four ids registered in addListener reach this switch; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.mIvSetting:
                readyGo(MySetActivity.class);
                break;
            case R.id.mRPersonInfo:
                readyGo(MyPersonInfoActivity.class);
                break;
            case R.id.mLMyFocusOnPlatform:
                readyGo(FocusOnPlatformActivity.class);
                break;
            case R.id.mLMyPlatformNo:
                readyGo(MyPlatformNoActivity.class);
                break;
        }
    }
    //是否取贷状态
    private void getisqudai() {
        // The value "1" selects the wd_gedai pair of images and "2" the wd_qudai pair; any other
        // value leaves both views as the layout defines them.
        String qudai = userLoginInfoCACHE.getqudai();
        if (qudai.equals("1")) {

            iV_isqudai2.setImageResource(R.mipmap.wd_gedai_icon);
            iv_isqudai.setImageResource(R.mipmap.wd_gedai_img);
            iv_isqudai.setVisibility(View.VISIBLE);
            iV_isqudai2.setVisibility(View.VISIBLE);
        } else if (qudai.equals("2")) {
            iV_isqudai2.setImageResource(R.mipmap.wd_qudai_icon);
            iv_isqudai.setImageResource(R.mipmap.wd_qudai_img);
            iv_isqudai.setVisibility(View.VISIBLE);
            iV_isqudai2.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Repeats the picture branch of initUIView so that a picture changed in the cache shows on
        // return; nickname and id are not refreshed here.
        String userPic = userLoginInfoCACHE.getUserPic();
        if (!"".equals(userPic)) {
            Picasso.with(getContext())
                    .load(userPic)
                    .placeholder(R.mipmap.tpjzsb_img_nor)
                    .resizeDimen(R.dimen.dp_50, R.dimen.dp_50)
                    .into(mIvUserHeadPic);
        } else {
            mIvUserHeadPic.setImageResource(R.mipmap.tpjzsb_img_nor);
        }
    }
}
