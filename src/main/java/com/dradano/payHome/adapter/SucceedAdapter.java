/*
 * Shows one row per verification code string after a successful payment, labelled with a 1-based
 * index. Tapping a row's QR view opens a dialog with the code's text and a QR image built from it.
 * The dialog is sized from the screen, which is read through the adapter's context, so that
 * context has to be an Activity.
 */
package com.dradano.payHome.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.utils.TTDQrscanUtil;

import java.util.List;

/**
 * 支付成功页面的adapter
 */

public class SucceedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SucceedAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, final String codes) {
        // The adapter position is 0-based, so the first row is labelled "验证码1", the second "验证码2",
        // and so on.
        int position = baseViewHolder.getAdapterPosition() + 1;
        baseViewHolder.setText(R.id.tv_succeed_codetext, "验证码" + position);
        baseViewHolder.setText(R.id.tv_succeed_codenum, codes);

        // The listener captures this row's code string, so each row's dialog encodes its own code
        // rather than a shared value.
        baseViewHolder.getView(R.id.tv_suceed_QRcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQRcode(codes);
            }
        });
    }


    /**
     * 显示二维码
     */
    private void showQRcode(String code) {

        // A new dialog is built on every tap; the view inflated below is attached to it only
        // through setView further down.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = View.inflate(mContext, R.layout.show_code_layout, null);

        ImageView QrCode = (ImageView) view.findViewById(R.id.iv_item_Qrcode);
        TextView verify_code = (TextView) view.findViewById(R.id.tv_item_verify_code);


        //设置验证码
        verify_code.setText(code);


        // This decoded resource bitmap goes to createQRImage together with the code, so the logo
        // is combined with the QR image there.
        Bitmap mLogoBmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.fx_ttd_butt_nor);
        // The cast throws ClassCastException if the adapter was created with a context that is not
        // an Activity.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // The QR image is square at half the screen width, e.g. 540 x 540 pixels on a
        // 1080-pixel-wide display.
        int iQR_Width = display.getWidth() / 2;
        QrCode.setImageBitmap(TTDQrscanUtil.createQRImage(code, iQR_Width, iQR_Width, mLogoBmp, 5));
        // The dismiss view is the close control inside the layout; the listener reaches the dialog
        // through the final local captured above.
        view.findViewById(R.id.iv_code_dismis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 显示对话框
        dialog.setView(view, 0, 0, 0, 0);
        // Touches outside the dialog do not close it, so the dismiss view's click handler closes
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
