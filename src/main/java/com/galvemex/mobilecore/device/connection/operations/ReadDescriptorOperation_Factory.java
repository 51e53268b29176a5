/*
 * Creates ReadDescriptorOperation objects from a caller-supplied DeviceImpl and an
 * InfoAccessRepository fetched from a provider on each get call.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.DeviceImpl;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;

import javax.inject.Provider;

public final class ReadDescriptorOperation_Factory {
  private final Provider<InfoAccessRepository> infoAccessRepositoryProvider;

  public ReadDescriptorOperation_Factory(
      Provider<InfoAccessRepository> infoAccessRepositoryProvider) {
    this.infoAccessRepositoryProvider = infoAccessRepositoryProvider;
  }

  public ReadDescriptorOperation get(DeviceImpl deviceImpl) {
    // The provider is queried once per operation, so each operation receives whatever the
    // repository binding yields at that moment.
    return newInstance(deviceImpl, infoAccessRepositoryProvider.get());
  }

  public static ReadDescriptorOperation_Factory create(
      Provider<InfoAccessRepository> infoAccessRepositoryProvider) {
    return new ReadDescriptorOperation_Factory(infoAccessRepositoryProvider);
  }

  /**
   * Calls the constructor directly with both values already resolved, skipping the provider.
   */
  public static ReadDescriptorOperation newInstance(DeviceImpl deviceImpl,
      InfoAccessRepository infoAccessRepository) {
    return new ReadDescriptorOperation(deviceImpl, infoAccessRepository);
  }
}
