/*
 * Wraps the chat server's remote calls in static helpers. Most methods copy their arguments into a
 * fresh HashMap under the key names the server expects, then pass it to
 * TTDHttpRequestsUtils.http_PostParameter with the caller's method string; the reply goes to the
 * HttpRequestInterfaces callback. Two download helpers run their work on a new background thread.
 * The two OSSUploadFile overloads upload a local file through OSSDownLoadAndUploadFile1 and report
 * the outcome on the UI thread through RequestScuess, with the map's "isscuess" entry telling
 * success from failure. Each static method first asks InstantFixClassMap for an IncrementalChange
 * and, when one is returned, hands it every argument through _access$dispatch instead of running
 * its own body.
 */
package com.dradano.bc.methods;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.TTDHttpRequestsUtils;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.setting.APPRelease;
import com.dradano.utils.DataCallback;

import java.util.HashMap;
import java.util.List;

/**
 * The class has no fields, so calls share no state; every request map is built per call and handed
 * off.
 */
public class ChatBC {
    public ChatBC() {
        // Looks up the constructor's entry and discards the result; unlike the static methods,
        // nothing is dispatched here.
        InstantFixClassMap.get(5548, 45009);
    }

    /**
     * Starts a background thread that calls TTDHttpRequestsUtils.downOssImg1 with the same four
     * arguments, so the caller's thread is not blocked; results come only through
     * httpRequestInterfaces.
     */
    public static void downOssImg(final Activity context, final String url, final String userid, final HttpRequestInterfaces httpRequestInterfaces) {
        // When an IncrementalChange exists, the arguments go to _access$dispatch under this
        // method's id (45010), and no thread is started.
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45010);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45010, context, url, userid, httpRequestInterfaces);
        }
        else {
            // A new Thread is made per call and never pooled, so many calls in a row mean as many
            // concurrent downloads.
            new Thread(new Runnable() {
                {
                    InstantFixClassMap.get(5539, 44900);
                }

                public void run() {
                    final IncrementalChange incrementalChange = InstantFixClassMap.get(5539, 44901);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44901, this);
                    }
                    else {
                        // The captured final parameters are read on the background thread, so any
                        // callback from downOssImg1 runs off the UI thread unless that helper
                        // switches threads itself.
                        TTDHttpRequestsUtils.downOssImg1(context, url, userid, httpRequestInterfaces);
                    }
                }
            }).start();
        }
    }
    
    /**
     * Does the same work as downOssImg: a new thread calling TTDHttpRequestsUtils.downOssImg1 with
     * the same arguments; only the dispatch ids differ.
     */
    public static void downOssImg1(final Activity context, final String url, final String userid, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45011);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45011, context, url, userid, httpRequestInterfaces);
        }
        else {
            new Thread(new Runnable() {
                {
                    InstantFixClassMap.get(5535, 44835);
                }

                public void run() {
                    final IncrementalChange incrementalChange = InstantFixClassMap.get(5535, 44836);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44836, this);
                    }
                    else {
                        // Calls the same downOssImg1 helper as the method above.
                        TTDHttpRequestsUtils.downOssImg1(context, url, userid, httpRequestInterfaces);
                    }
                }
            }).start();
        }
    }
    
    /**
     * Posts "sKey" from parame1 and "iType" from parame2 to the given server method; the overload
     * below omits iType.
     */
    public static void openRedPackage(final String mothodname, final String parame1, final int parame2, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45012);
        if (incrementalChange != null) {
            // The int is boxed with new Integer so it can travel in the Object arguments of
            // _access$dispatch; the other methods box their primitives the same way.
            incrementalChange._access$dispatch(45012, mothodname, parame1, new Integer(parame2), httpRequestInterfaces);
        }
        else {
            // Raw HashMap: values are autoboxed, so iType is stored as an Integer, not a String.
            final HashMap hashMap = new HashMap();
            hashMap.put("sKey", parame1);
            hashMap.put("iType", parame2);
            // The reply or error is delivered by http_PostParameter through httpRequestInterfaces;
            // this method returns nothing.
            TTDHttpRequestsUtils.http_PostParameter(mothodname, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Same as the three-argument form but sends only "sKey", so the server gets no "iType" key at
     * all.
     */
    public static void openRedPackage(final String mothodname, final String parame1, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45013);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45013, mothodname, parame1, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("sKey", parame1);
            TTDHttpRequestsUtils.http_PostParameter(mothodname, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Fetches one-to-one chat history between lUserId and lToUserId; lAddTime and iCount are sent
     * as given, with no range check.
     */
    public static void getServerChats(final String mothodname, final String lUserId, final String lToUserId, final long lAddTime, final int iCount, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45014);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45014, mothodname, lUserId, lToUserId, new Long(lAddTime), new Integer(iCount), httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("lToUserId", lToUserId);
            // Stored as a Long, so the number itself goes into the map rather than a formatted
            // string.
            hashMap.put("lAddTime", lAddTime);
            hashMap.put("iCount", iCount);
            TTDHttpRequestsUtils.http_PostParameter(mothodname, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Sends a direct message: iType and sContent go unchanged to the server method named by
     * sMethod.
     */
    public static void sendNews(final String sMethod, final String lUserId, final String lToUserId, final int iType, final String sContent, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45015);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45015, sMethod, lUserId, lToUserId, new Integer(iType), sContent, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("lToUserId", lToUserId);
            // iType is an int here, while the content is whatever string the caller built for that
            // type.
            hashMap.put("iType", iType);
            hashMap.put("sContent", sContent);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Sends a friend request; the friend's id goes under "lToUserId", the same key sendNews uses
     * for the recipient.
     */
    public static void friendResquest(final String sMethod, final String lUserId, final String friendId, final String sRemark, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45016);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45016, sMethod, lUserId, friendId, sRemark, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            // The parameter is named friendId but the server key is "lToUserId".
            hashMap.put("lToUserId", friendId);
            hashMap.put("sRemark", sRemark);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Looks a user up by id; the only key sent is "lUserId".
     */
    public static void getUserInfoByID(final String sMethod, final String userID, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45017);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45017, sMethod, userID, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", userID);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Looks a user up by phone, sent under the key "sAccount".
     */
    public static void getUserInfoByPhone(final String sMethod, final String phone, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45018);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45018, sMethod, phone, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("sAccount", phone);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Uploads the file at path under the remote name sSaveSamllName, then reports through
     * RequestScuess on the UI thread. Success gives isscuess 1 and the URL from
     * APPRelease.getOSSTymUserHeadIconUrl; failure gives isscuess 2 and the original local path.
     * Both echo pos under "position", so the caller can match the reply to the item it came from.
     */
    public static void OSSUploadFile(final Activity activity, final String path, final String sSaveSamllName, final int pos, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45019);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45019, activity, path, sSaveSamllName, new Integer(pos), httpRequestInterfaces);
        }
        else {
            // One map is made per upload and written by whichever callback runs, so it holds only
            // this upload's result.
            final HashMap hashMap = new HashMap();
            // The uploader is built from the activity and used for this single upload; its result
            // comes back through the DataCallback below.
            new OSSDownLoadAndUploadFile1(activity).asyncPutObjectFromLocalFile(path, sSaveSamllName, new DataCallback<String>() {
                {
                    InstantFixClassMap.get(5540, 44902);
                }

                // errCode and errMsg are not put into the map; the caller gets only the failure
                // flag, the path and the position.
                @Override
                public void onFailed(final String errCode, final String errMsg) {
                    final IncrementalChange incrementalChange = InstantFixClassMap.get(5540, 44904);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44904, this, errCode, errMsg);
                    }
                    else {
                        // runOnUiThread moves the callback onto the UI thread, so the caller's
                        // RequestScuess can touch views whatever thread the uploader fails on.
                        activity.runOnUiThread(new Runnable() {
                            {
                                InstantFixClassMap.get(5547, 45007);
                            }

                            @Override
                            public void run() {
                                final IncrementalChange incrementalChange = InstantFixClassMap.get(5547, 45008);
                                if (incrementalChange != null) {
                                    incrementalChange._access$dispatch(45008, this);
                                }
                                else {
                                    // The value 2 marks failure; callers must read "isscuess"
                                    // because failures also arrive through RequestScuess and not
                                    // through a separate error callback.
                                    hashMap.put("isscuess", 2);
                                    hashMap.put("path", path);
                                    hashMap.put("position", pos);
                                    // Failures go through RequestScuess as well, with the flag set
                                    // to 2.
                                    httpRequestInterfaces.RequestScuess(hashMap);
                                }
                            }
                        });
                    }
                }
                
                // The data string from the uploader is ignored; the returned URL is worked out
                // from the saved name alone.
                @Override
                public void onSuccess(final String data) {
                    final IncrementalChange incrementalChange = InstantFixClassMap.get(5540, 44903);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44903, this, data);
                    }
                    else {
                        activity.runOnUiThread(new Runnable() {
                            {
                                InstantFixClassMap.get(5551, 45058);
                            }

                            @Override
                            public void run() {
                                final IncrementalChange incrementalChange = InstantFixClassMap.get(5551, 45059);
                                if (incrementalChange != null) {
                                    incrementalChange._access$dispatch(45059, this);
                                }
                                else {
                                    // The public URL is built from the name given to the upload,
                                    // so it depends only on sSaveSamllName and not on anything the
                                    // server returns.
                                    final String oSSTymUserHeadIconUrl = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                                    hashMap.put("isscuess", 1);
                                    hashMap.put("path", oSSTymUserHeadIconUrl);
                                    // "position" echoes pos unchanged, the same as in the failure
                                    // branch.
                                    hashMap.put("position", pos);
                                    httpRequestInterfaces.RequestScuess(hashMap);
                                }
                            }
                        });
                    }
                }
            });
        }
    }
    
    /**
     * Uploads a voice recording. It builds the remote name from the local path and the recording
     * length, uploads the file, and reports on the UI thread with isscuess 1 or 2 and the time
     * echoed back under "time".
     */
    public static void OSSUploadFile(final Activity activity, final String path, final long time, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45020);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45020, activity, path, new Long(time), httpRequestInterfaces);
        }
        else {
            // The name keeps the part of path before "-thumer" (the whole path if that text is
            // absent), passes it through CommonUtilChat.getNameNoID, cuts everything from the
            // first dot, then adds "len", the time and ".amr". For example, if getNameNoID returns
            // "voice.amr" and time is 5, the name is "voicelen5.amr". A null path throws
            // NullPointerException on split.
            final String sSaveName = CommonUtilChat.getNameNoID(path.split("-thumer")[0]).split("\\.")[0] + "len" + time + ".amr";
            // One map per upload, written only by whichever callback runs for it.
            final HashMap hashMap = new HashMap();
            // The remote name is sSaveName, not the local file name, so the duration is carried in
            // the stored object's name.
            new OSSDownLoadAndUploadFile1(activity).asyncPutObjectFromLocalFile(path, sSaveName, new DataCallback<String>() {
                {
                    InstantFixClassMap.get(5534, 44831);
                }

                @Override
                public void onFailed(final String errCode, final String errMsg) {
                    final IncrementalChange incrementalChange = InstantFixClassMap.get(5534, 44833);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44833, this, errCode, errMsg);
                    }
                    else {
                        activity.runOnUiThread(new Runnable() {
                            {
                                InstantFixClassMap.get(5536, 44837);
                            }

                            @Override
                            public void run() {
                                final IncrementalChange incrementalChange = InstantFixClassMap.get(5536, 44838);
                                if (incrementalChange != null) {
                                    incrementalChange._access$dispatch(44838, this);
                                }
                                else {
                                    // Failure is flagged with 2, and the map carries the local
                                    // path as given.
                                    hashMap.put("isscuess", 2);
                                    hashMap.put("path", path);
                                    // The long time is autoboxed to a Long, and the same value is
                                    // echoed in both branches.
                                    hashMap.put("time", time);
                                    httpRequestInterfaces.RequestScuess(hashMap);
                                }
                            }
                        });
                    }
                }
                
                @Override
                public void onSuccess(final String data) {
                    final IncrementalChange incrementalChange = InstantFixClassMap.get(5534, 44832);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(44832, this, data);
                    }
                    else {
                        activity.runOnUiThread(new Runnable() {
                            {
                                InstantFixClassMap.get(5542, 44983);
                            }

                            @Override
                            public void run() {
                                final IncrementalChange incrementalChange = InstantFixClassMap.get(5542, 44984);
                                if (incrementalChange != null) {
                                    incrementalChange._access$dispatch(44984, this);
                                }
                                else {
                                    // The public URL comes from the computed sSaveName, the same
                                    // name used for the upload.
                                    final String oSSTymUserHeadIconUrl = APPRelease.getOSSTymUserHeadIconUrl(sSaveName);
                                    hashMap.put("isscuess", 1);
                                    // On success "path" holds the local path, a hyphen and the
                                    // remote URL joined into one string; a reader has to split it
                                    // apart, and the local path itself may contain hyphens too.
                                    hashMap.put("path", path + "-" + oSSTymUserHeadIconUrl);
                                    hashMap.put("time", time);
                                    httpRequestInterfaces.RequestScuess(hashMap);
                                }
                            }
                        });
                    }
                }
            });
        }
    }
    
    /**
     * Posts the user's contact list as it is; sContacts is put into the map as a List of HashMaps,
     * and how it is serialised is left to http_PostParameter.
     */
    public static void getMyContacts(final String sMethod, final String lUserId, final List<HashMap> sContacts, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45021);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45021, sMethod, lUserId, sContacts, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            // The list reference itself is stored, so changes made to it before the request is
            // serialised would be sent.
            hashMap.put("sContacts", sContacts);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Accepts a friend: lUserId accepts the request from lToUserId, with the same key pair used by
     * friendResquest.
     */
    public static void agreeToFriend(final String sMethod, final String lUserId, final String lToUserId, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45022);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45022, sMethod, lUserId, lToUserId, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("lToUserId", lToUserId);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Adds one member to a group and names the inviter; all three ids are strings.
     */
    public static void getJoinGroup(final String sMethod, final String lMemberId, final String lGroupId, final String lInviteId, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45023);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45023, sMethod, lMemberId, lGroupId, lInviteId, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lMemberId", lMemberId);
            hashMap.put("lGroupId", lGroupId);
            hashMap.put("lInviteId", lInviteId);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Adds several members at once: the JSONArray is sent as "lMemberIdLst" with no inviter.
     */
    public static void getJoinGroup(final String sMethod, final String lGroupId, final JSONArray lMemberIdLst, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45024);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45024, sMethod, lGroupId, lMemberIdLst, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lGroupId", lGroupId);
            hashMap.put("lMemberIdLst", lMemberIdLst);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Multi-member form with an inviter, so it merges the two overloads above.
     */
    public static void getJoinGroup(final String sMethod, final String lGroupId, final JSONArray lMemberIdLst, final String lInviteId, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45025);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45025, sMethod, lGroupId, lMemberIdLst, lInviteId, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lGroupId", lGroupId);
            hashMap.put("lMemberIdLst", lMemberIdLst);
            hashMap.put("lInviteId", lInviteId);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Fetches the friend list; lUpTime is sent as a Long, and its use is decided by the server.
     */
    public static void getMyFriends(final String sMethod, final String lUserId, final long lUpTime, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45026);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45026, sMethod, lUserId, new Long(lUpTime), httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            // Boxed to Long, the same as the other time values in this class.
            hashMap.put("lUpTime", lUpTime);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Fetches chat lists for one user; unlike getServerChats it sends no "lToUserId".
     */
    public static void getChats(final String sMethod, final String lUserId, final long lAddTime, final int iCount, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45027);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45027, sMethod, lUserId, new Long(lAddTime), new Integer(iCount), httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("lAddTime", lAddTime);
            hashMap.put("iCount", iCount);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Sets a remark on a friend, sent under "sMark"; friendResquest uses the key "sRemark"
     * instead.
     */
    public static void setMark(final String sMethod, final String userId, final String friendId, final String sMark, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45028);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45028, sMethod, userId, friendId, sMark, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", userId);
            hashMap.put("lToUserId", friendId);
            hashMap.put("sMark", sMark);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Fetches group chat history; the fm argument is sent under "lAddTime", the same key that
     * getServerChats uses for its time.
     */
    public static void getGroupChats(final String sMethod, final String lUserId, final String groupId, final long fm, final int iCount, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45029);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45029, sMethod, lUserId, groupId, new Long(fm), new Integer(iCount), httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("lGroupId", groupId);
            // fm is a long, so it is boxed to Long under "lAddTime".
            hashMap.put("lAddTime", fm);
            hashMap.put("iCount", iCount);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Group counterpart of sendNews: the group id goes under "lGroupId" in place of "lToUserId".
     */
    public static void sendGroupNews(final String method, final String lUserId, final String group, final int iType, final String sContent, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45030);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45030, method, lUserId, group, new Integer(iType), sContent, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("lGroupId", group);
            hashMap.put("iType", iType);
            hashMap.put("sContent", sContent);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Opens a group red packet: sends both the key and the user, unlike openRedPackage, which
     * sends no user id.
     */
    public static void openGRedBag(final String method, final String sKey, final String lUserId, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45031);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45031, method, sKey, lUserId, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("sKey", sKey);
            hashMap.put("lUserId", lUserId);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Renames a group: iGroundOid is sent as "lGroupId" and the name as "sGroupName".
     */
    public static void getSetGroupInfo(final String method, final String lUserId, final String iGroundOid, final String name, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45032);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45032, method, lUserId, iGroundOid, name, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("lGroupId", iGroundOid);
            hashMap.put("sGroupName", name);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Sets this user's nickname inside a group under "sNickName".
     */
    public static void getSetGroupNickName(final String method, final String lUserId, final String iGroundOid, final String nickname, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45033);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45033, method, lUserId, iGroundOid, nickname, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("lGroupId", iGroundOid);
            hashMap.put("sNickName", nickname);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Lists a group's members; only the group id is sent.
     */
    public static void getGroupMember(final String method, final String iGroundOid, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45034);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45034, method, iGroundOid, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lGroupId", iGroundOid);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Removes lUserId from the group named by iGroundOid.
     */
    public static void outGroup(final String method, final String lUserId, final String iGroundOid, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45035);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45035, method, lUserId, iGroundOid, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("lGroupId", iGroundOid);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * lUserId asks to remove the members in memberIds, sent as a JSONArray under "lMemberIds".
     */
    public static void getKickOut(final String method, final String lUserId, final String iGroundOid, final JSONArray memberIds, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45036);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45036, method, lUserId, iGroundOid, memberIds, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("lGroupId", iGroundOid);
            hashMap.put("lMemberIds", memberIds);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Creates a group from a JSONArray of users under "sUserLst" with lUserId as creator.
     */
    public static void createGroup(final String method, final String lUserId, final JSONArray sUserLst, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45037);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45037, method, lUserId, sUserLst, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("sUserLst", sUserLst);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Fetches messages for a user, optionally filtered by type.
     */
    public static void getMessages(final String method, final String lUserId, final int iType, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45038);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45038, method, lUserId, new Integer(iType), httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            // -1 is the "no filter" value: the "iType" key is left out rather than sent as -1, so
            // getMessages(m, u, -1, cb) posts only "lUserId".
            if (iType != -1) {
                hashMap.put("iType", iType);
            }
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Reports a last-seen time: lastTime is a String here, placed under "lLastTime" without
     * conversion.
     */
    public static void sReportTime(final String method, final String lUserId, final int iType, final String lastTime, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45039);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45039, method, lUserId, new Integer(iType), lastTime, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("iType", iType);
            // Sent as a string, unlike the Long time values of the other methods.
            hashMap.put("lLastTime", lastTime);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Same map shape as openRedPackage's first overload except the first value goes under
     * "lUserId" instead of "sKey".
     */
    public static void sGetRedDatas(final String method, final String parame1, final int parame2, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45040);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45040, method, parame1, new Integer(parame2), httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", parame1);
            hashMap.put("iType", parame2);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Fetches public accounts for one user; the only key is "lUserId".
     */
    public static void getPublicSignal(final String method, final String lUserId, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45041);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45041, method, lUserId, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Drops a user's follow of a public account; the account id goes under "Id" with a capital I.
     */
    public static void unAttentionPS(final String method, final String lUserId, final String id, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45042);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45042, method, lUserId, id, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("Id", id);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Posts to a fixed address rather than a caller-supplied method string; iPage is an Integer
     * object, so a null is put into the map as is.
     */
    public static void sGetConsume(final String Id, final Integer iPage, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45043);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45043, Id, iPage, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("Id", Id);
            hashMap.put("iPage", iPage);
            // The server method and business are carried in the query string of this fixed
            // address.
            TTDHttpRequestsUtils.http_PostParameter("http://im.example:23241/?sMethod=ConsumerPage&sBusiness=PublicFans", hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Fetches public account details by Id from a second fixed address that differs from
     * sGetConsume's only in sMethod.
     */
    public static void sGerMember(final String Id, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45044);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45044, Id, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("Id", Id);
            // Fixed address with sMethod=Detail; no caller method string is used.
            TTDHttpRequestsUtils.http_PostParameter("http://im.example:23241/?sMethod=Detail&sBusiness=PublicFans", hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Unpacks a lucky packet: lkUrl is sent under "sKey", the same key the red packet calls use.
     */
    public static void sUnPackLkUrl(final String method, final String lUserId, final String lkUrl, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45045);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45045, method, lUserId, lkUrl, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("sKey", lkUrl);
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Creates a lucky packet from eight values; the amount is a double and the random flag a
     * boolean, and each is boxed into the map.
     */
    public static void sLukyUrl(final String method, final String userId, final String id, final double totalMane, final int count, final String password, final boolean rand, final int luckydistance, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45046);
        if (incrementalChange != null) {
            // Every primitive is wrapped (Double, Integer, Boolean) so it can pass through the
            // Object arguments of _access$dispatch.
            incrementalChange._access$dispatch(45046, method, userId, id, new Double(totalMane), new Integer(count), password, new Boolean(rand), new Integer(luckydistance), httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", userId);
            hashMap.put("Id", id);
            hashMap.put("dMoney", totalMane);
            hashMap.put("iNum", count);
            hashMap.put("sPassWord", password);
            hashMap.put("bRand", rand);
            hashMap.put("iDest", luckydistance);
            // The order number is the user id with the current milliseconds appended as text: user
            // "42" at 1234 ms gives "421234". Two calls by the same user in the same millisecond
            // would get the same number.
            hashMap.put("sOrderNo", userId + System.currentTimeMillis());
            TTDHttpRequestsUtils.http_PostParameter(method, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Sends a message inside a public account chat: the same fields as sendNews plus the account
     * "Id".
     */
    public static void sPublicFansChatUrl(final String sMethod, final String lUserId, final String lToUserId, final String id, final int iType, final String sContent, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45047);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45047, sMethod, lUserId, lToUserId, id, new Integer(iType), sContent, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            hashMap.put("Id", id);
            hashMap.put("lToUserId", lToUserId);
            hashMap.put("iType", iType);
            hashMap.put("sContent", sContent);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Fetches public account messages; lAddTime is a String here, unlike the long used by
     * getServerChats.
     */
    public static void sPublicFansGetInfoUrl(final String sMethod, final String lUserId, final String lAddTime, final int iCount, final String id, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45048);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45048, sMethod, lUserId, lAddTime, new Integer(iCount), id, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("lUserId", lUserId);
            // An empty id means no account filter, so the "Id" key is left out; a null id throws
            // NullPointerException on this call.
            if (!id.equals("")) {
                hashMap.put("Id", id);
            }
            hashMap.put("lAddTime", lAddTime);
            hashMap.put("iCount", iCount);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
    
    /**
     * Fetches one public account's info by "Id" through the caller's method string, not the fixed
     * address used by sGerMember.
     */
    public static void sGetPublicSingalInfoUrl(final String sMethod, final String id, final HttpRequestInterfaces httpRequestInterfaces) {
        final IncrementalChange incrementalChange = InstantFixClassMap.get(5548, 45049);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(45049, sMethod, id, httpRequestInterfaces);
        }
        else {
            final HashMap hashMap = new HashMap();
            hashMap.put("Id", id);
            TTDHttpRequestsUtils.http_PostParameter(sMethod, hashMap, httpRequestInterfaces);
        }
    }
}
