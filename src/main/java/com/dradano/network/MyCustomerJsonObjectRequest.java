package com.dradano.network;

import android.content.Context;

import com.dradano.cache.UserLoginInfoCACHE;
import com.tellefen.tools.TymLock;

import java.util.HashMap;
import java.util.Map;

/**
 * Version requests that also prove who is asking: the cached user id, name and password, locked
 * with the app key, go in the token header (as the login token request expects).
 */
public class MyCustomerJsonObjectRequest extends CustomerJsonObjectRequest {

    public MyCustomerJsonObjectRequest(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> getHeaders() {
        UserLoginInfoCACHE cache = new UserLoginInfoCACHE(mContext);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userId", cache.getUserId());
        map.put("userName", cache.getNickName());
        map.put("password", cache.getPassword());
        Map<String, String> headers = super.getHeaders();
        headers.put("appKey", "YOUR_APPKEY");
        headers.put("token", TymLock.AESLockWithKey("YOUR_APPKEY", map, 4));
        return headers;
    }
}
