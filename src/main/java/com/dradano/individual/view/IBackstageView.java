/*
 * Widgets the backstage presenter uses: it writes the masked text into backphone and attaches its
 * click listener to backalter and backcheckcode.
 */
package com.dradano.individual.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/*
* 1.关联切换的Button
* 2.原密码的输入(遮盖)
* */
public interface IBackstageView {
    Button backalter();   //下一步

    Button backcheckcode();  //请验证码

    EditText backverify(); //确认验证码

    TextView backphone();  //serviceTel

    EditText m_pass_word_et(); //设置密码
}
