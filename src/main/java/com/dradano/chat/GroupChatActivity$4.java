/*
 * Touch listener that closes the picture and voice panels of the group chat screen when their
 * state flags equal 1. It hides each open panel and resets its button to the normal icon. It
 * returns false, so the touch is not consumed and the touched view still gets it; 8 passed to
 * setVisibility is View.GONE.
 */
package com.dradano.chat;

import android.view.MotionEvent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

/**
 * 点击空白处隐藏功能布局
 */
public class GroupChatActivity$4 implements android.view.View.OnTouchListener {
	/**
	 * Owning screen; its panel state and widgets are read through GroupChatActivity's static
	 * accessors.
	 */
	public final GroupChatActivity activity;

	public GroupChatActivity$4(GroupChatActivity activity) {
		InstantFixClassMap.get(5061, 42140);
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		{
			// When InstantFixClassMap returns a change object, the call is handed to it and the
			// body below is skipped.
			IncrementalChange localIncrementalChange = InstantFixClassMap.get(5061, 42141);
			if (localIncrementalChange != null) {
				return (Boolean) localIncrementalChange._access$dispatch(42141, this, v, event);
			}
			if (GroupChatActivity.getPicState(this.activity) == 1) {
				GroupChatActivity.getPicButton(this.activity).setImageResource(R.mipmap.lt_tupian_butt_nor);
				GroupChatActivity.getPicProgress(this.activity).setVisibility(8);
			}
			if (GroupChatActivity.getVoiceState(this.activity) == 1) {
				GroupChatActivity.getVoiceLayout(this.activity).setVisibility(8);
				GroupChatActivity.getVoiceButton(activity).setImageResource(R.mipmap.lt_yuyin_butt_nor);
			}
			return false;
		}
	}
}
