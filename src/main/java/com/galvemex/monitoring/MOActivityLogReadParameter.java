package com.galvemex.monitoring;

/**
 * Where to resume reading a device's activity log: the last charging-period and interval-logging
 * sequence numbers read so far (null when none was read) and how many records to read per block.
 */
public final class MOActivityLogReadParameter {
  final Integer lastReadChargingPeriodSeqNo;
  final Integer lastReadIntervalLoggingSeqNo;
  final int recordsPerBlockCount;

  public MOActivityLogReadParameter(final Integer lastReadChargingPeriodSeqNo, final Integer lastReadIntervalLoggingSeqNo, final int recordsPerBlockCount) {
    this.lastReadChargingPeriodSeqNo = lastReadChargingPeriodSeqNo;
    this.lastReadIntervalLoggingSeqNo = lastReadIntervalLoggingSeqNo;
    this.recordsPerBlockCount = recordsPerBlockCount;
  }

  public Integer getLastReadChargingPeriodSeqNo() {
    return this.lastReadChargingPeriodSeqNo;
  }

  public Integer getLastReadIntervalLoggingSeqNo() {
    return this.lastReadIntervalLoggingSeqNo;
  }

  public int getRecordsPerBlockCount() {
    return this.recordsPerBlockCount;
  }

  @Override
  public String toString() {
    return "MOActivityLogReadParameter{lastReadChargingPeriodSeqNo=" + this.lastReadChargingPeriodSeqNo + ",lastReadIntervalLoggingSeqNo=" + this.lastReadIntervalLoggingSeqNo + ",recordsPerBlockCount=" + this.recordsPerBlockCount + "}";
  }
}
