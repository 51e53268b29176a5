/*
 * A Dagger factory for a PackageRepository that gets a Context from its provider on each get() and
 * passes it to AndroidPackageRepositoryModule.INSTANCE. The module's result is checked and never
 * returned as null.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.domain.repositories.PackageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidPackageRepositoryModule_ProvideAndroidPackageRepositoryFactory implements Factory<PackageRepository> {
  private final Provider<Context> contextProvider;

  public AndroidPackageRepositoryModule_ProvideAndroidPackageRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageRepository get() {
    // A new Context is requested on every call; this factory stores no repository.
    return provideAndroidPackageRepository(contextProvider.get());
  }

  public static AndroidPackageRepositoryModule_ProvideAndroidPackageRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new AndroidPackageRepositoryModule_ProvideAndroidPackageRepositoryFactory(contextProvider);
  }

  public static PackageRepository provideAndroidPackageRepository(Context context) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(AndroidPackageRepositoryModule.INSTANCE.provideAndroidPackageRepository(context));
  }
}
