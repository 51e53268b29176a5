/*
 * Binds a LegacyHealthViewModel to the legacy health screen. Two LiveData values from the model
 * fill the fitting-time text and the wearing-time card, and the two included layouts run as nested
 * bindings. Shared state is the mDirtyFlags bitmask: setViewModel, invalidateAll and the onChange
 * handlers OR bits into it under the object lock. executeBindings takes the mask and clears it in
 * one step, then refreshes only the views whose bits are set. Each pass re-registers the LiveData
 * it read, so later emissions reach onFieldChange, set a bit and cause another pass.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;

public class FragmentLegacyHealthBindingImpl extends FragmentLegacyHealthBinding {

    /**
     * Under view index 1 (the LinearLayout), the two included layouts take binding slots 3 and 4;
     * 6 is the total slot count that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"health_dashboard_carousel_generic_message_item_layout", "home_health_wearing_time_card"},
            new int[] {3, 4},
            new int[] {app.ixsaria.health.R.layout.health_dashboard_carousel_generic_message_item_layout,
                app.ixsaria.health.R.layout.home_health_wearing_time_card});
        // The incompatible text view has an id but no expression, so it is found by id and stored
        // in slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ixsaria.health.R.id.health_dashboard_incompatible_tv, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentLegacyHealthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 6-entry array indexed as set up in
        // the static block; the private constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLegacyHealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 watched local fields: slot 0 fitnessMetricLD, 1 wearing-time card binding, 2
        // lastFittingTimeLD, 3 empty-item binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (app.ixsaria.health.databinding.HealthDashboardCarouselGenericMessageItemLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (app.ixsaria.health.databinding.HomeHealthWearingTimeCardBinding) bindings[4]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.healthDashboardCarouselEmptyItem);
        // Clears the binding tag that mapBindings used to find this view.
        this.healthDashboardFittingTimeTv.setTag(null);
        setContainedBinding(this.healthDashboardWarningTimeCardLayout);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later bind or DataBindingUtil.getBinding on
        // that view can find it.
        setRootTag(root);
        // Forces a first full pass so the views reflect the model before any LiveData emits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 fitnessMetricLD, 0x2 card binding, 0x4 lastFittingTimeLD, 0x8
                // empty-item binding, 0x10 model replaced, 0x20 full refresh. Both executeBindings
                // masks, 0x31 and 0x34, contain 0x20, so this value makes every block run.
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own flags, so they are invalidated explicitly.
        healthDashboardCarouselEmptyItem.invalidateAll();
        healthDashboardWarningTimeCardLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or either included binding has unapplied changes; the mask is read
     * under the lock because setters and LiveData callbacks also write it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (healthDashboardCarouselEmptyItem.hasPendingBindings()) {
            return true;
        }
        if (healthDashboardWarningTimeCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false. A value of the wrong type
        // fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.ixsaria.health.legacyhealth.LegacyHealthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.ixsaria.health.legacyhealth.LegacyHealthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Both masks in executeBindings include 0x10, so a new model re-reads and re-registers
            // both LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings rather than running it now, so several changes
        // before the next frame share one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Included bindings get the same owner so their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        healthDashboardCarouselEmptyItem.setLifecycleOwner(lifecycleOwner);
        healthDashboardWarningTimeCardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slots used in updateLiveDataRegistration; returning true makes
        // the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFitnessMetricLD((androidx.lifecycle.LiveData<app.ixsaria.health.FitnessMetricUI>) object, fieldId);
            case 1 :
                return onChangeHealthDashboardWarningTimeCardLayout((app.ixsaria.health.databinding.HomeHealthWearingTimeCardBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLastFittingTimeLD((androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder>) object, fieldId);
            case 3 :
                return onChangeHealthDashboardCarouselEmptyItem((app.ixsaria.health.databinding.HealthDashboardCarouselGenericMessageItemLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFitnessMetricLD(androidx.lifecycle.LiveData<app.ixsaria.health.FitnessMetricUI> ViewModelFitnessMetricLD, int fieldId) {
        // Only BR._all, the id a LiveData emission arrives with, sets the bit; other field ids
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthDashboardWarningTimeCardLayout(app.ixsaria.health.databinding.HomeHealthWearingTimeCardBinding HealthDashboardWarningTimeCardLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastFittingTimeLD(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> ViewModelLastFittingTimeLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthDashboardCarouselEmptyItem(app.ixsaria.health.databinding.HealthDashboardCarouselGenericMessageItemLayoutBinding HealthDashboardCarouselEmptyItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a change arriving mid-pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object viewModelFitnessMetricLDGetValue = null;
        androidx.lifecycle.LiveData<app.ixsaria.health.FitnessMetricUI> viewModelFitnessMetricLD = null;
        androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> viewModelLastFittingTimeLD = null;
        app.ixsaria.health.legacyhealth.LegacyHealthViewModel viewModel = mViewModel;
        app.ixsaria.ui.common.ui.common.TextHolder viewModelLastFittingTimeLDGetValue = null;

        // Runs on bit 0x1, 0x10 or 0x20. Example: a FitnessMetricUI emission gives dirtyFlags 0x1;
        // 0x1 & 0x31 is non-zero while 0x1 & 0x34 is zero, so only the card is updated.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.fitnessMetricLD
                    viewModelFitnessMetricLD = viewModel.getFitnessMetricLD();
                }
                // Called even with null so the LiveData of a replaced or cleared model is no
                // longer observed.
                updateLiveDataRegistration(0, viewModelFitnessMetricLD);


                if (viewModelFitnessMetricLD != null) {
                    // read viewModel.fitnessMetricLD.getValue()
                    viewModelFitnessMetricLDGetValue = viewModelFitnessMetricLD.getValue();
                }
        }
        // Same read-register-get sequence for lastFittingTimeLD, driven by bit 0x4.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.lastFittingTimeLD
                    viewModelLastFittingTimeLD = viewModel.getLastFittingTimeLD();
                }
                updateLiveDataRegistration(2, viewModelLastFittingTimeLD);


                if (viewModelLastFittingTimeLD != null) {
                    // read viewModel.lastFittingTimeLD.getValue()
                    viewModelLastFittingTimeLDGetValue = viewModelLastFittingTimeLD.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // With a null model or value, the adapter receives a null TextHolder.
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewText(this.healthDashboardFittingTimeTv, viewModelLastFittingTimeLDGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The value was held as Object, so it is cast back before going to the card binding.
            this.healthDashboardWarningTimeCardLayout.setUiMetric((app.ixsaria.health.FitnessMetricUI) viewModelFitnessMetricLDGetValue);
        }
        // Nested bindings run after this binding's setters so the card applies its new metric in
        // the same pass.
        executeBindingsOn(healthDashboardCarouselEmptyItem);
        executeBindingsOn(healthDashboardWarningTimeCardLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
