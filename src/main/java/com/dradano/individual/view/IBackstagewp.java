/*
 * Backstage presenter contract; setBackstageView has to be called before the other two.
 */
package com.dradano.individual.view;

import android.view.View;

public interface IBackstagewp {

    void setBackstageView(IBackstageView iBackstageView);  //关联资源文件

    void setBackstageDate(String password);  //显示电话号码

    void setBackstageOnclick(View.OnClickListener onclick); //输入密码和忘记密码
}
