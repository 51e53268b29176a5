/*
 * Binds a WearingTimeGoalsViewModel to the wearing-time goals screen and routes the set and remove
 * button clicks back to the model. A dirty-flag mask collects changes from setViewmodel,
 * invalidateAll and three LiveData slots. executeBindings clears the mask under the lock and
 * updates only the affected targets: the set button's enabled state, the goal text, the click
 * event on that text, and the toolbar manager. Click listeners are built once in the constructor
 * and attached on a full pass; each click reads the current model, so replacing the model needs no
 * new listeners.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;

/**
 * Implementing the listener interface lets one method, _internalCallbackOnClick, serve both
 * buttons, told apart by the id each OnClickListener was built with.
 */
public class FragmentWearingTimeGoalsBindingImpl extends FragmentWearingTimeGoalsBinding implements app.ixsaria.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all; the toolbar include sits under the root (index 0) in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"fitness_metric_details_toolbar_layout"},
            new int[] {5},
            new int[] {app.ixsaria.health.R.layout.fitness_metric_details_toolbar_layout});
        // Subtitle and space have ids but no expressions, so they are found by id into slots 6 and
        // 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ixsaria.health.R.id.wearing_time_goals_subtitle_tv, 6);
        sViewsWithIds.put(app.ixsaria.health.R.id.space, 7);
    }
    // views
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * mCallback23 is built with id 2 and goes on the remove button; mCallback22 has id 1 and goes
     * on the set button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public FragmentWearingTimeGoalsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWearingTimeGoalsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 1 goal text, 2 set button, 3 remove button, 5 toolbar, 6 subtitle, 7 space; 4 is
        // the number of watched local fields.
        super(bindingComponent, root, 4
            , (android.widget.Space) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 4 is bound through its own bind() rather than as a contained binding, so it stays
        // null if mapBindings found no view there and is not executed by this binding.
        this.mboundView0 = (bindings[4] != null) ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.wearingTimeGoalsRemoveGoalBtn.setTag(null);
        this.wearingTimeGoalsSetGoalBtn.setTag(null);
        setContainedBinding(this.wearingTimeGoalsToolbar);
        this.wearingTimeGoalsTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new app.ixsaria.health.generated.callback.OnClickListener(this, 2);
        // Listeners must exist before invalidateAll, because the full pass it triggers is what
        // attaches them.
        mCallback22 = new app.ixsaria.health.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every block mask includes 0x20, and 0x20 alone is the test for attaching the
                // click listeners, so they are set on the first pass and after each invalidateAll.
                mDirtyFlags = 0x20L;
        }
        wearingTimeGoalsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock because setters and LiveData callbacks also write the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (wearingTimeGoalsToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel, spelled with a lowercase m, is accepted; any other id returns false.
        if (app.ixsaria.health.BR.viewmodel == variableId) {
            setViewmodel((app.ixsaria.health.wearingtime.goals.WearingTimeGoalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable app.ixsaria.health.wearingtime.goals.WearingTimeGoalsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 marks a new model; every block mask except the listener one contains it, so all
            // values are re-read from the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(app.ixsaria.health.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar binding gets the same owner so its observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        wearingTimeGoalsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 isValidTimeLD (bit 0x1), 1 userInputLD (0x2), 2 showTimePickerLE (0x4), 3
        // toolbar binding (0x8); returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsValidTimeLD((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelUserInputLD((androidx.lifecycle.LiveData<kotlin.jvm.functions.Function1<android.content.Context, android.text.Spannable>>) object, fieldId);
            case 2 :
                return onChangeViewmodelShowTimePickerLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 3 :
                return onChangeWearingTimeGoalsToolbar((app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsValidTimeLD(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsValidTimeLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelUserInputLD(androidx.lifecycle.LiveData<kotlin.jvm.functions.Function1<android.content.Context, android.text.Spannable>> ViewmodelUserInputLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowTimePickerLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewmodelShowTimePickerLE, int fieldId) {
        // The ClickLiveEvent is registered through updateLiveDataRegistration, so its emissions
        // arrive here like any LiveData.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWearingTimeGoalsToolbar(app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding WearingTimeGoalsToolbar, int fieldId) {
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
            // Copy and clear happen together under the lock so changes arriving mid-pass set new
            // bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spannable viewmodelUserInputLDGetValueInvoke = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsValidTimeLD = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewmodelShowTimePickerLE = null;
        java.lang.Boolean viewmodelIsValidTimeLDGetValue = null;
        app.ixsaria.ui.common.ui.common.ToolbarManager viewmodelToolbarManager = null;
        androidx.lifecycle.LiveData<kotlin.jvm.functions.Function1<android.content.Context, android.text.Spannable>> viewmodelUserInputLD = null;
        app.ixsaria.health.wearingtime.goals.WearingTimeGoalsViewModel viewmodel = mViewmodel;
        kotlin.jvm.functions.Function1<android.content.Context, android.text.Spannable> viewmodelUserInputLDGetValue = null;
        boolean viewmodelIsValidTimeLDGetValueUnboxed = false;

        // 0x37 is the union of the block masks 0x30, 0x31, 0x32 and 0x34; a pass caused only by
        // bit 0x8 (toolbar change) skips all model reads.
        if ((dirtyFlags & 0x37L) != 0) {


            // toolbarManager is not observable, so it is re-read only when the model changes
            // (0x10) or on a full pass (0x20).
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.toolbarManager
                        viewmodelToolbarManager = viewmodel.getToolbarManager();
                    }
            }
            // safeUnbox turns a null Boolean into false, so the set button stays disabled until
            // isValidTimeLD holds true, including when the model or the value is null.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isValidTimeLD
                        viewmodelIsValidTimeLD = viewmodel.isValidTimeLD();
                    }
                    // Registering null detaches the previous model's LiveData from slot 0.
                    updateLiveDataRegistration(0, viewmodelIsValidTimeLD);


                    if (viewmodelIsValidTimeLD != null) {
                        // read viewmodel.isValidTimeLD.getValue()
                        viewmodelIsValidTimeLDGetValue = viewmodelIsValidTimeLD.getValue();
                    }


                    // read safeUnbox(viewmodel.isValidTimeLD.getValue())
                    viewmodelIsValidTimeLDGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsValidTimeLDGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.userInputLD
                        viewmodelUserInputLD = viewmodel.getUserInputLD();
                    }
                    updateLiveDataRegistration(1, viewmodelUserInputLD);


                    if (viewmodelUserInputLD != null) {
                        // read viewmodel.userInputLD.getValue()
                        viewmodelUserInputLDGetValue = viewmodelUserInputLD.getValue();
                    }


                    // userInputLD holds a function from Context to Spannable; it is called with
                    // the root view's context, and a null function leaves the text null.
                    if (viewmodelUserInputLDGetValue != null) {
                        // read viewmodel.userInputLD.getValue().invoke(getRoot().getContext())
                        viewmodelUserInputLDGetValueInvoke = viewmodelUserInputLDGetValue.invoke(getRoot().getContext());
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.showTimePickerLE
                        viewmodelShowTimePickerLE = viewmodel.getShowTimePickerLE();
                    }
                    updateLiveDataRegistration(2, viewmodelShowTimePickerLE);


                    // The event's value is not stored; the event object itself goes to the click
                    // adapter below.
                    if (viewmodelShowTimePickerLE != null) {
                        // read viewmodel.showTimePickerLE.getValue()
                        viewmodelShowTimePickerLE.getValue();
                    }
            }
        }
        // Listeners do not depend on the model, so only a full pass attaches them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.wearingTimeGoalsRemoveGoalBtn.setOnClickListener(mCallback23);
            this.wearingTimeGoalsSetGoalBtn.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Example: isValidTimeLD emits false, setting bit 0x1; 0x1 & 0x31 is non-zero, so the
            // button is disabled, while 0x1 & 0x32 is zero, so the goal text is not rebuilt.
            this.wearingTimeGoalsSetGoalBtn.setEnabled(viewmodelIsValidTimeLDGetValueUnboxed);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.wearingTimeGoalsToolbar.setManager(viewmodelToolbarManager);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Runs on a userInputLD emission, a new model or a full pass; a null Spannable goes to
            // the standard text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wearingTimeGoalsTv, viewmodelUserInputLDGetValueInvoke);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // With a null model or event, the adapter receives null for the goal text view.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.wearingTimeGoalsTv, viewmodelShowTimePickerLE);
        }
        // The toolbar binding runs after setManager so the new manager is applied in the same
        // pass.
        executeBindingsOn(wearingTimeGoalsToolbar);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 comes from mCallback23 on the remove button, id 1 from mCallback22 on the set
        // button.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                app.ixsaria.health.wearingtime.goals.WearingTimeGoalsViewModel viewmodel = mViewmodel;
                boolean viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {



                    viewmodel.removeGoal();
                }
            }
            break;
            case 1: {
                // localize variables for thread safety
                app.ixsaria.health.wearingtime.goals.WearingTimeGoalsViewModel viewmodel = mViewmodel;
                boolean viewmodelJavaLangObjectNull1 = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull1) {



                    viewmodel.saveGoal();
                }
            }
            break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
