/*
 * Interface with one method that takes a LoginRequestFragment so that an implementing component
 * can inject its dependencies.
 */
package app.ixsaria.android.ui.account.login;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface LoginRequestFragment_GeneratedInjector {
  void injectLoginRequestFragment(LoginRequestFragment loginRequestFragment);
}
