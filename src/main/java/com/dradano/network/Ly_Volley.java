package com.dradano.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class Ly_Volley {

	private static RequestQueue instance;

	/**
	 * Builds the queue on the first call; later calls return it and ignore pContext.
	 */
	public static RequestQueue getInstance(Context pContext) {
		if (instance == null) {

			// Built by hand: Volley.newRequestQueue also names the Apache HttpClient stack, which this
			// platform lacks.
			instance = new RequestQueue(new DiskBasedCache(new File(pContext.getCacheDir(), "volley")),
					new BasicNetwork(new HurlStack()));
			instance.start();
		}
		return instance;
	}

}
