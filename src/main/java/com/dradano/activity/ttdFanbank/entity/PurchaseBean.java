/*
 * Carries one purchase or sale record as a Serializable object: shop and platform names, order
 * number, buyer and seller IDs, lots, prices and payment amounts. Fields are public and can be
 * read directly or through accessors that only return or assign. No method derives or validates a
 * value, so consistency between fields is left to whoever fills the object.
 */
package com.dradano.activity.ttdFanbank.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set breaks deserialization of instances
 * written earlier.
 */
public class PurchaseBean  implements Serializable {
  public String sPassWord;
  /**
   * The field name starts with a capital letter while its accessors are getId and setId. setId
   * assigns through the bare name because its parameter differs only in case.
   */
  public String Id;//返佣店铺ID
  public String sShopNamePlatformName;//返佣店铺名称

  public String sShopName;//返利店铺名称
  public String sAddTime;
  public int iPayType;
  public String sOrderNo;

  public String platformName;
  /**
   * sellOrBuyNum is a primitive int, so it reads as 0 until set.
   */
  public int sellOrBuyNum;

  public String lBuyId;
  public String lSellId;
  public int iLots;
  public int iType;
  /**
   * These prices are primitive doubles that default to 0.0, so an unset price cannot be told apart
   * from a zero price.
   */
  public double dPrice;
  public double dCPrice;
  public double dCashPrice;
  /**
   * dPaymoney is a String while the other amounts are doubles. Any arithmetic on it needs the
   * caller to parse it, and null or non-numeric text is accepted as is.
   */
  public String dPaymoney;
  public boolean isbutBuy;

  /**
   * expenditure is also a String, so a caller summing it with the double prices must parse it
   * first.
   */
  public String expenditure;//开支利润

  /**
   * The getter shares the field's name isbutBuy. Java allows this because methods and fields have
   * separate namespaces, and the matching setter uses the setIsbutBuy form.
   */
  public boolean isbutBuy() {
    return isbutBuy;
  }

  public void setIsbutBuy(boolean isbutBuy) {
    this.isbutBuy = isbutBuy;
  }

  public String getsShopNamePlatformName() {
    return sShopNamePlatformName;
  }

  public void setsShopNamePlatformName(String sShopNamePlatformName) {
    this.sShopNamePlatformName = sShopNamePlatformName;
  }

  public String getsAddTime() {
    return sAddTime;
  }

  public void setsAddTime(String sAddTime) {
    this.sAddTime = sAddTime;
  }

  public String getsShopName() {
    return sShopName;
  }

  public void setsShopName(String sShopName) {
    this.sShopName = sShopName;
  }

  public int getiPayType() {
    return iPayType;
  }

  public void setiPayType(int iPayType) {
    this.iPayType = iPayType;
  }

  public String getId() {
    return Id;
  }

  public void setId(String id) {
    Id = id;
  }

  public String getsOrderNo() {
    return sOrderNo;
  }

  public void setsOrderNo(String sOrderNo) {
    this.sOrderNo = sOrderNo;
  }

  public String getlBuyId() {
    return lBuyId;
  }

  public void setlBuyId(String lBuyId) {
    this.lBuyId = lBuyId;
  }

  public int getiType() {
    return iType;
  }

  public void setiType(int iType) {
    this.iType = iType;
  }

  public String getlSellId() {
    return lSellId;
  }

  public void setlSellId(String lSellId) {
    this.lSellId = lSellId;
  }

  public int getiLots() {
    return iLots;
  }

  public void setiLots(int iLots) {
    this.iLots = iLots;
  }

  public double getdPrice() {
    return dPrice;
  }

  public void setdPrice(double dPrice) {
    this.dPrice = dPrice;
  }

  public double getdCPrice() {
    return dCPrice;
  }

  /**
   * This setter sits among the dCPrice accessors but writes only dCashPrice; setdCPrice below is
   * the one that writes dCPrice.
   */
  public void setdCashPrice(double dCashPrice) {
    this.dCashPrice = dCashPrice;
  }

  public double getdCashPrice() {
    return dCashPrice;
  }


  public void setdCPrice(double dCPrice) {
    this.dCPrice = dCPrice;
  }

  public String getsPassWord() {
    return sPassWord;
  }

  public void setsPassWord(String sPassWord) {
    this.sPassWord = sPassWord;
  }

  public int getSellOrBuyNum() {
    return sellOrBuyNum;
  }

  public void setSellOrBuyNum(int sellOrBuyNum) {
    this.sellOrBuyNum = sellOrBuyNum;
  }

  public String getPlatformName() {
    return platformName;
  }

  public void setPlatformName(String platformName) {
    this.platformName = platformName;
  }

  public String getExpenditure() {
    return expenditure;
  }

  public void setExpenditure(String expenditure) {
    this.expenditure = expenditure;
  }

  public String getdPaymoney() {
    return dPaymoney;
  }

  public void setdPaymoney(String dPaymoney) {
    this.dPaymoney = dPaymoney;
  }

}
