/*
 * Declares the hook through which a ValuePickerDialog receives its injected dependencies.
 */
package app.ixsaria.health.pickerdialog;

public interface ValuePickerDialog_GeneratedInjector {
  void injectValuePickerDialog(ValuePickerDialog valuePickerDialog);
}
