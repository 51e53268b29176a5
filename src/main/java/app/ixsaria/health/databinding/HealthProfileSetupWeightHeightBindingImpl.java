/*
 * Binds the weight-and-height setup screen to a HealthProfileTourViewModel. It observes six
 * LiveData values: the two input strings, the two metric-unit flags, the input-valid flag and the
 * done click event. It pushes them into the text fields, the unit toggle groups and the done
 * button. Changes are recorded as bits in mDirtyFlags: setViewModel, the per-field change handlers
 * and invalidateAll set bits and request a rebind, and executeBindings later reads and clears
 * them, refreshing only the views whose bits are set. Clicks on the two input containers come back
 * through _internalCallbackOnClick and open the height or weight dialog on the current view model.
 */
package app.ixsaria.health.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

/**
 * Implementing the click Listener interface lets the two container listeners created in the
 * constructor report back into _internalCallbackOnClick with their source id.
 */
public class HealthProfileSetupWeightHeightBindingImpl extends HealthProfileSetupWeightHeightBinding implements app.ixsaria.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes are registered here, so slot 13 arrives as a plain View that the constructor
        // wraps with ScreenContentSmallGuidelinesBinding.bind.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 14 to 18 of the 19-entry
        // bindings array, after the bound views in slots 0 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setup_weight_height_title_tv, 14);
        sViewsWithIds.put(R.id.setup_weight_height_height_description_tv, 15);
        sViewsWithIds.put(R.id.height_input_underline_view, 16);
        sViewsWithIds.put(R.id.setup_weight_height_weight_description_tv, 17);
        sViewsWithIds.put(R.id.weight_input_underline_view, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Stays null when no view was found for slot 13 in the inflated layout.
     */
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView13;
    /**
     * Source id 1; a click reaches _internalCallbackOnClick and opens the height dialog.
     */
    @Nullable
    private final android.view.View.OnClickListener mHeightContainerCallback;
    /**
     * Source id 2; a click reaches _internalCallbackOnClick and opens the weight dialog.
     */
    @Nullable
    private final android.view.View.OnClickListener mWeightContainerCallback;

    /**
     * Bit meanings: 0x1 current height, 0x2 height-metric flag, 0x4 weight-metric flag, 0x8 done
     * click event, 0x10 input-valid flag, 0x20 current weight, 0x40 the viewModel variable, 0x80
     * full refresh. The flags are read and written under synchronized(this), and the constructor's
     * invalidateAll replaces the initial -1 with 0x80.
     */
    private long mDirtyFlags = -1L;

    public HealthProfileSetupWeightHeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 19 is the size of the bindings array, covering slots 0 to 18 that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HealthProfileSetupWeightHeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching ids 0 to 5 in onFieldChange and the
        // updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[18]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tags removes the layout's binding marker tags from each bound view;
        // setRootTag then tags the root so the binding can be looked up from it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object childIncludeBinding13 = bindings[13];
        this.mboundView13 = childIncludeBinding13 != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View)childIncludeBinding13) : null;
        this.setupWeightHeightCmSelectionBtn.setTag(null);
        this.setupWeightHeightContainerLl.setTag(null);
        this.setupWeightHeightDoneBtn.setTag(null);
        this.setupWeightHeightFtSelectionBtn.setTag(null);
        this.setupWeightHeightHeightGroup.setTag(null);
        this.setupWeightHeightHeightInput.setTag(null);
        this.setupWeightHeightKgSelectionBtn.setTag(null);
        this.setupWeightHeightLbsSelectionBtn.setTag(null);
        this.setupWeightHeightWeightGroup.setTag(null);
        this.setupWeightHeightWeightInput.setTag(null);
        this.setupWeightWeightContainerLl.setTag(null);
        setRootTag(root);
        // listeners
        mHeightContainerCallback = new app.ixsaria.health.generated.callback.OnClickListener(this, 1);
        mWeightContainerCallback = new app.ixsaria.health.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings also sets the unit content
        // descriptions and the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x80, so this one bit refreshes all views.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x80 after invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((app.ixsaria.health.healthprofile.HealthProfileTourViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.ixsaria.health.healthprofile.HealthProfileTourViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask except the full-refresh one. A new view model therefore
            // re-reads and re-registers all six LiveData values and re-fetches both update
            // functions, but does not reattach the click listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so each
        // case casts the object to the LiveData type registered at that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentHeightLD((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsUsingHeightMetricLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsUsingWeightMetricLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDoneClickLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 4 :
                return onChangeViewModelIsWeightHeightInputValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentWeightLD((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentHeightLD(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentHeightLD, int fieldId) {
        // Only whole-value change notifications (BR._all) count; returning true makes the caller
        // request a rebind, which picks up bit 0x1 in the 0xc1 branches.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUsingHeightMetricLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsUsingHeightMetricLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 feeds the 0xc2 branches that choose the checked height unit button.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUsingWeightMetricLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsUsingWeightMetricLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 feeds the 0xc4 branches that choose the checked weight unit button.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneClickLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelDoneClickLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 feeds the 0xc8 branches that rebind the done button's click event.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsWeightHeightInputValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsWeightHeightInputValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 feeds the 0xd0 branches that enable or disable the done button.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentWeightLD(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentWeightLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20 feeds the 0xe0 branches that set the weight text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the view model is null: null text, the done button disabled, and the
        // ft and lbs buttons chosen, since a false flag picks those ids.
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentHeightLD = null;
        java.lang.String viewModelCurrentHeightLDGetValue = null;
        int viewModelIsUsingHeightMetricLDBooleanTrueHeightFtSelectionBtnElse = 0;
        boolean viewModelIsUsingHeightMetricLDViewModelValue = false;
        java.lang.Boolean viewModelIsUsingHeightMetricLDGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsUsingHeightMetricLD = null;
        app.ixsaria.health.healthprofile.HealthProfileTourViewModel viewModel = mViewModel;
        kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> viewModelWeightUpdate = null;
        kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> viewModelHeightUpdate = null;
        kotlin.Unit viewModelDoneClickLEGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsUsingWeightMetricLD = null;
        java.lang.String viewModelCurrentWeightLDGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsWeightHeightInputValid = null;
        java.lang.Boolean viewModelIsWeightHeightInputValidGetValue = null;
        boolean viewModelIsWeightHeightInputValidViewModelValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentWeightLD = null;
        java.lang.Boolean viewModelIsUsingWeightMetricLDGetValue = null;
        boolean viewModelIsUsingWeightMetricLDViewModelValue = false;
        int viewModelIsUsingWeightMetricLDBooleanTrueWeightKgSelectionBtnElse = 0;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewModelDoneClickLE = null;

        // 0xff covers every base bit; the unit-choice bits from 0x100 to 0x800 are only added to
        // the local copy inside this block.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs when the height text, the view model or a full refresh is dirty.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentHeightLD
                        viewModelCurrentHeightLD = viewModel.getCurrentHeightLD();
                    }
                    // Registers this LiveData at slot 0 in place of any earlier one; passing null,
                    // as when viewModel is null, stops observing that slot.
                    updateLiveDataRegistration(0, viewModelCurrentHeightLD);


                    if (viewModelCurrentHeightLD != null) {
                        // read viewModel.currentHeightLD.getValue()
                        viewModelCurrentHeightLDGetValue = viewModelCurrentHeightLD.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isUsingHeightMetricLD
                        viewModelIsUsingHeightMetricLD = viewModel.isUsingHeightMetricLD();
                    }
                    updateLiveDataRegistration(1, viewModelIsUsingHeightMetricLD);


                    if (viewModelIsUsingHeightMetricLD != null) {
                        // read viewModel.isUsingHeightMetricLD.getValue()
                        viewModelIsUsingHeightMetricLDGetValue = viewModelIsUsingHeightMetricLD.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUsingHeightMetricLD.getValue())
                    viewModelIsUsingHeightMetricLDViewModelValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUsingHeightMetricLDGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelIsUsingHeightMetricLDViewModelValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUsingHeightMetricLD.getValue()) ? @id/setup_weight_height_cm_selection_btn : @id/setup_weight_height_ft_selection_btn
                viewModelIsUsingHeightMetricLDBooleanTrueHeightFtSelectionBtnElse = ((viewModelIsUsingHeightMetricLDViewModelValue) ? (R.id.setup_weight_height_cm_selection_btn) : (R.id.setup_weight_height_ft_selection_btn));
            }
            // The two update functions are not observed, so they are re-read only when the view
            // model changes or on a full refresh.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.weightUpdate
                        viewModelWeightUpdate = viewModel.getWeightUpdate();
                        // read viewModel.heightUpdate
                        viewModelHeightUpdate = viewModel.getHeightUpdate();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isUsingWeightMetricLD
                        viewModelIsUsingWeightMetricLD = viewModel.isUsingWeightMetricLD();
                    }
                    updateLiveDataRegistration(2, viewModelIsUsingWeightMetricLD);


                    if (viewModelIsUsingWeightMetricLD != null) {
                        // read viewModel.isUsingWeightMetricLD.getValue()
                        viewModelIsUsingWeightMetricLDGetValue = viewModelIsUsingWeightMetricLD.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUsingWeightMetricLD.getValue())
                    viewModelIsUsingWeightMetricLDViewModelValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUsingWeightMetricLDGetValue);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelIsUsingWeightMetricLDViewModelValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUsingWeightMetricLD.getValue()) ? @id/setup_weight_height_kg_selection_btn : @id/setup_weight_height_lbs_selection_btn
                viewModelIsUsingWeightMetricLDBooleanTrueWeightKgSelectionBtnElse = ((viewModelIsUsingWeightMetricLDViewModelValue) ? (R.id.setup_weight_height_kg_selection_btn) : (R.id.setup_weight_height_lbs_selection_btn));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.doneClickLE
                        viewModelDoneClickLE = viewModel.getDoneClickLE();
                    }
                    // The event object is observed at slot 3, and the same object is what gets
                    // handed to the done button below.
                    updateLiveDataRegistration(3, viewModelDoneClickLE);


                    if (viewModelDoneClickLE != null) {
                        // read viewModel.doneClickLE.getValue()
                        viewModelDoneClickLEGetValue = viewModelDoneClickLE.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isWeightHeightInputValid
                        viewModelIsWeightHeightInputValid = viewModel.isWeightHeightInputValid();
                    }
                    updateLiveDataRegistration(4, viewModelIsWeightHeightInputValid);


                    if (viewModelIsWeightHeightInputValid != null) {
                        // read viewModel.isWeightHeightInputValid.getValue()
                        viewModelIsWeightHeightInputValidGetValue = viewModelIsWeightHeightInputValid.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWeightHeightInputValid.getValue())
                    viewModelIsWeightHeightInputValidViewModelValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsWeightHeightInputValidGetValue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentWeightLD
                        viewModelCurrentWeightLD = viewModel.getCurrentWeightLD();
                    }
                    updateLiveDataRegistration(5, viewModelCurrentWeightLD);


                    if (viewModelCurrentWeightLD != null) {
                        // read viewModel.currentWeightLD.getValue()
                        viewModelCurrentWeightLDGetValue = viewModelCurrentWeightLD.getValue();
                    }
            }
        }
        // One-time setup after invalidateAll: content descriptions from the ICU measure units,
        // plus the container click listeners.
        if ((dirtyFlags & 0x80L) != 0) {

            app.ixsaria.health.bindingadapters.UnitDimensionAdapterKt.contentDescriptionMeasureUnit(this.setupWeightHeightCmSelectionBtn, android.icu.util.MeasureUnit.CENTIMETER);
            this.setupWeightHeightContainerLl.setOnClickListener(mHeightContainerCallback);
            app.ixsaria.health.bindingadapters.UnitDimensionAdapterKt.contentDescriptionMeasureUnit(this.setupWeightHeightFtSelectionBtn, android.icu.util.MeasureUnit.FOOT);
            app.ixsaria.health.bindingadapters.UnitDimensionAdapterKt.contentDescriptionMeasureUnit(this.setupWeightHeightKgSelectionBtn, android.icu.util.MeasureUnit.KILOGRAM);
            app.ixsaria.health.bindingadapters.UnitDimensionAdapterKt.contentDescriptionMeasureUnit(this.setupWeightHeightLbsSelectionBtn, android.icu.util.MeasureUnit.POUND);
            this.setupWeightWeightContainerLl.setOnClickListener(mWeightContainerCallback);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.setupWeightHeightDoneBtn.setEnabled(viewModelIsWeightHeightInputValidViewModelValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The whole ClickLiveEvent is passed, not its current value, so the adapter gets the
            // event source itself.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.setupWeightHeightDoneBtn, viewModelDoneClickLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives the cm or ft button id chosen from the height-metric flag.
            app.ixsaria.health.bindingadapters.ToggleBindingAdaptersKt.checkedButton(this.setupWeightHeightHeightGroup, viewModelIsUsingHeightMetricLDBooleanTrueHeightFtSelectionBtnElse);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Each group gets its update function together with the id of its metric button, cm
            // for height and kg for weight.
            app.ixsaria.health.bindingadapters.ToggleBindingAdaptersKt.metricUpdates(this.setupWeightHeightHeightGroup, viewModelHeightUpdate, R.id.setup_weight_height_cm_selection_btn);
            app.ixsaria.health.bindingadapters.ToggleBindingAdaptersKt.metricUpdates(this.setupWeightHeightWeightGroup, viewModelWeightUpdate, R.id.setup_weight_height_kg_selection_btn);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // A null value, as before the view model is set, is passed through as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.setupWeightHeightHeightInput, viewModelCurrentHeightLDGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Receives the kg or lbs button id chosen from the weight-metric flag.
            app.ixsaria.health.bindingadapters.ToggleBindingAdaptersKt.checkedButton(this.setupWeightHeightWeightGroup, viewModelIsUsingWeightMetricLDBooleanTrueWeightKgSelectionBtnElse);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.setupWeightHeightWeightInput, viewModelCurrentWeightLDGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                app.ixsaria.health.healthprofile.HealthProfileTourViewModel viewModel = mViewModel;
                // A click that arrives before a view model is set does nothing.
                if (viewModel != null) {
                    viewModel.showHeightDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                app.ixsaria.health.healthprofile.HealthProfileTourViewModel viewModel = mViewModel;
                // Same guard for the weight container's source id 2.
                if (viewModel != null) {
                    viewModel.showWeightDialog();
                }
                break;
            }
        }
    }
}
