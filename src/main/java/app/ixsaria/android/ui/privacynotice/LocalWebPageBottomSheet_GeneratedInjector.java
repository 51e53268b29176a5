/*
 * Declares the hook a Dagger component implements to inject a LocalWebPageBottomSheet.
 */
package app.ixsaria.android.ui.privacynotice;

public interface LocalWebPageBottomSheet_GeneratedInjector {
  void injectLocalWebPageBottomSheet(LocalWebPageBottomSheet localWebPageBottomSheet);
}
