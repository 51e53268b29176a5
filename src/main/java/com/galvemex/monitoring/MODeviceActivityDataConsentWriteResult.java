/*
 * Reports the outcome of a consent write for one device: its serial number, an error flag, and a
 * flag for whether the consent was outdated, each fixed at construction.
 */
package com.galvemex.monitoring;

public final class MODeviceActivityDataConsentWriteResult {
  final String serialNumber;
  final boolean hasError;
  /**
   * Independent of hasError. Both flags can be true at once, because nothing here ties them
   * together.
   */
  final boolean wasConsentOutdated;

  public MODeviceActivityDataConsentWriteResult(final String serialNumber, final boolean hasError, final boolean wasConsentOutdated) {
    this.serialNumber = serialNumber;
    this.hasError = hasError;
    this.wasConsentOutdated = wasConsentOutdated;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public boolean getHasError() {
    return this.hasError;
  }

  public boolean getWasConsentOutdated() {
    return this.wasConsentOutdated;
  }

  @Override
  public String toString() {
    return "MODeviceActivityDataConsentWriteResult{serialNumber=" + this.serialNumber + ",hasError=" + this.hasError + ",wasConsentOutdated=" + this.wasConsentOutdated + "}";
  }
}
