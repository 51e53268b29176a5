/*
 * Pairs a device serial number with one activity-log result, both fixed at construction.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOActivityLog}</li>
 * </ul>
 */
public final class MODeviceActivityLog {
  final String serialNumber;
  final MOActivityLog activityLog;

  public MODeviceActivityLog(final String serialNumber, final MOActivityLog activityLog) {
    this.serialNumber = serialNumber;
    this.activityLog = activityLog;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOActivityLog getActivityLog() {
    return this.activityLog;
  }

  @Override
  public String toString() {
    // Embeds the nested log's toString, which includes its full JSON text, so this output grows
    // with the log.
    return "MODeviceActivityLog{serialNumber=" + this.serialNumber + ",activityLog=" + this.activityLog + "}";
  }
}
