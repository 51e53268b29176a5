/*
 * Supplies the key-set flag for SupportSendLogFileViewModel as a Factory. get and provide both
 * defer to KeyModule.provide, which returns true. create hands out one shared instance kept in a
 * nested holder class, which the JVM initializes on first access.
 */
package app.ixsaria.android.ui.support.logfile;

import dagger.internal.Factory;

public final class SupportSendLogFileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SupportSendLogFileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupportSendLogFileViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SupportSendLogFileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportSendLogFileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
