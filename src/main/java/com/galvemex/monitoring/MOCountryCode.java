/*
 * Holds a country code string and an error flag. Both are fixed at construction and printed by
 * toString.
 */
package com.galvemex.monitoring;

/**
 * This class contains the country code.
 */
public final class MOCountryCode {
  /**
   * Not checked for null or format. A null value prints as null in toString.
   */
  final String countryCode;
  final boolean hasError;

  public MOCountryCode(final String countryCode, final boolean hasError) {
    this.countryCode = countryCode;
    this.hasError = hasError;
  }

  public String getCountryCode() {
    return this.countryCode;
  }

  public boolean getHasError() {
    return this.hasError;
  }

  @Override
  public String toString() {
    return "MOCountryCode{countryCode=" + this.countryCode + ",hasError=" + this.hasError + "}";
  }
}
