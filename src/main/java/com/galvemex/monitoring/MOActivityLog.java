/*
 * Carries the result of one activity-log read: the log content as a JSON string, two sequence
 * numbers, and flags for completion and error. Every value is fixed at construction and only read
 * back through getters.
 */
package com.galvemex.monitoring;

/**
 * Contains all logging information which is read from the IHA.
 */
public final class MOActivityLog {
  final String activityLogJson;
  /**
   * Both sequence numbers are plain ints taken as given. Nothing here checks their range or that
   * they only grow.
   */
  final int newLastReadChargingPeriodSeqNo;
  final int newLastReadIntervalLoggingSeqNo;
  /**
   * isCompleted and hasError are independent flags, so any combination can be constructed,
   * including both true.
   */
  final boolean isCompleted;
  final boolean hasError;

  public MOActivityLog(final String activityLogJson, final int newLastReadChargingPeriodSeqNo, final int newLastReadIntervalLoggingSeqNo, final boolean isCompleted, final boolean hasError) {
    this.activityLogJson = activityLogJson;
    this.newLastReadChargingPeriodSeqNo = newLastReadChargingPeriodSeqNo;
    this.newLastReadIntervalLoggingSeqNo = newLastReadIntervalLoggingSeqNo;
    this.isCompleted = isCompleted;
    this.hasError = hasError;
  }

  public String getActivityLogJson() {
    return this.activityLogJson;
  }

  public int getNewLastReadChargingPeriodSeqNo() {
    return this.newLastReadChargingPeriodSeqNo;
  }

  public int getNewLastReadIntervalLoggingSeqNo() {
    return this.newLastReadIntervalLoggingSeqNo;
  }

  public boolean getIsCompleted() {
    return this.isCompleted;
  }

  public boolean getHasError() {
    return this.hasError;
  }

  @Override
  public String toString() {
    // The whole JSON string is embedded, so the output grows with the size of the log.
    return "MOActivityLog{activityLogJson=" + this.activityLogJson + ",newLastReadChargingPeriodSeqNo=" + this.newLastReadChargingPeriodSeqNo + ",newLastReadIntervalLoggingSeqNo=" + this.newLastReadIntervalLoggingSeqNo + ",isCompleted=" + this.isCompleted + ",hasError=" + this.hasError + "}";
  }
}
