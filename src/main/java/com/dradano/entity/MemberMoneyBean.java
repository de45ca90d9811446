/*
 * Holds a reply about a member's account balance and coin holdings: a msg and a state string, plus
 * a nested ResultBean with the amounts. The outer toString prints the nested bean through
 * ResultBean's own toString, so printing the outer object shows every amount. Each field is public
 * and also has a getter and setter.
 */
package com.dradano.entity;

/**
 * 我的账户余额和音钞
 */
public class MemberMoneyBean {

    /**
     * May be null if never set; toString then prints result=null rather than failing.
     */
    public ResultBean result;
    public String msg;
    /**
     * state is kept as a String, so any check on it compares text, not numbers.
     */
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

    @Override
    public String toString() {
        // msg and state are wrapped in single quotes, while result is not, so a null msg prints as
        // 'null' but a null result prints as bare null.
        return "MemberMoneyBean{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", state='" + state + '\'' +
                '}';
    }

    /**
     * Every amount here is a String, not a number, so code doing arithmetic has to parse it first,
     * and an amount that was never set stays null.
     */
    public static class ResultBean {

        public String dShopCoin;
        public String dExclusiveShopCoin;
        public String dPlatformExclusiveShopCoin;
        public String dWelfare;
        public String dBindShopCoin;
        public String dFansMoney;
        public String dMoney;
        public String dBindMoney;
        public String dNotAffirmMoney;

        public String getdShopCoin() {
            return dShopCoin;
        }

        public void setdShopCoin(String dShopCoin) {
            this.dShopCoin = dShopCoin;
        }

        public String getdExclusiveShopCoin() {
            return dExclusiveShopCoin;
        }

        public void setdExclusiveShopCoin(String dExclusiveShopCoin) {
            this.dExclusiveShopCoin = dExclusiveShopCoin;
        }

        public String getdPlatformExclusiveShopCoin() {
            return dPlatformExclusiveShopCoin;
        }

        public void setdPlatformExclusiveShopCoin(String dPlatformExclusiveShopCoin) {
            this.dPlatformExclusiveShopCoin = dPlatformExclusiveShopCoin;
        }

        public String getdWelfare() {
            return dWelfare;
        }

        public void setdWelfare(String dWelfare) {
            this.dWelfare = dWelfare;
        }

        public String getdBindShopCoin() {
            return dBindShopCoin;
        }

        public void setdBindShopCoin(String dBindShopCoin) {
            this.dBindShopCoin = dBindShopCoin;
        }

        public String getdFansMoney() {
            return dFansMoney;
        }

        public void setdFansMoney(String dFansMoney) {
            this.dFansMoney = dFansMoney;
        }

        public String getdMoney() {
            return dMoney;
        }

        public void setdMoney(String dMoney) {
            this.dMoney = dMoney;
        }

        public String getdBindMoney() {
            return dBindMoney;
        }

        public void setdBindMoney(String dBindMoney) {
            this.dBindMoney = dBindMoney;
        }

        public String getdNotAffirmMoney() {
            return dNotAffirmMoney;
        }

        public void setdNotAffirmMoney(String dNotAffirmMoney) {
            this.dNotAffirmMoney = dNotAffirmMoney;
        }

        @Override
        public String toString() {
            // Amounts are printed without quotes, so a null amount and the text null look the same
            // in the output.
            return "ResultBean{" +
                    "dShopCoin=" + dShopCoin +
                    ", dExclusiveShopCoin=" + dExclusiveShopCoin +
                    ", dPlatformExclusiveShopCoin=" + dPlatformExclusiveShopCoin +
                    ", dWelfare=" + dWelfare +
                    ", dBindShopCoin=" + dBindShopCoin +
                    ", dFansMoney=" + dFansMoney +
                    ", dMoney=" + dMoney +
                    ", dBindMoney=" + dBindMoney +
                    ", dNotAffirmMoney=" + dNotAffirmMoney +
                    '}';
        }
    }
}
