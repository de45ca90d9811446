/*
 * Contract for loading a shop's address and photos by its key.
 */
package com.dradano.individual.view;

import android.content.Context;

public interface IManageTwoP {
    void setView(IManageTwoView iManageView);//关联资源文件

    void setData(Context context, String sPrimaryKey);
}
