/*
 * Fills the three injected fields of a ProductInformationFragment from Dagger providers. The
 * constructor and create only store the providers, so nothing is resolved until injectMembers
 * runs. injectMembers asks each provider for a value and writes it into the fragment. The logger
 * goes first, through the base-class injector, and then the connectivity checker and the event
 * logger go through the static setters below.
 */
package app.ixsaria.android.ui.devices.productinformation;

import dagger.internal.InjectedFieldSignature;

import app.ixsaria.android.ui.BaseComposeFragment_MembersInjector;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductInformationFragment_MembersInjector implements MembersInjector<ProductInformationFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks for the dependency
   * again. Whether that gives the same object depends on how the component binds it.
   */
  private final Provider<AppLogger> loggerProvider;

  private final Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public ProductInformationFragment_MembersInjector(Provider<AppLogger> loggerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loggerProvider = loggerProvider;
    this.internetConnectivityCheckerProvider = internetConnectivityCheckerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static MembersInjector<ProductInformationFragment> create(
      Provider<AppLogger> loggerProvider,
      Provider<InternetConnectivityChecker> internetConnectivityCheckerProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new ProductInformationFragment_MembersInjector(loggerProvider, internetConnectivityCheckerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(ProductInformationFragment instance) {
    // The logger is written through BaseComposeFragment_MembersInjector, the injector for the base
    // fragment type, before the fields declared on this fragment. A provider that throws here
    // stops the call before the later fields are set.
    BaseComposeFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectInternetConnectivityChecker(instance, internetConnectivityCheckerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  /**
   * The annotation names the exact field this setter fills. The direct assignment needs that field
   * to be non-private and visible from this package.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.productinformation.ProductInformationFragment.internetConnectivityChecker")
  public static void injectInternetConnectivityChecker(ProductInformationFragment instance,
      InternetConnectivityChecker internetConnectivityChecker) {
    instance.internetConnectivityChecker = internetConnectivityChecker;
  }

  /**
   * Same pattern as the connectivity-checker setter: a plain field write with no null check.
   * Passing null leaves the fragment's eventLogger null.
   */
  @InjectedFieldSignature("app.ixsaria.android.ui.devices.productinformation.ProductInformationFragment.eventLogger")
  public static void injectEventLogger(ProductInformationFragment instance,
      EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
