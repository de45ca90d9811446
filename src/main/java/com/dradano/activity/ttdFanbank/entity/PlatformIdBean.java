/*
 * Declares an empty type with no fields, methods or Serializable marker.
 */
package com.dradano.activity.ttdFanbank.entity;

public class PlatformIdBean {

}
