/*
 * Shows a centered popup with a text field and send/cancel buttons, and broadcasts the typed text
 * when send is tapped. The constructor builds and configures the popup, shows it at once, and only
 * then attaches the click handlers. Send dismisses the popup and broadcasts "sendto" with the
 * text, using an action chosen from actiontype; cancel only dismisses. Showing dims the host
 * activity's window, and the dismiss listener brightens it again.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.R;

public class PopupWindowChatAddFriend extends PopupWindow{

	
	public  Context context;
	public PopupWindowChatAddFriend(final Activity mContext,final int actiontype) {
		super();

		View view = View.inflate(mContext, R.layout.pop_chataddfriend, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

		TextView tv_cancle   = (TextView) view.findViewById(R.id.tv_cancle);
		TextView tv_send     = (TextView) view.findViewById(R.id.tv_send);
		final EditText et_sendinfo  = (EditText) view.findViewById(R.id.et_sendinfo);

		
		// Set before show, because setWindowAlpa casts this field to Activity.
		this.context        = mContext;
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background lets outside touches close the popup on older platform versions.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setContentView(view);
		// Registered before show, so closing by send, cancel, outside touch or back key restores
		// the window's brightness.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpa(false);
			}
		});
		// The popup is centered on screen with no offset. The activity's decor view serves only as
		// the window token source.
		show(mContext.getWindow().getDecorView());

		tv_send.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The text is read at tap time; an empty field is still sent, as an empty string.
				sendbroad("sendto",et_sendinfo.getText().toString(),actiontype);
			}
		});
		
		tv_cancle.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	private void sendbroad(String type,String info,int actiontype) {
		//发送广播
		this.dismiss();
		Intent intent = new Intent();
		intent.putExtra("type", type);
		intent.putExtra("info", info);
		
		// actiontype 1, 2 and 3 map to the actions ending in 2, 3 and 4. 20, 21 and 22 keep their
		// own number, 30 maps to the action ending in 309, and any other value falls through to
		// the one ending in 5. For example, 21 gives TO_DOCHATCONTACTS21 and 4 gives
		// TO_DOCHATCONTACTS5.
		if(actiontype ==1){
			intent.setAction("TO_DOCHATCONTACTS2");
		} else if(actiontype ==2){
			intent.setAction("TO_DOCHATCONTACTS3");
		}else if(actiontype ==3){
			intent.setAction("TO_DOCHATCONTACTS4");
		}else if(actiontype ==20){
			intent.setAction("TO_DOCHATCONTACTS20");
		}else if(actiontype ==21){
			intent.setAction("TO_DOCHATCONTACTS21");
		}else if(actiontype ==22){
			intent.setAction("TO_DOCHATCONTACTS22");
		}else if(actiontype ==30){
			intent.setAction("TO_DOCHATCONTACTS309");
		}  else{
			intent.setAction("TO_DOCHATCONTACTS5");
		}
		
	    // Implicit broadcast carrying the extras "type" and "info"; it goes to receivers
	    // registered for the chosen action.
	    context.sendBroadcast(intent);
	}

	private void show(View v) {
		if (null != this && !this.isShowing()) {
			// Centered with no offset, regardless of the anchor's position.
			this.showAtLocation(v, Gravity.CENTER, 0, 0);
		}
		this.setWindowAlpa(true);
	}
	/**
	 * 根据popup是否打开，使背景变暗或恢复亮度
	 * */
	private void setWindowAlpa(boolean isOpen) {
		// ValueAnimator only exists from Honeycomb on, so older versions get no dimming.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final Window window = ((Activity) context).getWindow();
			final WindowManager.LayoutParams lp = window.getAttributes();
			window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// Animates the host window's alpha over 400 ms, 1.0 to 0.5 on open and 0.5 to 1.0 on
			// close, reapplying the same LayoutParams object each frame.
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
