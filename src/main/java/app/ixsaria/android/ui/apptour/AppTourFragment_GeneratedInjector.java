/*
 * Single-method interface through which an implementing component injects an AppTourFragment.
 */
package app.ixsaria.android.ui.apptour;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface AppTourFragment_GeneratedInjector {
  void injectAppTourFragment(AppTourFragment appTourFragment);
}
