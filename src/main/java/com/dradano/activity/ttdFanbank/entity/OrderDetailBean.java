/*
 * Holds one order record as a Serializable value object with public fields and plain getters and
 * setters. No method computes or checks anything, so each value is exactly what a caller or
 * deserializer put there. Callers can read or change a field either directly or through its
 * accessor, with the same effect.
 */
package com.dradano.activity.ttdFanbank.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field makes instances serialized before the change fail to deserialize.
 */
public class OrderDetailBean implements Serializable{

  /**
   * Times are kept as plain Strings, so no parsing or format check happens here. Comparing or
   * sorting them needs the caller to parse them first.
   */
  public String sAddTime;
  public String sNameSell;
  public String sNameBuy;
  /**
   * The IDs are Strings, not numbers, so they are never range-checked, trimmed or validated, and
   * null stays null.
   */
  public String lIdSell;
  public String lIdBuy;
  public String sEndTime;
  /**
   * Price and turnover fields are primitive doubles, so a value never set reads as 0.0 rather than
   * null. A caller cannot tell a missing price from a zero price.
   */
  public double dCPrice;
  public double dPrice;
  public double dUpPrice;
  public double dTurnOver;
  public double dCTurnOver;
  /**
   * Lot counts, state and type are primitive ints that default to 0. The class does not check
   * iLotsOver or iCanSellLots against iLots.
   */
  public int iLotsOver;
  public int iCanSellLots;
  public int iLots;
  public int iState;
  public int iType;
  public String sOrderNo;

  /**
   * Accessor names mix the getiX and getIX forms. A JavaBeans-style mapper derives the property
   * name from the method name, so renaming an accessor changes the property it exposes.
   */
  public int getiCanSellLots() {
    return iCanSellLots;
  }

  public void setiCanSellLots(int iCanSellLots) {
    this.iCanSellLots = iCanSellLots;
  }

  public int getiLotsOver() {
    return iLotsOver;
  }

  public void setiLotsOver(int iLotsOver) {
    this.iLotsOver = iLotsOver;
  }

  public String getLIdBuy() {
    return lIdBuy;
  }

  public void setLIdBuy(String lIdBuy) {
    this.lIdBuy = lIdBuy;
  }

  public String getSNameBuy() {
    return sNameBuy;
  }

  public void setSNameBuy(String sNameBuy) {
    this.sNameBuy = sNameBuy;
  }

  public String getSAddTime() {
    return sAddTime;
  }

  public void setSAddTime(String sAddTime) {
    this.sAddTime = sAddTime;
  }

  /**
   * iState and iType are bare ints with no range check; any int, including negatives, is stored as
   * given.
   */
  public int getIState() {
    return iState;
  }

  public void setIState(int iState) {
    this.iState = iState;
  }

  public String getSOrderNo() {
    return sOrderNo;
  }

  public void setSOrderNo(String sOrderNo) {
    this.sOrderNo = sOrderNo;
  }

  public int getILots() {
    return iLots;
  }

  public void setILots(int iLots) {
    this.iLots = iLots;
  }

  public double getDUpPrice() {
    return dUpPrice;
  }

  public void setDUpPrice(double dUpPrice) {
    this.dUpPrice = dUpPrice;
  }

  public double getDPrice() {
    return dPrice;
  }

  public void setDPrice(double dPrice) {
    this.dPrice = dPrice;
  }

  public double getDTurnOver() {
    return dTurnOver;
  }

  public void setDTurnOver(double dTurnOver) {
    this.dTurnOver = dTurnOver;
  }

  public double getDCTurnOver() {
    return dCTurnOver;
  }

  public void setDCTurnOver(double dCTurnOver) {
    this.dCTurnOver = dCTurnOver;
  }

  public String getLIdSell() {
    return lIdSell;
  }

  public void setLIdSell(String lIdSell) {
    this.lIdSell = lIdSell;
  }

  public double getDCPrice() {
    return dCPrice;
  }

  public void setDCPrice(double dCPrice) {
    this.dCPrice = dCPrice;
  }

  public String getSEndTime() {
    return sEndTime;
  }

  public void setSEndTime(String sEndTime) {
    this.sEndTime = sEndTime;
  }

  public String getSNameSell() {
    return sNameSell;
  }

  public void setSNameSell(String sNameSell) {
    this.sNameSell = sNameSell;
  }

  public int getIType() {
    return iType;
  }

  public void setIType(int iType) {
    this.iType = iType;
  }
}
