/*
 * Holds the class name string used as BindsModule's lazy map key. The typed static field keeps the
 * view model class referenced.
 */
package app.ixsaria.android.ui.home.startrequisite;

public final class StartRequisiteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StartRequisiteViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.startrequisite.StartRequisiteViewModel" ;
}
