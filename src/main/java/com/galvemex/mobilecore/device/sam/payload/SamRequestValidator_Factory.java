/*
 * Builds SamRequestValidator objects from a state flow of object information only. The factory has
 * no fields, so get, newInstance and any factory instance behave alike, each returning a new
 * validator per call.
 */
package com.galvemex.mobilecore.device.sam.payload;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.sam.ObjectInformation;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public final class SamRequestValidator_Factory {
  public SamRequestValidator get(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation) {
    return newInstance(objectInformation);
  }

  /**
   * A fresh factory per call is harmless because it carries no state.
   */
  public static SamRequestValidator_Factory create() {
    return new SamRequestValidator_Factory();
  }

  public static SamRequestValidator newInstance(
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation) {
    return new SamRequestValidator(objectInformation);
  }
}
