/*
 * Renders bill records as rows showing the date and time on two lines, the amount in brackets, the
 * detail text, and an icon chosen by business type. A tap on a row whose detail is longer than 50
 * characters opens a dialog with the full date and detail; shorter rows ignore taps. The dialog
 * code casts mContext to Activity, so the adapter must be given an Activity context.
 */
package com.dradano.adapter.ttdPay;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.BillDetailModel;

import java.util.List;

public class BillDetailAdapter extends BaseQuickAdapter<BillDetailModel, BaseViewHolder> {

    public BillDetailAdapter(List<BillDetailModel> data) {
        super(R.layout.bill_detail_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final BillDetailModel billDetailModel) {
        String sDateTime = billDetailModel.getsDateTime();
        // Every space becomes a line break, so "d t" is shown as "d\nt". The dialog later shows
        // the unsplit value from the model.
        sDateTime = sDateTime.replace(" ", "\n");

        // Declared final so the click listener can read it. It must not be null, since length() is
        // called on it when the row is tapped.
        final String sDetail = billDetailModel.getsDetail();

        baseViewHolder.setText(R.id.tV_Date, sDateTime)
                .setText(R.id.tV_Money, "【" + billDetailModel.getsMoney() + "】")
                .setText(R.id.tV_Detail, sDetail);

        ImageView tV_BillIcon = baseViewHolder.getView(R.id.tV_BillIcon);

        // Each comparison calls equals on the constant, so a null or unlisted business type falls
        // through to usual_icon.
        String sBusinessType = billDetailModel.getsBusinessType();
        if ("充值".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_recharge);
        } else if ("分成".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_divide);
        } else if ("分红".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_bonus);
        } else if ("附近消费".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_nearby);
        } else if ("积分商城".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_coinmall);
        } else if ("红包".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_redpackage);
        } else if ("乐兑商城".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_mallconsu);
        } else if ("提现".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_withdrawal);
        } else if ("退款".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_refund);
        } else if ("系统".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_system);
        } else if ("转账".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.ty_transfer);
        } else if ("专属积分".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.mx_zhuanhuan_icon_nor);
        } else if ("商品劵".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.coupon_bg_maney);
        } else if ("粉丝交易所".equals(sBusinessType)){
            tV_BillIcon.setImageResource(R.mipmap.fans_balance_detail);
        } else {
            tV_BillIcon.setImageResource(R.mipmap.usual_icon);
        }

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only details longer than 50 characters get the dialog; a 50-character detail
                // does nothing on tap.
                if (sDetail.length() > 50) {
                    final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
                    // Inflated without a parent, so the dialog supplies the layout's container
                    // when setView is called.
                    View layoutId = ((Activity) mContext).getLayoutInflater().inflate(R.layout.look_bill_detail_dialog, null);
                    ((TextView) layoutId.findViewById(R.id.tV_ShowDate)).setText(billDetailModel.getsDateTime());
                    ((TextView) layoutId.findViewById(R.id.tV_BillDetail)).setText(sDetail);

                    layoutId.findViewById(R.id.iBtn_Close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });

                    // Zero spacing on all four sides lets the custom layout fill the dialog
                    // window.
                    mDialog.setView(layoutId, 0, 0, 0, 0);
                    mDialog.setCanceledOnTouchOutside(true);//点击其它位置关闭对话框
                    // The window width, height and gravity are changed only after show().
                    mDialog.show();

                    Display mDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                    int mWidth = mDisplay.getWidth();
                    WindowManager.LayoutParams mlp = mDialog.getWindow().getAttributes();
                    // On a 1080-pixel-wide display this sets mlp.width to 900, while setLayout
                    // below asks for 720. Both calls are applied, in this order.
                    mlp.width = mWidth - (mWidth / 6);
                    mlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    mlp.gravity = Gravity.CENTER;
                    mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
                    mDialog.getWindow().setAttributes(mlp);
                }
            }
        });
    }
}
