/*
 * Holds a reason text, an int error_code and one nested result of card prefix, card and bank
 * names, card length, type and bank number, all as public fields, with no accessors or dispatch.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * 银行信息
 */

public class Bankbean {
    public Bankbean() {
        InstantFixClassMap.get(7800, 58365);
    }

    public String reason;
    public ResultBean result;
    public int error_code;

    public static class ResultBean {
        public ResultBean() {
            InstantFixClassMap.get(7825, 58791);
        }

        public String cardprefixnum;
        public String cardname;
        public String bankname;
        public int cardlength;
        public String cardtype;
        public String banknum;

    }
}
