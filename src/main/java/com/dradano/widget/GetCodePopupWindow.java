/*
 * Shows a centered popup in which the user types the code shown in an image, and reports entries
 * and refresh requests to a `codeResult` callback. Call `setCodeResult` before any button is
 * tapped, because the click handlers call `codeResults` without a null check.
 * `showCodePopupWindow` inflates and wires the layout, then `show` creates the `PopupWindow` and
 * dims the activity. Dismissing the popup undims the activity through the dismiss listener. After
 * a refresh, the refresh text stays disabled until `setImg` supplies the new bitmap.
 */
package com.dradano.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.utils.CommonUtil;

public class GetCodePopupWindow {
    public LayoutInflater mInflater;
    public PopupWindow mPopupWindow;
    public Context mContext;
    public ImageView iv_showcodeimg;
    public TextView tv_refresh;
    public codeResult codeResults;
    public void setCodeResult(codeResult code){
        this.codeResults = code;
    }

    public int width;
    public GetCodePopupWindow(Context context) {
        this.mContext = context;

        mInflater = LayoutInflater.from(mContext);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Popup width is the screen width minus 200 px; for example, 1080 px gives 880 px.
        width = dm.widthPixels - 200;
    }

    private void show(View view) {
        try {
            // A height of -2 is `WRAP_CONTENT`, so the height follows the layout.
            mPopupWindow = new PopupWindow(view, width, -2);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setWindowAlpha(false);
                }
            });
            if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                mPopupWindow.showAtLocation(view, Gravity.CENTER,0,0);
            }
            setWindowAlpha(true);
        } catch (Exception e) {
            // Any failure is only logged, so no popup appears and the caller is not told.
            CommonUtil.showLog("e",e.toString());
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Animates the activity window alpha over 400 ms: from 1.0 to 0.5 when `open` is true, back to
     * 1.0 otherwise. This requires `mContext` to be an `Activity`, because of the cast. Below
     * HONEYCOMB the method does nothing.
     */
    public void setWindowAlpha(boolean open) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            final Window window = ((Activity)mContext).getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator va = (open)?ValueAnimator.ofFloat(1.0f, 0.5f):ValueAnimator.ofFloat(0.5f,1.0f);

            va.setDuration(400);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the interpolated value into the shared `LayoutParams` and
                    // reapplies them, because changing `lp` alone does not update the window.
                    float alpha = (Float)animation.getAnimatedValue();
                    lp.alpha = alpha;
                    window.setAttributes(lp);

                }

            });
            va.start();
        }
    }

    public void showCodePopupWindow(Bitmap imgpath){
        View view = mInflater.inflate(R.layout.show_code_popwindow, null);
        iv_showcodeimg = (ImageView)view.findViewById(R.id.iv_showcodeimg);
        final EditText et_txt = (EditText)view.findViewById(R.id.et_txt);
        Button btn_sure = (Button)view.findViewById(R.id.btn_sure);
        tv_refresh = (TextView) view.findViewById(R.id.tv_refresh);
        et_txt.setFocusable(true);
        et_txt.setFocusableInTouchMode(true);
        // Focus is requested so that typing goes straight into the code field.
        et_txt.requestFocus();

        if (null != imgpath)
        iv_showcodeimg.setImageBitmap(imgpath);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = et_txt.getText().toString();
                // For empty input, a toast is shown and the callback is not called.
                if (!TextUtils.isEmpty(code)) {
                    codeResults.codeResult(code);
                } else {
                    CommonUtil.showToast(mContext, "请输入内容");
                }
            }
        });

        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeResults.codeRefresh();
                // Disabled to block repeated refreshes until `setImg` re-enables it.
                tv_refresh.setEnabled(false);
            }
        });

        // Tapping the image triggers the same refresh as the refresh text.
        iv_showcodeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeResults.codeRefresh();
                tv_refresh.setEnabled(false);
            }
        });
        show(view);
    }

    /**
     * Call only after `showCodePopupWindow`, which assigns both views; otherwise this throws a
     * `NullPointerException`. A null bitmap keeps the old image but still re-enables refresh.
     */
    public void setImg(Bitmap imgpath){
        if (null != imgpath)
        iv_showcodeimg.setImageBitmap(imgpath);
        tv_refresh.setEnabled(true);
    }

    /**
     * Implemented by the caller to receive the entered code and refresh requests.
     */
    public interface codeResult {
        void codeResult(String result);
        void codeRefresh();
    }
}
