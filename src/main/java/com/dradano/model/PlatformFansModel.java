/*
 * Holds a user id, head image string and nickname for one fan entry. It is Serializable, so all
 * three public fields are written and restored by default Java serialization.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so changing the
 * fields changes it.
 */
public class PlatformFansModel implements Serializable {
    public long lUserId;
    public String sHeadImage;
    public String sNickName;

    public PlatformFansModel() {
    }

    public PlatformFansModel(long lUserId, String sHeadImage, String sNickName) {
        this.lUserId = lUserId;
        this.sHeadImage = sHeadImage;
        this.sNickName = sNickName;
    }

    public long getlUserId() {
        return lUserId;
    }

    public void setlUserId(long lUserId) {
        this.lUserId = lUserId;
    }

    public String getsHeadImage() {
        return sHeadImage;
    }

    public void setsHeadImage(String sHeadImage) {
        this.sHeadImage = sHeadImage;
    }

    public String getsNickName() {
        return sNickName;
    }

    public void setsNickName(String sNickName) {
        this.sNickName = sNickName;
    }
}
