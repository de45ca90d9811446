/*
 * Plain holder for one page of flow rows: State and Msg, then a Result whose list holds one
 * ListBean per entry with its addtime, mark and jiner. The getters return the public fields
 * unchanged, so a missing Result or list reads as null.
 */
package com.dradano.activity.ttdFanbank.entity;

import java.util.List;

/**
 * One page of the fans account flow (TradeFlowService/getPageListTotal).
 */
public class BCAccountFlowBean {
    public String State;
    public String Msg;
    public ResultBean Result;

    public String getState() {
        return State;
    }

    public String getMsg() {
        return Msg;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Every value here is a string; this class does no date or number parsing.
         */
        public static class ListBean {
            public String addtime;
            public String mark;
            public String jiner;

            public String getAddtime() {
                return addtime;
            }

            public String getMark() {
                return mark;
            }

            public String getJiner() {
                return jiner;
            }
        }
    }
}
