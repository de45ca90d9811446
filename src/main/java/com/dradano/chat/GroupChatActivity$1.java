/*
 * Receives broadcasts that carry a "type" action and a "position" index into the activity's chat
 * list, and applies that action to the message at that position. "save" copies the message's local
 * image to the gallery, or falls back to saveNetworkImage when there is no local path or the file
 * cannot be read as a bitmap. "delete" removes the message from the database, its local image, the
 * list and the adapter. "open" hands off to openRedPacket, and "look" sets red packet type 6,
 * stores it and opens GroupChatRedStateActivity. A missing position defaults to -1, which skips
 * every action.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.GroupChatDao;
import com.dradano.entity.dal.GroupChatBean;

public class GroupChatActivity$1 extends BroadcastReceiver {
    public final GroupChatActivity activity;

    public GroupChatActivity$1(final GroupChatActivity activity) {
        this.activity = activity;
        InstantFixClassMap.get(5141, 42690);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When InstantFixClassMap returns a change for this method, the call is forwarded to it
        // and the body below does not run.
        IncrementalChange change = InstantFixClassMap.get(5141, 42691);
        if (change != null) {
            change._access$dispatch(42691, this, context, intent);
            return;
        }
        final String type = intent.getStringExtra("type");
        final int postion = intent.getIntExtra("position", -1);
        if (postion > -1) {
            if (type.equals("save")) {
                final String localimg = GroupChatActivity.getChatList(this.activity).get(postion).getSLocalImg();
                if (localimg != null && !localimg.equals("")) {
                    // A non-empty path can still name a file that no longer decodes; a null bitmap
                    // sends the request down the network-save path instead.
                    final Bitmap bt = CommonUtilChat.getDiskBitmap(localimg);
                    if (bt == null) {
                        GroupChatActivity.saveNetworkImage(this.activity, postion);
                        return;
                    }
                    // The name is cut at the first "-thumer" marker, so "a-thumer.jpg" yields "a",
                    // which getNameNoID turns into the gallery file name; a name without the
                    // marker is passed whole.
                    final String name = localimg.split("-thumer")[0];
                    final String sSaveSamllName = CommonUtilChat.getNameNoID(name);
                    CommonUtilChat.saveImageToGallery(this.activity, bt, sSaveSamllName);
                    return;
                }
                else {
                    GroupChatActivity.saveNetworkImage(this.activity, postion);
                }
            }
            else if (type.equals("delete")) {
                // The database row is deleted first, while the list entry is still present, so the
                // next line can still read its local image path.
                GroupChatDao.deleteGroupChatById(GroupChatActivity.getChatList(this.activity).get(postion));
                final String localimg = GroupChatActivity.getChatList(this.activity).get(postion).getSLocalImg();
                if (localimg != null && !localimg.equals("")) {
                    CommonUtilChat.deleteImage(localimg, GroupChatActivity.getImageContext(this.activity));
                }
                GroupChatActivity.getChatList(this.activity).remove(postion);
                // Removing index p shifts every later row up by one, so rows from p to the end are
                // rebound: removing index 2 from 5 items leaves 4 and rebinds rows 2 and 3.
                GroupChatActivity.getChatAdapter(this.activity).notifyItemRemoved(postion);
                GroupChatActivity.getChatAdapter(this.activity).notifyItemRangeChanged(postion, GroupChatActivity.getChatList(this.activity).size() - postion);
            }
            else if (type.equals("open")) {
                GroupChatActivity.openRedPacket(this.activity, postion);
            }
            else if (type.equals("look")) {
                final GroupChatBean cb = GroupChatActivity.getChatList(this.activity).get(postion);
                // The bean is saved under its own sKey with type 6 before its row is redrawn and
                // the state screen is opened with that key and types 6.
                cb.setRedPacketType(6);
                GroupChatDao.updateGroupChat(cb.getSKey(), cb);
                GroupChatActivity.getChatList(this.activity).get(postion).setRedPacketType(6);
                GroupChatActivity.getChatAdapter(this.activity).notifyItemChanged(postion);
                final Intent intent2 = new Intent((Context)this.activity, (Class)GroupChatRedStateActivity.class);
                intent2.putExtra("sKey", cb.getSKey());
                intent2.putExtra("types", 6);
                this.activity.startActivity(intent2);
            }
        }
    }
}
