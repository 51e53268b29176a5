/*
 * Builds SamNotifier objects from six caller-supplied values: the coroutine scope, the protocol
 * router, state flows of object information and connection state, SAM access and the logger. The
 * factory injects nothing itself and has no fields, so get and the static newInstance give the
 * same result, a new SamNotifier on each call.
 */
package com.galvemex.mobilecore.device.sam.notifications;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.sam.InternalSamAccess;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.SamLogger;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamNotifier_Factory {
  /**
   * Instance entry point used by SamNotifierFactory_Impl; it adds nothing and hands straight to
   * newInstance.
   */
  public SamNotifier get(CoroutineScope scope, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation,
      StateFlow<? extends Connection.ConnectionState> connectionStateFlow, InternalSamAccess samAccess,
      SamLogger samLogger) {
    return newInstance(scope, protocolRouter, objectInformation, connectionStateFlow, samAccess, samLogger);
  }

  /**
   * Each call returns a new factory, but since it holds no state, separate instances behave alike.
   */
  public static SamNotifier_Factory create() {
    return new SamNotifier_Factory();
  }

  public static SamNotifier newInstance(CoroutineScope scope, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> objectInformation,
      StateFlow<? extends Connection.ConnectionState> connectionStateFlow, InternalSamAccess samAccess,
      SamLogger samLogger) {
    return new SamNotifier(scope, protocolRouter, objectInformation, connectionStateFlow, samAccess, samLogger);
  }
}
