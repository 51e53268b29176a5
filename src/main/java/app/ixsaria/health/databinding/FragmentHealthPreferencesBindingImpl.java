/*
 * Binds the health preferences screen's views to a HealthPreferencesViewModel. The constructor
 * unpacks the inflated view tree into typed fields, and executeBindings pushes view-model values
 * into switches, toggle groups, visibility and click handlers. Each observable the screen depends
 * on owns one bit in mDirtyFlags. Setters and LiveData change notifications set bits and request a
 * rebind, and executeBindings snapshots and clears the bits, then reruns only the blocks whose
 * masks match. User input flows back through three numbered callbacks that forward two switch
 * changes and one click to the view model, while the included toolbar binding is kept in step by
 * forwarding invalidation, pending checks, lifecycle owner and execution to it.
 */
package app.ixsaria.health.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.health.BR;
import app.ixsaria.health.generated.callback.OnCheckedChangeListener;
import app.ixsaria.health.generated.callback.OnClickListener;

/**
 * Implements both callback listener interfaces so the three callback objects built in the
 * constructor can route events back into _internalCallbackOnCheckedChanged and
 * _internalCallbackOnClick by their numeric source id.
 */
public class FragmentHealthPreferencesBindingImpl extends FragmentHealthPreferencesBinding implements app.ixsaria.health.generated.callback.OnCheckedChangeListener.Listener, app.ixsaria.health.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: the view in bindings slot 0 holds
     * health_toolbar_layout, and that include's binding is stored in slot 16 of the 26-slot
     * bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings slots 17 through 25, so mapBindings stores each of those views at
     * that index and the private constructor reads it back by the same index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 matches the size passed to mapBindings in the public constructor, since both
        // describe the same array of slots 0 to 25.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // The three arrays are parallel: layout name, target slot and layout resource, so index 0
        // of each describes the one toolbar include.
        sIncludes.setIncludes(0, 
            new String[] {"health_toolbar_layout"},
            new int[] {16},
            new int[] {app.ixsaria.health.R.layout.health_toolbar_layout});
        // A slot set here has to agree with the index the private constructor casts; for example
        // top_divider_view goes to slot 22, which is passed as the last View argument, and
        // bottom_divider_view to slot 24, passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ixsaria.health.R.id.tap_control_hi_configuration_ll, 17);
        sViewsWithIds.put(app.ixsaria.health.R.id.datatracking_header_tv, 18);
        sViewsWithIds.put(app.ixsaria.health.R.id.datatracking_description_tv, 19);
        sViewsWithIds.put(app.ixsaria.health.R.id.healthpreferences_header_tv, 20);
        sViewsWithIds.put(app.ixsaria.health.R.id.setup_weight_height_height_input, 21);
        sViewsWithIds.put(app.ixsaria.health.R.id.top_divider_view, 22);
        sViewsWithIds.put(app.ixsaria.health.R.id.setup_weight_height_weight_input, 23);
        sViewsWithIds.put(app.ixsaria.health.R.id.bottom_divider_view, 24);
        sViewsWithIds.put(app.ixsaria.health.R.id.setup_weight_height_distance_input, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    /**
     * Binding for the view in slot 15, or null when mapBindings left that slot empty.
     */
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView0;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mCallback24;
    /**
     * This field, mCallback24 above and mCallback26 below are created once in the constructor and
     * installed only in the 0x400 block of executeBindings; their numbers 1, 2 and 3 become the
     * sourceId values the callback methods switch on.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback25;
    private final View.OnClickListener mCallback26;

    /**
     * mapBindings walks root and returns the 26-slot array filled using sIncludes and
     * sViewsWithIds, which the private constructor then unpacks.
     */
    public FragmentHealthPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Fields are assigned from the bindings array before the callbacks are built and before
     * invalidateAll schedules the first executeBindings pass, which reads those fields and
     * installs those callbacks.
     */
    private FragmentHealthPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable field ids this binding tracks, matching cases 0
        // through 8 in onFieldChange; the other arguments hand each slot, cast to its view type,
        // to the superclass.
        super(bindingComponent, root, 9
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[3]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (app.ixsaria.health.databinding.HealthToolbarLayoutBinding) bindings[16]
            , (android.view.View) bindings[22]
            );
        // Views that take binding expressions have their tag reset to null once mapped; views
        // reached only through sViewsWithIds are not reset here.
        this.datatrackingEasterEggEnableView.setTag(null);
        this.datatrackingEasterEggSwitch.setTag(null);
        this.datatrackingSwitch.setTag(null);
        this.healthSettingsLl.setTag(null);
        this.healthpreferencesDeletehealthdataBtn.setTag(null);
        // Slot 15 may be empty, so the nested binding is created only when the view exists.
        this.mboundView0 = bindings[15] != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[15]) : null;
        // Slot 0 is the root ConstraintLayout, the same view whose include entry in sIncludes
        // fills slot 16.
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.setupWeightHeightCmSelectionBtn.setTag(null);
        this.setupWeightHeightDistanceGroup.setTag(null);
        this.setupWeightHeightFtSelectionBtn.setTag(null);
        this.setupWeightHeightHeightGroup.setTag(null);
        this.setupWeightHeightKgSelectionBtn.setTag(null);
        this.setupWeightHeightKmSelectionBtn.setTag(null);
        this.setupWeightHeightLbsSelectionBtn.setTag(null);
        this.setupWeightHeightMiSelectionBtn.setTag(null);
        this.setupWeightHeightWeightGroup.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.tapControlToolbar);
        // Tags root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback24 = new OnCheckedChangeListener(this, 1);
        // Ids 1 and 2 select the branches in _internalCallbackOnCheckedChanged; id 3 is the only
        // click callback.
        mCallback25 = new OnCheckedChangeListener(this, 2);
        mCallback26 = new OnClickListener(this, 3);
        // Sets the full-setup bit and schedules the first pass, so listeners, unit descriptions
        // and every view-model value are applied before the screen is first drawn with data.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x400 alone; every block mask in executeBindings
     * contains 0x400, so this one bit makes the next pass redo everything, e.g. 0x400 & 0x604 is
     * 0x400, so the height toggle block runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Invalidates the included toolbar as well, so its bindings are redone when
        // executeBindingsOn runs at the end of the next pass.
        tapControlToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the included toolbar does; the
     * flag read is locked because every write to mDirtyFlags also happens under this lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tapControlToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.healthPreferencesViewModel and returns false for any other id without
     * changing state; a value of the wrong type for that id fails the cast with
     * ClassCastException, while null passes through and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.healthPreferencesViewModel == variableId) {
            setHealthPreferencesViewModel((app.ixsaria.health.profile.healthpreferences.HealthPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and marks bit 0x200; since every view-model block mask in executeBindings
     * contains 0x200, the next pass rereads all values and moves every LiveData registration to
     * the new model's objects, while the 0x400 listener block does not rerun.
     */
    @Override
    public void setHealthPreferencesViewModel(@Nullable app.ixsaria.health.profile.healthpreferences.HealthPreferencesViewModel HealthPreferencesViewModel) {
        this.mHealthPreferencesViewModel = HealthPreferencesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding object that the variable changed; this is separate
        // from updating the views.
        notifyPropertyChanged(BR.healthPreferencesViewModel);
        // Only schedules executeBindings; the views are not updated before this method returns.
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included toolbar so the LiveData it observes follows the same
     * lifecycle as this binding's own registrations.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tapControlToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object changes; localFieldId is the id given to
     * updateLiveDataRegistration (0 and 2 to 8) or 1 for the toolbar binding, and returning true
     * asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHealthPreferencesViewModelRemoveHealthDataLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 1 :
                return onChangeTapControlToolbar((app.ixsaria.health.databinding.HealthToolbarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeHealthPreferencesViewModelIsUsingHeightMetricLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeHealthPreferencesViewModelShowEasterEggLD((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeHealthPreferencesViewModelAreBluetoothOperationsAllowedLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeHealthPreferencesViewModelIsUsingWeightMetricLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeHealthPreferencesViewModelIsUsingDistanceMetricLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeHealthPreferencesViewModelNeedShowHealthSettingsLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeHealthPreferencesViewModelIsHealthSyncChangeEnabledLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown ids report no change, so no rebind follows.
        return false;
    }
    /**
     * Each handler below sets only the one bit listed for its id in the flag mapping, and only for
     * BR._all, the field id a LiveData value change arrives with; any other field id is ignored
     * and returns false.
     */
    private boolean onChangeHealthPreferencesViewModelRemoveHealthDataLE(app.ixsaria.ui.common.utils.ClickLiveEvent HealthPreferencesViewModelRemoveHealthDataLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is outside the 0x7fd mask in executeBindings, so a toolbar change alone rereads no
     * view-model value: 0x2 & 0x7fd is 0.
     */
    private boolean onChangeTapControlToolbar(app.ixsaria.health.databinding.HealthToolbarLayoutBinding TapControlToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears only in the 0x604 mask, so a height unit change re-checks the height toggle
     * group and nothing else.
     */
    private boolean onChangeHealthPreferencesViewModelIsUsingHeightMetricLD(androidx.lifecycle.LiveData<java.lang.Boolean> HealthPreferencesViewModelIsUsingHeightMetricLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears only in the 0x608 mask, which sets the easter egg switch's visibility.
     */
    private boolean onChangeHealthPreferencesViewModelShowEasterEggLD(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> HealthPreferencesViewModelShowEasterEggLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears only in the 0x610 mask, which sets the easter egg switch's checked state.
     */
    private boolean onChangeHealthPreferencesViewModelAreBluetoothOperationsAllowedLD(androidx.lifecycle.LiveData<java.lang.Boolean> HealthPreferencesViewModelAreBluetoothOperationsAllowedLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 appears only in the 0x620 mask, so only the weight toggle group's checked button is
     * redone.
     */
    private boolean onChangeHealthPreferencesViewModelIsUsingWeightMetricLD(androidx.lifecycle.LiveData<java.lang.Boolean> HealthPreferencesViewModelIsUsingWeightMetricLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 appears only in the 0x640 mask, so only the distance toggle group's checked button
     * is redone.
     */
    private boolean onChangeHealthPreferencesViewModelIsUsingDistanceMetricLD(androidx.lifecycle.LiveData<java.lang.Boolean> HealthPreferencesViewModelIsUsingDistanceMetricLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 appears only in the 0x680 mask, so only the visibility of healthSettingsLl is
     * redone.
     */
    private boolean onChangeHealthPreferencesViewModelNeedShowHealthSettingsLD(androidx.lifecycle.LiveData<java.lang.Boolean> HealthPreferencesViewModelNeedShowHealthSettingsLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 appears only in the 0x700 mask, so only the enabled state of datatrackingSwitch is
     * redone.
     */
    private boolean onChangeHealthPreferencesViewModelIsHealthSyncChangeEnabledLD(androidx.lifecycle.LiveData<java.lang.Boolean> HealthPreferencesViewModelIsHealthSyncChangeEnabledLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block is guarded by a mask made of 0x400, 0x200 and the block's own LiveData bit, so a
     * full pass touches everything while one LiveData change reruns one block; all locals start as
     * null or false, so with no model every boolean passed on is false and each toggle group gets
     * its ft, lbs or mi button id.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsHealthSyncChangeEnabledLDGetValue = false;
        kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> healthPreferencesViewModelDistanceUpdate = null;
        boolean androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelShowEasterEggLDGetValue = false;
        kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> healthPreferencesViewModelHeightUpdate = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> healthPreferencesViewModelIsHealthSyncChangeEnabledLD = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> healthPreferencesViewModelIsUsingHeightMetricLD = null;
        kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> healthPreferencesViewModelWeightUpdate = null;
        app.ixsaria.ui.common.ui.common.ToolbarManager healthPreferencesViewModelToolbarManager = null;
        // Read once into a local, so a setHealthPreferencesViewModel call during this pass cannot
        // mix two models' values.
        app.ixsaria.health.profile.healthpreferences.HealthPreferencesViewModel healthPreferencesViewModel = mHealthPreferencesViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> healthPreferencesViewModelIsUsingWeightMetricLD = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> healthPreferencesViewModelShowEasterEggLD = null;
        boolean androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingHeightMetricLDGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> healthPreferencesViewModelNeedShowHealthSettingsLD = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent healthPreferencesViewModelRemoveHealthDataLE = null;
        boolean androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelNeedShowHealthSettingsLDGetValue = false;
        boolean androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingWeightMetricLDGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> healthPreferencesViewModelAreBluetoothOperationsAllowedLD = null;
        boolean healthPreferencesViewModelSyncEnabledState = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> healthPreferencesViewModelIsUsingDistanceMetricLD = null;
        boolean androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingDistanceMetricLDGetValue = false;
        kotlin.Unit healthPreferencesViewModelRemoveHealthDataLEGetValue1 = null;
        java.lang.Boolean healthPreferencesViewModelShowEasterEggLDGetValue = null;
        boolean androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelAreBluetoothOperationsAllowedLDGetValue = false;
        int healthPreferencesViewModelIsUsingHeightMetricLDCmFtSelectionBtn = 0;
        int healthPreferencesViewModelIsUsingWeightMetricLDKgLbsSelectionBtn = 0;
        int healthPreferencesViewModelIsUsingDistanceMetricLDKmMiSelectionBtn = 0;

        // Takes and clears the flags under the lock; anything marked dirty while this pass runs
        // sets fresh bits and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x7fd holds every tracked bit from 0 to 10 except the toolbar bit 0x2, so if only the
        // toolbar changed no view-model value is read.
        if ((dirtyFlags & 0x7fdL) != 0) {



                // These five values come from plain getters, not LiveData, so they are reread only
                // when the model is set (0x200) or everything is invalidated (0x400), never on a
                // LiveData change.
                if ((dirtyFlags & 0x600L) != 0 && healthPreferencesViewModel != null) {
                    // read healthPreferencesViewModel.weightUpdate
                    healthPreferencesViewModelWeightUpdate = healthPreferencesViewModel.getWeightUpdate();
                    // read healthPreferencesViewModel.distanceUpdate
                    healthPreferencesViewModelDistanceUpdate = healthPreferencesViewModel.getDistanceUpdate();
                    // read healthPreferencesViewModel.toolbarManager
                    healthPreferencesViewModelToolbarManager = healthPreferencesViewModel.getToolbarManager();
                    // read healthPreferencesViewModel.heightUpdate
                    healthPreferencesViewModelHeightUpdate = healthPreferencesViewModel.getHeightUpdate();
                    // read healthPreferencesViewModel.syncEnabledState
                    healthPreferencesViewModelSyncEnabledState = healthPreferencesViewModel.getSyncEnabledState();
                }
            // The click event is re-registered whenever the model or the event itself changes, so
            // the delete button always uses the current model's event.
            if ((dirtyFlags & 0x601L) != 0) {


                    if (healthPreferencesViewModel != null) {
                        // read healthPreferencesViewModel.removeHealthDataLE
                        healthPreferencesViewModelRemoveHealthDataLE = healthPreferencesViewModel.getRemoveHealthDataLE();
                    }
                    // Moves observation for id 0 to the current object and drops the previous one;
                    // with a null model it passes null and observation stops.
                    updateLiveDataRegistration(0, healthPreferencesViewModelRemoveHealthDataLE);
                    if((dirtyFlags & 0x601L) != 0) {
                        if (healthPreferencesViewModelRemoveHealthDataLE != null) {
                            healthPreferencesViewModelRemoveHealthDataLEGetValue1 = healthPreferencesViewModelRemoveHealthDataLE.getValue();
                        }
                    }
            }
            // Height: the unit LiveData is re-observed and its value unboxed with null becoming
            // false; true picks the cm button id, false or null the ft button id.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (healthPreferencesViewModel != null) {
                        // read healthPreferencesViewModel.isUsingHeightMetricLD
                        healthPreferencesViewModelIsUsingHeightMetricLD = healthPreferencesViewModel.isUsingHeightMetricLD();
                    }
                    updateLiveDataRegistration(2, healthPreferencesViewModelIsUsingHeightMetricLD);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(healthPreferences.isUsingHeightMetricLD.getValue())
                    androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingHeightMetricLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(healthPreferencesViewModelIsUsingHeightMetricLD != null ? healthPreferencesViewModelIsUsingHeightMetricLD.getValue() : null);
                // Bits 0x1000 and 0x800 record the ternary's branch in the local copy only;
                // mDirtyFlags is not changed.
                if((dirtyFlags & 0x604L) != 0) {
                    if(androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingHeightMetricLDGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read healthPreferences.isUsingHeightMetricLD.getValue() ? cm button : ft button
                    healthPreferencesViewModelIsUsingHeightMetricLDCmFtSelectionBtn = androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingHeightMetricLDGetValue ? app.ixsaria.health.R.id.setup_weight_height_cm_selection_btn : app.ixsaria.health.R.id.setup_weight_height_ft_selection_btn;
            }
            // showEasterEggLD is a MediatorLiveData but is observed like the others under id 3;
            // its Boolean is unboxed with null giving false.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (healthPreferencesViewModel != null) {
                        // read healthPreferencesViewModel.showEasterEggLD
                        healthPreferencesViewModelShowEasterEggLD = healthPreferencesViewModel.getShowEasterEggLD();
                    }
                    updateLiveDataRegistration(3, healthPreferencesViewModelShowEasterEggLD);


                    // read androidx.lifecycle.LiveData<java.lang.Boolean> healthPreferences.showEasterEggLD.getValue()
                    healthPreferencesViewModelShowEasterEggLDGetValue = healthPreferencesViewModelShowEasterEggLD != null ? healthPreferencesViewModelShowEasterEggLD.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(healthPreferences.showEasterEggLD.getValue())
                    androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelShowEasterEggLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(healthPreferencesViewModelShowEasterEggLDGetValue);
            }
            // Id 4: this value sets the checked state of the easter egg switch, not of
            // datatrackingSwitch.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (healthPreferencesViewModel != null) {
                        // read healthPreferencesViewModel.areBluetoothOperationsAllowedLD
                        healthPreferencesViewModelAreBluetoothOperationsAllowedLD = healthPreferencesViewModel.getAreBluetoothOperationsAllowedLD();
                    }
                    updateLiveDataRegistration(4, healthPreferencesViewModelAreBluetoothOperationsAllowedLD);


                    // read androidx.lifecycle.LiveData<java.lang.Boolean> healthPreferences.areBluetoothOperationsAllowedLD.getValue()
                    androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelAreBluetoothOperationsAllowedLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(healthPreferencesViewModelAreBluetoothOperationsAllowedLD != null ? healthPreferencesViewModelAreBluetoothOperationsAllowedLD.getValue() : null);
            }
            // Weight follows the height pattern: true selects the kg button id, false or null the
            // lbs button id.
            if ((dirtyFlags & 0x620L) != 0) {


                    if (healthPreferencesViewModel != null) {
                        // read healthPreferencesViewModel.isUsingWeightMetricLD
                        healthPreferencesViewModelIsUsingWeightMetricLD = healthPreferencesViewModel.isUsingWeightMetricLD();
                    }
                    updateLiveDataRegistration(5, healthPreferencesViewModelIsUsingWeightMetricLD);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(healthPreferences.isUsingWeightMetricLD.getValue())
                    androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingWeightMetricLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(healthPreferencesViewModelIsUsingWeightMetricLD != null ? healthPreferencesViewModelIsUsingWeightMetricLD.getValue() : null);
                if((dirtyFlags & 0x620L) != 0) {
                    if(androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingWeightMetricLDGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read healthPreferences.isUsingWeightMetricLD.getValue() ? kg button : lbs button
                    healthPreferencesViewModelIsUsingWeightMetricLDKgLbsSelectionBtn = androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingWeightMetricLDGetValue ? app.ixsaria.health.R.id.setup_weight_height_kg_selection_btn : app.ixsaria.health.R.id.setup_weight_height_lbs_selection_btn;
            }
            // Distance follows the same pattern: true selects the km button id, false or null the
            // mi button id.
            if ((dirtyFlags & 0x640L) != 0) {


                    if (healthPreferencesViewModel != null) {
                        // read healthPreferencesViewModel.isUsingDistanceMetricLD
                        healthPreferencesViewModelIsUsingDistanceMetricLD = healthPreferencesViewModel.isUsingDistanceMetricLD();
                    }
                    updateLiveDataRegistration(6, healthPreferencesViewModelIsUsingDistanceMetricLD);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(healthPreferences.isUsingDistanceMetricLD.getValue())
                    androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingDistanceMetricLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(healthPreferencesViewModelIsUsingDistanceMetricLD != null ? healthPreferencesViewModelIsUsingDistanceMetricLD.getValue() : null);
                if((dirtyFlags & 0x640L) != 0) {
                    if(androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingDistanceMetricLDGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read healthPreferences.isUsingDistanceMetricLD.getValue() ? km button : mi button
                    healthPreferencesViewModelIsUsingDistanceMetricLDKmMiSelectionBtn = androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsUsingDistanceMetricLDGetValue ? app.ixsaria.health.R.id.setup_weight_height_km_selection_btn : app.ixsaria.health.R.id.setup_weight_height_mi_selection_btn;
            }
            // Id 7 feeds the visibility of healthSettingsLl.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (healthPreferencesViewModel != null) {
                        // read healthPreferencesViewModel.needShowHealthSettingsLD
                        healthPreferencesViewModelNeedShowHealthSettingsLD = healthPreferencesViewModel.getNeedShowHealthSettingsLD();
                    }
                    updateLiveDataRegistration(7, healthPreferencesViewModelNeedShowHealthSettingsLD);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(healthPreferences.needShowHealthSettingsLD.getValue())
                    androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelNeedShowHealthSettingsLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(healthPreferencesViewModelNeedShowHealthSettingsLD != null ? healthPreferencesViewModelNeedShowHealthSettingsLD.getValue() : null);
            }
            // Id 8 feeds only the enabled state of datatrackingSwitch; its checked state comes
            // from the plain getter in the 0x600 block.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (healthPreferencesViewModel != null) {
                        // read healthPreferencesViewModel.isHealthSyncChangeEnabledLD
                        healthPreferencesViewModelIsHealthSyncChangeEnabledLD = healthPreferencesViewModel.isHealthSyncChangeEnabledLD();
                    }
                    updateLiveDataRegistration(8, healthPreferencesViewModelIsHealthSyncChangeEnabledLD);


                    // read androidx.lifecycle.LiveData<java.lang.Boolean> healthPreferences.isHealthSyncChangeEnabledLD.getValue()
                    androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsHealthSyncChangeEnabledLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(healthPreferencesViewModelIsHealthSyncChangeEnabledLD != null ? healthPreferencesViewModelIsHealthSyncChangeEnabledLD.getValue() : null);
            }
        }
        // Bit 0x400 is set only by invalidateAll, so listeners and unit descriptions are installed
        // on the first pass and after later invalidateAll calls, not on a model change; the
        // callbacks read the model field when an event fires, so they need no reinstall.
        if ((dirtyFlags & 0x400L) != 0) {

            this.datatrackingEasterEggEnableView.setOnClickListener(mCallback26);
            // No inverse listener is passed, so toggling a switch writes into no LiveData; the
            // change reaches the model only through the numbered callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.datatrackingEasterEggSwitch, mCallback25, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.datatrackingSwitch, mCallback24, (androidx.databinding.InverseBindingListener)null);
            // Each of the six unit buttons is paired with its ICU MeasureUnit through
            // contentDescriptionMeasureUnit.
            app.ixsaria.health.bindingadapters.UnitDimensionAdapterKt.contentDescriptionMeasureUnit(this.setupWeightHeightCmSelectionBtn, android.icu.util.MeasureUnit.CENTIMETER);
            app.ixsaria.health.bindingadapters.UnitDimensionAdapterKt.contentDescriptionMeasureUnit(this.setupWeightHeightFtSelectionBtn, android.icu.util.MeasureUnit.FOOT);
            app.ixsaria.health.bindingadapters.UnitDimensionAdapterKt.contentDescriptionMeasureUnit(this.setupWeightHeightKgSelectionBtn, android.icu.util.MeasureUnit.KILOGRAM);
            app.ixsaria.health.bindingadapters.UnitDimensionAdapterKt.contentDescriptionMeasureUnit(this.setupWeightHeightKmSelectionBtn, android.icu.util.MeasureUnit.KILOMETER);
            app.ixsaria.health.bindingadapters.UnitDimensionAdapterKt.contentDescriptionMeasureUnit(this.setupWeightHeightLbsSelectionBtn, android.icu.util.MeasureUnit.POUND);
            app.ixsaria.health.bindingadapters.UnitDimensionAdapterKt.contentDescriptionMeasureUnit(this.setupWeightHeightMiSelectionBtn, android.icu.util.MeasureUnit.MILE);
        }
        // Both switches take their checked state from different sources: this one from
        // areBluetoothOperationsAllowedLD, datatrackingSwitch from syncEnabledState.
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.datatrackingEasterEggSwitch, androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelAreBluetoothOperationsAllowedLDGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.datatrackingEasterEggSwitch, androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelShowEasterEggLDGetValue);
        }
        // On a full pass metricUpdates is applied to each toggle group before the checkedButton
        // calls further down; its last argument is the km, cm or kg button id of the group.
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.datatrackingSwitch, healthPreferencesViewModelSyncEnabledState);
            app.ixsaria.health.bindingadapters.ToggleBindingAdaptersKt.metricUpdates(this.setupWeightHeightDistanceGroup, healthPreferencesViewModelDistanceUpdate, app.ixsaria.health.R.id.setup_weight_height_km_selection_btn);
            app.ixsaria.health.bindingadapters.ToggleBindingAdaptersKt.metricUpdates(this.setupWeightHeightHeightGroup, healthPreferencesViewModelHeightUpdate, app.ixsaria.health.R.id.setup_weight_height_cm_selection_btn);
            app.ixsaria.health.bindingadapters.ToggleBindingAdaptersKt.metricUpdates(this.setupWeightHeightWeightGroup, healthPreferencesViewModelWeightUpdate, app.ixsaria.health.R.id.setup_weight_height_kg_selection_btn);
            // Hands the toolbar manager to the included binding before executeBindingsOn below
            // runs the toolbar's own pass.
            this.tapControlToolbar.setToolbarManager(healthPreferencesViewModelToolbarManager);
        }
        // Enabled state only; a null model or null value gives false.
        if ((dirtyFlags & 0x700L) != 0) {

            this.datatrackingSwitch.setEnabled(androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelIsHealthSyncChangeEnabledLDGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.healthSettingsLl, androidXDataBindingViewDataBindingSafeUnboxHealthPreferencesViewModelNeedShowHealthSettingsLDGetValue);
        }
        // A null event, as when the model is null, is passed on as is to setOnClickLiveEvent.
        if ((dirtyFlags & 0x601L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.healthpreferencesDeletehealthdataBtn, healthPreferencesViewModelRemoveHealthDataLE);
        }
        // The three checkedButton calls use the ids chosen above, so a null LiveData value selects
        // the mi, ft or lbs button.
        if ((dirtyFlags & 0x640L) != 0) {

            app.ixsaria.health.bindingadapters.ToggleBindingAdaptersKt.checkedButton(this.setupWeightHeightDistanceGroup, healthPreferencesViewModelIsUsingDistanceMetricLDKmMiSelectionBtn);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            app.ixsaria.health.bindingadapters.ToggleBindingAdaptersKt.checkedButton(this.setupWeightHeightHeightGroup, healthPreferencesViewModelIsUsingHeightMetricLDCmFtSelectionBtn);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            app.ixsaria.health.bindingadapters.ToggleBindingAdaptersKt.checkedButton(this.setupWeightHeightWeightGroup, healthPreferencesViewModelIsUsingWeightMetricLDKgLbsSelectionBtn);
        }
        // Runs the included toolbar's pending bindings last, after its toolbar manager has been
        // set in this pass.
        executeBindingsOn(tapControlToolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Id 1 is datatrackingSwitch through mCallback24 and id 2 is datatrackingEasterEggSwitch
        // through mCallback25; callbackArg_1 is the new checked state, and other ids do nothing.
        switch(sourceId) {
            case 2: {
            // localize variables for thread safety
            // healthPreferencesViewModel != null
            boolean healthPreferencesViewModelJavaLangObjectNull = false;
            // healthPreferencesViewModel
            app.ixsaria.health.profile.healthpreferences.HealthPreferencesViewModel healthPreferencesViewModel = mHealthPreferencesViewModel;



            // With no model the change is dropped; the model field is read once into a local for
            // this check and the call.
            healthPreferencesViewModelJavaLangObjectNull = (healthPreferencesViewModel) != (null);
            if (healthPreferencesViewModelJavaLangObjectNull) {
                // Easter egg switch changes go to the Bluetooth background operations handler with
                // the new checked value.
                healthPreferencesViewModel.onAllowedBluetoothBackgroundOperationsCheckChanged(callbackArg_1);
            }
            break;
            }
            case 1: {
        // localize variables for thread safety
        // healthPreferencesViewModel
        app.ixsaria.health.profile.healthpreferences.HealthPreferencesViewModel healthPreferencesViewModel = mHealthPreferencesViewModel;
        // healthPreferencesViewModel != null
        boolean healthPreferencesViewModelJavaLangObjectNull = false;



        healthPreferencesViewModelJavaLangObjectNull = (healthPreferencesViewModel) != (null);
        if (healthPreferencesViewModelJavaLangObjectNull) {




            // datatrackingSwitch changes go to onCheckChanged with the new checked value.
            healthPreferencesViewModel.onCheckChanged(callbackArg_1);
        }
                break;
            }
        }
    }
    /**
     * sourceId is not checked because mCallback26, id 3, is the only click callback; with a null
     * model the click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // healthPreferencesViewModel != null
        boolean healthPreferencesViewModelJavaLangObjectNull = false;
        // healthPreferencesViewModel
        app.ixsaria.health.profile.healthpreferences.HealthPreferencesViewModel healthPreferencesViewModel = mHealthPreferencesViewModel;



        healthPreferencesViewModelJavaLangObjectNull = (healthPreferencesViewModel) != (null);
        if (healthPreferencesViewModelJavaLangObjectNull) {


            // Clicks on datatrackingEasterEggEnableView end here; any resulting change to
            // showEasterEggLD returns through id 3 and the 0x608 block.
            healthPreferencesViewModel.enableEasterEggClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): healthPreferencesViewModel.removeHealthDataLE
        flag 1 (0x2L): tapControlToolbar
        flag 2 (0x4L): healthPreferencesViewModel.isUsingHeightMetricLD
        flag 3 (0x8L): healthPreferencesViewModel.showEasterEggLD
        flag 4 (0x10L): healthPreferencesViewModel.areBluetoothOperationsAllowedLD
        flag 5 (0x20L): healthPreferencesViewModel.isUsingWeightMetricLD
        flag 6 (0x40L): healthPreferencesViewModel.isUsingDistanceMetricLD
        flag 7 (0x80L): healthPreferencesViewModel.needShowHealthSettingsLD
        flag 8 (0x100L): healthPreferencesViewModel.isHealthSyncChangeEnabledLD
        flag 9 (0x200L): healthPreferencesViewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): healthPreferencesViewModel.isUsingHeightMetricLD.getValue() ? @id/setup_weight_height_cm_selection_btn : @id/setup_weight_height_ft_selection_btn
        flag 12 (0x1000L): healthPreferencesViewModel.isUsingHeightMetricLD.getValue() ? @id/setup_weight_height_cm_selection_btn : @id/setup_weight_height_ft_selection_btn
        flag 13 (0x2000L): healthPreferencesViewModel.isUsingDistanceMetricLD.getValue() ? @id/setup_weight_height_km_selection_btn : @id/setup_weight_height_mi_selection_btn
        flag 14 (0x4000L): healthPreferencesViewModel.isUsingDistanceMetricLD.getValue() ? @id/setup_weight_height_km_selection_btn : @id/setup_weight_height_mi_selection_btn
        flag 15 (0x8000L): healthPreferencesViewModel.isUsingWeightMetricLD.getValue() ? @id/setup_weight_height_kg_selection_btn : @id/setup_weight_height_lbs_selection_btn
        flag 16 (0x10000L): healthPreferencesViewModel.isUsingWeightMetricLD.getValue() ? @id/setup_weight_height_kg_selection_btn : @id/setup_weight_height_lbs_selection_btn
    flag mapping end*/
}
