/*
 * Turns each bindable setter into one bit of a dirty mask and pushes only the changed values to
 * the views when executeBindings runs. Each setter stores its value, ORs in its bit under the
 * object lock, notifies observers of that property and requests a rebind. executeBindings then
 * swaps the mask for zero and applies each view update whose mask overlaps the captured bits. Bit
 * 0x20 is set by invalidateAll and is part of every update mask, so a full invalidation refreshes
 * every view. Accessibility text, submit handling and the end icon go through binding adapter
 * functions.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ixsaria.health.BR;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HealthPersonalDetailsItemBindingImpl extends HealthPersonalDetailsItemBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x20.
   */
  private long mDirtyFlags = -1L;

  public HealthPersonalDetailsItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects 4 views into an array: index 0 is the root, 1 the input layout, 2 the edit text and
    // 3 the accessibility group, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private HealthPersonalDetailsItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (app.ixsaria.ui.common.utils.AccessibilityGroup) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
    this.accessibilityGroup.setTag(null);
    this.healthPersonalDetailsEditItemEt.setTag(null);
    this.healthPersonalDetailsEditItemInputLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil can return it for that view later.
    setRootTag(root);
    // Schedules the first full pass, so the initial values (null callbacks, false, null strings)
    // reach the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x20 alone already overlaps every update mask in
      // executeBindings.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a setter or invalidateAll has run since executeBindings last cleared the
      // mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Routes a BR variable id to its typed setter and returns false for ids this layout does not
   * declare, changing nothing. The isInputValid branch unboxes, so that variable must be a
   * non-null Boolean, or a NullPointerException is thrown.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.onSubmit == variableId) {
      setOnSubmit((kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>) variable);
    }
    else if (BR.clickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.isInputValid == variableId) {
      setIsInputValid((boolean) variable);
    }
    else if (BR.hint == variableId) {
      setHint((java.lang.String) variable);
    }
    else if (BR.text == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Example: calling only this setter leaves the mask at 0x1, which overlaps just 0x21 (plus
   * 0x3f), so only focusability and the submit listener are updated.
   */
  @Override
  public void setOnSubmit(@Nullable Function1<String, Unit> OnSubmit) {
    this.mOnSubmit = OnSubmit;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onSubmit);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  /**
   * Bit 0x4 overlaps only the 0x24 mask, so this refreshes just the end icon visibility.
   */
  @Override
  public void setIsInputValid(boolean IsInputValid) {
    this.mIsInputValid = IsInputValid;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isInputValid);
    super.requestRebind();
  }

  /**
   * Bit 0x8 overlaps 0x38 and 0x28, so a new hint updates both the accessibility value and the
   * layout hint.
   */
  @Override
  public void setHint(@Nullable String Hint) {
    this.mHint = Hint;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.hint);
    super.requestRebind();
  }

  /**
   * Bit 0x10 overlaps 0x38 and 0x30, so new text updates both the edit text content and the
   * accessibility value.
   */
  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is tracked and there is never a change to
    // act on.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the mask under the lock means a setter called during this pass sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Values are copied to locals once, so every update in this pass uses the same values.
    kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> onSubmit = mOnSubmit;
    android.view.View.OnClickListener clickListener = mClickListener;
    boolean isInputValid = mIsInputValid;
    java.lang.String hint = mHint;
    java.lang.String text = mText;
    boolean onSubmitNotNull = false;

    if ((dirtyFlags & 0x3fL) != 0) {
        // the edit text is focusable only when a submit handler is set
        onSubmitNotNull = (onSubmit) != (null);
    }
    // The accessibility value is built from both hint and text, so it is recomputed when either
    // one changes or on a full invalidation.
    if ((dirtyFlags & 0x38L) != 0) {
        app.ixsaria.health.bindingadapters.AccessibilityBindingAdaptersKt.accessibilityValue(this.accessibilityGroup, hint, text);
    }
    if ((dirtyFlags & 0x21L) != 0) {
        this.healthPersonalDetailsEditItemEt.setFocusable(onSubmitNotNull);
        app.ixsaria.health.bindingadapters.TextInputLayoutBindingAdaptersKt.setOnSubmitListener(this.healthPersonalDetailsEditItemInputLayout, onSubmit);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        this.healthPersonalDetailsEditItemEt.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthPersonalDetailsEditItemEt, text);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        this.healthPersonalDetailsEditItemInputLayout.setHint(hint);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        app.ixsaria.health.bindingadapters.TextInputLayoutBindingAdaptersKt.setEndIconVisibility(this.healthPersonalDetailsEditItemInputLayout, isInputValid, true);
    }
  }
  /* flag mapping
      flag 0 (0x1L): onSubmit
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): isInputValid
      flag 3 (0x8L): hint
      flag 4 (0x10L): text
      flag 5 (0x20L): null
    flag mapping end*/
}
