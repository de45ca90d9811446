package com.dradano.utils;

import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Holds broadcast action names, and last the permission that guards their receivers. Each action
 * value equals its field name, so a sender and a receiver match only when both use the same
 * constant. The numeric suffixes carry no order or range.
 */
public class TTDBroadcastAction {
    public TTDBroadcastAction() {
        InstantFixClassMap.get(7238, 55184);
    }

    /**
     * This differs from TO_DOSOMETHINGS by one letter. A receiver registered for one never gets
     * the other.
     */
    public final static String TO_DOSOMETHING = "TO_DOSOMETHING";
    public final static String TO_DOSOMETHINGS = "TO_DOSOMETHINGS";
    public final static String TO_DOCHATCONTACTS = "TO_DOCHATCONTACTS";
    public final static String TO_DOCHATCONTACTS2 = "TO_DOCHATCONTACTS2";
    public final static String TO_DOCHATCONTACTS3 = "TO_DOCHATCONTACTS3";
    public final static String TO_DOCHATCONTACTS4 = "TO_DOCHATCONTACTS4";
    public final static String TO_DOCHATCONTACTS5 = "TO_DOCHATCONTACTS5";
    public final static String TO_DOCHATCONTACTS6 = "TO_DOCHATCONTACTS6";
    public final static String TO_DOCHATCONTACTS7 = "TO_DOCHATCONTACTS7";
    public final static String TO_DOCHATCONTACTS8 = "TO_DOCHATCONTACTS8";
    public final static String TO_DOCHATCONTACTS613 = "TO_DOCHATCONTACTS613";

    public final static String TO_DOCHATCONTACTS22 = "TO_DOCHATCONTACTS22";
    public final static String TO_DOCHATCONTACTS21 = "TO_DOCHATCONTACTS21";
    public static final String TO_DOCHATCONTACTS20 = "TO_DOCHATCONTACTS20";

    public final static String TO_DOCHATCONTACTS70 = "TO_DOCHATCONTACTS70";
    public final static String TO_DOCHATSHOW = "TO_DOCHATSHOW";

    public static final String TO_DOCHATCONTACTS202 = "TO_DOCHATCONTACTS202";
    public static final String TO_DOCHATCONTACTS203 = "TO_DOCHATCONTACTS203";
    public static final String TO_DOCHATCONTACTS309 = "TO_DOCHATCONTACTS309";
    public static final String TO_DOCHATCONTACTS303 = "TO_DOCHATCONTACTS303";
    public static final String TO_DOCHATCONTACTS403 = "TO_DOCHATCONTACTS403";
    public static final String TO_DOCHATCONTACTS707 = "TO_DOCHATCONTACTS707";


    //分享
    public static final String TO_SHARE1 = "TO_SHARE1";
    public static final String TO_SHARE2 = "TO_SHARE2";
    public static final String TO_SHARE3 = "TO_SHARE3";
    public static final String TO_SHARE4 = "TO_SHARE4";

    //更新
    public final static String TO_UPDATE = "TO_UPDATE";
    /**
     * This is a separate action from TO_UPDATE; registering for one does not deliver the other.
     */
    public final static String TO_UPDATE_ADDRESS = "TO_UPDATE_ADDRESS";

    //手势密码
    public final static String CREATE_GESTURE_PASSWARD_SCUESS = "CREATE_GESTURE_PASSWARD_SCUESS";
    public final static String UNLOCK_GESTURE_PASSWARD_SCUESS = "UNLOCK_GESTURE_PASSWARD_SCUESS";

    /**
     * Not an action: the signature permission (declared in the manifest, held by this app alone)
     * that a sender must hold to reach the app's own receivers.
     */
    public final static String PERMISSION = "com.dradano.permission.BROADCAST";
}
