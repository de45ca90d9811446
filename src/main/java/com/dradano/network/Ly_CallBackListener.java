/*
 * Callback pair used with MyJsonObjectRequest.get: typed success result or Volley error.
 */
package com.dradano.network;

import com.android.volley.VolleyError;

public interface Ly_CallBackListener<T> {
	public void onSuccessResponse(T entity);

	public void onErrorResponse(VolleyError volleyError);
}
