package com.galvemex.mobilesdk.sharedui.slider.base.listeners;

/**
 * Listener that notifies that a long press has been detected.
 */
public interface OnLongPressListener {
  /**
   * Method called on a long press
   */
  void onLongPress();
}
