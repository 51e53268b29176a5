/*
 * Binds the heart rate details screen, a swipe-to-refresh container holding two included layouts
 * (a toolbar and a chart container) and a sync time label, to a HeartRateDetailsViewModel and a
 * chart container model. Setters and LiveData change handlers set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits, reads only the view model values
 * whose bits are set, pushes them into the views, and runs the bindings of both included layouts.
 * A swipe reaches the view model through the listener built in the constructor. Every write to
 * mDirtyFlags happens under the instance lock.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.health.BR;

public class HeartRateDetailsFragmentBindingImpl extends HeartRateDetailsFragmentBinding implements app.ixsaria.health.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 10 slots. The view in slot 1 hosts the toolbar layout, which is
        // bound into slot 4, and the view in slot 2 hosts the chart container layout, which is
        // bound into slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"fitness_metric_details_toolbar_layout"},
            new int[] {4},
            new int[] {app.ixsaria.health.R.layout.fitness_metric_details_toolbar_layout});
        sIncludes.setIncludes(2, 
            new String[] {"health_chart_data_container_layout"},
            new int[] {5},
            new int[] {app.ixsaria.health.R.layout.health_chart_data_container_layout});
        // Views found by resource id go into slots 6 to 9. Slot 0 (the swipe container) and slot 3
        // (the sync time label) are found by the tags that the constructor clears later.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ixsaria.health.R.id.heart_rate_details_section_title_tv, 6);
        sViewsWithIds.put(app.ixsaria.health.R.id.heart_rate_details_liveheartratecard_container_csl, 7);
        sViewsWithIds.put(app.ixsaria.health.R.id.heart_rate_details_heartbeat_animation_view, 8);
        sViewsWithIds.put(app.ixsaria.health.R.id.heart_rate_details_liveheartratecard_value_tv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * A single refresh listener is kept for the life of the binding. It forwards to
     * _internalCallbackOnRefresh with source id 1.
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback5;

    public HeartRateDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the 10-slot array that the
        // private constructor unpacks by index. The slot numbers here and in the static block must
        // therefore agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HeartRateDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, ids 0 to 3, which match the cases handled
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (app.ixsaria.health.databinding.HealthChartDataContainerLayoutBinding) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding) bindings[4]
            );
        // Marking the included bindings as contained routes their rebind requests through this
        // binding.
        setContainedBinding(this.heartRateDetailsChartContainerLayout);
        // Clearing the tags that mapBindings used to locate these views keeps them from being read
        // as binding tags again.
        this.heartRateDetailsRootContainerLl.setTag(null);
        this.heartRateDetailsSwipeContainerSl.setTag(null);
        this.heartRateDetailsSynctimeTv.setTag(null);
        setContainedBinding(this.heartRateDetailsToolbarLayout);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new app.ixsaria.health.generated.callback.OnRefreshListener(this, 1);
        // Sets the full-invalidation bit, so the first executeBindings pass attaches the refresh
        // listener and reads every view model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with 0x40. Nothing is
                // lost, because every mask in executeBindings contains 0x40 and the next pass
                // refreshes all bound views.
                mDirtyFlags = 0x40L;
        }
        // Both included layouts are invalidated too, so they redo all their own bindings when
        // executeBindingsOn runs them.
        heartRateDetailsToolbarLayout.invalidateAll();
        heartRateDetailsChartContainerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending here, because executeBindings
        // runs both of them.
        if (heartRateDetailsToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (heartRateDetailsChartContainerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two variables this layout declares, which tells
        // the caller the variable was not applied.
        boolean variableSet = true;
        if (BR.heartRateDetailViewModel == variableId) {
            setHeartRateDetailViewModel((app.ixsaria.health.heartrate.HeartRateDetailsViewModel) variable);
        }
        else if (BR.chartContainer == variableId) {
            setChartContainer((app.ixsaria.health.models.HealthChartDataContainerUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeartRateDetailViewModel(@Nullable app.ixsaria.health.heartrate.HeartRateDetailsViewModel HeartRateDetailViewModel) {
        this.mHeartRateDetailViewModel = HeartRateDetailViewModel;
        synchronized(this) {
            // Bit 0x10 is part of the 0x52, 0x54 and 0x50 masks. A new view model therefore makes
            // the next pass re-read its refresh state, sync time and toolbar manager, and move the
            // LiveData observers to the new model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.heartRateDetailViewModel);
        super.requestRebind();
    }
    @Override
    public void setChartContainer(@Nullable app.ixsaria.health.models.HealthChartDataContainerUI ChartContainer) {
        this.mChartContainer = ChartContainer;
        synchronized(this) {
            // Bit 0x20 only drives the 0x60 mask, so a new chart container model is passed to the
            // included chart layout and nothing else is re-read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.chartContainer);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included layouts get the same lifecycle owner, which their LiveData observation
        // depends on.
        super.setLifecycleOwner(lifecycleOwner);
        heartRateDetailsToolbarLayout.setLifecycleOwner(lifecycleOwner);
        heartRateDetailsChartContainerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 are the LiveData registrations made in executeBindings, and ids 0 and 3 are
        // the two included bindings. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeartRateDetailsToolbarLayout((app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeHeartRateDetailViewModelRefreshStateLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHeartRateDetailViewModelSyncTimeLD((androidx.lifecycle.LiveData<app.ixsaria.domain.models.SyncTimeState>) object, fieldId);
            case 3 :
                return onChangeHeartRateDetailsChartContainerLayout((app.ixsaria.health.databinding.HealthChartDataContainerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeartRateDetailsToolbarLayout(app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding HeartRateDetailsToolbarLayout, int fieldId) {
        // A bit is marked only for a whole-object change (BR._all); any other field id returns
        // false and schedules nothing. Bit 0x1 is in none of the masks below, so the toolbar
        // layout is refreshed through executeBindingsOn instead.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeartRateDetailViewModelRefreshStateLD(androidx.lifecycle.LiveData<java.lang.Boolean> HeartRateDetailViewModelRefreshStateLD, int fieldId) {
        // A LiveData emission arrives here as BR._all and sets bit 0x2. That bit matches only the
        // 0x56 and 0x52 masks, so the next pass re-reads the refresh state and calls setRefreshing
        // and nothing else.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeartRateDetailViewModelSyncTimeLD(androidx.lifecycle.LiveData<app.ixsaria.domain.models.SyncTimeState> HeartRateDetailViewModelSyncTimeLD, int fieldId) {
        // Bit 0x4 matches only the 0x56 and 0x54 masks, so a new sync time value only re-runs
        // setHealthSyncDateTime on the label.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeartRateDetailsChartContainerLayout(app.ixsaria.health.databinding.HealthChartDataContainerLayoutBinding HeartRateDetailsChartContainerLayout, int fieldId) {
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
        // Copying and clearing the bits under the lock means changes flagged while this pass runs
        // go into a fresh set and trigger another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> heartRateDetailViewModelRefreshStateLD = null;
        androidx.lifecycle.LiveData<app.ixsaria.domain.models.SyncTimeState> heartRateDetailViewModelSyncTimeLD = null;
        app.ixsaria.health.heartrate.HeartRateDetailsViewModel heartRateDetailViewModel = mHeartRateDetailViewModel;
        app.ixsaria.domain.models.SyncTimeState heartRateDetailViewModelSyncTimeLDGetValue = null;
        app.ixsaria.health.models.HealthChartDataContainerUI chartContainer = mChartContainer;
        boolean heartRateDetailViewModelRefreshStateLDGetValue = false;
        app.ixsaria.ui.common.ui.common.ToolbarManager heartRateDetailViewModelGetToolbarManager = null;

        // 0x56 joins the bits of every value derived from the view model (0x2, 0x4, 0x10, 0x40).
        // When none of them is set, the view model is not touched at all.
        if ((dirtyFlags & 0x56L) != 0) {


            if ((dirtyFlags & 0x52L) != 0) {

                    if (heartRateDetailViewModel != null) {
                        // read heartRateDetailViewModel.refreshStateLD
                        heartRateDetailViewModelRefreshStateLD = heartRateDetailViewModel.getRefreshStateLD();
                    }
                    // This is called even when the LiveData is null, so a removed or replaced view
                    // model drops the old observer. A non-null LiveData is observed in slot 1, and
                    // its emissions come back as localFieldId 1.
                    updateLiveDataRegistration(1, heartRateDetailViewModelRefreshStateLD);


                    if (heartRateDetailViewModelRefreshStateLD != null) {
                        // read heartRateDetailViewModel.refreshStateLD.getValue()
                        heartRateDetailViewModelRefreshStateLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(heartRateDetailViewModelRefreshStateLD.getValue());
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (heartRateDetailViewModel != null) {
                        // read heartRateDetailViewModel.syncTimeLD
                        heartRateDetailViewModelSyncTimeLD = heartRateDetailViewModel.getSyncTimeLD();
                    }
                    updateLiveDataRegistration(2, heartRateDetailViewModelSyncTimeLD);


                    // A null LiveData or a null value leaves the sync time null, and that null is
                    // passed on to setHealthSyncDateTime.
                    if (heartRateDetailViewModelSyncTimeLD != null) {
                        // read heartRateDetailViewModel.syncTimeLD.getValue()
                        heartRateDetailViewModelSyncTimeLDGetValue = heartRateDetailViewModelSyncTimeLD.getValue();
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {

                    if (heartRateDetailViewModel != null) {
                        // read heartRateDetailViewModel.getToolbarManager()
                        heartRateDetailViewModelGetToolbarManager = heartRateDetailViewModel.getToolbarManager();
                    }
            }
        }
        // Example: after setChartContainer alone the bits are 0x20. Since 0x20 & 0x56 is 0, no
        // view model read happens, and since 0x20 & 0x60 is non-zero, only this call runs.
        if ((dirtyFlags & 0x60L) != 0) {

            this.heartRateDetailsChartContainerLayout.setChartContainer(chartContainer);
        }
        // The listener is attached only on a full invalidation. It reads mHeartRateDetailViewModel
        // at the time of each swipe, so replacing the view model does not require attaching it
        // again.
        if ((dirtyFlags & 0x40L) != 0) {

            this.heartRateDetailsSwipeContainerSl.setOnRefreshListener(mCallback5);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.heartRateDetailsSwipeContainerSl.setRefreshing(heartRateDetailViewModelRefreshStateLDGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setHealthSyncDateTime(this.heartRateDetailsSynctimeTv, heartRateDetailViewModelSyncTimeLDGetValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.heartRateDetailsToolbarLayout.setManager(heartRateDetailViewModelGetToolbarManager);
        }
        // Both included layouts run on every pass, whichever bits were set, so their own pending
        // changes are applied here as well.
        executeBindingsOn(heartRateDetailsToolbarLayout);
        executeBindingsOn(heartRateDetailsChartContainerLayout);
    }
    // callback functions
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        app.ixsaria.health.heartrate.HeartRateDetailsViewModel heartRateDetailViewModel = mHeartRateDetailViewModel;
        // heartRateDetailViewModel != null
        boolean heartRateDetailViewModelJavaLangObjectNull = false;



        // The field was copied into a local first, so the null check and the onRefresh call use
        // the same object even if the setter runs in between. With no view model the swipe does
        // nothing. sourceId is not consulted; the only callback created here uses id 1.
        heartRateDetailViewModelJavaLangObjectNull = (heartRateDetailViewModel) != (null);
        if (heartRateDetailViewModelJavaLangObjectNull) {




            heartRateDetailViewModel.onRefresh();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): heartRateDetailsToolbarLayout
        flag 1 (0x2L): heartRateDetailViewModel.refreshStateLD
        flag 2 (0x4L): heartRateDetailViewModel.syncTimeLD
        flag 3 (0x8L): heartRateDetailsChartContainerLayout
        flag 4 (0x10L): heartRateDetailViewModel
        flag 5 (0x20L): chartContainer
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
