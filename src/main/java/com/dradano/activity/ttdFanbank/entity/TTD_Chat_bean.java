/*
 * Holds a response made of a state and message plus a nested result that carries its own result
 * and message strings. Every field is public and can also be read or written through its getter
 * and setter.
 */
package com.dradano.activity.ttdFanbank.entity;

public class TTD_Chat_bean {

    public ResultBean result;
    public String msg;
    public String state;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Nested part of the response, with its own result and message values kept separate from the
     * outer state and message.
     */
    public static class ResultBean {

        public String result;
        public String msg;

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
}
