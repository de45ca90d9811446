/*
 * Callback interface with one method, called when password input completes.
 */
package com.dradano.wallet;

/**
 * 类描述：输入密码完成接口
 */
public interface OnPasswordInputFinish {

  void inputFinish();
}
