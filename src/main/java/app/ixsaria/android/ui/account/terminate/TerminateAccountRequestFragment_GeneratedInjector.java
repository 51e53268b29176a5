/*
 * Declares the one method that an implementing component supplies to inject dependencies into a
 * TerminateAccountRequestFragment.
 */
package app.ixsaria.android.ui.account.terminate;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface TerminateAccountRequestFragment_GeneratedInjector {
  void injectTerminateAccountRequestFragment(
      TerminateAccountRequestFragment terminateAccountRequestFragment);
}
