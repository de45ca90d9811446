/*
 * Listener told of a chosen region, with its view and a province id.
 */
package com.dradano.bc.interfaces;

import android.view.View;

public interface onSelLocationListener {
   public void onSelLocation(View v, int changeProvinceId, String selRegion);
}
