/*
 * Shows the chosen recipient's name, account and avatar, and lets the user pick one of three
 * currency boxes before continuing to WalletTransferToSureActivity. The title depends on the type
 * extra: 1 gives the friend heading, and any other value, including the default 2, gives the other
 * heading. The three boxes act like a radio group that can also be cleared. sCheckcash, sCheckbd
 * and sCheckcoin mirror them, and stype records the last box selected. tonext() refuses to
 * continue while all three flags are false; otherwise it forwards stype together with the
 * recipient extras.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.MLImageView;

public class WalletTransferToSelectActivity extends BaseActivity {

    public CheckBox mCheckcash, mCheckbd, mCheckcoin;
    public MLImageView cv_touxiang;
    public TextView tv_username, tv_userid, mTvTitleBarc;

    public String sNickName, sHeadImage, sAccount, lUserId;
    /**
     * Cash starts selected, matching the initial stype of 1.
     */
    public boolean sCheckcash = true;
    public boolean sCheckbd = false;
    public boolean sCheckcoin = false;
    public int type;
    /**
     * Holds 1, 2 or 3 for mCheckcash, mCheckbd or mCheckcoin. Clearing a box leaves stype
     * unchanged, but tonext() checks the flags first, so a cleared choice is never sent.
     */
    public int stype = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer_to_select);
        // The views must be looked up before the extras are written into them below.
        initUI();
        sNickName = getIntent().getStringExtra("sNickName");//姓名
        sHeadImage = getIntent().getStringExtra("sHeadImage");//头像
        sAccount = getIntent().getStringExtra("sAccount");//id
        lUserId = getIntent().getStringExtra("lUserId");//id
        type = getIntent().getIntExtra("type", 2);//1内转 2外转

        if (type == 1) {
            mTvTitleBarc.setText("转给我的好友");
        } else {
            mTvTitleBarc.setText("转到天天兑用户");
        }


        tv_username.setText(sNickName);
        tv_userid.setText(sAccount);

        // An empty avatar string shows the default image directly; any other value is loaded by
        // Picasso into an 80dp box with the same image as placeholder.
        if (!"".equals(sHeadImage)) {
            Picasso.with(getApplicationContext())
                    .load(sHeadImage)
                    .placeholder(R.mipmap.dd_mrtx_img_nor2)
                    .resizeDimen(R.dimen.dp_80, R.dimen.dp_80)
                    .into(cv_touxiang);
        } else {
            cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
        }
    }

    private void initUI() {
        mTvTitleBarc = (TextView) $(R.id.mTvTitleBarc);

        cv_touxiang = (MLImageView) $(R.id.cv_touxiang);
        tv_username = (TextView) $(R.id.tv_username);
        tv_userid = (TextView) $(R.id.tv_userid);

        mCheckcash = (CheckBox) $(R.id.mCheckcash);
        mCheckbd = (CheckBox) $(R.id.mCheckbd);
        mCheckcoin = (CheckBox) $(R.id.mCheckcoin);


        mCheckcash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected box clears it and leaves nothing chosen. Tapping an
                // unselected box selects it, sets stype and clears the other two. For example,
                // with cash selected, tapping coin sets stype to 3 and unchecks cash and bd.
                if (sCheckcash) {
                    mCheckcash.setChecked(false);
                    sCheckcash = false;
                } else {
                    mCheckcash.setChecked(true);
                    sCheckcash = true;
                    stype = 1;
                    mCheckbd.setChecked(false);
                    mCheckcoin.setChecked(false);
                    sCheckbd = false;
                    sCheckcoin = false;
                }
            }
        });

        mCheckbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sCheckbd) {
                    mCheckbd.setChecked(false);
                    sCheckbd = false;
                } else {
                    mCheckbd.setChecked(true);
                    sCheckbd = true;
                    stype = 2;
                    mCheckcash.setChecked(false);
                    mCheckcoin.setChecked(false);
                    sCheckcoin = false;
                    sCheckcash = false;
                }
            }
        });
        mCheckcoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sCheckcoin) {
                    mCheckcoin.setChecked(false);
                    sCheckcoin = false;
                } else {
                    mCheckcoin.setChecked(true);
                    sCheckcoin = true;
                    stype = 3;
                    mCheckbd.setChecked(false);
                    mCheckcash.setChecked(false);
                    sCheckcash = false;
                    sCheckbd = false;

                }
            }
        });
    }

    public void tonext(View c) {
        // With all three flags false, the user is asked to pick a currency and nothing is opened.
        if (!sCheckcash && !sCheckbd && !sCheckcoin) {
            CommonUtil.showToast(getApplicationContext(), "请选择币种");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("stype", stype);//币种id
            bundle.putString("sNickName", sNickName);//姓名
            bundle.putString("sHeadImage", sHeadImage);//头像
            bundle.putString("sAccount", sAccount);//id
            bundle.putString("lUserId", lUserId);//id
            // The type received from the previous screen is passed on unchanged.
            bundle.putInt("type", type);//1内转 2外转
            readyGo(WalletTransferToSureActivity.class, bundle);
        }

    }
}
