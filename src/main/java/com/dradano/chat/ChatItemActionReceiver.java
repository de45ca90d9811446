/*
 * Carries out the action picked on one row of the chat list, using the "type" and "position"
 * extras of the broadcast. A "save" action writes the row's image to the gallery, or downloads it
 * first. A "delete" action removes the message from storage, the image cache and the list. An
 * "open" action opens a red packet, and a "look" action marks it viewed and shows its state page.
 * Every action reads and changes the activity's shared message list and adapter.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.PublicSignalChatDao;
import com.dradano.entity.dal.PublicSignalChatBean;

public class ChatItemActionReceiver extends BroadcastReceiver {
	public final PublicSignalChatActivity activity;

	public ChatItemActionReceiver(PublicSignalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        String type=intent.getStringExtra("type");
        // A missing position falls back to -1, so the broadcast is then ignored.
        int postion=intent.getIntExtra("position", -1);
		if(postion>-1){
			if(type.equals("save")){
				String localimg=activity.chatMsgEntityList.get(postion).getSLocalImg();
				if (localimg!=null && !localimg.equals("")) {
					Bitmap bt = CommonUtilChat.getDiskBitmap(localimg);
					// If the cached file cannot be decoded, it is downloaded again through dodown
					// instead of being saved.
					if (bt==null) {
						activity.dodown(postion);
					}else {
						// The gallery name is the text before "-thumer", for example
						// "abc-thumer.jpg" gives "abc".
						String name=localimg.split("-thumer")[0];
						String sSaveSamllName= CommonUtilChat.getNameNoID(name);
						CommonUtilChat.saveImageToGallery(activity, bt,sSaveSamllName);
					}
				}else {
					activity.dodown(postion);
				}
		    }else if(type.equals("delete")) {
				//删除这条数据
				PublicSignalChatDao.deleteChatById(activity.chatMsgEntityList.get(postion));
				//从缓存删除
				String localimg=activity.chatMsgEntityList.get(postion).getSLocalImg();
				if (localimg!=null && !localimg.equals("")) {
					CommonUtilChat.deleteImage(localimg, activity.Id);
				}
				// Removal first, then two notifications: the later rows shift up one place and
				// must rebind. For example, with 10 items and position 3 deleted, 9 - 3 = 6 rows
				// are refreshed from position 3.
				activity.chatMsgEntityList.remove(postion);
				activity.chatAdapter.notifyItemRemoved(postion);
				activity.chatAdapter.notifyItemRangeChanged(postion, activity.chatMsgEntityList.size() - postion);
			}else if(type.equals("open")){//打开红包
				activity.openRedBag(postion);
			}else if(type.equals("look")){//查看红包
				PublicSignalChatBean cb=activity.chatMsgEntityList.get(postion);
				// Type 6 is saved to the database before the page is opened, so the viewed state
				// lasts.
				cb.setRedPacketType(6);
				//更新本地数据红包已经查看
				PublicSignalChatDao.updateChat(cb.getSKey(), cb);
				//更新当前ui
				activity.chatMsgEntityList.get(postion).setRedPacketType(6);
				activity.chatAdapter.notifyItemChanged(postion);
				//跳转到查看页
				Intent intent3 = new Intent(activity,GroupChatRedStateActivity.class);
				intent3.putExtra("sKey", cb.getSKey());
				intent3.putExtra("types", 6);
				activity.startActivity(intent3);
			}

		}

	}

}
