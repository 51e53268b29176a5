/*
 * Supplies a GlanceAppWidgetManager to Dagger by taking a Context from its provider and passing it
 * to E2ETestsModule.INSTANCE, then rejecting a null result.
 */
package app.ixsaria.android.di;

import android.content.Context;

import androidx.glance.appwidget.GlanceAppWidgetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class E2ETestsModule_ProvideGlanceAppWidgetManagerFactory implements Factory<GlanceAppWidgetManager> {
  private final Provider<Context> contextProvider;

  public E2ETestsModule_ProvideGlanceAppWidgetManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GlanceAppWidgetManager get() {
    // The context provider is queried on each get(), and the factory keeps nothing between calls.
    return provideGlanceAppWidgetManager(contextProvider.get());
  }

  public static E2ETestsModule_ProvideGlanceAppWidgetManagerFactory create(
      Provider<Context> contextProvider) {
    return new E2ETestsModule_ProvideGlanceAppWidgetManagerFactory(contextProvider);
  }

  public static GlanceAppWidgetManager provideGlanceAppWidgetManager(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so no null
    // leaves this method.
    return Preconditions.checkNotNullFromProvides(E2ETestsModule.INSTANCE.provideGlanceAppWidgetManager(context));
  }
}
