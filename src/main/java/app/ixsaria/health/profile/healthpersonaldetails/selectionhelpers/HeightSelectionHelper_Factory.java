/*
 * Supplies HeightSelectionHelper objects to Dagger through one shared factory; each get call
 * builds a new helper with its no-argument constructor.
 */
package app.ixsaria.health.profile.healthpersonaldetails.selectionhelpers;

import dagger.internal.Factory;

public final class HeightSelectionHelper_Factory implements Factory<HeightSelectionHelper> {
  @Override
  public HeightSelectionHelper get() {
    return newInstance();
  }

  public static HeightSelectionHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeightSelectionHelper newInstance() {
    return new HeightSelectionHelper();
  }

  /**
   * The holder class creates the shared factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final HeightSelectionHelper_Factory INSTANCE = new HeightSelectionHelper_Factory();
  }
}
