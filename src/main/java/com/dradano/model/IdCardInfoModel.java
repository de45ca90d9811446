/*
 * Holds the text fields and image references read from an identity card as a serializable bean.
 * Every field is a String with a public field and a getter/setter pair that passes the value
 * straight through, so dates and the ID number are never parsed or checked. Accessor names put get
 * or set in front of the full field name, including its leading s; for example, sName gets
 * getsName and setsName.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * Class：com.dradano.model.IdCardInfoModel
 */

public class IdCardInfoModel implements Serializable {
    public String sName; // 姓名
    public String sGender; // 性别
    public String sEthnic; // 民族
    public String sBirthday; // 出生日期
    public String sIdNumber; // 身份证号
    public String sAddress; //住址
    /**
     * Both dates are kept as given; nothing compares them or checks that the expiry date comes
     * after the sign date.
     */
    public String sSignDate; // 签发日期
    public String sExpiryDate; // 有效期限
    /**
     * Each picture field and its path field are set independently, so nothing ensures that
     * sFrontPic and sFrontPath, or sBackPic and sBackPath, describe the same image.
     */
    public String sFrontPic;// 身份证正面图片
    public String sFrontPath;// 身份证正面图片路径
    public String sBackPic;// 身份证背面图片
    public String sBackPath; // 身份证背面图片路径

    public IdCardInfoModel() {
    }

    /**
     * The arguments map one-to-one onto the twelve fields in declaration order. Because all are
     * Strings, a swapped pair such as sSignDate and sExpiryDate still compiles and is stored
     * without any error.
     */
    public IdCardInfoModel(String sName, String sGender, String sEthnic, String sBirthday,
                           String sIdNumber, String sAddress, String sSignDate, String sExpiryDate,
                           String sFrontPic, String sFrontPath, String sBackPic, String sBackPath) {
        this.sName = sName;
        this.sGender = sGender;
        this.sEthnic = sEthnic;
        this.sBirthday = sBirthday;
        this.sIdNumber = sIdNumber;
        this.sAddress = sAddress;
        this.sSignDate = sSignDate;
        this.sExpiryDate = sExpiryDate;
        this.sFrontPic = sFrontPic;
        this.sFrontPath = sFrontPath;
        this.sBackPic = sBackPic;
        this.sBackPath = sBackPath;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsGender() {
        return sGender;
    }

    public void setsGender(String sGender) {
        this.sGender = sGender;
    }

    public String getsEthnic() {
        return sEthnic;
    }

    public void setsEthnic(String sEthnic) {
        this.sEthnic = sEthnic;
    }

    public String getsBirthday() {
        return sBirthday;
    }

    public void setsBirthday(String sBirthday) {
        this.sBirthday = sBirthday;
    }

    public String getsIdNumber() {
        return sIdNumber;
    }

    public void setsIdNumber(String sIdNumber) {
        this.sIdNumber = sIdNumber;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsSignDate() {
        return sSignDate;
    }

    public void setsSignDate(String sSignDate) {
        this.sSignDate = sSignDate;
    }

    public String getsExpiryDate() {
        return sExpiryDate;
    }

    public void setsExpiryDate(String sExpiryDate) {
        this.sExpiryDate = sExpiryDate;
    }

    public String getsFrontPic() {
        return sFrontPic;
    }

    public String getsFrontPath() {
        return sFrontPath;
    }

    public void setsFrontPath(String sFrontPath) {
        this.sFrontPath = sFrontPath;
    }

    public String getsBackPath() {
        return sBackPath;
    }

    public void setsBackPath(String sBackPath) {
        this.sBackPath = sBackPath;
    }

    /**
     * Setter for sFrontPic, placed apart from its getter; the order of members has no effect on
     * behaviour.
     */
    public void setsFrontPic(String sFrontPic) {
        this.sFrontPic = sFrontPic;
    }

    public String getsBackPic() {
        return sBackPic;
    }

    public void setsBackPic(String sBackPic) {
        this.sBackPic = sBackPic;
    }
}
