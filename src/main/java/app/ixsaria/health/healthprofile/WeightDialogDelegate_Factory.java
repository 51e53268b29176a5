/*
 * Supplies WeightDialogDelegate instances through a single shared factory; the delegate takes no
 * dependencies.
 */
package app.ixsaria.health.healthprofile;

import dagger.internal.Factory;

public final class WeightDialogDelegate_Factory implements Factory<WeightDialogDelegate> {
  @Override
  public WeightDialogDelegate get() {
    return newInstance();
  }

  public static WeightDialogDelegate_Factory create() {
    // create always returns the same factory, but each get or newInstance call makes a new
    // delegate.
    return InstanceHolder.INSTANCE;
  }

  public static WeightDialogDelegate newInstance() {
    return new WeightDialogDelegate();
  }

  private static final class InstanceHolder {
    static final WeightDialogDelegate_Factory INSTANCE = new WeightDialogDelegate_Factory();
  }
}
