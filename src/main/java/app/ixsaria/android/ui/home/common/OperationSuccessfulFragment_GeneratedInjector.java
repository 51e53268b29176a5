/*
 * Declares the hook through which a Hilt component injects fields into an
 * OperationSuccessfulFragment.
 */
package app.ixsaria.android.ui.home.common;

public interface OperationSuccessfulFragment_GeneratedInjector {
  void injectOperationSuccessfulFragment(OperationSuccessfulFragment operationSuccessfulFragment);
}
