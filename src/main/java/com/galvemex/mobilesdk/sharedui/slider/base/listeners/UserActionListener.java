package com.galvemex.mobilesdk.sharedui.slider.base.listeners;

/**
 * Listener that notifies when the users interact with the header.
 */

public interface UserActionListener {
  /**
   * Method called when a user interaction is triggered.
   * @param type The type of interaction on the slider.
   */
  boolean onUserAction(int type);
}
