package com.galvemex.monitoring;

/**
 * Whether the wearer has given or withdrawn consent to activity data collection.
 */
public enum MOActivityDataConsentState {
  WITHDRAWN,
  GIVEN,
  DEFAULT
}
