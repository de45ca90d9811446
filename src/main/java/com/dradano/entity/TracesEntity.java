package com.dradano.entity;

/**
 * One step of a parcel's track, as the logistics service sends it.
 */
public class TracesEntity {
    public String AcceptTime;
    public String AcceptStation;

    public String getAcceptTime() {
        return AcceptTime;
    }

    public String getAcceptStation() {
        return AcceptStation;
    }
}
