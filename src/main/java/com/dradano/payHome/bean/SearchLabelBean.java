/*
 * Pairs a text label with an int iamge value; both are public fields with plain accessors.
 */
package com.dradano.payHome.bean;

public class SearchLabelBean {

    public String label;
    public int iamge;

    public String getLabel() {return label;}

    public void setLabel(String label) {this.label = label;}

    public int getIamge() {return iamge;}

    public void setIamge(int iamge) {this.iamge = iamge;}
}
