/*
 * Supplies a HiProgramNameRepository for Dagger by resolving an Android Context and handing it to
 * ProgramNameRepositoryModule, with a non-null check on the result.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.domain.repositories.HiProgramNameRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProgramNameRepositoryModule_ProvideProgramNameRepositoryFactory implements Factory<HiProgramNameRepository> {
  private final Provider<Context> contextProvider;

  public ProgramNameRepositoryModule_ProvideProgramNameRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HiProgramNameRepository get() {
    // Context is fetched from its provider on each call, so this factory holds no Context of its
    // own between calls.
    return provideProgramNameRepository(contextProvider.get());
  }

  public static ProgramNameRepositoryModule_ProvideProgramNameRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new ProgramNameRepositoryModule_ProvideProgramNameRepositoryFactory(contextProvider);
  }

  public static HiProgramNameRepository provideProgramNameRepository(Context context) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(ProgramNameRepositoryModule.INSTANCE.provideProgramNameRepository(context));
  }
}
