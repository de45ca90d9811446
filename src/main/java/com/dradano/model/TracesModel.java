/*
 * Serializable pair of strings, AcceptTime and AcceptStation, with capitalised public field names
 * and conventional getter and setter names.
 */
package com.dradano.model;

import java.io.Serializable;

public class TracesModel implements Serializable {

    public String AcceptTime;
    public String AcceptStation;

    public TracesModel() {
    }

    public TracesModel(String AcceptTime, String AcceptStation) {
        this.AcceptTime = AcceptTime;
        this.AcceptStation = AcceptStation;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    /**
     * The parameter differs from the field only by case, so this assignment reaches the field
     * without needing this.
     */
    public void setAcceptTime(String acceptTime) {
        AcceptTime = acceptTime;
    }

    public String getAcceptStation() {
        return AcceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        AcceptStation = acceptStation;
    }
}
