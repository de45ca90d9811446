/*
 * Playback completion callback for a voice message started from the item listener. When playback
 * ends it gives up audio focus and restores the clicked view's static speaker icon. It resets the
 * playing position to -1, so the next tap on any message starts new playback instead of toggling
 * pause.
 */
package com.dradano.chat;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.chat.videosUtil.PlayerManager;
import com.dradano.entity.dal.GroupChatBean;

public class GroupChatActivity$6$3 implements PlayerManager.PlayCallback {
	/**
	 * Chat-list index of the message that was played; its chat type picks the icon.
	 */
	public final int position;
	public final View view;
	public final GroupChatActivity$6 parent;

	public GroupChatActivity$6$3(GroupChatActivity$6 parent, int position, View view) {
		InstantFixClassMap.get(5343, 43835);
		this.parent = parent;
		this.position = position;
		this.view = view;
	}

	public void onComplete() {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5343, 43836);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(43836, this);
			return;
		}
		GroupChatActivity.getAudioPlayer(this.parent.activity).abandonAudioFocus();
		// Chat type 1 gets the lt_shengyinzj icon and every other type gets lt_shengyinhy, the
		// same pair onVoiceClick uses.
		if (((GroupChatBean)GroupChatActivity.getChatList(this.parent.activity).get(this.position)).getChatType().intValue() == 1) {
			this.view.setBackgroundResource(R.mipmap.lt_shengyinzj_icon_nor);
		} else {
			this.view.setBackgroundResource(R.mipmap.lt_shengyinhy_icon_nor);
		}
		 // -1 matches no adapter position, so onVoiceClick's same-position pause/resume branch
		 // cannot fire for this message.
		 GroupChatActivity.setPlayingPosition(this.parent.activity, -1);
	}
}
