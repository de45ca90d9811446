/*
 * Carries a reply made of a message, a status text and a list of card records; each record
 * (ResultBean) keeps card, holder, agreement and time values as public strings plus one int row
 * number. Both types route every getter and setter through InstantFixClassMap.get. A non-null
 * IncrementalChange receives the call through _access$dispatch along with that method's own
 * number, and otherwise the plain field is used. The outer type and ResultBean pass different
 * first numbers, so each is looked up separately. Nothing is validated or converted on the way in,
 * and unset fields stay null, or 0 for rowNumber.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

/**
 * 银行卡信息bean
 */

public class BankCardInfoBean {
    /**
     * The lookup result is discarded, so the constructor never hands off; msg, state and result
     * start null.
     */
    public BankCardInfoBean() {
        InstantFixClassMap.get(7767, 57821);
    }

    /**
     * msg : String 消息内容
     * state : String	是否成功
     * result :
     * [{
     * orderId : String (签约订单号)
     * bindId : String   (签约协议ID)
     * phoneNo : String   (银行预留的手机号)
     * bankCardID : String   (银行卡号)
     * uptime : String	(修改时间)
     * moneyBagID : String	(钱包ID)
     * expired : String	过期
     * addtime : String	添加时间
     * name : String	姓名
     * cvn2 : String	Cvn2
     * txnTime : String	(支付完成时间)
     * certifId : String	身份证号
     * merId ：String   协议中商户编号
     * certifTp ：String   证件类型
     * id ：String	编号
     * state ：String		状态
     * customerNm :String   持卡人姓名
     * openingbank : String  	开户行
     * rowNumber : int 行号
     * ownedBank : String 归属行
     * }]
     */

    public String msg;
    /**
     * The status is kept as text, and this type never interprets it, so any success check is a
     * string comparison made elsewhere.
     */
    public String state;
    /**
     * The list is held exactly as given: a null or empty list is stored unchanged, so callers must
     * handle null before iterating.
     */
    public List<ResultBean> result;

    public String getMsg() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7767, 57822);
        // Reads msg with no fallback, so a reply without a message yields null.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(57822, this) : msg;
    }

    public void setMsg(String msg) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7767, 57823);
        if (incrementalChange != null) {
            // With a replacement present the new text is only forwarded, and msg is left for the
            // replacement to set.
            incrementalChange._access$dispatch(57823, this, msg);
        } else {
            this.msg = msg;
        }
    }

    public String getState() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7767, 57824);
        // The replacement's value is cast to String; any other type would throw ClassCastException
        // at this cast.
        return incrementalChange != null ? (String) incrementalChange._access$dispatch(57824, this) : state;
    }

    public void setState(String state) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7767, 57825);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57825, this, state);
        } else {
            this.state = state;
        }
    }

    public List<ResultBean> getResult() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7767, 57826);
        // The replacement's value is cast to the raw List type, so element types are not checked
        // here; a list of other objects would fail only when an element is used as a ResultBean.
        return incrementalChange != null ? (List) incrementalChange._access$dispatch(57826, this) : result;
    }

    public void setResult(List<ResultBean> result) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7767, 57827);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(57827, this, result);
        } else {
            // Stores the caller's list reference itself, so later changes the caller makes to that
            // list show through getResult.
            this.result = result;
        }
    }

    /**
     * Static nested type, so a record can be built without an outer instance; its accessors use
     * their own first lookup number, separate from the outer type's.
     */
    public static class ResultBean {
        /**
         * As in the outer type, the lookup result is ignored; all strings start null and rowNumber
         * starts at 0.
         */
        public ResultBean() {
            InstantFixClassMap.get(7830, 58850);
        }

        /**
         * orderId : String (签约订单号)
         * bindId : String   (签约协议ID)
         *
         * phoneNo : String   (银行预留的手机号)
         * bankCardID : String   (银行卡号)
         * uptime : String	(修改时间)
         * moneyBagID : String	(钱包ID)
         * expired : String	过期
         * addtime : String	添加时间
         * name : String	姓名
         * cvn2 : String	Cvn2
         * txnTime : String	(支付完成时间)
         * certifId : String	身份证号
         * merId ：String   协议中商户编号
         * certifTp : String 证件类型
         * id ：String	编号
         * state ：String  状态
         */
        public String orderId;
        public String bindId;
        public String phoneNo;
        public String bankCardID;
        public String uptime;
        public String moneyBagID;
        public String expired;
        public String addtime;
        public String name;
        public String cvn2;
        public String txnTime;
        public String certifId;
        public String merId;
        public String certifTp;
        public String id;
        public String state;
        public String customerNm;
        public String openingbank;
        /**
         * The only non-string field; its accessors box and unbox the value whenever a replacement
         * is involved.
         */
        public int rowNumber;
        public String ownedBank;

        public String getOrderId() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58851);
            // Returns orderId as stored, which is null when no value has been set.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58851, this) : orderId;
        }

        public void setOrderId(String orderId) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58852);
            if (incrementalChange != null) {
                // Forwards the receiver and the new value to the replacement under the same number
                // that was used for the lookup.
                incrementalChange._access$dispatch(58852, this, orderId);
            } else {
                this.orderId = orderId;
            }
        }

        public String getBindId() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58853);
            // The lookup runs on every call, so each read goes through InstantFixClassMap.get
            // before the field is touched.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58853, this) : bindId;
        }

        public void setBindId(String bindId) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58854);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58854, this, bindId);
            } else {
                // Overwrites any earlier value; passing null clears it.
                this.bindId = bindId;
            }
        }

        public String getPhoneNo() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58855);
            // The phone number is held as text, so leading zeros or a plus sign survive unchanged.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58855, this) : phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58856);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58856, this, phoneNo);
            } else {
                // No format check is made on the number stored here.
                this.phoneNo = phoneNo;
            }
        }

        public String getBankCardID() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58857);
            // The card number stays a String, which keeps digits of any length without numeric
            // overflow.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58857, this) : bankCardID;
        }

        public void setBankCardID(String bankCardID) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58858);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58858, this, bankCardID);
            } else {
                // Stored as given, with no masking or length check.
                this.bankCardID = bankCardID;
            }
        }

        public String getUptime() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58859);
            // Time values such as uptime stay as text; this type does no date parsing.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58859, this) : uptime;
        }

        public void setUptime(String uptime) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58860);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58860, this, uptime);
            } else {
                // Replaces the previous time text without comparing old and new.
                this.uptime = uptime;
            }
        }

        public String getMoneyBagID() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58861);
            // moneyBagID is a String here, while BankInfobean keeps its money-bag id as a long, so
            // moving a value between them needs a conversion.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58861, this) : moneyBagID;
        }

        public void setMoneyBagID(String moneyBagID) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58862);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58862, this, moneyBagID);
            } else {
                // Stores whatever text arrives, including an empty string.
                this.moneyBagID = moneyBagID;
            }
        }

        public String getExpired() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58863);
            // expired is text, not a boolean or a date; any meaning is assigned by callers.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58863, this) : expired;
        }

        public void setExpired(String expired) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58864);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58864, this, expired);
            } else {
                // Only the field changes; nothing else in the record is recomputed.
                this.expired = expired;
            }
        }

        public String getAddtime() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58865);
            // Returns the stored text unchanged; apart from the lookup, the getter has no side
            // effect.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58865, this) : addtime;
        }

        public void setAddtime(String addtime) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58866);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58866, this, addtime);
            } else {
                // Same as setUptime: the time text is stored without parsing.
                this.addtime = addtime;
            }
        }

        public String getName() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58867);
            // name and customerNm below are separate fields, so setting one leaves the other
            // untouched.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58867, this) : name;
        }

        public void setName(String name) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58868);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58868, this, name);
            } else {
                // Plain assignment; the value is not compared with customerNm.
                this.name = name;
            }
        }

        public String getCvn2() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58869);
            // Returns cvn2 as stored text; this getter applies no masking.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58869, this) : cvn2;
        }

        public void setCvn2(String cvn2) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58870);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58870, this, cvn2);
            } else {
                // The value also sits in a public field, so it can be read or written without this
                // setter.
                this.cvn2 = cvn2;
            }
        }

        public String getTxnTime() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58871);
            // txnTime is returned as raw text, in whatever format it was given.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58871, this) : txnTime;
        }

        public void setTxnTime(String txnTime) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58872);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58872, this, txnTime);
            } else {
                // Stored without checking that it is later than addtime or uptime.
                this.txnTime = txnTime;
            }
        }

        public String getCertifId() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58873);
            // certifId is kept apart from certifTp, and the two are never checked against each
            // other.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58873, this) : certifId;
        }

        public void setCertifId(String certifId) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58874);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58874, this, certifId);
            } else {
                // Any string is accepted, including null.
                this.certifId = certifId;
            }
        }

        public String getMerId() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58875);
            // Returns merId unchanged from what was set.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58875, this) : merId;
        }

        public void setMerId(String merId) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58876);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58876, this, merId);
            } else {
                // Plain assignment of merId.
                this.merId = merId;
            }
        }

        public String getCertifTp() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58877);
            // The type code is returned verbatim; this class maps no codes to meanings.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58877, this) : certifTp;
        }

        public void setCertifTp(String certifTp) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58878);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58878, this, certifTp);
            } else {
                // Stored as given, with no check against a known set of codes.
                this.certifTp = certifTp;
            }
        }

        public String getId() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58879);
            // This id belongs to a single record; the outer type has no id field.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58879, this) : id;
        }

        public void setId(String id) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58880);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58880, this, id);
            } else {
                // Plain assignment; uniqueness across records in the list is not enforced.
                this.id = id;
            }
        }

        public String getState() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58881);
            // Shares the name state with the outer field, but the two are separate values: the
            // outer one belongs to the whole reply, this one to a single record.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58881, this) : state;
        }

        public void setState(String state) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58882);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58882, this, state);
            } else {
                // Setting this record's state leaves the outer state untouched.
                this.state = state;
            }
        }

        public String getCustomerNm() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58883);
            // Returns customerNm, which is independent of name above.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58883, this) : customerNm;
        }

        public void setCustomerNm(String customerNm) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58884);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58884, this, customerNm);
            } else {
                this.customerNm = customerNm;
            }
        }

        public String getOpeningbank() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58885);
            // openingbank and ownedBank are separate fields, and no relation between them is
            // enforced.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58885, this) : openingbank;
        }

        public void setOpeningbank(String openingbank) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58886);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58886, this, openingbank);
            } else {
                this.openingbank = openingbank;
            }
        }

        public int getRowNumber() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58887);
            // The replacement's result is cast to Number and narrowed with intValue, so a Double
            // 3.9 would come back as 3, and a null would throw NullPointerException.
            return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(58887, this)).intValue() : rowNumber;
        }

        public void setRowNumber(int rowNumber) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58888);
            if (incrementalChange != null) {
                // The int is boxed with new Integer so it can be passed as an object to
                // _access$dispatch; the other branch stores it without boxing.
                incrementalChange._access$dispatch(58888, this, new Integer(rowNumber));
            } else {
                // Any int is accepted, including 0 and negative values.
                this.rowNumber = rowNumber;
            }
        }

        public String getOwnedBank() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58889);
            // Returns ownedBank, or null if it was never set.
            return incrementalChange != null ? (String) incrementalChange._access$dispatch(58889, this) : ownedBank;
        }

        public void setOwnedBank(String ownedBank) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(7830, 58890);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(58890, this, ownedBank);
            } else {
                // Plain assignment, the last field of the record.
                this.ownedBank = ownedBank;
            }
        }
    }
}
