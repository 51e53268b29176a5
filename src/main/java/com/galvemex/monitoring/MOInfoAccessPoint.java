package com.galvemex.monitoring;

/**
 * Looks up an info item of a product version; the outcome comes back as a result or an error.
 */
public abstract class MOInfoAccessPoint {
  public abstract MOStringResultOrError getInfoItemString(String productKey, String productVersion, String itemKey);
}
