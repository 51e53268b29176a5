/*
 * Keeps the health metric details screen in step with its three models by tracking what changed in
 * a bit mask and applying only the affected view updates. Setters and change callbacks OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears the mask under the lock,
 * reads what it needs from the details container, re-registers the LiveData it observes, pushes
 * the results into views and included bindings, and finally flushes those included bindings. A
 * pull on the swipe container calls back through _internalCallbackOnRefresh into the details
 * container's onRefresh. invalidateAll sets the bit that runs every update path, which the
 * constructor uses for the first full bind.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ixsaria.health.BR;
import app.ixsaria.ui.common.ui.common.ToolbarManager;

/**
 * Implements the refresh listener callback so the swipe container's refresh events are routed back
 * to this binding together with a source id.
 */
public class HealthMetricDetailsFragmentBindingImpl extends HealthMetricDetailsFragmentBinding implements app.ixsaria.health.generated.callback.OnRefreshListener.Listener {

    /**
     * Maps each parent slot to its includes: slot 1, the root linear container, holds the toolbar
     * layout at binding slot 7, and slot 2, mboundView2, holds the chart and statistics layouts at
     * slots 8 and 9.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 10 matches the length of the binding array filled by mapBindings, slots 0
        // through 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"fitness_metric_details_toolbar_layout"},
            new int[] {7},
            new int[] {app.ixsaria.health.R.layout.fitness_metric_details_toolbar_layout});
        sIncludes.setIncludes(2, 
            new String[] {"health_chart_data_container_layout", "health_metric_details_section_layout"},
            new int[] {8, 9},
            new int[] {app.ixsaria.health.R.layout.health_chart_data_container_layout,
                app.ixsaria.health.R.layout.health_metric_details_section_layout});
        // Null because no views are registered by id alone, so mapBindings fills slots only from
        // tagged views and includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Created once in the constructor with source id 1; the swipe container keeps this same
     * instance for the whole life of the binding.
     */
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mCallback11;

    public HealthMetricDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the ten-slot array that the private
        // constructor indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HealthMetricDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 7 matches local field ids 0 to 6 handled in onFieldChange; slot 0 is the root
        // swipe container, and slots 7 to 9 are the included layouts' bindings.
        super(bindingComponent, root, 7
            , (app.ixsaria.health.databinding.HealthChartDataContainerLayoutBinding) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (app.ixsaria.health.databinding.HealthMetricDetailsSectionLayoutBinding) bindings[9]
            , (SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding) bindings[7]
            , (android.widget.Button) bindings[5]
            );
        // Registers the included binding as contained, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.healthChartContainerLayout);
        // Clearing the tags removes the binding markers left by inflation, so the views' tags are
        // free for other use.
        this.healthDetailsDailyGoalsTv.setTag(null);
        this.healthDetailsGoalDummyPlaceholder.setTag(null);
        this.healthDetailsRootContainerLl.setTag(null);
        setContainedBinding(this.healthDetailsStatisticLayout);
        this.healthDetailsSwipeContainerSl.setTag(null);
        this.healthDetailsSynctimeTv.setTag(null);
        setContainedBinding(this.healthDetailsToolbarLayout);
        this.healthMetricSetGoalsBtn.setTag(null);
        // mboundView2 is the slot 2 container that hosts the chart and statistics includes; it has
        // no public field.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root, so a later bind or lookup on it returns this instance.
        setRootTag(root);
        // listeners
        mCallback11 = new app.ixsaria.health.generated.callback.OnRefreshListener(this, 1);
        // Forces the first complete binding pass; it must come after mCallback11 is assigned,
        // because the 0x400 path installs that listener.
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 10 (0x400) rather than ORing it in; every update mask tested in
     * executeBindings includes 0x400, so all paths run. The included bindings are invalidated too,
     * so they rebind in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        healthDetailsToolbarLayout.invalidateAll();
        healthChartContainerLayout.invalidateAll();
        healthDetailsStatisticLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this mask is nonzero or any included binding still has pending
     * bindings; the mask is read under the same lock that setters and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (healthDetailsToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (healthChartContainerLayout.hasPendingBindings()) {
            return true;
        }
        if (healthDetailsStatisticLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching setter and returns false for an unknown id,
     * so callers can tell the variable is not part of this layout; a value of the wrong type for a
     * known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.chartContainer == variableId) {
            setChartContainer((app.ixsaria.health.models.HealthChartDataContainerUI) variable);
        }
        else if (BR.healthDetailsContainerUI == variableId) {
            setHealthDetailsContainerUI((app.ixsaria.health.models.HealthDetailsContainerUI) variable);
        }
        else if (BR.sectionDetails == variableId) {
            setSectionDetails((app.ixsaria.health.models.FitnessMetricDetailsSectionUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 7 (0x80), so the next pass reads the new value;
     * executeBindings forwards it when mask 0x480 matches, and notifyPropertyChanged tells
     * observers of this binding's chartContainer property.
     */
    public void setChartContainer(@Nullable app.ixsaria.health.models.HealthChartDataContainerUI ChartContainer) {
        this.mChartContainer = ChartContainer;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.chartContainer);
        super.requestRebind();
    }
    /**
     * Bit 8 (0x100) marks the whole details container as replaced; every branch that reads it
     * tests a mask containing 0x100, so all derived values and LiveData registrations are
     * refreshed, for example 0x501 for the button label.
     */
    public void setHealthDetailsContainerUI(@Nullable app.ixsaria.health.models.HealthDetailsContainerUI HealthDetailsContainerUI) {
        this.mHealthDetailsContainerUI = HealthDetailsContainerUI;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.healthDetailsContainerUI);
        super.requestRebind();
    }
    /**
     * Bit 9 (0x200) drives only the forward to healthDetailsStatisticLayout under mask 0x600.
     */
    public void setSectionDetails(@Nullable app.ixsaria.health.models.FitnessMetricDetailsSectionUI SectionDetails) {
        this.mSectionDetails = SectionDetails;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.sectionDetails);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the three included bindings, so their LiveData-backed bindings
     * observe with this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        healthDetailsToolbarLayout.setLifecycleOwner(lifecycleOwner);
        healthChartContainerLayout.setLifecycleOwner(lifecycleOwner);
        healthDetailsStatisticLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot of the changed source: 0, 1, 4 and 5 are LiveData values from the
     * details container, and 2, 3 and 6 are the included bindings; returning true tells the
     * library to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHealthDetailsContainerUIHasGoalSetup((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeHealthDetailsContainerUIRefreshStateLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHealthChartContainerLayout((app.ixsaria.health.databinding.HealthChartDataContainerLayoutBinding) object, fieldId);
            case 3 :
                return onChangeHealthDetailsStatisticLayout((app.ixsaria.health.databinding.HealthMetricDetailsSectionLayoutBinding) object, fieldId);
            case 4 :
                return onChangeHealthDetailsContainerUISyncTimeLD((androidx.lifecycle.LiveData<app.ixsaria.domain.models.SyncTimeState>) object, fieldId);
            case 5 :
                return onChangeHealthDetailsContainerUISetupGoalsLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 6 :
                return onChangeHealthDetailsToolbarLayout((app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change to the hasGoalSetup LiveData arrives as BR._all and sets bit 0 (0x1), which selects
     * the goals button label path (mask 0x501); any other field id is ignored and returns false.
     */
    private boolean onChangeHealthDetailsContainerUIHasGoalSetup(androidx.lifecycle.LiveData<java.lang.Boolean> HealthDetailsContainerUIHasGoalSetup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) feeds the swipe container's refreshing state through mask 0x502.
     */
    private boolean onChangeHealthDetailsContainerUIRefreshStateLD(androidx.lifecycle.LiveData<java.lang.Boolean> HealthDetailsContainerUIRefreshStateLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) is not in any update mask in executeBindings, so it only makes the mask nonzero
     * and triggers a pass that flushes the included bindings.
     */
    private boolean onChangeHealthChartContainerLayout(app.ixsaria.health.databinding.HealthChartDataContainerLayoutBinding HealthChartContainerLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) is likewise absent from every update mask; it only schedules a pass.
     */
    private boolean onChangeHealthDetailsStatisticLayout(app.ixsaria.health.databinding.HealthMetricDetailsSectionLayoutBinding HealthDetailsStatisticLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) refreshes the sync time text through mask 0x510.
     */
    private boolean onChangeHealthDetailsContainerUISyncTimeLD(androidx.lifecycle.LiveData<app.ixsaria.domain.models.SyncTimeState> HealthDetailsContainerUISyncTimeLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) reattaches the goals button's click event through mask 0x520.
     */
    private boolean onChangeHealthDetailsContainerUISetupGoalsLE(app.ixsaria.ui.common.utils.ClickLiveEvent HealthDetailsContainerUISetupGoalsLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) is also absent from every update mask; it only schedules a pass.
     */
    private boolean onChangeHealthDetailsToolbarLayout(app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding HealthDetailsToolbarLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the mask under the lock, so bits set by changes arriving during the pass
     * are kept for the next pass. Each branch then reads only the values its bits need; the locals
     * default to null or false, so a null details container sends false or null values to the
     * views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the goals button label chosen below; it is assigned only in the 0x501 branch and
        // used only under that same mask.
        java.lang.String healthMetricSetGoalsBtnAndroidStringAndroidXDatabindingViewDataBindingSafeUnboxBoolean0StringGenericKtDefaultString = null;
        app.ixsaria.health.models.HealthChartDataContainerUI chartContainer = mChartContainer;
        app.ixsaria.health.models.HealthDetailsContainerUI healthDetailsContainerUI = mHealthDetailsContainerUI;
        app.ixsaria.health.models.FitnessMetricDetailsSectionUI sectionDetails = mSectionDetails;
        boolean androidxDatabindingViewDataBindingSafeUnboxHealthDetailsContainerUIGetHasGoalSetupGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> healthDetailsContainerUIHasGoalSetup = null;
        java.lang.Boolean healthDetailsContainerUIHasGoalSetupGetValue = null;
        boolean healthDetailsContainerUIIsGoalEnabled = false;
        ToolbarManager healthDetailsContainerUIToolbarManager = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> healthDetailsContainerUIRefreshStateLD = null;
        java.lang.Boolean healthDetailsContainerUIRefreshStateLDGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHealthDetailsContainerUIRefreshStateLDGetValue = false;
        androidx.lifecycle.LiveData<app.ixsaria.domain.models.SyncTimeState> healthDetailsContainerUISyncTimeLD = null;
        app.ixsaria.domain.models.SyncTimeState healthDetailsContainerUISyncTimeLDGetValue = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent healthDetailsContainerUISetupGoalsLE = null;

        // 0x533 is the union of every bit whose branch reads the details container (0x1, 0x2,
        // 0x10, 0x20, 0x100 and 0x400), so all of those reads are skipped at once when none of
        // them changed.
        if ((dirtyFlags & 0x533L) != 0) {


            // Runs when hasGoalSetup changed, the container was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (healthDetailsContainerUI != null) {
                        // read healthDetailsContainerUI.hasGoalSetup
                        healthDetailsContainerUIHasGoalSetup = healthDetailsContainerUI.getHasGoalSetup();
                    }
                    // Called even with null, so the LiveData previously observed in slot 0 is
                    // unregistered when the container or its getter yields null, and a new
                    // instance replaces the old observer.
                    updateLiveDataRegistration(0, healthDetailsContainerUIHasGoalSetup);


                    // safeUnbox turns a null Boolean into false, so a missing LiveData or unset
                    // value selects the default button text rather than the change-goal text.
                    if (healthDetailsContainerUIHasGoalSetup != null) {
                        // read healthDetailsContainerUI.hasGoalSetup.getValue()
                        healthDetailsContainerUIHasGoalSetupGetValue = healthDetailsContainerUIHasGoalSetup.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(healthDetailsContainerUI.hasGoalSetup.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxHealthDetailsContainerUIGetHasGoalSetupGetValue = androidx.databinding.ViewDataBinding.safeUnbox(healthDetailsContainerUIHasGoalSetupGetValue);
                // Records the chosen side of the label conditional in bit 11 (0x800) or bit 12
                // (0x1000) of the local copy only; nothing later in this pass tests those bits.
                if((dirtyFlags & 0x501L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxHealthDetailsContainerUIGetHasGoalSetupGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(healthDetailsContainerUI.hasGoalSetup.getValue()) ? @string/health_details_goals_button_change_goal : @string/health_details_goals_button_text
                    healthMetricSetGoalsBtnAndroidStringAndroidXDatabindingViewDataBindingSafeUnboxBoolean0StringGenericKtDefaultString = androidxDatabindingViewDataBindingSafeUnboxHealthDetailsContainerUIGetHasGoalSetupGetValue ? healthMetricSetGoalsBtn.getResources().getString(app.ixsaria.android.common.R.string.health_details_goals_button_change_goal) : healthMetricSetGoalsBtn.getResources().getString(app.ixsaria.android.common.R.string.health_details_goals_button_text);
            }


            // goalEnabled and toolbarManager are read through plain getters and not observed, so
            // they are reread only when the container is replaced or on invalidateAll.
            if ((dirtyFlags & 0x500L) != 0) {

                    if (healthDetailsContainerUI != null) {
                        // read healthDetailsContainerUI.goalEnabled
                        healthDetailsContainerUIIsGoalEnabled = healthDetailsContainerUI.isGoalEnabled();
                        // read healthDetailsContainerUI.toolbarManager
                        healthDetailsContainerUIToolbarManager = healthDetailsContainerUI.getToolbarManager();
                    }
            }
            // Applies the same register-then-read steps to refreshStateLD in slot 1; a null value
            // unboxes to false, which turns the refreshing indicator off.
            if ((dirtyFlags & 0x502L) != 0) {

                    if (healthDetailsContainerUI != null) {
                        // read healthDetailsContainerUI.refreshStateLD
                        healthDetailsContainerUIRefreshStateLD = healthDetailsContainerUI.getRefreshStateLD();
                    }
                    updateLiveDataRegistration(1, healthDetailsContainerUIRefreshStateLD);


                    if (healthDetailsContainerUIRefreshStateLD != null) {
                        // read healthDetailsContainerUI.refreshStateLD.getValue()
                        healthDetailsContainerUIRefreshStateLDGetValue = healthDetailsContainerUIRefreshStateLD.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(healthDetailsContainerUI.refreshStateLD.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxHealthDetailsContainerUIRefreshStateLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(healthDetailsContainerUIRefreshStateLDGetValue);
            }
            // Registers syncTimeLD in slot 4; its value may be null and is passed to the sync time
            // adapter unchanged.
            if ((dirtyFlags & 0x510L) != 0) {

                    if (healthDetailsContainerUI != null) {
                        // read healthDetailsContainerUI.syncTimeLD
                        healthDetailsContainerUISyncTimeLD = healthDetailsContainerUI.getSyncTimeLD();
                    }
                    updateLiveDataRegistration(4, healthDetailsContainerUISyncTimeLD);


                    if (healthDetailsContainerUISyncTimeLD != null) {
                        // read healthDetailsContainerUI.syncTimeLD.getValue()
                        healthDetailsContainerUISyncTimeLDGetValue = healthDetailsContainerUISyncTimeLD.getValue();
                    }
            }
            // Registers setupGoalsLE in slot 5 and hands the event object itself, not its value,
            // to the button; the result of getValue here is discarded.
            if ((dirtyFlags & 0x520L) != 0) {

                    if (healthDetailsContainerUI != null) {
                        // read healthDetailsContainerUI.setupGoalsLE
                        healthDetailsContainerUISetupGoalsLE = healthDetailsContainerUI.getSetupGoalsLE();
                    }
                    updateLiveDataRegistration(5, healthDetailsContainerUISetupGoalsLE);


                    if (healthDetailsContainerUISetupGoalsLE != null) {
                        // read healthDetailsContainerUI.setupGoalsLE.getValue()
                        healthDetailsContainerUISetupGoalsLE.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x480L) != 0) {

            // Forwards the chart model when it was set or on a full invalidation; the child
            // binding applies it in its own pass, which is flushed at the end of this method.
            this.healthChartContainerLayout.setChartContainer(chartContainer);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // The daily goals text and the placeholder frame both follow the same goalEnabled
            // flag, which is false when there is no container.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.healthDetailsDailyGoalsTv, healthDetailsContainerUIIsGoalEnabled);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.healthDetailsGoalDummyPlaceholder, healthDetailsContainerUIIsGoalEnabled);
            // Pushes the toolbar manager into the included toolbar binding; the value is null when
            // there is no container.
            this.healthDetailsToolbarLayout.setManager(healthDetailsContainerUIToolbarManager);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            this.healthDetailsStatisticLayout.setSectionDetails(sectionDetails);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // The listener is installed only under 0x400, which the constructor triggers through
            // invalidateAll; mCallback11 never changes after that.
            this.healthDetailsSwipeContainerSl.setOnRefreshListener(mCallback11);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // Runs on a refreshStateLD change, a new container, or a full invalidation.
            this.healthDetailsSwipeContainerSl.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxHealthDetailsContainerUIRefreshStateLDGetValue);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            // Passes the sync state, possibly null, to the adapter that formats the sync time
            // text.
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setHealthSyncDateTime(this.healthDetailsSynctimeTv, healthDetailsContainerUISyncTimeLDGetValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthMetricSetGoalsBtn, healthMetricSetGoalsBtnAndroidStringAndroidXDatabindingViewDataBindingSafeUnboxBoolean0StringGenericKtDefaultString);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            // Binds the click event to the button, passing null when there is no container.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.healthMetricSetGoalsBtn, healthDetailsContainerUISetupGoalsLE);
        }
        // Included bindings are flushed last, so they see the values set above in this same pass.
        executeBindingsOn(healthDetailsToolbarLayout);
        executeBindingsOn(healthChartContainerLayout);
        executeBindingsOn(healthDetailsStatisticLayout);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // healthDetailsContainerUI != null
        boolean healthDetailsContainerUiJavaLangObjectNull = false;
        // healthDetailsContainerUI
        app.ixsaria.health.models.HealthDetailsContainerUI healthDetailsContainerUI = mHealthDetailsContainerUI;



        // sourceId is not read because mCallback11, created with id 1, is the only callback; with
        // no container set, a pull does nothing here, and the indicator changes only through
        // refreshStateLD.
        healthDetailsContainerUiJavaLangObjectNull = (healthDetailsContainerUI) != (null);
        if (healthDetailsContainerUiJavaLangObjectNull) {


            // The container decides what a refresh does; the binding only forwards the gesture.
            healthDetailsContainerUI.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): healthDetailsContainerUI.hasGoalSetup
        flag 1 (0x2L): healthDetailsContainerUI.refreshStateLD
        flag 2 (0x4L): healthChartContainerLayout
        flag 3 (0x8L): healthDetailsStatisticLayout
        flag 4 (0x10L): healthDetailsContainerUI.syncTimeLD
        flag 5 (0x20L): healthDetailsContainerUI.setupGoalsLE
        flag 6 (0x40L): healthDetailsToolbarLayout
        flag 7 (0x80L): chartContainer
        flag 8 (0x100L): healthDetailsContainerUI
        flag 9 (0x200L): sectionDetails
        flag 10 (0x400L): invalidateAll
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(healthDetailsContainerUI.hasGoalSetup.getValue()) ? @string/health_details_goals_button_change_goal : @string/health_details_goals_button_text
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(healthDetailsContainerUI.hasGoalSetup.getValue()) ? @string/health_details_goals_button_change_goal : @string/health_details_goals_button_text
    flag mapping end*/
}
