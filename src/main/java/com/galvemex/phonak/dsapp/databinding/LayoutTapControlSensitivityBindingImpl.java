/*
 * Drives the tap-sensitivity section of a layout from a TapControlViewModel. It shows or hides the
 * section title, the label and the left and right rows, dims and disables a row whose enabled flag
 * is false, and writes the left and right sensitivity numbers into two text views. Changes are
 * tracked in one long bitmask, mDirtyFlags: setViewModel, invalidateAll and the per-LiveData
 * change handlers set bits in it, and executeBindings takes the mask, clears it under a lock, and
 * re-reads only the LiveData whose own bit, the view-model bit or the full-refresh bit is set.
 * Each LiveData is observed in a fixed local slot from 0 to 6, and onFieldChange maps a slot back
 * to its bit, so slot numbers, bit values and masks must change together.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.phonak.dsapp.R;

public class LayoutTapControlSensitivityBindingImpl extends LayoutTapControlSensitivityBinding {

    /**
     * No included layouts, so mapBindings gets null here and only resolves views inside this
     * layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views listed here are found by resource id and stored at the given index of the bindings
     * array; the constructor passes indices 6 and 7 on to the superclass, so these indices must
     * match the casts there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_sensitivity_left_tap, 6);
        sViewsWithIds.put(R.id.tv_sensitivity_right_tap, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView sensitivityLabel;

    /**
     * Accepts several root views and lets mapBindings fill an 8-slot array, one slot for each
     * index 0 to 7 that the private constructor reads; the array size must grow if a higher index
     * is added.
     */
    public LayoutTapControlSensitivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 8, sIncludes, sViewsWithIds));
    }
    private LayoutTapControlSensitivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // The 7 is the number of observable slots, and it must cover the slot ids 0 to 6 used by
        // updateLiveDataRegistration and onFieldChange. The casts must follow the superclass
        // parameter order, or a view lands in the wrong field or fails with ClassCastException.
        super(bindingComponent, views[0], 7
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Once each bound view is captured, its lookup tag is cleared, so the views no longer
        // carry the markers mapBindings searched for.
        this.leftSection.setTag(null);
        // Index 5 is kept only in this class, because the one thing bound on it is its visibility.
        this.sensitivityLabel = (android.widget.TextView) bindings[5];
        this.sensitivityLabel.setTag(null);
        this.rightSection.setTag(null);
        this.sectionTitle.setTag(null);
        this.tvSensitivityLevelLeftTapValue.setTag(null);
        this.tvSensitivityLevelRightTapValue.setTag(null);
        // Attaches this binding to the roots, so a later lookup from those views returns this
        // instance instead of binding again.
        setRootTag(views);
        // Forces the first executeBindings pass to write every view, even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only bit 8 (0x100) instead of OR-ing. Every mask in executeBindings
                // (0x181, 0x182, 0x184, 0x188, 0x190, 0x1a0, 0x1c0) contains 0x100, so this single
                // bit re-reads every source and rewrites every view.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so a caller setting variables generically can tell the
        // id was not taken; a value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells listeners of the bindable viewModel property that it changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsTapSensitivityEnabledForLeft((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsTapSensitivityEnabledForRight((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRightTapSensitivityConfiguration((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelLeftTapSensitivityConfiguration((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsTapSensitivityAvailableForRight((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsTapSensitivitySectionAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsTapSensitivityAvailableForLeft((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the signal for a whole-value change, marks the bit dirty, and returning true
     * makes the caller schedule a rebind. Any other id is ignored. The six handlers below follow
     * the same pattern with their own bits.
     */
    private boolean onChangeViewModelIsTapSensitivityEnabledForLeft(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsTapSensitivityEnabledForLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTapSensitivityEnabledForRight(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsTapSensitivityEnabledForRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTapSensitivityConfiguration(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelRightTapSensitivityConfiguration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTapSensitivityConfiguration(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelLeftTapSensitivityConfiguration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTapSensitivityAvailableForRight(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTapSensitivityAvailableForRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTapSensitivitySectionAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTapSensitivitySectionAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTapSensitivityAvailableForLeft(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTapSensitivityAvailableForLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being written then sets fresh bits and causes another pass, instead of being wiped out
        // by a clear at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so a concurrent setViewModel cannot mix two
        // models within a single pass.
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;
        // These defaults (null, false, 0) are what a view receives when the view model, its
        // LiveData or the LiveData's value is null.
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsTapSensitivityEnabledForLeft = null;
        boolean viewModelIsTapSensitivityEnabledForLeftGetValue = false;
        int viewModelRightTapSensitivityConfiguration = 0;
        int viewModelLeftTapSensitivityConfigurationInt0 = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsTapSensitivityEnabledForRight = null;
        boolean viewModelIsTapSensitivityEnabledForRightGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelRightTapSensitivityConfiguration1 = null;
        float ViewModelIsTapSensitivityEnabledForLeftBooleanMConditionForViewALPHAViewDEFAULTViewDISABLEDALPHAAleftSectionAndroidAttrColdveryDarkAndroidAttrColhintVeryLight = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelLeftTapSensitivityConfiguration = null;
        float ViewModelIsTapSensitivityEnabledForRightBooleanMConditionForViewALPHAViewDEFAULTViewDISABLEDALPHAArightSectionAndroidAttrColdveryDarkAndroidAttrColhintVeryLight1 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTapSensitivityAvailableForRight = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTapSensitivitySectionAvailable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTapSensitivityAvailableForLeft = null;
        boolean viewModelIsTapSensitivitySectionAvailableGetValue = false;
        int viewModelIsTapSensitivitySectionAvailablesensitivityLabelAndroidVisibilityVISIBLEViewGONE = 0;
        int viewModelIsTapSensitivitySectionAvailableVISIBLEViewGONE = 0;
        int viewModelIsTapSensitivityAvailableForRightViewVISIBLEViewGONE = 0;
        int viewModelIsTapSensitivityAvailableForLeftViewVISIBLEViewGONE = 0;
        boolean viewModelIsTapSensitivityAvailableForLeftGetValue = false;
        boolean viewModelIsTapSensitivityAvailableForRightGetValue = false;

        // 0x1ff covers bits 0 to 8, meaning any source, the view model, or a full refresh; a pass
        // with none of these reads nothing.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is bit 0 (left enabled LiveData), bit 7 (view model) and bit 8 (full refresh).
            if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel != null ? viewModel.isTapSensitivityEnabledForLeft() : null
                    viewModelIsTapSensitivityEnabledForLeft = ((viewModel != null) ? viewModel.isTapSensitivityEnabledForLeft() : null);
                    // Registers the current LiveData, possibly null, in slot 0 and replaces
                    // whatever that slot observed before, so later changes reach onFieldChange
                    // with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelIsTapSensitivityEnabledForLeft);


                    // read viewModel.isTapSensitivityEnabledForLeft().getValue()
                    viewModelIsTapSensitivityEnabledForLeftGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTapSensitivityEnabledForLeft != null ? viewModelIsTapSensitivityEnabledForLeft.getValue() : null);
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelIsTapSensitivityEnabledForLeftGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read ViewModelIsTapSensitivityEnabledForLeft.Boolean ? 1.0f : 0.45f
                    ViewModelIsTapSensitivityEnabledForLeftBooleanMConditionForViewALPHAViewDEFAULTViewDISABLEDALPHAAleftSectionAndroidAttrColdveryDarkAndroidAttrColhintVeryLight = ((viewModelIsTapSensitivityEnabledForLeftGetValue) ? (1.0f) : (0.45f));
            }

            // 0x182 adds bit 1, the right enabled LiveData, to the view-model and full-refresh
            // bits; this mirrors the left branch using slot 1.
            if ((dirtyFlags & 0x182L) != 0) {
                    // read viewModel != null ? viewModel.isTapSensitivityEnabledForRight() : null
                    viewModelIsTapSensitivityEnabledForRight = ((viewModel != null) ? viewModel.isTapSensitivityEnabledForRight() : null);
                    updateLiveDataRegistration(1, viewModelIsTapSensitivityEnabledForRight);


                    // read viewModel.isTapSensitivityEnabledForRight().getValue()
                    viewModelIsTapSensitivityEnabledForRightGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTapSensitivityEnabledForRight != null ? viewModelIsTapSensitivityEnabledForRight.getValue() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelIsTapSensitivityEnabledForRightGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read ViewModelIsTapSensitivityEnabledForRight.Boolean ? 1.0f : 0.45f
                    ViewModelIsTapSensitivityEnabledForRightBooleanMConditionForViewALPHAViewDEFAULTViewDISABLEDALPHAArightSectionAndroidAttrColdveryDarkAndroidAttrColhintVeryLight1 = ((viewModelIsTapSensitivityEnabledForRightGetValue) ? (1.0f) : (0.45f));
            }

            // 0x184 covers the right configuration in slot 2; a null value unboxes to 0, and that
            // 0 is what is passed to setText.
            if ((dirtyFlags & 0x184L) != 0) {
                    // read viewModel != null ? viewModel.getRightTapSensitivityConfiguration() : null
                    viewModelRightTapSensitivityConfiguration1 = ((viewModel != null) ? viewModel.getRightTapSensitivityConfiguration() : null);
                    updateLiveDataRegistration(2, viewModelRightTapSensitivityConfiguration1);


                    // read viewModel.getRightTapSensitivityConfiguration().getValue()
                    viewModelRightTapSensitivityConfiguration = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRightTapSensitivityConfiguration1 != null ? viewModelRightTapSensitivityConfiguration1.getValue() : null);
            }

            // 0x188 covers the left configuration in slot 3, with the same null-to-0 fallback.
            if ((dirtyFlags & 0x188L) != 0) {
                    // read viewModel != null ? viewModel.getLeftTapSensitivityConfiguration() : null
                    viewModelLeftTapSensitivityConfiguration = ((viewModel != null) ? viewModel.getLeftTapSensitivityConfiguration() : null);
                    updateLiveDataRegistration(3, viewModelLeftTapSensitivityConfiguration);


                    // read viewModel.getLeftTapSensitivityConfiguration().getValue()
                    viewModelLeftTapSensitivityConfigurationInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLeftTapSensitivityConfiguration != null ? viewModelLeftTapSensitivityConfiguration.getValue() : null);
            }

            // 0x190 covers right availability in slot 4. When it is false or null, the row becomes
            // GONE, which also frees its layout space.
            if ((dirtyFlags & 0x190L) != 0) {
                    // read viewModel != null ? viewModel.isTapSensitivityAvailableForRight() : null
                    viewModelIsTapSensitivityAvailableForRight = ((viewModel != null) ? viewModel.isTapSensitivityAvailableForRight() : null);
                    updateLiveDataRegistration(4, viewModelIsTapSensitivityAvailableForRight);


                    // read viewModel.isTapSensitivityAvailableForRight().getValue()
                    viewModelIsTapSensitivityAvailableForRightGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTapSensitivityAvailableForRight != null ? viewModelIsTapSensitivityAvailableForRight.getValue() : null);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelIsTapSensitivityAvailableForRightGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ViewModelIsTapSensitivityAvailableForRight.Boolean ? View.VISIBLE : View.GONE
                    viewModelIsTapSensitivityAvailableForRightViewVISIBLEViewGONE = ((viewModelIsTapSensitivityAvailableForRightGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x1a0 covers section availability in slot 5; one value sets the visibility of both
            // the label and the section title, so they always show or hide together.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel != null ? viewModel.isTapSensitivitySectionAvailable() : null
                    viewModelIsTapSensitivitySectionAvailable = ((viewModel != null) ? viewModel.isTapSensitivitySectionAvailable() : null);
                    updateLiveDataRegistration(5, viewModelIsTapSensitivitySectionAvailable);


                    // read viewModel.isTapSensitivitySectionAvailable().getValue()
                    viewModelIsTapSensitivitySectionAvailableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTapSensitivitySectionAvailable != null ? viewModelIsTapSensitivitySectionAvailable.getValue() : null);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelIsTapSensitivitySectionAvailableGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read ViewModelIsTapSensitivitySectionAvailable.Boolean ? View.VISIBLE : View.GONE
                    viewModelIsTapSensitivitySectionAvailableVISIBLEViewGONE = ((viewModelIsTapSensitivitySectionAvailableGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read ViewModelIsTapSensitivitySectionAvailable.Boolean ? View.VISIBLE : View.GONE
                    viewModelIsTapSensitivitySectionAvailablesensitivityLabelAndroidVisibilityVISIBLEViewGONE = ((viewModelIsTapSensitivitySectionAvailableGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x1c0 covers left availability in slot 6 and maps it to VISIBLE or GONE in the same
            // way as the right side.
            if ((dirtyFlags & 0x1c0L) != 0) {
                    // read viewModel != null ? viewModel.isTapSensitivityAvailableForLeft() : null
                    viewModelIsTapSensitivityAvailableForLeft = ((viewModel != null) ? viewModel.isTapSensitivityAvailableForLeft() : null);
                    updateLiveDataRegistration(6, viewModelIsTapSensitivityAvailableForLeft);


                    // read viewModel.isTapSensitivityAvailableForLeft().getValue()
                    viewModelIsTapSensitivityAvailableForLeftGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTapSensitivityAvailableForLeft != null ? viewModelIsTapSensitivityAvailableForLeft.getValue() : null);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelIsTapSensitivityAvailableForLeftGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ViewModelIsTapSensitivityAvailableForLeft.Boolean ? View.VISIBLE : View.GONE
                    viewModelIsTapSensitivityAvailableForLeftViewVISIBLEViewGONE = ((viewModelIsTapSensitivityAvailableForLeftGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view write below is guarded by the same mask as the read that produced its value,
        // so a view is touched only when its own source, the view model or a full refresh is
        // dirty.
        if ((dirtyFlags & 0x181L) != 0) {

            // setAlpha is guarded by the API 11 check because the View method only exists from
            // that level on.
            if (getBuildSdkInt() >= 11) {
                this.leftSection.setAlpha(ViewModelIsTapSensitivityEnabledForLeftBooleanMConditionForViewALPHAViewDEFAULTViewDISABLEDALPHAAleftSectionAndroidAttrColdveryDarkAndroidAttrColhintVeryLight);
            }
            // Enabled state and alpha come from the same boolean, so a disabled row is also dimmed
            // to 0.45.
            this.leftSection.setEnabled(viewModelIsTapSensitivityEnabledForLeftGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // leftSection is driven by two separate LiveData: visibility from slot 6 here, and
            // enabled state and alpha from slot 0 above.
            this.leftSection.setVisibility(viewModelIsTapSensitivityAvailableForLeftViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.sensitivityLabel.setVisibility(viewModelIsTapSensitivitySectionAvailablesensitivityLabelAndroidVisibilityVISIBLEViewGONE);
            // The section title receives the same value as the label, computed from slot 5.
            this.sectionTitle.setVisibility(viewModelIsTapSensitivitySectionAvailableVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            if (getBuildSdkInt() >= 11) {
                // Same API guard and enabled-to-alpha rule as for the left row, using slot 1.
                this.rightSection.setAlpha(ViewModelIsTapSensitivityEnabledForRightBooleanMConditionForViewALPHAViewDEFAULTViewDISABLEDALPHAArightSectionAndroidAttrColdveryDarkAndroidAttrColhintVeryLight1);
            }
            this.rightSection.setEnabled(viewModelIsTapSensitivityEnabledForRightGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Right-row visibility comes from slot 4, separately from its enabled state.
            this.rightSection.setVisibility(viewModelIsTapSensitivityAvailableForRightViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The integer goes to a project setText adapter that takes an int, not to
            // TextView.setText, which would read the int as a resource id.
            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.setText(this.tvSensitivityLevelLeftTapValue, viewModelLeftTapSensitivityConfigurationInt0);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Right value text from slot 2, written only when 0x184 matches.
            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.setText(this.tvSensitivityLevelRightTapValue, viewModelRightTapSensitivityConfiguration);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isTapSensitivityEnabledForLeft()
        flag 1 (0x2L): viewModel.isTapSensitivityEnabledForRight()
        flag 2 (0x4L): viewModel.rightTapSensitivityConfiguration
        flag 3 (0x8L): viewModel.leftTapSensitivityConfiguration
        flag 4 (0x10L): viewModel.isTapSensitivityAvailableForRight()
        flag 5 (0x20L): viewModel.isTapSensitivitySectionAvailable()
        flag 6 (0x40L): viewModel.isTapSensitivityAvailableForLeft()
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): ViewModelIsTapSensitivityAvailableForRight.Boolean ? View.VISIBLE : View.GONE
        flag 10 (0x400L): ViewModelIsTapSensitivityAvailableForRight.Boolean ? View.VISIBLE : View.GONE
        flag 11 (0x800L): ViewModelIsTapSensitivityAvailableForLeft.Boolean ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): ViewModelIsTapSensitivityAvailableForLeft.Boolean ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): ViewModelIsTapSensitivitySectionAvailable.Boolean ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ViewModelIsTapSensitivitySectionAvailable.Boolean ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): ViewModelIsTapSensitivityEnabledForRight.Boolean ? 1.0f : 0.45f
        flag 16 (0x10000L): ViewModelIsTapSensitivityEnabledForRight.Boolean ? 1.0f : 0.45f
        flag 17 (0x20000L): ViewModelIsTapSensitivityEnabledForLeft.Boolean ? 1.0f : 0.45f
        flag 18 (0x40000L): ViewModelIsTapSensitivityEnabledForLeft.Boolean ? 1.0f : 0.45f
    flag mapping end*/
}
