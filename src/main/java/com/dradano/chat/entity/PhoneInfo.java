/*
 * Describes one phone contact as strings and two boolean flags, and is Serializable so instances
 * can be passed whole. Through IndexableEntity it exposes sName as the primary index value and
 * pinyin as its pinyin index. An index therefore reads and rewrites the same two fields that the
 * plain accessors use. The second index slot is backed by no field. Each method first looks up an
 * IncrementalChange by its own id, and when one is returned it hands the call to _access$dispatch
 * instead of running the local body.
 */
package com.dradano.chat.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.chat.contact.IndexableEntity;

import java.io.Serializable;

public class PhoneInfo implements IndexableEntity, Serializable {

    public String sName;
    public String sPhoneNum;
    public String sNickName;
    public String sHeadImage;
    public String lUserId;
    public boolean bFriend;
    public boolean bReg;
    /**
     * Shared with the IndexableEntity methods: setPinyin and setFieldPinyinIndexBy both write this
     * same field, so whichever runs last wins.
     */
    public String pinyin;

    /**
     * Calls get only and ignores the result, so every field starts at its default: null strings
     * and false flags.
     */
    public PhoneInfo() {
        InstantFixClassMap.get(5102, 42434);
    }

    public String getsName() {
        IncrementalChange change = InstantFixClassMap.get(5102, 42435);
        if(change != null){
            return (String) change._access$dispatch(42435, new Object[]{this});}
        
        return sName;
    }

    public void setsName(String sName) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42436);
        if(change != null){
            change._access$dispatch(42436, new Object[]{this,sName});} else {
            this.sName = sName;
        }
    }

    public String getsPhoneNum() {
        IncrementalChange change = InstantFixClassMap.get(5102, 42437);
        if(change != null){
            return (String) change._access$dispatch(42437, new Object[]{this});}
        
        return sPhoneNum;
    }

    public void setsPhoneNum(String sPhoneNum) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42438);
        if(change != null){
            change._access$dispatch(42438, new Object[]{this,sPhoneNum});} else {
            this.sPhoneNum = sPhoneNum;
        }
    }

    public String getsNickName() {
        IncrementalChange change = InstantFixClassMap.get(5102, 42439);
        if(change != null){
            return (String) change._access$dispatch(42439, new Object[]{this});}
        
        return sNickName;
    }

    public void setsNickName(String sNickName) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42440);
        if(change != null){
            change._access$dispatch(42440, new Object[]{this,sNickName});} else {
            this.sNickName = sNickName;
        }
    }

    public String getsHeadImage() {
        IncrementalChange change = InstantFixClassMap.get(5102, 42441);
        if(change != null){
            return (String) change._access$dispatch(42441, new Object[]{this});}
        
        return sHeadImage;
    }

    public void setsHeadImage(String sHeadImage) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42442);
        if(change != null){
            change._access$dispatch(42442, new Object[]{this,sHeadImage});}else{
        this.sHeadImage = sHeadImage;}
    }

    public String getlUserId() {
        IncrementalChange change = InstantFixClassMap.get(5102, 42443);
        if(change != null){
            return (String) change._access$dispatch(42443, new Object[]{this});}
        
        return lUserId;
    }

    public void setlUserId(String lUserId) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42444);
        if(change != null){
            change._access$dispatch(42444, new Object[]{this,lUserId});} else {
            this.lUserId = lUserId;
        }
    }

    /**
     * Boolean results come back from _access$dispatch as an Object and are cast to Boolean and
     * unboxed. The matching setters box their flag with new Boolean before packing it into the
     * argument array.
     */
    public boolean isbFriend() {
        IncrementalChange change = InstantFixClassMap.get(5102, 42445);
        if(change != null){
            return ((Boolean) change._access$dispatch(42445, new Object[]{this})).booleanValue();}
        
        return bFriend;
    }

    public void setbFriend(boolean bFriend) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42446);
        if(change != null){
            change._access$dispatch(42446, new Object[]{this,new Boolean(bFriend)});} else {
            this.bFriend = bFriend;
        }
    }

    public boolean isbReg() {
        IncrementalChange change = InstantFixClassMap.get(5102, 42447);
        if(change != null){
            return ((Boolean) change._access$dispatch(42447, new Object[]{this})).booleanValue();}
        
        return bReg;
    }

    public void setbReg(boolean bReg) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42448);
        if(change != null){
            change._access$dispatch(42448, new Object[]{this,new Boolean(bReg)});} else {
            this.bReg = bReg;
        }
    }

    public String getPinyin() {
        IncrementalChange change = InstantFixClassMap.get(5102, 42449);
        if(change != null){
            return (String) change._access$dispatch(42449, new Object[]{this});}
        
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42450);
        if(change != null){
            change._access$dispatch(42450, new Object[]{this,pinyin});} else {
            this.pinyin = pinyin;
        }
    }

    /**
     * The index value is the contact's name: with sName set to "Anna", getFieldIndexBy returns
     * "Anna", so the contact is sorted and grouped under that text.
     */
    @Override
    public String getFieldIndexBy() {
        IncrementalChange change = InstantFixClassMap.get(5102, 42451);
        if(change != null){
            return (String) change._access$dispatch(42451, new Object[]{this});}
        
        return sName;
    }

    /**
     * Writes sName rather than a separate field, so an index that rewrites this value also changes
     * what getsName returns afterwards.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42452);
        if(change != null){
            change._access$dispatch(42452, new Object[]{this,indexField});} else {
            sName = indexField;
        }
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42453);
        if(change != null){
            change._access$dispatch(42453, new Object[]{this,pinyin});} else {
            this.pinyin = pinyin;
        }
    }

    /**
     * The second index slot reads no field and returns a constant empty string whenever no change
     * is dispatched.
     */
    @Override
    public String getFieldIndexBy2() {
        IncrementalChange change = InstantFixClassMap.get(5102, 42454);
        if(change != null){
            return (String) change._access$dispatch(42454, new Object[]{this});}
        
        return "";
    }

    /**
     * When get returns null, neither this nor setFieldPinyinIndexBy2 has an else branch, so values
     * passed to the second index slot are not stored anywhere.
     */
    @Override
    public void setFieldIndexBy2(String indexField) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42455);
        if(change != null){
            change._access$dispatch(42455, new Object[]{this,indexField});}
    }

    @Override
    public void setFieldPinyinIndexBy2(String pinyin) {
        IncrementalChange change = InstantFixClassMap.get(5102, 42456);
        if(change != null){
            change._access$dispatch(42456, new Object[]{this,pinyin});}
    }
}
