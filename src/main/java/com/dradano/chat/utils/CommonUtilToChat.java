/*
 * Sends an out-of-stock notice about a product to another user. It first sends a product card as
 * JSON, then a text message, and each goes to the server through ChatCallBack. Local storage
 * happens only after the server accepts a message. Every accepted message is written to the chat
 * table. Only the text message (type 1) also creates or refreshes the per-contact summary row.
 */
package com.dradano.chat.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.entity.SendToChatBean;
import com.dradano.dal.ChatDao;
import com.dradano.dal.ChatInfosDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

public class CommonUtilToChat {

	public CommonUtilToChat() {
		InstantFixClassMap.get(5176, 42904);
	}

	/** 
	 * 缺货
	 * @param context
	 * @param chat
	 */
	public static void sendToChat(final Context context, final  SendToChatBean  chat){
		IncrementalChange incrementalChange = InstantFixClassMap.get(5176, 42905);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(42905, context, chat);
			return;
		}
		//{ xx鞋 尺码36 号 } 
		String cont=chat.getsContent();
		// Example: "{ xx鞋 尺码36 号 }" becomes " xx鞋 尺码36 号 ". Outer spaces remain in the message,
		// but the blank check below uses the trimmed text.
		cont=cont.replace("{", "");
		cont=cont.replace("}", "");
		String col="我选择的规格 “"+cont+"” 缺货，望店家补货！";
		if(cont.trim().equals("")){
			CommonUtil.showToast(context, "发送内容不能为空");
		}else {
			// The product card is sent first and the text second. Neither send happens when the
			// content is blank.
			setshare(context,chat);
			final String tid = chat.getlToUserId();
			final String uid = chat.getMyId();
			final ChatBean sc=new ChatBean();
			// Gives a number from 10000 to 99999. For example, random 0.5 gives (4.5 + 1) * 10000
			// = 55000. Appending it to the millisecond clock builds a provisional key that the
			// server's sKey replaces on success.
			int numcode = (int)((Math.random() * 9 + 1) * 10000);
			final String skey =""+System.currentTimeMillis()+numcode;
			sc.setSKey(skey);
			sc.setSContent(col);
			// The time is stored as milliseconds times 1000, i.e. microseconds. The server's
			// lAddTime overwrites it once the send succeeds.
			sc.setLAddTime(System.currentTimeMillis()*1000);				
			sc.setIType(1);
			sc.setSendType(3);
			sc.setChatType(1);
			sc.setLToUserId(tid);
			sc.setLUserId(uid);
			sendToServer(context,sc,chat,1);
		}
	}
	/**
	 * 发送商品信息
	 * @param context
	 * @param chat
	 */
	private static void setshare(final Context context,final SendToChatBean  chat){
		IncrementalChange incrementalChange = InstantFixClassMap.get(5176, 42906);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(42906, context, chat);
			return;
		}
		JSONObject jb= new JSONObject();
		jb.put("identify", chat.getsIdentify());
		jb.put("title", chat.getsTitle());
		jb.put("image", chat.getsImage());
		jb.put("type", 1);

		int type=chat.getiProductType();
		jb.put("iProductType", type);
		String detail="";
		String money=chat.getProductMoney();
		String coins=chat.getProductCoins();
		// Example: money "99" and coins "10" give "售价¥99\n+积分10\n". The contribution line is added
		// only when the product type is 2.
		detail+="售价¥"+money+"\n";
		detail+="+积分"+coins+"\n";
		if(type==2){
			String walfe=chat.getProductWalfe();
			detail+="贡献值"+walfe;
		}
		jb.put("detail",detail);
		int numcode = (int)((Math.random() * 9 + 1) * 10000);
		final ChatBean sc=new ChatBean();
		final String skey =""+System.currentTimeMillis()+numcode;
		sc.setSKey(skey);
		
		// Concatenating with "" turns the JSON object into its string form.
		sc.setSContent(jb+"");
		sc.setLAddTime(System.currentTimeMillis()*1000);
		sc.setIType(8);
		sc.setSendType(3);
		sc.setChatType(1);
		sc.setLToUserId(chat.getlToUserId());
		sc.setLUserId(chat.getMyId());
		sendToServer(context,sc,chat,2);
	}
	
	/**
	 * 发送到服务端
	 * @param chat
	 */
	private static void sendToServer(Context context,final  ChatBean  chat,final  SendToChatBean c,final int type){
		IncrementalChange incrementalChange = InstantFixClassMap.get(5176, 42907);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(42907, context, chat, c, new Integer(type));
			return;
		}
		if(CommonUtil.isNetworkAvailable(context)){
			String scontent=chat.getSContent();
			ChatCallBack.sendNews(c.getMyId(), c.getlToUserId(), chat.getIType(), scontent, new HttpRequestInterfaces() {
				{
					// Runs when the anonymous callback object is constructed, once per send.
					InstantFixClassMap.get(5177, 42910);
				}
				
				@Override
				public void RequestScuess(Object object) {
					IncrementalChange incrementalChange = InstantFixClassMap.get(5177, 42911);
					if (incrementalChange != null) {
						incrementalChange._access$dispatch(42911, this, object);
						return;
					}
					// On iRet "0", the send state changes from 3 to 1 and the server's key and
					// time replace the local ones before the row is saved. Other codes, and any
					// exception from a missing or malformed field, leave nothing stored.
					try {
						@SuppressWarnings("unchecked")
						HashMap<String, Object> hsm=(HashMap<String, Object>) object;
						String iret=hsm.get("iRet").toString();
						if(iret.equals("0")){
							String sKey=hsm.get("sKey").toString();
							long time=Long.parseLong(hsm.get("lAddTime").toString());
							chat.setSendType(1);
							chat.setSKey(sKey);
							chat.setLAddTime(time);
							if(type==1){
								addchatinfo(chat,c);
							}
							ChatDao.addChat(chat);
						}else if(iret.equals("-136")){
					
						}else if(iret.equals("-137")){
				
						}
					} catch (Exception e) {
					}
				}
				
				// Apart from delegating to a registered replacement, a failed request has no
				// effect, so the message is neither stored nor retried.
				@Override
				public void RequestFail(String errString) {
					IncrementalChange incrementalChange = InstantFixClassMap.get(5177, 42912);
					if (incrementalChange != null) {
						incrementalChange._access$dispatch(42912, this, errString);
					}
				}
			});
		}			
		
	}
	
	
	/**
	 * 加入到聊天管理表
	 * @param chat
	 */
	private static void addchatinfo(final ChatBean chat,final SendToChatBean  c){
		IncrementalChange incrementalChange = InstantFixClassMap.get(5176, 42908);
		if (incrementalChange != null) {
			incrementalChange._access$dispatch(42908, chat, c);
			return;
		}
		int type=chat.getIType();
		String cscontent=chat.getSContent();
		String lToUserId=c.getlToUserId();
		ChatInfoEntity cif=ChatInfosDao.getChatinfo(lToUserId);
		if(cif==null){
			ChatInfoEntity cf=new ChatInfoEntity();
			cf.setLToUserId(lToUserId);
			cf.setSNickName(c.getsNickName());
			cf.setSHeadImage(c.getsHeadImage());
			cf.setSContent(cscontent);
			cf.setLAddTime(System.currentTimeMillis()*1000);
			cf.setIType(type);				
			cf.setFType(333);
			cf.setSMark("");
			ChatInfosDao.addChatinfo2(cf);
		}else{
			cif.setSContent(cscontent);
			cif.setLAddTime(System.currentTimeMillis()*1000);
			cif.setIType(type);
			ChatInfosDao.updateChatinfo2(cif);
		}
	}
}
