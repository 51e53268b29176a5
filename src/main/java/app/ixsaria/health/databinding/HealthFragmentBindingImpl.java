/*
 * Binds a health dashboard screen's views to a HealthViewModel. The bound parts are a
 * swipe-to-refresh container, an activity card list, sync status texts, a learn-more link and two
 * included layouts. Each observed LiveData or ClickLiveEvent has a local field id from 0 to 9 and
 * a dirty bit of 1 << id. A new view model uses bit 0x400 and full invalidation uses 0x1000.
 * Observers and setters set bits under the object lock and request a rebind; executeBindings then
 * takes and clears the bits in one step, re-reads only the affected values and pushes them to
 * views through binding adapters. A pull-to-refresh gesture comes back through
 * _internalCallbackOnRefresh and is passed on to the view model.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ixsaria.health.BR;

import kotlin.Unit;

/**
 * Acts as the listener handed to the OnRefreshListener wrapper built in the constructor;
 * _internalCallbackOnRefresh is its entry point.
 */
public class HealthFragmentBindingImpl extends HealthFragmentBinding implements app.ixsaria.health.generated.callback.OnRefreshListener.Listener {

    /**
     * Describes the layouts included inside this one, so mapBindings can place their bindings in
     * the shared slot array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // Sized 12 to match the bindings array that mapBindings fills in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        String[] includes0 = new String[]{"health_dashboard_carousel_generic_message_item_layout", "home_health_profile_card"};
        int[] includes1 = new int[]{9,10};
        int[] includes2 =
                new int[]{app.ixsaria.health.R.layout.health_dashboard_carousel_generic_message_item_layout, app.ixsaria.health.R.layout.home_health_profile_card};
        // Slot 2 is the ConstraintLayout that hosts both includes. The two layout names pair by
        // position with slots 9 and 10 and with the two layout resources, so the three arrays must
        // stay the same length and order.
        sIncludes.setIncludes(2, includes0, includes1, includes2);
        // Views that carry an id but no binding tag are found by id; here only the incompatible
        // text view, which lands in slot 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ixsaria.health.R.id.health_dashboard_incompatible_tv, 11);
    }

    /**
     * Root and inner container views are kept privately; no values are bound to them, but their
     * mapping tags are cleared in the constructor.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;


    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Binding for the view at slot 8, created with bind() on that view; it is null when slot 8
     * holds nothing.
     */
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView8;

    /**
     * One refresh listener object, attached to the swipe container only during a full-invalidation
     * pass.
     */
    private final SwipeRefreshLayout.OnRefreshListener mCallback1;

    /**
     * Pending-update bits, read and written only inside synchronized(this); the all-ones start
     * value is replaced by 0x1000 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public HealthFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 12 slots: tagged views, the
        // included bindings at 9 and 10, and the id-only view at 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HealthFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local fields, matching ids 0 to 9 used by onFieldChange
        // and updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (app.ixsaria.health.databinding.HealthDashboardCarouselGenericMessageItemLayoutBinding) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (app.ixsaria.health.databinding.HomeHealthProfileCardBinding) bindings[10]
            );
        // Tags used only to locate views during mapping are cleared once the views are found; the
        // included bindings are instead registered as contained by this binding.
        this.healthDashboardActivitycardsRcv.setTag(null);
        setContainedBinding(this.healthDashboardCarouselVp);
        this.healthDashboardHealthdatatrackingstatusTv.setTag(null);
        this.healthDashboardLearnmoreTv.setTag(null);
        this.healthDashboardSwipeContainerSl.setTag(null);
        this.healthDashboardSynctimeTv.setTag(null);
        this.healthDashboardUpdatableTv.setTag(null);
        setContainedBinding(this.healthDataHealthProfileCard);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        Object childBinding0 = bindings[8];
        this.mboundView8 = childBinding0 != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) childBinding0) : null;
        setRootTag(root);
        // listeners
        mCallback1 = new app.ixsaria.health.generated.callback.OnRefreshListener(this, 1);
        // Schedules the first full bind; nothing is written to views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs 0x1000. Every mask tested in executeBindings contains that
            // bit, so the next pass recomputes everything, including the one-time listener and
            // underline setup.
            mDirtyFlags = 0x1000L;
        }
        // Included bindings are invalidated as well, so their views refresh in the same pass
        // through executeBindingsOn.
        healthDashboardCarouselVp.invalidateAll();
        healthDataHealthProfileCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first; the included bindings are asked only when
        // this binding has nothing pending, so pending work anywhere yields true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (healthDashboardCarouselVp.hasPendingBindings()) {
            return true;
        }
        if (healthDataHealthProfileCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel and isFitnessMetricsReceived ids are accepted; any other id leaves
        // state untouched and returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.ixsaria.health.HealthViewModel) variable);
        }
        else if (BR.isFitnessMetricsReceived == variableId) {
            setIsFitnessMetricsReceived((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.ixsaria.health.HealthViewModel ViewModel) {
        // Bit 0x400 is in every view-model-dependent mask of executeBindings. A new model
        // therefore re-fetches all nine observed sources, and updateLiveDataRegistration moves
        // their observers from the old model to the new one.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setIsFitnessMetricsReceived(boolean IsFitnessMetricsReceived) {
        this.mIsFitnessMetricsReceived = IsFitnessMetricsReceived;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is also passed to both includes, so their LiveData bindings observe under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        healthDashboardCarouselVp.setLifecycleOwner(lifecycleOwner);
        healthDataHealthProfileCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (1–6, 8, 9) or an
        // included-binding slot (0, 7), and each handler sets bit 1 << localFieldId. A true result
        // makes the base class schedule a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHealthDashboardCarouselVp((app.ixsaria.health.databinding.HealthDashboardCarouselGenericMessageItemLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelShouldUpdateForLiveMetricsLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSyncTimeLD((androidx.lifecycle.LiveData<app.ixsaria.domain.models.SyncTimeState>) object, fieldId);
            case 3 :
                return onChangeViewModelRefreshStateLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFitnessCardListLD((androidx.lifecycle.LiveData<java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem>>) object, fieldId);
            case 5 :
                return onChangeViewModelIsUserHealthProfileFilledLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelHealthProfileLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 7 :
                return onChangeHealthDataHealthProfileCard((app.ixsaria.health.databinding.HomeHealthProfileCardBinding) object, fieldId);
            case 8 :
                return onChangeViewModelIsSyncEnabledLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelLearnMore((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHealthDashboardCarouselVp(app.ixsaria.health.databinding.HealthDashboardCarouselGenericMessageItemLayoutBinding HealthDashboardCarouselVp, int fieldId) {
        // Only a whole-object change (BR._all) counts; specific property ids return false and
        // cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldUpdateForLiveMetricsLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShouldUpdateForLiveMetricsLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSyncTimeLD(androidx.lifecycle.LiveData<app.ixsaria.domain.models.SyncTimeState> ViewModelSyncTimeLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshStateLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRefreshStateLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: a new value on refreshStateLD sets 0x8. In executeBindings only
                    // masks containing 0x8 (0x1408) match, so only the swipe container's
                    // refreshing state is rewritten.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFitnessCardListLD(androidx.lifecycle.LiveData<java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem>> ViewModelFitnessCardListLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUserHealthProfileFilledLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsUserHealthProfileFilledLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHealthProfileLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelHealthProfileLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthDataHealthProfileCard(app.ixsaria.health.databinding.HomeHealthProfileCardBinding HealthDataHealthProfileCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSyncEnabledLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSyncEnabledLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLearnMore(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelLearnMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A change arriving while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.domain.models.SyncTimeState viewModelSyncTimeLDValue = null;
        // The model is read once. With a null model every local stays null or false, and the
        // registrations below then detach the observers.
        app.ixsaria.health.HealthViewModel viewModel = mViewModel;
        java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem> viewModelFitnessCardListLDValue = null;
        java.lang.Boolean viewModelIsUserHealthProfileFilledLDValue = null;
        boolean safeUnboxViewModelIsUserHealthProfileFilledLDValue = false;
        java.lang.Boolean viewModelShouldUpdateForLiveMetricsLDValue = null;
        androidx.lifecycle.LiveData<java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem>> viewModelFitnessCardListLD = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsUserHealthProfileFilledLD = null;
        boolean safeUnboxViewModelShouldUpdateForLiveMetricsLDValue = false;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewModelHealthProfileLE = null;
        Unit viewModelHealthProfileLEValue = null;
        java.lang.Boolean viewModelRefreshStateLDValue = null;
        boolean safeUnboxViewModelRefreshStateLDValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSyncEnabledLD = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshStateLD = null;
        java.lang.Boolean viewModelIsSyncEnabledLDValue = null;
        boolean safeUnboxViewModelIsSyncEnabledLDValue = false;
        androidx.lifecycle.LiveData<app.ixsaria.domain.models.SyncTimeState> viewModelSyncTimeLD = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldUpdateForLiveMetricsLD = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewModelLearnMore = null;
        Unit viewModelLearnMoreLEValue = null;

        // 0x1410 is bit 0x10 (fitness list changed), 0x400 (new view model) and 0x1000 (full
        // invalidation); each later block follows the same pattern with its own bit.
        if ((dirtyFlags & 0x1410L) != 0) {



                if (viewModel != null) {
                    // read viewModel.fitnessCardListLD
                    viewModelFitnessCardListLD = viewModel.getFitnessCardListLD();
                }
                // Called even with null, so a replaced or missing LiveData stops being observed
                // under slot 4.
                updateLiveDataRegistration(4, viewModelFitnessCardListLD);


                if (viewModelFitnessCardListLD != null) {
                    // read viewModel.fitnessCardListLD.getValue()
                    viewModelFitnessCardListLDValue = viewModelFitnessCardListLD.getValue();
                }
        }
        if ((dirtyFlags & 0x1500L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSyncEnabledLD
                    viewModelIsSyncEnabledLD = viewModel.isSyncEnabledLD();
                }
                updateLiveDataRegistration(8, viewModelIsSyncEnabledLD);


                if (viewModelIsSyncEnabledLD != null) {
                    // read viewModel.isSyncEnabledLD.getValue()
                    viewModelIsSyncEnabledLDValue = viewModelIsSyncEnabledLD.getValue();
                }
                // read safeUnbox(viewModel.isSyncEnabledLD.getValue())
                safeUnboxViewModelIsSyncEnabledLDValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSyncEnabledLDValue);
        }
        if ((dirtyFlags & 0x1600L) != 0) {



                if (viewModel != null) {
                    // read viewModel.learnMore
                    viewModelLearnMore = viewModel.getLearnMore();
                }
                // ClickLiveEvent is registered through the LiveData path under slot 9, like the
                // other sources.
                updateLiveDataRegistration(9, viewModelLearnMore);


                if (viewModelLearnMore != null) {
                    // read viewModel.learnMore.getValue()
                    viewModelLearnMoreLEValue = viewModelLearnMore.getValue();
                }
        }
        if ((dirtyFlags & 0x1402L) != 0) {



                if (viewModel != null) {
                    // read viewModel.shouldUpdateForLiveMetricsLD
                    viewModelShouldUpdateForLiveMetricsLD = viewModel.getShouldUpdateForLiveMetricsLD();
                }
                updateLiveDataRegistration(1, viewModelShouldUpdateForLiveMetricsLD);


                if (viewModelShouldUpdateForLiveMetricsLD != null) {
                    // read viewModel.shouldUpdateForLiveMetricsLD.getValue()
                    viewModelShouldUpdateForLiveMetricsLDValue = viewModelShouldUpdateForLiveMetricsLD.getValue();
                }
                // read safeUnbox(viewModel.shouldUpdateForLiveMetricsLD.getValue())
                safeUnboxViewModelShouldUpdateForLiveMetricsLDValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldUpdateForLiveMetricsLDValue);
        }
        if ((dirtyFlags & 0x1440L) != 0) {



                if (viewModel != null) {
                    // read viewModel.healthProfileLE
                    viewModelHealthProfileLE = viewModel.getHealthProfileLE();
                }
                updateLiveDataRegistration(6, viewModelHealthProfileLE);


                if (viewModelHealthProfileLE != null) {
                    // read viewModel.healthProfileLE.getValue()
                    viewModelHealthProfileLEValue = viewModelHealthProfileLE.getValue();
                }
        }
        if ((dirtyFlags & 0x1404L) != 0) {



                if (viewModel != null) {
                    // read viewModel.syncTimeLD
                    viewModelSyncTimeLD = viewModel.getSyncTimeLD();
                }
                updateLiveDataRegistration(2, viewModelSyncTimeLD);


                if (viewModelSyncTimeLD != null) {
                    // read viewModel.syncTimeLD.getValue()
                    viewModelSyncTimeLDValue = viewModelSyncTimeLD.getValue();
                }
        }
        if ((dirtyFlags & 0x1420L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isUserHealthProfileFilledLD
                    viewModelIsUserHealthProfileFilledLD = viewModel.isUserHealthProfileFilledLD();
                }
                updateLiveDataRegistration(5, viewModelIsUserHealthProfileFilledLD);


                if (viewModelIsUserHealthProfileFilledLD != null) {
                    // read viewModel.isUserHealthProfileFilledLD.getValue()
                    viewModelIsUserHealthProfileFilledLDValue = viewModelIsUserHealthProfileFilledLD.getValue();
                }
                // read safeUnbox(viewModel.isUserHealthProfileFilledLD.getValue())
                safeUnboxViewModelIsUserHealthProfileFilledLDValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUserHealthProfileFilledLDValue);
        }
        if ((dirtyFlags & 0x1408L) != 0) {



                if (viewModel != null) {
                    // read viewModel.refreshStateLD
                    viewModelRefreshStateLD = viewModel.getRefreshStateLD();
                }
                updateLiveDataRegistration(3, viewModelRefreshStateLD);


                if (viewModelRefreshStateLD != null) {
                    // read viewModel.refreshStateLD.getValue()
                    viewModelRefreshStateLDValue = viewModelRefreshStateLD.getValue();
                }
                // read safeUnbox(viewModel.refreshStateLD.getValue())
                safeUnboxViewModelRefreshStateLDValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshStateLDValue);
        }
        // All values are gathered before any view is touched; the view writes below reuse the same
        // masks as the reads above.
        if ((dirtyFlags & 0x1410L) != 0) {

            app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerViewBindingAdapterKt.setGenericRecyclerViewItems(this.healthDashboardActivitycardsRcv, viewModelFitnessCardListLDValue);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.healthDashboardHealthdatatrackingstatusTv, safeUnboxViewModelIsSyncEnabledLDValue);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.healthDashboardLearnmoreTv, viewModelLearnMore);
        }
        // This block is gated by 0x1000 alone, so a new view model or a LiveData change never
        // re-runs it. The underline and refresh listener are applied once per invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewUnderlined(this.healthDashboardLearnmoreTv, true);
            this.healthDashboardSwipeContainerSl.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            // A null refresh state unboxes to false, which stops the refresh indicator.
            this.healthDashboardSwipeContainerSl.setRefreshing(safeUnboxViewModelRefreshStateLDValue);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setHealthSyncDateTime(this.healthDashboardSynctimeTv, viewModelSyncTimeLDValue);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.healthDashboardUpdatableTv, safeUnboxViewModelShouldUpdateForLiveMetricsLDValue);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            // Visibility and click handling for the profile card go to the included binding's root
            // view.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.healthDataHealthProfileCard.getRoot(), safeUnboxViewModelIsUserHealthProfileFilledLDValue);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.healthDataHealthProfileCard.getRoot(), viewModelHealthProfileLE);
        }
        // Included bindings run after this binding's own views, each flushing its own pending
        // bits.
        executeBindingsOn(healthDashboardCarouselVp);
        executeBindingsOn(healthDataHealthProfileCard);
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        app.ixsaria.health.HealthViewModel viewModel = mViewModel;
        boolean viewModelNotNull;
        // viewModel != null
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.onRefresh();
        }
    }
}
