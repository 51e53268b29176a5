/*
 * Supplies FileStorageFactory from a FileStorageModule object plus four provided values: Context,
 * ExceptionLogger, a CoroutineScope and a CoroutineDispatcher. The other modules in this package
 * are reached through a static INSTANCE. This one is instead held as a field and passed into the
 * static provideFileStorageFactory. So whoever calls create or the constructor must supply the
 * module object.
 */
package app.ixsaria.data.di;

import android.content.Context;

import app.ixsaria.data.repositories.local.FileStorageFactory;
import app.ixsaria.domain.logger.ExceptionLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class FileStorageModule_ProvideFileStorageFactoryFactory implements Factory<FileStorageFactory> {
  /**
   * This one module object serves every get call, so any state it keeps is shared by every
   * FileStorageFactory it produces.
   */
  private final FileStorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FileStorageModule_ProvideFileStorageFactoryFactory(FileStorageModule module,
      Provider<Context> contextProvider, Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FileStorageFactory get() {
    // Resolves the four providers on each call, in the order the module method takes them, and
    // passes the stored module along with them.
    return provideFileStorageFactory(module, contextProvider.get(), exceptionLoggerProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  public static FileStorageModule_ProvideFileStorageFactoryFactory create(
      FileStorageModule module, Provider<Context> contextProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FileStorageModule_ProvideFileStorageFactoryFactory(module, contextProvider, exceptionLoggerProvider, scopeProvider, dispatcherProvider);
  }

  /**
   * Static so a caller holding the module and ready values can build the result without any
   * providers.
   */
  public static FileStorageFactory provideFileStorageFactory(FileStorageModule instance,
      Context context, ExceptionLogger exceptionLogger, CoroutineScope scope,
      CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileStorageFactory(context, exceptionLogger, scope, dispatcher));
  }
}
