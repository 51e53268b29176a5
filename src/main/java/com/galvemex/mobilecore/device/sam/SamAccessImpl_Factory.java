/*
 * Builds SamAccessImpl objects purely from the three values the caller supplies, with no injected
 * dependencies.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.ApiAccessManager;

import kotlinx.coroutines.CoroutineScope;

public final class SamAccessImpl_Factory {
  /**
   * Holds no providers, so every instance behaves the same.
   */
  public SamAccessImpl_Factory() {
  }

  public SamAccessImpl get(CoroutineScope scope, InternalSamAccess internalSamAccess,
      ApiAccessManager apiAccessManager) {
    return newInstance(scope, internalSamAccess, apiAccessManager);
  }

  public static SamAccessImpl_Factory create() {
    return new SamAccessImpl_Factory();
  }

  public static SamAccessImpl newInstance(CoroutineScope scope,
      InternalSamAccess internalSamAccess, ApiAccessManager apiAccessManager) {
    // Each call makes a new SamAccessImpl.
    return new SamAccessImpl(scope, internalSamAccess, apiAccessManager);
  }
}
