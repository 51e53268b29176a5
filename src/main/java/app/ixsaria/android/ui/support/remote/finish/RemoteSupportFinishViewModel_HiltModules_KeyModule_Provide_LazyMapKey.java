/*
 * Holds the view model's fully qualified class name as the lazy class key for the KeyModule set
 * entry, next to a view-model-typed field.
 */
package app.ixsaria.android.ui.support.remote.finish;

public final class RemoteSupportFinishViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.remote.finish.RemoteSupportFinishViewModel";

  static RemoteSupportFinishViewModel keepFieldType;
}
