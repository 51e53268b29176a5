package com.galvemex.mobilesdk.sharedui.slider.base.listeners;

import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange;

/**
 * Listener that notifies changes on the discrete range
 */
public interface OnDiscreteRangeChangedListener {

  /**
   * Method called when the discrete range has changed
   * @param discreteRange the new discrete range
   */
  void onDiscreteRangeChanged(DiscreteRange discreteRange);
}
