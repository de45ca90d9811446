/*
 * Click handler for rows of the group chat list. Each method takes an adapter position and reads
 * the GroupChatBean at that index in the activity's chat list. The handlers open user info, resend
 * failed messages, show images, open a long-press popup, route shared JSON cards to screens and
 * play voice messages. Resending a picture or voice message with no remote content first uploads
 * the local file, and the nested callbacks finish the send. Voice playback shares the activity's
 * playing position, playing flag, playing view and animation with the completion callback, which
 * resets them.
 */
package com.dradano.chat;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.activity.ttdPay.AssociationVoteActivity;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.chatinterface.ItemClickListener;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.chat.widget.PopupWindowChat;
import com.dradano.dal.GroupChatDao;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.model.BargainProdModel;
import com.dradano.payHome.activity.CouponDetailsActivity;

import java.io.Serializable;

/**
 * 条目点击事件监听
 */
public class GroupChatActivity$6 implements ItemClickListener {
	/**
	 * Shop origin used both to build the own-bargain page URL and to decide which shared URLs get
	 * the helper token.
	 */
	private static final String SHOP_ORIGIN = "https://app.shop.example:18980";

	public final GroupChatActivity activity;

	/**
	 * True only for an https URL (case-insensitive) whose host matches the origin's host and whose
	 * port equals the origin's explicit port. A null URL returns false, and path and query are
	 * ignored. Uri.getPort gives -1 when a URL has no port, so an https link to the same host
	 * without a port is rejected.
	 */
	private static boolean isShopUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		Uri shop = Uri.parse(SHOP_ORIGIN);
		return "https".equalsIgnoreCase(uri.getScheme()) && shop.getHost().equalsIgnoreCase(uri.getHost())
				&& uri.getPort() == shop.getPort();
	}

	public GroupChatActivity$6(GroupChatActivity activity) {
		InstantFixClassMap.get(5057, 42124);
		this.activity = activity;
	}

	public void onUserImgClick(int postion) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5057, 42125);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42125, this, new Integer(postion));
			return;
		}
		int ctype = ((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).getChatType();
		GroupChatActivity.openUserInfo(activity, ctype, ((GroupChatBean)GroupChatActivity.getChatList(activity).get(postion)).getLSendId(),
				((GroupChatBean)GroupChatActivity.getChatList(activity).get(postion)).getSNickName());
	}

	public void onAgainClick(int postion) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5057, 42126);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42126, this, new Integer(postion));
			return;
		}
		((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).setSendType(3);
		GroupChatActivity.getChatAdapter(activity).notifyItemChanged(postion);
		// A non-empty sContent means remote content already exists, so only the message is resent.
		// When it is empty, the local file is uploaded first: iType 2 is uploaded with a file name
		// and iType 3 with its audio length. Every other iType is resent directly.
		int itype = ((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).getIType();
		if (itype == 2) {
			String scontent = ((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).getSContent();
			if (!TextUtils.isEmpty(scontent)) {
				GroupChatActivity.resendMessage(activity, ((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)), postion, 2);
			} else {
				String path = ((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).getSLocalImg();
				// Keeps the text before the first "-thumer". For example "/d/a.jpg-thumer" gives
				// "/d/a.jpg", and a path without that marker stays whole.
				String name = path.split("-thumer")[0];
				String sSaveSamllName = CommonUtilChat.getNameNoID(name);
				ChatCallBack.OSSUploadFile(activity, path, sSaveSamllName, postion, new GroupChatActivity$6$1(this));
			}
		} else if (itype == 3) {
			String scontent = ((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).getSContent();
			if (!TextUtils.isEmpty(scontent)) {
				GroupChatActivity.resendMessage(activity,
						(GroupChatBean) GroupChatActivity.getChatList(activity).get(postion), postion, 2);
			} else {
				String path = ((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).getSLocalImg();
				ChatCallBack.OSSUploadFile(activity, path,
						((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).getAudioTime().longValue(), new GroupChatActivity$6$2(this));
			}
		} else {
			GroupChatActivity.resendMessage(activity,
					(GroupChatBean) GroupChatActivity.getChatList(activity).get(postion), postion, 2);
		}
	}

	public void onLookImgClick(View v, int position) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5057, 42127);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42127, this, v, new Integer(position));
			return;
		}
		Intent intent = new Intent(activity, ShowChatSingleImagePagerActivity.class);
		intent.putExtra("image_urls", (Serializable) GroupChatActivity.getImageUrls(activity));
		// imagePosition maps the adapter position to that image's index in the image URL list, so
		// the pager opens on the tapped picture.
		intent.putExtra("image_index", activity.imagePosition.get(Integer.valueOf(position)));
		intent.putExtra("userid", GroupChatActivity.getUserId(activity));
		activity.startActivity(intent);
	}

	public void onLongImgClick(View v, int position) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5057,42128);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42128, this, v,new Integer(position));
			return;
		}
		// The popup is built with the row's chat type, and no reference to it is kept here.
		new PopupWindowChat(activity, v, position,((GroupChatBean) GroupChatActivity.getChatList(activity).get(position)).getChatType());
	}

	public void onShareClick(int position) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5057, 42129);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42129, this, new Integer(position));
			return;
		}
		// sContent is parsed as a JSON card whose "type" picks the target. fastjson's getIntValue
		// returns 0 for a missing key, and types not handled below do nothing. Any exception, such
		// as malformed JSON, is caught and printed, so a bad card opens nothing.
		try {
			GroupChatBean groupChatBean = (GroupChatBean) GroupChatActivity.getChatList(activity).get(position);
			JSONObject jb = JSON.parseObject(groupChatBean.getSContent());
			int type = jb.getIntValue("type");
			if (type == 1) {
				int iProductType = jb.getIntValue("iProductType");
				// iProductType 2, 1 and 0 pick the zone, seckill and normal product detail
				// screens, and 3 takes the bargain branch.
				if (iProductType != 3) {
					Intent intent = new Intent();
					if (iProductType == 2) { // 商圈商品
						intent.setClass(activity.getApplicationContext(), MerChantZoneProdDetail2Activity.class);
					} else if (iProductType == 1) {
						// 秒杀商品
						intent.setClass(activity.getApplicationContext(), SecKillProductDetail2Activity.class);
					} else if (iProductType == 0) {
						// 惠品正常商品
						intent.setClass(activity.getApplicationContext(), ProductDetailInfo2Activity.class);
					}
					String identify = jb.getString("identify");
					intent.putExtra("ProductId", identify);
					activity.startActivity(intent);
				} else {
					// 砍价商品
					Bundle bundle = new Bundle();
					BargainProdModel bargainProdModel = JSON.parseObject(jb.getString("bargainOrderMap"),
							BargainProdModel.class);
					// A bargain the sender created, shown with chat type 1, opens the own cut page
					// built from its id and token. Any other bargain opens the shared URL with the
					// user's head picture appended and type 66, and the login token is added only
					// when isShopUrl accepts the URL.
					if (groupChatBean.getChatType() == 1 && bargainProdModel.getAuthorUserid().equals(groupChatBean.getLSendId())) {
						String mParams = "cutpriceid=" + bargainProdModel.getId() + "&token="
								+ bargainProdModel.getToken() + "&appkey=YOUR_APP_KEY";
						bundle.putString("loadUrl",
								SHOP_ORIGIN + "/shop/view/app/cutprice/mycut.html?" + mParams);
					} else {
						UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(activity.getApplicationContext());
						String loadUrl = jb.getString("url");
						if (isShopUrl(loadUrl)) {
							loadUrl = loadUrl + "&helperToken=" + userLoginInfoCACHE.getToken();
						}
						bundle.putString("loadUrl", loadUrl + "&userheadpic=" + GroupChatActivity.getUserHeadPic(activity));
						bundle.putInt("type", 66);// 66->砍价
					}
					bundle.putSerializable("ProductInfo", bargainProdModel);
					GroupChatActivity.startWebView(activity,PublicWebViewActivity.class, bundle);
				}
			} else if (type == 2) {
				String identify = jb.getString("identify");
				Bundle bundle = new Bundle();
				// Long.parseLong throws on a null or non-numeric identify, and the outer catch
				// absorbs it.
				bundle.putLong("ms_shop_id", Long.parseLong(identify));
				GroupChatActivity.startShop(activity, MerchantShopActivity.class, bundle);
			} else if (type == 3) {
				String identify = jb.getString("identify");
				Bundle bundle = new Bundle();
				bundle.putString("sPrimaryKey", identify);
				bundle.putString("type", "");
				GroupChatActivity.startNearbyShop(activity, NearbyShopDetailActivity.class, bundle);
			} else if (type == 4) {
				Bundle bundle = new Bundle();
				bundle.putString("sNickName", jb.getString("title"));
				bundle.putString("sUserId", jb.getString("identify"));
				bundle.putString("sUserPic", jb.getString("image"));
				bundle.putString("sQrcodeUrl", jb.getString("url"));
				// Type 4 passes the card's title, identify, image and url as the contact's
				// nickname, id, picture and QR code address.
				GroupChatActivity.startQrcode(activity, ShareQrcodeActivity.class, bundle);
			} else if (type == 6) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", 6);
				bundle.putString("loadUrl", jb.getString("url"));
				bundle.putString("title", jb.getString("title"));
				bundle.putString("image", jb.getString("image"));
				bundle.putString("detail", jb.getString("detail"));
				GroupChatActivity.startWebViewDetail(activity,PublicWebViewActivity.class, bundle);
			} else if (type == 7) {
				Bundle bundle = new Bundle();
				bundle.putString("idProduct" ,  jb.getString("idProduct"));
				bundle.putString("idPlatform" ,  jb.getString("idPlatform"));
				GroupChatActivity.startCouponDetail(activity,CouponDetailsActivity.class, bundle);
			} else if (type == 9) {
				GroupChatActivity.startAssociationVote(activity, AssociationVoteActivity.class);
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 红包点击事件
	public void onRedPacketsClick(View v, int postion) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5057,
				42130);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42130, this, v,
					new Integer(postion));
			return;
		}
		// Opening the red packet is fully delegated to the activity with the row position.
		GroupChatActivity.onRedPacketOpen(activity, postion);
	}

	/**
	 * 播放语音
	 * 
	 * @param view
	 * @param v2
	 * @param postion
	 */
	public void onVoiceClick(View view, View v2, int postion) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(5057,
				42131);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(42131, this, view, v2,
					new Integer(postion));
			return;
		}
		// Tapping the message that is already current pauses or resumes the player and animation,
		// then flips the playing flag.
		if (GroupChatActivity.getPlayingPosition(activity) == postion) {
			// 同一条语音：暂停或继续播放
			if (GroupChatActivity.getVoicePlaying(activity)) {
				GroupChatActivity.getAudioPlayer(activity).pause();
				GroupChatActivity.getVoiceAnim(activity).stop();
			} else {
				GroupChatActivity.getAudioPlayer(activity).resume();
				GroupChatActivity.getVoiceAnim(activity).start();
			}
			GroupChatActivity.setVoicePlaying(activity, !GroupChatActivity.getVoicePlaying(activity));
			return;
		}
		// A different message is starting, so the previous view's icon is reset using the previous
		// message's chat type. lastIndex falls back to the new position when lastPosition is out
		// of range; for example, after completion lastPosition is -1, so the new message's type is
		// used.
		int lastPosition = GroupChatActivity.getPlayingPosition(activity);
		GroupChatActivity.setPlayingPosition(activity, postion);
		if (GroupChatActivity.getPlayingView(activity) != null) {
			int lastIndex = (lastPosition >= 0 && lastPosition < GroupChatActivity.getChatList(activity).size()) ? lastPosition : postion;
			if (((GroupChatBean) GroupChatActivity.getChatList(activity).get(lastIndex)).getChatType() == 1) {
				GroupChatActivity.getPlayingView(activity).setBackgroundResource(R.mipmap.lt_shengyinzj_icon_nor);
			} else {
				GroupChatActivity.getPlayingView(activity).setBackgroundResource(R.mipmap.lt_shengyinhy_icon_nor);
			}
			GroupChatActivity.setPlayingView(activity, null);
		}
		// This row's iv_chatimg child is stored so the next voice click can reset it.
		GroupChatActivity.setPlayingView(activity, view.findViewById(R.id.iv_chatimg));
		GroupChatBean chatBean = ((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion));
		// A received message (chat type 2) with isRead 2 is marked 1, saved, and its v2 marker is
		// hidden the first time it is played.
		if (chatBean.getIsRead() == 2 && chatBean.getChatType() == 2) {
			chatBean.setIsRead(1);
			GroupChatDao.updateGroupChat(chatBean.getSKey(), chatBean);
			((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).setIsRead(1);
			v2.setVisibility(View.GONE);
		}
		if (((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).getChatType() == 1) {
			view.setBackgroundResource(R.drawable.myvoiceplay);
		} else {
			view.setBackgroundResource(R.drawable.othervoiceplay);
		}
		// The animated background set just above is cast to AnimationDrawable and started at once,
		// so playing starts as true.
		GroupChatActivity.setVoiceAnim(activity, (AnimationDrawable) view.getBackground());
		GroupChatActivity.getVoiceAnim(activity).start();
		GroupChatActivity.setVoicePlaying(activity, true);
		// Plays the local file when one is recorded and otherwise falls back to sContent.
		String lpath = ((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).getSLocalImg();
		if (TextUtils.isEmpty(lpath)) {
			lpath = ((GroupChatBean) GroupChatActivity.getChatList(activity).get(postion)).getSContent();
		}
		// The completion callback gets the position and view so it can reset the icon and clear
		// the playing position.
		GroupChatActivity.getAudioPlayer(activity).play(lpath, new GroupChatActivity$6$3(this,postion, view));
	}
}
