/*
 * Supplies AgeDialogDelegate instances through one shared factory object.
 */
package app.ixsaria.health.healthprofile;

import dagger.internal.Factory;

public final class AgeDialogDelegate_Factory implements Factory<AgeDialogDelegate> {
  @Override
  public AgeDialogDelegate get() {
    return newInstance();
  }

  public static AgeDialogDelegate_Factory create() {
    // The holder class creates the single factory on first use; get still builds a new delegate on
    // every call.
    return InstanceHolder.INSTANCE;
  }

  public static AgeDialogDelegate newInstance() {
    return new AgeDialogDelegate();
  }

  private static final class InstanceHolder {
    static final AgeDialogDelegate_Factory INSTANCE = new AgeDialogDelegate_Factory();
  }
}
