/*
 * Observer contract for mobile data technology and carrier, given at bind time and on each change.
 */
package com.galvemex.distancesupport.model.reachability;

public interface MobileDataObserver {
  public boolean initializeMobileData(String technology, String carrier);
  public void didChangeMobileInfoData(String technology, String carrier);
}
