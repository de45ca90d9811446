/*
 * Offers four ways to add contacts: search by number, scan a QR code, show the user's own code,
 * and import from the address book. A scan comes back through onActivityResult under request code
 * 167. It is read either as a user link carrying refuserid, which opens ChatAddContactActivity, or
 * as JSON carrying lGroupId, which goes to toaddgroup. toaddgroup asks the server to join, then
 * stores the group, a chat-list entry and a first group message locally, builds the composite head
 * image through setsaveimg and opens the group chat. Each method first asks InstantFixClassMap for
 * an IncrementalChange and, when one is returned, hands the call to it instead of running its own
 * body.
 */
package com.dradano.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.SalesmanBusineseQrcodeActivity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.SaveGroupImagesUtil;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.GroupChatDao;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.GroupChatBean;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.wallet.consumption.ScanAddFriendActivity;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyBitmapUtil;
import com.dradano.widget.XPermissionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatAddFriendsActivity extends BaseActivity {
    /**
     * Slot entities for the composite group head; setsaveimg replaces this list on each call and
     * passes the same list to every download, so all downloads share it.
     */
    public List<MyBitmapUtil.MyBitmapEntity> mEntityList;

    /**
     * Only registers with InstantFixClassMap; unlike the other methods, it never dispatches.
     */
    public ChatAddFriendsActivity() {
        super();
        InstantFixClassMap.get(5408, 44120);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(5408, 44121);
        if (change != null) {
            change._access$dispatch(44121, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_add_friends);
        setNavTitle("添加联系人");
    }

    /**
     * Opens the number-search screen without waiting for a result.
     */
    public void addbynum(View v) {
        IncrementalChange change = InstantFixClassMap.get(5408, 44122);
        if (change != null) {
            change._access$dispatch(44122, this, v);
        } else {
            readyGo(ChatFindContactActivity.class);
        }
    }

    /**
     * Starts the scanner for a result under request code 167, the code onActivityResult checks;
     * the sendcode extra of 166 goes along in the bundle.
     */
    public void saomiao(View v) {
        IncrementalChange change = InstantFixClassMap.get(5408, 44123);
        if (change != null) {
            change._access$dispatch(44123, this, v);
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putInt("sendcode", 166);
        readyGoForResult(ScanAddFriendActivity.class, 167, mBundle);
    }

    /**
     * Shows the user's own QR code by opening the code screen with QrType set to PersonQrCode.
     */
    public void mycode(View v) {
        IncrementalChange change = InstantFixClassMap.get(5408, 44124);
        if (change != null) {
            change._access$dispatch(44124, this, v);
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("QrType", "PersonQrCode");
        readyGo(SalesmanBusineseQrcodeActivity.class, mBundle);
    }

    /**
     * Address-book import always goes through the permission check first.
     */
    public void addcontacts(View v) {
        IncrementalChange change = InstantFixClassMap.get(5408, 44125);
        if (change != null) {
            change._access$dispatch(44125, this, v);
        } else {
            setRequestPermission();
        }
    }

    /**
     * Requests the contacts permission under code 30. On grant it opens
     * AddContactsToFriendActivity. On denial it shows an alert whose callback starts the given
     * intent for result 123, and onActivityResult answers 123 by calling this method again, so the
     * user is asked anew after each return from that screen.
     */
    private void setRequestPermission() {
        IncrementalChange change = InstantFixClassMap.get(5408, 44126);
        if (change != null) {
            change._access$dispatch(44126, this);
        } else {
            XPermissionUtils.requestPermissions(this, 30, Constant.pCONTACTS, new XPermissionUtils.OnPermissionListener() {
                {
                    InstantFixClassMap.get(5479, 44586);
                }

                public void onPermissionGranted() {
                    IncrementalChange change = InstantFixClassMap.get(5479, 44587);
                    if (change != null) {
                        change._access$dispatch(44587, this);
                    } else {
                        ChatAddFriendsActivity.this.readyGo(AddContactsToFriendActivity.class);
                    }
                }

                public void onPermissionDenied() {
                    IncrementalChange change = InstantFixClassMap.get(5479, 44588);
                    if (change != null) {
                        change._access$dispatch(44588, this);
                    } else {
                        DialogUtil.showAlertDialog(ChatAddFriendsActivity.this, "通讯录", new DialogUtil.OnPermissionListener() {
                            {
                                InstantFixClassMap.get(5385, 43999);
                            }

                            public void onstartActivityForResult(Intent intent) {
                                IncrementalChange change = InstantFixClassMap.get(5385, 44000);
                                if (change != null) {
                                    change._access$dispatch(44000, this, intent);
                                } else {
                                    ChatAddFriendsActivity.this.startActivityForResult(intent, 123);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Handles both the scanner result (167) and the return from the permission settings screen
     * (123). The scan is read only on RESULT_OK; the permission is asked again whatever the
     * settings screen returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IncrementalChange change = InstantFixClassMap.get(5408, 44127);
        if (change != null) {
            change._access$dispatch(44127, this, new Integer(requestCode), new Integer(resultCode), data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan is ignored.
        if (resultCode != RESULT_OK && requestCode != 123) {
            return;
        }
        // The scanned text is read from the results extra; if it is null, contains throws, and the
        // catch shows the same invalid-code toast as bad content.
        if (requestCode == 167 && data != null) {
            try {
                String result = data.getStringExtra("results");
                // User code: when the parsed map has no phone or an empty phone, the id is
                // everything after the first refuserid=, so a text ending in refuserid=42 yields
                // 42; when phone is non-empty, the id is taken from the map instead.
                if (result.contains("refuserid")) {
                    Map mParms2 = CommonUtil.getMapValuesByUrl(result);
                    String mToUserid = "";
                    if (mParms2.get("phone") == null || mParms2.get("phone").equals("")) {
                        mToUserid = result.split("refuserid=")[1];
                    } else {
                        mToUserid = (String) mParms2.get("refuserid");
                    }
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("type", 222);
                    mBundle.putString("lToUserId", mToUserid);
                    readyGo(ChatAddContactActivity.class, mBundle);
                } else if (result.contains("lGroupId")) {
                    JSONObject jb = JSONObject.parseObject(result);
                    String mGroupid = (String) jb.get("lGroupId");
                    String mInviteId = (String) jb.get("lInviteId");
                    if (mGroupid == null || mGroupid.equals("")) {
                        CommonUtil.showToast(getApplicationContext(), "二维码不合法");
                    } else {
                        toaddgroup(mGroupid, mInviteId);
                    }
                } else {
                    CommonUtil.showToast(getApplicationContext(), "二维码不合法");
                }
            } catch (Exception e) {
                CommonUtil.showLog("exp", e.toString());
                CommonUtil.showToast(getApplicationContext(), "二维码不合法");
                e.printStackTrace();
            }
        } else if (requestCode == 123) {
            setRequestPermission();
        }
    }

    /**
     * Joins the group on the server and mirrors it in the local stores. The loading dialog shown
     * first is dismissed on each exit path: offline, success, rejection and transport failure.
     */
    private void toaddgroup(final String groupid, String lInviteId) {
        IncrementalChange change = InstantFixClassMap.get(5408, 44128);
        if (change != null) {
            change._access$dispatch(44128, this, groupid, lInviteId);
            return;
        }
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getApplicationContext())) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网络, 请检查");
            return;
        }
        // The current user id is read once and reused in the callback as the sender of the local
        // join message.
        final String myid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
        ChatCallBack.getJoinGroup(myid, groupid, lInviteId, new HttpRequestInterfaces() {
            {
                InstantFixClassMap.get(5400, 44087);
            }

            public void RequestScuess(Object object) {
                IncrementalChange change = InstantFixClassMap.get(5400, 44088);
                if (change != null) {
                    change._access$dispatch(44088, this, object);
                    return;
                }
                // Any missing key makes toString throw, and the catch turns that into a generic
                // failure toast; the dialog is dismissed before any parsing, so it does not stay
                // up.
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap<String, Object> hsm = (HashMap) object;
                    // Only an iRet of 0 counts as joined; any other value falls through to the
                    // join-failed toast.
                    if (hsm.get("iRet").toString().equals("0")) {
                        String sGroupName = hsm.get("sGroupName").toString();
                        String sGroupHead = hsm.get("sGroupHead").toString();
                        String sMixHead = hsm.get("sMixHead").toString();
                        String lMasterId = hsm.get("lMasterId").toString();
                        GroupsBean mGroupsBean = new GroupsBean();
                        mGroupsBean.setLGroupId(groupid);
                        mGroupsBean.setLMasterId(lMasterId);
                        mGroupsBean.setSGroupName(sGroupName);
                        mGroupsBean.setSGroupHead(sGroupHead);
                        mGroupsBean.setSMixHead(sMixHead);
                        mGroupsBean.setIType(1);
                        GroupsDao.addGroups(mGroupsBean);
                        // Milliseconds times 1000, so 1,000 ms becomes 1,000,000; the same value
                        // stamps both the chat-list entry and the group message.
                        long time = System.currentTimeMillis() * 1000;
                        ChatInfoEntity mChatinfoEntity = new ChatInfoEntity();
                        mChatinfoEntity.setLToUserId(groupid);
                        mChatinfoEntity.setSNickName(sGroupName);
                        mChatinfoEntity.setFType(998);
                        mChatinfoEntity.setLAddTime(time);
                        mChatinfoEntity.setSContent("你已加入本群");
                        mChatinfoEntity.setIType(92);
                        // Prefers the composite head sMixHead and falls back to sGroupHead when it
                        // is empty.
                        if (sMixHead == null || sMixHead.equals("")) {
                            mChatinfoEntity.setSHeadImage(sGroupHead);
                        } else {
                            mChatinfoEntity.setSHeadImage(sMixHead);
                        }
                        ChatInfosDao.addChatinfo(mChatinfoEntity);
                        // Starts building the composite head from the comma-separated sGroupHead
                        // list before this activity finishes.
                        ChatAddFriendsActivity.this.setsaveimg(sGroupHead, groupid);
                        GroupChatBean mGroupChatBean = new GroupChatBean();
                        mGroupChatBean.setLGroupId(groupid);
                        mGroupChatBean.setIType(92);
                        mGroupChatBean.setChatType(1);
                        mGroupChatBean.setLAddTime(time);
                        mGroupChatBean.setLSendId(myid);
                        mGroupChatBean.setSendType(1);
                        // Math.random is in [0, 1), so this lies in [10000, 99999]; for example,
                        // 0.5 gives (4.5 + 1) * 10000 = 55000. Appended to the millisecond clock,
                        // it forms the message key.
                        int numcode = (int) ((Math.random() * 9.0d + 1.0d) * 10000.0d);
                        mGroupChatBean.setSKey("" + System.currentTimeMillis() + numcode);
                        mGroupChatBean.setSContent("你已加入本群");
                        GroupChatDao.addGroupChat(mGroupChatBean);
                        CommonUtil.showToast(ChatAddFriendsActivity.this.getApplicationContext(), "入群成功");
                        Intent mIntent = new Intent(ChatAddFriendsActivity.this, GroupChatActivity.class);
                        mIntent.putExtra("groupID", groupid);
                        ChatAddFriendsActivity.this.startActivity(mIntent);
                        // Finishing takes this screen off the back stack, so leaving the group
                        // chat does not return here.
                        ChatAddFriendsActivity.this.finish();
                        return;
                    }
                    CommonUtil.showToast(ChatAddFriendsActivity.this.getApplicationContext(), "入群失败");
                } catch (Exception e) {
                    CommonUtil.showToast(ChatAddFriendsActivity.this.getApplicationContext(), "请求失败");
                }
            }

            // Transport or server failure: the error text is shown unchanged.
            public void RequestFail(String err) {
                IncrementalChange change = InstantFixClassMap.get(5400, 44089);
                if (change != null) {
                    change._access$dispatch(44089, this, err);
                    return;
                }
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(ChatAddFriendsActivity.this.getApplicationContext(), err);
            }
        });
    }

    /**
     * Splits the URL list and caps the tile count: more than 9 becomes 9, 5 to 8 become 4, and 1
     * to 4 or exactly 9 stay as they are. For example, 6 URLs give 4 tiles and 12 give 9. Only the
     * first num URLs are downloaded, each with its index, the shared Bitmap array and mEntityList,
     * so together they fill one grid for groupid.
     */
    private void setsaveimg(String mdatas, String groupid) {
        IncrementalChange change = InstantFixClassMap.get(5408, 44129);
        if (change != null) {
            change._access$dispatch(44129, this, mdatas, groupid);
            return;
        }
        // An empty string still splits into one element, so num is at least 1.
        String[] mDatas = mdatas.split(",");
        int num = mDatas.length;
        if (num > 9) {
            num = 9;
        } else if (num > 4 && num < 9) {
            num = 4;
        }
        this.mEntityList = MyBitmapUtil.getBitmapEntitys(getApplicationContext(), num);
        Bitmap[] mBitmaps = new Bitmap[num];
        for (int i = 0; i < num; i++) {
            SaveGroupImagesUtil.downGroupImgs(getApplicationContext(), i, num, mDatas[i], mBitmaps, this.mEntityList, groupid);
        }
    }
}
