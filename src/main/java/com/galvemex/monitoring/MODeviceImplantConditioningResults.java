/*
 * Ties a device serial number to conditioning results and a wasCanceled flag, all fixed at
 * construction.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOImplantConditioningResults}</li>
 * </ul>
 */
public final class MODeviceImplantConditioningResults {
  final String serialNumber;
  /**
   * Stored independently of the results. Nothing here clears or checks implantConditioningResults
   * when wasCanceled is true, so the two are read and judged separately.
   */
  final boolean wasCanceled;
  final MOImplantConditioningResults implantConditioningResults;

  public MODeviceImplantConditioningResults(final String serialNumber, final boolean wasCanceled, final MOImplantConditioningResults implantConditioningResults) {
    this.serialNumber = serialNumber;
    this.wasCanceled = wasCanceled;
    this.implantConditioningResults = implantConditioningResults;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public boolean getWasCanceled() {
    return this.wasCanceled;
  }

  public MOImplantConditioningResults getImplantConditioningResults() {
    return this.implantConditioningResults;
  }

  @Override
  public String toString() {
    // Prints the nested results through their own toString, or null if none were given.
    return "MODeviceImplantConditioningResults{serialNumber=" + this.serialNumber + ",wasCanceled=" + this.wasCanceled + ",implantConditioningResults=" + this.implantConditioningResults + "}";
  }
}
