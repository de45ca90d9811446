/*
 * Carries one message record as plain strings plus an int content type, with the name of the
 * public account alongside. It has no logic beyond getters and setters. Each accessor first asks
 * InstantFixClassMap.get for an IncrementalChange under its own id; if one is returned, it
 * forwards this and any argument to _access$dispatch in place of the field access. The constructor
 * calls get but discards the result, so a new instance always starts with null strings and iType
 * 0.
 */
package com.dradano.chat.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class PublicSingalInfoBean {

    /**
     * Named with a capital I, unlike the other fields; getId and setId are its accessors.
     */
    public String Id;
    public String sHeadImage;
    public String lMasterId;//拥有账号的ID
    public String lSendId;//发送者id
    /**
     * Stays 0 until set, and nothing here attaches meaning to any particular value.
     */
    public int iType;//消息内容类型
    public String sNickName;//发送者名称
    public String sKey;//消息分组key
    /**
     * Held as a String like the id fields, so setlAddTime stores whatever text it gets with no
     * parsing or check.
     */
    public String lAddTime;//添加时间
    public String sContent;//内容
	/**
	 * Filled only through setsPublicName or direct assignment; nothing here derives it from the
	 * other fields.
	 */
	public String sPublicName;

    public PublicSingalInfoBean() {
        InstantFixClassMap.get(5107, 42499);
    }

    /**
     * lSendId and lMasterId are both Strings, so comparing them needs equals, not ==.
     */
    public String getlSendId() {
        IncrementalChange change = InstantFixClassMap.get(5107, 42500);
        if(change != null){
            return (String) change._access$dispatch(42500, new Object[]{this});}
        
        return lSendId;
    }

    public void setlSendId(String lSendId) {
        IncrementalChange change = InstantFixClassMap.get(5107, 42501);
        if(change != null){
            change._access$dispatch(42501, new Object[]{this,lSendId});} else {
            this.lSendId = lSendId;
        }
    }

    public String getsContent() {
        IncrementalChange change = InstantFixClassMap.get(5107, 42502);
        if(change != null){
            return (String) change._access$dispatch(42502, new Object[]{this});}
        
        return sContent;
    }

    public void setsContent(String sContent) {
        IncrementalChange change = InstantFixClassMap.get(5107, 42503);
        if(change != null){
            change._access$dispatch(42503, new Object[]{this,sContent});} else {
            this.sContent = sContent;
        }
    }

    public String getId() {
        IncrementalChange change = InstantFixClassMap.get(5107, 42504);
        if(change != null){
            return (String) change._access$dispatch(42504, new Object[]{this});}
        
        return Id;
    }

    /**
     * The parameter is lowercase id, so the plain assignment Id = id reaches the field without
     * this.
     */
    public void setId(String id) {
        IncrementalChange change = InstantFixClassMap.get(5107, 42505);
        if(change != null){
            change._access$dispatch(42505, new Object[]{this,id});} else {
            Id = id;
        }
    }

    public String getsHeadImage() {
        IncrementalChange change = InstantFixClassMap.get(5107, 42506);
        if(change != null){
            return (String) change._access$dispatch(42506, new Object[]{this});}
        
        return sHeadImage;
    }

    public void setsHeadImage(String sHeadImage) {
        IncrementalChange change = InstantFixClassMap.get(5107, 42507);
        if(change != null){
            change._access$dispatch(42507, new Object[]{this,sHeadImage});} else {
            this.sHeadImage = sHeadImage;
        }
    }

    public String getsKey() {
        IncrementalChange change = InstantFixClassMap.get(5107, 42508);
        if(change != null){
            return (String) change._access$dispatch(42508, new Object[]{this});}
        
        return sKey;
    }

    public void setsKey(String sKey) {
        IncrementalChange change = InstantFixClassMap.get(5107, 42509);
        if(change != null){
            change._access$dispatch(42509, new Object[]{this,sKey});} else {
            this.sKey = sKey;
        }
    }

    public String getlAddTime() {
        IncrementalChange change = InstantFixClassMap.get(5107, 42510);
        if(change != null){
            return (String) change._access$dispatch(42510, new Object[]{this});}
        
        return lAddTime;
    }

    public void setlAddTime(String lAddTime) {
        IncrementalChange change = InstantFixClassMap.get(5107, 42511);
        if(change != null){
            change._access$dispatch(42511, new Object[]{this,lAddTime});} else {
            this.lAddTime = lAddTime;
        }
    }

    public String getsNickName() {
        IncrementalChange change = InstantFixClassMap.get(5107, 42512);
        if(change != null){
            return (String) change._access$dispatch(42512, new Object[]{this});}
        
        return sNickName;
    }

    public void setsNickName(String sNickName) {
        IncrementalChange change = InstantFixClassMap.get(5107, 42513);
        if(change != null){
            change._access$dispatch(42513, new Object[]{this,sNickName});} else {
            this.sNickName = sNickName;
        }
    }

    /**
     * The dispatched result is cast to Number and read with intValue, so either an Integer or a
     * Long from the change works. setiType boxes its int with new Integer before dispatch.
     */
    public int getiType() {
        IncrementalChange change = InstantFixClassMap.get(5107, 42514);
        if(change != null){
            return ((Number) change._access$dispatch(42514, new Object[]{this})).intValue();}
        
        return iType;
    }

    public void setiType(int iType) {
        IncrementalChange change = InstantFixClassMap.get(5107, 42515);
        if(change != null){
            change._access$dispatch(42515, new Object[]{this,new Integer(iType)});} else {
            this.iType = iType;
        }
    }

    public String getlMasterId() {
        IncrementalChange change = InstantFixClassMap.get(5107, 42516);
        if(change != null){
            return (String) change._access$dispatch(42516, new Object[]{this});}

        return lMasterId;
    }

    public void setlMasterId(String lMasterId) {
        IncrementalChange change = InstantFixClassMap.get(5107, 42517);
        if(change != null){
            change._access$dispatch(42517, new Object[]{this,lMasterId});} else {
            this.lMasterId = lMasterId;
        }
    }

	public String getsPublicName() {
		IncrementalChange change = InstantFixClassMap.get(5107, 42518);
		if(change != null){
			return (String) change._access$dispatch(42518, new Object[]{this});}
		
		return sPublicName;
	}

	/**
	 * As in the other setters, the field is written only when get returns null; a returned change
	 * takes over the write entirely.
	 */
	public void setsPublicName(String sPublicName) {
		IncrementalChange change = InstantFixClassMap.get(5107, 42519);
		if(change != null){
			change._access$dispatch(42519, new Object[]{this,sPublicName});} else {
		this.sPublicName = sPublicName;
		}

	}
}
