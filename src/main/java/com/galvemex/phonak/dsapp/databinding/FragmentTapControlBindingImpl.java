/*
 * Connects the tap-control fragment layout to a TapControlViewModel. Its views and three included
 * sub-layouts are located once at construction, and later changes are tracked as bits in
 * mDirtyFlags. setViewModel, invalidateAll and LiveData or child notifications arriving through
 * onFieldChange set bits and request a rebind. executeBindings then takes the bits, reads
 * progressIndicatorHidden and updates the progress bar and content scroll view. The view model,
 * lifecycle owner, invalidation and pending-binding checks are all passed on to the three included
 * bindings, so they stay in step with this one.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.phonak.dsapp.R;

public class FragmentTapControlBindingImpl extends FragmentTapControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all. Slot 3, the LinearLayout, hosts three included layouts that
        // go into slots 4, 5 and 6 in the order of the name, slot and layout arrays, so those
        // three arrays must stay aligned.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, 
            new String[] {"layout_tap_control_streaming", "layout_tap_control_custom_action", "layout_tap_control_sensitivity"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_tap_control_streaming, R.layout.layout_tap_control_custom_action, R.layout.layout_tap_control_sensitivity});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar container is found by its id rather than by a binding tag, and it lands in
        // slot 7, the last of the eight.
        sViewsWithIds.put(R.id.toolbar_fragment, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.galvemex.phonak.dsapp.databinding.LayoutTapControlStreamingBinding mboundView31;

    public FragmentTapControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an Object[8] indexed by the slot numbers
        // above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTapControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of local observable fields, matching the cases 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[1]
            , (com.galvemex.phonak.dsapp.databinding.LayoutTapControlCustomActionBinding) bindings[5]
            , (com.galvemex.phonak.dsapp.databinding.LayoutTapControlSensitivityBinding) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.galvemex.phonak.dsapp.databinding.LayoutTapControlStreamingBinding) bindings[4];
        // The streaming include is held only in the private mboundView31, while the other two
        // includes are fields of the base class; all three are registered as contained by this
        // binding.
        setContainedBinding(this.mboundView31);
        this.progress.setTag(null);
        setContainedBinding(this.tapControlCustomActions);
        setContainedBinding(this.tapControlSensitivity);
        this.tcfContentScv.setTag(null);
        setRootTag(root);
        // Starts with a full pass: invalidateAll replaces the all-ones initial flags with 0x10, a
        // bit that is part of every mask tested in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It is assigned rather than ORed, which drops any
                // bits already pending, since a full pass covers them.
                mDirtyFlags = 0x10L;
        }
        mboundView31.invalidateAll();
        tapControlCustomActions.invalidateAll();
        tapControlSensitivity.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (tapControlCustomActions.hasPendingBindings()) {
            return true;
        }
        if (tapControlSensitivity.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, and it is routed to setViewModel. Any other id returns
        // false so the caller knows it was not handled.
        if (3 == variableId) {
            setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the view model as replaced, and on its own it makes both the 0x19 and 0x18
            // masks fire on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed down so the included bindings observe their LiveData under
        // the same owner.
        mboundView31.setLifecycleOwner(lifecycleOwner);
        tapControlCustomActions.setLifecycleOwner(lifecycleOwner);
        tapControlSensitivity.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observed object sits in: 0 for the progress LiveData
        // registered in executeBindings, 1 and 2 for the custom-action and sensitivity bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressIndicatorHidden((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTapControlCustomActions((com.galvemex.phonak.dsapp.databinding.LayoutTapControlCustomActionBinding) object, fieldId);
            case 2 :
                return onChangeTapControlSensitivity((com.galvemex.phonak.dsapp.databinding.LayoutTapControlSensitivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressIndicatorHidden(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgressIndicatorHidden, int fieldId) {
        // Only field id 0 sets a bit. Any other id returns false and asks for no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeTapControlCustomActions(com.galvemex.phonak.dsapp.databinding.LayoutTapControlCustomActionBinding TapControlCustomActions, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeTapControlSensitivity(com.galvemex.phonak.dsapp.databinding.LayoutTapControlSensitivityBinding TapControlSensitivity, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelProgressIndicatorHiddenBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressIndicatorHiddenViewModel = null;
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;
        float ifHiddenViewmodelProgressIndicatorHiddenViewModelFloat0450ViewModelFloat10 = 0f;
        int viewModelProgressIndicatorHiddenViewModelGet = 0;

        // 0x19 is 0x10 | 0x8 | 0x1, so a full refresh, a new view model or a change of
        // progressIndicatorHidden each re-read the value.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.progressIndicatorHidden
                    viewModelProgressIndicatorHiddenViewModel = viewModel.getProgressIndicatorHidden();
                }
                // Re-registers local field 0 on the current LiveData, or drops the observer when
                // the view model is null, so later value changes come back through onFieldChange.
                updateLiveDataRegistration(0, viewModelProgressIndicatorHiddenViewModel);


                // With no view model or a null value the flag stays false, since safeUnbox turns
                // null into false.
                if (viewModelProgressIndicatorHiddenViewModel != null) {
                    // read viewModel.progressIndicatorHidden.getValue()
                    viewModelProgressIndicatorHiddenBoolean = ViewDataBinding.safeUnbox(viewModelProgressIndicatorHiddenViewModel.getValue());
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelProgressIndicatorHiddenBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.progressIndicatorHidden ? 1.0f : 0.45f
                ifHiddenViewmodelProgressIndicatorHiddenViewModelFloat0450ViewModelFloat10 = ((viewModelProgressIndicatorHiddenBoolean) ? (1.0f) : (0.45f));
                // read viewModel.progressIndicatorHidden ? View.INVISIBLE : View.VISIBLE
                viewModelProgressIndicatorHiddenViewModelGet = ((viewModelProgressIndicatorHiddenBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // 0x18 is 0x10 | 0x8: the view model is pushed to the three includes only on a full
        // refresh or a new view model, not when just the progress value changes.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView31.setViewModel(viewModel);
            this.tapControlCustomActions.setViewModel(viewModel);
            this.tapControlSensitivity.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: progressIndicatorHidden true gives INVISIBLE and alpha 1.0, while false
            // gives VISIBLE and alpha 0.45, so the content dims while the spinner shows. INVISIBLE
            // keeps the bar's space in the layout.
            this.progress.setVisibility(viewModelProgressIndicatorHiddenViewModelGet);
            // View.setAlpha exists only from API level 11, hence the guard.
            if(getBuildSdkInt() >= 11) {

                    this.tcfContentScv.setAlpha(ifHiddenViewmodelProgressIndicatorHiddenViewModelFloat0450ViewModelFloat10);
            }
        }
        // Runs any pending bindings of the includes in the same pass, whatever the flags here.
        executeBindingsOn(mboundView31);
        executeBindingsOn(tapControlCustomActions);
        executeBindingsOn(tapControlSensitivity);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
