/*
 * Pairs a device serial number with the activity-log read parameters for that device. Both are set
 * once and returned by getters.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOActivityLogReadParameter}</li>
 * </ul>
 */
public final class MODeviceActivityLogReadParameter {
  final String serialNumber;
  /**
   * Stored by reference without a null check. toString prints the nested value's own toString, or
   * null.
   */
  final MOActivityLogReadParameter activityLogReadParameter;

  public MODeviceActivityLogReadParameter(final String serialNumber, final MOActivityLogReadParameter activityLogReadParameter) {
    this.serialNumber = serialNumber;
    this.activityLogReadParameter = activityLogReadParameter;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOActivityLogReadParameter getActivityLogReadParameter() {
    return this.activityLogReadParameter;
  }

  @Override
  public String toString() {
    return "MODeviceActivityLogReadParameter{serialNumber=" + this.serialNumber + ",activityLogReadParameter=" + this.activityLogReadParameter + "}";
  }
}
