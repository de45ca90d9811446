/*
 * Serializable result holding an int status code, a message string and a list of strings, each
 * read and written through plain getters and setters.
 */
package com.dradano.payHome.bean;

import java.io.Serializable;
import java.util.List;

public class MarkBean  implements Serializable{

    public int iRet;
    public String sMsg;
    public List<String> list;

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }


}
