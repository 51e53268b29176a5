/*
 * Builds HpAccessImpl objects from two caller-supplied arguments; it holds no fields or providers,
 * so get and newInstance give the same result.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.ApiAccessManager;

public final class HpAccessImpl_Factory {
  public HpAccessImpl_Factory() {
  }

  public HpAccessImpl get(InternalHpAccess internalHpAccess, ApiAccessManager apiAccessManager) {
    return newInstance(internalHpAccess, apiAccessManager);
  }

  public static HpAccessImpl_Factory create() {
    return new HpAccessImpl_Factory();
  }

  /**
   * Each call constructs a fresh HpAccessImpl; nothing is cached.
   */
  public static HpAccessImpl newInstance(InternalHpAccess internalHpAccess,
      ApiAccessManager apiAccessManager) {
    return new HpAccessImpl(internalHpAccess, apiAccessManager);
  }
}
