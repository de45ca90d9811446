/*
 * Holds one search hit as an id and a name, both public Strings with plain accessors.
 */
package com.dradano.activity.ttdFanbank.entity;

public class SeachResultBean {
  // "Id" : "id",
  //     "sName" : "店名或标题"
  public String Id;
  public String sName;

  public String getId() {
    return Id;
  }

  public void setId(String id) {
    Id = id;
  }

  public String getsName() {
    return sName;
  }

  public void setsName(String sName) {
    this.sName = sName;
  }
}
