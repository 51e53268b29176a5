/*
 * Pairs a device serial number with its HfpSupportWideBandSpeech value, both fixed at
 * construction.
 */
package com.galvemex.monitoring;

/**
 * @see <ul>
 * <li>{@link MOHfpSupportWideBandSpeech}</li>
 * </ul>
 */
public final class MODeviceHfpSupportWideBandSpeech {
  final String serialNumber;
  /**
   * Stored as given without a null check. This wrapper has no flag of its own, and toString prints
   * the nested value's toString, or null.
   */
  final MOHfpSupportWideBandSpeech hfpSupportWideBandSpeech;

  public MODeviceHfpSupportWideBandSpeech(final String serialNumber, final MOHfpSupportWideBandSpeech hfpSupportWideBandSpeech) {
    this.serialNumber = serialNumber;
    this.hfpSupportWideBandSpeech = hfpSupportWideBandSpeech;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public MOHfpSupportWideBandSpeech getHfpSupportWideBandSpeech() {
    return this.hfpSupportWideBandSpeech;
  }

  @Override
  public String toString() {
    return "MODeviceHfpSupportWideBandSpeech{serialNumber=" + this.serialNumber + ",hfpSupportWideBandSpeech=" + this.hfpSupportWideBandSpeech + "}";
  }
}
