/*
 * Action a double tap triggers: none, stream pause and resume, or voice assistant.
 */
package com.galvemex.monitoring;

public enum MODoubleTapControlAction {
  NONE,
  STREAMPAUSERESUME,
  VOICEASSISTANT
}
