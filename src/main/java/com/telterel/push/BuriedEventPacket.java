/*
 * Groups BuriedEvent objects into one list with a packet timestamp; the list starts empty and tm
 * stays 0 until setTm is called, unlike BuriedEvent, which stamps itself.
 */
package com.telterel.push;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BuriedEventPacket {
  private long tm;
  private List<BuriedEvent> evs;

  public BuriedEventPacket() {
    evs = new ArrayList<>();
  }

  public long getTm() {
    return tm;
  }

  public void setTm(long tm) {
    this.tm = tm;
  }

  /**
   * Returns the live list, so callers add events to it directly.
   */
  public List<BuriedEvent> getEvs() {
    return evs;
  }

  public void setEvs(List<BuriedEvent> evs) {
    this.evs = evs;
  }
}
