package com.galvemex.mobilesdk.sharedui.slider.base.listeners;

/**
 * Listener that notifies changes on the slider's min value selected state
 */
public interface OnControlMinValueSelectedListener {

  /**
   * Method called when the slider's min value is selected
   */
  void onMinValueSelected();

  /**
   * Method called when the slider's min value is not selected anymore
   */
  void onMinValueUnselected();

}
