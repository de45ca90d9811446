/*
 * Holds one shipping address, split into province, city, zone and street parts plus a detailed
 * line, together with consignee, mobile, remark and a numeric address id. Each getter and setter
 * first calls InstantFixClassMap.get with 7851 and its own number. When that returns an
 * IncrementalChange, the call is handed to _access$dispatch with the same number; otherwise the
 * field is read or written. Direct access to the public fields skips that step.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ShipAddressModel implements Serializable {
    /**
     * The detailed line and the province, city, zone and street parts are separate fields. Nothing
     * here builds one from the others or keeps them in step, so changing sCity leaves
     * sDetailedAddress as it was.
     */
    public String sDetailedAddress;//详细收货地址
    public String sConsignee;     //收货人姓名
    /**
     * Stored as text, so leading zeros or a plus sign are kept. No format check is made here.
     */
    public String sMobile;      //  手机号码
    public String sRemark;      //  备注

    public String sProvince;    //省
    public String sCity;        //市
    public String sZone;        //区
    public String sStreet;      //街道
    /**
     * A primitive long that reads 0 after the no-argument constructor. It is the last parameter of
     * the full constructor.
     */
    public long iAddressId;     //地址标识

    /**
     * Leaves all fields at their defaults; the lookup result is not used, so construction always
     * runs as written.
     */
    public ShipAddressModel() {
        InstantFixClassMap.get(7851, 59182);
    }

    /**
     * Assigns all nine arguments unchanged, with the address parts before the id. Eight of them
     * are Strings, so swapping two, for example sCity and sZone, still compiles.
     */
    public ShipAddressModel(String sDetailedAddress, String sConsignee, String sMobile,
            String sRemark, String sProvince, String sCity, String sZone, String sStreet,long iAddressId) {
        InstantFixClassMap.get(7851, 59183);
        this.sDetailedAddress = sDetailedAddress;
        this.sConsignee = sConsignee;
        this.sMobile = sMobile;
        this.sRemark = sRemark;
        this.sProvince = sProvince;
        this.sCity = sCity;
        this.sZone = sZone;
        this.sStreet = sStreet;
        this.iAddressId=iAddressId;
    }

    /**
     * Returns the dispatched result cast to String when an IncrementalChange exists, and the field
     * otherwise; a non-String result throws ClassCastException.
     */
    public String getsDetailedAddress() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59184);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(59184, this) : sDetailedAddress;
    }

    /**
     * With a change object present, the field is not assigned here; only the dispatched code can
     * change it.
     */
    public void setsDetailedAddress(String sDetailedAddress) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59185);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59185, this, sDetailedAddress);
        } else {
            this.sDetailedAddress = sDetailedAddress;
        }
    }

    public String getsConsignee() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59186);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(59186, this) : sConsignee;
    }

    public void setsConsignee(String sConsignee) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59187);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59187, this, sConsignee);
        } else {
            this.sConsignee = sConsignee;
        }
    }

    public String getsMobile() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59188);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(59188, this) : sMobile;
    }

    public void setsMobile(String sMobile) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59189);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59189, this, sMobile);
        } else {
            this.sMobile = sMobile;
        }
    }

    public String getsRemark() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59190);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(59190, this) : sRemark;
    }

    public void setsRemark(String sRemark) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59191);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59191, this, sRemark);
        } else {
            this.sRemark = sRemark;
        }
    }

    public String getsProvince() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59192);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(59192, this) : sProvince;
    }

    public void setsProvince(String sProvince) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59193);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59193, this, sProvince);
        } else {
            this.sProvince = sProvince;
        }
    }

    public String getsCity() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59194);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(59194, this) : sCity;
    }

    public void setsCity(String sCity) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59195);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59195, this, sCity);
        } else {
            this.sCity = sCity;
        }
    }

    public String getsZone() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59196);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(59196, this) : sZone;
    }

    public void setsZone(String sZone) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59197);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59197, this, sZone);
        } else {
            this.sZone = sZone;
        }
    }

    public String getsStreet() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59198);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(59198, this) : sStreet;
    }

    public void setsStreet(String sStreet) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59199);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(59199, this, sStreet);
        } else {
            this.sStreet = sStreet;
        }
    }

    /**
     * The dispatched result is unboxed with longValue(), so an Integer 7 reads back as 7L; a null
     * result throws NullPointerException.
     */
    public long getiAddressId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59200);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(59200, this)).longValue() : iAddressId;
    }

    public void setiAddressId(long iAddressId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7851, 59201);
        if (incrementalChange != null) {
            // Boxed into a Long so it can be passed with the other object arguments; on this path
            // the field itself is not touched here.
            incrementalChange._access$dispatch(59201, this, new Long(iAddressId));
        } else {
            // The last setter stores the id as given, including 0 or a negative value.
            this.iAddressId = iAddressId;
        }
    }
}
