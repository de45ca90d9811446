/*
 * Gathers phone numbers with names from the device contacts, falling back to the SIM card entries
 * when the first query yields none. Each accepted number becomes a map with "sName" and
 * "sPhoneNum" keys. Only numbers that reduce to 11 digits starting with "1" are kept.
 */
package com.dradano.chat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetPhoneNumberFromMobile {
	public List<HashMap> list;
	/**
	 * 得到手机通讯录联系人信息
	 * @return
	 * */
	public List<HashMap> getPhoneNumberFromMobile(Context context){
		// The list is replaced on every call, so earlier results are discarded.
		list= new ArrayList<HashMap>();
		ContentResolver resolver = context.getContentResolver();
		Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, null, null, null);
		getdatas(phoneCursor);
      		if (list.size() == 0) {
      			// fall back to the contacts stored on the SIM card
      			Uri simUri = Uri.parse("content://icc/adn");
      			Cursor phoneCursor1 = resolver.query(simUri, null, null, null, null);
      			getdatas(phoneCursor1);
      		}
		return list;
		
	}
	
	private void getdatas(Cursor phoneCursor){
		if (phoneCursor == null) return;
		try {
		if (phoneCursor.getCount() > 0) {
			while (phoneCursor.moveToNext()) {
				// 取得联系人名字
				int nameIndex = phoneCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
				// SIM cursors lack the contacts column names, so the method falls back to "name"
				// and "number".
				String username = phoneCursor.getString(nameIndex >= 0 ? nameIndex : phoneCursor.getColumnIndex("name"));
				// 取得电话号码
				int numberIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				String phone = phoneCursor.getString(numberIndex >= 0 ? numberIndex : phoneCursor.getColumnIndex("number"));
				// Only spaces and hyphens are removed. Other characters such as "+" stay, and
				// numbers with 10 or fewer characters are dropped.
				String phoneNumber = phone.replaceAll(" ", "").replaceAll("-", "");
				if (!TextUtils.isEmpty(phoneNumber)) {
					if (phoneNumber.length() > 10){
						if (phoneNumber.length() == 11){
							String s1=phoneNumber.substring(0, 1);
     						if(s1.equals("1")){
     							HashMap hashMap = new HashMap();
     							hashMap.put("sName", username);
     							hashMap.put("sPhoneNum", phoneNumber);
     							list.add(hashMap);
     						}
						} else{
							// keep only the last 11 digits
							String s1=phoneNumber.substring(phoneNumber.length() - 11,phoneNumber.length() );
     						String s2=s1.substring(0, 1);
     						if(s2.equals("1")){
     							HashMap hashMap = new HashMap();
     							hashMap.put("sName", username);
     							hashMap.put("sPhoneNum", s1);
     							list.add(hashMap);
     						}
						}
					}
				}
			}
		}
		} finally {
			// The cursor is closed even if reading a row throws.
			phoneCursor.close();
		}
	}
}
