/*
 * A Dagger factory that produces Libs. Each get() takes a Context from its provider and passes it
 * to AboutLibrariesModule.provideLibs.
 */
package app.ixsaria.android.di;

import android.content.Context;

import com.mikepenz.aboutlibraries.Libs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AboutLibrariesModule_ProvideLibsFactory implements Factory<Libs> {
  private final Provider<Context> contextProvider;

  public AboutLibrariesModule_ProvideLibsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Libs get() {
    return provideLibs(contextProvider.get());
  }

  public static AboutLibrariesModule_ProvideLibsFactory create(Provider<Context> contextProvider) {
    return new AboutLibrariesModule_ProvideLibsFactory(contextProvider);
  }

  public static Libs provideLibs(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // Libs.
    return Preconditions.checkNotNullFromProvides(AboutLibrariesModule.INSTANCE.provideLibs(context));
  }
}
