/*
 * Describes one image resource by id, thumbnail address, full-size address, type and way of being
 * obtained.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class WallPageBean implements Serializable {
  /**
   * These are the intended values for resType. The field is a long, so these int constants widen
   * when compared.
   */
  public static final int TYPE_WALL_PAGE = 1;
  public static final int TYPE_AVATAR = 2;

  /**
   * All fields are public. The getters and setters below only read and write them directly.
   */
  public long resId;
  // 缩略图
  public String resThumbUrl;
  // 原图
  public String resUrl;
  public long resType;
  public long resGetWay;

  public long getResGetWay() {
    return resGetWay;
  }

  public long getResId() {
    return resId;
  }

  public String getResThumbUrl() {
    return resThumbUrl;
  }

  public long getResType() {
    return resType;
  }

  public String getResUrl() {
    return resUrl;
  }

  public void setResGetWay(long resGetWay) {
    this.resGetWay = resGetWay;
  }

  public void setResId(long resId) {
    this.resId = resId;
  }

  public void setResThumbUrl(String resThumbUrl) {
    this.resThumbUrl = resThumbUrl;
  }

  public void setResType(long resType) {
    this.resType = resType;
  }

  public void setResUrl(String resUrl) {
    this.resUrl = resUrl;
  }
}
