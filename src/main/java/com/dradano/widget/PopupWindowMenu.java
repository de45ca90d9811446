/*
 * Shows a bottom popup with wallet, mall and "my" entries plus a close button. The constructor
 * inflates the layout, wires click listeners on the icons and touch listeners on their rows, shows
 * the popup, dims the activity window and slides the rows in. Tapping an entry dismisses the popup
 * and broadcasts the action "TO_DOSOMETHING" with a "type" extra naming the entry, leaving the
 * response to whichever receiver handles that action. Every dismissal passes through the dismiss
 * listener, which animates the window brightness back. The context must be an Activity, because
 * setWindowAlpa casts it to reach the window.
 */
package com.dradano.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dradano.R;

/**
 * 菜单弹出窗口类
 */

public class PopupWindowMenu extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

    /**
     * Holds the Activity passed to the constructor; setWindowAlpa casts it back to Activity.
     */
    private Context context;
    private LinearLayout mLWallet, mLMall, mLMy;
    /*******************动画效果**********************/
    private Animation mButtonInAnimation;
    private Animation mButtonOutAnimation;
    private Animation mButtonScaleLargeAnimation;
    private Animation mButtonScaleSmallAnimation;

    /**
     * 构造器
     *
     * @param mContext 所在的Activity
     * @param parent   popup view 需要附着的父布局
     * @param type     未使用
     */
    public PopupWindowMenu(Activity mContext, View parent, final String type) {

        final View view = View.inflate(mContext, R.layout.expandable_layout, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        mLWallet = (LinearLayout) view.findViewById(R.id.mLWallet);
        mLMall = (LinearLayout) view.findViewById(R.id.mLMall);
        mLMy = (LinearLayout) view.findViewById(R.id.mLMy);

        // Clicks go to the icon views, while the enclosing rows get touch listeners that only
        // drive the scale animation.
        view.findViewById(R.id.mIvWallet).setOnClickListener(this);
        view.findViewById(R.id.mIvMall).setOnClickListener(this);
        view.findViewById(R.id.mIvMy).setOnClickListener(this);
        view.findViewById(R.id.mIvClose).setOnClickListener(this);
        mLWallet.setOnTouchListener(this);
        mLMall.setOnTouchListener(this);
        mLMy.setOnTouchListener(this);
        // Assigned before show and initAnimation, which both read it.
        context = mContext;
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);

        // Shown here first, so the later show(view) finds it already showing and only dims the
        // window.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        //窗口关闭时恢复背景亮度
        this.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                setWindowAlpa(false);
            }
        });
        show(view);

        // Must run before openPanelView, which starts mButtonInAnimation.
        initAnimation();
        openPanelView();


        // 点击空白退出
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                dismiss();
                return true;
            }
        });
    }

    /**
     * One Animation instance is shared by all three rows, so they move in step.
     */
    private void openPanelView() {
        mLWallet.startAnimation(mButtonInAnimation);
        mLMall.startAnimation(mButtonInAnimation);
        mLMy.startAnimation(mButtonInAnimation);
    }

    private void closePanelView() {
        mLWallet.startAnimation(mButtonOutAnimation);
        mLMall.startAnimation(mButtonOutAnimation);
        mLMy.startAnimation(mButtonOutAnimation);
    }

    private void initAnimation() {
        mButtonInAnimation = AnimationUtils.loadAnimation(context, R.anim.button_in);
        mButtonOutAnimation = AnimationUtils.loadAnimation(context, R.anim.button_out);
        mButtonScaleLargeAnimation = AnimationUtils.loadAnimation(context, R.anim.button_scale_to_large);
        mButtonScaleSmallAnimation = AnimationUtils.loadAnimation(context, R.anim.button_scale_to_small);
    }

    /**
     * 展示 菜单
     */
    private void show(final View v) {
        if (this != null) {
            if (!this.isShowing()) {
                this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        }
        setWindowAlpa(true);
    }

    /**
     * 背景渐变变暗或恢复
     *
     * @param isOpen true 时变暗，false 时恢复
     */
    private void setWindowAlpa(final boolean isOpen) {
        // Dimming uses ValueAnimator, so below Honeycomb the window is not dimmed or restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final Window window = ((Activity) context).getWindow();  //得到对应的窗口
            final WindowManager.LayoutParams lp = window.getAttributes();
            // The activity window is flagged to dim behind, and its alpha is then animated.
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);  //设置窗口后面的activity变暗
            ValueAnimator animator;  //属性动画
            if (isOpen) {
                //属性动画,变暗
                animator = ValueAnimator.ofFloat(1.0f, 0.5f);
            } else {
                //属性动画,恢复亮度
                animator = ValueAnimator.ofFloat(0.5f, 1.0f);
            }
            //动画执行时间
            animator.setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the current value into the same LayoutParams object and
                    // reapplies it to the window.
                    float alpha = (Float) animation.getAnimatedValue();
                    lp.alpha = alpha;
                    window.setAttributes(lp);
                }
            });
            animator.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvWallet:
                sendbroad("wallet");
                break;
            case R.id.mIvMall:
                sendbroad("mall");
                break;
            case R.id.mIvMy:
                sendbroad("my");
                break;
            case R.id.mIvClose:
                closePanelView();
                this.dismiss();
                break;
        }
    }

    private void sendbroad(String type) {
        // Dismissal happens before the broadcast, which also starts restoring the window
        // brightness.
        dismiss();
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setAction("TO_DOSOMETHING");
        context.sendBroadcast(intent);
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // ACTION_DOWN enlarges the row; up or cancel shrinks it, and after 1000 ms clearAnimation
        // drops the scale state. Returning true claims the whole gesture for the row.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(mButtonScaleLargeAnimation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.startAnimation(mButtonScaleSmallAnimation);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.clearAnimation();
                    }
                }, 1000);
                break;
        }
        return true;
    }
}
