package com.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class Ly_Volley {

	private static RequestQueue instance;

	/**
	 * Builds the queue on the first call; later calls return it and ignore pContext.
	 */
	public static RequestQueue getInstance(Context pContext) {
		if (instance == null) {

			instance = Volley.newRequestQueue(pContext);
		}
		return instance;
	}

}
