package com.galvemex.phonak.dsapp.commonui.slider.base.listeners;

import com.galvemex.phonak.dsapp.commonui.slider.base.DiscreteRange;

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
