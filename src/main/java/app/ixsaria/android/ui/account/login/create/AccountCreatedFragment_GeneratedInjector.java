/*
 * Declares the one method that an implementing component provides to inject the dependencies of an
 * AccountCreatedFragment.
 */
package app.ixsaria.android.ui.account.login.create;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface AccountCreatedFragment_GeneratedInjector {
  void injectAccountCreatedFragment(AccountCreatedFragment accountCreatedFragment);
}
