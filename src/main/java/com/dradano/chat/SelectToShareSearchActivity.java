/*
 * Lets the user search a list of share targets passed in the launching Intent, pick up to 12 of
 * them, and forward the shared item to each pick. The int extra "type" selects one of three
 * parallel branches: chat entries (1), friends (2) or groups (3). Each branch has its own adapter,
 * source list and selection list, and all three share the selectids array of avatar strings that
 * enforces the cap. Typing drives the adapter's filter, which reports back through onClick2
 * whether anything matched. The search button opens a PopupWindowToShare; a later "send" broadcast
 * on TO_SHARE4 runs the matching setshare method, which forwards to each selection and closes this
 * and related activities two seconds later.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.adapter.SelectCToShareSearchAdapter;
import com.dradano.chat.adapter.SelectGToShareSearchAdapter;
import com.dradano.chat.adapter.SelectToShareSearchAdapter;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.chat.utils.CommonUtilToShare;
import com.dradano.chat.widget.PopupWindowToShare;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectToShareSearchActivity extends BaseActivity {

    public EditText et_searchinfo;
    public RecyclerView recyclerView;
    public LinearLayout ll_serach;
    public TextView tv_shuoming;
    public TextView tv_no_result;

    /**
     * Holds a query typed while the source list for the current type is still null; onCreate
     * passes it to the adapter's filter once that adapter has been built.
     */
    public String mQueryText;
    /**
     * Read from the "type" Intent extra with default 0. Values 1, 2 and 3 pick the branch in
     * onCreate, bindQueryText, the receiver and btn_search; any other value leaves every adapter
     * null and makes those methods do nothing.
     */
    public int type;
    public ToShareInfosBean toShareInfosBean;
    public String userid;

    /**
     * Used only when type is 2; the adapter is built in that branch of onCreate, and
     * selectfriendslist records the friends currently ticked.
     */
    public SelectToShareSearchAdapter searchAdapter;
    public List<FriendBean> friendBeanlist;
    public List<FriendBean> selectfriendslist;

    /**
     * Used only when type is 1; selectchatInfolist records the chat entries currently ticked.
     */
    public SelectCToShareSearchAdapter cToShareSearchAdapter;
    public List<ChatInfoEntity> chatInfolist;
    public List<ChatInfoEntity> selectchatInfolist;

    /**
     * Used only when type is 3; selectgrouplist records the groups currently ticked.
     */
    public SelectGToShareSearchAdapter gToShareSearchAdapter;
    public List<GroupsBean> grouplist;
    public List<GroupsBean> selectgrouplist;

    /**
     * Avatar strings of the current selections, one per ticked item. Its size is the count checked
     * against the cap of 12, and the whole array is handed to PopupWindowToShare.
     */
    public JSONArray selectids = new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_groupchat_search);
        et_searchinfo = (EditText) $(R.id.et_searchinfo);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_serach = (LinearLayout) findViewById(R.id.ll_serach);
        tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);
        tv_no_result = (TextView) findViewById(R.id.tv_no_result);
        et_searchinfo.addTextChangedListener(textWatcher);

        // Registered with TTDBroadcastAction.PERMISSION, so only senders holding that permission
        // can deliver TO_SHARE4. The null scheduler makes onReceive run on the main thread, where
        // the new Handler() in the setshare methods can bind to the main looper.
        registerReceiver(todoRecevier, new IntentFilter("TO_SHARE4"), TTDBroadcastAction.PERMISSION, null);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        type = getIntent().getIntExtra("type", 0);
        // Supplies the title that btn_search passes to the popup and the payload that
        // CommonUtil.ShareToChat builds; btn_search calls getsTitle() on it directly.
        toShareInfosBean = (ToShareInfosBean) getIntent().getSerializableExtra("ToShareInfosBean");
        userid = new UserLoginInfoCACHE(this.getApplicationContext()).getUserId();
        tv_shuoming.setText("请选择");
        if (type == 1) {//转发给C
            chatInfolist = (ArrayList<ChatInfoEntity>) getIntent().getSerializableExtra("ChatInfoEntity");
            selectchatInfolist = new ArrayList<>();
            cToShareSearchAdapter = new SelectCToShareSearchAdapter(this);
            cToShareSearchAdapter.setdata(chatInfolist);
            cToShareSearchAdapter.setClickListener(new SelectCToShareSearchAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, ChatInfoEntity menu, boolean ischecked) {
                    // A tick is counted only while fewer than 12 are selected. For example, with
                    // 11 in selectids the 12th tick adds its avatar, the size becomes 12 and
                    // setnoselect(false) is called. Unticking one drops the size to 11, so
                    // setnoselect(true) is called again.
                    if (ischecked) {
                        if (selectids.size() < 12) {
                            cToShareSearchAdapter.setnoselect(true);
                            String imgname = "";
                            // When getFType() is 998, the avatar is the group's mixed head from
                            // GroupsDao, looked up by getLToUserId(). If no group is found, the
                            // empty string is stored, so each tick still adds exactly one entry.
                            if (menu.getFType() == 998) {
                                GroupsBean groupsBean = GroupsDao.getGroups(menu.getLToUserId());
                                if (groupsBean != null)
                                    imgname = groupsBean.getSMixHead();
                            } else
                                imgname = menu.getSHeadImage();
                            selectids.add(imgname);
                            if (selectids.size() == 12) {
                                cToShareSearchAdapter.setnoselect(false);
                            }
                        }
                        selectchatInfolist.add(menu);
                    } else {
                        // The avatar is derived the same way as on tick, so remove looks for the
                        // same string that was added; JSONArray.remove(Object) drops only the
                        // first equal element.
                        String imgname = "";
                        if (menu.getFType() == 998) {
                            GroupsBean groupsBean = GroupsDao.getGroups(menu.getLToUserId());
                            if (groupsBean != null)
                                imgname = groupsBean.getSMixHead();
                        } else
                            imgname = menu.getSHeadImage();
                        selectids.remove(imgname);
                        if (selectids.size() < 12) {
                            cToShareSearchAdapter.setnoselect(true);
                        }
                        selectchatInfolist.remove(menu);
                    }
                }

                @Override
                public void onClick2(String string) {
                    // The adapter reports whether its filter matched. "haveresult" shows the list
                    // area and "noresult" shows the empty message; any other string leaves both
                    // views as they are.
                    if (string.equals("haveresult")) {
                        tv_no_result.setVisibility(View.GONE);
                        ll_serach.setVisibility(View.VISIBLE);
                    } else if (string.equals("noresult")) {
                        tv_no_result.setVisibility(View.VISIBLE);
                        ll_serach.setVisibility(View.GONE);
                    }
                }
            });
            recyclerView.setAdapter(cToShareSearchAdapter);
            if (mQueryText != null) {
                cToShareSearchAdapter.getFilter().filter(mQueryText);
            }
        } else if (type == 2) {//转发给F
            friendBeanlist = (ArrayList<FriendBean>) getIntent().getSerializableExtra("FriendBean");
            selectfriendslist = new ArrayList<>();
            searchAdapter = new SelectToShareSearchAdapter(this);
            searchAdapter.setdata(friendBeanlist);
            searchAdapter.setClickListener(new SelectToShareSearchAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, FriendBean menu, boolean ischecked) {
                    if (ischecked) {
                        // Here the friend is added to selectfriendslist only inside the cap check,
                        // so that list and selectids grow together.
                        if (selectids.size() < 12) {
                            searchAdapter.setnoselect(true);
                            selectids.add(menu.getSHeadImage());
                            selectfriendslist.add(menu);
                            if (selectids.size() == 12) {
                                searchAdapter.setnoselect(false);
                            }
                        }
                    } else {
                        selectids.remove(menu.getSHeadImage());
                        if (selectids.size() < 12) {
                            searchAdapter.setnoselect(true);
                        }
                        selectfriendslist.remove(menu);
                    }
                }

                @Override
                public void onClick2(String string) {
                    if (string.equals("haveresult")) {
                        tv_no_result.setVisibility(View.GONE);
                        ll_serach.setVisibility(View.VISIBLE);
                    } else if (string.equals("noresult")) {
                        tv_no_result.setVisibility(View.VISIBLE);
                        ll_serach.setVisibility(View.GONE);
                    }
                }
            });
            recyclerView.setAdapter(searchAdapter);
            if (mQueryText != null) {
                searchAdapter.getFilter().filter(mQueryText);
            }
        } else if (type == 3) {//转发给G
            grouplist = (ArrayList<GroupsBean>) getIntent().getSerializableExtra("GroupsBean");
            selectgrouplist = new ArrayList<>();
            gToShareSearchAdapter = new SelectGToShareSearchAdapter(this);
            gToShareSearchAdapter.setdata(grouplist);
            gToShareSearchAdapter.setClickListener(new SelectGToShareSearchAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, GroupsBean menu, boolean ischecked) {
                    if (ischecked) {
                        if (selectids.size() < 12) {
                            gToShareSearchAdapter.setnoselect(true);
                            // Groups use getSMixHead() as their avatar, both when adding and when
                            // removing.
                            selectids.add(menu.getSMixHead());
                            selectgrouplist.add(menu);
                            if (selectids.size() == 12) {
                                gToShareSearchAdapter.setnoselect(false);
                            }
                        }
                    } else {
                        selectids.remove(menu.getSMixHead());
                        if (selectids.size() < 12) {
                            gToShareSearchAdapter.setnoselect(true);
                        }
                        selectgrouplist.remove(menu);
                    }
                }

                @Override
                public void onClick2(String string) {
                    if (string.equals("haveresult")) {
                        tv_no_result.setVisibility(View.GONE);
                        ll_serach.setVisibility(View.VISIBLE);
                    } else if (string.equals("noresult")) {
                        tv_no_result.setVisibility(View.VISIBLE);
                        ll_serach.setVisibility(View.GONE);
                    }
                }
            });
            recyclerView.setAdapter(gToShareSearchAdapter);
            if (mQueryText != null) {
                gToShareSearchAdapter.getFilter().filter(mQueryText);
            }
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only text such as "  " trims to length 0, so both result views are hidden
            // and no filtering happens. Other text, such as "ab ", is passed on untrimmed.
            if (s.toString().trim().length() > 0) {
                bindQueryText(s.toString());
            } else {
                tv_no_result.setVisibility(View.GONE);
                ll_serach.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * If the source list for the current type is null, the text is only saved in mQueryText.
     * Otherwise non-empty text goes to that type's adapter filter, whose outcome arrives through
     * onClick2. When type is not 1, 2 or 3, nothing happens.
     */
    public void bindQueryText(String newText) {
        if (type == 1) {
            if (chatInfolist == null) {
                mQueryText = newText;
            } else if (!TextUtils.isEmpty(newText)) {
                cToShareSearchAdapter.getFilter().filter(newText);
            }
        } else if (type == 2) {
            if (friendBeanlist == null) {
                mQueryText = newText;
            } else if (!TextUtils.isEmpty(newText)) {
                searchAdapter.getFilter().filter(newText);
            }
        } else if (type == 3) {
            if (grouplist == null) {
                mQueryText = newText;
            } else if (!TextUtils.isEmpty(newText)) {
                gToShareSearchAdapter.getFilter().filter(newText);
            }
        }
    }

    public BroadcastReceiver todoRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This local type shadows the int field, so the branch below reaches the field through
            // SelectToShareSearchActivity.this.type. Only the value "send" acts, and its "info"
            // extra becomes the remark for every share call.
            String type = intent.getStringExtra("type");
            if (type.equals("send")) {
                String sRemark = intent.getStringExtra("info");
                if (SelectToShareSearchActivity.this.type == 1) {
                    setsharec(sRemark);
                } else if (SelectToShareSearchActivity.this.type == 2) {
                    setsharef(sRemark);
                } else if (SelectToShareSearchActivity.this.type == 3) {
                    setshareg(sRemark);
                }
            }
        }
    };

    /**
     * Requires at least one selection for the current type and otherwise shows a toast. sUserName
     * is filled only when selectids holds exactly one entry, taken from the first item of the
     * selection list; with two or more picks it stays empty. The popup is always opened in mode 4.
     */
    public void btn_search(View v) {
        if (type == 1) {//C
            if (selectchatInfolist.size() > 0) {
                String sUserName = "";
                if (selectids.size() == 1) {
                    sUserName = selectchatInfolist.get(0).getSNickName();
                }
                new PopupWindowToShare(this, 4, toShareInfosBean.getsTitle(), selectids, sUserName);
            } else {
                CommonUtil.showToast(getApplicationContext(), "请选择要分享的好友或群");
            }
        } else if (type == 2) {//F
            if (selectfriendslist.size() > 0) {
                String sUserName = "";
                if (selectids.size() == 1) {
                    sUserName = selectfriendslist.get(0).getSNickName();
                }
                new PopupWindowToShare(this, 4, toShareInfosBean.getsTitle(), selectids, sUserName);
            } else {
                CommonUtil.showToast(getApplicationContext(), "请选择要分享的好友");
            }
        } else if (type == 3) {//G
            if (selectgrouplist.size() > 0) {
                String sUserName = "";
                if (selectids.size() == 1) {
                    sUserName = selectgrouplist.get(0).getSNickName();
                }
                new PopupWindowToShare(this, 4, toShareInfosBean.getsTitle(), selectids, sUserName);
            } else {
                CommonUtil.showToast(getApplicationContext(), "请选择要分享的群");
            }
        }
    }

    /**
     * Builds the share JSON once from toShareInfosBean and sends its string form to each selected
     * chat through CommonUtilToShare.shareToC, with the remark and the fixed arguments 8 and 1.
     * forward counts the calls made. Once it equals the list size, a main-thread Handler runs
     * setfinish 2000 ms later.
     */
    final void setsharec(String sShareInfo) {
        CommonUtil.showToast(getApplicationContext(), "操作中，请稍候...");
        int forward = 0;
        JSONObject jsonObject = CommonUtil.ShareToChat(toShareInfosBean);
        for (ChatInfoEntity cEntity : selectchatInfolist) {
            CommonUtilToShare.shareToC(getApplicationContext(), cEntity, userid, "" + jsonObject, 8, sShareInfo, 1);
            forward++;
        }
        if (forward == selectchatInfolist.size()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setfinish();
                }
            }, 2000);
        }
    }

    /**
     * Same flow as setsharec, but for each ticked friend through shareToF.
     */
    final void setsharef(String info) {
        CommonUtil.showToast(getApplicationContext(), "操作中，请稍候...");
        int forward = 0;
        JSONObject jsonObject = CommonUtil.ShareToChat(toShareInfosBean);
        for (FriendBean fEntity : selectfriendslist) {
            CommonUtilToShare.shareToF(getApplicationContext(), fEntity, userid, "" + jsonObject, 8, info, 1);
            forward++;
        }
        if (forward == selectfriendslist.size()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setfinish();
                }
            }, 2000);
        }
    }

    /**
     * Same flow as setsharec, but for each ticked group through shareToG.
     */
    final void setshareg(String info) {
        CommonUtil.showToast(getApplicationContext(), "操作中，请稍候...");
        int forward = 0;
        JSONObject jsonObject = CommonUtil.ShareToChat(toShareInfosBean);
        for (GroupsBean gEntity : selectgrouplist) {
            CommonUtilToShare.shareToG(getApplicationContext(), gEntity, userid, "" + jsonObject, 8, info, 1);
            forward++;
        }
        if (forward == selectgrouplist.size()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setfinish();
                }
            }, 2000);
        }
    }

    /**
     * Finishes this activity and, through their static references, any of ShareToFriendsActivity,
     * SelectFToShareActivity and SelectGToShareActivity that is still set, so the whole share flow
     * closes together. The null checks skip those that are not set.
     */
    private void setfinish() {
        CommonUtil.showToast(getApplicationContext(), "已分享！");
        finish();
        if (ShareToFriendsActivity.shareToFriendsActivity != null) {
            ShareToFriendsActivity.shareToFriendsActivity.finish();
        }
        if (SelectFToShareActivity.selectFToShareActivity != null) {
            SelectFToShareActivity.selectFToShareActivity.finish();
        }
        if (SelectGToShareActivity.selectGToShareActivity != null) {
            SelectGToShareActivity.selectGToShareActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so this instance receives no further
        // TO_SHARE4 broadcasts after it is destroyed.
        unregisterReceiver(todoRecevier);
    }
}
