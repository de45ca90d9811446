/*
 * Static facade that turns each chat, friend, group, notice, red-packet and public-account
 * operation into a call on ChatBC, which performs the request and reports back through the
 * HttpRequestInterfaces callback. Every method first asks InstantFixClassMap.get for an
 * IncrementalChange. If one comes back, the call and its arguments go to that object's
 * _access$dispatch and ChatBC is never reached. Otherwise most methods build a fixed endpoint
 * string and pass it to ChatBC as the first argument, ahead of the caller's arguments, which are
 * passed unchanged. The class holds no fields, so calls may come in any order, and only the two
 * OSSUploadFile overloads move their work onto a new thread.
 */
package com.dradano.bc.callBacks;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.ChatBC;

import java.util.HashMap;
import java.util.List;

/**
 * Has no fields and only static methods; creating an instance does nothing beyond the lookup in
 * the constructor.
 */
public class ChatCallBack {
    public ChatCallBack() {
        // The lookup result is discarded here, so unlike the static methods a returned
        // IncrementalChange does not take over construction.
        InstantFixClassMap.get(5557, 45123);
    }

    /**
     * Passes straight through to ChatBC.downOssImg with no endpoint from this class, running on
     * the caller's thread, unlike OSSUploadFile.
     */
    public static void downOssImg(Activity context, String url, String userid, HttpRequestInterfaces httpRequestInterfaces) {
        // The second number differs per method and is repeated as the first argument to
        // _access$dispatch, so the two must stay in step when a method is added or copied.
        IncrementalChange change = InstantFixClassMap.get(5557, 45124);
        if (change != null) {
            // A non-null change takes the whole call: the arguments go across in declaration order
            // and the local body does not run.
            change._access$dispatch(45124, context, url, userid, httpRequestInterfaces);
        } else {
            ChatBC.downOssImg(context, url, userid, httpRequestInterfaces);
        }
    }

    /**
     * Same pass-through shape as downOssImg but routed to ChatBC.downOssImg1; nothing here chooses
     * between the two, the caller does.
     */
    public static void downOssImg1(Activity context, String url, String userid, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45125);
        if (change != null) {
            change._access$dispatch(45125, context, url, userid, httpRequestInterfaces);
        } else {
            ChatBC.downOssImg1(context, url, userid, httpRequestInterfaces);
        }
    }

    /**
     * Private-chat red-packet query that also sends iType, so it uses the four-argument
     * ChatBC.openRedPackage overload rather than the three-argument one.
     */
    public static void openRedPackage(String sKey, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45126);
        if (change != null) {
            change._access$dispatch(45126, sKey, iType, httpRequestInterfaces);
        } else {
            // Each method keeps its endpoint as its own local literal with nothing shared, so
            // changing host or port means editing every method that builds one.
            String sUrl = "http://im.chat-service.example:23241/?sMethod=QueryLkByOrder&sBusiness=PrivateChat";
            ChatBC.openRedPackage(sUrl, sKey, iType, httpRequestInterfaces);
        }
    }

    /**
     * Shares the three-argument ChatBC.openRedPackage overload with queryGRedBag, so only the
     * sMethod and sBusiness in the endpoint decide whether the server unpacks or queries.
     */
    public static void openRedBag(String sKey, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45127);
        if (change != null) {
            change._access$dispatch(45127, sKey, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PrivateChat&sMethod=UnPackLkMoney";
            ChatBC.openRedPackage(sUrl, sKey, httpRequestInterfaces);
        }
    }

    /**
     * Group counterpart of the openRedPackage query, but without iType, so it goes through the
     * three-argument overload.
     */
    public static void queryGRedBag(String sKey, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45128);
        if (change != null) {
            change._access$dispatch(45128, sKey, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sMethod=QueryLkByOrder&sBusiness=GroupChat";
            ChatBC.openRedPackage(sUrl, sKey, httpRequestInterfaces);
        }
    }

    /**
     * Shares its endpoint with getChats and differs by also sending lToUserId; lAddTime and iCount
     * are forwarded unchanged.
     */
    public static void getServerChats(String lUserId, String lToUserId, long lAddTime, int iCount, HttpRequestInterfaces interfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45129);
        if (change != null) {
            change._access$dispatch(45129, lUserId, lToUserId, lAddTime, iCount, interfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PrivateChat&sMethod=MyChat";
            ChatBC.getServerChats(sUrl, lUserId, lToUserId, lAddTime, iCount, interfaces);
        }
    }

    /**
     * iType and sContent reach ChatBC.sendNews without any check here, so null or empty content is
     * left to ChatBC or the server.
     */
    public static void sendNews(String lUserId, String lToUserId, int iType, String sContent, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45130);
        if (change != null) {
            change._access$dispatch(45130, lUserId, lToUserId, iType, sContent, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PrivateChat&sMethod=Send";
            ChatBC.sendNews(sUrl, lUserId, lToUserId, iType, sContent, httpRequestInterfaces);
        }
    }

    /**
     * Sends a friend request carrying sRemark; agreeToFriend and refuseToFriend use the same
     * FriendResquest business with Agree and DisAgree instead of Resquest.
     */
    public static void friendResquest(String lUserId, String lToUserId, String sRemark, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45131);
        if (change != null) {
            change._access$dispatch(45131, lUserId, lToUserId, sRemark, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=FriendResquest&sMethod=Resquest";
            ChatBC.friendResquest(sUrl, lUserId, lToUserId, sRemark, httpRequestInterfaces);
        }
    }

    public static void getUserInfoByID(int type, String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45132);
        if (change != null) {
            change._access$dispatch(45132, type, lUserId, httpRequestInterfaces);
        } else {
            // Only type 14 goes through ChatBC.getUserInfoByID; any other value, such as 0 or 15,
            // goes through getUserInfoByPhone with the same endpoint, so lUserId is then
            // interpreted by that method.
            if (type == 14) {
                String sUrl = "http://im.chat-service.example:23241/?sBusiness=UserQuery&sMethod=GetUserInfoByID";
                ChatBC.getUserInfoByID(sUrl, lUserId, httpRequestInterfaces);
            } else {
                String sUrl = "http://im.chat-service.example:23241/?sBusiness=UserQuery&sMethod=GetUserInfoByID";
                ChatBC.getUserInfoByPhone(sUrl, lUserId, httpRequestInterfaces);
            }

        }
    }

    /**
     * Returns at once after starting one new thread per call, with no pool or limit; the ChatBC
     * upload and any callback it makes directly from that call run on the new thread, so code that
     * touches views from the callback would need to switch to the UI thread itself.
     */
    public static void OSSUploadFile(Activity activity, final String path, final String name, final int pos, final HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45133);
        if (change != null) {
            change._access$dispatch(45133, activity, path, name, pos, httpRequestInterfaces);
        } else {
            // activity is not declared final, so it is copied into a final local that the
            // anonymous Runnable can capture.
            final Activity activity1 = activity;
            (new Thread(new Runnable() {
                {
                    // Instance initializer of the Runnable performs its own lookup with a separate
                    // number pair and ignores the result.
                    InstantFixClassMap.get(5560, 45199);
                }

                @Override
                public void run() {
                    IncrementalChange change1 = InstantFixClassMap.get(5560, 45200);
                    if (change1 != null) {
                        // A replacement receives only the Runnable itself, so it can reach path,
                        // name, pos and the callback only through what the Runnable captured.
                        change1._access$dispatch(45200, this);
                    } else {
                        ChatBC.OSSUploadFile(activity1, path, name, pos, httpRequestInterfaces);
                    }

                }
            })).start();
        }
    }

    /**
     * Same threading as the other overload, but it sends time instead of name and pos; its
     * Runnable uses a different number pair, so each overload dispatches on its own.
     */
    public static void OSSUploadFile(Activity activity, final String path, final long time, final HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45134);
        if (change != null) {
            change._access$dispatch(45134, activity, path, time, httpRequestInterfaces);
        } else {
            final Activity activity1 = activity;
            (new Thread(new Runnable() {
                {
                    InstantFixClassMap.get(5556, 45121);
                }

                @Override
                public void run() {
                    IncrementalChange change1 = InstantFixClassMap.get(5556, 45122);
                    if (change1 != null) {
                        change1._access$dispatch(45122, this);
                    } else {
                        ChatBC.OSSUploadFile(activity1, path, time, httpRequestInterfaces);
                    }

                }
            })).start();
        }
    }

    /**
     * The caller-built list of contact maps is passed to ChatBC by reference, without copying
     * here, together with lUserId.
     */
    public static void getMyContacts(String lUserId, List<HashMap> sContacts, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45135);
        if (change != null) {
            change._access$dispatch(45135, lUserId, sContacts, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sMethod=Contacts&sBusiness=UserRelation";
            ChatBC.getMyContacts(sUrl, lUserId, sContacts, httpRequestInterfaces);
        }
    }

    /**
     * ChatBC.agreeToFriend is the shared two-id request: blackUserRelation, delMyFriends and
     * refuseToFriend call it too, changing only the endpoint.
     */
    public static void agreeToFriend(String lUserId, String lToUserId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45136);
        if (change != null) {
            change._access$dispatch(45136, lUserId, lToUserId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=FriendResquest&sMethod=Agree";
            ChatBC.agreeToFriend(sUrl, lUserId, lToUserId, httpRequestInterfaces);
        }
    }

    /**
     * Reuses ChatBC.agreeToFriend with the UserRelation Black endpoint, so the request carries the
     * same two ids as accepting a friend.
     */
    public static void blackUserRelation(String lUserId, String lToUserId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45137);
        if (change != null) {
            change._access$dispatch(45137, lUserId, lToUserId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=UserRelation&sMethod=Black";
            ChatBC.agreeToFriend(sUrl, lUserId, lToUserId, httpRequestInterfaces);
        }
    }

    /**
     * All three getJoinGroup overloads share the JoinIn endpoint: this one sends a single member
     * id with group and inviter, the next a JSON list of members, the third the list plus an
     * inviter.
     */
    public static void getJoinGroup(String lMemberId, String lGroupId, String lInviteId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45138);
        if (change != null) {
            change._access$dispatch(45138, lMemberId, lGroupId, lInviteId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupMember&sMethod=JoinIn";
            ChatBC.getJoinGroup(sUrl, lMemberId, lGroupId, lInviteId, httpRequestInterfaces);
        }
    }

    /**
     * List form without an inviter id; the group id comes first here, unlike the single-member
     * form, which takes the member id first.
     */
    public static void getJoinGroup(String lGroupId, JSONArray lMemberIdLst, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45139);
        if (change != null) {
            change._access$dispatch(45139, lGroupId, lMemberIdLst, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupMember&sMethod=JoinIn";
            ChatBC.getJoinGroup(sUrl, lGroupId, lMemberIdLst, httpRequestInterfaces);
        }
    }

    /**
     * List form with lInviteId, going to the four-argument ChatBC.getJoinGroup after the endpoint.
     */
    public static void getJoinGroup(String lGroupId, JSONArray lMemberIdLst, String lInviteId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45140);
        if (change != null) {
            change._access$dispatch(45140, lGroupId, lMemberIdLst, lInviteId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupMember&sMethod=JoinIn";
            ChatBC.getJoinGroup(sUrl, lGroupId, lMemberIdLst, lInviteId, httpRequestInterfaces);
        }
    }

    /**
     * lUpTime is forwarded unchanged; getMyGroups sends through this same ChatBC method, so both
     * requests share one parameter shape.
     */
    public static void getMyFriends(String lUserId, long lUpTime, HttpRequestInterfaces interfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45141);
        if (change != null) {
            change._access$dispatch(45141, lUserId, lUpTime, interfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=UserRelation&sMethod=MyFriends";
            ChatBC.getMyFriends(sUrl, lUserId, lUpTime, interfaces);
        }

    }

    /**
     * Calls ChatBC.getMyFriends, not a group-specific method; only the GroupMember MyGroup
     * endpoint makes this a group request.
     */
    public static void getMyGroups(String lUserId, long lUpTime, HttpRequestInterfaces interfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45142);
        if (change != null) {
            change._access$dispatch(45142, lUserId, lUpTime, interfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupMember&sMethod=MyGroup";
            ChatBC.getMyFriends(sUrl, lUserId, lUpTime, interfaces);
        }

    }

    /**
     * Fetches private chats for one user without a partner id; the four-argument getGroupChats
     * uses the same ChatBC.getChats with a GroupChat endpoint.
     */
    public static void getChats(String lUserId, long lAddTime, int iCount, HttpRequestInterfaces interfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45143);
        if (change != null) {
            change._access$dispatch(45143, lUserId, lAddTime, iCount, interfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PrivateChat&sMethod=MyChat";
            ChatBC.getChats(sUrl, lUserId, lAddTime, iCount, interfaces);
        }
    }

    /**
     * Four-argument group form; the five-argument overload adds lGroupId and goes through
     * ChatBC.getGroupChats instead.
     */
    public static void getGroupChats(String lUserId, long lAddTime, int iCount, HttpRequestInterfaces interfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45144);
        if (change != null) {
            change._access$dispatch(45144, lUserId, lAddTime, iCount, interfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupChat&sMethod=MyChat";
            ChatBC.getChats(sUrl, lUserId, lAddTime, iCount, interfaces);
        }
    }

    /**
     * Sends lUserId through ChatBC.getUserInfoByID to the MyShops endpoint; no yes-or-no value is
     * computed here, the result reaches the caller only through the callback.
     */
    public static void isShoper(String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45145);
        if (change != null) {
            change._access$dispatch(45145, lUserId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=UserQuery&sMethod=MyShops";
            ChatBC.getUserInfoByID(sUrl, lUserId, httpRequestInterfaces);
        }
    }

    /**
     * Removes a friend using the two-id agreeToFriend request with the DelFri endpoint.
     */
    public static void delMyFriends(String lUserId, String lToUserId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45146);
        if (change != null) {
            change._access$dispatch(45146, lUserId, lToUserId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=UserRelation&sMethod=DelFri";
            ChatBC.agreeToFriend(sUrl, lUserId, lToUserId, httpRequestInterfaces);
        }
    }

    /**
     * Sends sMark for the pair lUserId and lToUserId to the UserRelation SetMark endpoint.
     */
    public static void setMark(String lUserId, String lToUserId, String sMark, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45147);
        if (change != null) {
            change._access$dispatch(45147, lUserId, lToUserId, sMark, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=UserRelation&sMethod=SetMark";
            ChatBC.setMark(sUrl, lUserId, lToUserId, sMark, httpRequestInterfaces);
        }
    }

    /**
     * Reuses ChatBC.getUserInfoByID's one-id request shape, sending only lUserId, to the
     * FriendResquest ReqToMe endpoint.
     */
    public static void resquestReqToMe(String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45148);
        if (change != null) {
            change._access$dispatch(45148, lUserId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=FriendResquest&sMethod=ReqToMe";
            ChatBC.getUserInfoByID(sUrl, lUserId, httpRequestInterfaces);
        }
    }

    /**
     * Same two-id request as agreeToFriend; only the sMethod differs, DisAgree instead of Agree.
     */
    public static void refuseToFriend(String lUserId, String lToUserId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45149);
        if (change != null) {
            change._access$dispatch(45149, lUserId, lToUserId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=FriendResquest&sMethod=DisAgree";
            ChatBC.agreeToFriend(sUrl, lUserId, lToUserId, httpRequestInterfaces);
        }
    }

    /**
     * Adds lGroupId and uses ChatBC.getGroupChats, while sharing its endpoint with the
     * four-argument form.
     */
    public static void getGroupChats(String lUserId, String lGroupId, long lAddTime, int iCount, HttpRequestInterfaces interfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45150);
        if (change != null) {
            change._access$dispatch(45150, lUserId, lGroupId, lAddTime, iCount, interfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupChat&sMethod=MyChat";
            ChatBC.getGroupChats(sUrl, lUserId, lGroupId, lAddTime, iCount, interfaces);
        }
    }

    /**
     * Group counterpart of sendNews: lGroupId takes the place of lToUserId and the sBusiness
     * switches from PrivateChat to GroupChat.
     */
    public static void sendGroupNews(String lUserId, String lGroupId, int iType, String sContent, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45151);
        if (change != null) {
            change._access$dispatch(45151, lUserId, lGroupId, iType, sContent, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupChat&sMethod=Send";
            ChatBC.sendGroupNews(sUrl, lUserId, lGroupId, iType, sContent, httpRequestInterfaces);
        }
    }

    /**
     * Unpacks a group red packet; unlike openRedBag it also sends lUserId and goes through
     * ChatBC.openGRedBag rather than openRedPackage.
     */
    public static void openGRedBag(String sKey, String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45152);
        if (change != null) {
            change._access$dispatch(45152, sKey, lUserId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sMethod=UnPackLkMoney&sBusiness=GroupChat";
            ChatBC.openGRedBag(sUrl, sKey, lUserId, httpRequestInterfaces);
        }

    }

    /**
     * Sends lUserId, lGroupId and sGroupName to the GroupData Set endpoint.
     */
    public static void getSetGroupInfo(String lUserId, String lGroupId, String sGroupName, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45153);
        if (change != null) {
            change._access$dispatch(45153, lUserId, lGroupId, sGroupName, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupData&sMethod=Set";
            ChatBC.getSetGroupInfo(sUrl, lUserId, lGroupId, sGroupName, httpRequestInterfaces);
        }
    }

    /**
     * Sends the nickname under the GroupMember business, not GroupData as getSetGroupInfo does.
     */
    public static void getSetGroupNickName(String lUserId, String lGroupId, String sNickName, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45154);
        if (change != null) {
            change._access$dispatch(45154, lUserId, lGroupId, sNickName, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupMember&sMethod=SetNickName";
            ChatBC.getSetGroupNickName(sUrl, lUserId, lGroupId, sNickName, httpRequestInterfaces);
        }
    }

    /**
     * Needs only lGroupId; no user id is sent.
     */
    public static void getGroupMember(String lGroupId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45155);
        if (change != null) {
            change._access$dispatch(45155, lGroupId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupMember&sMethod=MemberById";
            ChatBC.getGroupMember(sUrl, lGroupId, httpRequestInterfaces);
        }
    }

    /**
     * Uses the JoinOut endpoint, the counterpart of the JoinIn endpoint shared by the getJoinGroup
     * overloads.
     */
    public static void outGroup(String lUserId, String lGroupId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45156);
        if (change != null) {
            change._access$dispatch(45156, lUserId, lGroupId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupMember&sMethod=JoinOut";
            ChatBC.outGroup(sUrl, lUserId, lGroupId, httpRequestInterfaces);
        }
    }

    /**
     * lMemberId is a JSON array, so several member ids go out in one request along with lUserId
     * and lGroupId.
     */
    public static void getKickOut(String lUserId, String lGroupId, JSONArray lMemberId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45157);
        if (change != null) {
            change._access$dispatch(45157, lUserId, lGroupId, lMemberId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupMember&sMethod=KickOut";
            ChatBC.getKickOut(sUrl, lUserId, lGroupId, lMemberId, httpRequestInterfaces);
        }
    }

    /**
     * sUserLst is a fastjson JSONArray passed on without checks, so an empty array reaches ChatBC
     * unchanged.
     */
    public static void createGroup(String lUserId, JSONArray sUserLst, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45158);
        if (change != null) {
            change._access$dispatch(45158, lUserId, sUserLst, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=GroupData&sMethod=Creat";
            ChatBC.createGroup(sUrl, lUserId, sUserLst, httpRequestInterfaces);
        }

    }

    /**
     * Sends lUserId and iType to the Notice GetMyNotice endpoint.
     */
    public static void getMessages(String lUserId, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45159);
        if (change != null) {
            change._access$dispatch(45159, lUserId, iType, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=Notice&sMethod=GetMyNotice";
            ChatBC.getMessages(sUrl, lUserId, iType, httpRequestInterfaces);
        }
    }

    /**
     * lLastTime is a String here, unlike the long time values elsewhere in this class, and is
     * forwarded without parsing.
     */
    public static void sReportTime(String lUserId, int iType, String lLastTime, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45160);
        if (change != null) {
            change._access$dispatch(45160, lUserId, iType, lLastTime, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=Notice&sMethod=Touch";
            ChatBC.sReportTime(sUrl, lUserId, iType, lLastTime, httpRequestInterfaces);
        }
    }

    /**
     * Sends lUserId and iType to the Notice RedPoin endpoint; results come back only through the
     * callback.
     */
    public static void sGetRedDatas(String lUserId, int iType, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45161);
        if (change != null) {
            change._access$dispatch(45161, lUserId, iType, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=Notice&sMethod=RedPoin";
            ChatBC.sGetRedDatas(sUrl, lUserId, iType, httpRequestInterfaces);
        }
    }

    /**
     * Queries the PublicFans MyPublic endpoint with only lUserId.
     */
    public static void getPublicSignal(String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45162);
        if (change != null) {
            change._access$dispatch(45162, lUserId, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PublicFans&sMethod=MyPublic";
            ChatBC.getPublicSignal(sUrl, lUserId, httpRequestInterfaces);
        }
    }

    /**
     * Sends lUserId and Id to the PublicFans UnAttention endpoint.
     */
    public static void unAttentionPS(String lUserId, String Id, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45163);
        if (change != null) {
            change._access$dispatch(45163, lUserId, Id, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PublicFans&sMethod=UnAttention";
            ChatBC.unAttentionPS(sUrl, lUserId, Id, httpRequestInterfaces);
        }
    }

    /**
     * PublicFans counterpart of the red-packet unpack calls: lUserId and sKey go to the UnPackLk
     * endpoint through ChatBC.sUnPackLkUrl.
     */
    public static void sUnPackLkUrl(String lUserId, String sKey, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45164);
        if (change != null) {
            change._access$dispatch(45164, lUserId, sKey, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PublicFans&sMethod=UnPackLk";
            ChatBC.sUnPackLkUrl(sUrl, lUserId, sKey, httpRequestInterfaces);
        }
    }

    /**
     * All seven values are forwarded unchanged, dMoney as a double and sPassWord as given; iNum,
     * bRand and iDest get no checks here, so a zero or negative count reaches ChatBC as passed.
     */
    public static void sLukyUrl(String lUserId, String Id, double dMoney, int iNum, String sPassWord, boolean bRand, int iDest, HttpRequestInterfaces interfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45165);
        if (change != null) {
            change._access$dispatch(45165, lUserId, Id, dMoney, iNum, sPassWord, bRand, iDest, interfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PublicFans&sMethod=Luky";
            ChatBC.sLukyUrl(sUrl, lUserId, Id, dMoney, iNum, sPassWord, bRand, iDest, interfaces);
        }
    }

    /**
     * Carries both user ids plus Id, with iType and sContent as in sendNews, to the PublicFans
     * Chat endpoint.
     */
    public static void sPublicFansChatUrl(String lUserId, String lToUserId, String Id, int iType, String sContent, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45166);
        if (change != null) {
            change._access$dispatch(45166, lUserId, lToUserId, Id, iType, sContent, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PublicFans&sMethod=Chat";
            ChatBC.sPublicFansChatUrl(sUrl, lUserId, lToUserId, Id, iType, sContent, httpRequestInterfaces);
        }
    }

    /**
     * lAddTime is a String here, unlike the long lAddTime of getChats, and goes to ChatBC without
     * conversion along with iCount and Id.
     */
    public static void sPublicFansGetInfoUrl(String lUserId, String lAddTime, int iCount, String Id, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45167);
        if (change != null) {
            change._access$dispatch(45167, lUserId, lAddTime, iCount, Id, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PublicFans&sMethod=GetInfo";
            ChatBC.sPublicFansGetInfoUrl(sUrl, lUserId, lAddTime, iCount, Id, httpRequestInterfaces);
        }
    }

    /**
     * Needs only Id; every other PublicFans call in this class also sends lUserId.
     */
    public static void sGetPublicSingalInfoUrl(String Id, HttpRequestInterfaces httpRequestInterfaces) {
        IncrementalChange change = InstantFixClassMap.get(5557, 45168);
        if (change != null) {
            change._access$dispatch(45168, Id, httpRequestInterfaces);
        } else {
            String sUrl = "http://im.chat-service.example:23241/?sBusiness=PublicFans&sMethod=PublicData";
            ChatBC.sGetPublicSingalInfoUrl(sUrl, Id, httpRequestInterfaces);
        }
    }
}
