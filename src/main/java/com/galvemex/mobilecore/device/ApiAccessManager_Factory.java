/*
 * Builds ApiAccessManager objects from a caller-supplied ApiAccessManagerLogger. It holds no state
 * and injects nothing.
 */
package com.galvemex.mobilecore.device;

public final class ApiAccessManager_Factory {
  public ApiAccessManager_Factory() {
  }

  /**
   * Returns a new ApiAccessManager on each call, bound to the logger passed in.
   */
  public ApiAccessManager get(ApiAccessManagerLogger logger) {
    return newInstance(logger);
  }

  public static ApiAccessManager_Factory create() {
    return new ApiAccessManager_Factory();
  }

  public static ApiAccessManager newInstance(ApiAccessManagerLogger logger) {
    return new ApiAccessManager(logger);
  }
}
