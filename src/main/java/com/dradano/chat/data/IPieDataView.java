/*
 * Contract for loading pie data for a bind id into an IPieView.
 */
package com.dradano.chat.data;

import android.content.Context;

public interface IPieDataView {

    void setPieData(Context context, String binds_id);

    void setPieView(IPieView iPieView);
}
