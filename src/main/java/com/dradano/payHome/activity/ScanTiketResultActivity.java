/*
 * Shows the outcome of a ticket verification as an icon, a colored status text and a button to
 * close. The intent supplies a result code, a message and whether the code was scanned as a QR
 * code. initView maps the result code to one of five display states and calls the matching private
 * method, which sets the icon, text color and text. Both the back button and the confirm button
 * just finish the activity.
 */
package com.dradano.payHome.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;

public class ScanTiketResultActivity extends BaseActivity {


    @BindView(R.id.ib_bank)
    public ImageButton mIbBank;
    @BindView(R.id.iv_tiket_result_state)
    public ImageView mIvState;
    @BindView(R.id.tv_tiket_result_state)
    public TextView mTvtState;

    /**
     * Chooses between QR-code wording and verification-code wording in the used, expired and
     * invalid states; it defaults to true when the extra is absent.
     */
    public boolean mIsScanQRcode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scantiket_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        final String msg = getIntent().getStringExtra("msg");
        String result = getIntent().getStringExtra("result");
        mIsScanQRcode = getIntent().getBooleanExtra("isScanQRcode", true);
        int state;
        // Maps the server's result string to a local state: "0" gives 0 (success), "-301" gives 1
        // (overdueQRcode), "-302" gives 2 (usedQRcode), "-303" gives 3 (invalidQRcode), and
        // anything else gives -1, which shows the msg text. For example, "-302" with isScanQRcode
        // false shows the used verification-code text.
        switch (result) {
            case "0":
                state = 0;
                break;
            case "-301":
                state = 1;
                break;
            case "-302":
                state = 2;
                break;
            case "-303":
                state = 3;
                break;
            default:
                state = -1;
                break;
        }
        switch (state) {
            case 0:
                isSucceeed();
                break;
            case 1:
                overdueQRcode();
                break;
            case 2:
                usedQRcode();
                break;
            case 3:
                invalidQRcode();
                break;
            default:
                failed(msg);
                break;
        }
    }


    /**
     * Both ids only close this screen, returning to whichever activity lies below it in the task.
     */
    @OnClick({R.id.bt_tiket_result_sure, R.id.ib_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_bank:
            case R.id.bt_tiket_result_sure:
                finish();
                break;
        }
    }

    /**
     * 验证成功
     */
    private void isSucceeed() {
        mIvState.setImageResource(R.mipmap.xf_jycg_icon_nor);
        mTvtState.setTextColor(Color.parseColor("#FF4848"));
        mTvtState.setText("验证成功");

    }

    /**
     * 二维码已使用
     */
    private void usedQRcode() {
        mIvState.setImageResource(R.mipmap.yhq_shibai_img_nor);
        mTvtState.setTextColor(Color.parseColor("#2B2B2D"));
        if (mIsScanQRcode) mTvtState.setText("二维码已使用");
        else mTvtState.setText("验证码已使用");
    }

    /**
     * 二维码已过期
     */
    private void overdueQRcode() {
        mIvState.setImageResource(R.mipmap.yhq_shibai_img_nor);
        mTvtState.setTextColor(Color.parseColor("#2B2B2D"));
        if (mIsScanQRcode) mTvtState.setText("二维码已过期");
        else mTvtState.setText("验证码已过期");

    }

    /**
     * 二维码无效
     */
    private void invalidQRcode() {
        mIvState.setImageResource(R.mipmap.yhq_shibai_img_nor);
        mTvtState.setTextColor(Color.parseColor("#2B2B2D"));
        if (mIsScanQRcode) mTvtState.setText("二维码无效");
        else mTvtState.setText("验证码无效");

    }

    /**
     * 服务器验证失败
     */
    private void failed(String msg) {
        mIvState.setImageResource(R.mipmap.yhq_shibai_img_nor);
        mTvtState.setTextColor(Color.parseColor("#2B2B2D"));
        // Displays the server message unchanged; if the msg extra was absent, the text is null and
        // the TextView shows an empty string.
        mTvtState.setText(msg);

    }

}
