/*
 * Supplies HeightDialogDelegate instances through a single shared factory; the delegate takes no
 * dependencies.
 */
package app.ixsaria.health.healthprofile;

import dagger.internal.Factory;

public final class HeightDialogDelegate_Factory implements Factory<HeightDialogDelegate> {
  @Override
  public HeightDialogDelegate get() {
    return newInstance();
  }

  public static HeightDialogDelegate_Factory create() {
    // create always returns the same factory, but each get or newInstance call makes a new
    // delegate.
    return InstanceHolder.INSTANCE;
  }

  public static HeightDialogDelegate newInstance() {
    return new HeightDialogDelegate();
  }

  private static final class InstanceHolder {
    static final HeightDialogDelegate_Factory INSTANCE = new HeightDialogDelegate_Factory();
  }
}
