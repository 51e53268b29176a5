/*
 * Supplies ProtocolsFactories built from five layer factories (HP, notification, CRC32,
 * fragmentation and FroG), each taken from its own Provider. The providers are stored at
 * construction and read only when get is called. Each get therefore asks every provider again and
 * constructs a new ProtocolsFactories; whether the five factory objects are shared between calls
 * depends on the providers passed in. The static create wraps the constructor, and newInstance
 * takes factories that are already resolved.
 */
package com.galvemex.mobilecore.protocols;

import com.galvemex.mobilecore.protocols.fragmentation.FragmentationFactory;
import com.galvemex.mobilecore.protocols.frog.FrogFactory;
import com.galvemex.mobilecore.protocols.hp.HpFactory;
import com.galvemex.mobilecore.protocols.notification.NotificationFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProtocolsFactories_Factory implements Factory<ProtocolsFactories> {
  private final Provider<HpFactory> hpProvider;

  private final Provider<NotificationFactory> notificationProvider;

  private final Provider<Crc32Factory> crc32Provider;

  private final Provider<FragmentationFactory> fragmentationProvider;

  private final Provider<FrogFactory> frogProvider;

  public ProtocolsFactories_Factory(Provider<HpFactory> hpProvider, Provider<NotificationFactory> notificationProvider, Provider<Crc32Factory> crc32Provider, Provider<FragmentationFactory> fragmentationProvider, Provider<FrogFactory> frogProvider) {
    this.hpProvider = hpProvider;
    this.notificationProvider = notificationProvider;
    this.crc32Provider = crc32Provider;
    this.fragmentationProvider = fragmentationProvider;
    this.frogProvider = frogProvider;
  }

  @Override
  public ProtocolsFactories get() {
    // Resolves the providers in the order of ProtocolsFactories' constructor parameters, HP first
    // and FroG last.
    return newInstance(hpProvider.get(), notificationProvider.get(), crc32Provider.get(), fragmentationProvider.get(), frogProvider.get());
  }

  public static ProtocolsFactories_Factory create(Provider<HpFactory> hpProvider, Provider<NotificationFactory> notificationProvider, Provider<Crc32Factory> crc32Provider, Provider<FragmentationFactory> fragmentationProvider, Provider<FrogFactory> frogProvider) {
    return new ProtocolsFactories_Factory(hpProvider, notificationProvider, crc32Provider, fragmentationProvider, frogProvider);
  }

  public static ProtocolsFactories newInstance(HpFactory hp, NotificationFactory notification, Crc32Factory crc32, FragmentationFactory fragmentation, FrogFactory frog) {
    return new ProtocolsFactories(hp, notification, crc32, fragmentation, frog);
  }
}
