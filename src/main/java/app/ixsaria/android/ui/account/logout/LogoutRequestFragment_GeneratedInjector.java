/*
 * Single-method interface that an implementing component fulfils to inject a LogoutRequestFragment
 * with its dependencies.
 */
package app.ixsaria.android.ui.account.logout;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface LogoutRequestFragment_GeneratedInjector {
  void injectLogoutRequestFragment(LogoutRequestFragment logoutRequestFragment);
}
