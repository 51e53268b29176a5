package com.galvemex.mobilesdk.sharedui.slider.base.listeners;

/**
 * Listener that notifies that the slider's value has changed.
 */
public interface OnControlValueChangedListener {
  /**
   * @param value the slider's new value
   */
  void onValueChanged( float value );

}
