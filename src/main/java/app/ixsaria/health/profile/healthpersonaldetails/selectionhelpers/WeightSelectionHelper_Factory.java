/*
 * Supplies WeightSelectionHelper objects to Dagger through one shared factory; each get call
 * builds a new helper with its no-argument constructor.
 */
package app.ixsaria.health.profile.healthpersonaldetails.selectionhelpers;

import dagger.internal.Factory;

public final class WeightSelectionHelper_Factory implements Factory<WeightSelectionHelper> {
  @Override
  public WeightSelectionHelper get() {
    return newInstance();
  }

  public static WeightSelectionHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WeightSelectionHelper newInstance() {
    return new WeightSelectionHelper();
  }

  /**
   * The holder class creates the shared factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final WeightSelectionHelper_Factory INSTANCE = new WeightSelectionHelper_Factory();
  }
}
