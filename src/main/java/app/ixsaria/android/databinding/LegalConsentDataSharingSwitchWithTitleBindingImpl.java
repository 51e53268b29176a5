/*
 * Carries the bound inputs into the switch row's views, tracking what changed in a bit set of
 * dirty flags. Each setter stores its value, ORs in its flag under the instance lock, fires a
 * property-change notification and requests a rebind. The two LiveData inputs are also registered
 * in observable slots 0 and 1, so later value changes reach onFieldChange and set the same flags.
 * executeBindings takes and clears the flags, then updates only the views whose masks match. Every
 * mask includes 0x20, so a full invalidation refreshes every view, and the constructor ends with
 * one so the first pass binds all of them.
 */
package app.ixsaria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

public class LegalConsentDataSharingSwitchWithTitleBindingImpl extends LegalConsentDataSharingSwitchWithTitleBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // dirty flags:
  // 0x1 = isContentEnabledLD
  // 0x2 = switchCheckedLD
  // 0x4 = onCheckedChanged
  // 0x8 = switchText
  // 0x10 = explanationText
  // 0x20 = all bindings invalidated
  // 0x40 / 0x80 = isContentEnabledLD.getValue() is null / not null
  private long mDirtyFlags = -1L;

  /**
   * Resolves the layout's three views into an array before handing it to the private constructor:
   * index 0 is the root layout, 1 the switch and 2 the text.
   */
  public LegalConsentDataSharingSwitchWithTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LegalConsentDataSharingSwitchWithTitleBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 2 reserves one observable slot for each LiveData input.
    super(bindingComponent, root, 2
        , (com.google.android.material.materialswitch.MaterialSwitch) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Tags are cleared once the views are mapped, and the root tag is then pointed at this
    // binding.
    this.legalconsentDataSharingSwt.setTag(null);
    this.legalconsentDataSharingTv.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Overwrites the flags instead of ORing them: 0x20 alone is enough, because every update mask in
   * executeBindings includes it.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit means some view is out of date until executeBindings takes and clears the flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (44 == variableId) {
      setOnCheckedChanged((android.widget.CompoundButton.OnCheckedChangeListener) variable);
    }
    else if (28 == variableId) {
      setIsContentEnabledLD((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
    }
    else if (64 == variableId) {
      setSwitchCheckedLD((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
    }
    else if (65 == variableId) {
      setSwitchText((java.lang.String) variable);
    }
    else if (16 == variableId) {
      setExplanationText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnCheckedChanged(@Nullable android.widget.CompoundButton.OnCheckedChangeListener OnCheckedChanged) {
    this.mOnCheckedChanged = OnCheckedChanged;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  public void setIsContentEnabledLD(@Nullable LiveData<Boolean> IsContentEnabledLD) {
    // Swaps the LiveData watched in slot 0 before the field is stored, so value changes on a
    // previous source stop marking this binding dirty.
    updateLiveDataRegistration(0, (LiveData<Boolean>) IsContentEnabledLD);
    this.mIsContentEnabledLD = IsContentEnabledLD;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  public void setSwitchCheckedLD(@Nullable LiveData<Boolean> SwitchCheckedLD) {
    // Slot 1 holds the checked-state source, and the swap works the same way as for slot 0.
    updateLiveDataRegistration(1, (LiveData<Boolean>) SwitchCheckedLD);
    this.mSwitchCheckedLD = SwitchCheckedLD;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  public void setSwitchText(@Nullable String SwitchText) {
    this.mSwitchText = SwitchText;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  public void setExplanationText(@Nullable String ExplanationText) {
    this.mExplanationText = ExplanationText;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each observable slot to its handler. Returning true lets the base class schedule a
    // rebind; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIsContentEnabledLD((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeSwitchCheckedLD((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIsContentEnabledLD(LiveData<Boolean> IsContentEnabledLD, int fieldId) {
    // Only a change reported with field id 0 marks the enabled state dirty; any other id is
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSwitchCheckedLD(LiveData<Boolean> SwitchCheckedLD, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the flags and clears them under the lock, so a setter that runs while
    // views are updating sets fresh bits for the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads each input once, so the whole pass works from one set of values.
    android.widget.CompoundButton.OnCheckedChangeListener onCheckedChanged = mOnCheckedChanged;
    androidx.lifecycle.LiveData<Boolean> isContentEnabledLD = mIsContentEnabledLD;
    androidx.lifecycle.LiveData<Boolean> switchCheckedLD = mSwitchCheckedLD;
    java.lang.String switchText = mSwitchText;
    java.lang.String explanationText = mExplanationText;
    java.lang.Boolean isContentEnabledLDGetValue = null;
    int isContentEnabledLDJavaLangObjectNull = 0;
    java.lang.Boolean switchCheckedLDGetValue = null;
    boolean switchCheckedLDSafeUnbox = false;

    // 0x23 is the two LiveData flags plus 0x20, so LiveData values are read only when one of them
    // needs applying.
    if ((dirtyFlags & 0x23L) != 0) {

      if ((dirtyFlags & 0x21L) != 0) {
        // read isContentEnabledLD.getValue()
        isContentEnabledLDGetValue = (isContentEnabledLD != null) ? isContentEnabledLD.getValue() : null;

        // Records whether an enabled value is present, so the branch that applies it can tell a
        // stored false from a missing value.
        isContentEnabledLDJavaLangObjectNull = ((isContentEnabledLDGetValue) != (null)) ? 1 : 0;
        if((dirtyFlags & 0x21L) != 0) {
          if(isContentEnabledLDJavaLangObjectNull != 0) {
            {
              dirtyFlags |= 0x80L;
            }
          }
          else {
            {
              dirtyFlags |= 0x40L;
            }
          }
        }
      }

      // safeUnbox turns a null value, or a null LiveData, into false, so a missing checked state
      // unchecks the switch.
      if ((dirtyFlags & 0x22L) != 0) {
        // read switchCheckedLD.getValue()
        switchCheckedLDGetValue = (switchCheckedLD != null) ? switchCheckedLD.getValue() : null;

        // read androidx.databinding.ViewDataBinding.safeUnbox(switchCheckedLD.getValue())
        switchCheckedLDSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(switchCheckedLDGetValue);
      }
    }
    // Example: after setSwitchCheckedLD only 0x2 is set. That matches 0x23 and 0x22 but not 0x28,
    // 0x21, 0x24 or 0x30, so only the checked state is reapplied.
    if ((dirtyFlags & 0x22L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.legalconsentDataSharingSwt, switchCheckedLDSafeUnbox);
    }
    // The switch is itself a text view, so its label comes from switchText while the separate text
    // view shows explanationText.
    if ((dirtyFlags & 0x28L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.legalconsentDataSharingSwt, switchText);
    }
    // For example, a stored false gives contentEnabled false, which disables the switch and passes
    // false to the text's alpha update; a null LiveData or a null value gives true.
    if ((dirtyFlags & 0x21L) != 0) {
      // a missing value counts as enabled
      boolean isContentEnabledLDGetValueOrTrue = true;
      if (isContentEnabledLDJavaLangObjectNull != 0) {
        isContentEnabledLDGetValueOrTrue = isContentEnabledLDGetValue.booleanValue();
      }
      boolean contentEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isContentEnabledLDGetValueOrTrue);

      // The switch and the explanation text receive the same flag in the same pass.
      app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setContentEnabled(this.legalconsentDataSharingSwt, contentEnabled);
      app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.updateAlpha(this.legalconsentDataSharingTv, contentEnabled);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      // The null inverse listener means the switch does not write its checked state back to
      // switchCheckedLD; only the supplied listener hears user toggles.
      CompoundButtonBindingAdapter.setListeners(this.legalconsentDataSharingSwt, onCheckedChanged, null);
    }
    // 0x30 fires on explanationText changes or a full invalidation.
    if ((dirtyFlags & 0x30L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.legalconsentDataSharingTv, explanationText);
    }
  }
}
