/*
 * Holds one receive entry: time, user id, head image, nickname and bestyq as strings, plus a
 * double amount. Each accessor looks up an IncrementalChange by its own id and, when one is
 * returned, forwards to _access$dispatch instead of touching the field. The constructor only calls
 * get and ignores the result, so strings start null and the amount starts at 0.0.
 */
package com.dradano.chat.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ReceiveRecord {

	/**
	 * Kept as a String, unlike the amount, and stored exactly as given with no parsing.
	 */
	public String dTime;
	
	public String lUserId;
	
	/**
	 * setmAmount boxes the value with new Double for dispatch, and getmAmount unboxes any returned
	 * Number with doubleValue, so a change may hand back an Integer or a Double.
	 */
	public double mAmount;
	
	public String sHeadImage;
	
	public String sNickName;
	/**
	 * Starts null and is written only through setBestyq or direct assignment.
	 */
	public String bestyq;

	public ReceiveRecord() {
		InstantFixClassMap.get(5106, 42486);
	}

	public String getdTime() {
		IncrementalChange change = InstantFixClassMap.get(5106, 42487);
		if(change != null){
			return (String) change._access$dispatch(42487, new Object[]{this});}
		
		return dTime;
	}

	public void setdTime(String dTime) {
		IncrementalChange change = InstantFixClassMap.get(5106, 42488);
		if(change != null){
			change._access$dispatch(42488, new Object[]{this,dTime});} else {
		this.dTime = dTime;
		}
	}

	public String getlUserId() {
		IncrementalChange change = InstantFixClassMap.get(5106, 42489);
		if(change != null){
			return (String) change._access$dispatch(42489, new Object[]{this});}
		
		return lUserId;
	}

	public void setlUserId(String lUserId) {
		IncrementalChange change = InstantFixClassMap.get(5106, 42490);
		if(change != null){
			change._access$dispatch(42490, new Object[]{this,lUserId});} else {
		this.lUserId = lUserId;
		}
	}

	public double getmAmount() {
		IncrementalChange change = InstantFixClassMap.get(5106, 42491);
		if(change != null){
			return ((Number) change._access$dispatch(42491, new Object[]{this})).doubleValue();}
		
		return mAmount;
	}

	public void setmAmount(double mAmount) {
		IncrementalChange change = InstantFixClassMap.get(5106, 42492);
		if(change != null){
			change._access$dispatch(42492, new Object[]{this,new Double(mAmount)});} else {
		this.mAmount = mAmount;
		}
	}

	public String getsHeadImage() {
		IncrementalChange change = InstantFixClassMap.get(5106, 42493);
		if(change != null){
			return (String) change._access$dispatch(42493, new Object[]{this});}
		
		return sHeadImage;
	}

	public void setsHeadImage(String sHeadImage) {
		IncrementalChange change = InstantFixClassMap.get(5106, 42494);
		if(change != null){
			change._access$dispatch(42494, new Object[]{this,sHeadImage});} else {
		this.sHeadImage = sHeadImage;
		}
	}

	public String getsNickName() {
		IncrementalChange change = InstantFixClassMap.get(5106, 42495);
		if(change != null){
			return (String) change._access$dispatch(42495, new Object[]{this});}
		
		return sNickName;
	}

	public void setsNickName(String sNickName) {
		IncrementalChange change = InstantFixClassMap.get(5106, 42496);
		if(change != null){
			change._access$dispatch(42496, new Object[]{this,sNickName});} else {
		this.sNickName = sNickName;
		}
	}

	public String getBestyq() {
		IncrementalChange change = InstantFixClassMap.get(5106, 42497);
		if(change != null){
			return (String) change._access$dispatch(42497, new Object[]{this});}

		return bestyq;
	}

	/**
	 * As in every setter here, the assignment sits in the else branch, so a dispatched change
	 * fully replaces it instead of running alongside it.
	 */
	public void setBestyq(String bestyq) {
		IncrementalChange change = InstantFixClassMap.get(5106, 42498);
		if(change != null){
			change._access$dispatch(42498, new Object[]{this,bestyq});} else {
		this.bestyq = bestyq;
		}

	}
}
