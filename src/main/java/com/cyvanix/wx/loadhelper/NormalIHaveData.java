/*
 * Reports data present whenever the target is non-null, without looking at its contents, so an
 * empty list still counts as data.
 */
package com.cyvanix.wx.loadhelper;

import com.cyvanix.wx.loadhelper.protocol.IHaveData;

/**
 * 判断数据是否拥有数据
 **/
public class NormalIHaveData implements IHaveData {

  private Object target;
  public void setTarget(Object target) {
    this.target = target;
  }

  public NormalIHaveData() {
  }

  public NormalIHaveData(Object target) {
    this.target = target;
  }

  @Override
  public boolean haveData() {
    boolean haveData=target!=null;

    return haveData;
  }
}
