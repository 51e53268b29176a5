/*
 * Supplies FdaInformationBottomSheetViewModel instances to Dagger; get and newInstance each build
 * a fresh view model with no arguments, while create returns one shared factory object.
 */
package app.ixsaria.android.ui.support.fdainformation;

import dagger.internal.Factory;

public final class FdaInformationBottomSheetViewModel_Factory implements Factory<FdaInformationBottomSheetViewModel> {
  @Override
  public FdaInformationBottomSheetViewModel get() {
    return newInstance();
  }

  public static FdaInformationBottomSheetViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FdaInformationBottomSheetViewModel newInstance() {
    return new FdaInformationBottomSheetViewModel();
  }

  /**
   * The holder defers building the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final FdaInformationBottomSheetViewModel_Factory INSTANCE = new FdaInformationBottomSheetViewModel_Factory();
  }
}
