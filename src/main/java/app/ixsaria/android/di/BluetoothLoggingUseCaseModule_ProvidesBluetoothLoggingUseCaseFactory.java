/*
 * Creates a BluetoothLoggingUseCase from a Context, an ExceptionLogger, a BluetoothAdapter and a
 * CoroutineScope through BluetoothLoggingUseCaseModule.INSTANCE. get() resolves the four providers
 * on each call and passes them on through the static providesBluetoothLoggingUseCase; the
 * constructor and create only store providers. The class keeps no built use case, so whether
 * callers share one instance depends on the providers and the module.
 */
package app.ixsaria.android.di;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.logging.BluetoothLoggingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BluetoothLoggingUseCaseModule_ProvidesBluetoothLoggingUseCaseFactory implements Factory<BluetoothLoggingUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * No provider is queried here, so building the factory does not touch the adapter or the scope.
   */
  public BluetoothLoggingUseCaseModule_ProvidesBluetoothLoggingUseCaseFactory(
      Provider<Context> contextProvider, Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public BluetoothLoggingUseCase get() {
    // Context, logger, adapter and scope are resolved left to right in the static method's
    // parameter order.
    return providesBluetoothLoggingUseCase(contextProvider.get(), exceptionLoggerProvider.get(), bluetoothAdapterProvider.get(), scopeProvider.get());
  }

  public static BluetoothLoggingUseCaseModule_ProvidesBluetoothLoggingUseCaseFactory create(
      Provider<Context> contextProvider, Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new BluetoothLoggingUseCaseModule_ProvidesBluetoothLoggingUseCaseFactory(contextProvider, exceptionLoggerProvider, bluetoothAdapterProvider, scopeProvider);
  }

  /**
   * Lets callers that already hold all four values build the use case without a factory.
   */
  public static BluetoothLoggingUseCase providesBluetoothLoggingUseCase(Context context,
      ExceptionLogger exceptionLogger, BluetoothAdapter bluetoothAdapter, CoroutineScope scope) {
    // Only the module's result is null-checked, raising a NullPointerException if it is null; the
    // arguments pass through unchecked.
    return Preconditions.checkNotNullFromProvides(BluetoothLoggingUseCaseModule.INSTANCE.providesBluetoothLoggingUseCase(context, exceptionLogger, bluetoothAdapter, scope));
  }
}
