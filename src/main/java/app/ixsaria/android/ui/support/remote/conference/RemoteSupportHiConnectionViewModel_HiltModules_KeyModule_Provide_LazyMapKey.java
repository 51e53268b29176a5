/*
 * Holds the view model's fully qualified class name as the lazy class key for the KeyModule set
 * entry, next to a field typed as the view model.
 */
package app.ixsaria.android.ui.support.remote.conference;

public final class RemoteSupportHiConnectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.remote.conference.RemoteSupportHiConnectionViewModel";

  static RemoteSupportHiConnectionViewModel keepFieldType;
}
