/*
 * Builds AndroidWidgetPinningManager objects for Dagger, taking a GlanceAppWidgetManager from the
 * held provider on each get call. The constructor and create only wrap a provider, while
 * newInstance takes a ready manager directly.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests;

import androidx.glance.appwidget.GlanceAppWidgetManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidWidgetPinningManager_Factory implements Factory<AndroidWidgetPinningManager> {
  private final Provider<GlanceAppWidgetManager> glanceAppWidgetManagerProvider;

  public AndroidWidgetPinningManager_Factory(
      Provider<GlanceAppWidgetManager> glanceAppWidgetManagerProvider) {
    this.glanceAppWidgetManagerProvider = glanceAppWidgetManagerProvider;
  }

  @Override
  public AndroidWidgetPinningManager get() {
    // The provider is asked again on every call, so whether the manager is shared depends on that
    // provider's scope.
    return newInstance(glanceAppWidgetManagerProvider.get());
  }

  public static AndroidWidgetPinningManager_Factory create(
      Provider<GlanceAppWidgetManager> glanceAppWidgetManagerProvider) {
    return new AndroidWidgetPinningManager_Factory(glanceAppWidgetManagerProvider);
  }

  public static AndroidWidgetPinningManager newInstance(GlanceAppWidgetManager glanceAppWidgetManager) {
    return new AndroidWidgetPinningManager(glanceAppWidgetManager);
  }
}
