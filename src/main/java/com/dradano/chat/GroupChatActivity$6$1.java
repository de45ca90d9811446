/*
 * Upload callback used when a failed picture message is resent. The result is a HashMap with
 * "path", "isscuess" and "position". Both branches reset the picture button and hide its progress
 * view. With isscuess 1 the uploaded path becomes the message content and the message is resent.
 * Otherwise the local path is kept, sendType becomes 2, and the row, database entry and chat send
 * are updated.
 */
package com.dradano.chat;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.dal.GroupChatDao;
import com.dradano.entity.dal.GroupChatBean;

import java.util.HashMap;

/**
 * 图片重传
 */
public class GroupChatActivity$6$1 implements HttpRequestInterfaces {
	/**
	 * Enclosing item listener; its activity field gives access to the chat list and helpers.
	 */
	public final GroupChatActivity$6 parent;

	public GroupChatActivity$6$1(GroupChatActivity$6 parent) {
		InstantFixClassMap.get(5183, 42968);
		this.parent = parent;
	}

	public void RequestScuess(Object object) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5183, 42969);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42969, this, object);
			return;
		}
		@SuppressWarnings("unchecked")
		HashMap<String, Object> hashMap = (HashMap<String, Object>) object;
		String path = (String) hashMap.get("path");
		// The casts unbox Integer values, so a missing "isscuess" or "position" key throws
		// NullPointerException.
		int isscuess = (int) hashMap.get("isscuess");
		int pos2 = ((int) hashMap.get("position"));
		GroupChatActivity.getPicButton(this.parent.activity).setImageResource(R.mipmap.lt_tupian_butt_nor);
		GroupChatActivity.getPicProgress(this.parent.activity).setVisibility(8);
		GroupChatBean chatMsgEntity5 = ((GroupChatBean) GroupChatActivity.getChatList(this.parent.activity).get(pos2));
		if (isscuess == 1) {
			// Success: the content holds the uploaded path and sendType is set to 3 before
			// resendMessage runs with mode 2.
			chatMsgEntity5.setSContent(path);
			chatMsgEntity5.setSendType(3);
			GroupChatActivity.resendMessage(this.parent.activity, chatMsgEntity5, pos2, 2);
		} else {
			// Any other isscuess value: the local path is stored, the row is redrawn and the
			// database is updated before sendChatMessage, so the list and storage agree first.
			chatMsgEntity5.setSLocalImg(path);
			chatMsgEntity5.setSendType(2);
			((GroupChatBean) GroupChatActivity.getChatList(this.parent.activity).get(pos2)).setSendType(2);
			GroupChatActivity.getChatAdapter(this.parent.activity).notifyItemChanged(pos2);
			GroupChatDao.updateGroupChat(chatMsgEntity5.getSKey(), chatMsgEntity5);
			GroupChatActivity.sendChatMessage(this.parent.activity, chatMsgEntity5);
		}
	}

	public void RequestFail(String err) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5183, 42970);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42970, this, err);
		}
	}
}
