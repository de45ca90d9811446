/*
 * Shows the user's friends in an indexed contact list. When a friend is tapped, it fetches that
 * friend's profile and opens the transfer selection screen with it. onCreate attaches the adapter,
 * then fills mdatas from the local friends store; only when that yields nothing does getData() ask
 * the server, save each friend locally, record the last entry's update time and show the list.
 * Both load paths drop entries whose user id is "28" or "29". mdatas is also read by search(),
 * which hands the current list to the search screen.
 */
package com.dradano.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.ChatSearchActivity;
import com.dradano.chat.adapter.ContactAdapter;
import com.dradano.chat.contact.IndexableAdapter;
import com.dradano.chat.contact.IndexableLayout;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.FriendBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.LoadingViewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WalletTransferToFriendActivity extends BaseActivity {


    public IndexableLayout indexableLayout;
    public ContactAdapter mAdapter;
    /**
     * Current list shown by the adapter; each load path replaces it with a new list rather than
     * appending to it.
     */
    public List<FriendBean> mdatas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer_to_friend);

        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        mAdapter = new ContactAdapter(this);
        mdatas = new ArrayList<>();

        // The adapter and click listener are attached before loading, so the setDatas() call in
        // either load path updates an adapter that is already on screen.
        setadapter();
        getlocaldata();
    }

    public void search(View v) {
        Intent intent = new Intent(getApplicationContext(), ChatSearchActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("stype", 233);
        // This passes the field list as filtered in getlocaldata() or getData().
        intent.putExtra("userentity", (Serializable) mdatas);//好友或者联系人
        startActivity(intent);
    }

    private void setadapter() {
        indexableLayout.setAdapter(mAdapter);
        //设置快速索引条背景颜色
        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<FriendBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, FriendBean entity) {
                // Rows with a negative original position are ignored and start no request.
                if (originalPosition >= 0) {
                    // Taps that CommonUtil.isFastDoubleClick() reports as repeats are dropped, so
                    // they start no profile request.
                    if (!CommonUtil.isFastDoubleClick()) {
                        getUserInfo(entity.getLToUserId());
                    }
                }
            }
        });
    }

    private void getlocaldata() {
        mdatas = FriendsDao.getAllFriends();
        // Stepping i back after remove() re-checks the element that shifted into slot i. For ids
        // ["28","29","5"], index 0 drops "28", index 0 again drops "29", and index 0 then keeps
        // "5".
        for (int i = 0; i < mdatas.size(); i++) {
            String userid = mdatas.get(i).getLToUserId();
            if (userid.equals("28") || userid.equals("29")) {
                mdatas.remove(i);
                i--;
            }
        }
        // A non-empty local list is shown as is, with no server request; only an empty result
        // triggers getData().
        if (mdatas != null && mdatas.size() > 0) {
            mAdapter.setDatas(mdatas);
            mAdapter.notifyDataSetChanged();
        } else {
            getData();
        }
    }


    /**
     * 加载好友列表
     */
    private void getData() {
        // With no network nothing is requested and no message is shown, so the list stays as it
        // was.
        if (CommonUtil.isNetworkAvailable(WalletTransferToFriendActivity.this)) {
            UserLoginInfoCACHE mUserLoginInfo = new UserLoginInfoCACHE(WalletTransferToFriendActivity.this);
            String userid = mUserLoginInfo.getUserId();
            //request
            ChatCallBack.getMyFriends(userid, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        @SuppressWarnings("rawtypes")
                        HashMap hsm = (HashMap) object;
                        // Only an iRet of "0" is handled; any other code leaves the list
                        // unchanged.
                        if (hsm.get("iRet").toString().equals("0")) {
                            JSONArray jsonArray = (JSONArray) hsm.get("list");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                // The loaded list replaces the field, so search() passes it on.
                                mdatas = JSON.parseArray(jsonArray.toString(), FriendBean.class);
                                // Friends are stored before the id filter runs, so excluded ids
                                // are still saved locally and getlocaldata() drops them again on
                                // the next load.
                                for (FriendBean fb : mdatas) {
                                    FriendsDao.addFriend(fb);
                                }

                                // The list was checked to be non-empty, so size() - 1 is a valid
                                // index; the update time saved is that of the last entry in server
                                // order.
                                long uptime = mdatas.get(mdatas.size() - 1).getlUpTime();
                                new TTDSharedPreferencesUtil(getApplicationContext()).setGetFriendsTime(uptime, 6.3);

                                // This is the same removal loop as in getlocaldata(), applied
                                // after saving so only the displayed list is filtered.
                                for (int i = 0; i < mdatas.size(); i++) {
                                    String userid = mdatas.get(i).getLToUserId();

                                    if (userid.equals("28") || userid.equals("29")) {
                                        mdatas.remove(i);
                                        i--;
                                    }

                                }

                                mAdapter.setDatas(mdatas);
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    } catch (Exception e) {
                        CommonUtil.showLog("---e", e.toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                }
            });

        }
    }

    /**
     * Looks up the tapped friend's profile by id. On success, it passes nickname, avatar, account,
     * the tapped id and type 1 to WalletTransferToSelectActivity.
     */
    private void getUserInfo(final String userid) {
        // The loading dialog is shown first and dismissed on every outcome: no network, success
        // and request failure.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");

        } else {
            //request
            ChatCallBack.getUserInfoByID(14, userid, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        // The dialog is dismissed before parsing, so it also closes when parsing
                        // throws.
                        if (pLoadingViewDialog != null) {
                            pLoadingViewDialog.dismiss();
                        }

                        @SuppressWarnings("rawtypes")
                        HashMap hsm = (HashMap) object;
                        if (hsm.get("iRet").toString().equals("0")) {
                            com.alibaba.fastjson.JSONObject jb = (com.alibaba.fastjson.JSONObject) hsm.get("entity");//响应参数
                            String sAccount = (String) jb.get("sAccount");//ID
                            String sHeadImage = (String) jb.get("sHeadImage");//头像
                            String sNickName = (String) jb.get("sNickName");//昵称

                            Bundle bundle = new Bundle();
                            bundle.putString("sNickName", sNickName);//姓名
                            bundle.putString("sHeadImage", sHeadImage);//头像
                            bundle.putString("sAccount", sAccount);//id
                            bundle.putString("lUserId", userid);//id
                            // Type 1 gives the selection screen its friend title; that screen
                            // falls back to 2 when the extra is absent.
                            bundle.putInt("type", 1);//内转
                            readyGo(WalletTransferToSelectActivity.class, bundle);
                        } else {
                            // A non-zero iRet shows the server's own sMsg text.
                            CommonUtil.showToast(getApplicationContext(), hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        // Any parsing exception shows a generic failure toast instead of
                        // navigating.
                        CommonUtil.showToast(getApplicationContext(), "请求失败");
                    }


                }

                @Override
                public void RequestFail(String err) {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getApplicationContext(), err);
                }
            });
        }


    }

}
