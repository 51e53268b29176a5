/*
 * Binds the step-goal setup screen to a StepGoalsViewModel, copying its values into the EditText,
 * labels, buttons and background view, and sending edits and clicks back to it. It observes six
 * sources: the included toolbar binding and five holders read from the view model. Each source has
 * its own bit in mDirtyFlags. setViewmodel, invalidateAll and the observers only set bits and ask
 * for a rebind; executeBindings later takes the bits and refreshes only the views whose masks they
 * hit. Typed text goes back through an inverse listener into stepsTextInputLD and through
 * OnTextChangedImpl into onStepValueChanged, and the two buttons reach saveGoal and removeGoal
 * through numbered click callbacks.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding;
import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.health.steps.goals.StepGoalsViewModel;

/**
 * Implements the callback Listener so that both button listeners can hand their click to
 * _internalCallbackOnClick with their own source id.
 */
public class StepsSetupGoalsFragmentBindingImpl extends StepsSetupGoalsFragmentBinding implements app.ixsaria.health.generated.callback.OnClickListener.Listener {

    /**
     * Describes one include: the toolbar layout is placed under the root view (index 0), and its
     * binding lands in slot 8 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private final ScreenContentSmallGuidelinesBinding screenContentSmallGuidelines;
    @NonNull
    private final ConstraintLayout contentLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Inverse half of the two-way text binding. On each edit it reads the EditText's current
     * string and stores it in stepsTextInputLD. If the view model or that LiveData is null, the
     * edit is dropped.
     */
    private final InverseBindingListener userInputEtTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String __inverse_userInputEtTextString = TextViewBindingAdapter.getTextString(userInputEt);
            StepGoalsViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                MutableLiveData<String> viewmodelStepsTextInputLD = viewmodel.getStepsTextInputLD();
                if (viewmodelStepsTextInputLD != null) {
                    viewmodelStepsTextInputLD.setValue(__inverse_userInputEtTextString);
                }
            }
        }
    };
    /**
     * Reused across rebinds, so a new view model only replaces the target inside it instead of
     * creating a new text listener object.
     */
    private OnTextChangedImpl viewmodelOnStepValueChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Bits: 0x1 toolbar, 0x2 stepsTextInputLD, 0x4 isValidInputLD, 0x8 userInputLD, 0x10
     * shouldHideTextWarningLD, 0x20 showKeyboardLE, 0x40 viewmodel, 0x80 full refresh. The -1
     * start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    static {
        // Sized 11 to match the eleven binding slots (0 to 10) that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"fitness_metric_details_toolbar_layout"}, new int[] {8}, new int[] {R.layout.fitness_metric_details_toolbar_layout});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views 9 and 10 are found by resource id rather than by tag, which is why the constructor
        // never clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.steps_goals_subtitle_tv, 9);
        sViewsWithIds.put(R.id.space, 10);
    }

    public StepsSetupGoalsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Collects the views of the inflated hierarchy into an 11-slot array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private StepsSetupGoalsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 6 is the number of observed fields, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[2]
            , (android.widget.Space) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding) bindings[8]
            , (android.widget.EditText) bindings[1]
            );
        this.backgroundView.setTag(null);
        this.stepGoalsTv.setTag(null);
        this.stepsGoalsErrorTv.setTag(null);
        this.stepsGoalsRemoveGoalBtn.setTag(null);
        this.stepsGoalsSetGoalBtn.setTag(null);
        Object containedBinding;
        containedBinding = bindings[7];
        // Slot 7 may be empty, so this binding is left null when there is no view to bind.
        this.screenContentSmallGuidelines = containedBinding != null ? ScreenContentSmallGuidelinesBinding.bind((View) containedBinding) : null;
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        // Registers the toolbar as a child binding, so its changes reach onFieldChange as field 0.
        this.setContainedBinding(this.stepsGoalsToolbar);
        this.userInputEt.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the values that _internalCallbackOnClick tests to choose saveGoal or
        // removeGoal.
        mCallback2 = new app.ixsaria.health.generated.callback.OnClickListener(this, 2);
        mCallback1 = new app.ixsaria.health.generated.callback.OnClickListener(this, 1);
        // Must run last in the constructor, once every view field is assigned, because it
        // schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x80, which is enough because every mask in executeBindings contains
     * 0x80, so each block runs. It also invalidates the toolbar binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        stepsGoalsToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any local bit is set or if the included toolbar still has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stepsGoalsToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewmodel. Any other id returns false and stores nothing. A value of the
     * wrong type would fail on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((StepGoalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x40, which is in every mask except the 0x80-only click block. As a result, all the
     * LiveData holders are read again from the new view model and re-registered.
     */
    @Override
    public void setViewmodel(@Nullable StepGoalsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the toolbar, so its LiveData observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stepsGoalsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps each observed field index to its dirty bit. An unknown index returns false, and no
     * rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStepsGoalsToolbar((app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewmodelStepsTextInputLD((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsValidInputLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelUserInputLD((androidx.lifecycle.LiveData<kotlin.jvm.functions.Function1<android.content.Context, android.text.Spannable>>) object, fieldId);
            case 4 :
                return onChangeViewmodelShouldHideTextWarningLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelShowKeyboardLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the bit and returns true. Other property ids are
     * ignored. Each of the six handlers below works the same way.
     */
    private boolean onChangeStepsGoalsToolbar(app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBinding StepsGoalsToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelStepsTextInputLD(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelStepsTextInputLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsValidInputLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelIsValidInputLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelUserInputLD(androidx.lifecycle.LiveData<kotlin.jvm.functions.Function1<android.content.Context, android.text.Spannable>> ViewmodelUserInputLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShouldHideTextWarningLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelShouldHideTextWarningLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowKeyboardLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewmodelShowKeyboardLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and clears them under the lock, so a change that arrives while views are
        // updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelStepsTextInputLD = null;
        java.lang.String viewmodelStepsTextInputLDGetValue = null;
        java.lang.Boolean viewmodelShouldHideTextWarningLDGetValue = null;
        app.ixsaria.ui.common.ui.common.ToolbarManager viewmodelToolbarManager = null;
        app.ixsaria.health.steps.goals.StepGoalsViewModel viewmodel = mViewmodel;
        kotlin.jvm.functions.Function1<android.content.Context, android.text.Spannable> viewmodelUserInputLDGetValue = null;
        androidx.lifecycle.LiveData<kotlin.jvm.functions.Function1<android.content.Context, android.text.Spannable>> viewmodelUserInputLD = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelIsValidInputLD = null;
        java.lang.Boolean viewmodelIsValidInputLDGetValue = null;
        boolean viewmodelIsValidInputLDGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelShouldHideTextWarningLD = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewmodelShowKeyboardLE = null;
        kotlin.Unit viewmodelShowKeyboardLEGetValue = null;
        OnTextChangedImpl viewmodelOnStepValueChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        boolean viewmodelShouldHideTextWarningLDGetValueBoolean = false;
        android.graphics.drawable.Drawable stepGoalsTvAndroidGraphicsDrawableNull = null;
        android.text.Spannable userInputLDGetValueInvokeGetRootGetContext = null;

        // 0xfe is every bit except the toolbar's 0x1, so a change in the toolbar alone skips all
        // view-model reads.
        if ((dirtyFlags & 0xfeL) != 0) {


            // Example: after setViewmodel, dirtyFlags is 0x40; 0x40 & 0xc0 is non-zero, so the
            // toolbar manager and the text-change listener are taken from the new view model.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.toolbarManager
                        viewmodelToolbarManager = viewmodel.getToolbarManager();

                        // read viewmodelOnStepValueChanged(androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)
                        viewmodelOnStepValueChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((this.viewmodelOnStepValueChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (this.viewmodelOnStepValueChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : this.viewmodelOnStepValueChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewmodel));
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.stepsTextInputLD
                    viewmodelStepsTextInputLD = viewmodel.getStepsTextInputLD();
                }

                // Moves observation of slot 1 to the current LiveData. Passing null stops
                // observing, so the old view model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(1, viewmodelStepsTextInputLD);


                if (viewmodelStepsTextInputLD != null) {
                    // read viewmodel.stepsTextInputLD.getValue()
                    viewmodelStepsTextInputLDGetValue = viewmodelStepsTextInputLD.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.isValidInputLD
                    viewmodelIsValidInputLD = viewmodel.isValidInputLD();
                }

                updateLiveDataRegistration(2, viewmodelIsValidInputLD);


                // safeUnbox turns a null Boolean into false, so a missing or unset isValidInputLD
                // leaves the set-goal button disabled.
                if (viewmodelIsValidInputLD != null) {
                    // read viewmodel.isValidInputLD.getValue()
                    viewmodelIsValidInputLDGetValue = viewmodelIsValidInputLD.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isValidInputLD.getValue())
                viewmodelIsValidInputLDGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsValidInputLDGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.userInputLD
                    viewmodelUserInputLD = viewmodel.getUserInputLD();
                }

                updateLiveDataRegistration(3, viewmodelUserInputLD);


                if (viewmodelUserInputLD != null) {
                    // read viewmodel.userInputLD.getValue()
                    viewmodelUserInputLDGetValue = viewmodelUserInputLD.getValue();
                }


                // The LiveData holds a function from Context to Spannable, which is called with
                // the root view's context. If the value is null, the label text is null.
                if (viewmodelUserInputLDGetValue != null) {
                    // read viewmodel.userInputLD.getValue().invoke(getRoot().getContext())
                    userInputLDGetValueInvokeGetRootGetContext = viewmodelUserInputLDGetValue.invoke(getRoot().getContext());
                }
            }
            // When hide is false, including a null value after safeUnbox, the label gets the error
            // icon as its end drawable. When it is true, the drawable is null. The same flag goes
            // to setViewInvisibleIf for the error text.
            if ((dirtyFlags & 0xd0L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.shouldHideTextWarningLD
                    viewmodelShouldHideTextWarningLD = viewmodel.getShouldHideTextWarningLD();
                }

                updateLiveDataRegistration(4, viewmodelShouldHideTextWarningLD);


                if (viewmodelShouldHideTextWarningLD != null) {
                    // read viewmodel.shouldHideTextWarningLD.getValue()
                    viewmodelShouldHideTextWarningLDGetValue = viewmodelShouldHideTextWarningLD.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.shouldHideTextWarningLD.getValue())
                viewmodelShouldHideTextWarningLDGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShouldHideTextWarningLDGetValue);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewmodelShouldHideTextWarningLDGetValueBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read (safeUnbox(viewmodel.shouldHideTextWarningLD.getValue())) ? (null) : (@drawable/ic_icon_error)
                stepGoalsTvAndroidGraphicsDrawableNull = ((viewmodelShouldHideTextWarningLDGetValueBoolean) ? null : (androidx.appcompat.content.res.AppCompatResources.getDrawable(stepGoalsTv.getContext(), app.ixsaria.android.ui.R.drawable.ic_icon_error)));
            }
            // Only the event holder itself is needed here. It is attached to the background view
            // below.
            if ((dirtyFlags & 0xe0L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.showKeyboardLE
                    viewmodelShowKeyboardLE = viewmodel.getShowKeyboardLE();
                }

                updateLiveDataRegistration(5, viewmodelShowKeyboardLE);


                if (viewmodelShowKeyboardLE != null) {
                    // read viewmodel.showKeyboardLE.getValue()
                    viewmodelShowKeyboardLEGetValue = viewmodelShowKeyboardLE.getValue();
                }
            }
        }
        // Each view update below is guarded by the same mask that was used to compute its value,
        // so unchanged views are not touched.
        if ((dirtyFlags & 0xe0L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.backgroundView, viewmodelShowKeyboardLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepGoalsTv, userInputLDGetValueInvokeGetRootGetContext);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewEndDrawable(this.stepGoalsTv, stepGoalsTvAndroidGraphicsDrawableNull);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewInvisibleIf(this.stepsGoalsErrorTv, viewmodelShouldHideTextWarningLDGetValueBoolean);
        }
        // Only the 0x80 bit, that is, a full refresh, sets the button listeners. They need no
        // view-model value because each click reads mViewmodel when it happens.
        if ((dirtyFlags & 0x80L) != 0) {

            this.stepsGoalsRemoveGoalBtn.setOnClickListener(mCallback2);
            this.stepsGoalsSetGoalBtn.setOnClickListener(mCallback1);
        }
        // The 0x4 bit or a view-model change re-evaluates whether the set-goal button is enabled.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.stepsGoalsSetGoalBtn.setEnabled(viewmodelIsValidInputLDGetValueBoolean);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The toolbar gets the view model's ToolbarManager, which is null when there is no
            // view model.
            this.stepsGoalsToolbar.setManager(viewmodelToolbarManager);
            // Installs the OnTextChanged forwarder together with the inverse listener. With no
            // view model, the forwarder value is null, so only the inverse listener is passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userInputEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewmodelOnStepValueChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userInputEtTextAttrChanged);
        }
        // Pushes stepsTextInputLD into the EditText. Edits made by the user come back through the
        // inverse listener above.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInputEt, viewmodelStepsTextInputLDGetValue);
        }
        // Runs the toolbar's own pending bindings after its manager has been set in this pass.
        executeBindingsOn(stepsGoalsToolbar);
    }
    // remove goal button click
    public final void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.ixsaria.health.steps.goals.StepGoalsViewModel viewmodel = mViewmodel;
        // The view model is read once into a local, so a concurrent setViewmodel cannot turn it
        // null between the check and the call. If it is null, the click does nothing.
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.removeGoal();
        }
    }
    // set goal button click
    public final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.ixsaria.health.steps.goals.StepGoalsViewModel viewmodel = mViewmodel;
        // Same pattern as the remove handler: the view model is read once, and a null view model
        // makes the click a no-op.
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.saveGoal();
        }
    }
    /**
     * Dispatches by the id given when the listener was built: 1 saves the goal and 2 removes it.
     * Any other id is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view)
    {
        if(sourceId == 1) {
            _internalCallbackOnClick1(sourceId, view);
        }else if(sourceId == 2) {
            _internalCallbackOnClick2(sourceId, view);
        }
    }


    /**
     * Adapts the view model's onStepValueChanged to the OnTextChanged interface, forwarding the
     * text and change offsets unchanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private app.ixsaria.health.steps.goals.StepGoalsViewModel value;
        /**
         * Returns null for a null view model, so the caller then passes no OnTextChanged and
         * onTextChanged is never reached without a target.
         */
        public OnTextChangedImpl setValue(app.ixsaria.health.steps.goals.StepGoalsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            value.onStepValueChanged(s, start, before, count);
        }
    }
}
