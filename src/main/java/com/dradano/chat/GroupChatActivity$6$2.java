/*
 * Upload callback used when a failed voice message is resent. It passes the success result
 * unchanged to GroupChatActivity.handleUploadResult, which updates and sends the message. Its
 * failure method only runs the InstantFixClassMap dispatch check.
 */
package com.dradano.chat;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.interfaces.HttpRequestInterfaces;

/**
 * 语音重传
 */
public class GroupChatActivity$6$2 implements HttpRequestInterfaces {
	public final GroupChatActivity$6 parent;

	public GroupChatActivity$6$2(GroupChatActivity$6 parent) {
		InstantFixClassMap.get(4986, 41887);
		this.parent = parent;
	}

	public void RequestScuess(Object object) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(4986, 41888);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(41888, this, object);
			return;
		}
		// The raw upload result goes straight through; handleUploadResult parses it.
		GroupChatActivity.handleUploadResult(this.parent.activity, object);
	}

	public void RequestFail(String err) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(4986, 41889);
		if (localIncrementalChange != null) {
			localIncrementalChange._access$dispatch(41889, this, err);
		}
	}
}
