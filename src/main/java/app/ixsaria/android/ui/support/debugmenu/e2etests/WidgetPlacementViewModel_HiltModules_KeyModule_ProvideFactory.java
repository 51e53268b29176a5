/*
 * Supplies the boolean from KeyModule.provide to Dagger through one shared factory. Both get and
 * the static provide forward to that method, so each call returns true.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests;

import dagger.internal.Factory;

public final class WidgetPlacementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WidgetPlacementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WidgetPlacementViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, on the first create call, when the holder class loads.
     */
    static final WidgetPlacementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetPlacementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
