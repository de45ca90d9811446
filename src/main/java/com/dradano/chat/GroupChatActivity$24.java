/*
 * Completion callback for a group-list sync that mirrors the server's groups into the local
 * tables. Each listed group with iType 0 is removed locally together with its conversation row,
 * the current user's membership row and its stored files and voice files. Every other group is
 * saved with the response's single lUpTime. Afterwards the open group, fuserid, is looked up
 * again: if it no longer exists locally the activity closes, otherwise its name becomes the title.
 */
package com.dradano.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.GroupMembersDao;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;

public class GroupChatActivity$24 implements HttpRequestInterfaces {
    public final GroupChatActivity activity;
    public final String myid;

    public GroupChatActivity$24(GroupChatActivity activity, String myid) {
        this.activity = activity;
        this.myid = myid;
    }

    @Override
    public void RequestScuess(Object object) {
        try {
            HashMap<String, Object> hsm = (HashMap) object;
            if (hsm.get("iRet").toString().equals("0")) {
                JSONArray jsonArray = (JSONArray) hsm.get("list");
                // A missing or empty list skips the whole sync, including the title refresh.
                if (jsonArray != null && jsonArray.size() > 0) {
                    String lUpTime = (String) hsm.get("lUpTime");
                    List<GroupsBean> cbs = JSON.parseArray(jsonArray.toString(), GroupsBean.class);
                    for (GroupsBean cb : cbs) {
                        String groupid;
                        // iType 0: the group is gone, remove its local data
                        if (cb.getIType().intValue() == 0) {
                            groupid = cb.getLGroupId();
                            GroupsDao.deleteGroupsById(groupid);
                            ChatInfoEntity cf = ChatInfosDao.getChatinfo(groupid);
                            if (cf != null) {
                                ChatInfosDao.deleteChatinfo(cf);
                            }
                            GroupMembersDao.deleteGroupMembersById(groupid, this.myid);
                            CommonUtilChat.deleteFileByUserid(groupid);
                            CommonUtilChat.deleteYuYinByUserid(groupid);
                        } else {
                            // lUpTime must parse as a long; a missing or non-numeric value throws,
                            // which is only logged and leaves this and later groups unsaved.
                            cb.setLUpTime(Long.valueOf(lUpTime));
                            GroupsDao.addGroups(cb);
                        }
                    }
                    GroupsBean friendBean = GroupsDao.getGroups(this.activity.fuserid);
                    if (friendBean == null) {
                        this.activity.finish();
                        return;
                    }
                    this.activity.name = friendBean.getSGroupName();
                    this.activity.setTitle(this.activity.name);
                }
            }
        } catch (Exception e) {
            CommonUtil.showLog("---cpfe", e.toString());
        }
    }

    /**
     * Failures are ignored, so local groups and the title stay as they were.
     */
    @Override
    public void RequestFail(String err) {
    }
}
