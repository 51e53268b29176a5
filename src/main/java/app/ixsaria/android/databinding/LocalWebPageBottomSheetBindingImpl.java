/*
 * Concrete binding for the local web page bottom sheet: it captures the three views and keeps the
 * close button's click handling in step with the view model's close event. Changes set bits in
 * mDirtyFlags (0x1 close event value, 0x2 view model, 0x4 full invalidation) and request a rebind,
 * and executeBindings consumes those bits. Nothing is bound to the WebView or the container, so
 * each pass only re-reads the close event and re-applies it to the button.
 */
package app.ixsaria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ixsaria.android.R;

public class LocalWebPageBottomSheetBindingImpl extends LocalWebPageBottomSheetBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The WebView is located by its resource id and stored at index 2 rather than found by a
    // binding tag, which is why only the other two views have their tags cleared.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webview, 2);
  }

  private long mDirtyFlags = -1L;

  public LocalWebPageBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 the container, 1 the close button, 2 the WebView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LocalWebPageBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageButton) bindings[1]
        , (android.webkit.WebView) bindings[2]
    );
    this.containerLayout.setTag(null);
    this.localWebPageCloseIb.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets 0x4 alone; because the 0x7 mask covers it, the constructor's call guarantees one
      // first pass that wires the close button.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 74 is the only variable this layout accepts; other ids report false.
    if (74 == variableId) {
      setViewModel((app.ixsaria.android.ui.privacynotice.LocalWebPageViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable final app.ixsaria.android.ui.privacynotice.LocalWebPageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelCloseClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object,
            fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelCloseClickedLE(
      app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelCloseClickedLE, int fieldId) {
    // Only field id 0 is treated as a value change worth a rebind; other ids return false.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing the flags in one locked step lets concurrent setters queue a new pass
      // rather than lose their bit.
      mDirtyFlags = 0;
    }
    app.ixsaria.android.ui.privacynotice.LocalWebPageViewModel viewModel = mViewModel;
    // read viewModel.closeClickedLE
    app.ixsaria.ui.common.utils.ClickLiveEvent viewModelCloseClickedLE = null;

    if ((dirtyFlags & 0x7L) != 0) {

      // read viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // read viewModel.closeClickedLE.getValue()
      kotlin.Unit viewModelCloseClickedLEGetValue = null;
      if (viewModelJavaLangObjectNull) {

        viewModelCloseClickedLE = viewModel.getCloseClickedLE();
      }
      boolean viewModelCloseClickedLEJavaLangObjectNull = false;

      // Called with null when there is no view model or no event, which releases any previous
      // observation.
      updateLiveDataRegistration(0, viewModelCloseClickedLE);

      // The close event's value is read only when both the view model and the event are non-null.
      if (viewModelJavaLangObjectNull) {

        viewModelCloseClickedLEJavaLangObjectNull = (viewModelCloseClickedLE) != (null);
        if (viewModelCloseClickedLEJavaLangObjectNull) {

          viewModelCloseClickedLEGetValue = viewModelCloseClickedLE.getValue();
        }
      }
    }
    // Any of the three bits leads here, so the click handler is re-applied on every pass, with
    // null when there is no view model.
    if ((dirtyFlags & 0x7L) != 0) {
      app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(
          this.localWebPageCloseIb, viewModelCloseClickedLE);
    }
  }
}
