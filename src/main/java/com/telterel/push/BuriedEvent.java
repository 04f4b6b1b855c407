/*
 * Holds one reporting event: a name, a creation time in epoch milliseconds and a map of named
 * values; @Keep keeps the class and its members from being stripped or renamed by code shrinking.
 */
package com.telterel.push;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class BuriedEvent {
  private String nm;
  private long tm;
  /**
   * Starts empty; callers fill it through getVal_lab, which returns this same map.
   */
  private Map<String, Object> val_lab;

  public BuriedEvent() {
    // Both constructors stamp the creation time; setTm can overwrite it.
    tm = System.currentTimeMillis();
    val_lab = new HashMap<>();
  }

  public BuriedEvent(String mnm) {
    nm = mnm;
    tm = System.currentTimeMillis();
    val_lab = new HashMap<>();
  }

  public String getNm() {
    return nm;
  }

  public void setNm(String nm) {
    this.nm = nm;
  }

  public long getTm() {
    return tm;
  }

  public void setTm(long tm) {
    this.tm = tm;
  }

  public Map<String, Object> getVal_lab() {
    return val_lab;
  }

  public void setVal_lab(Map<String, Object> val_lab) {
    this.val_lab = val_lab;
  }
}
