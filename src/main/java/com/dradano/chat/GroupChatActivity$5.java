/*
 * Callback for a request that stores a chat image locally. On success it records the returned path
 * as the message's local image, persists the message through GroupChatDao under its sKey, and
 * copies the bitmap into the gallery. On failure it closes the loading dialog and shows a toast.
 * The position and content are fixed when the callback is built, so the list row must not move
 * before the request finishes.
 */
package com.dradano.chat;

import android.graphics.Bitmap;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.GroupChatDao;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.utils.CommonUtil;

// 保存图片到本地
public class GroupChatActivity$5 implements HttpRequestInterfaces {
	/**
	 * Index into the activity's chat list of the message whose image is saved.
	 */
	public final int position;
	/**
	 * Remote image name; CommonUtilChat.getNameNoID derives the gallery file name from it.
	 */
	public final String scontent;
	public final GroupChatActivity activity;

	public GroupChatActivity$5(GroupChatActivity activity, int position, String scontent) {
		InstantFixClassMap.get(5147, 42703);
		this.activity = activity;
		this.position = position;
		this.scontent = scontent;
	}

	public void RequestScuess(Object object) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5147, 42704);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42704, this, object);
			return;
		}
		if (GroupChatActivity.getLoadingDialog(activity) != null) {
			GroupChatActivity.getLoadingDialog(activity).dismiss();
		}
		// The bean is fetched when the callback runs, not when the request started.
		GroupChatBean chatbean =((GroupChatBean) GroupChatActivity.getChatList(activity).get(position));
		String sSaveSamllName = CommonUtilChat.getNameNoID(scontent);
		// object + "" turns the result into a String, giving "null" when the result is null.
		chatbean.setSLocalImg(object + "");
		GroupChatDao.updateGroupChat(chatbean.getSKey(), chatbean);
		if (GroupChatActivity.getLoadingDialog(this.activity) != null) {
			GroupChatActivity.getLoadingDialog(this.activity).dismiss();
		}
		Bitmap bt = CommonUtilChat.getDiskBitmap("" + object);
		// Only a bitmap that loads from the saved path is copied to the gallery; otherwise the
		// database update still stands.
		if (bt != null) {
			CommonUtilChat.saveImageToGallery(activity, bt,sSaveSamllName);
		}
	}

	public void RequestFail(String err) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5147,  42705);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42705,  this, err);
			return;
		}
		if (GroupChatActivity.getLoadingDialog(this.activity) != null) {
			GroupChatActivity.getLoadingDialog(this.activity).dismiss();
		}
		CommonUtil.showToast(this.activity, "保存失败!");
	}
}
