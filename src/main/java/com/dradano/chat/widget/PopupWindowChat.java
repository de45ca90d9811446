/*
 * Shows a small save/delete popup next to an anchor view and reports the chosen action by
 * broadcast. The constructor inflates the layout and uses type to pick which arrow image is
 * visible. It then configures the popup window, positions and shows it immediately, and finally
 * wires the two rows. Each row sends a TO_DOCHATSHOW broadcast that carries the action name and
 * the caller's position. Showing the popup dims the host activity's window, and the dismiss
 * listener restores it, so any way of closing the popup undoes the dimming.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dradano.R;

public class PopupWindowChat extends PopupWindow{

	
	public  Context context;
	@SuppressWarnings("deprecation")
	public PopupWindowChat(final Activity mContext, View parent,final int position,int type) {
		super();
		View view = View.inflate(mContext, R.layout.pop_chat, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

		ImageView iv_bsanjiaol   = (ImageView) view.findViewById(R.id.iv_bsanjiaol);
		ImageView iv_bsanjiaor   = (ImageView) view.findViewById(R.id.iv_bsanjiaor);
		// type 1 shows the left arrow and any other value shows the right one; show applies the
		// same test to choose the horizontal offset.
		if(1 == type){
			iv_bsanjiaol.setVisibility(View.VISIBLE);
			iv_bsanjiaor.setVisibility(View.GONE);
		}else{
			iv_bsanjiaol.setVisibility(View.GONE);
			iv_bsanjiaor.setVisibility(View.VISIBLE);
		}
		
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popupchat);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
		// Must be assigned before show runs below, because show calls setWindowAlpa, which casts
		// this field to Activity.
		this.context=mContext;
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background is what lets outside touches dismiss the popup together with
		// setOutsideTouchable on older platform versions.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		// Registered before show so that every dismissal, whether by outside touch, back key or a
		// row click, animates the brightness back up.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpa(false);
			}
		});
		
		this.show(parent,type);

		RelativeLayout rl_save = (RelativeLayout) view.findViewById(R.id.rl_save);
		RelativeLayout rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
		rl_save.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Broadcasts the action together with the position passed to the constructor, then
				// closes the popup.
				sendbroad("save",position);
				dismiss();
			}
		});
		
		rl_delete.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				sendbroad("delete",position);
				dismiss();
			}
		});
	}
	
	private void sendbroad(String string,int position) {
		//发送广播
		this.dismiss();
		Intent intent = new Intent();
		intent.putExtra("type", string);
		intent.putExtra("position", position);
	    // The intent names no component, so it reaches whichever receivers are registered for this
	    // action; it carries "type" ("save" or "delete") and "position".
	    intent.setAction("TO_DOCHATSHOW");
	    context.sendBroadcast(intent);
	}

	private void show(View v,int type) {
		int[] location = new int[2];
		// location receives the anchor's top-left corner in screen coordinates.
		v.getLocationOnScreen(location);
		if (null != this && !this.isShowing()) {
			if(1 ==type){
				// getHeight returns the WRAP_CONTENT value (-2) set in the constructor, so its
				// third truncates to 0. An anchor at (200, 800) therefore gives (215, 670) for
				// type 1 and (200/2-30, 670) = (70, 670) for the other branch.
				this.showAtLocation(v, Gravity.LEFT | Gravity.TOP, location[0]+15, location[1]-this.getHeight()/3-130);
			}else{
				this.showAtLocation(v, Gravity.LEFT | Gravity.TOP, location[0]/2-30, location[1]-this.getHeight()/3-130);
			}
			
		}
		this.setWindowAlpa(true);
	}
	/**
	 * 根据popup是否打开，使背景变暗或恢复亮度
	 * */
	private void setWindowAlpa(boolean isOpen) {
		// ValueAnimator exists only from Honeycomb onward, so on earlier versions no dimming
		// happens in either direction.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final Window window = ((Activity) context).getWindow();
			final WindowManager.LayoutParams lp = window.getAttributes();
			window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// Fades the host window's alpha over 400 ms, from 1.0 to 0.5 when opening and from 0.5
			// back to 1.0 when closing. The same LayoutParams object is changed and reapplied on
			// every frame.
			ValueAnimator mValueAnimator;
            if(isOpen){
                mValueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
            }else{
                mValueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
            }
			mValueAnimator.setDuration(400);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (Float) animation.getAnimatedValue();
                    lp.alpha= alpha;
                    window.setAttributes(lp);
                }
            });

            mValueAnimator.start();

		}
	}
	
}
