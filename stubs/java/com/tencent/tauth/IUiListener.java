/* Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: how a QQ call answers. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
