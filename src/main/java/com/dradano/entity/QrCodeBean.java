/*
 * Holds three strings named state, result and msg with plain accessors. The only constructor sets
 * nothing, so all three start null until a setter or direct assignment fills them.
 */
package com.dradano.entity;

public class QrCodeBean {

    public String state;

    public String result;

    public String msg;

    public QrCodeBean() {
        super();
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
