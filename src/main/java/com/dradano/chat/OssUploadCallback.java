/*
 * Forwards a successful voice upload result to the activity that owns the finish listener; a
 * failed upload calls nothing on the activity.
 */
package com.dradano.chat;

import com.dradano.bc.interfaces.HttpRequestInterfaces;

public class OssUploadCallback implements HttpRequestInterfaces {
    private final AudioFinishListener parent;

    public OssUploadCallback(AudioFinishListener parent) {
        this.parent = parent;
    }

    @Override
    public void RequestScuess(Object object) {
        parent.activity.OssUploadFileOk(object);
    }

    @Override
    public void RequestFail(String err) {
    }

}
