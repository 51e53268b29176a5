/*
 * Declares the entry point that injects dependencies into a CreateAccountFragment.
 */
package app.ixsaria.android.ui.account;

public interface CreateAccountFragment_GeneratedInjector {
  void injectCreateAccountFragment(CreateAccountFragment createAccountFragment);
}
