/*
 * Serves KeyModule's constant true as a boxed Boolean factory by delegating to KeyModule.provide.
 */
package app.ixsaria.android.ui.support.remote.finish;

import dagger.internal.Factory;

public final class RemoteSupportFinishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Stateless, so one shared instance is returned, created by the holder class on first use.
   */
  public static RemoteSupportFinishViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemoteSupportFinishViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RemoteSupportFinishViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteSupportFinishViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
