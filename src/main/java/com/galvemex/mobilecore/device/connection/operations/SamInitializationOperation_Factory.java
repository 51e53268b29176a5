/*
 * Builds SamInitializationOperation objects. get takes five per-call values: hpMaxPdus,
 * connectionRequirements, samNotifier, samCacheStateHandler and connectionLogger. It adds a
 * SamRequestPayloadCreator, a SamHpResponseComposer and a SamHpRequestCreatorFactory, each fetched
 * from its provider at that moment. newInstance then calls the constructor with all eight values
 * in a fixed order. The factory holds only these three providers, fixed at construction.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.connection.ConnectionLogger;
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;
import com.galvemex.mobilecore.device.sam.SamHpRequestCreatorFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler;
import com.galvemex.mobilecore.device.sam.notifications.SamNotifier;
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator;
import com.galvemex.mobilecore.device.sam.reader.SamHpResponseComposer;

import javax.inject.Provider;

public final class SamInitializationOperation_Factory {
  /**
   * Providers are kept instead of instances, so resolution waits until get runs. The binding
   * decides whether successive operations share one object or get new ones.
   */
  private final Provider<SamRequestPayloadCreator> samRequestPayloadCreatorProvider;

  private final Provider<SamHpResponseComposer> samHpResponseComposerProvider;

  private final Provider<SamHpRequestCreatorFactory> samHpRequestCreatorFactoryProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public SamInitializationOperation_Factory(
      Provider<SamRequestPayloadCreator> samRequestPayloadCreatorProvider,
      Provider<SamHpResponseComposer> samHpResponseComposerProvider,
      Provider<SamHpRequestCreatorFactory> samHpRequestCreatorFactoryProvider) {
    this.samRequestPayloadCreatorProvider = samRequestPayloadCreatorProvider;
    this.samHpResponseComposerProvider = samHpResponseComposerProvider;
    this.samHpRequestCreatorFactoryProvider = samHpRequestCreatorFactoryProvider;
  }

  public SamInitializationOperation get(HpMaxPdus hpMaxPdus,
      ConnectionRequirements connectionRequirements, SamNotifier samNotifier,
      SamCacheStateHandler samCacheStateHandler, ConnectionLogger connectionLogger) {
    // The per-call values come first and the provided ones last, matching the order newInstance
    // declares. The three provider.get() calls run left to right, so the payload creator is
    // resolved before the response composer and the request creator factory.
    return newInstance(hpMaxPdus, connectionRequirements, samNotifier, samCacheStateHandler, connectionLogger, samRequestPayloadCreatorProvider.get(), samHpResponseComposerProvider.get(), samHpRequestCreatorFactoryProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same three providers.
   */
  public static SamInitializationOperation_Factory create(
      Provider<SamRequestPayloadCreator> samRequestPayloadCreatorProvider,
      Provider<SamHpResponseComposer> samHpResponseComposerProvider,
      Provider<SamHpRequestCreatorFactory> samHpRequestCreatorFactoryProvider) {
    return new SamInitializationOperation_Factory(samRequestPayloadCreatorProvider, samHpResponseComposerProvider, samHpRequestCreatorFactoryProvider);
  }

  /**
   * Builds an operation from helpers that are already resolved. It does no lookup and passes all
   * eight values to the constructor unchanged.
   */
  public static SamInitializationOperation newInstance(HpMaxPdus hpMaxPdus,
      ConnectionRequirements connectionRequirements, SamNotifier samNotifier,
      SamCacheStateHandler samCacheStateHandler, ConnectionLogger connectionLogger,
      SamRequestPayloadCreator samRequestPayloadCreator,
      SamHpResponseComposer samHpResponseComposer,
      SamHpRequestCreatorFactory samHpRequestCreatorFactory) {
    return new SamInitializationOperation(hpMaxPdus, connectionRequirements, samNotifier, samCacheStateHandler, connectionLogger, samRequestPayloadCreator, samHpResponseComposer, samHpRequestCreatorFactory);
  }
}
