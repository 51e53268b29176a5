/*
 * Keeps the switch, progress bar and label in step with two LiveData values of AutoOnViewModel. A
 * 64-bit dirty mask records what changed: setViewModel, invalidateAll and the LiveData callbacks
 * through onFieldChange each set a bit and request a rebind. executeBindings later takes and
 * clears the mask and refreshes only the views whose inputs are dirty. The checked value drives
 * the switch's checked state. The enabled value drives whether the switch and label are enabled
 * and whether the progress bar is visible.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.phonak.dsapp.R;

public class FragmentAutoOnBindingImpl extends FragmentAutoOnBinding {

    /**
     * This layout has no included layouts, so there are no includes to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array: the toolbar fragment, image and body text
        // get slots 4 to 6. mapBindings fills slots 0 to 3 for the root and the views that carry
        // binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_fragment, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.bodyTextView, 6);
    }

    public FragmentAutoOnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots cover the root plus the six views that the constructor hands to the
        // parent class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAutoOnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields observed: switchChecked in slot 0 and
        // switchEnabled in slot 1. The array indices here must match the slots assigned in the
        // static map.
        super(bindingComponent, root, 2
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            );
        // Resets the tags on the four views in slots 0 to 3. It then tags the root with this
        // binding, so the binding can be found again from the view.
        this.autoOnSwitch.setTag(null);
        this.coordinator.setTag(null);
        this.progress.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even before a view
        // model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. It lies inside both masks, 0xd and 0xe, so both
                // update branches in executeBindings run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether from a LiveData change, a new view model or an
            // invalidation, means the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable ID for viewModel, the same ID that setViewModel passes to
        // notifyPropertyChanged. Any other ID leaves the binding unchanged and returns false,
        // telling the caller this layout has no such variable.
        if (3 == variableId) {
            setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.autoon.AutoOnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.phonak.dsapp.views.hearingaids.autoon.AutoOnViewModel ViewModel) {
        // Bit 0x4 lies in both 0xd and 0xe, so a new view model makes both LiveData values be read
        // and registered again. The field is written before the flag is set, so the rebind sees
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for switchChecked and 1
        // for switchEnabled. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwitchChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSwitchEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwitchChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSwitchChecked, int fieldId) {
        // Field ID 0 stands for a change of the whole value, and only that case sets bit 0x1. That
        // bit falls under 0xd alone, so only the checked state is applied again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSwitchEnabled, int fieldId) {
        // Bit 0x2 falls under 0xe alone, so this refreshes only the enabled states and the
        // progress visibility.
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
        // The mask is copied and zeroed under the lock, so changes that arrive while views are
        // updating set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSwitchChecked = null;
        boolean viewModelSwitchCheckedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSwitchEnabled = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchEnabledViewInt4Int0 = 0;
        com.galvemex.phonak.dsapp.views.hearingaids.autoon.AutoOnViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchEnabled = false;

        // 0xf covers all four input bits. If none is set, nothing needs to be read from the model.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.switchChecked
                            viewModelSwitchChecked = viewModel.getSwitchChecked();
                        }
                        // Observes the current switchChecked LiveData in slot 0, replacing any
                        // earlier registration. With no view model, null is registered and
                        // safeUnbox turns the missing value into false.
                        updateLiveDataRegistration(0, viewModelSwitchChecked);

                        // read ViewModel.switchChecked.getValue()
                        viewModelSwitchCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSwitchChecked != null ? viewModelSwitchChecked.getValue() : null);
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.switchEnabled
                            viewModelSwitchEnabled = viewModel.getSwitchEnabled();
                        }
                        // Same for switchEnabled in slot 1, so a change to it arrives in
                        // onFieldChange with localFieldId 1.
                        updateLiveDataRegistration(1, viewModelSwitchEnabled);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.switchEnabled.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSwitchEnabled != null ? viewModelSwitchEnabled.getValue() : null);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchEnabled) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.switchEnabled.getValue()) ? 4 : 0
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchEnabledViewInt4Int0 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchEnabled) ? (4) : (0));
                }
        }
        // Example: a switchChecked callback sets 0x1. Since 0x1 & 0xd is nonzero but 0x1 & 0xe is
        // zero, only the checked state is written.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoOnSwitch, viewModelSwitchCheckedGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The switch and the label textView2 follow the same enabled value, so they are
            // disabled and enabled together.
            this.autoOnSwitch.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchEnabled);
            // An enabled value of true yields 4, View.INVISIBLE, which hides the progress bar.
            // false yields 0, View.VISIBLE, so the progress bar shows while the switch is
            // disabled.
            this.progress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchEnabledViewInt4Int0);
            this.textView2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelSwitchEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.switchChecked
        flag 1 (0x2L): viewModel.switchEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.switchEnabled.getValue()) ? 4 : 0, false
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.switchEnabled.getValue()) ? 4 : 0, true
    flag mapping end*/
}
