/*
 * Holds the view model's fully qualified class name, used as its lazy map key, together with a
 * static field of that type.
 */
package app.ixsaria.android.ui.support.debugmenu.findmyhearingaids;

public final class FindMyHearingAidsDebugMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FindMyHearingAidsDebugMenuViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.findmyhearingaids.FindMyHearingAidsDebugMenuViewModel";
}
