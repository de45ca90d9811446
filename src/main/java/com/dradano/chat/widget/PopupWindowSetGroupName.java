/*
 * Shows a centred, focusable popup for editing a name, prefilled when one is given, and broadcasts
 * the confirmed text under the action "TO_DOCHATCONTACTS203" with the extra "info". The
 * constructor builds and shows the popup, then wires confirm and cancel. Confirm rejects an empty
 * field with a toast and keeps the popup open. Otherwise it hands the text to sendbroad, which
 * dismisses and broadcasts. Opening and every dismissal fade the host activity's window through
 * setWindowAlpa, which relies on the stored context being an Activity.
 */
package com.dradano.chat.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.utils.CommonUtil;

public class PopupWindowSetGroupName extends PopupWindow{

    /**
     * The constructor's Activity, used both to send the broadcast and, after a cast, to reach the
     * window whose alpha is animated.
     */
    public Context context;

    public PopupWindowSetGroupName(Activity mContext,String name) {
        View view= View.inflate(mContext, R.layout.pop_setgroupname, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        TextView tv_cancle=(TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_send=(TextView) view.findViewById(R.id.tv_send);
        final EditText et_sendinfo=(EditText)view.findViewById(R.id.et_sendinfo);
        this.context=mContext;

        // Prefills only a non-empty name and places the cursor after its last character; for "Dev"
        // the selection index is 3.
        if(name!=null && name.length()>0)
        {
                et_sendinfo.setText(name);
                et_sendinfo.setSelection(et_sendinfo.getText().toString().length());
        }
        this.setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // The background must be non-null for the outside touch to close the popup. Focus is
        // needed so the EditText receives keystrokes.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // Runs for cancel, confirm and outside taps alike, returning the window from 0.5 to full
        // alpha.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpa(false);
            }
        });
        show(view);
        CommonUtilChat.TimerShowKeyboard(view);

        tv_send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only an exactly empty string is refused. Whitespace such as " " passes and is
                // broadcast unchanged.
                if(et_sendinfo.getText().toString()==null || et_sendinfo.getText().toString().equals("")){
                    CommonUtil.showToast(mContext,"内容不能为空!");
                }else{
                    sendbroad(et_sendinfo.getText().toString());
                }
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    /**
     * Dismisses first, which also starts the fade back, then sends the text in "info".
     */
    private void sendbroad(String info){
        dismiss();
        Intent intent1 = new Intent();
        intent1.putExtra("info", info);
        intent1.setAction("TO_DOCHATCONTACTS203");
        context.sendBroadcast(intent1);
    }

    // 设置窗口显示
    private void show(View v){
        // The popup is centred on the window that holds the given view, with no offset.
        if(this!=null&&!isShowing()){ // 判断 这个popWindow是否 显示
            showAtLocation(v,Gravity.CENTER, 0, 0);
        }
        setWindowAlpa(true);
    }

    /**
     * On API 11 and above, a 400 ms ValueAnimator moves the window alpha from 1 to 0.5 when
     * opening, or from 0.5 to 1 when closing. Each frame stores the value in the layout params and
     * reapplies them. The dim-behind flag is set on every call.
     */
    private void setWindowAlpa(final boolean isOpen) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            WindowManager.LayoutParams lp;
            final Window window = ((Activity)context).getWindow(); //得到当前activity 对象
            lp=window.getAttributes();
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator animator ;
            if(isOpen){
                animator = ValueAnimator.ofFloat(1f, 0.5f);
            }else{
                animator = ValueAnimator.ofFloat(0.5f, 1f);
            }
            animator.setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    lp.alpha = alpha;
                    window.setAttributes(lp);
                }
            });
            animator.start();
        }
    }
}
