/*
 * Ties a device serial number to an error flag and beacon content, all fixed at construction.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOIBeaconContent}</li>
 * </ul>
 */
public final class MODeviceIBeaconContent {
  final String serialNumber;
  final boolean hasError;
  /**
   * Independent of hasError. The content is stored whatever the flag says, so a true flag does not
   * clear it.
   */
  final MOIBeaconContent iBeaconContent;

  public MODeviceIBeaconContent(final String serialNumber, final boolean hasError, final MOIBeaconContent iBeaconContent) {
    this.serialNumber = serialNumber;
    this.hasError = hasError;
    this.iBeaconContent = iBeaconContent;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public boolean getHasError() {
    return this.hasError;
  }

  public MOIBeaconContent getIBeaconContent() {
    return this.iBeaconContent;
  }

  @Override
  public String toString() {
    return "MODeviceIBeaconContent{serialNumber=" + this.serialNumber + ",hasError=" + this.hasError + ",iBeaconContent=" + this.iBeaconContent + "}";
  }
}
