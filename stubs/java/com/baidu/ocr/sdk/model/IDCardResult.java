/* Stand-in for Baidu OCR (com.baidu.ocr.sdk.model), which no registry serves: the fields read off an ID card, each
 * giving its text by toString(). Recognition is refused here, so none is ever filled. */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private String mName, mIdNumber, mGender, mEthnic, mBirthday, mAddress, mSignDate, mExpiryDate;

    public String getName() {
        return mName;
    }

    public String getIdNumber() {
        return mIdNumber;
    }

    public String getGender() {
        return mGender;
    }

    public String getEthnic() {
        return mEthnic;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getSignDate() {
        return mSignDate;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }
}
