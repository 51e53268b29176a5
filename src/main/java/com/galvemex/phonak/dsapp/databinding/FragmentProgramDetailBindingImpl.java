/*
 * Keeps five views of the program detail layout in step with the LiveData values of a
 * PresetViewModel: the delete button, the roger group, the roger option text and the two roger
 * status texts. setViewModel and the LiveData change callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the instance lock. For
 * each bit group that is set, it re-reads the LiveData, moves its observer to it and pushes the
 * value into its view. The constructor calls invalidateAll, so the first pass fills every bound
 * view.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel;

public class FragmentProgramDetailBindingImpl extends FragmentProgramDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get fixed slots 6 to 25 in the bindings array. Slots 0 to 5 hold the
        // root and the five expression-bound views, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_fragment, 6);
        sViewsWithIds.put(R.id.fpd_content_scr, 7);
        sViewsWithIds.put(R.id.fpd_display_name_tv, 8);
        sViewsWithIds.put(R.id.display_name, 9);
        sViewsWithIds.put(R.id.btn_edit_clear, 10);
        sViewsWithIds.put(R.id.name_sep, 11);
        sViewsWithIds.put(R.id.fpd_orig_name_grp, 12);
        sViewsWithIds.put(R.id.fpd_orig_name_label_tv, 13);
        sViewsWithIds.put(R.id.original_name, 14);
        sViewsWithIds.put(R.id.fpd_preset_type_label_tv, 15);
        sViewsWithIds.put(R.id.preset_type, 16);
        sViewsWithIds.put(R.id.fpd_base_preset_grp, 17);
        sViewsWithIds.put(R.id.fpd_base_preset_label_tv, 18);
        sViewsWithIds.put(R.id.base_preset, 19);
        sViewsWithIds.put(R.id.orig_name_type_sep, 20);
        sViewsWithIds.put(R.id.fpd_roger_status_left_label_tv, 21);
        sViewsWithIds.put(R.id.fpd_roger_status_right_label_tv, 22);
        sViewsWithIds.put(R.id.roger_option_label_tv, 23);
        sViewsWithIds.put(R.id.roger_sep, 24);
        sViewsWithIds.put(R.id.bottom_spc, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bits 0x1 to 0x10 stand for the five LiveData fields, in onFieldChange order. 0x20 marks a
     * new view model and 0x40 a full invalidation. Starting at -1 sets every bit, so
     * hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentProgramDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, one more than the highest slot index, 25, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentProgramDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching registration slots 0 to 4 in
        // executeBindings. Each cast must match the view type in its slot, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[19]
            , (android.widget.Space) bindings[25]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            );
        // Tags on the root and on the expression-bound views are cleared now that mapBindings has
        // placed them in their slots.
        this.deleteProgramButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rogerGrp.setTag(null);
        this.rogerOption.setTag(null);
        this.rogerStatusLeft.setTag(null);
        this.rogerStatusRight.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to read every property, since no LiveData has fired
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing them in. 0x40 alone is enough, because every
                // bit group tested in executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a pending invalidation, counts as a pending
            // rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is routed to setViewModel. Any other id is ignored and reported with
        // false, so the caller can tell it was not taken.
        if (3 == variableId) {
            setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PresetViewModel ViewModel) {
        // Only bit 0x20 is set, but every LiveData group includes it. So on the next pass all five
        // LiveData fields are re-read and re-registered against the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that the bindable property with id 3 changed, before the
        // rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // slot 3 is the MediatorLiveData for the delete button. Unknown slots return false and
        // trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRogerGroupVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelRogerStatusLeft((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRogerOption((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDeleteButtonVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelRogerStatusRight((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRogerGroupVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRogerGroupVisibility, int fieldId) {
        // fieldId 0 means the value of the LiveData as a whole changed. Only then is bit 0x1
        // marked and true returned, so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRogerStatusLeft(androidx.lifecycle.LiveData<java.lang.String> ViewModelRogerStatusLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRogerOption(androidx.lifecycle.LiveData<java.lang.String> ViewModelRogerOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeleteButtonVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelDeleteButtonVisibility, int fieldId) {
        // Same pattern with bit 0x8, which only the 0x68 group in executeBindings picks up, so
        // only the delete button is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRogerStatusRight(androidx.lifecycle.LiveData<java.lang.String> ViewModelRogerStatusRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared inside the lock. A change that lands while the views
            // are being written then sets a fresh bit and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRogerGroupVisibilityGetValueViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelRogerGroupVisibilityValue = null;
        java.lang.String viewModelRogerStatusLeftValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRogerStatusLeft = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRogerGroupVisibility = null;
        java.lang.Integer viewModelDeleteButtonVisibilityValue = null;
        int viewModelDeleteButtonVisibilityValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRogerOption = null;
        java.lang.String viewModelRogerOptionValue = null;
        java.lang.String viewModelRogerStatusRightValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelDeleteButtonVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRogerStatusRight = null;
        com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel viewModel = mViewModel;

        // 0x7f covers all seven flag bits, so nothing is read from the view model when no bit is
        // set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40, 0x20 and 0x1: a full invalidation, a new view model or a change of
            // rogerGroupVisibility. Example: if only rogerStatusLeft fires, dirtyFlags is 0x2.
            // This block is skipped, and only the 0x62 block and the rogerStatusLeft text update
            // run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rogerGroupVisibility
                        viewModelRogerGroupVisibility = viewModel.getRogerGroupVisibility();
                    }
                    // Moves the observer of slot 0 to the LiveData just read, or drops it when the
                    // model or the LiveData is null. An old model then no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelRogerGroupVisibility);


                    // A missing model or LiveData leaves the value null, which safeUnbox turns
                    // into 0. That integer goes straight to setVisibility, and 0 is View.VISIBLE.
                    if (viewModelRogerGroupVisibility != null) {
                        // read viewModel.rogerGroupVisibility.getValue()
                        viewModelRogerGroupVisibilityValue = viewModelRogerGroupVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.rogerGroupVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRogerGroupVisibilityGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRogerGroupVisibilityValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rogerStatusLeft
                        viewModelRogerStatusLeft = viewModel.getRogerStatusLeft();
                    }
                    updateLiveDataRegistration(1, viewModelRogerStatusLeft);


                    if (viewModelRogerStatusLeft != null) {
                        // read viewModel.rogerStatusLeft.getValue()
                        viewModelRogerStatusLeftValue = viewModelRogerStatusLeft.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rogerOption
                        viewModelRogerOption = viewModel.getRogerOption();
                    }
                    updateLiveDataRegistration(2, viewModelRogerOption);


                    if (viewModelRogerOption != null) {
                        // read viewModel.rogerOption.getValue()
                        viewModelRogerOptionValue = viewModelRogerOption.getValue();
                    }
            }
            // The delete button reads a MediatorLiveData registered in slot 3 and unboxed the same
            // way, so a null value also leaves the button visible.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteButtonVisibility
                        viewModelDeleteButtonVisibility = viewModel.getDeleteButtonVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelDeleteButtonVisibility);


                    if (viewModelDeleteButtonVisibility != null) {
                        // read viewModel.deleteButtonVisibility.getValue()
                        viewModelDeleteButtonVisibilityValue = viewModelDeleteButtonVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.deleteButtonVisibility.getValue())
                    viewModelDeleteButtonVisibilityValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeleteButtonVisibilityValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rogerStatusRight
                        viewModelRogerStatusRight = viewModel.getRogerStatusRight();
                    }
                    updateLiveDataRegistration(4, viewModelRogerStatusRight);


                    if (viewModelRogerStatusRight != null) {
                        // read viewModel.rogerStatusRight.getValue()
                        viewModelRogerStatusRightValue = viewModelRogerStatusRight.getValue();
                    }
            }
        }
        // Views are written only for groups whose bits are set, using the same masks as the reads
        // above, so views whose values did not change keep their current state.
        if ((dirtyFlags & 0x68L) != 0) {

            this.deleteProgramButton.setVisibility(viewModelDeleteButtonVisibilityValueInt);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.rogerGrp.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelRogerGroupVisibilityGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null string, from a missing model or an unset LiveData, is handed to the text
            // adapter as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rogerOption, viewModelRogerOptionValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rogerStatusLeft, viewModelRogerStatusLeftValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rogerStatusRight, viewModelRogerStatusRightValue);
        }
    }
}
