/*
 * Creates AccessibilityInformationProvider objects from an injected Android Context. The context
 * is resolved on each get(), and each call builds a new object.
 */
package app.ixsaria.android.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccessibilityInformationProvider_Factory implements Factory<AccessibilityInformationProvider> {
  private final Provider<Context> contextProvider;

  public AccessibilityInformationProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessibilityInformationProvider get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the context provider without calling it.
   */
  public static AccessibilityInformationProvider_Factory create(
      Provider<Context> contextProvider) {
    return new AccessibilityInformationProvider_Factory(contextProvider);
  }

  /**
   * Constructs directly from a Context already in hand, bypassing the provider.
   */
  public static AccessibilityInformationProvider newInstance(Context context) {
    return new AccessibilityInformationProvider(context);
  }
}
