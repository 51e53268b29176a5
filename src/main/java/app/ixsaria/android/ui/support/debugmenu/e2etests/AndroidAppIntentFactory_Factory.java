/*
 * Builds AndroidAppIntentFactory objects for Dagger with no dependencies, so a single shared
 * factory object is reused.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests;

import dagger.internal.Factory;

public final class AndroidAppIntentFactory_Factory implements Factory<AndroidAppIntentFactory> {
  @Override
  public AndroidAppIntentFactory get() {
    // Each call makes a new object; nothing is cached.
    return newInstance();
  }

  public static AndroidAppIntentFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidAppIntentFactory newInstance() {
    return new AndroidAppIntentFactory();
  }

  /**
   * Loaded on the first create call, holding the one shared factory.
   */
  private static final class InstanceHolder {
    static final AndroidAppIntentFactory_Factory INSTANCE = new AndroidAppIntentFactory_Factory();
  }
}
