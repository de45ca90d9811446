/*
 * Shows the settings screen for one chat partner. It parses the user JSON passed in the launching
 * intent and fills in the avatar, the name or remark, and the sex icon. It binds two switches
 * whose states are stored in shared preferences under the user id plus a suffix. The top switch
 * also writes a pin flag and a time into the stored chat record. The local friend record is
 * refreshed with the name and image from the intent.
 */
package com.dradano.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.FriendBean;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.MLImageView;
import com.dradano.widget.UISwitchButton;

import java.util.ArrayList;

public class ChatSetActivity extends BaseActivity {

    public MLImageView cv_touxiang;
    public TextView tv_name;
    public TextView tv_nickname;
    public ImageView iv_sex;
    public RelativeLayout getmorefriends;

    public UISwitchButton mUISwitchButton_no;
    public UISwitchButton mUISwitchButton_top;

    public TTDSharedPreferencesUtil ttdSharedPreferencesUtil;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed, so destroying an older instance does not wipe a newer one's reference.
     */
    public static ChatSetActivity chatSetActivity;
    public String lUserId, sNickName, mark, sHeadImage;
    public JSONObject jb;
    public int ftype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_set);

        chatSetActivity = this;
        // initUI must run first because dosomething reads the view fields it looks up; in the
        // reverse order those fields would still be null.
        initUI();
        dosomething();
    }

    @Override
    public void onDestroy() {
        if (chatSetActivity == this) {
            chatSetActivity = null;
        }
        super.onDestroy();
    }

    private void dosomething() {
        String uf = getIntent().getStringExtra("userinfo");
        mark = getIntent().getStringExtra("mark");
        ftype = getIntent().getIntExtra("ftype", 1);
        jb = JSON.parseObject(uf);
        // String concatenation turns a missing key into the text "null" rather than a null
        // reference; a numeric id 42 becomes "42", which prefixes the preference keys below.
        lUserId = "" + jb.get("lUserId");
        // For these ftype values the add-friends row is hidden; a missing extra defaults to 1,
        // which keeps it visible.
        if (ftype == 2 || ftype == 333 || ftype == 555 || ftype == 4 || ftype == 6 || ftype == 888 || ftype == 889) {
            getmorefriends.setVisibility(View.GONE);
        }
        sNickName = "" + jb.get("sNickName");
        // With a remark, the remark becomes the title and the nickname appears beneath it with a
        // label; without one, the nickname is the title and the second line is hidden.
        if (TextUtils.isEmpty(mark)) {
            tv_name.setText(sNickName);
            tv_nickname.setVisibility(View.GONE);
        } else {
            tv_nickname.setVisibility(View.VISIBLE);
            tv_nickname.setText("昵称：" + sNickName);
            tv_name.setText(mark);
        }


        // Gives null when the key is absent; a non-string value throws ClassCastException.
        sHeadImage = (String) jb.get("sHeadImage");
        if (!TextUtils.isEmpty(sHeadImage)) {
            Picasso.with(getApplicationContext()).load(sHeadImage).placeholder(R.mipmap.dd_mrtx_img_nor2).resizeDimen(R.dimen.dp_68, R.dimen.dp_68).into(cv_touxiang);
        } else {
            cv_touxiang.setImageResource(R.mipmap.dd_mrtx_img_nor2);
        }

        // The cast unboxes an Integer, so a missing key throws NullPointerException; 0 selects
        // lt_nv_icon_nor and any other value selects lt_nan_icon_nor.
        int iSex = (int) jb.get("iSex");
        if (iSex == 0) {
            iv_sex.setImageResource(R.mipmap.lt_nv_icon_nor);
        } else {
            iv_sex.setImageResource(R.mipmap.lt_nan_icon_nor);
        }

        ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(this);
        // Keys are the id plus a suffix, for example "42no" and "42top"; an absent key reads as
        // false.
        boolean isno = ttdSharedPreferencesUtil.getDtaByBoolean(lUserId + "no");
        boolean istop = ttdSharedPreferencesUtil.getDtaByBoolean(lUserId + "top");

        // The saved state is applied before the listeners are attached, so restoring it neither
        // rewrites preferences nor touches the chat record.
        if (isno) {
            mUISwitchButton_no.setChecked(true);
        } else {
            mUISwitchButton_no.setChecked(false);
        }

        mUISwitchButton_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    ttdSharedPreferencesUtil.setDtaByBoolean(lUserId + "no", true);
                } else {
                    ttdSharedPreferencesUtil.setDtaByBoolean(lUserId + "no", false);
                }
            }
        });


        if (istop) {
            mUISwitchButton_top.setChecked(true);
        } else {
            mUISwitchButton_top.setChecked(false);
        }
        mUISwitchButton_top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The preference and the record change only when a stored chat record exists;
                    // otherwise the switch stays toggled but nothing is saved, and reopening the
                    // screen shows the old state.
                    ChatInfoEntity cf = ChatInfosDao.getChatinfo(lUserId);
                    if (cf != null) {
                        ttdSharedPreferencesUtil.setDtaByBoolean(lUserId + "top", true);
                        cf.setIsTop(1);
                        // The pin time is milliseconds times 1000, so a clock reading of 1,000 ms
                        // stores 1,000,000; unpinning resets it to 0.
                        cf.setTopTime(System.currentTimeMillis() * 1000L);
                        ChatInfosDao.updateChatinfo(cf);
                    }
                } else {
                    ChatInfoEntity cf = ChatInfosDao.getChatinfo(lUserId);
                    if (cf != null) {
                        ttdSharedPreferencesUtil.setDtaByBoolean(lUserId + "top", false);
                        cf.setIsTop(0);
                        cf.setTopTime(0L);
                        ChatInfosDao.updateChatinfo(cf);
                    }
                }
            }
        });


        getmorefriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                readyGo(GroupSelectFriendsActivity.class, bundle);
            }
        });
        // Keeps the stored friend entry's name and image in line with the values just shown;
        // nothing happens if no friend record exists for the id.
        FriendBean fb = FriendsDao.getFriends(lUserId );
        if(fb != null) {
            fb.setSHeadImage(sHeadImage);
            fb.setSNickName(sNickName);
            FriendsDao.updateFriend2(fb);
        }
    }

    private void initUI() {
        setTopTitle("聊天设置");

        cv_touxiang = $(R.id.cv_touxiang);
        tv_name = $(R.id.tv_name);
        iv_sex = $(R.id.iv_sex);
        tv_nickname = $(R.id.tv_nickname);
        getmorefriends = $(R.id.getmorefriends);
        mUISwitchButton_no = $(R.id.mUISwitchButton_no);
        mUISwitchButton_top = $(R.id.mUISwitchButton_top);

        cv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the image viewer only when a URL exists, passing a one-item list that
                // starts at index 0.
                if (!TextUtils.isEmpty(sHeadImage)) {
                    Bundle bundle = new Bundle();
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(sHeadImage);
                    bundle.putInt("image_index", 0);
                    bundle.putStringArrayList("image_urls", arrayList);
                    readyGo(ShowMultiplePicActivity.class, bundle);
                }

            }
        });
    }
}
