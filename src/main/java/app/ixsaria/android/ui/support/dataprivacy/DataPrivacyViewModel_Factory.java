/*
 * Supplies DataPrivacyViewModel through one shared factory whose get builds a new view model on
 * every call.
 */
package app.ixsaria.android.ui.support.dataprivacy;

import dagger.internal.Factory;

public final class DataPrivacyViewModel_Factory implements Factory<DataPrivacyViewModel> {
  @Override
  public DataPrivacyViewModel get() {
    return newInstance();
  }

  public static DataPrivacyViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataPrivacyViewModel newInstance() {
    return new DataPrivacyViewModel();
  }

  /**
   * Holder class builds the shared factory lazily, on the first create call.
   */
  private static final class InstanceHolder {
    static final DataPrivacyViewModel_Factory INSTANCE = new DataPrivacyViewModel_Factory();
  }
}
