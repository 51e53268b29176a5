/*
 * Holds the fully qualified class name used as RemoteSupportConferenceViewModel's lazy key in the
 * ViewModel map binding.
 */
package app.ixsaria.android.ui.support.remote.conference;

public final class RemoteSupportConferenceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RemoteSupportConferenceViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.remote.conference.RemoteSupportConferenceViewModel";
}
