/*
 * Dagger Factory that assembles an InfoAccessRepository from four injected dependencies: an
 * InfoAccessPoint, an InfoAccessXmlParserFactory, a DimensionRepositoryFactory and an
 * InfoAccessLogger. Each field holds a Provider, and get resolves all four before handing them to
 * newInstance, which calls the repository constructor. Nothing is cached here, so each get builds
 * a new repository.
 */
package com.galvemex.mobilecore.device.infodb;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoAccessRepository_Factory implements Factory<InfoAccessRepository> {
  private final Provider<InfoAccessPoint> infoAccessPointProvider;

  private final Provider<InfoAccessXmlParserFactory> infoAccessXmlParserFactoryProvider;

  private final Provider<DimensionRepositoryFactory> dimensionRepositoryFactoryProvider;

  /**
   * Named loggerProvider but typed to InfoAccessLogger, the wrapper built by
   * InfoAccessLogger_Factory, not the raw Logger.
   */
  private final Provider<InfoAccessLogger> loggerProvider;

  public InfoAccessRepository_Factory(Provider<InfoAccessPoint> infoAccessPointProvider,
      Provider<InfoAccessXmlParserFactory> infoAccessXmlParserFactoryProvider,
      Provider<DimensionRepositoryFactory> dimensionRepositoryFactoryProvider,
      Provider<InfoAccessLogger> loggerProvider) {
    this.infoAccessPointProvider = infoAccessPointProvider;
    this.infoAccessXmlParserFactoryProvider = infoAccessXmlParserFactoryProvider;
    this.dimensionRepositoryFactoryProvider = dimensionRepositoryFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InfoAccessRepository get() {
    // Providers are resolved left to right in constructor-parameter order, so an exception from an
    // earlier provider stops the later ones from being asked.
    return newInstance(infoAccessPointProvider.get(), infoAccessXmlParserFactoryProvider.get(), dimensionRepositoryFactoryProvider.get(), loggerProvider.get());
  }

  public static InfoAccessRepository_Factory create(
      Provider<InfoAccessPoint> infoAccessPointProvider,
      Provider<InfoAccessXmlParserFactory> infoAccessXmlParserFactoryProvider,
      Provider<DimensionRepositoryFactory> dimensionRepositoryFactoryProvider,
      Provider<InfoAccessLogger> loggerProvider) {
    return new InfoAccessRepository_Factory(infoAccessPointProvider, infoAccessXmlParserFactoryProvider, dimensionRepositoryFactoryProvider, loggerProvider);
  }

  public static InfoAccessRepository newInstance(InfoAccessPoint infoAccessPoint,
      InfoAccessXmlParserFactory infoAccessXmlParserFactory,
      DimensionRepositoryFactory dimensionRepositoryFactory, InfoAccessLogger logger) {
    return new InfoAccessRepository(infoAccessPoint, infoAccessXmlParserFactory, dimensionRepositoryFactory, logger);
  }
}
