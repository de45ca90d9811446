/*
 * Handles taps on chat message rows: each ItemClickListener callback looks up the tapped ChatBean
 * by adapter position in the outer activity's message list, then opens a screen, shows a popup,
 * resends, or plays voice. Every method first asks InstantFixClassMap for an IncrementalChange
 * and, when one is returned, forwards the call to it instead of running its own body. The voice
 * handler shares playback state with the activity through its access$ methods: the current
 * position, the playing flag, the player, the animation and the icon view. Because of that shared
 * state, a second tap on the same row toggles pause and resume, and a tap on another row resets
 * the old icon and starts a new clip.
 */
package com.dradano.chat;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import com.dradano.dal.ChatDao;
import com.dradano.entity.dal.ChatBean;
import com.dradano.model.BargainProdModel;
import com.dradano.payHome.activity.CouponDetailsActivity;
import com.dradano.utils.CommonUtil;

import java.io.Serializable;

public class ChatActivity$7 implements ItemClickListener {
    public final /* synthetic */ ChatActivity this$0;

    public ChatActivity$7(ChatActivity this$0) {
        InstantFixClassMap.get(5527, 44805);
        this.this$0 = this$0;
    }

    /**
     * Picks the argument for access$1700 from the tapped message's chat type: chat type 1 passes
     * 1, and any other value passes 2.
     */
    public void onUserImgClick(int postion) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5527, 44806);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(44806, this, new Integer(postion));
        } else if (((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).getChatType() == 1) {
            ChatActivity.access$1700(this.this$0, 1);
        } else {
            ChatActivity.access$1700(this.this$0, 2);
        }
    }

    /**
     * Resends a message. When access$600 returns 4 or 6, only a toast saying the user is not yet
     * the other party's friend is shown. Otherwise the message's send type is set to 3 and its row
     * is redrawn before the branch on message type.
     */
    public void onAgainClick(int postion) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5527, 44807);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(44807, this, new Integer(postion));
        } else if (ChatActivity.access$600(this.this$0) == 4 || ChatActivity.access$600(this.this$0) == 6) {
            CommonUtil.showToast(this.this$0.getApplicationContext(), "您还不是他(她)的好友!");
        } else {
            ((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).setSendType(3);
            ChatActivity.access$300(this.this$0).notifyItemChanged(postion);
            int itype = ((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).getIType();
            String scontent;
            String path;
            String name;
            // Type 2: empty content sends the message to access$1800 with mode 2. Otherwise the
            // local file is uploaded through ChatCallBack.OSSUploadFile, and ChatActivity$7$1
            // receives the result.
            if (itype == 2) {
                scontent = ((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).getSContent();
                if (TextUtils.isEmpty(scontent)) {
                    ChatActivity.access$1800(this.this$0, (ChatBean) ChatActivity.access$000(this.this$0).get(postion), postion, 2);
                    return;
                }
                path = ((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).getSLocalImg();
                // Keeps the local path up to the first "-thumer": "a/b-thumer.jpg" gives "a/b",
                // which getNameNoID turns into the upload name. A path without the marker is kept
                // whole.
                name = path.split("-thumer")[0];
                ChatCallBack.OSSUploadFile(this.this$0, path, CommonUtilChat.getNameNoID(name), postion, new ChatActivity$7$1(this));
            } else if (itype == 3) {
                scontent = ((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).getSContent();
                if (TextUtils.isEmpty(scontent)) {
                    ChatActivity.access$1800(this.this$0, (ChatBean) ChatActivity.access$000(this.this$0).get(postion), postion, 2);
                    return;
                }
                path = ((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).getSLocalImg();
                ChatCallBack.OSSUploadFile(this.this$0, path, ((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).getAudioTime().longValue(), new ChatActivity$7$2(this));
            } else {
                ChatActivity.access$1800(this.this$0, (ChatBean) ChatActivity.access$000(this.this$0).get(postion), postion, 2);
            }
        }
    }

    /**
     * Opens the image pager with three extras: the activity's image list from access$500, the
     * pager index mapped from this adapter position through imagePosition, and the user id from
     * access$200.
     */
    public void onLookImgClick(View v, int postion) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5527, 44808);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(44808, this, v, new Integer(postion));
            return;
        }
        Intent intent = new Intent(this.this$0, ShowChatSingleImagePagerActivity.class);
        // The cast only succeeds when the list object really implements Serializable at runtime.
        intent.putExtra("image_urls", (Serializable) ChatActivity.access$500(this.this$0));
        intent.putExtra("image_index", this.this$0.imagePosition.get(Integer.valueOf(postion)));
        intent.putExtra("userid", ChatActivity.access$200(this.this$0));
        this.this$0.startActivity(intent);
    }

    public void onLongImgClick(View v, int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5527, 44809);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(44809, this, v, new Integer(position));
        } else {
            new PopupWindowChat(this.this$0, v, position, ((ChatBean) ChatActivity.access$000(this.this$0).get(position)).getChatType());
        }
    }

    public void onRedPacketsClick(View v, int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5527, 44810);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(44810, this, v, new Integer(position));
            return;
        }
        ChatActivity.HideKeyboard(v);
        ChatActivity.access$2100(this.this$0, position);
    }

    /**
     * Opens the target of a shared card. The content is parsed as JSON, and "type" picks the
     * screen: 1 product or bargain, 2 merchant shop, 3 nearby shop, 4 QR-code share, 6 web page, 7
     * coupon, 9 vote page. A missing "type" reads as 0 and opens nothing. Any parse or lookup
     * failure is caught and only printed.
     */
    public void onShareClick(int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5527, 44811);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(44811, this, new Integer(position));
            return;
        }
        Intent intent;
        Bundle bundle;
        try {
            ChatBean chatBean = (ChatBean) ChatActivity.access$000(this.this$0).get(position);
            JSONObject jb = JSON.parseObject(chatBean.getSContent());
            int type = jb.getIntValue("type");
            String identify;
            if (type == 1) {
                int iProductType = jb.getIntValue("iProductType");
                // iProductType 3 is the bargain case. Values 2, 1 and 0 each pick a detail
                // activity that receives "identify" as ProductId.
                if (iProductType != 3) {
                    intent = new Intent();
                    if (iProductType == 2) {
                        intent.setClass(this.this$0.getApplicationContext(), MerChantZoneProdDetail2Activity.class);
                    } else if (iProductType == 1) {
                        intent.setClass(this.this$0.getApplicationContext(), SecKillProductDetail2Activity.class);
                    } else if (iProductType == 0) {
                        intent.setClass(this.this$0.getApplicationContext(), ProductDetailInfo2Activity.class);
                    }
                    identify = jb.getString("identify");
                    intent.putExtra("ProductId", identify);
                    this.this$0.startActivity(intent);
                } else {
                    bundle = new Bundle();
                    // bargainOrderMap is a JSON string nested in the card. It is parsed into a
                    // BargainProdModel, which also goes to the web view as ProductInfo.
                    BargainProdModel bargainProdModel = (BargainProdModel) JSON.parseObject(jb.getString("bargainOrderMap"), BargainProdModel.class);
                    String mParams;
                    // Messages with chat type 1 whose bargain author equals the message's user id
                    // open the bargain page built from the bargain id and token. All others open
                    // the shared url.
                    if (chatBean.getChatType().intValue() == 1 && bargainProdModel.getAuthorUserid().equals(chatBean.getLUserId())) {
                        mParams = "cutpriceid=" + bargainProdModel.getId() + "&token=" + bargainProdModel.getToken() + "&appkey=YOUR_APP_KEY";
                        bundle.putString("loadUrl", "https://app.example:18980/shop/view/app/cutprice/mycut.html?" + mParams);
                    } else {
                        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(this.this$0.getApplicationContext());
                        String shareUrl = jb.getString("url");
                        // The login-cache token and the head picture from access$2200 are appended
                        // only when the shared url starts with the same host prefix as the page
                        // above. Any other url, including null, is passed on unchanged.
                        if (shareUrl != null && shareUrl.startsWith("https://app.example:18980/")) {
                            mParams = shareUrl + "&helperToken=" + userLoginInfoCACHE.getToken() + "&userheadpic=" + ChatActivity.access$2200(this.this$0);
                        } else {
                            mParams = shareUrl;
                        }
                        bundle.putString("loadUrl", mParams);
                        bundle.putInt("type", 66);
                    }
                    bundle.putSerializable("ProductInfo", bargainProdModel);
                    ChatActivity.access$2300(this.this$0, PublicWebViewActivity.class, bundle);
                }
            } else if (type == 2) {
                identify = jb.getString("identify");
                bundle = new Bundle();
                // Long.parseLong throws on a missing or non-numeric identify. The catch below
                // absorbs the exception, so nothing opens.
                bundle.putLong("ms_shop_id", Long.parseLong(identify));
                ChatActivity.access$2400(this.this$0, MerchantShopActivity.class, bundle);
            } else if (type == 3) {
                identify = jb.getString("identify");
                bundle = new Bundle();
                bundle.putString("sPrimaryKey", identify);
                bundle.putString("type", "");
                ChatActivity.access$2500(this.this$0, NearbyShopDetailActivity.class, bundle);
            } else if (type == 4) {
                bundle = new Bundle();
                bundle.putString("sNickName", jb.getString("title"));
                bundle.putString("sUserId", jb.getString("identify"));
                bundle.putString("sUserPic", jb.getString("image"));
                bundle.putString("sQrcodeUrl", jb.getString("url"));
                ChatActivity.access$2600(this.this$0, ShareQrcodeActivity.class, bundle);
            } else if (type == 6) {
                bundle = new Bundle();
                bundle.putInt("type", 6);
                bundle.putString("loadUrl", jb.getString("url"));
                bundle.putString("title", jb.getString("title"));
                bundle.putString("image", jb.getString("image"));
                bundle.putString("detail", jb.getString("detail"));
                ChatActivity.access$2700(this.this$0, PublicWebViewActivity.class, bundle);
            } else if (type == 7) {
                bundle = new Bundle();
                bundle.putString("idProduct", jb.getString("idProduct"));
                bundle.putString("idPlatform", jb.getString("idPlatform"));
                ChatActivity.access$2800(this.this$0, CouponDetailsActivity.class, bundle);
            } else if (type == 9) {
                ChatActivity.access$2900(this.this$0, AssociationVoteActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap on the stored current position toggles playback: when the flag from access$3100 is
     * set, the player pauses and the animation stops; otherwise both resume. The flag is then
     * inverted.
     */
    public void onVoiceClick(View view, View v2, int postion) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5527, 44812);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(44812, this, view, v2, new Integer(postion));
        } else if (ChatActivity.access$3000(this.this$0) == postion) {
            if (ChatActivity.access$3100(this.this$0)) {
                ChatActivity.access$3200(this.this$0).pause();
                ChatActivity.access$3300(this.this$0).stop();
            } else {
                ChatActivity.access$3200(this.this$0).resume();
                ChatActivity.access$3300(this.this$0).start();
            }
            ChatActivity.access$3102(this.this$0, !ChatActivity.access$3100(this.this$0));
        } else {
            // A different row: the previous icon view, if any, gets its idle image back and is
            // cleared before the new view is recorded.
            int last = ChatActivity.access$3000(this.this$0);
            if (ChatActivity.access$3400(this.this$0) != null) {
                // The previous position picks the idle icon. When it is out of range, for example
                // -1 before anything played or after the list shrank, the tapped row's chat type
                // is used instead, so get() stays in bounds.
                if (((ChatBean) ChatActivity.access$000(this.this$0).get(last >= 0 && last < ChatActivity.access$000(this.this$0).size() ? last : postion)).getChatType().intValue() == 1) {
                    ChatActivity.access$3400(this.this$0).setBackgroundResource(R.mipmap.lt_shengyinzj_icon_nor);
                } else {
                    ChatActivity.access$3400(this.this$0).setBackgroundResource(R.mipmap.lt_shengyinhy_icon_nor);
                }
                ChatActivity.access$3402(this.this$0, null);
            }
            ChatActivity.access$3002(this.this$0, postion);
            ChatActivity.access$3402(this.this$0, view.findViewById(R.id.iv_chatimg));
            ChatBean chatBean = (ChatBean) ChatActivity.access$000(this.this$0).get(postion);
            // A clip with read state 2 and chat type 2 is marked read both in memory and through
            // ChatDao, and the marker view v2 is hidden (8 is View.GONE).
            if (chatBean.getIsRead().intValue() == 2 && chatBean.getChatType().intValue() == 2) {
                chatBean.setIsRead(Integer.valueOf(1));
                ChatDao.updateChat(chatBean.getSKey(), chatBean);
                ((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).setIsRead(Integer.valueOf(1));
                v2.setVisibility(8);
            }
            if (((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).getChatType().intValue() == 1) {
                view.setBackgroundResource(R.drawable.myvoiceplay);
            } else {
                view.setBackgroundResource(R.drawable.othervoiceplay);
            }
            // The play drawable set just above must be an AnimationDrawable for this cast. The
            // activity keeps it so the toggle branch can stop and restart it.
            ChatActivity.access$3302(this.this$0, (AnimationDrawable) view.getBackground());
            ChatActivity.access$3300(this.this$0).start();
            // Plays the local file when one is stored and otherwise falls back to the message
            // content. ChatActivity$7$3 receives the position and the view.
            String lpath = ((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).getSLocalImg();
            if (TextUtils.isEmpty(lpath)) {
                lpath = ((ChatBean) ChatActivity.access$000(this.this$0).get(postion)).getSContent();
            }
            ChatActivity.access$3200(this.this$0).play(lpath, new ChatActivity$7$3(this, postion, view));
        }
    }
}
