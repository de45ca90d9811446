package com.dradano.payHome.Interface;

import android.content.Context;

import com.dradano.payHome.control.IPayHome;

/**
 * The data side of a pay home: it is given its views, then its context and the category receiver.
 */
public interface IHomeData {
    void setHomeView(IHomeID view);

    void setDataHome(Context context, IPayHome iPayHome);
}
