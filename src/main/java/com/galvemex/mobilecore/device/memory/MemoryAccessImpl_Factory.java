/*
 * Builds MemoryAccessImpl objects from an InternalMemoryAccess and an ApiAccessManager; it keeps
 * no fields, so get simply forwards to the static newInstance.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.ApiAccessManager;

public final class MemoryAccessImpl_Factory {
  public MemoryAccessImpl_Factory() {
  }

  public MemoryAccessImpl get(InternalMemoryAccess internalMemoryAccess,
      ApiAccessManager apiAccessManager) {
    return newInstance(internalMemoryAccess, apiAccessManager);
  }

  public static MemoryAccessImpl_Factory create() {
    return new MemoryAccessImpl_Factory();
  }

  public static MemoryAccessImpl newInstance(InternalMemoryAccess internalMemoryAccess,
      ApiAccessManager apiAccessManager) {
    // A new MemoryAccessImpl is constructed on every call.
    return new MemoryAccessImpl(internalMemoryAccess, apiAccessManager);
  }
}
