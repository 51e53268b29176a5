/*
 * Turns a GlanceAppWidgetManager into a WidgetPinningManager for Dagger. get() pulls the manager
 * from its provider and hands it to E2ETestsModule.INSTANCE, whose result must be non-null. Its
 * input type is the output type of the GlanceAppWidgetManager factory in this package.
 */
package app.ixsaria.android.di;

import androidx.glance.appwidget.GlanceAppWidgetManager;

import app.ixsaria.domain.models.debug.e2etests.WidgetPinningManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class E2ETestsModule_ProvideWidgetManagerFactory implements Factory<WidgetPinningManager> {
  /**
   * Nothing is requested from this provider until get() runs.
   */
  private final Provider<GlanceAppWidgetManager> glanceAppWidgetManagerProvider;

  public E2ETestsModule_ProvideWidgetManagerFactory(
      Provider<GlanceAppWidgetManager> glanceAppWidgetManagerProvider) {
    this.glanceAppWidgetManagerProvider = glanceAppWidgetManagerProvider;
  }

  @Override
  public WidgetPinningManager get() {
    return provideWidgetManager(glanceAppWidgetManagerProvider.get());
  }

  public static E2ETestsModule_ProvideWidgetManagerFactory create(
      Provider<GlanceAppWidgetManager> glanceAppWidgetManagerProvider) {
    return new E2ETestsModule_ProvideWidgetManagerFactory(glanceAppWidgetManagerProvider);
  }

  /**
   * Static route for callers that already hold a manager, skipping the provider; a null module
   * result raises NullPointerException.
   */
  public static WidgetPinningManager provideWidgetManager(GlanceAppWidgetManager glanceAppWidgetManager) {
    return Preconditions.checkNotNullFromProvides(E2ETestsModule.INSTANCE.provideWidgetManager(glanceAppWidgetManager));
  }
}
