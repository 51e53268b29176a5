/*
 * Declares the binding contract for a bottom sheet that shows a local web page. It exposes the
 * container layout, close button and WebView as final fields and holds the bound
 * LocalWebPageViewModel. Concrete subclasses supply setViewModel. The static inflate and bind
 * overloads all resolve to the local_web_page_bottom_sheet layout, either inflating it or wrapping
 * an existing view, and the non-deprecated forms fill in the default binding component.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;
import app.ixsaria.android.ui.privacynotice.LocalWebPageViewModel;

public abstract class LocalWebPageBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageButton localWebPageCloseIb;

  @NonNull
  public final WebView webview;

  @Bindable
  protected LocalWebPageViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected LocalWebPageBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, ImageButton localWebPageCloseIb, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.localWebPageCloseIb = localWebPageCloseIb;
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable LocalWebPageViewModel viewModel);

  @Nullable
  public LocalWebPageViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before any view model is set.
    return mViewModel;
  }

  @NonNull
  public static LocalWebPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalWebPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths pass the same layout id, so the returned binding always matches
    // local_web_page_bottom_sheet.
    return ViewDataBinding.<LocalWebPageBottomSheetBinding>inflateInternal(inflater, R.layout.local_web_page_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LocalWebPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalWebPageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves placement of the root to the
    // caller.
    return ViewDataBinding.<LocalWebPageBottomSheetBinding>inflateInternal(inflater, R.layout.local_web_page_bottom_sheet, null, false, component);
  }

  @NonNull
  public static LocalWebPageBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalWebPageBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (LocalWebPageBottomSheetBinding)bind(component, view, R.layout.local_web_page_bottom_sheet);
  }
}
