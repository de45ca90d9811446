/*
 * Pairs a display text with an id as a Serializable value. The two-argument constructor fills both
 * fields and the no-argument one leaves them null. Because there are no setters, the public fields
 * are the only way to change them afterwards.
 */
package com.dradano.chat.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

public class Pickers implements Serializable{

	public static final long serialVersionUID = 1L;
	public String showConetnt;// 显示内容
	public String showId;// 显示Id

	public String getShowConetnt() {
		IncrementalChange change = InstantFixClassMap.get(5098, 42382);
		if(change != null){
			return (String) change._access$dispatch(42382, new Object[]{this});}
		
		return showConetnt;
	}
	public String getShowId() {
		IncrementalChange change = InstantFixClassMap.get(5098, 42383);
		if(change != null){
			return (String) change._access$dispatch(42383, new Object[]{this});}
		
		return showId;
	}

	public Pickers(String showConetnt, String showId) {
		InstantFixClassMap.get(5098, 42384);
		this.showConetnt = showConetnt;
		this.showId = showId;
	}

	public Pickers() {
		InstantFixClassMap.get(5098, 42385);
	}

}
