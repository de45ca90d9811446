/*
 * Holds one main item's title, picture and URL strings, plus a list of nested Sub items that each
 * carry their own title, picture and URL. Every getter and setter first asks
 * InstantFixClassMap.get for an IncrementalChange, using the same id it later passes to
 * _access$dispatch. When a change comes back, the call is forwarded with this and any argument
 * packed in an Object array, and the local field read or write is skipped. Constructors also call
 * get but ignore the result, so a new instance always starts with every field null.
 */
package com.dradano.chat.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

public class PSInfosEntity {

	public String sMainTitle;
	public String sMainPic;
	public String sMainUrl;
	/**
	 * Holds whatever list is handed to setSubs or assigned directly. It stays null until then, so
	 * readers must check it before iterating.
	 */
	public List<Sub> subs;

	public PSInfosEntity() {
		InstantFixClassMap.get(5105, 42477);
	}

	public String getsMainTitle() {
		IncrementalChange change = InstantFixClassMap.get(5105, 42478);
		if(change != null){
			return (String) change._access$dispatch(42478, new Object[]{this});}
		
		return sMainTitle;
	}

	public void setsMainTitle(String sMainTitle) {
		IncrementalChange change = InstantFixClassMap.get(5105, 42479);
		if(change != null){
			change._access$dispatch(42479, new Object[]{this,sMainTitle});} else {
			this.sMainTitle = sMainTitle;
		}
	}

	public String getsMainPic() {
		IncrementalChange change = InstantFixClassMap.get(5105, 42480);
		if(change != null){
			return (String) change._access$dispatch(42480, new Object[]{this});}
		
		return sMainPic;
	}

	public void setsMainPic(String sMainPic) {
		IncrementalChange change = InstantFixClassMap.get(5105, 42481);
		if(change != null){
			change._access$dispatch(42481, new Object[]{this,sMainPic});} else {
			this.sMainPic = sMainPic;
		}
	}

	public String getsMainUrl() {
		IncrementalChange change = InstantFixClassMap.get(5105, 42482);
		if(change != null){
			return (String) change._access$dispatch(42482, new Object[]{this});}
		
		return sMainUrl;
	}

	public void setsMainUrl(String sMainUrl) {
		IncrementalChange change = InstantFixClassMap.get(5105, 42483);
		if(change != null){
			change._access$dispatch(42483, new Object[]{this,sMainUrl});} else {
			this.sMainUrl = sMainUrl;
		}
	}

	public List<Sub> getSubs() {
		IncrementalChange change = InstantFixClassMap.get(5105, 42484);
		if(change != null){
			return (List<Sub>) change._access$dispatch(42484, new Object[]{this});}
		
		return subs;
	}

	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * show through getSubs.
	 */
	public void setSubs(List<Sub> subs) {
		IncrementalChange change = InstantFixClassMap.get(5105, 42485);
		if(change != null){
			change._access$dispatch(42485, new Object[]{this,subs});} else {
		this.subs = subs;
		}
	}

	/**
	 * Static nested, so a Sub can be built and filled without any PSInfosEntity instance. Its
	 * accessors follow the same lookup-then-dispatch shape as the outer class, under their own
	 * ids.
	 */
	public static class Sub {

		public String sSubTitle;
		public String sSubPic;
		public String sSubUrl;

		public Sub() {
			InstantFixClassMap.get(5104, 42470);
		}

		public String getsSubTitle() {
			IncrementalChange change = InstantFixClassMap.get(5104, 42471);
			if(change != null){
				return (String) change._access$dispatch(42471, new Object[]{this});}
			
			return sSubTitle;
		}

		/**
		 * As in every setter here, the field is written only in the else branch, so a returned
		 * change replaces the assignment rather than running alongside it.
		 */
		public void setsSubTitle(String sSubTitle) {
			IncrementalChange change = InstantFixClassMap.get(5104, 42472);
			if(change != null){
				change._access$dispatch(42472, new Object[]{this,sSubTitle});} else {
			this.sSubTitle = sSubTitle;
			}
		}

		public String getsSubPic() {
			IncrementalChange change = InstantFixClassMap.get(5104, 42473);
			if(change != null){
				return (String) change._access$dispatch(42473, new Object[]{this});}
			
			return sSubPic;
		}

		public void setsSubPic(String sSubPic) {
			IncrementalChange change = InstantFixClassMap.get(5104, 42474);
			if(change != null){
				change._access$dispatch(42474, new Object[]{this,sSubPic});} else {
			this.sSubPic = sSubPic;
			}
		}

		public String getsSubUrl() {
			IncrementalChange change = InstantFixClassMap.get(5104, 42475);
			if(change != null){
				return (String) change._access$dispatch(42475, new Object[]{this});}
			
			return sSubUrl;
		}

		public void setsSubUrl(String sSubUrl) {
			IncrementalChange change = InstantFixClassMap.get(5104, 42476);
			if(change != null){
			change._access$dispatch(42476, new Object[]{this,sSubUrl});} else {
			this.sSubUrl = sSubUrl;
			}
		}
	}
}
