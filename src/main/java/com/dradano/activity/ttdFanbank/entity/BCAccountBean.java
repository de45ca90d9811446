/*
 * Plain holder for a balance reply: State and Msg as text, then a Result list with one ResultBean
 * per currency, each a currency code and its amount. The public fields carry the reply's key
 * names, and the getters return them unchanged.
 */
package com.dradano.activity.ttdFanbank.entity;

import java.util.List;

/**
 * Balances of the fans account (TradeBalanceService/getMyBalance): one amount per currency.
 */
public class BCAccountBean {
    public String State;
    public String Msg;
    public List<ResultBean> Result;

    public String getState() {
        return State;
    }

    public String getMsg() {
        return Msg;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    /**
     * amount is kept as text, so callers show or parse it as it arrived.
     */
    public static class ResultBean {
        public int currency;
        public String amount;

        public int getCurrency() {
            return currency;
        }

        public String getAmount() {
            return amount;
        }
    }
}
