/*
 * Precision of a remaining usage time estimate, or INVALID when there is none.
 */
package com.galvemex.monitoring;

public enum MORemainingUsageTimeQuality {
  INVALID,
  LOW_PRECISION_ESTIMATE,
  HIGH_PRECISION_ESTIMATE
}
