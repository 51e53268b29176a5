/*
 * Binds the cleaning reminder layout to a CleaningReminderViewModel. The LiveData weeksText fills
 * a text view, switchChecked sets a switch, and frequencySectionVisibility sets the visibility of
 * a section and one more view. The plain isEasyLineApp flag hides the how-to link and another text
 * view. setViewModel, LiveData callbacks and invalidateAll set bits in mDirtyFlags under the
 * instance lock, and executeBindings consumes them to refresh only the affected views.
 * isEasyLineApp is not observed, so it is re-read only when the view model is set or all bindings
 * are invalidated.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.phonak.dsapp.BR;
import com.galvemex.phonak.dsapp.R;

public class FragmentCleaningReminderBindingImpl extends FragmentCleaningReminderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Only the toolbar container has an id without a bound expression. Its slot 7 follows bound
   * slots 0 to 6, giving the 8 slots requested in the constructor.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_fragment, 7);
  }

  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  @NonNull
  private final android.view.View mboundView4;

  @NonNull
  private final android.widget.TextView mboundView5;

  public FragmentCleaningReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentCleaningReminderBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 observable slots match LiveData slots 0 to 2, used for weeksText, switchChecked and
    // frequencySectionVisibility.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (androidx.fragment.app.FragmentContainerView) bindings[7]
        );
    this.cleaningRemiderHowToLinkTv.setTag(null);
    this.cleaningReminderFrequencySectionLl.setTag(null);
    this.cleaningReminderNotificationSwt.setTag(null);
    this.cleaningReminderWeeksTv.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // Invalidate all field first time
    invalidateAll();
  }

  /**
   * 0x10 is set by no other method, and every update check in executeBindings includes it, so the
   * next pass refreshes all six bound views.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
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

  /**
   * Only id 3 is accepted; other ids return false without touching the binding.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 3 is the id of the viewModel variable
    if (3 == variableId) {
      setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.cleaningreminder.CleaningReminderViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x8 is in every mask, including 0x18 for isEasyLineApp. A new view model therefore causes
   * all three LiveData to be re-registered and the plain flag to be re-read.
   */
  @Override
  public void setViewModel(
      @Nullable com.galvemex.phonak.dsapp.views.hearingaids.cleaningreminder.CleaningReminderViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  /**
   * Slots 0, 1 and 2 map to bits 0x1, 0x2 and 0x4. Each handler sets its bit only for BR._all and
   * otherwise returns false, as does any unknown slot.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelWeeksText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      }
      case 1: {
        return onChangeViewModelSwitchChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      }
      case 2: {
        return onChangeViewModelFrequencySectionVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelWeeksText(
      androidx.lifecycle.LiveData<java.lang.String> ViewModelWeeksText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSwitchChecked(
      androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSwitchChecked, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFrequencySectionVisibility(
      androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFrequencySectionVisibility,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Reads and re-registers the LiveData whose bits, 0x8 or 0x10 are set, then applies the results
   * to the views under the same masks.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock keeps bits raised during this pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelSwitchChecked = false;
    androidx.lifecycle.LiveData<java.lang.String> viewModelWeeksText = null;
    java.lang.String viewModelWeeksTextGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelFrequencySectionVisibility = null;
    java.lang.Integer viewModelFrequencySectionVisibilityGetValue = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelFrequencySectionVisibilityGetValue = 0;
    int viewModelIsEasyLineAppViewGONEViewVISIBLE = 0;
    com.galvemex.phonak.dsapp.views.hearingaids.cleaningreminder.CleaningReminderViewModel viewModel = mViewModel;
    int viewModelIsEasyLineAppViewGONEViewVISIBLEInt8View = 0;
    boolean viewModelIsEasyLineApp = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSwitchChecked1 = null;
    java.lang.Boolean viewModelSwitchChecked1GetValue = null;

    if ((dirtyFlags & 0x1fL) != 0) {

      // 0x19 is 0x10 | 0x8 | 0x1. The masks 0x1a and 0x1c swap in 0x2 and 0x4, and 0x18 keeps only
      // the view model and invalidate bits.
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          // read viewModel.weeksText
          viewModelWeeksText = viewModel.getWeeksText();
        }
        updateLiveDataRegistration(0, viewModelWeeksText);

        // A missing LiveData leaves the text null, and null is then passed to setText.
        if (viewModelWeeksText != null) {
          // read viewModel.weeksText.getValue()
          viewModelWeeksTextGetValue = viewModelWeeksText.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          // read viewModel.switchChecked
          viewModelSwitchChecked1 = viewModel.getSwitchChecked();
        }
        updateLiveDataRegistration(1, viewModelSwitchChecked1);

        if (viewModelSwitchChecked1 != null) {
          // read viewModel.switchChecked.getValue()
          viewModelSwitchChecked1GetValue = viewModelSwitchChecked1.getValue();
        }
        // read safe_unbox(viewModel.switchChecked.getValue())
        viewModelSwitchChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSwitchChecked1GetValue);
      }
      // safeUnbox maps a null Integer to 0, which is View.VISIBLE, so with no view model or value
      // the section is shown.
      if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
          // read viewModel.frequencySectionVisibility
          viewModelFrequencySectionVisibility = viewModel.getFrequencySectionVisibility();
        }
        updateLiveDataRegistration(2, viewModelFrequencySectionVisibility);

        if (viewModelFrequencySectionVisibility != null) {
          // read viewModel.frequencySectionVisibility.getValue()
          viewModelFrequencySectionVisibilityGetValue = viewModelFrequencySectionVisibility.getValue();
        }
        // read safe_unbox(viewModel.frequencySectionVisibility.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelFrequencySectionVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFrequencySectionVisibilityGetValue);
      }
      // isEasyLineApp has no LiveData bit. With a null view model it stays false, and the two
      // views are VISIBLE.
      if ((dirtyFlags & 0x18L) != 0) {

        if (viewModel != null) {
          // read viewModel.isEasyLineApp
          viewModelIsEasyLineApp = viewModel.isEasyLineApp();
        }
        if ((dirtyFlags & 0x18L) != 0) {
          if (viewModelIsEasyLineApp) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }


        // read viewModel.isEasyLineApp ? View.GONE : View.VISIBLE
        viewModelIsEasyLineAppViewGONEViewVISIBLE = (viewModelIsEasyLineApp) ? android.view.View.GONE : android.view.View.VISIBLE;
        // read viewModel.isEasyLineApp ? View.GONE : View.VISIBLE
        viewModelIsEasyLineAppViewGONEViewVISIBLEInt8View = (viewModelIsEasyLineApp) ? android.view.View.GONE : android.view.View.VISIBLE;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x1cL) != 0) {
      // The Integer is passed straight to setVisibility, so the view model has to supply
      // View.VISIBLE, INVISIBLE or GONE. The same value goes to mboundView4.
      this.cleaningReminderFrequencySectionLl.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFrequencySectionVisibilityGetValue);
      this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFrequencySectionVisibilityGetValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.cleaningRemiderHowToLinkTv.setVisibility(viewModelIsEasyLineAppViewGONEViewVISIBLE);
      this.mboundView5.setVisibility(viewModelIsEasyLineAppViewGONEViewVISIBLEInt8View);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // A missing value unboxes to false, which leaves the switch unchecked.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cleaningReminderNotificationSwt, viewModelSwitchChecked);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cleaningReminderWeeksTv, viewModelWeeksTextGetValue);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.weeksText
      flag 1 (0x2L): viewModel.switchChecked
      flag 2 (0x4L): viewModel.frequencySectionVisibility
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): viewModel.isEasyLineApp ? View.GONE : View.VISIBLE
      flag 6 (0x40L): viewModel.isEasyLineApp ? View.GONE : View.VISIBLE
  flag mapping end*/
}
