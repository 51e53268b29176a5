/*
 * Creates SetConnectionOptionsOperation objects from caller-supplied requirements and logger plus
 * a SamRequestPayloadCreator taken from a provider on each get. newInstance holds the actual
 * constructor call.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.connection.ConnectionLogger;
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator;

import javax.inject.Provider;

public final class SetConnectionOptionsOperation_Factory {
  private final Provider<SamRequestPayloadCreator> payloadCreatorProvider;

  public SetConnectionOptionsOperation_Factory(
      Provider<SamRequestPayloadCreator> payloadCreatorProvider) {
    this.payloadCreatorProvider = payloadCreatorProvider;
  }

  public SetConnectionOptionsOperation get(ConnectionRequirements requirements,
      ConnectionLogger logger) {
    // The provided payload creator goes between requirements and logger. This follows the
    // constructor's parameter order rather than the order of this method's parameters.
    return newInstance(requirements, payloadCreatorProvider.get(), logger);
  }

  public static SetConnectionOptionsOperation_Factory create(
      Provider<SamRequestPayloadCreator> payloadCreatorProvider) {
    return new SetConnectionOptionsOperation_Factory(payloadCreatorProvider);
  }

  public static SetConnectionOptionsOperation newInstance(ConnectionRequirements requirements,
      SamRequestPayloadCreator payloadCreator, ConnectionLogger logger) {
    // Arguments reach the constructor in the order received, with no lookups.
    return new SetConnectionOptionsOperation(requirements, payloadCreator, logger);
  }
}
